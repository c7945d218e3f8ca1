/*
 * Binds a layout consisting of one LinearLayout and no data. Construction maps the root into slot
 * 0, drops its tag, attaches the binding and calls invalidateAll. invalidateAll sets 0x1 and
 * schedules executeBindings, and that pass resets the flags without touching any views.
 * setVariable and onFieldChange both decline, so invalidateAll is the only way to mark the binding
 * dirty again.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ViewEmptyTeacherRevisitBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit set at start, so pending work is reported even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public ViewEmptyTeacherRevisitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The map and includes are null, so mapBindings fills only the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, bindingIncludes, bindingViewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment, so repeated calls before a pass leave the same single bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock shared with invalidateAll and executeBindings, so a half-done
            // update of the long is never seen.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen in one locked step, so a invalidateAll that arrives afterwards
            // stays pending for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewEmptyTeacherRevisitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views lacking this layout's root marker; since the constructor clears it,
        // binding the same view twice throws.
        if (!"layout/view_empty_teacher_revisit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewEmptyTeacherRevisitBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
