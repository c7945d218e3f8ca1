/*
 * Links the course-list screen with its presenter. loadCourseList fetches a page of courses,
 * optionally limited by dates. The view receives that page with an append flag and the next page
 * value, plus a separate total that is null on failure.
 */
package com.quataro.jgb.teacher.leave.main;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.TeacherLessonChangeTotalBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface LeaveMainContract {

    interface View extends BaseView<Presenter> {
        void showCourseList(@Nullable CourseListBean.DataEntity dataEntity,
                boolean isLoadingMore, @Nullable String nextPage);

        void showTotal(@Nullable TeacherLessonChangeTotalBean
                .TeacherLessonChangeTotalData data);
    }

    interface Presenter extends BasePresenter {
        void loadCourseList(@Nullable String startDate, @Nullable String
                endDate, @Nullable String page);
    }
}
