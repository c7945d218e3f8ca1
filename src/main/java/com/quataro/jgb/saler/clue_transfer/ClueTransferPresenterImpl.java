/*
 * Connects the clue transfer view to the network API. start fetches teachers and branches in two
 * independent requests, each giving the view its list or, after an error, the error and then null.
 * Each transfer method shows a progress dialog and calls a clue endpoint with the clue id and the
 * chosen teacher's or branch's id. It then dismisses the dialog and reports either the error or
 * success. Every request goes through RetrofitClient.preHandle, and results go only to the view
 * given at construction.
 */
package com.quataro.jgb.saler.clue_transfer;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.BranchListBean;
import com.quataro.jgb.bean.TeacherListBean;
import com.quataro.jgb.bean.model.BranchModel;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

class ClueTransferPresenterImpl implements ClueTransferContract.ClueTransferPresenter {

    @NonNull
    private ClueTransferContract.ClueTransferView view;

    /**
     * Registers itself with the view at once, so the view can call start as soon as this
     * constructor returns.
     */
    ClueTransferPresenterImpl(@NonNull ClueTransferContract.ClueTransferView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadTeacherList();
        loadBranchList();
    }

    /**
     * The teachers come from the lists inside the response's data; on failure the view gets the
     * error, then null in place of a list.
     */
    public void loadTeacherList() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.branch.class).getTeacherList()
                .compose(RetrofitClient.preHandle()).subscribe(new Subscriber<TeacherListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                view.showTeachers(null);
            }

            @Override
            public void onNext(TeacherListBean teacherListBean) {
                view.showTeachers(teacherListBean.getData().getLists());
            }
        });
    }

    /**
     * Mirrors loadTeacherList for branches; the two requests are separate, so one list can fill
     * while the other fails.
     */
    public void loadBranchList() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.branch.class).getBranchList()
                .compose(RetrofitClient.preHandle()).subscribe(new Subscriber<BranchListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
                view.showBranches(null);
            }

            @Override
            public void onNext(BranchListBean branchListBean) {
                view.showBranches(branchListBean.getData().getLists());
            }
        });
    }

    @Override
    public void transferToTeacher(@NonNull String clueId, @NonNull TeacherModel teacherModel) {
        // Shown before the request; both onError and onNext dismiss it before reporting the
        // outcome.
        view.showProgressDialog();
        // The server gets the clue id and the teacher's id, not the whole model.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .transferClue(clueId, teacherModel.getTeacherId())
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
                        view.transferSuccess();

                    }
                });
    }

    @Override
    public void transferToBranch(@NonNull String clueId, @NonNull BranchModel branchModel) {
        view.showProgressDialog();
        // Other branches use a separate endpoint, which receives the branch id.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .transferToOtherBranch(clueId, branchModel.getBranchId())
                .compose(RetrofitClient.preHandle()).subscribe(new Subscriber<BaseBean>() {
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
                view.transferSuccess();

            }
        });
    }
}
