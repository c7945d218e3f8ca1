/*
 * Fetches the summary for a date range from the Retrofit main API and hands it to the view. The
 * constructor registers itself through setPresenter. start requests with no dates, and the
 * fragment can call loadTransferClue again with its chosen dates. Each call shows a progress
 * dialog, which the response or the error dismisses before showTransferInfo runs.
 */
package com.quataro.jgb.teacher.transfer_clue;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherTransferMainBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TransferCluePresenterImpl implements TransferClueContract.TransferCluePresenter {
    @NonNull private TransferClueContract.TransferClueView view;

    TransferCluePresenterImpl(@NonNull TransferClueContract.TransferClueView v) {
        view = v;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Passes null for both dates, so the first request carries no range.
        loadTransferClue(null, null);
    }

    @Override
    public void loadTransferClue(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.main.class)
                .getTeacherTransferMain(startDate, endDate)
                .compose(RetrofitClient.<TeacherTransferMainBean>preHandle())
                .subscribe(new Subscriber<TeacherTransferMainBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Null makes the fragment clear its list, as its showTransferInfo does for
                        // null.
                        view.showTransferInfo(null);
                    }

                    @Override
                    public void onNext(TeacherTransferMainBean teacherTransferMain) {
                        handleResult(teacherTransferMain);
                    }

                    private void handleResult(TeacherTransferMainBean teacherTransferMain) {
                        view.dismissProgressDialog();
                        // The whole data section is passed, so the view can bind the summary and
                        // its list together.
                        view.showTransferInfo(teacherTransferMain.getData());
                    }
                });
    }
}
