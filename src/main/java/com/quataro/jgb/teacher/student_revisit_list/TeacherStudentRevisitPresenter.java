/*
 * Loads revisit records by fetching the full student detail through the shared Retrofit client and
 * passing only its topic lists to the view. Construction registers the presenter with its view.
 * Each loadRevisits shows a progress dialog and sends getStudentDetail through
 * RetrofitClient.preHandle. Success and error both dismiss the dialog and then call
 * showRevisitList.
 */
package com.quataro.jgb.teacher.student_revisit_list;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.TeacherStudentDetailBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TeacherStudentRevisitPresenter implements TeacherStudentRevisitContract.Presenter {
    @NonNull
    private TeacherStudentRevisitContract.View view;

    TeacherStudentRevisitPresenter(@NonNull TeacherStudentRevisitContract.View view) {
        this.view = view;
        // The view gets its presenter here, so a view only needs to construct this object.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadRevisits(@NonNull String studentId) {
        // The dialog is dismissed in onNext and onError, each before the list is handed over.
        view.showProgressDialog();

        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.student.class)
                .getStudentDetail(studentId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherStudentDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Sending null after the error makes the view clear the rows shown before.
                        view.showRevisitList(null);
                    }

                    @Override
                    public void onNext(TeacherStudentDetailBean teacherStudentDetailBean) {
                        view.dismissProgressDialog();
                        // The detail response is shared with the student detail request; only its
                        // topic lists are used here, as the revisit records.
                        view.showRevisitList(teacherStudentDetailBean.getData().getTopicLists());
                    }
                });
    }
}
