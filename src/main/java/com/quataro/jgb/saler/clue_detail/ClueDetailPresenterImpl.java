/*
 * Fetches a clue's detail through the shared Retrofit client's clue API and hands the result to
 * its view. The constructor registers itself with the view, so creating an instance is enough to
 * wire the pair. loadClueDetail is simply fetchClueDetail with the loading dialog shown. The
 * stream goes through preHandle before subscription. Both success and error dismiss the dialog,
 * and error also reports the throwable and passes null so the view clears its topic list.
 */
package com.quataro.jgb.saler.clue_detail;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.ClueDetailBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;
import rx.observers.SafeSubscriber;

class ClueDetailPresenterImpl implements ClueDetailContract.ClueDetailPresenter {
    @NonNull
    private ClueDetailContract.ClueDetailView view;

    ClueDetailPresenterImpl(@NonNull ClueDetailContract.ClueDetailView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadClueDetail(@NonNull String mid) {
        fetchClueDetail(mid, true);
    }

    @Override
    public void fetchClueDetail(@NonNull String mid, boolean showLoading) {
        if (showLoading) {
            view.showProgressDialog();
        }

        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.clue.class)
                .getClueDetail(mid)
                .compose(RetrofitClient.<ClueDetailBean>preHandle())
                .subscribe(new SafeSubscriber<>(new Subscriber<ClueDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        view.showClueDetail(null);
                    }

                    @Override
                    public void onNext(ClueDetailBean clueDetail) {
                        view.dismissProgressDialog();
                        view.showClueDetail(clueDetail);
                    }
                }));
    }
}
