/*
 * Shows the total price of a ContractListBean.DataEntity, after a fixed prefix, in a TextView that
 * sits with a RecyclerView under a SwipeRefreshLayout root. The entity is not registered for
 * change observation: only setDataEntity (bit 0x1) or invalidateAll (bit 0x2) sets a bit, and
 * executeBindings rewrites the total when either is set.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;

public class FragmentContractBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerView is the only id-only view, at slot 2; the root holds slot 0 and
        // totalPriceText slot 1, so mapBindings needs 3 entries.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final TextView totalPriceText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    private ContractListBean.DataEntity dataEntity;
    private long dirtyFlags = -1L;

    public FragmentContractBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed local fields, consistent with setDataEntity not calling updateRegistration.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.totalPriceText = (TextView) bindings[1];
        this.totalPriceText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root here is the SwipeRefreshLayout, so its binding tag is cleared along with
        // totalPriceText's.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentContractBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view tag isn't one we expect
        if (!"layout/fragment_contract_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentContractBinding(bindingComponent, view);
    }

    /**
     * 0x2 is the full-pass bit; mask 0x3 in executeBindings includes it, so the first pass writes
     * the total even before any entity is set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x1 and schedules a pass. Changes made inside the entity afterwards are not
     * observed, so the shown total is refreshed only when this method or invalidateAll is called
     * again.
     */
    public void setDataEntity(@Nullable ContractListBean.DataEntity dataEntity) {
        this.dataEntity = dataEntity;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the entity can only be set through setDataEntity.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was registered, so the switch has no cases and every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String dataEntityTotalPrice = null;
        String javaLangStringDataEntityTotalPrice = null;
        // Snapshot and clear under the lock so that a call arriving mid-pass sets a fresh bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContractListBean.DataEntity dataEntity = this.dataEntity;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null entity or a null total, Java string concatenation yields the prefix
                // followed by the text null, and that is what totalPriceText shows.
                if (dataEntity != null) {
                    // read dataEntity.totalPrice
                    dataEntityTotalPrice = dataEntity.getTotalPrice();
                }


                // read ("￥ ") + (dataEntity.totalPrice)
                javaLangStringDataEntityTotalPrice = ("\uffe5 ") + (dataEntityTotalPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.totalPriceText, javaLangStringDataEntityTotalPrice);
        }
    }
}
