/*
 * Loads the teacher list from the network on each start call and passes it to the view. The
 * constructor registers itself with the view. start shows a progress dialog and requests the list
 * through the Retrofit branch API. The response or the error then dismisses the dialog and calls
 * showTeachers.
 */
package com.quataro.jgb.teacher.teacher_list;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.TeacherListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TeacherListPresenterImpl implements TeacherListContract.TeacherListPresenter {
    @NonNull private TeacherListContract.TeacherListView view;

    TeacherListPresenterImpl(@NonNull TeacherListContract.TeacherListView v) {
        view = v;
        // Because it registers here, creating the presenter is the only step a view needs before
        // calling start.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.branch.class)
                .getTeacherList("2")
                .compose(RetrofitClient.<TeacherListBean>preHandle())
                .subscribe(new Subscriber<TeacherListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // After the error is shown, null is passed so the view's list is set to no
                        // data.
                        view.showTeachers(null);
                    }

                    @Override
                    public void onNext(TeacherListBean teacherListBean) {
                        handleResult(teacherListBean);
                    }

                    private void handleResult(TeacherListBean teacherListBean) {
                        view.dismissProgressDialog();
                        // Only the lists inside the response's data section reach the view.
                        view.showTeachers(teacherListBean.getData().getLists());
                    }
                });
    }
}
