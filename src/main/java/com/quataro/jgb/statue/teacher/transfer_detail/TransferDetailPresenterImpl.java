/*
 * Fetches a teacher's transfer-detail list page by page from the statue API and routes each result
 * to the view. loadData resets to page 1 and delegates to loadDetails. loadDetails records the
 * page in flight in pendingPage, so a repeated request for the same later page is dropped. A
 * successful page 1 replaces the view's content, a later page is appended, and page then advances
 * by one.
 */
package com.quataro.jgb.statue.teacher.transfer_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherStatueTransferDetailListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class TransferDetailPresenterImpl implements TransferDetailContract.TransferDetailPresenter {

    private @NonNull TransferDetailContract.TransferDetailView view;
    private @NonNull String teacherId;

    /**
     * 1-based page to request next; set back to 1 by loadData.
     */
    private int page = 1;
    /**
     * The page of the fetch still awaiting a response, or 0 when none is pending.
     */
    private int pendingPage = 0;

    TransferDetailPresenterImpl(
            @NonNull TransferDetailContract.TransferDetailView view,
            @NonNull String teacherId
    ) {
        this.view = view;
        this.teacherId = teacherId;
        // Registers itself with the view during construction, so the view holds this presenter as
        // soon as the constructor returns.
        this.view.setPresenter(this);
    }

    @Override public void start() {

    }

    @Override public void loadData(@Nullable String start, @Nullable String end) {
        page = 1;
        loadDetails(start, end);
    }

    @Override public void loadDetails(@Nullable String start, @Nullable String end) {
        // Only pages after the first are de-duplicated. If page 2 is pending, another call for
        // page 2 returns here, while a page 1 request such as a refresh is always sent.
        if (page > 1 && page == pendingPage) {
            return;
        }
        pendingPage = page;
        // The dialog is shown for every page, including the loads triggered by scrolling.
        view.showProgressDialog();

        RetrofitClient.getInstance().retrofit.create(RetrofitApi.statue.class)
                .getTeacherTransferDetailList(
                        start, end, teacherId, String.valueOf(page)
                )
                .compose(RetrofitClient.<TeacherStatueTransferDetailListBean>preHandle())
                .subscribe(new Subscriber<TeacherStatueTransferDetailListBean>() {
                    @Override public void onNext(TeacherStatueTransferDetailListBean data) {
                        handleData(data);
                    }

                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        pendingPage = 0;
                        view.dismissProgressDialog();
                        view.showError(e);

                        // A failed first page clears the list. A failed later page keeps the
                        // rows, and the next request asks for that page again.
                        if (page == 1) {
                            view.showDetail(null);
                        }
                    }

                    private void handleData(TeacherStatueTransferDetailListBean data) {
                        pendingPage = 0;
                        view.dismissProgressDialog();

                        // page still holds the requested page here because it grows only after
                        // delivery. For example, the page 1 response calls showDetail and then
                        // page becomes 2.
                        if (page == 1) {
                            view.showDetail(data.getData());
                        } else {
                            view.appendDetail(data.getData());
                        }

                        // Advancing only after delivery means the next loadDetails asks for the
                        // page after the one just shown.
                        page++;
                    }
                });
    }
}
