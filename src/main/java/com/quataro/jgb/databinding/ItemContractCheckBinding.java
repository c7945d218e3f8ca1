/*
 * Binds one group of a contract check list: it writes the group's dated text into a TextView and
 * exposes a public RecyclerView. The item is a plain object that is not observed. Bit 0x1 means a
 * new item and 0x2 is the invalidate-all bit, and both feed the single mask 0x3 in
 * executeBindings.
 */
package com.quataro.jgb.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractCheckListBean;

public class ItemContractCheckBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @android.support.annotation.Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // recycler_view has an id, so it is found into slot 2. Its tag is left as is, and
        // executeBindings() never sets its content.
        viewsWithIds.put(R.id.recycler_view, 2);
    }
    @android.support.annotation.Nullable
    private ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem;
    /**
     * Every bit is set at construction, and invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    @android.support.annotation.NonNull
    private final LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final TextView datedView;
    @android.support.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * The 0 passed to super means there are no observable slots, which matches a setter that
     * registers nothing. Only the root and datedView have their lookup tags cleared, because
     * recyclerView was found by id.
     */
    public ItemContractCheckBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.datedView = (TextView) bindings[1];
        this.datedView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which lies inside the only mask 0x3, so the next
            // pass rewrites datedView.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Unlike the other setters here, the item is not passed to updateRegistration(0, ...), and
     * onFieldChange below always returns false. Changes inside the item therefore never mark
     * datedView dirty; only calling this setter again does.
     */
    public void setCheckItem(@android.support.annotation.Nullable ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem) {
        this.checkItem = checkItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * With no registered observables there is nothing to route, so every callback is ignored and
     * causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String checkItemDated = null;
        com.quataro.jgb.bean.ContractCheckListBean.ContractCheckData.ContractCheckGroup checkItem = this.checkItem;

        // The read and the write both use mask 0x3, so any pending bit leads to a write. With a
        // null item, datedView receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (checkItem != null) {
                    // read checkItem.dated
                    checkItemDated = checkItem.getDated();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.datedView, checkItemDated);
        }
    }
    @android.support.annotation.NonNull
    public static ItemContractCheckBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view tagged for this layout; any other tag throws before the constructor
        // runs.
        if (!"layout/item_contract_check_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemContractCheckBinding(bindingComponent, view);
    }
}
