/*
 * Binds one CourseModel to a card with two texts. The time line is built as dated, a space, then
 * time, and the title line as teamTitle(roomTitle). setCourse registers the course as observed
 * slot 0 and sets bit 0x1; property changes reach onChangeCourse, which maps ids to bits 0x2 to
 * 0x10, and invalidateAll sets 0x20. executeBindings snapshots and clears the bits under the lock,
 * then rebuilds and writes each text only when its mask overlaps the snapshot.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.bean.model.CourseModel;

public class ItemTeacherStudentLeaveMainListBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final CardView mCard;
    @NonNull
    private final TextView mTime;
    @NonNull
    private final TextView mTitle;
    // variables
    @Nullable
    private CourseModel mCourse;
    // 0x1: the model itself, 0x2..0x10: its properties, 0x20: rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Three views are collected and cast by position: the card at 0, the time at 1 and the title
     * at 2. The 1 given to super reserves the observed slot that setCourse uses, and invalidateAll
     * makes the first pass write both texts.
     */
    public ItemTeacherStudentLeaveMainListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mCard = (CardView) bindings[0];
        this.mCard.setTag(null);
        this.mTime = (TextView) bindings[1];
        this.mTime.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Pushes the model's values into the views whose dirty bits are set.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock leaves bits set by changes during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String teamTitleRoomTitle = null;
        com.quataro.jgb.bean.model.CourseModel course = mCourse;
        java.lang.String datedTime = null;
        java.lang.String roomTitle = null;
        java.lang.String teamTitle = null;
        java.lang.String time = null;

        // 0x3f spans every bit. 0x39 (0x20, 0x10, 0x8 and 0x1) drives the title, and 0x27 (0x20,
        // 0x4, 0x2 and 0x1) drives the time.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x39L) != 0) {

                // Both fields are read together, so a change to either property reloads both parts
                // of the title.
                if (course != null) {
                    // read course.roomTitle
                    roomTitle = course.getRoomTitle();
                    // read course.teamTitle
                    teamTitle = course.getTeamTitle();
                }


                // read (course.teamTitle) + ("(")
                teamTitleRoomTitle = teamTitle + "(";


                // read (((course.teamTitle) + ("(")) + (course.roomTitle))
                teamTitleRoomTitle = teamTitleRoomTitle + roomTitle;


                // read ((((course.teamTitle) + ("(")) + (course.roomTitle))) + (")")
                teamTitleRoomTitle = teamTitleRoomTitle + ")";
            }
            if ((dirtyFlags & 0x27L) != 0) {

                if (course != null) {
                    // read course.dated
                    datedTime = course.getDated();
                    // read course.time
                    time = course.getTime();
                }


                // read (course.dated) + (" ")
                datedTime = datedTime + " ";


                // read ((course.dated) + (" ")) + (course.time)
                datedTime = datedTime + time;
            }
        }
        // The writes reuse the read masks, so each text is written only with a string rebuilt in
        // this pass.
        if ((dirtyFlags & 0x27L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTime, datedTime);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, teamTitleRoomTitle);
        }
    }

    /**
     * Overwrites pending bits with 0x20, which both masks contain, and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 registration comes first so the new course's property changes reach onFieldChange.
     * Bit 0x1 makes both texts rebuild, and id 35 is then announced to this binding's listeners
     * before the rebind.
     */
    public void setCourse(@Nullable CourseModel course) {
        updateRegistration(0, course);
        this.mCourse = course;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the course is set only through setCourse.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCourse((CourseModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property id.
    private boolean onChangeCourse(CourseModel Course, int fieldId) {
        // Id 0 marks the whole course. Ids 39 and 143 set 0x2 and 0x4, both in the time mask, and
        // ids 140 and 115 set 0x8 and 0x10, both in the title mask. Other ids return false without
        // touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 143) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 115) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @NonNull
    public static ItemTeacherStudentLeaveMainListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The view must still carry this layout's tag; otherwise a RuntimeException names the tag
        // found.
        if (!"layout/item_teacher_student_leave_main_list_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemTeacherStudentLeaveMainListBinding(bindingComponent, view);
    }
}
