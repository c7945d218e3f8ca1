/*
 * Holds direct references to the six views of a login layout and its RelativeLayout root, found
 * once by mapBindings and exposed as final fields. No variables are bound: setVariable refuses
 * every id, and executeBindings only clears the dirty flags. After construction, the only state it
 * keeps is what the pending-binding check reads. Instances come from bind, which requires the
 * expected layout tag before building.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataro.jgb.R;

public class LoginInActivityBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the six ids fill
     * slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextInputEditText branchIdTxt;
    @NonNull
    public final Button loginInBtn;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextInputEditText passwordTxt;
    @NonNull
    public final TextView preview;
    @NonNull
    public final TextInputEditText usernameTxt;
    /**
     * Nonzero means a rebind is pending. After construction, bit 1 is the only bit this class ever
     * sets.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 1);
        sViewsWithIds.put(R.id.branch_id_txt, 2);
        sViewsWithIds.put(R.id.username_txt, 3);
        sViewsWithIds.put(R.id.password_txt, 4);
        sViewsWithIds.put(R.id.login_in_btn, 5);
        sViewsWithIds.put(R.id.preview, 6);
    }

    public LoginInActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as pending even before invalidateAll
        // runs.
        mDirtyFlags = -1;
        // Seven slots: the root at 0, plus the six ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.branchIdTxt = (TextInputEditText) bindings[2];
        this.loginInBtn = (Button) bindings[5];
        this.logo = (ImageView) bindings[1];
        this.mRoot = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped. setRootTag below then attaches
        // this binding to the root view.
        this.mRoot.setTag(null);
        this.passwordTxt = (TextInputEditText) bindings[4];
        this.preview = (TextView) bindings[6];
        this.usernameTxt = (TextInputEditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist here, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is what makes hasPendingBindings return false.
            // There are no expressions to evaluate.
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LoginInActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/activity_login_in_0".equals(view.getTag())) {
            return new LoginInActivityBinding(bindingComponent, view);
        }
        // A view with any other tag, including a null tag, ends up here, and its tag is included
        // in the message.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
