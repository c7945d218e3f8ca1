/*
 * Fetches one page of clues for a level and routes the result to the view. A page argument means
 * append, and no page means replace. It keeps no state besides the view, so each call reports only
 * its own result.
 */
package com.quataro.jgb.saler.clue_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.baseutils.utils.StringUtils;

import rx.Subscriber;

/**
 * 线索列表Presenter
 */
class ClueListPresenter implements ClueListContract.Presenter {

    @NonNull
    private ClueListContract.View view;

    ClueListPresenter(@NonNull ClueListContract.View view) {
        this.view = view;
        // Registering here means creating the presenter is enough to connect both sides.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadClues(@Nullable final String levelId, @Nullable final String page) {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .getClueList("", levelId, page)
                .compose(RetrofitClient.<ClueListBean>preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either kind of request go to showClueList(null), which
                        // empties the list and zeroes the count even when only a later page
                        // failed.
                        view.showClueList(null);
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        onClueListLoaded((ClueListBean) o);
                    }

                    public void onClueListLoaded(ClueListBean clues) {
                        view.dismissProgressDialog();
                        // 带页码时为加载更多
                        if (StringUtils.isNotEmpty(page)) {
                            // reload passes null for page and onLoadMore passes a number string,
                            // so a refresh lands in showClueList with its total and page "2" lands
                            // in showMoreClues.
                            view.showMoreClues(clues.getData().getLists());
                        } else {
                            view.showClueList(clues.getData());
                        }
                    }
                });
    }
}
