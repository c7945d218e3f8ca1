/*
 * Fills a sales summary screen from a SalerMainData and drives four included summary bindings.
 * setSummary stores the data, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 and
 * passes the invalidation on to the four children. executeBindings reads the nested totals and
 * percentages, writes them to eight text views, and hands the same mem data to all four children.
 * On a full pass it also gives each child a position, then runs each child's pending bindings.
 * hasPendingBindings reports this binding's bits or any child's pending work, so the screen counts
 * as settled only when all five are.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.SalerMainBean;

public class FragmentSalerMainBinding extends android.databinding.ViewDataBinding {
    /**
     * The count of 27 covers every view and included binding; the static block records which
     * layout holds each include.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(27);
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CardView clueCard;
    @NonNull
    public final CardView contractCard;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final RecyclerView searchLayout;
    @NonNull
    public final TextView shouldCheckContractText;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView tipRecyclerView;
    @NonNull
    public final LinearLayout tipTitleLayout;
    @NonNull
    public final CardView toShopCard;
    @NonNull
    public final RecyclerView toShopRecyclerView;
    @NonNull
    public final CardView todayTipCard;
    @NonNull
    private final LinearLayout saleLayoutD;
    @NonNull
    private final TextView toShopTotalText;
    @NonNull
    private final TextView contractTotalText;
    @NonNull
    private final LinearLayout saleLayoutC;
    @NonNull
    private final TextView secondTotalText;
    @NonNull
    private final TextView totalAmountText;
    @NonNull
    private final LinearLayout saleLayoutA;
    @NonNull
    private final TextView arriveTotalText;
    @NonNull
    private final TextView arriveCountText;
    @NonNull
    private final TextView arrivePercentText;
    @NonNull
    private final TextView contractPercentText;
    @NonNull
    private final LinearLayout saleLayoutB;
    /**
     * These four child bindings are built by mapBindings from the includes declared in the static
     * block.
     */
    @Nullable
    private final ViewCustomSummaryBinding firstSummary;
    @Nullable
    private final ViewCustomSummaryBinding secondSummary;
    @Nullable
    private final ViewCustomSummaryBinding contractSummary;
    @Nullable
    private final ViewCustomSummaryBinding searchSummary;
    /**
     * Not registered for change callbacks, so edits inside the object reach the views only after
     * setSummary or invalidateAll.
     */
    @Nullable
    private SalerMainBean.SalerMainData summary;
    private long dirtyFlags = -1;

    public FragmentSalerMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, so no data change reaches onFieldChange.
        super(bindingComponent, root, 0);
        // 27 slots: tagged views and layouts at indexes 0 to 12, the four includes at 13 to 16,
        // and the id-mapped views at 17 to 26.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.clueCard = (CardView) bindings[23];
        this.contractCard = (CardView) bindings[19];
        this.mainLayout = (LinearLayout) bindings[17];
        this.saleLayoutD = (LinearLayout) bindings[9];
        this.saleLayoutD.setTag(null);
        this.toShopTotalText = (TextView) bindings[6];
        this.toShopTotalText.setTag(null);
        this.contractTotalText = (TextView) bindings[7];
        this.contractTotalText.setTag(null);
        this.saleLayoutC = (LinearLayout) bindings[8];
        this.saleLayoutC.setTag(null);
        this.secondTotalText = (TextView) bindings[12];
        this.secondTotalText.setTag(null);
        this.totalAmountText = (TextView) bindings[1];
        this.totalAmountText.setTag(null);
        this.saleLayoutA = (LinearLayout) bindings[10];
        this.saleLayoutA.setTag(null);
        this.arriveTotalText = (TextView) bindings[2];
        this.arriveTotalText.setTag(null);
        this.arriveCountText = (TextView) bindings[3];
        this.arriveCountText.setTag(null);
        this.arrivePercentText = (TextView) bindings[4];
        this.arrivePercentText.setTag(null);
        this.contractPercentText = (TextView) bindings[5];
        this.contractPercentText.setTag(null);
        this.saleLayoutB = (LinearLayout) bindings[11];
        this.saleLayoutB.setTag(null);
        // These casts depend on the include indexes set in the static block.
        this.firstSummary = (ViewCustomSummaryBinding) bindings[13];
        this.secondSummary = (ViewCustomSummaryBinding) bindings[14];
        this.contractSummary = (ViewCustomSummaryBinding) bindings[15];
        this.searchSummary = (ViewCustomSummaryBinding) bindings[16];
        this.searchLayout = (RecyclerView) bindings[26];
        this.shouldCheckContractText = (TextView) bindings[18];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.tipRecyclerView = (RecyclerView) bindings[22];
        this.tipTitleLayout = (LinearLayout) bindings[21];
        this.toShopCard = (CardView) bindings[24];
        this.toShopRecyclerView = (RecyclerView) bindings[25];
        this.todayTipCard = (CardView) bindings[20];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * The children are invalidated too, so a full refresh reaches their own views even though this
     * binding's 0x2 pass only sets their positions.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.secondSummary.invalidateAll();
        this.firstSummary.invalidateAll();
        this.contractSummary.invalidateAll();
        this.searchSummary.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags first, then each child in turn; the first one with pending work
     * returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondSummary.hasPendingBindings()) {
            return true;
        }
        if (firstSummary.hasPendingBindings()) {
            return true;
        }
        if (contractSummary.hasPendingBindings()) {
            return true;
        }
        if (searchSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1 refreshes every text and resends the mem data to the children, but it does not reset
     * their positions, which only the 0x2 pass sets.
     */
    public void setSummary(@Nullable SalerMainBean.SalerMainData Summary) {
        this.summary = Summary;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flags out under the lock makes changes made during the pass wait for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String contractTotalWithSymbol = null;
        java.lang.String arrivePercent = null;
        java.lang.String arriveCount = null;
        java.lang.String arriveTotal = null;
        java.lang.String contractPercent = null;
        java.lang.String toShop = null;
        java.lang.String secondTotal = null;
        java.lang.String memData = null;
        java.lang.String contractTotal = null;
        SalerMainBean.SalerMainData summary = this.summary;
        SalerMainBean.SalerMainData.TipTodayData summaryTipToday = null;
        SalerMainBean.SalerMainData.TryData summaryTryData = null;
        SalerMainBean.SalerMainData.TryMonthData summaryTryMonth = null;
        SalerMainBean.SalerMainData.MemData summaryMem = null;

        // Either bit triggers a full read, because every text depends on the single summary
        // object.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null summary leaves every nested object null, so each guarded read below is
                // skipped and those texts are set from null.
                if (summary != null) {
                    // read summary.contractTotal
                    contractTotal = summary.getContractTotal();
                    // read summary.tipToday
                    summaryTipToday = summary.getTipToday();
                    // read summary.tryData
                    summaryTryData = summary.getTryData();
                    // read summary.tryMonth
                    summaryTryMonth = summary.getTryMonth();
                    // read summary.mem
                    summaryMem = summary.getMem();
                }

                // read ("￥ ") + (summary.contractTotal)
                contractTotalWithSymbol = ("￥ ") + (contractTotal);


                // Each nested object is checked separately, so a missing one blanks only its own
                // texts.
                if (summaryTipToday != null) {
                    // read summary.tipToday.total
                    toShop = summaryTipToday.getTotal();
                }
                if (summaryTryData != null) {
                    // read summary.tryData.total
                    secondTotal = summaryTryData.getTotal();
                }
                if (summaryTryMonth != null) {
                    // read summary.tryMonth.total
                    arriveTotal = summaryTryMonth.getTotal();
                    // read summary.tryMonth.arrive
                    arriveCount = summaryTryMonth.getArrive();
                    // read summary.tryMonth.arrive_percent
                    arrivePercent = summaryTryMonth.getArrivePercent();
                    // read summary.tryMonth.contract_percent
                    contractPercent = summaryTryMonth.getContractPercent();
                }
                if (summaryMem != null) {
                    // read summary.mem.total
                    memData = summaryMem.getTotal();
                }
        }
        // Targets follow the code, not the names: contractTotalText shows mem.total,
        // totalAmountText shows the contract total with the currency prefix (1200 becomes "￥
        // 1200"), and toShopTotalText shows tipToday.total.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractTotalText, memData);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTotalText, secondTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmountText, contractTotalWithSymbol);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.arriveTotalText, arriveTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.arriveCountText, arriveCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.arrivePercentText, arrivePercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractPercentText, contractPercent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.toShopTotalText, toShop);
            // All four children receive the same mem object; only the positions set in the 0x2
            // pass tell them apart.
            firstSummary.setSummary(summaryMem);
            secondSummary.setSummary(summaryMem);

            this.contractSummary.setSummary(summaryMem);
            this.searchSummary.setSummary(summaryMem);
        }
        // Positions 0 to 3 are assigned only on passes carrying 0x2, starting with the one the
        // constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.contractSummary.setPosition(2);
            this.searchSummary.setPosition(3);
            this.firstSummary.setPosition(0);
            this.secondSummary.setPosition(1);
        }
        // These run after the children have their new summary and position, so the children's
        // views catch up in the same pass; they run on every pass, not only when this binding's
        // flags are set.
        executeBindingsOn(firstSummary);
        executeBindingsOn(secondSummary);
        executeBindingsOn(contractSummary);
        executeBindingsOn(searchSummary);
    }

    @NonNull
    public static FragmentSalerMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root view carries this layout's tag.
        if (!"layout/fragment_saler_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSalerMainBinding(bindingComponent, view);
    }

    static {
        // Each call gives the parent layout index, the included layout, the binding index it fills
        // and its resource: parent 8 fills index 13, 9 fills 14, 10 fills 15 and 11 fills 16.
        sIncludes.setIncludes(9, new String[] {"view_custom_summary"}, new int[] {14}, new int[] {R.layout.view_custom_summary});
        sIncludes.setIncludes(8, new String[] {"view_custom_summary"}, new int[] {13}, new int[] {R.layout.view_custom_summary});
        sIncludes.setIncludes(10, new String[] {"view_custom_summary"}, new int[] {15}, new int[] {R.layout.view_custom_summary});
        sIncludes.setIncludes(11, new String[] {"view_custom_summary"}, new int[] {16}, new int[] {R.layout.view_custom_summary});
        // Views with ids take indexes 17 to 26 and keep their tags, since the constructor clears
        // tags only on the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 17);
        sViewsWithIds.put(R.id.should_check_contract, 18);
        sViewsWithIds.put(R.id.contract, 19);
        sViewsWithIds.put(R.id.today_tip_layout, 20);
        sViewsWithIds.put(R.id.tip_title, 21);
        sViewsWithIds.put(R.id.tip_recycler_view, 22);
        sViewsWithIds.put(R.id.clue_layout, 23);
        sViewsWithIds.put(R.id.to_shop_layout, 24);
        sViewsWithIds.put(R.id.to_shop_recycler_view, 25);
        sViewsWithIds.put(R.id.search_layout, 26);
    }
}
