/*
 * Binds a layout made of one RelativeLayout root and no bound data. The constructor maps the root
 * into slot 0, clears its tag so it cannot be bound again, attaches the binding and calls
 * invalidateAll. That stores 0x2 and schedules executeBindings, which swaps the flags to zero
 * under the same lock and updates no views.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewEmptyTopicListInMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set, so the binding is pending from the start; invalidateAll later sets exactly 0x2.
     */
    private long dirtyFlags = -1;

    public ViewEmptyTopicListInMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        // The cast requires the layout root to be a RelativeLayout; any other view type throws
        // ClassCastException here.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Repeated calls before a pass still leave just 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Synchronizing matches the writers, so the long is never read mid-update.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are known, so each call returns false.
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
    public static ViewEmptyTopicListInMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check runs before construction, so a wrong view never reaches mapBindings.
        if (!"layout/view_empty_topic_list_in_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyTopicListInMainBinding(bindingComponent, view);
    }
}
