/*
 * Binds one teacher course card to a CourseModel. Nine text views show the course title, the count
 * of courses without comments, a signed/total count and four labelled details; two of them hold
 * fixed labels. setCourse, or a property change on the course, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings takes a snapshot of the bits and clears them, rebuilds only
 * the strings whose bits are set, and writes them out. bind checks the root's layout tag before it
 * constructs the binding.
 */
package com.quataro.jgb.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.quataro.jgb.bean.model.CourseModel;

public class TeacherCourseItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Observed through local field slot 0; when it is null, every computed text is built from null
     * values.
     */
    @Nullable
    private CourseModel course;
    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x200. The masks give each bit its
     * views: 0x1 is a new course (every data view), 0x2 is tvCourseName, 0x4 is tvCommentNot, 0x8
     * and 0x10 are tvSignCount, 0x20 is tvTime, 0x40 is tvTeam, 0x80 is tvRoom, 0x100 is
     * tvTeacher, and 0x200 is everything, including the two fixed labels.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView tvCourseName;
    @NonNull
    private final TextView tvNotCommented;
    @NonNull
    private final TextView tvCommentNot;
    @NonNull
    private final TextView tvNotCommentUnit;
    @NonNull
    private final TextView tvSignCount;
    @NonNull
    private final TextView tvTime;
    @NonNull
    private final TextView tvTeam;
    @NonNull
    private final TextView tvRoom;
    @NonNull
    private final TextView tvTeacher;

    public TeacherCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field; setCourse uses slot 0 for the course.
        super(bindingComponent, root, 1);

        // Ten views by binding index, with the root CardView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);

        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.tvCourseName = (TextView) bindings[1];
        this.tvCourseName.setTag(null);
        this.tvNotCommented = (TextView) bindings[2];
        this.tvNotCommented.setTag(null);
        this.tvCommentNot = (TextView) bindings[3];
        this.tvCommentNot.setTag(null);
        this.tvNotCommentUnit = (TextView) bindings[4];
        this.tvNotCommentUnit.setTag(null);
        this.tvSignCount = (TextView) bindings[5];
        this.tvSignCount.setTag(null);
        this.tvTime = (TextView) bindings[6];
        this.tvTime.setTag(null);
        this.tvTeam = (TextView) bindings[7];
        this.tvTeam.setTag(null);
        this.tvRoom = (TextView) bindings[8];
        this.tvRoom.setTag(null);
        this.tvTeacher = (TextView) bindings[9];
        this.tvTeacher.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 passes every mask and is also the only bit that writes the fixed labels,
                // so assigning it replaces any partial bits.
                mDirtyFlags = 0x200L;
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

    public void setCourse(@Nullable CourseModel Course) {
        // Registers the course in slot 0 so its property-change callbacks arrive at onFieldChange.
        updateRegistration(0, Course);
        this.course = Course;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that the variable changed, then schedules the rebind.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return updateFlags((CourseModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true so a rebind follows; an unknown id
     * returns false. Ids 125 and 132 set 0x8 and 0x10, and both lie inside mask 0x219, so either
     * one rebuilds the whole signed/total string.
     */
    private boolean updateFlags(CourseModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset share one lock, so changes that arrive during this pass set bits
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CourseKcTitle = null;
        java.lang.String CourseSignNumEmpTySlashCourseStuNum = null;
        CourseModel course = this.course;
        java.lang.String CourseCommentNot = null;
        java.lang.String CourseRoomTitleText = null;
        java.lang.String CourseTeacherTitleText = null;
        java.lang.String CourseTimeText = null;
        java.lang.String CourseTeamTitleText = null;
        java.lang.String CourseSignNum = null;
        java.lang.String CourseSignNumEmpTySlash = null;
        java.lang.String CourseStuNum = null;
        java.lang.String CourseTime = null;
        java.lang.String CourseTeamTitle = null;
        java.lang.String CourseTeacherTitle = null;
        java.lang.String CourseRoomTitle = null;

        // 0x3ff covers all ten bits; each inner block runs only for its own bit, 0x1 or 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {


                if ((dirtyFlags & 0x203L) != 0) {
                    if (course != null) {
                        // read course.kcTitle
                        CourseKcTitle = course.getKcTitle();
                    }
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (course != null) {
                        // read course.commentNot
                        CourseCommentNot = course.getCommentNot();
                    }
                }
                // Builds signNum, "/" and stuNum: "18" and "20" give "18/20". A null course
                // produces "null/null" through string concatenation.
                if ((dirtyFlags & 0x219L) != 0) {
                    if (course != null) {
                        // read course.signNum
                        CourseSignNum = course.getSignNum();
                    }
                        // read course.signNum + Emp_slash
                        CourseSignNumEmpTySlash = CourseSignNum + Emp_slash;
                    if (course != null) {
                        // read course.stuNum
                        CourseStuNum = course.getStuNum();
                    }
                        // read course.signNum + Emp_slash + course.stuNum
                        CourseSignNumEmpTySlashCourseStuNum = CourseSignNumEmpTySlash + CourseStuNum;
                }
                // Puts a fixed label before the value. A null time or a null course appends the
                // text null after the label, and the next three blocks do the same.
                if ((dirtyFlags & 0x221L) != 0) {
                    if (course != null) {
                        // read course.time
                        CourseTime = course.getTime();
                    }

                        // read "时间：" + course.time
                        CourseTimeText = "时间：" + CourseTime;
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (course != null) {
                        // read course.teamTitle
                        CourseTeamTitle = course.getTeamTitle();
                    }

                        // read "班级：" + course.teamTitle
                        CourseTeamTitleText = "班级：" + CourseTeamTitle;
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (course != null) {
                        // read course.roomTitle
                        CourseRoomTitle = course.getRoomTitle();
                    }

                        // read "教室：" + course.roomTitle
                        CourseRoomTitleText = "教室：" + CourseRoomTitle;
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (course != null) {
                        // read course.teacherTitle
                        CourseTeacherTitle = course.getTeacherTitle();
                    }

                        // read "老师：" + course.teacherTitle
                        CourseTeacherTitleText = "老师：" + CourseTeacherTitle;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x203L) != 0) {

            TextViewBindingAdapter.setText(this.tvCourseName, CourseKcTitle);
        }
        // These labels use no course data, so only the 0x200 bit from invalidateAll writes them. A
        // new course, which sets only 0x1, leaves them unchanged.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setText(this.tvNotCommented, "未课评 ");
            TextViewBindingAdapter.setText(this.tvNotCommentUnit, " 人");
        }
        if ((dirtyFlags & 0x205L) != 0) {

            TextViewBindingAdapter.setText(this.tvCommentNot, CourseCommentNot);
        }
        if ((dirtyFlags & 0x219L) != 0) {

            TextViewBindingAdapter.setText(this.tvSignCount, CourseSignNumEmpTySlashCourseStuNum);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, CourseTimeText);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            TextViewBindingAdapter.setText(this.tvTeam, CourseTeamTitleText);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            TextViewBindingAdapter.setText(this.tvRoom, CourseRoomTitleText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.tvTeacher, CourseTeacherTitleText);
        }
    }
    @NonNull
    public static TeacherCourseItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root that lacks this layout's tag by throwing a RuntimeException, so the wrong
        // views are never mapped.
        if (!"layout/item_teacher_course_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeacherCourseItemBinding(bindingComponent, view);
    }
    /**
     * Separator between the signed count and the total count in tvSignCount.
     */
    private static final java.lang.String Emp_slash = "/";
}
