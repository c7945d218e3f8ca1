/*
 * Loads the salesperson home data and runs clue searches for SalerMainView, reporting results back
 * through the view's methods. The constructor registers itself with the view. start sends two
 * independent requests, one for the summary and one for the contract-check list. searchClues keeps
 * a single search in flight by cancelling the previous subscription.
 */
package com.quataro.jgb.saler.main;

import android.support.annotation.NonNull;

import com.quataro.jgb.SearchBean;
import com.quataro.jgb.bean.ContractCheckListBean;
import com.quataro.jgb.bean.SalerMainBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;
import rx.Subscription;

class SalerMainPresenterImpl implements SalerMainContract.SalerMainPresenter {

    @NonNull
    private SalerMainContract.SalerMainView view;

    private Subscription searchSubscription;

    SalerMainPresenterImpl(@NonNull SalerMainContract.SalerMainView view) {
        this.view = view;
        // This hands the view its presenter; SalerMainFragment relies on it having happened before
        // it calls start.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The progress dialog belongs only to the summary request and closes in that request's
        // onError or onNext, whichever comes.
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.main.class)
                .getSalerMain()
                .compose(RetrofitClient.<SalerMainBean>preHandle())
                .subscribe(new Subscriber<SalerMainBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(SalerMainBean salerMainBean) {
                        view.dismissProgressDialog();
                        view.showSalerMain(salerMainBean);
                    }
                });


        // The contract-check request runs alongside the summary and only decides whether the
        // prompt is shown; its errors are ignored, leaving the prompt as it was.
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.contract.class)
                .getContractCheckList()
                .compose(RetrofitClient.<ContractCheckListBean>preHandle())
                .subscribe(new Subscriber<ContractCheckListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ContractCheckListBean contractCheckListBean) {
                        // A list of three groups shows the prompt; an empty list hides it.
                        view.setContractCheckVisible(contractCheckListBean.getData().getLists().size() > 0);
                    }
                });
    }


    @Override
    public void searchClues(@NonNull String key) {
        // Unsubscribing the previous search means that after typing "a" and then "ab", a late
        // reply for "a" cannot replace the results for "ab".
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.clue.class)
                .search(key, "0")
                .compose(RetrofitClient.<SearchBean>preHandle())
                .subscribe(new Subscriber<SearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed search clears the results by passing null to the view.
                        view.showClueList(null);
                    }

                    @Override
                    public void onNext(SearchBean searchBean) {
                        view.showClueList(searchBean.getData().getLists());
                    }
                });
    }
}
