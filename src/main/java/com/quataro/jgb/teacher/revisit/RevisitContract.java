/*
 * Declares the contract between the revisit screens and their presenter: the presenter loads by
 * date range, page and teacher, and the view receives a page of revisit records or a topic
 * summary, either possibly null.
 */
package com.quataro.jgb.teacher.revisit;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.bean.TeacherRevisitListBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface RevisitContract {
   interface RevisitPresenter extends BasePresenter {
       void load(@Nullable String startDate, @Nullable String endDate, @Nullable String nextPage, @Nullable String teacherId);
   }

   interface RevisitView extends BaseView<RevisitPresenter> {
        void showRevisitList(@Nullable TeacherRevisitListBean.TeacherRevisitListData data, boolean isFirst);
        void showTopics(@Nullable TeacherListTopicBean.DataEntity data);
   }
}
