/*
 * Binds a TeacherStatueContractModel to a row of three TextViews showing teacherTitle, memNum and
 * price. setContract registers the model in slot 0 and marks bit 0x1. Property changes on the
 * model arrive through onFieldChange and onChangeContract, which marks one bit per known field id.
 * executeBindings takes and clears the bits under the lock, calls only the getters whose mask
 * matches and writes each string to its view. bind checks the layout tag, and the constructor's
 * invalidateAll schedules the first full pass.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.TeacherStatueContractModel;

public class ItemTeacherStatueContractBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView teacherTitleText;
  @NonNull
  private final TextView memNumText;
  @NonNull
  private final TextView priceText;
  @Nullable
  private TeacherStatueContractModel mContract;
  /**
   * Overwritten with 0x10 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;
  public ItemTeacherStatueContractBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Four tagged views, in layout order: 0 root, 1 teacher title, 2 memNum, 3 price.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.teacherTitleText = (TextView) bindings[1];
    this.teacherTitleText.setTag(null);
    this.memNumText = (TextView) bindings[2];
    this.memNumText.setTag(null);
    this.priceText = (TextView) bindings[3];
    this.priceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the refresh bit and is part of all three read masks (0x13, 0x15, 0x19), so every
        // text is rewritten.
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
  public void setContract(@Nullable TeacherStatueContractModel Contract) {
    // Re-points slot 0's listener to the new model before storing it, so the model's later changes
    // reach onFieldChange.
    updateRegistration(0, Contract);
    this.mContract = Contract;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(127);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id; the model is only set through setContract.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContract((TeacherStatueContractModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a property id to one dirty bit and returns true so a rebind is scheduled; other ids
   * return false. Example: id 81 sets 0x4, found only in mask 0x15, so only memNum is re-read and
   * set.
   */
  private boolean onChangeContract(TeacherStatueContractModel Contract, int fieldId) {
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
    else if (fieldId == 81) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 105) {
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
      // Snapshot and clear under the lock, so a change flagged during the pass stays set for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contractTeacherTitle = null;
    java.lang.String contractPrice = null;
    java.lang.String contractMemNum = null;
    TeacherStatueContractModel contract = mContract;

    // 0x1f covers all five bits; with none set, nothing is read or written.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x13L) != 0) {
                if (contract != null) {
                    // read contract.teacherTitle
                    contractTeacherTitle = contract.getTeacherTitle();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (contract != null) {
                    // read contract.price
                    contractPrice = contract.getPrice();
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if (contract != null) {
                    // read contract.memNum
                    contractMemNum = contract.getMemNum();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x13L) != 0) {

            // A null contract leaves each string null, and that null is what the TextViews
            // receive.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherTitleText, contractTeacherTitle);
    }
    if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.memNumText, contractMemNum);
    }
    if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, contractPrice);
    }
  }
  @NonNull
  public static ItemTeacherStatueContractBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_teacher_statue_contract_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTeacherStatueContractBinding(bindingComponent, view);
  }
}
