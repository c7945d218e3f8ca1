/*
 * Loads a course's detail and lesson list from the lesson API, submits sign-in states, and reports
 * each outcome to the view. Both requests show a progress dialog first and dismiss it on success
 * or error. A failed load clears the list through showDetail(null). A failed sign-in only shows
 * the error and leaves the lesson unchanged.
 */
package com.quataro.jgb.teacher.course_detail;

import android.support.annotation.NonNull;

import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

class SignInPresenterImpl implements SignInContract.SignInPresenter {
    @NonNull
    private SignInContract.SignInView view;

    SignInPresenterImpl(@NonNull SignInContract.SignInView v) {
        view = v;
        // Registers with the view during construction, so the view's presenter is set once the
        // constructor returns.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadData(@NonNull String courseId) {
        view.showProgressDialog();
        // An analytics event is logged on every load, including refreshes.
        Analytics.logEvent("签到");
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .getCourseDetail(courseId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<CourseDetailBean>() {
                    @Override
                    public void onNext(CourseDetailBean courseDetailBean) {
                        handleData(courseDetailBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Clears the list on failure; the view keeps the previous course header.
                        view.showDetail(null);
                    }

                    private void handleData(CourseDetailBean courseDetailBean) {
                        view.dismissProgressDialog();
                        view.showDetail(courseDetailBean.getData());
                    }
                });
    }

    @Override
    public void signIn(@NonNull final String lessonId, @NonNull final String sign) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .sign(lessonId, sign, null)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResult(baseBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    // The response body is not inspected. Reaching onNext counts as success, and
                    // the view updates the lesson with the same id and sign that were sent.
                    private void handleResult(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        view.markSigned(lessonId, sign);
                    }
                });
    }
}
