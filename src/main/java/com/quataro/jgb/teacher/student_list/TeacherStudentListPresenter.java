/*
 * Fetches a teacher's students through the shared Retrofit client and pushes the outcome to the
 * view. Construction registers the presenter with its view. Each loadStudents shows a progress
 * dialog and sends getStudentList through RetrofitClient.preHandle. Success and error both dismiss
 * the dialog and then call showStudents.
 */
package com.quataro.jgb.teacher.student_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStudentListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TeacherStudentListPresenter implements TeacherStudentListContract.Presenter {

    @NonNull
    private TeacherStudentListContract.View view;

    TeacherStudentListPresenter(@NonNull TeacherStudentListContract.View view) {
        this.view = view;
        // The view gets its presenter here, so a view only needs to construct this object.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadStudents(@Nullable String teacherId) {

        // The dialog is dismissed in both onNext and onError, each before the view is updated.
        view.showProgressDialog();

        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.student.class)
                .getStudentList(teacherId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherStudentListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Sending null after the error makes the view clear its list and bound
                        // payload.
                        view.showStudents(null);
                    }

                    @Override
                    public void onNext(TeacherStudentListBean teacherStudentListBean) {
                        view.dismissProgressDialog();
                        // getData may be null; showStudents accepts null.
                        view.showStudents(teacherStudentListBean.getData());
                    }
                });
    }
}
