/*
 * Binds a layout whose only referenced view is its RelativeLayout root; nothing is bound from
 * data. invalidateAll, called once from the constructor, sets the single flag 0x1 and schedules
 * executeBindings. That pass resets the flags under the lock and updates no views. bind guards
 * construction with a check of the root's layout tag.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewLoadingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set initially, so hasPendingBindings stays true until invalidateAll writes 0x1.
     */
    private long dirtyFlags = -1;

    public ViewLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests one slot because the layout has no other mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The tag is removed after mapping, so this view can be bound only once.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Runs after the lock is released, once the bit is in place.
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

        // Returns false for any id, because the layout declares no variables.
        return false;

    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because nothing observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Reset to zero so that hasPendingBindings reports false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root passes.
        if (!"layout/view_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLoadingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
