/*
 * Binds a layout with one RelativeLayout root and no data expressions. The constructor maps the
 * root, clears its layout tag, attaches the binding and calls invalidateAll, which sets bit 0x1
 * and requests a rebind. executeBindings clears the flags without touching any view, so
 * hasPendingBindings turns false after each pass. setVariable and onFieldChange always return
 * false.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;

    public ViewErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: the root at index 0, with no id map or includes.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag makes a repeated bind on this view fail.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Stored before requestRebind, so the scheduled pass finds the bit set.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Non-zero means invalidateAll has run since the last pass, or that no pass has
                // run yet.
                return true;
            }
        }
        return false;
    }

    @Override

    public boolean setVariable(int variableId, Object variable) {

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
            // The swap happens under the lock, so a concurrent invalidateAll is either seen now or
            // left for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The RuntimeException message includes the tag actually found, which shows which layout
        // was passed instead.
        if (!"layout/view_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewErrorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
