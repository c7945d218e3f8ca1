/*
 * Pairs the lesson count screen's view and presenter. The presenter is an AdminPresenter, and the
 * view's showData accepts null after a failed load.
 */
package com.quataro.jgb.statue.teacher.lesson_count;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueLessonCountBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

interface TeacherStatueLessonCountContract {
    interface View extends BaseView<Presenter> {
        void showData(@Nullable TeacherStatueLessonCountBean.DataEntity data);
    }

    interface Presenter extends AdminPresenter {
    }
}
