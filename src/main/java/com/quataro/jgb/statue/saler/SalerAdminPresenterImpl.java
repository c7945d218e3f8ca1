/*
 * Loads salesperson statistics for the view over the network and reports progress, errors and
 * results back to it. The constructor registers the instance as the view's presenter, so creating
 * it is enough to wire the pair. Every load shows the progress dialog first, and the dialog is
 * dismissed in onError and before data is shown.
 */
package com.quataro.jgb.statue.saler;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.SalerAdminBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class SalerAdminPresenterImpl implements SalerAdminContract.SalerAdminPresenter {

    @NonNull
    private SalerAdminContract.SalerAdminView view;

    SalerAdminPresenterImpl(@NonNull SalerAdminContract.SalerAdminView view) {
        this.view = view;

        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The initial load passes null for both dates.
        loadData(null, null);
    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        // A new API proxy is created for each load, and the response passes through
        // RetrofitClient.preHandle before reaching the subscriber.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.main.class)
                .salerAdminMain(startDate, endDate)
                .compose(RetrofitClient.<SalerAdminBean>preHandle())
                .subscribe(new Subscriber<SalerAdminBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(SalerAdminBean salerAdminBean) {
                        handleSuccess(salerAdminBean);
                    }

                    private void handleSuccess(SalerAdminBean salerAdminBean) {
                        // The progress dialog is dismissed before the data is bound.
                        view.dismissProgressDialog();
                        view.showSalerData(salerAdminBean);
                    }
                });
    }
}
