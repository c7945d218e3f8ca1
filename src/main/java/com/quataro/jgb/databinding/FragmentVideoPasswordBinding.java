package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;

/**
 * This layout has no bound variable. The views are only looked up, and V() just clears the flags.
 */
public class FragmentVideoPasswordBinding extends android.databinding.n {
  @Nullable
  private static final android.databinding.n.b sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 hold views reached by id. Only the root at slot 0 has its tag cleared.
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

  public FragmentVideoPasswordBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots, indexes 0 to 6, one more than the highest index above.
    final Object[] bindings = a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.codeInput = (EditText) bindings[6];
    this.passwordDigit1 = (TextView) bindings[2];
    this.passwordDigit2 = (TextView) bindings[3];
    this.passwordDigit3 = (TextView) bindings[4];
    this.passwordDigit4 = (TextView) bindings[5];
    this.editGroupLayout = (LinearLayout) bindings[1];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    b(root);
    markDirty();
  }

  public void markDirty() {
    synchronized(this) {
      // Only a nonzero value matters here. W() reports pending work until V() clears the flags.
      mDirtyFlags = 0x10L;
    }
    Y();
  }

  @Override
  public boolean W() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean a(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void V() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Nothing is bound, so clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentVideoPasswordBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_video_password_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentVideoPasswordBinding(bindingComponent, view);
  }

}
