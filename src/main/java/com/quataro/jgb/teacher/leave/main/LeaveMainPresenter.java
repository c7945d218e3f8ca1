/*
 * Loads the teacher's course list one page at a time, together with a change total, and passes
 * both to the list view. Each loadCourseList call starts two independent Retrofit requests: one
 * for the page of courses and one for the total. pendingPage tracks the page request, so repeated
 * load-more triggers for the same page are dropped until it answers. The progress dialog opened at
 * the start is dismissed by the total request, on success or on failure.
 */
package com.quataro.jgb.teacher.leave.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.TeacherLessonChangeTotalBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class LeaveMainPresenter implements LeaveMainContract.Presenter {

    @NonNull
    private LeaveMainContract.View view;
    /**
     * The page of the load-more request still awaiting its result, or null when none is pending.
     */
    @Nullable
    private String pendingPage;

    LeaveMainPresenter(@NonNull LeaveMainContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override public void start() {
        // Three nulls mean a first load with no date range, so the view replaces its list rather
        // than appending to it.
        loadCourseList(null, null, null);
    }

    @Override public void loadCourseList(@Nullable String startDate,
            @Nullable
            String endDate, @Nullable final String page) {
        // Binding the last row again while its page is on the way asks for nothing more.
        if (page != null && page.equals(pendingPage)) {
            return;
        }
        // Null for a first load, so a refresh is never blocked by the guard above, and it also
        // forgets any pending next page.
        pendingPage = page;
        view.showProgressDialog();
        RetrofitClient
                .getInstance()
                .retrofit.create(RetrofitApi.Lesson.class)
                .getCourseList("0", startDate, endDate, page)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<CourseListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingPage = null;
                        view.showError(e);
                        // On a first-load failure the view gets null, which empties the list and
                        // resets paging to "2".
                        if (page == null) {
                            view.showCourseList(null, page != null, "2");
                        }
                    }

                    @Override
                    public void onNext(CourseListBean courseListBean) {
                        pendingPage = null;
                        // page != null becomes the append flag: a first load with a null page
                        // replaces the list, and any later page is added to it. The server's next
                        // page value is passed through for the view to keep.
                        view.showCourseList(courseListBean.getData(), page !=
                                null, courseListBean.getData().getNextPage());
                    }
                });

        RetrofitClient
                .getInstance()
                .retrofit.create(RetrofitApi.Lesson.class)
                .getChangeTotal(null, null, "0")
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherLessonChangeTotalBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // In this class, these two callbacks are the only places the progress
                        // dialog is closed, so it stays up until the total answers, even if the
                        // course page has already arrived.
                        view.dismissProgressDialog();
                        view.showError(e);
                        view.showTotal(null);
                    }

                    @Override
                    public void onNext(TeacherLessonChangeTotalBean bean) {
                        view.dismissProgressDialog();
                        view.showTotal(bean.getData());
                    }
                });
    }
}
