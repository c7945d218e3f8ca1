/*
 * Gives typed access to a password screen's views: an EditText, four TextViews and a LinearLayout,
 * each found by id through sViewsWithIds, plus the root layout. The constructor fills seven slots,
 * clears only the root's binding tag and calls invalidateAll, which sets a flag and requests a
 * pass.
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
import android.widget.TextView;

import com.quataro.jgb.R;

/**
 * This layout has no bound variable. The views are only looked up, and executeBindings() just
 * clears the flags.
 */
public class FragmentVideoPasswordBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The six ids fill slots 1 to 6 of the mapped array; slot 0 is the root.
    sViewsWithIds.put(R.id.ll_edit_group, 1);
    sViewsWithIds.put(R.id.et1, 2);
    sViewsWithIds.put(R.id.et2, 3);
    sViewsWithIds.put(R.id.et3, 4);
    sViewsWithIds.put(R.id.et4, 5);
    sViewsWithIds.put(R.id.code_input, 6);
  }

  @NonNull
  public final EditText codeInput;
  @NonNull
  public final TextView passwordDigit1;
  @NonNull
  public final TextView passwordDigit2;
  @NonNull
  public final TextView passwordDigit3;
  @NonNull
  public final TextView passwordDigit4;
  @NonNull
  public final LinearLayout editGroupLayout;
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public FragmentVideoPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    // Each field takes the slot of its id: et1 to et4 land in passwordDigit1 to passwordDigit4,
    // ll_edit_group in editGroupLayout and code_input in codeInput.
    this.codeInput = (EditText) bindings[6];
    this.passwordDigit1 = (TextView) bindings[2];
    this.passwordDigit2 = (TextView) bindings[3];
    this.passwordDigit3 = (TextView) bindings[4];
    this.passwordDigit4 = (TextView) bindings[5];
    this.editGroupLayout = (LinearLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root carries a binding tag to clear; the views found by id keep their tags.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Only a nonzero value matters here. hasPendingBindings() reports pending work until
      // executeBindings() clears the flags.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override

  public boolean setVariable(int variableId, Object variable) {

      return false;

  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero observed fields were given to super, so no object is registered and this returns false
    // unconditionally, asking for no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The lock pairs with the one in invalidateAll, so the reset cannot interleave with a
    // concurrent invalidation.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * A view whose plain tag is not this layout's marker, null included, is rejected with a
   * RuntimeException.
   */
  @NonNull
  public static FragmentVideoPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_video_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentVideoPasswordBinding(bindingComponent, view);
  }

}
