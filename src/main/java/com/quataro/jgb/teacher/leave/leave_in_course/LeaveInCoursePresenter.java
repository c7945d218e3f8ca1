/*
 * Fetches one course's detail and posts leave requests over Retrofit for the course-detail view,
 * then passes each result or error back to that view. Both requests go through
 * RetrofitClient.preHandle before subscribing. On success the view's progress dialog is dismissed
 * and the data or the signed lesson id is handed over; on failure the error is shown. The
 * constructor registers this object with the view, so the view has its presenter as soon as this
 * object exists.
 */
package com.quataro.jgb.teacher.leave.leave_in_course;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseDetailBean;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

import rx.Subscriber;

class LeaveInCoursePresenter implements LeaveInCourseContract.Presenter {

    @NonNull
    private LeaveInCourseContract.View view;

    LeaveInCoursePresenter(@NonNull LeaveInCourseContract.View view) {
        this.view = view;
        // The view receives its presenter through this call, and the fragment calls start on that
        // presenter right after construction.
        this.view.setPresenter(this);
    }

    @Override public void start() {

    }

    /**
     * Never opens the progress dialog itself, but dismisses it on either outcome. calId is the
     * course id that the fragment reads from its arguments.
     */
    @Override public void loadCourseDetail(@NonNull String calId) {
        RetrofitClient
                .getInstance()
                .retrofit
                .create(RetrofitApi.Lesson.class)
                .getCourseDetail(calId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<CourseDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Null makes the view clear both its bound detail and its lesson list.
                        view.showCourseDetail(null);
                    }

                    @Override
                    public void onNext(CourseDetailBean courseDetailBean) {
                        view.dismissProgressDialog();
                        view.showCourseDetail(courseDetailBean.getData());
                    }
                });
    }

    @Override public void submitLeave(@NonNull final String lessonId, @Nullable
            final String reason) {
        view.showProgressDialog();

        // The reason only chooses which analytics event is logged. It is passed to sign unchanged,
        // even when it is empty or null.
        if (StringUtils.isNotEmpty(reason)) {
            Analytics.logEvent("填写请假理由");
        } else {
            Analytics.logEvent("跳过请假理由填写");
        }
        // sign "4" marks the lesson as on leave
        RetrofitClient
                .getInstance()
                .retrofit
                .create(RetrofitApi.Lesson.class)
                .sign(lessonId, LessonModel.LEAVE_CODE, reason)
                .compose(RetrofitClient.preHandle())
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
                        // Reports the request's own arguments rather than server data, so the view
                        // updates its local row to match what was sent.
                        view.markLeaveSigned(lessonId, reason);
                    }
                });
    }
}
