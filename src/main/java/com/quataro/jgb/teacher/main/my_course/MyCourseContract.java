/*
 * Pairs the teacher main screen's presenter, which needs only the base start call, with a view
 * that receives the fetched main data.
 */
package com.quataro.jgb.teacher.main.my_course;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherMainBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface MyCourseContract {
    interface MyCoursePresenter extends BasePresenter {
    }

    interface MyCourseView extends BaseView<MyCoursePresenter> {

        /**
         * Called with null when the request fails, so implementations must accept a null argument.
         */
        void showMainData(@Nullable TeacherMainBean.TeacherMainData data);
    }
}
