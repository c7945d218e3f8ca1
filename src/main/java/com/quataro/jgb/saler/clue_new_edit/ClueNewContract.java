/*
 * Pairs the clue form's view, which learns whether a save added or updated a clue, with its
 * presenter, which saves a ClueInfoModel.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.model.ClueInfoModel;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface ClueNewContract {
    interface ClueNewView extends BaseView<ClueNewPresenter> {
        void onSaveResult(boolean isAdd);
    }

    interface ClueNewPresenter extends BasePresenter {
        void save(@NonNull ClueInfoModel out);
    }
}
