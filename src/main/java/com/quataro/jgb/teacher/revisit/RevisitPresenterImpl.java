/*
 * Loads revisit data for a view and hands the results back through the contract. The mode fixed at
 * construction picks one of two remote calls: a topic summary per teacher by date range, or a
 * paged list of revisit records. Each load shows a progress dialog, which both success and failure
 * dismiss. A null page means a first load, and the list callbacks pass that to the view so it can
 * replace or append rows. pendingPage drops repeated requests for a page that is already in
 * flight.
 */
package com.quataro.jgb.teacher.revisit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.bean.TeacherRevisitListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class RevisitPresenterImpl implements RevisitContract.RevisitPresenter {
    @NonNull
    private RevisitContract.RevisitView view;

    private boolean isTopicMode;
    /**
     * The page of the load-more request still awaiting its result, or null when none is pending.
     */
    @Nullable
    private String pendingPage;

    RevisitPresenterImpl(@NonNull RevisitContract.RevisitView view, boolean isTopicMode) {
        this.view = view;
        this.isTopicMode = isTopicMode;
        // Registers itself with the view, so the view's presenter is set even before the caller
        // assigns it.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void load(@Nullable String startDate, @Nullable String endDate, @Nullable final String nextPage, @Nullable String teacherId) {
        // Binding the last row again while its page is on the way asks for nothing more.
        if (nextPage != null && nextPage.equals(pendingPage)) {
            return;
        }
        // Set before the request, so a second load-more for the same page that arrives while this
        // one is in flight returns early. A null page always passes the check, so a refresh is
        // never dropped.
        pendingPage = nextPage;
        view.showProgressDialog();

        if (isTopicMode) {
            RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                    .getTeacherListWithTopic(startDate, endDate)
                    .compose(RetrofitClient.preHandle())
                    .subscribe(new Subscriber<TeacherListTopicBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            view.dismissProgressDialog();
                            view.showError(e);
                            view.showTopics(null);
                        }

                        @Override
                        public void onNext(TeacherListTopicBean bean) {
                            view.dismissProgressDialog();
                            view.showTopics(bean.getData());
                        }
                    });
        } else {
            RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
                    .getRevisitList(teacherId, "-1", "-1",
                            startDate, endDate, nextPage)
                    .compose(RetrofitClient.preHandle())
                    .subscribe(new Subscriber<TeacherRevisitListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Cleared on failure as well, so the next load-more can ask for the
                            // same page again.
                            pendingPage = null;
                            view.dismissProgressDialog();
                            view.showError(e);
                            // The captured nextPage tells the view whether this was a first load;
                            // after a failed first load the null data empties the list.
                            view.showRevisitList(null, nextPage == null);
                        }

                        @Override
                        public void onNext(TeacherRevisitListBean revisitListBean) {
                            pendingPage = null;
                            view.dismissProgressDialog();
                            view.showRevisitList(revisitListBean.getData(), nextPage == null);
                        }
                    });
        }
    }
}
