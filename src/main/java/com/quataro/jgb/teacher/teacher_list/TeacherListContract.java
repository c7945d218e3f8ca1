/*
 * Pairs a presenter that adds nothing to BasePresenter with a view that shows a list of teachers,
 * which may be null.
 */
package com.quataro.jgb.teacher.teacher_list;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.TeacherModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TeacherListContract {
    interface TeacherListPresenter extends BasePresenter {
    }

    interface TeacherListView extends BaseView<TeacherListPresenter> {
        void showTeachers(@Nullable List<TeacherModel> teachers);
    }
}
