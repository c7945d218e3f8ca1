/*
 * Loads saler statistics for a date range and passes the result, or the failure, to the view. It
 * registers itself with the view while being constructed and keeps the first range for start.
 * Later calls to loadData may pass any range.
 */
package com.quataro.jgb.statue.saler.salers_static;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.SalerStaticBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class SalersStaticPresenterImpl implements SalersStaticContract.SalersStaticPresenter {

    @NonNull
    private SalersStaticContract.SalersStaticView view;
    @Nullable
    private String startDate;
    @Nullable
    private String endDate;

    SalersStaticPresenterImpl(@NonNull SalersStaticContract.SalersStaticView salersStaticView,
                              @Nullable String startDate,
                              @Nullable String endDate) {
        this.view = salersStaticView;
        this.view.setPresenter(this);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void start() {
        loadData(startDate, endDate);
    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        // The request goes through the tryLesson API interface. The parameters shadow the fields,
        // so only the dates passed in are sent.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.tryLesson.class)
                .getSalerStatic(startDate, endDate)
                .compose(RetrofitClient.<SalerStaticBean>preHandle())
                .subscribe(new Subscriber<SalerStaticBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress dialog is closed, and the list is cleared with
                        // null before the error is shown.
                        view.dismissProgressDialog();
                        view.showData(null);
                        view.showError(e);
                    }

                    @Override
                    public void onNext(SalerStaticBean salerStaticBean) {
                        // getData may be null, and showData then clears the list as on failure.
                        view.showData(salerStaticBean.getData());
                        view.dismissProgressDialog();
                    }
                });
    }
}
