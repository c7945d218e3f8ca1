/*
 * Binds a dialog layout made of a LinearLayout root holding one EditText, which is exposed as
 * alertInput. bindingViewIds maps the EditText's resource id to array slot 1 so that mapBindings
 * can find it by id; the root occupies slot 0. Construction clears the root tag and calls
 * invalidateAll. executeBindings only resets the dirty bit, because nothing is bound from data.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

public class AlertDialogInputBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts bindingIncludes = null;
    @Nullable
    private static final SparseIntArray bindingViewIds = new SparseIntArray();
    @NonNull
    public final EditText alertInput;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        bindingViewIds.put(R.id.alert_input, 1);
    }

    public AlertDialogInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers slot 0 for the root and slot 1 for the input field.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, bindingIncludes, bindingViewIds);
        this.alertInput = (EditText) bindings[1];
        // Only the root's tag is cleared, because the input was found by id rather than by tag.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero only between invalidateAll and the next executeBindings pass.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static AlertDialogInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root. That includes a view already bound,
        // since the constructor nulls that tag.
        if (!"layout/alert_dialog_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
