/*
 * Pairs the student-list presenter and view: the view asks for students by a teacher id that may
 * be null, and the presenter returns a list payload or null.
 */
package com.quataro.jgb.teacher.student_list;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStudentListBean;

interface TeacherStudentListContract {
    interface Presenter extends moe.renbezo.mvp_utils.BasePresenter {
        void loadStudents(@Nullable String teacherId);
    }

    interface View extends moe.renbezo.mvp_utils.BaseView<Presenter> {
        void showStudents(@Nullable TeacherStudentListBean.TeacherStudentListData listBean);
    }
}
