/*
 * Shows one message string in a TextView of a small layout. The message is a plain String, not an
 * observable, so there are no observable slots and onFieldChange never marks anything. setMessage
 * sets bit 0x1, invalidateAll sets 0x2, and executeBindings writes the text whenever either bit is
 * set.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PopTeacherLeaveInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView messageText;
    @Nullable
    private String message;
    private long mDirtyFlags = -1;

    public PopTeacherLeaveInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, since the only variable is a plain String that is never
        // registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners with the variable id; the TextView changes only on
        // the rebind pass requested next.
        notifyPropertyChanged(85);
        super.requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String message = this.message;

        // 0x3 covers both the setter bit and the full-refresh bit, so the first pass writes the
        // text even if setMessage was never called, passing null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
    }

    @NonNull
    public static PopTeacherLeaveInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry exactly this layout tag; otherwise the method throws.
        if (!"layout/pop_teacher_leave_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopTeacherLeaveInfoBinding(bindingComponent, view);
    }
}
