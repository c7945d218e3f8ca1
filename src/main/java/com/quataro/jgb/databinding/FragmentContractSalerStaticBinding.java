/*
 * Binds the start and end date texts to a DataEntity in both directions and exposes the date
 * selector and the list view for direct use. executeBindings copies the entity's start and end
 * strings into the two text views. The two inverse listeners copy edited text back through
 * setStart and setEnd. Bit 0x2 of dirtyFlags, set by invalidateAll, refreshes both texts and
 * attaches the watchers; bit 0x1 refreshes only the texts.
 */
package com.quataro.jgb.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;

public class FragmentContractSalerStaticBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block: the date selector and the list have ids and are located by them
     * rather than by layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout dateSelectLayout;
    @NonNull
    public final TextView endDateText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView startDateText;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private ContractListBean.DataEntity dataEntity;
    /**
     * Writes the end text view's contents back to the entity on every text change; without an
     * entity the change is ignored.
     */
    private InverseBindingListener endListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentContractSalerStaticBinding.this.endDateText);

            ContractListBean.DataEntity dataEntity = FragmentContractSalerStaticBinding.this.dataEntity;
            if ((dataEntity != null)) {
                dataEntity.setEnd(text);
            }
        }
    };
    /**
     * The start-date counterpart of endListener, writing through setStart.
     */
    private InverseBindingListener startListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(FragmentContractSalerStaticBinding.this.startDateText);

            ContractListBean.DataEntity dataEntity = FragmentContractSalerStaticBinding.this.dataEntity;
            if ((dataEntity != null)) {
                dataEntity.setStart(text);
            }
        }
    };
    private long dirtyFlags = -1;

    public FragmentContractSalerStaticBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots are reserved, so the entity is not watched for its own property
        // changes; showing new values needs a rebind such as invalidateAll.
        super(bindingComponent, root, 0);
        // Five views: the tagged ones at indexes 0 to 2, and the id-mapped selector and list at 3
        // and 4. Only the tagged views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.dateSelectLayout = (LinearLayout) bindings[3];
        this.endDateText = (TextView) bindings[2];
        this.endDateText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.startDateText = (TextView) bindings[1];
        this.startDateText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * 0x2 falls inside both masks of executeBindings, so the next pass resets both texts and
     * reattaches the watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With no observable slots there is nothing to route; false means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are swapped out under the lock, so changes that arrive during the pass wait
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataEntityStart = null;
        java.lang.String dataEntityEnd = null;
        ContractListBean.DataEntity dataEntity = this.dataEntity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entity, both texts are set from null.
                if (dataEntity != null) {
                    // read dataEntity.start
                    dataEntityStart = dataEntity.getStart();
                    // read dataEntity.end
                    dataEntityEnd = dataEntity.getEnd();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.endDateText, dataEntityEnd);
            TextViewBindingAdapter.setText(this.startDateText, dataEntityStart);
        }
        // Watchers are attached only in the invalidateAll pass, after the texts have been set
        // above.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.endDateText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, endListener);
            TextViewBindingAdapter.setTextWatcher(this.startDateText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, startListener);
        }
    }

    @NonNull
    public static FragmentContractSalerStaticBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the root view carries this layout's tag.
        if (!"layout/fragment_contract_saler_static_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContractSalerStaticBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 and 4 must match the casts in the constructor, so changing one means changing
        // the other.
        sViewsWithIds.put(R.id.date_select, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
}
