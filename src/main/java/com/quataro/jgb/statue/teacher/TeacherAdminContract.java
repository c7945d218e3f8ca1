/*
 * Pairs the teaching-affairs statistics presenter, which adds nothing to AdminPresenter, with a
 * view that shows one summary entity, or null after a failed load.
 */
package com.quataro.jgb.statue.teacher;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherAdminBean;
import com.quataro.jgb.statue.AdminPresenter;

import moe.renbezo.mvp_utils.BaseView;

/**
 * 教务统计 Contract
 */

interface TeacherAdminContract {

    interface TeacherAdminPresenter extends AdminPresenter {
    }

    interface TeacherAdminView extends BaseView<TeacherAdminPresenter> {
        void showTeacherAdmin(@Nullable TeacherAdminBean.DataEntity dataEntity);
    }
}
