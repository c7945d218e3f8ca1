/*
 * Loads the uncommented lesson list page by page and passes each result to the view, with a
 * progress dialog around every request. pendingPage links loadLessons to its callbacks. It is set
 * when a request goes out and cleared on success or error, so a repeat request for the page in
 * flight is ignored. The constructor registers itself through setPresenter, and start does
 * nothing, so loading begins only with loadLessons.
 */
package com.quataro.jgb.teacher.no_comment_lesson_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.LessonListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class NoCommentLessonListPresenterImpl implements NoCommentLessonListContract.NoCommentLessonListPresenter {

    @NonNull
    private NoCommentLessonListContract.NoCommentLessonListView view;
    /**
     * The page of the load-more request still awaiting its result, or null when none is pending.
     */
    @Nullable
    private String pendingPage;

    NoCommentLessonListPresenterImpl(@NonNull NoCommentLessonListContract.NoCommentLessonListView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadLessons(@Nullable final String page) {
        // Binding the last row again while its page is on the way asks for nothing more.
        if (page != null && page.equals(pendingPage)) {
            return;
        }
        // A null page always passes the check above and clears pendingPage, so a refresh can go
        // out while a page is still in flight.
        pendingPage = page;
        view.showProgressDialog();

        RetrofitApi.Lesson lessonService = RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.Lesson.class);

        // The three nulls and the fixed "1" and "0" are sent the same way on every request; only
        // the page changes.
        lessonService.getLessonList(
                null, null, null,
                "1", "0", page
        )
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<LessonListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        pendingPage = null;
                        view.dismissProgressDialog();
                        view.showError(e);
                        // page != null marks a load-more, so a failed refresh empties the list
                        // while a failed page keeps it.
                        view.showLessons(null, page != null);
                    }

                    @Override
                    public void onNext(LessonListBean bean) {
                        handleBean(bean);
                    }

                    void handleBean(LessonListBean bean) {
                        pendingPage = null;
                        view.dismissProgressDialog();

                        view.showLessons(bean.getData(), page != null);
                    }
                });
    }
}
