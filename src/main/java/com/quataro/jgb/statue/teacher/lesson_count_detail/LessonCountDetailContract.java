/*
 * Defines the view and presenter sides of the paged lesson count detail screen. showData replaces
 * everything and takes null to clear it, while appendData adds a later page. fetchDetail requests
 * the next page for the given dates.
 */
package com.quataro.jgb.statue.teacher.lesson_count_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueLessonCountDetailListBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface LessonCountDetailContract {


    interface LessonCountDetailView extends BaseView<LessonCountDetailPresenter> {
        void showData(@Nullable TeacherStatueLessonCountDetailListBean.DataEntity data);

        void appendData(@NonNull TeacherStatueLessonCountDetailListBean.DataEntity data);
    }

    interface LessonCountDetailPresenter extends AdminPresenter {
        void fetchDetail(@Nullable String startDate,
                         @Nullable String endDate);
    }
}
