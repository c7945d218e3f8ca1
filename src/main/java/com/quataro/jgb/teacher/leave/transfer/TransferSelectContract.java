/*
 * Pairs the course-selection screen with its presenter. The view asks for a lesson's transferable
 * courses and for a transfer. The presenter answers through showTransferableList, where null means
 * the load failed, or through showTransferSuccess.
 */
package com.quataro.jgb.teacher.leave.transfer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherTransferableListBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TransferSelectContract {
    interface Presenter extends BasePresenter {
        void loadTransferableList(@NonNull String lessonId);

        /**
         * makeUpCId is the chosen course's calId, as the screen sends it.
         */
        void transferLesson(@NonNull String lessonId, @NonNull String makeUpCId);
    }

    interface View extends BaseView<Presenter> {
        void showTransferableList(@Nullable TeacherTransferableListBean.TeacherTransferableListData data);

        void showTransferSuccess();
    }
}
