/*
 * Holds the views of a layout with contract figures (price total, member count) and trial figures
 * (total, arrive, two percentages), and copies a SalerAdminBean.DataEntity into its text views.
 * setDataEntity stores the entity, sets dirty bit 0x2 and requests a rebind. executeBindings later
 * takes a snapshot of the dirty bits and clears them under the object's lock. It then reads the
 * contract and trial parts null-safely and writes them to the text views. The included date
 * selector receives the same entity, reports changes through onFieldChange and runs its own
 * bindings at the end of every pass.
 */
package com.quataro.jgb.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.SalerAdminBean;

public class FragmentSalerStatueBinding extends ViewDataBinding {

    /**
     * There is one include: the view at binding slot 1 holds the date selector layout, and its
     * binding is placed at slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for the two cards, which have ids but no bound values, so
     * mapBindings places them at slots 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final CardView contractStaticLayout;
    @Nullable
    public final ViewDateSelectBinding dateSelect;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CardView tryLessonLayout;
    // variables
    @Nullable
    private SalerAdminBean.DataEntity dataEntity;
    // values
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView totalText;
    @NonNull
    private final TextView arriveText;
    @NonNull
    private final TextView arrivePercentText;
    @NonNull
    private final TextView contractPercentText;
    @NonNull
    private final TextView contractPercentLabel;
    @NonNull
    private final TextView memNumText;
    @NonNull
    private final TextView priceTotalText;
    // runtime
    private long mDirtyFlags = -1;

    static {
        // Twelve slots cover indices 0 through 11, which the constructor reads one by one.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"view_date_select"}, new int[]{9}, new int[]{R.layout.view_date_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.try_lesson_layout, 10);
        sViewsWithIds.put(R.id.contract_static_layout, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here, so the entity can only be supplied through
        // setDataEntity.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included date selector, the only observed object; the super
        // constructor reserves exactly one slot for it.
        switch (localFieldId) {

            case 0:
                return onChangeDateSelect((ViewDateSelectBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDateSelect(ViewDateSelectBinding dateSelect, int fieldId) {
        // Only field id 0 sets bit 0x1. Any other field change is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public FragmentSalerStatueBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Walks the view tree once and returns views and included bindings by slot; the count of
        // 12 must match the size given to sIncludes.
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.contractStaticLayout = (CardView) bindings[11];
        this.dateSelect = (ViewDateSelectBinding) bindings[9];
        // Links the included binding to this one as its container.
        setContainedBinding(this.dateSelect);
        this.contentLayout = (LinearLayout) bindings[1];
        // Clears the binding marker tag that was used to locate this view.
        this.contentLayout.setTag(null);
        this.totalText = (TextView) bindings[2];
        this.totalText.setTag(null);
        this.arriveText = (TextView) bindings[3];
        this.arriveText.setTag(null);
        this.arrivePercentText = (TextView) bindings[4];
        this.arrivePercentText.setTag(null);
        this.contractPercentText = (TextView) bindings[5];
        this.contractPercentText.setTag(null);
        this.contractPercentLabel = (TextView) bindings[6];
        this.contractPercentLabel.setTag(null);
        this.memNumText = (TextView) bindings[7];
        this.memNumText.setTag(null);
        this.priceTotalText = (TextView) bindings[8];
        this.priceTotalText.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.tryLessonLayout = (CardView) bindings[10];
        // Tags the root view so this binding can be found from it again.
        setRootTag(view);
        // Queues the first full bind; without it the text views stay empty until setDataEntity is
        // called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. Bit 0x4 is the full-refresh bit, and
            // executeBindings tests against mask 0x6 (0x2 | 0x4), so every text view is rewritten
            // even when no entity was ever set.
            mDirtyFlags = 0x4L;
        }
        // Passes the full refresh on to the included selector so both rebind in the same pass.
        dateSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the selector counts as pending here, because the selector runs
        // inside this binding's pass.
        if (dateSelect.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setDataEntity(@Nullable SalerAdminBean.DataEntity dataEntity) {
        // Bit 0x2 means a new entity. ORing it in keeps any other bits that are already pending.
        this.dataEntity = dataEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a change made during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String arriveTextDataItemArrive = null;
        String total = null;
        String arrivePercent = null;
        SalerAdminBean.DataEntity dataEntity = this.dataEntity;
        String contractPercent = null;
        String priceTotal = null;
        String memNum = null;
        SalerAdminBean.DataEntity.ContractStat contract = null;
        SalerAdminBean.DataEntity.TryStat tryEntity = null;

        // Reads run for a new entity (0x2) or a full refresh (0x4), but not for a selector change
        // alone (0x1). Example: right after construction dirtyFlags is 0x4, and 0x4 & 0x6 = 0x4,
        // so the values are read.
        if ((dirtyFlags & 0x6L) != 0) {

            //Optional to avoid null pointer exception
            if (dataEntity != null) {
                contract = dataEntity.getContract();
                tryEntity = dataEntity.getTryEntity();
            }
            // A null entity leaves contract and tryEntity null, so every text view below is set to
            // null.
            if (contract != null) {
                //read from bean
                priceTotal = contract.getPriceTotal();
                memNum = contract.getMemNum();
            }
            if (tryEntity != null) {
                //read from bean
                arriveTextDataItemArrive = tryEntity.getArrive();
                arrivePercent = tryEntity.getArrivePercent();
                total = tryEntity.getTotal();
                contractPercent = tryEntity.getContractPercent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            //handle date selector
            dateSelect.setStaticBean(dataEntity);
            //bind to views
            TextViewBindingAdapter.setText(this.totalText, total);
            TextViewBindingAdapter.setText(this.arriveText, arriveTextDataItemArrive);
            TextViewBindingAdapter.setText(this.arrivePercentText, arrivePercent);
            TextViewBindingAdapter.setText(this.contractPercentText, contractPercent);
            // The same contract percent string fills both the value view and the label view.
            TextViewBindingAdapter.setText(this.contractPercentLabel, contractPercent);
            TextViewBindingAdapter.setText(this.memNumText, memNum);
            TextViewBindingAdapter.setText(this.priceTotalText, priceTotal);
        }
        // Runs whatever the dirty bits are, so the selector always applies its own pending
        // changes.
        executeBindingsOn(dateSelect);
    }

    @NonNull
    public static FragmentSalerStatueBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Any other tag, including null, throws.
        if (!"layout/fragment_saler_statue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSalerStatueBinding(bindingComponent, view);
    }
}
