/*
 * Binds a TeacherStatueTransferredModel to a header of three TextViews for num, arrive and
 * contractNum. setTransferred registers the model in slot 0 and marks bit 0x1. Property changes on
 * the model reach onChangeTransferred through onFieldChange, which marks one bit per known field
 * id. executeBindings takes and clears the bits under the lock, calls only the getters whose masks
 * match and writes the strings to the views. bind checks the layout tag, and the constructor's
 * invalidateAll schedules the first full pass.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

public class ItemTeacherStatueTransferDetailHeaderBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView numText;
  @NonNull
  private final TextView arriveText;
  @NonNull
  private final TextView contractNumText;
  @Nullable
  private TeacherStatueTransferredModel mTransferred;
  /**
   * Overwritten with 0x10 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;
  public ItemTeacherStatueTransferDetailHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Index order: 0 root, 1 num, 2 arrive, 3 contractNum.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.numText = (TextView) bindings[1];
    this.numText.setTag(null);
    this.arriveText = (TextView) bindings[2];
    this.arriveText.setTag(null);
    this.contractNumText = (TextView) bindings[3];
    this.contractNumText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every read mask (0x13, 0x15, 0x19), so all three texts are rewritten.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  public void setTransferred(@Nullable TeacherStatueTransferredModel Transferred) {
    // Moves the slot 0 listener to the new model before it is stored, so the model's later changes
    // reach onFieldChange.
    updateRegistration(0, Transferred);
    this.mTransferred = Transferred;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(158);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id; only setTransferred sets the model.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTransferred((TeacherStatueTransferredModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a property id to a dirty bit and returns true so a rebind follows; other ids return
   * false. The ids match the transfer row's handler, but the bits differ because this header has
   * no teacher title. Example: id 88 sets 0x2 here, found only in mask 0x13, so only num is
   * refreshed.
   */
  private boolean onChangeTransferred(TeacherStatueTransferredModel Transferred, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 88) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 32) {
      synchronized (this) {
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
      // Snapshot and clear under the lock. A change flagged during the pass stays set for its own
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String arrive = null;
    java.lang.String contractNum = null;
    java.lang.String num = null;
    TeacherStatueTransferredModel transferred = mTransferred;

    // 0x1f covers all five bits; when it is zero, nothing is read or written.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {
                if (transferred != null) {
                    // read transferred.contractNum
                    contractNum = transferred.getContractNum();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if (transferred != null) {
                    // read transferred.arrive
                    arrive = transferred.getArrive();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {
                if (transferred != null) {
                    // read transferred.num
                    num = transferred.getNum();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x13L) != 0) {

            // A null model leaves every string null, and the TextViews receive null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numText, num);
    }
    if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.arriveText, arrive);
    }
    if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractNumText, contractNum);
    }
  }
  @NonNull
  public static ItemTeacherStatueTransferDetailHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_teacher_statue_transfer_detail_header_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTeacherStatueTransferDetailHeaderBinding(bindingComponent, view);
  }
}
