/*
 * Pairs the presenter and view of the salesperson home screen: the presenter loads data and runs
 * clue searches, and the view shows the summary, the search results and the contract-check prompt.
 */
package com.quataro.jgb.saler.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.SalerMainBean;
import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface SalerMainContract {

    interface SalerMainPresenter extends BasePresenter {
        void searchClues(@NonNull String key);
    }

    interface SalerMainView extends BaseView<SalerMainPresenter> {
        void showSalerMain(@NonNull SalerMainBean data);

        void showClueList(@Nullable List<ClueInfoModel> clues);

        void setContractCheckVisible(boolean visible);
    }
}
