/*
 * Holds typed references to a root LinearLayout, a TabLayout and a ViewPager, the latter two found
 * by id, for a layout with no bound data. Construction maps three slots and calls invalidateAll,
 * and the pass that follows only clears the dirty flag.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

public class FragmentViewPagerBinding extends android.databinding.ViewDataBinding {
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The two ids fill slots 1 and 2; slot 0 is the root layout.
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }

  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager viewPager;

  private long mDirtyFlags = -1L;

  public FragmentViewPagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the root has a binding tag to clear; the views found by id keep theirs.
    this.rootLayout.setTag(null);
    this.tabLayout = (TabLayout) bindings[1];
    this.viewPager = (ViewPager) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value keeps hasPendingBindings() true until executeBindings() clears it.
      mDirtyFlags = 0x1L;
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
    // No local fields were registered, since super got 0, so this declines every rebind request.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Cleared under the same lock that invalidateAll uses, so hasPendingBindings() sees a
    // consistent value.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Rejects any view whose plain tag is not this layout's marker, null included, with a
   * RuntimeException.
   */
  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_view_pager_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentViewPagerBinding(bindingComponent, view);
  }

}
