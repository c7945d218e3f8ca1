/*
 * Pairs the student detail screen with its presenter. The presenter loads a student's detail and
 * transfer clues and uploads a new avatar. The view receives the results, with null data meaning
 * that a load failed.
 */
package com.quataro.jgb.teacher.student_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.TeacherStudentDetailBean;

import java.io.File;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface StudentDetailContract {
    interface StudentDetailView extends BaseView<StudentDetailPresenter> {
        void showStudentDetail(@Nullable TeacherStudentDetailBean.TeacherStudentDetailData data);

        void showAvatar(@NonNull File file);

        void showClueList(@Nullable ClueListBean.ClueListData data);
    }

    interface StudentDetailPresenter extends BasePresenter {
        void loadDetail(@NonNull String studentId);

        void uploadAvatar(@NonNull String studentId, @NonNull File file);
    }
}
