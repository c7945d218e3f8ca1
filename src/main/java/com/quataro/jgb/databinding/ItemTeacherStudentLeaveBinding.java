/*
 * Binds one LessonModel to a card row with an avatar, a member title, a badge and two buttons. The
 * badge shows only when the lesson has a from-lesson value, and the leave and exchange buttons
 * switch their backgrounds between gray and normal drawables. setLesson registers the model as
 * observed slot 0 and sets bit 0x1; onChangeLesson maps property ids to bits 0x2 to 0x20, and
 * invalidateAll sets 0x40. executeBindings snapshots and clears the bits under the lock, derives
 * each value only when its mask overlaps the snapshot, then writes the views under the same masks.
 * The two buttons and the badge are public fields, and this class only sets their backgrounds or
 * visibility.
 */
package com.quataro.jgb.databinding;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.utils.ImageUtils;

public class ItemTeacherStudentLeaveBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final AppCompatButton mLeaveButton;
    @NonNull
    private final CardView mCard;
    @NonNull
    private final RoundedImageView mAvatar;
    @NonNull
    private final TextView mMemTitle;
    @NonNull
    public final AppCompatButton mExchangeButton;
    @NonNull
    public final ImageView mFromLessonBadge;
    // variables
    @Nullable
    private LessonModel mLesson;
    // 0x1: the model itself, 0x2..0x20: its properties, 0x40: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects six views, and the casts fix their positions: 0 is the card, 1 the
     * badge, 2 the avatar, 3 the title, and 4 and 5 the leave and exchange buttons. A layout with
     * other types there throws a ClassCastException. The 1 given to super reserves the observed
     * slot that setLesson uses.
     */
    public ItemTeacherStudentLeaveBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mLeaveButton = (AppCompatButton) bindings[4];
        this.mLeaveButton.setTag(null);
        this.mCard = (CardView) bindings[0];
        this.mCard.setTag(null);
        this.mAvatar = (RoundedImageView) bindings[2];
        this.mAvatar.setTag(null);
        this.mMemTitle = (TextView) bindings[3];
        this.mMemTitle.setTag(null);
        this.mExchangeButton = (AppCompatButton) bindings[5];
        this.mExchangeButton.setTag(null);
        this.mFromLessonBadge = (ImageView) bindings[1];
        this.mFromLessonBadge.setTag(null);
        // invalidateAll sets only 0x40 and requests a rebind, so the first pass writes every view
        // even before a lesson is set. With no lesson the sign is null, so the leave button gets
        // its normal drawable.
        setRootTag(root);
        invalidateAll();
    }

    // Pushes the model's values into the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes that land mid-pass for the next
        // executeBindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quataro.jgb.bean.model.LessonModel lesson = mLesson;
        Drawable leaveButtonBackground = null;
        Drawable exchangeButtonBackground = null;
        boolean hasFromLesson = false;
        java.lang.String sign = null;
        java.lang.String toLesson = null;
        java.lang.String memTitle = null;
        boolean isLeaveSign = false;
        java.lang.String fromLesson = null;
        java.lang.String avatar = null;

        // 0x7f spans bits 0x1 to 0x40. Each inner mask is 0x40 plus 0x1 plus one property bit:
        // 0x43 for the badge, 0x45 the avatar, 0x49 the title, 0x51 the leave button and 0x61 the
        // exchange button.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {

                if (lesson != null) {
                    // read lesson.avatar
                    avatar = lesson.getAvatar();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                if (lesson != null) {
                    // read lesson.fromLesson
                    fromLesson = lesson.getFromLesson();
                }

                // read StringUtils.isNotEmpty(lesson.fromLesson)
                hasFromLesson = moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(fromLesson);
                if ((dirtyFlags & 0x43L) != 0) {
                    if (hasFromLesson) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                if (lesson != null) {
                    // read lesson.sign
                    sign = lesson.getSign();
                }

                // read ("4").equals(lesson.sign)
                isLeaveSign = LessonModel.LEAVE_CODE.equals(sign);
                if ((dirtyFlags & 0x51L) != 0) {
                    if (isLeaveSign) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read ("4").equals(lesson.sign) ? @drawable/ic_leave_leave_gray : @drawable/ic_leave_leave_normal
                leaveButtonBackground = isLeaveSign ? getDrawableFromResource(mLeaveButton, R.drawable.ic_leave_leave_gray) : getDrawableFromResource(mLeaveButton, R.drawable.ic_leave_leave_normal);
            }
            if ((dirtyFlags & 0x49L) != 0) {

                if (lesson != null) {
                    // read lesson.memTitle
                    memTitle = lesson.getMemTitle();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                if (lesson != null) {
                    // read lesson.toLesson
                    toLesson = lesson.getToLesson();
                }

                // read StringUtils.isNotEmpty(lesson.toLesson)
                boolean hasToLesson = moe.renbezo.baseutils.utils.StringUtils.isNotEmpty(toLesson);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (hasToLesson) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read StringUtils.isNotEmpty(lesson.toLesson) ? @drawable/ic_leave_exchange_courses_gray : @drawable/ic_leave_exchange_courses_normal
                exchangeButtonBackground = hasToLesson ? getDrawableFromResource(mExchangeButton, R.drawable.ic_leave_exchange_courses_gray) : getDrawableFromResource(mExchangeButton, R.drawable.ic_leave_exchange_courses_normal);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mLeaveButton, leaveButtonBackground);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            ImageUtils.loadAvatar(this.mAvatar, avatar, 1);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mMemTitle, memTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mExchangeButton, exchangeButtonBackground);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // GONE rather than INVISIBLE takes the badge out of the layout, so it keeps no empty
            // space.
            this.mFromLessonBadge.setVisibility((hasFromLesson) ? View.VISIBLE : View.GONE);
            // and the badge's word with it
            ((View) this.mFromLessonBadge.getParent()).setVisibility(this.mFromLessonBadge.getVisibility());
        }
    }

    /**
     * Overwrites any pending bits with 0x40, which every mask in executeBindings contains, then
     * schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit, whether set by a setter, a property change or
            // invalidateAll, remains unconsumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registering slot 0 before storing the field routes later property changes of the new lesson
     * to onFieldChange. Bit 0x1 then makes all five views reread.
     */
    public void setLesson(@Nullable LessonModel lesson) {
        updateRegistration(0, lesson);
        this.mLesson = lesson;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under variable id 70 to this binding's listeners before the rebind
        // is requested.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the lesson is set only through setLesson.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the lesson from setLesson, is observed; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeLesson((LessonModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property id.
    private boolean onChangeLesson(LessonModel Lesson, int fieldId) {
        // Id 0 marks the whole lesson. Ids 48, 10, 84, 123 and 152 set 0x2 to 0x20, feeding the
        // badge, avatar, title, leave-button and exchange-button masks in that order. Example: id
        // 123 sets 0x10, which only 0x51 contains, so only the leave button's background is
        // redone. Unmatched ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static ItemTeacherStudentLeaveBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The view must still carry this layout's tag. Any other tag, null included, throws a
        // RuntimeException naming what was found.
        if (!"layout/item_teacher_student_leave_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemTeacherStudentLeaveBinding(bindingComponent, view);
    }
}
