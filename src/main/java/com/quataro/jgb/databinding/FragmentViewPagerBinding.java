package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quataro.jgb.R;

/**
 * Exposes the tab layout and view pager of the view-pager layout. No variable is bound.
 */
public class FragmentViewPagerBinding extends android.databinding.n {
  @Nullable
  private static final android.databinding.n.b sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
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

  public FragmentViewPagerBinding(@NonNull android.databinding.d bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Three slots: root at 0, tabLayout at 1, viewPager at 2.
    final Object[] bindings = a(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tabLayout = (TabLayout) bindings[1];
    this.viewPager = (ViewPager) bindings[2];
    b(root);
    markDirty();
  }

  public void markDirty() {
    synchronized(this) {
      // Any nonzero value keeps W() true until V() clears it.
      mDirtyFlags = 0x1L;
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
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View view, @Nullable android.databinding.d bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_view_pager_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentViewPagerBinding(bindingComponent, view);
  }

}
