/*
 * Fetches the courses a lesson can be transferred to and submits a transfer, using the Lesson
 * service created from the shared Retrofit client. Each request shows a progress dialog first and
 * dismisses it on both success and error. Results go back to the view given to the constructor.
 * Both requests pass through RetrofitClient.preHandle before the subscriber receives anything.
 */
package com.quataro.jgb.teacher.leave.transfer;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.TeacherTransferableListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

class TransferSelectPresenterImpl implements TransferSelectContract.Presenter {
    @NonNull
    private TransferSelectContract.View view;

    TransferSelectPresenterImpl(@NonNull TransferSelectContract.View view) {
        this.view = view;
        // Registers with the view; the fragment only calls new and relies on this call to get its
        // presenter.
        this.view.setPresenter(this);
    }

    /**
     * Nothing happens at start; requests are made only when the view asks for them.
     */
    @Override
    public void start() {
    }

    @Override
    public void loadTransferableList(@NonNull String lessonId) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .getTransferableList(lessonId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Passing null makes the view clear both lists, so no old courses remain
                        // after a failed load.
                        view.showTransferableList(null);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so items arrive as Object and are cast to the
                        // bean this request returns.
                        handleTransferableList((TeacherTransferableListBean) o);
                    }

                    public void handleTransferableList(TeacherTransferableListBean bean) {
                        view.dismissProgressDialog();
                        // Whatever getData returns goes to the view, which empties both lists when
                        // it is null.
                        view.showTransferableList(bean.getData());
                    }
                });
    }

    @Override
    public void transferLesson(@NonNull String lessonId, @NonNull String makeUpCId) {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .transferLesson(lessonId, makeUpCId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        // There is no success call on error, so the screen stays open with its
                        // selection kept for another try.
                        view.showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleTransferResult((BaseBean) o);
                    }

                    public void handleTransferResult(BaseBean bean) {
                        view.dismissProgressDialog();
                        // The body is not inspected; any item that reaches onNext counts as a
                        // successful transfer.
                        view.showTransferSuccess();
                    }
                });
    }
}
