/*
 * Shows a ClueInfoModel's name, phone and promo title in a list row and updates each text when the
 * model reports a change. setClueInfo observes the model as local field 0 and sets bit 0x1;
 * onChangeClueInfo turns field ids 0, 86, 99 and 109 into bits 0x1, 0x2, 0x4 and 0x8;
 * invalidateAll sets 0x10. executeBindings snapshots and clears the flags, reads only the getters
 * whose masks meet them, and puts a fixed label in promoText when the promo title is empty.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ClueInfoModel;

public class ItemClueListBinding extends android.databinding.ViewDataBinding {
  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no view is found by id alone; all four slots come from binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final TextView nameText;
  @NonNull
  private final TextView phoneText;
  @NonNull
  private final TextView promoText;

  private long mDirtyFlags = -1L;
  @Nullable
  private ClueInfoModel mClueInfo;

  public ItemClueListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Slot 0 is the root, 1 the name, 2 the phone and 3 the promo text; each bound view's tag is
    // cleared once found.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.phoneText = (TextView) bindings[2];
    this.phoneText.setTag(null);
    this.promoText = (TextView) bindings[3];
    this.promoText.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is in all three value masks (0x13, 0x15, 0x19), so a full invalidation rewrites every
      // text.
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

  public void setClueInfo(@Nullable ClueInfoModel clueInfo) {
    // Moves observation from the old model to the new one before storing it; bit 0x1 is also in
    // every mask, so a new model refreshes all three texts.
    updateRegistration(0, clueInfo);
    this.mClueInfo = clueInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeClueInfo((ClueInfoModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeClueInfo(ClueInfoModel ClueInfo, int fieldId) {
    // Field id 0 means the whole model changed and shares 0x1 with setClueInfo. Each other id sets
    // a bit that only one mask contains: 86 gives 0x2 (name, 0x13), 99 gives 0x4 (phone, 0x15),
    // 109 gives 0x8 (promo, 0x19). For example id 99 sets 0x4, so the next pass rewrites only
    // phoneText. Unknown ids return false and cause no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 86) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 99) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 109) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String clueInfoPhone = null;
    java.lang.String clueInfoPromoTitle = null;
    boolean clueInfoPromoTitleNotEmpty = false;
    ClueInfoModel clueInfo = mClueInfo;
    java.lang.String clueInfoName = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x15L) != 0 && clueInfo != null) {
        clueInfoPhone = clueInfo.getPhone();
      } else {
        clueInfoPhone = null;
      }
      if ((dirtyFlags & 0x19L) != 0) {
        if (clueInfo != null) {
          clueInfoPromoTitle = clueInfo.getPromoTitle();
        }
        // The not-empty result chooses between the model's promo title and the fixed label set
        // further down.
        clueInfoPromoTitleNotEmpty = moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(clueInfoPromoTitle);
        if ((dirtyFlags & 0x19L) != 0) {
          if (clueInfoPromoTitleNotEmpty) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
      } else {
        clueInfoPromoTitle = null;
      }
      if ((dirtyFlags & 0x13L) != 0 && clueInfo != null) {
        clueInfoName = clueInfo.getName();
      }
    }
    // fall back to a default text when there is no promo title
    if ((dirtyFlags & 0x19L) != 0) {
      // For example a model whose promo title is the empty string gets the fixed label in
      // promoText.
      if (!clueInfoPromoTitleNotEmpty) {
        clueInfoPromoTitle = "未知渠道";
      }
    } else {
      clueInfoPromoTitle = null;
    }
    // Each text is written only under the mask that read it, so a change to one field leaves the
    // other two views untouched.
    if ((dirtyFlags & 0x15L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, clueInfoPhone);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.promoText, clueInfoPromoTitle);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, clueInfoName);
    }
  }

  /**
   * A view whose plain tag is not this layout's marker, null included, is rejected with a
   * RuntimeException before any lookup.
   */
  @NonNull
  public static ItemClueListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // try tag check to avoid other cases
    if (!"layout/item_clue_list_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemClueListBinding(bindingComponent, view);
  }
}
