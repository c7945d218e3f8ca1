/*
 * Binds a ClueInfoModel to a four-line row. One line joins name and introducer, one shows addTime,
 * and the teacher and level lines each join a literal prefix to a getter. setClueInfo registers
 * the model in slot 0 and marks bit 0x1. Property changes on the model go through onFieldChange to
 * onChangeClueInfo, which marks one bit per known field id. executeBindings takes and clears the
 * bits under the lock, builds only the strings whose masks match and writes them to the views.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quataro.jgb.bean.model.ClueInfoModel;

public class ItemTeacherStatueTransferDetailBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView addTimeText;
  @NonNull
  private final TextView teacherText;
  @NonNull
  private final TextView levelText;
  @Nullable
  private ClueInfoModel mClueInfo;
  /**
   * Overwritten with 0x40 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1;
  public ItemTeacherStatueTransferDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Index order: 0 root, 1 name, 2 addTime, 3 teacher, 4 level.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.addTimeText = (TextView) bindings[2];
    this.addTimeText.setTag(null);
    this.teacherText = (TextView) bindings[3];
    this.teacherText.setTag(null);
    this.levelText = (TextView) bindings[4];
    this.levelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 is in every read mask (0x47, 0x49, 0x51, 0x61), so all four lines are rebuilt.
        mDirtyFlags = 0x40L;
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
  public void setClueInfo(@Nullable ClueInfoModel ClueInfo) {
    // Moves the slot 0 listener onto the new model before storing it, so the model's later
    // property changes reach onFieldChange.
    updateRegistration(0, ClueInfo);
    this.mClueInfo = ClueInfo;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(159);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id; the model is only set through setClueInfo.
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
  /**
   * Maps a property id to one dirty bit and returns true so a rebind follows; other ids return
   * false. Ids 86 and 56 (bits 0x2 and 0x4) both feed the name line, because mask 0x47 holds both
   * bits. Ids 2, 139 and 73 each feed one line alone.
   */
  private boolean onChangeClueInfo(ClueInfoModel ClueInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 86) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 56) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 139) {
      synchronized (this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 73) {
      synchronized (this) {
          mDirtyFlags |= 0x20L;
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
      // Snapshot and clear under the lock. A change flagged during the pass stays set for a later
      // pass.
      mDirtyFlags = 0;
    }
    // These locals share names with the view fields and shadow them, which is why the setters
    // below reach the views through this.
    java.lang.String levelText = null;
    java.lang.String clueInfoName = null;
    java.lang.String addTime = null;
    java.lang.String teacherText = null;
    java.lang.String clueInfoIntroducerStudentName = null;
    ClueInfoModel clueInfo = mClueInfo;
    java.lang.String nameWithLabel = null;
    java.lang.String nameText = null;

    if ((dirtyFlags & 0x7fL) != 0) {


        if ((dirtyFlags & 0x49L) != 0) {
                if (clueInfo != null) {
                    // read clueInfo.addTime
                    addTime = clueInfo.getAddTime();
                }
        }
        // Name and introducer are read together, so a change to either rebuilds the whole line.
        // With a null model both stay null, and string concatenation writes each as "null":
        // "null", then the label, then "null", then ")".
        if ((dirtyFlags & 0x47L) != 0) {

                if (clueInfo != null) {
                    // read clueInfo.name
                    clueInfoName = clueInfo.getName();
                    // read clueInfo.introducerStudentName
                    clueInfoIntroducerStudentName = clueInfo.getIntroducerStudentName();
                }


                // read clueInfo.name + "(介绍人:"
                nameWithLabel = clueInfoName + "(介绍人:";


                // read (clueInfo.name + "(介绍人:") + clueInfo.introducerStudentName
                nameText = nameWithLabel + clueInfoIntroducerStudentName;


                // read ((clueInfo.name + "(介绍人:") + clueInfo.introducerStudentName) + ")"
                nameText = nameText + ")";
        }
        // The prefix is added even when levelTitle is null, so the view then shows the prefix
        // followed by "null".
        if ((dirtyFlags & 0x61L) != 0) {

                if (clueInfo != null) {
                    // read clueInfo.levelTitle
                    levelText = clueInfo.getLevelTitle();
                }


                // read "状态:" + clueInfo.levelTitle
                levelText = "状态:" + levelText;
        }
        // Same rule as the level line: a null teacherTitle shows as the prefix plus "null".
        if ((dirtyFlags & 0x51L) != 0) {

                if (clueInfo != null) {
                    // read clueInfo.teacherTitle
                    teacherText = clueInfo.getTeacherTitle();
                }


                // read "顾问:" + clueInfo.teacherTitle
                teacherText = "顾问:" + teacherText;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x47L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameText);
    }
    if ((dirtyFlags & 0x49L) != 0) {

            // addTime has no prefix, so a null value reaches the TextView as null rather than as
            // the text "null".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addTimeText, addTime);
    }
    if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.teacherText, teacherText);
    }
    if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, levelText);
    }
  }
  @NonNull
  public static ItemTeacherStatueTransferDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    if (!"layout/item_teacher_statue_transfer_detail_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTeacherStatueTransferDetailBinding(bindingComponent, view);
  }
}
