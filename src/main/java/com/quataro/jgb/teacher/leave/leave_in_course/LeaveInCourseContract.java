/*
 * Links the course-detail screen with its presenter. The presenter loads a course's lessons and
 * submits leave requests, then reports back through showCourseDetail (null on failure) and, after
 * a successful submit, through markLeaveSigned.
 */
package com.quataro.jgb.teacher.leave.leave_in_course;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseDetailBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface LeaveInCourseContract {

    interface View extends BaseView<Presenter> {
        void showCourseDetail(@Nullable CourseDetailBean.CourseDetailData
                detailBean);

        void markLeaveSigned(@NonNull String id, @Nullable String reason);
    }

    interface Presenter extends BasePresenter {
        void loadCourseDetail(@NonNull String calId);

        void submitLeave(@NonNull String lessonId, @Nullable String reason);
    }
}
