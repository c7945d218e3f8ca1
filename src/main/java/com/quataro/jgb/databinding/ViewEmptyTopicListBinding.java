/*
 * Binds a layout with a single LinearLayout root and nothing bound from data. bind first verifies
 * the layout tag. The constructor then maps and untags the root and calls invalidateAll, which
 * stores 0x2 and requests a rebind. executeBindings later resets the flags to zero without
 * changing any view.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ViewEmptyTopicListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 has every bit set, so pending work is reported from field initialization until the first
     * pass.
     */
    private long dirtyFlags = -1;

    public ViewEmptyTopicListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root slot exists, because no id map or includes are supplied.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, so the value is exactly 0x2 after each call.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Any non-zero value counts, so both -1 and 0x2 report pending work.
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
            // Clearing under the same lock as invalidateAll keeps the read and reset atomic.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewEmptyTopicListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root marker, which the constructor removes.
        if (!"layout/view_empty_topic_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyTopicListBinding(bindingComponent, view);
    }
}
