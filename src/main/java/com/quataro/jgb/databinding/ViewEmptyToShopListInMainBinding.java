/*
 * Binds a layout whose only referenced view is its LinearLayout root; it binds no data. The dirty
 * state goes from -1 at construction, to 0x2 after invalidateAll, to 0 once executeBindings has
 * run. hasPendingBindings simply reports whether that value is non-zero. bind checks the root's
 * layout tag before constructing, and the constructor clears that tag.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ViewEmptyToShopListInMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until invalidateAll sets 0x2 in the constructor.
     */
    private long dirtyFlags = -1;

    public ViewEmptyToShopListInMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests one slot, and the root fills index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings after the bit is stored, so the pass observes it.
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
        // Always false, because there is no variable to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable is watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing here is what makes hasPendingBindings turn false after the pass.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewEmptyToShopListInMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or already cleared tag throws a RuntimeException naming the tag that was
        // found.
        if (!"layout/view_empty_to_shop_list_in_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyToShopListInMainBinding(bindingComponent, view);
    }
}
