/*
 * Fetches the teaching-affairs summary through the statue Retrofit API and hands it to the view.
 * Each load shows the progress dialog first and dismisses it on both the success path and the
 * error path. start loads with null start and end dates, so the first request carries no range.
 */
package com.quataro.jgb.statue.teacher;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherAdminBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

/**
 * 教务统计
 */

class TeacherAdminPresenterImpl implements TeacherAdminContract.TeacherAdminPresenter {

    @NonNull
    private TeacherAdminContract.TeacherAdminView view;

    TeacherAdminPresenterImpl(@NonNull TeacherAdminContract.TeacherAdminView view) {
        this.view = view;
        // Lets the view call start right after construction, because its presenter reference is
        // set here.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadData(null, null);
    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        RetrofitClient.getInstance()
            .retrofit
            .create(RetrofitApi.statue.class)
            .getTeacherAdmin(startDate, endDate)
            .compose(RetrofitClient.<TeacherAdminBean>preHandle())
            .subscribe(new Subscriber<TeacherAdminBean>() {
                @Override
                public void onNext(final TeacherAdminBean teacherAdminBean) {
                    onData(teacherAdminBean);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(final Throwable e) {
                    view.dismissProgressDialog();
                    view.showError(e);
                    // The error is shown first, then the summary is set to null.
                    view.showTeacherAdmin(null);
                }

                public void onData(final TeacherAdminBean teacherAdminBean) {
                    view.dismissProgressDialog();
                    // getData goes to the view unchanged; showTeacherAdmin accepts null.
                    view.showTeacherAdmin(teacherAdminBean.getData());
                }
            });
    }
}
