/*
 * Binds a layout with a single LinearLayout root and no bound data. invalidateAll writes 0x2 and
 * requests a rebind. executeBindings takes that value under the lock and resets it to zero, so
 * hasPendingBindings is true only between the two calls. No bit is tested in the pass, so it
 * changes no views.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ViewEmptyContractListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public ViewEmptyContractListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, filled with the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, so the view no longer matches this layout's root
        // marker.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so any bits left from the initial -1 are dropped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewEmptyContractListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for views without this layout's marker, such as a root that is already bound.
        if (!"layout/view_empty_contract_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyContractListBinding(bindingComponent, view);
    }
}
