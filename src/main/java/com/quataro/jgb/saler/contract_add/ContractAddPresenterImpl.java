/*
 * Sends a new contract for a clue to the server and reports the result back to the view. submit
 * logs an analytics event, shows the progress dialog, and posts clueId, amount and code. On
 * success it dismisses the dialog and calls onContractAdded; on error it dismisses the dialog and
 * shows the error. The constructor registers this presenter with the view, so creating the
 * presenter is all the view has to do.
 */
package com.quataro.jgb.saler.contract_add;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

/**
 * 添加合同
 */

class ContractAddPresenterImpl implements ContractAddContract.ContractAddPresenter {

    /**
     * Fixed at construction; every callback from the request goes to this view.
     */
    @NonNull
    private final ContractAddContract.ContractAddView view;


    ContractAddPresenterImpl(@NonNull ContractAddContract.ContractAddView view) {
        this.view = view;
        // Registering here means the view's presenter field is already set when the constructor
        // returns.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void submit(@NonNull String clueId, @Nullable String amount, @Nullable String code) {
        Analytics.logEvent("添加合同金额");
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.contract.class)
                .addContract(clueId, amount, code)
                .compose(RetrofitClient.<BaseBean>preHandle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // preHandle is typed to BaseBean, so the emitted item is cast back to it;
                        // onSubmitted does not read its contents.
                        onSubmitted((BaseBean) o);
                    }

                    void onSubmitted(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        view.onContractAdded();
                    }
                });
    }
}
