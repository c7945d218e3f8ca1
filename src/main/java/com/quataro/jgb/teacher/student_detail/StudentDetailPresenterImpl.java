/*
 * Loads a student's data and changes their avatar over Retrofit, reporting every result to the
 * view. The constructor registers itself with the view through setPresenter, so the view gets its
 * presenter just by constructing this class. loadDetail starts two independent requests, one for
 * detail and one for transfer clues, whose results may arrive in either order; only the detail
 * request drives the progress dialog. uploadAvatar chains an image upload into the avatar change.
 */
package com.quataro.jgb.teacher.student_detail;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.ClueListBean;
import com.quataro.jgb.bean.TeacherStudentDetailBean;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.io.File;

import moe.renbezo.network.BaseBean;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

class StudentDetailPresenterImpl implements StudentDetailContract.StudentDetailPresenter {

    @NonNull
    private StudentDetailContract.StudentDetailView view;

    StudentDetailPresenterImpl(@NonNull StudentDetailContract.StudentDetailView view) {
        this.view = view;
        // The fragment relies on this call to fill its presenter field instead of keeping the
        // constructor's result.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDetail(@NonNull String studentId) {
        // Only the detail request dismisses this dialog, in both onNext and onError; the clue
        // request never touches it.
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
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
                        // Passing null lets the view clear its bound detail and revisit list after
                        // a failure.
                        view.showStudentDetail(null);
                    }

                    @Override
                    public void onNext(TeacherStudentDetailBean teacherStudentDetailBean) {
                        view.dismissProgressDialog();
                        view.showStudentDetail(teacherStudentDetailBean.getData());
                    }
                });

        RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
                .getTransferList("-1", "-1", studentId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<ClueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        // Null makes the view empty the clue list and show error text in place of
                        // the summary.
                        view.showClueList(null);
                    }

                    @Override
                    public void onNext(ClueListBean clueListBean) {
                        view.showClueList(clueListBean.getData());
                    }
                });
    }

    @Override
    public void uploadAvatar(@NonNull final String studentId, @NonNull final File file) {
        // The dialog stays open across both chained requests and closes on the final result or on
        // the first error from either one.
        view.showProgressDialog();
        // upload the image first, then point the student's avatar at the uploaded url
        RetrofitClient.uploadImage(file).compose(RetrofitClient.preHandle())
                .flatMap(new Func1<UpimgBean, Observable<BaseBean>>() {

                    @Override
                    public Observable<BaseBean> call(UpimgBean upimgBean) {
                        // Runs only after the upload emits; the URL in the upload response becomes
                        // the student's avatar, and a failure here reaches the same onError.
                        return RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
                                .changeStudentAvatar(studentId, upimgBean.getData().getUrl())
                                .compose(RetrofitClient.preHandle());
                    }
                })
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        // The view gets the local file that was uploaded, not the returned URL.
                        view.showAvatar(file);
                    }
                });
    }
}
