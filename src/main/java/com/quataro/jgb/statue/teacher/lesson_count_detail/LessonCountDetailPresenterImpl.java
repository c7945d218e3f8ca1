/*
 * Loads the lesson count detail for one teacher page by page and pushes each result to the view.
 * loadData restarts at page 1 and fetches. fetchDetail requests the current page, sends page 1 to
 * showData and later pages to appendData, then advances the page. pendingPage holds the page in
 * flight, so repeated load-more calls for the same later page collapse into one request.
 */
package com.quataro.jgb.statue.teacher.lesson_count_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueLessonCountDetailListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class LessonCountDetailPresenterImpl implements LessonCountDetailContract.LessonCountDetailPresenter {

    /**
     * Next page to request; it advances only after a successful response.
     */
    private int page = 1;
    /**
     * The page of the fetch still awaiting a response, or 0 when none is pending.
     */
    private int pendingPage = 0;
    @NonNull
    private LessonCountDetailContract.LessonCountDetailView view;
    @NonNull
    private String teacherId;

    LessonCountDetailPresenterImpl(@NonNull LessonCountDetailContract.LessonCountDetailView view,
                                   @NonNull String teacherId) {
        this.view = view;
        this.teacherId = teacherId;

        // Registering with the view here is how the view gets its presenter reference, so the view
        // must accept it during this constructor.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        page = 1;
        fetchDetail(startDate, endDate);
    }

    @Override
    public void fetchDetail(@Nullable String startDate, @Nullable String endDate) {
        // Example: after page 1 succeeds, page is 2, and the first load-more sets pendingPage to
        // 2; a second call before the response returns here. Page 1 is never blocked, so a refresh
        // always sends a request.
        if (page > 1 && page == pendingPage) {
            return;
        }
        pendingPage = page;
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                .getTeacherLessonCountDetailList(
                        startDate,
                        endDate,
                        teacherId,
                        String.valueOf(page))
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherStatueLessonCountDetailListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingPage = 0;
                        view.dismissProgressDialog();
                        view.showError(e);
                        // A failed first page clears the view. A failed later page keeps the rows,
                        // and the next fetch asks for that page again.
                        if (page == 1) {
                            view.showData(null);
                        }
                    }

                    @Override
                    public void onNext(TeacherStatueLessonCountDetailListBean bean) {
                        pendingPage = 0;
                        view.dismissProgressDialog();
                        // page is read when the response arrives, not when the request was made.
                        if (page == 1) {
                            view.showData(bean.getData());
                        } else {
                            view.appendData(bean.getData());
                        }
                        page++;
                    }
                });
    }
}
