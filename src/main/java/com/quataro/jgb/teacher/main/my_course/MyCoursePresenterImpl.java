/*
 * Fetches the teacher main data on each start call and hands it to the view, with a progress
 * dialog shown around the request. The constructor registers itself with the view through
 * setPresenter, so constructing the object is enough to connect both sides. start can then be
 * called again for each refresh, and each call builds a new service and subscription.
 */
package com.quataro.jgb.teacher.main.my_course;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.TeacherMainBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class MyCoursePresenterImpl implements MyCourseContract.MyCoursePresenter {

    @NonNull
    private MyCourseContract.MyCourseView view;

    MyCoursePresenterImpl(@NonNull MyCourseContract.MyCourseView view) {
        this.view = view;
        // The view keeps this reference, so callers can construct the presenter and drop the
        // returned object.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Every showProgressDialog is matched by dismissProgressDialog, in either onError or
        // handleBean.
        view.showProgressDialog();

        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.main.class)
                .getTeacherMain()
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherMainBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Passing null still lets the view clear its bound statistics after an
                        // error.
                        view.showMainData(null);
                    }

                    @Override
                    public void onNext(TeacherMainBean bean) {
                        handleBean(bean);
                    }

                    // Dismisses the dialog before showing data. getData may return null, and
                    // showMainData handles that by clearing the binding and leaving the list
                    // untouched.
                    void handleBean(TeacherMainBean bean) {
                        view.dismissProgressDialog();

                        view.showMainData(bean.getData());
                    }
                });
    }
}
