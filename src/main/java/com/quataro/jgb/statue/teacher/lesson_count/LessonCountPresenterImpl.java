/*
 * Fetches the teacher lesson count list for a date range and delivers it to its view. Creating the
 * presenter registers it through view.setPresenter. loadData shows a progress dialog, calls
 * getTeacherLessonCountList on the statue API built from the shared Retrofit client, and applies
 * preHandle. In onNext it dismisses the dialog and shows the response's data; in onError it
 * dismisses the dialog, reports the error and calls showData with null.
 */
package com.quataro.jgb.statue.teacher.lesson_count;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueLessonCountBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class LessonCountPresenterImpl implements TeacherStatueLessonCountContract.Presenter {
    @NonNull
    private TeacherStatueLessonCountContract.View view;

    LessonCountPresenterImpl(@NonNull TeacherStatueLessonCountContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                .getTeacherLessonCountList(startDate, endDate)
                .compose(RetrofitClient.<TeacherStatueLessonCountBean>preHandle())
                .subscribe(new Subscriber<TeacherStatueLessonCountBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before the error is shown, and the showData call
                        // with null follows so the list and header are rebound without data.
                        view.dismissProgressDialog();
                        view.showError(e);

                        view.showData(null);
                    }

                    @Override
                    public void onNext(TeacherStatueLessonCountBean data) {
                        onSuccess(data);
                    }

                    public void onSuccess(TeacherStatueLessonCountBean data) {

                        view.dismissProgressDialog();
                        view.showData(data.getData());
                    }
                });
    }
}
