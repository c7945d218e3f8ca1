/*
 * Declares the view and presenter pair for reassigning a clue: the presenter loads teachers and
 * branches and performs a transfer, and the view shows both lists and reacts to a successful
 * transfer.
 */
package com.quataro.jgb.saler.clue_transfer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.BranchModel;
import com.quataro.jgb.bean.model.TeacherModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

class ClueTransferContract {
    interface ClueTransferView extends BaseView<ClueTransferPresenter> {
        void transferSuccess();

        /**
         * Null stands for a list that failed to load, because the presenter passes null after an
         * error.
         */
        void showTeachers(@Nullable List<TeacherModel> data);

        void showBranches(@Nullable List<BranchModel> data);
    }

    interface ClueTransferPresenter extends BasePresenter {
        void transferToTeacher(@NonNull String clueId, @NonNull TeacherModel teacherModel);

        void transferToBranch(@NonNull String clueId, @NonNull BranchModel branchModel);
    }
}
