/*
 * Shows the title of one VideoListBean.VideoListData in titleText and gives typed access to an
 * image view, a swipe refresh layout and a recycler view looked up by id. setVideoItem stores the
 * item, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2; executeBindings clears the
 * flags and rewrites the title when either bit was set.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.VideoListBean;

public class FragmentVideoListBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These three views fill slots 2 to 4 by id; slot 0, the root, and slot 1, the title, come
    // from binding tags.
    sViewsWithIds.put(R.id.iv_video, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  public final ImageView videoImage;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView titleText;

  private long mDirtyFlags = -1L;
  @Nullable
  private VideoListBean.VideoListData mVideoItem;

  public FragmentVideoListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero observed fields means onFieldChange() always returns false. Changes inside an item
    // reach the view only through setVideoItem.
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.videoImage = (ImageView) bindings[2];
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView = (RecyclerView) bindings[4];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x2 is kept apart from setVideoItem's 0x1, and the mask 0x3 in executeBindings accepts
   * both, so a full invalidation rewrites the title as well.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public void setVideoItem(@Nullable VideoListBean.VideoListData videoItem) {
    // The reference is only stored, with no updateRegistration; null is accepted and clears the
    // title on the next pass.
    this.mVideoItem = videoItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(168);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String videoItemTitle = null;

    VideoListBean.VideoListData videoItem = mVideoItem;

    // A null item leaves videoItemTitle null, and the setText below then clears the view.
    if ((dirtyFlags & 0x3L) != 0 && videoItem != null) {
      videoItemTitle = videoItem.getTitle();
    }

    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, videoItemTitle);
    }
  }

  /**
   * The root's plain tag must equal this layout's marker, or a RuntimeException is thrown before
   * any view lookup.
   */
  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/fragment_video_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentVideoListBinding(bindingComponent, view);
  }

}
