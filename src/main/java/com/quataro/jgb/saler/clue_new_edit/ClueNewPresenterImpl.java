/*
 * Validates a ClueInfoModel from the clue form and sends it to the server as a new clue or as an
 * update, reporting back through the view. save checks the fields in a fixed order and stops at
 * the first problem with a message. Otherwise memId chooses between createClue and updateClue.
 * Both requests show a progress dialog and dismiss it on success or error. On success they call
 * onSaveResult, with true for a create and false for an update.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

import rx.Subscriber;

class ClueNewPresenterImpl implements ClueNewContract.ClueNewPresenter {

    @NonNull
    private ClueNewContract.ClueNewView view;

    /**
     * Registers itself with the view during construction, so the view holds this presenter as soon
     * as it exists.
     */
    ClueNewPresenterImpl(@NonNull ClueNewContract.ClueNewView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // do nothing
    }

    @Override
    public void save(@NonNull final ClueInfoModel out) {
        // Checks run name, then phone, then promo; with both name and phone empty, only the name
        // prompt shows.
        if (!StringUtils.isNotEmpty(out.getName())) {
            view.showMessage("请输入姓名");
        } else if (!StringUtils.isNotEmpty(out.getPhone())) {
            view.showMessage("请输入联系方式");
        } else if (!StringUtils.isNotEmpty(out.getPromoId())) {
            view.showMessage("请选择渠道");
        } else{
            // A promo whose title lacks the referral marker resets the student introducer to an
            // empty model, so no earlier student ID is sent. A referral promo instead requires a
            // student introducer ID. The teacher introducer is left as it is in both cases.
            if (!out.getPromoTitle().contains("转介绍")) {
                out.setStudentIntroducer(new ClueInfoModel());
            } else if (!StringUtils.isNotEmpty(out.getIntroducerStudentID())) {
                view.showMessage("请选择介绍人");
                return;
            }

            // An empty memId, as on a model made fresh by newInstance, means the clue is new.
            if (!StringUtils.isNotEmpty(out.getMemId())) {
                createClue(out);
            } else {
                updateClue(out);
            }
        }
    }

    private void createClue(ClueInfoModel out) {
        view.showProgressDialog();
        // Arguments are positional and must match the order of addClue's parameters.
        RetrofitClient.getInstance().retrofit
                .create(RetrofitApi.clue.class)
                .addClue(
                        out.getPhone(),
                        out.getName(),
                        out.getPromoId(),
                        out.getLevelId(),
                        out.getScore(),
                        out.getParentName(),
                        out.getBirthday(),
                        out.getRemark(),
                        out.getIntroducerTeacherID(),
                        out.getIntroducerStudentID(),
                        out.getSecondPhone())
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress dialog shown at the start is dismissed here on error and in
                        // handleResult on success.
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    public void handleResult(BaseBean bean) {
                        view.dismissProgressDialog();
                        view.onSaveResult(true);
                    }
                });
    }

    private void updateClue(ClueInfoModel out) {
        view.showProgressDialog();
        // Same request as createClue, with memId passed first to identify the clue being updated.
        RetrofitClient.getInstance().retrofit
                .create(RetrofitApi.clue.class)
                .updateClue(
                        out.getMemId(),
                        out.getPhone(),
                        out.getName(),
                        out.getPromoId(),
                        out.getLevelId(),
                        out.getScore(),
                        out.getParentName(),
                        out.getBirthday(),
                        out.getRemark(),
                        out.getIntroducerTeacherID(),
                        out.getIntroducerStudentID(),
                        out.getSecondPhone())
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {
                        handleResult(bean);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    public void handleResult(BaseBean bean) {
                        view.dismissProgressDialog();
                        view.onSaveResult(false);
                    }
                });
    }

}
