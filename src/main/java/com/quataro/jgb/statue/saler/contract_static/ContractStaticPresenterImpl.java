/*
 * Loads contract statistics for a date range through the Retrofit contract API and passes the
 * result, or the failure, to the view. It registers itself with the view while being constructed
 * and keeps the first range for start. loadData can be called again with any range.
 */
package com.quataro.jgb.statue.saler.contract_static;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ContractStaticBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class ContractStaticPresenterImpl implements ContractStaticContract.ContractStaticPresenter {

    @NonNull
    private ContractStaticContract.ContractStaticView view;
    @Nullable
    private String startDate;
    @Nullable
    private String endDate;

    ContractStaticPresenterImpl(@NonNull ContractStaticContract.ContractStaticView contractStaticView,
                                @Nullable String startDate,
                                @Nullable String endDate) {
        this.view = contractStaticView;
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
        // The parameters shadow the fields, so this request uses only the dates passed in; only
        // start reads the stored ones.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.contract.class)
                .getStatic(startDate, endDate)
                .compose(RetrofitClient.<ContractStaticBean>preHandle())
                .subscribe(new Subscriber<ContractStaticBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the progress dialog is closed, and the view's list is cleared
                        // with null before the error is shown.
                        view.dismissProgressDialog();
                        view.showData(null);
                        view.showError(e);
                    }

                    @Override
                    public void onNext(ContractStaticBean contractStaticBean) {
                        // getData may be null, and showData then clears the list as on failure.
                        view.showData(contractStaticBean.getData());
                        view.dismissProgressDialog();
                    }
                });
    }
}
