/*
 * Fetches the teacher contract list for a date range and pushes the result into its view. The
 * constructor registers the presenter with the view through setPresenter, so the view holds it
 * even though the constructor's result is never stored. loadData shows a progress dialog, builds
 * the statue API from the shared Retrofit client, runs the response through preHandle, and on
 * success or error dismisses the dialog and calls showData.
 */
package com.quataro.jgb.statue.teacher.contract;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueContractListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class ContractPresenterImpl implements TeacherStatueContractContract.Presenter {
    @NonNull
    private TeacherStatueContractContract.View view;

    ContractPresenterImpl(@NonNull TeacherStatueContractContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        // Both paths end with showData. On error it receives null, so the view rebinds with no
        // data rather than keeping rows from an earlier load.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                .getTeacherContractList(startDate, endDate)
                .compose(RetrofitClient.<TeacherStatueContractListBean>preHandle())
                .subscribe(new Subscriber<TeacherStatueContractListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        view.showData(null);
                    }

                    @Override
                    public void onNext(TeacherStatueContractListBean data) {
                        onSuccess(data);
                    }

                    public void onSuccess(TeacherStatueContractListBean data) {
                        view.dismissProgressDialog();
                        view.showData(data.getData());
                    }
                });
    }
}
