/*
 * Binds a TeacherStatueTransferredModel to a row of four TextViews for teacherTitle, num, arrive
 * and contractNum. setTransferred registers the model in slot 0 and marks bit 0x1. Later property
 * changes on the model pass through onFieldChange to onChangeTransferred, which marks one bit per
 * known field id. executeBindings takes and clears the bits under the lock and calls only the
 * getters whose masks match. A second block then writes the strings into the views. bind checks
 * the layout tag, and invalidateAll in the constructor schedules the first full pass.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

public class ItemTeacherStatueTransferBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * With no included layouts and no id-only views, mapBindings returns only the five tagged views.
   */
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView teacherTitleText;
  @NonNull
  private final TextView numText;
  @NonNull
  private final TextView arriveText;
  @NonNull
  private final TextView contractNumText;
  @Nullable
  private TeacherStatueTransferredModel mTransferred;
  /**
   * Overwritten with 0x20 by invalidateAll before the first pass.
   */
  private long mDirtyFlags = -1;
  public ItemTeacherStatueTransferBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Index order: 0 root, 1 teacher title, 2 num, 3 arrive, 4 contractNum.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.teacherTitleText = (TextView) bindings[1];
    this.teacherTitleText.setTag(null);
    this.numText = (TextView) bindings[2];
    this.numText.setTag(null);
    this.arriveText = (TextView) bindings[3];
    this.arriveText.setTag(null);
    this.contractNumText = (TextView) bindings[4];
    this.contractNumText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 belongs to every read mask (0x23, 0x25, 0x29, 0x31), so this refreshes all four
        // texts.
        mDirtyFlags = 0x20L;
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
    // The slot 0 listener moves to the new model before it is stored, so the model's later
    // property changes reach onFieldChange.
    updateRegistration(0, Transferred);
    this.mTransferred = Transferred;
    synchronized (this) {
      // Bit 0x1 is in every mask, so a new model rewrites all four texts.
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
   * Maps a property id to one dirty bit and returns true so a rebind follows; other ids return
   * false. Example: id 8 sets 0x8, present only in mask 0x29, so only arrive is re-read and shown.
   */
  private boolean onChangeTransferred(TeacherStatueTransferredModel Transferred, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 139) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 88) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 8) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 32) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock. A change flagged during this pass stays set and gets
      // its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contractNum = null;
    java.lang.String teacherTitle = null;
    java.lang.String arrive = null;
    java.lang.String num = null;
    TeacherStatueTransferredModel transferred = mTransferred;

    // 0x3f covers all six bits; when it is zero, no getter runs and no view is touched.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x31L) != 0) {
                if (transferred != null) {
                    // read transferred.contractNum
                    contractNum = transferred.getContractNum();
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
                if (transferred != null) {
                    // read transferred.teacherTitle
                    teacherTitle = transferred.getTeacherTitle();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if (transferred != null) {
                    // read transferred.arrive
                    arrive = transferred.getArrive();
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                if (transferred != null) {
                    // read transferred.num
                    num = transferred.getNum();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x23L) != 0) {

            // With a null model every string stays null, and each TextView gets null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherTitleText, teacherTitle);
    }
    if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.numText, num);
    }
    if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.arriveText, arrive);
    }
    if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contractNumText, contractNum);
    }
  }
  @NonNull
  public static ItemTeacherStatueTransferBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_teacher_statue_transfer_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTeacherStatueTransferBinding(bindingComponent, view);
  }
}
