/*
 * Fetches pages of the course list and the total lesson count over Retrofit, and pushes the
 * results into the CourseListView. start loads the first unfiltered page and the count, and later
 * calls to loadCourses come from the view with a date range and a page. pendingPage links the
 * request guard and the callbacks. It is set when a page request leaves and cleared when that
 * request's result or error arrives, so a second request for the same page in between is dropped.
 */
package com.quataro.jgb.teacher.course_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.TotalBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

/**
 * Course list presenter.
 */
class CourseListPresenterImpl implements CourseListContract.CourseListPresenter {
    @NonNull
    private CourseListContract.CourseListView view;
    /**
     * The page of the load-more request still awaiting its result, or null when none is pending.
     */
    @Nullable
    private String pendingPage;

    CourseListPresenterImpl(@NonNull CourseListContract.CourseListView view) {
        this.view = view;
        // Registers itself with the view, so constructing this object is enough for the view to
        // hold its presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Null dates and a null page ask for the first page without a date filter, which the
        // callbacks route to showCourses.
        loadCourses(null, null, null);
        loadTotalCount();
    }

    @Override
    public void loadCourses(@Nullable String dateStart, @Nullable String dateEnd, @Nullable final String page) {
        // Binding the last row again while its page is on the way asks for nothing more.
        if (page != null && page.equals(pendingPage)) {
            return;
        }
        // A null page also clears the guard, so a fresh load does not block later page requests,
        // and a request for a different page replaces the pending one.
        pendingPage = page;
        view.showProgressDialog();

        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .getCourseList("0", dateStart, dateEnd, page)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<CourseListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared before the view is told, so a retry of the same page is
                        // accepted.
                        pendingPage = null;
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Failures are routed by page exactly like successes. A first-page failure
                        // clears the list, and a later-page failure keeps it.
                        if (page == null) {
                            view.showCourses(null);
                        } else {
                            view.showMoreCourses(null);
                        }
                    }

                    @Override
                    public void onNext(CourseListBean courseListBean) {
                        onCourseListData(courseListBean);
                    }

                    public void onCourseListData(CourseListBean courseListBean) {
                        pendingPage = null;
                        view.dismissProgressDialog();

                        // no page means a fresh list, otherwise the next page is appended
                        if (page == null) {
                            view.showCourses(courseListBean.getData());
                        } else {
                            view.showMoreCourses(courseListBean.getData());
                        }

                    }
                });
    }

    private void loadTotalCount() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
                .getLessonCount(
                        null, null,
                        null,
                        "1",
                        "0",
                        null
                )
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TotalBean>() {
                    @Override
                    public void onNext(final TotalBean totalBean) {
                        onLessonCountData(totalBean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed count only reports the error, and showTotalCount is not called,
                        // so the count shown stays as it was.
                        view.showError(e);
                    }

                    public void onLessonCountData(TotalBean totalBean) {
                        view.showTotalCount(totalBean.getData().getTotal());
                    }
                });
    }
}
