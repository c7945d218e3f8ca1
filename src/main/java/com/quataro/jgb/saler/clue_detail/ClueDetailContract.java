/*
 * Pairs the clue detail screen's view and presenter: the presenter fetches a clue by id, with or
 * without a loading dialog, and the view renders the result, or null when the fetch fails.
 */
package com.quataro.jgb.saler.clue_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ClueDetailBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface ClueDetailContract {
    interface ClueDetailPresenter extends BasePresenter {
        void loadClueDetail(@NonNull String mid);

        void fetchClueDetail(@NonNull String mid, boolean showLoading);
    }

    interface ClueDetailView extends BaseView<ClueDetailPresenter> {
        void showClueDetail(@Nullable ClueDetailBean bean);
    }
}
