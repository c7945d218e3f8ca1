/*
 * Pairs a presenter that fetches clue pages with a view that shows them. A load without a page
 * replaces the list, and a load with a page appends to it.
 */
package com.quataro.jgb.saler.clue_list;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

class ClueListContract {

    interface Presenter extends moe.renbezo.mvp_utils.BasePresenter {
        void loadClues(@Nullable String levelId, @Nullable String page);
    }

    interface View extends moe.renbezo.mvp_utils.BaseView<Presenter> {

        void showClueList(@Nullable ClueListBean.ClueListData clues);

        void showMoreClues(@Nullable List<ClueInfoModel> clues);
    }
}
