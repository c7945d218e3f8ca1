/*
 * Loads and deletes one adviser's contracts through the contract Retrofit API. The constructor
 * registers itself with the view, so the view can call start right after creating it. start loads
 * with the dates given at construction, while loadData takes any range. Both requests go through
 * RetrofitClient.preHandle and report back to the view. A loaded list arrives through
 * showContracts, a failure through showContracts(null) and showError, and a deletion through
 * removeContract.
 */
package com.quataro.jgb.statue.saler.single_saler_static;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.ContractListBean;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

/**
 * 顾问-合同记录
 */

class SalerContractPresenterImpl implements SalerContractContract.SalerContractPresenter {

    @NonNull
    private SalerContractContract.SalerContractView view;
    /**
     * Dates from construction, read only by start; either may be null.
     */
    @Nullable
    private String start, end;
    /**
     * Sent with every list request; it is empty when the view had no adviser model.
     */
    @NonNull
    private String teacherId;

    SalerContractPresenterImpl(@NonNull SalerContractContract.SalerContractView view,
                               @Nullable String start,
                               @Nullable String end,
                               @NonNull String teacherId) {
        this.view = view;
        // Runs before the fields are assigned; the view only stores the reference, so nothing
        // reads the fields yet.
        this.view.setPresenter(this);
        this.start = start;
        this.end = end;
        this.teacherId = teacherId;
    }

    @Override
    public void start() {
        loadData(start, end);
    }

    @Override
    public void loadData(@Nullable String startDate, @Nullable String endDate) {
        RetrofitClient.getInstance()
            .retrofit
            .create(RetrofitApi.contract.class)
            .getSalerContractList(teacherId, startDate, endDate)
            .compose(RetrofitClient.<ContractListBean>preHandle())
            .subscribe(new Subscriber<ContractListBean>() {
                @Override
                public void onNext(final ContractListBean contractListBean) {
                    onData(contractListBean);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(final Throwable e) {
                    view.dismissProgressDialog();
                    // Null tells the view to clear the list before the error is shown.
                    view.showContracts(null);
                    view.showError(e);
                }

                // onData is a plain method of the anonymous subscriber, reached only from onNext.
                public void onData(final ContractListBean contractListBean) {
                    view.dismissProgressDialog();
                    view.showContracts(contractListBean.getData());
                }
            });
    }

    @Override
    public void deleteContract(@NonNull final ContractModel model) {
        // The dialog stays up until onResult or onError dismisses it.
        view.showProgressDialog();

        RetrofitClient.getInstance()
            .retrofit
            .create(RetrofitApi.contract.class)
            .deleteContract(model.getContractId())
            .compose(RetrofitClient.<BaseBean>preHandle())
            .subscribe(new Subscriber<BaseBean>() {
                @Override
                public void onNext(final BaseBean baseBean) {
                    onResult(baseBean);
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(final Throwable e) {
                    view.dismissProgressDialog();
                    view.showError(e);
                }

                public void onResult(final BaseBean baseBean) {
                    view.dismissProgressDialog();
                    // Removes the model captured from the call, not anything from the response, so
                    // the view drops the same instance it passed in.
                    view.removeContract(model);
                }
            });
    }
}
