/*
 * Fetches the teacher transfer list for a date range in one request and hands the result to the
 * view. loadData shows a progress dialog, and both outcomes dismiss it. Success passes the
 * response data to showData; failure reports the error and clears the view with null.
 */
package com.quataro.jgb.statue.teacher.transfer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueTransferListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TransferListPresenterImpl implements TransferListContract.TransferListPresenter {

    @NonNull
    private TransferListContract.TransferListView view;

    TransferListPresenterImpl(@NonNull TransferListContract.TransferListView view) {
        this.view = view;

        // The view receives its presenter reference from this call, so constructing the presenter
        // is enough to wire it up.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                .getTeacherTransferList(startDate, endDate)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherStatueTransferListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Sending null clears the rows of the previous range, so a failed reload
                        // does not leave old data on screen.
                        view.showData(null);
                    }

                    @Override
                    public void onNext(TeacherStatueTransferListBean bean) {
                        view.dismissProgressDialog();
                        view.showData(bean.getData());
                    }
                });
    }
}
