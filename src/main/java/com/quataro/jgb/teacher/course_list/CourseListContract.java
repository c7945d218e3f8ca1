package com.quataro.jgb.teacher.course_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseListBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

/**
 * Contract for course list screen.
 */
interface CourseListContract {
    /**
     * Course list view.
     */
    interface CourseListView extends BaseView<CourseListPresenter> {
        /**
         * Show new course list.
         *
         * @param data List of courses
         */
        void showCourses(@Nullable CourseListBean.DataEntity data);

        /**
         * Show more course list.
         *
         * @param data list of courses
         */
        void showMoreCourses(@Nullable CourseListBean.DataEntity data);

        /**
         * show total count of course.
         *
         * @param total 总数
         */
        void showTotalCount(@NonNull String total);
    }

    /**
     * Course list presenter.
     */
    interface CourseListPresenter extends BasePresenter {
        /**
         * 加载课程列表
         *
         * @param dateStart  开始日期
         * @param dateEnd    结束日期
         * @param targetPage 页码
         */
        void loadCourses(@Nullable String dateStart, @Nullable String dateEnd, @Nullable String targetPage);
    }
}
