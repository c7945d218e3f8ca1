/*
 * Binds a fragment layout to a CourseModel and a LessonModel, writing one lesson title and two
 * texts built from several course properties. Both models are registered as local observables 0
 * and 1. A property change therefore arrives in onFieldChange, where onChangeCourse or
 * onChangeLesson sets that property's bit in the shared dirtyFlags mask. executeBindings then
 * takes and clears the mask, recomputes only the strings whose bits are set, and writes each one
 * to its text view. The two recycler views are exposed for other code to fill.
 */
package com.quataro.jgb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.bean.model.LessonModel;

public class TeacherTransferSelectBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two recycler views are found by id into slots 4 and 5 and carry no bound values.
        sViewsWithIds.put(com.quataro.jgb.R.id.recommend_recycler_view, 4);
        sViewsWithIds.put(com.quataro.jgb.R.id.other_recycler_view, 5);
    }

    /**
     * Bits: 0x1 means the course was replaced or all its properties changed, and 0x2 means the
     * same for the lesson. 0x4 to 0x40 stand for course property ids 140, 64, 39, 143 and 139,
     * 0x80 for lesson property 84, and 0x100 for full invalidation. Starting at -1 sets every bit
     * for the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.TextView memTitleText;
    @NonNull
    private final android.widget.TextView kcTitleText;
    @NonNull
    private final android.widget.TextView dateTimeText;
    @NonNull
    public final android.support.v7.widget.RecyclerView otherRecyclerView;
    @NonNull
    public final android.support.v7.widget.RecyclerView recommendRecyclerView;

    @Nullable
    private CourseModel course;
    @Nullable
    private LessonModel lesson;

    public TeacherTransferSelectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two local observable slots, one per model.
        super(bindingComponent, root, 2);
        // Slots 0 to 3 are tagged views and 4 to 5 are id-only views, six in all.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.memTitleText = (android.widget.TextView) bindings[1];
        this.memTitleText.setTag(null);
        this.kcTitleText = (android.widget.TextView) bindings[2];
        this.kcTitleText.setTag(null);
        this.dateTimeText = (android.widget.TextView) bindings[3];
        this.dateTimeText.setTag(null);
        this.otherRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recommendRecyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x100, which every mask in executeBindings includes.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setCourse(@Nullable CourseModel Course) {
        // Moves observation from the previous course to the new one in slot 0, so only the current
        // course reports property changes.
        updateRegistration(0, Course);
        this.course = Course;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setLesson(@Nullable LessonModel Lesson) {
        // Does the same for the lesson in slot 1.
        updateRegistration(1, Lesson);
        this.lesson = Lesson;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 is the course and 1 the lesson; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCourse((CourseModel) object, fieldId);
            case 1 :
                return onChangeLesson((LessonModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id to its dirty flag; 0 stands for all properties
    private boolean onChangeCourse(CourseModel Course, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        // A property id not listed above returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeLesson(LessonModel Lesson, int fieldId) {
        // Lesson id 0 means all properties and sets the same bit as replacing the lesson. Id 84
        // sets 0x80, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so bits set during this pass start a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String courseDated = null;
        com.quataro.jgb.bean.model.LessonModel lesson = this.lesson;
        java.lang.String courseTime = null;
        com.quataro.jgb.bean.model.CourseModel course = this.course;
        java.lang.String courseTeacherTitle = null;
        java.lang.String lessonMemTitle = null;
        java.lang.String courseTeamTitle = null;
        java.lang.String courseAndCourseTeamTitleCourseKcTitle = null;
        java.lang.String courseKcTitle = null;
        java.lang.String courseDatedCourseTimeCourseTeacherTitle = null;

        // 0x17d is the union of the two course masks below, so the course is read only when some
        // course-derived text is stale.
        if ((dirtyFlags & 0x17dL) != 0) {


            // 0x171 means full refresh, course replaced, or course ids 39, 143 or 139; these bits
            // drive the date-time text.
            if ((dirtyFlags & 0x171L) != 0) {

                    // With a null course the three parts stay null, and string concatenation turns
                    // each into the word null, giving "null null null".
                    if (course != null) {
                        // read course.time
                        courseTime = course.getTime();
                        // read course.teacherTitle
                        courseTeacherTitle = course.getTeacherTitle();
                        // read course.dated
                        courseDated = course.getDated();
                    }


                    // read (course.dated) + (" ")
                    courseDatedCourseTimeCourseTeacherTitle = courseDated + " ";

                    // read ((course.dated) + (" ")) + (course.time)
                    courseDatedCourseTimeCourseTeacherTitle = courseDatedCourseTimeCourseTeacherTitle + courseTime;

                    // read (((course.dated) + (" ")) + (course.time)) + (" ")
                    courseDatedCourseTimeCourseTeacherTitle = courseDatedCourseTimeCourseTeacherTitle + " ";

                    // read ((((course.dated) + (" ")) + (course.time)) + (" ")) + (course.teacherTitle)
                    courseDatedCourseTimeCourseTeacherTitle = courseDatedCourseTimeCourseTeacherTitle + courseTeacherTitle;
            }
            // 0x10d means full refresh, course replaced, or course ids 140 or 64; these bits drive
            // the title text.
            if ((dirtyFlags & 0x10dL) != 0) {

                    if (course != null) {
                        // read course.kcTitle
                        courseKcTitle = course.getKcTitle();
                        // read course.teamTitle
                        courseTeamTitle = course.getTeamTitle();
                    }


                    // read (course.teamTitle) + ("(")
                    courseAndCourseTeamTitleCourseKcTitle = courseTeamTitle + "(";

                    // read ((course.teamTitle) + ("(")) + (course.kcTitle)
                    courseAndCourseTeamTitleCourseKcTitle = courseAndCourseTeamTitleCourseKcTitle + courseKcTitle;

                    // read (((course.teamTitle) + ("(")) + (course.kcTitle)) + (")")
                    courseAndCourseTeamTitleCourseKcTitle = courseAndCourseTeamTitleCourseKcTitle + ")";
            }
        }

        // 0x182 means full refresh, lesson replaced or lesson id 84; a null lesson leaves the
        // title null.
        if ((dirtyFlags & 0x182L) != 0) {

                if (lesson != null) {
                    // read lesson.memTitle
                    lessonMemTitle = lesson.getMemTitle();
                }
        }
        // Each view is written only under the same mask used to compute its string, so a string
        // left null by a skipped block is never written. Example: a change to course id 140 alone
        // gives 0x4. Then 0x4 & 0x182 and 0x4 & 0x171 are zero while 0x4 & 0x10d is 0x4, so only
        // the title text is rewritten.
        if ((dirtyFlags & 0x182L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memTitleText, lessonMemTitle);
        }
        if ((dirtyFlags & 0x10dL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kcTitleText, courseAndCourseTeamTitleCourseKcTitle);
        }
        if ((dirtyFlags & 0x171L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTimeText, courseDatedCourseTimeCourseTeacherTitle);
        }
    }
    @NonNull
    public static TeacherTransferSelectBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown.
        if (!"layout/fragment_teacher_transfer_select_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new TeacherTransferSelectBinding(bindingComponent, view);
    }
}
