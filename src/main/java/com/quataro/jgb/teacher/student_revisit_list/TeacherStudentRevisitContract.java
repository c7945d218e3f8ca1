/*
 * Pairs the revisit presenter and view: the presenter loads revisits by a non-null student id and
 * delivers a list of models, or null, to showRevisitList.
 */
package com.quataro.jgb.teacher.student_revisit_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;

import java.util.List;

interface TeacherStudentRevisitContract {
    interface Presenter extends moe.renbezo.mvp_utils.BasePresenter {
        void loadRevisits(@NonNull String studentId);
    }

    interface View extends moe.renbezo.mvp_utils.BaseView<Presenter> {
        void showRevisitList(@Nullable List<TeacherStudentRevisitModel> list);
    }
}
