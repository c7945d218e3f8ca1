/*
 * Links the teacher main screen to its presenter. Search text goes in and a clue list, possibly
 * null, comes back. A change total drives a badge on a tab.
 */
package com.quataro.jgb.teacher.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TeacherMainContract {
    interface Presenter extends BasePresenter {
        void searchClues(@NonNull String searchText);

        void loadChangeTotal();
    }

    interface View extends BaseView<Presenter> {
        void showSearchResults(@Nullable List<ClueInfoModel> clues);

        /**
         * total is the parsed count; the view marks the tab only when it is above zero.
         */
        void showTabBadge(int total);
    }

}
