/*
 * Binds one LessonModel to a teacher sign-in row: avatar image, memTitle text, a comment button
 * and a sign button. setLesson registers the model in observable slot 0 and marks bit 0x1.
 * Property changes on that model reach onFieldChange and then onChangeLesson, which marks one bit
 * per known field id. Each path requests a rebind. executeBindings then takes and clears the bits
 * under the lock, reads only the getters whose mask matches and writes the results into the views.
 */
package com.quataro.jgb.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;

public class ItemTeacherSignInBinding extends android.databinding.ViewDataBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  private final RoundedImageView avatarImage;
  @NonNull
  private final TextView memTitleText;
  @NonNull
  public final ImageButton addCommentButton;
  @NonNull
  public final ImageButton signButton;
  /**
   * Last model given to setLesson. Null is allowed; every getter read in executeBindings is then
   * skipped, leaving nulls.
   */
  @Nullable
  private LessonModel mLesson;
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x20 before
   * any pass runs.
   */
  private long mDirtyFlags = -1;
  public ItemTeacherSignInBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 1);
    // Array positions follow the layout's binding indices: 0 root, 1 avatar, 2 title, 3 comment
    // button, 4 sign button.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.addCommentButton = (ImageButton) bindings[3];
    this.addCommentButton.setTag(null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatarImage = (RoundedImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.memTitleText = (TextView) bindings[2];
    this.memTitleText.setTag(null);
    this.signButton = (ImageButton) bindings[4];
    this.signButton.setTag(null);
    setRootTag(root);
    // Runs last, after every view field is assigned, because the pass it schedules writes to all
    // of them.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment of the refresh bit 0x20. That bit is part of every read mask (0x23,
        // 0x25, 0x29, 0x31), so the next pass rewrites all views.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    // True while a change is waiting for the next executeBindings pass.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  public void setLesson(@Nullable LessonModel Lesson) {
    // Moves the slot 0 listener onto the new model before it is stored, so the model's later
    // property changes reach onFieldChange.
    updateRegistration(0, Lesson);
    this.mLesson = Lesson;
    synchronized (this) {
      // Bit 0x1 is in every read mask, so swapping the model refreshes avatar, title, comment
      // drawable, visibility and sign image.
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id; the lesson can only be set through setLesson.
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration. Only slot 0 exists, so other ids
    // report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeLesson((LessonModel) object, fieldId);
    }
    return false;
  }
  /**
   * Turns a property id from the observed model into a dirty bit and returns true, which makes the
   * base class schedule a rebind. Unknown ids return false and change nothing. Example: id 23 sets
   * 0x8, which only mask 0x29 contains, so only the comment and its drawable are re-read.
   */
  private boolean onChangeLesson(LessonModel Lesson, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 84) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized (this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 123) {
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
      // Snapshot and clear under the lock. A change flagged while this pass runs stays in
      // mDirtyFlags and triggers its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean lessonCommentBoolean = false;
    String lessonComment = null;
    Drawable addCommentDrawable = null;
    String lessonAvatar = null;
    LessonModel lesson = mLesson;
    int addCommentViewVISIBLEINVISIBLE = 0;
    java.lang.Integer lessonSignInteger = null;
    java.lang.String lessonSign = null;
    String lessonMemTitle = null;
    int lessonSignDialogIntViewSignValue = 0;
    boolean lessonSignEqual = false;

    // 0x3f spans bits 0x1 to 0x20. When none is set, no getter runs and every view block below is
    // skipped as well.
    if ((dirtyFlags & 0x3fL) != 0) {


        if ((dirtyFlags & 0x23L) != 0) {
                if (lesson != null) {
                    // read lesson.avatar
                    lessonAvatar = lesson.getAvatar();
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
                if (lesson != null) {
                    // read lesson.comment
                    lessonComment = lesson.getComment();
                }

                // true when the lesson already has a comment
                lessonCommentBoolean = moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(lessonComment);
            if((dirtyFlags & 0x29L) != 0) {
                if(lessonCommentBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // pick the "added" or "add" comment drawable
                addCommentDrawable = lessonCommentBoolean ? getDrawableFromResource(addCommentButton, R.drawable.btn_added_lesson_comment) : getDrawableFromResource(addCommentButton, R.drawable.btn_add_lesson_comment);
        }
        // Example: sign "1" gives View.VISIBLE. Any other value gives View.INVISIBLE, which hides
        // the comment button but keeps its space.
        if ((dirtyFlags & 0x31L) != 0) {
                // The sign must be null or decimal digits. Null gives a null Integer that
                // safeUnbox turns into 0; any other text makes Integer.valueOf throw
                // NumberFormatException in the middle of the pass.
                if (lesson != null) {
                    // read lesson.sign
                    lessonSign = lesson.getSign();
                }

                // read "1".equals(lesson.sign)
                lessonSignEqual = LessonModel.ARRIVAL_CODE.equals(lessonSign);
                // read Integer.valueOf(lesson.sign)
                lessonSignInteger = lessonSign == null ? null : Integer.valueOf(lessonSign);
            if((dirtyFlags & 0x31L) != 0) {
                if(lessonSignEqual) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read "1".equals(lesson.sign) ? View.VISIBLE : View.INVISIBLE
                addCommentViewVISIBLEINVISIBLE = lessonSignEqual ? View.VISIBLE : View.INVISIBLE;
                // unbox Integer.valueOf(lesson.sign)
                lessonSignDialogIntViewSignValue = safeUnbox(lessonSignInteger);
        }
        // Title refreshes on bits 0x1, 0x4 or 0x20. With a null lesson the text view receives
        // null.
        if ((dirtyFlags & 0x25L) != 0) {
                if (lesson != null) {
                    // read lesson.memTitle
                    lessonMemTitle = lesson.getMemTitle();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.addCommentButton, addCommentDrawable);
    }
    // Button visibility, its parent's visibility and the sign image all come from the sign, so
    // they share mask 0x31.
    if ((dirtyFlags & 0x31L) != 0) {

            this.addCommentButton.setVisibility(addCommentViewVISIBLEINVISIBLE);
            // and the button's word with it
            ((View) this.addCommentButton.getParent()).setVisibility(addCommentViewVISIBLEINVISIBLE);
            com.quataro.jgb.utils.ImageUtils.setSignInButtonImage(this.signButton, lessonSignDialogIntViewSignValue);
    }
    if ((dirtyFlags & 0x23L) != 0) {

            com.quataro.jgb.utils.ImageUtils.loadAvatar(this.avatarImage, lessonAvatar, 1);
    }
    if ((dirtyFlags & 0x25L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitleText, lessonMemTitle);
    }
  }
  @NonNull
  public static ItemTeacherSignInBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Calling equals on the literal keeps a null tag from throwing NullPointerException. A view
    // from any other layout fails here with RuntimeException instead.
    if (!"layout/item_teacher_sign_in_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ItemTeacherSignInBinding(bindingComponent, view);
  }
}
