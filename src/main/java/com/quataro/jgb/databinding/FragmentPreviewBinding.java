/*
 * Looks up a form of seven views once and exposes six of them as public fields for code that
 * drives them directly; no data is bound. Every view except the root is located through the ids in
 * sViewsWithIds, so only the root's tag is cleared. The dirty-flag methods track just bit 0x1, set
 * by invalidateAll and cleared by executeBindings.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;

public class FragmentPreviewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to binding indexes 1 to 6, and the constructor casts those same indexes to the field
     * types, so the two lists must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView getSignCodeText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextInputLayout phoneInputLayout;
    @NonNull
    public final TextInputEditText phoneEdit;
    @NonNull
    public final TextInputLayout signInputLayout;
    @NonNull
    public final TextInputEditText signEdit;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public FragmentPreviewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable slots, since no model is bound.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.getSignCodeText = (TextView) bindings[5];
        this.loginButton = (Button) bindings[6];
        // The root is the only view located by tag, so it alone has its tag cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInputLayout = (TextInputLayout) bindings[1];
        this.phoneEdit = (TextInputEditText) bindings[2];
        this.signInputLayout = (TextInputLayout) bindings[3];
        this.signEdit = (TextInputEditText) bindings[4];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * The constructor's call leaves 0x1 set, so hasPendingBindings returns true until the first
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    protected boolean onFieldChange(int LOCAL_FIELD_ID, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply; clearing the flags under the lock is the pass's only effect.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPreviewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/fragment_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPreviewBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_input, 1);
        sViewsWithIds.put(R.id.phone_txt, 2);
        sViewsWithIds.put(R.id.sign_input, 3);
        sViewsWithIds.put(R.id.sign_txt, 4);
        sViewsWithIds.put(R.id.get_sign_code, 5);
        sViewsWithIds.put(R.id.login_in_btn, 6);
    }
}
