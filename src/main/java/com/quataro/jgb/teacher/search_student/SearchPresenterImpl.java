/*
 * Runs a remote search for a key and type, then pushes the returned list into the view. The
 * constructor registers this object with the view, so creating it is enough to connect both sides.
 * Each new search unsubscribes the previous one, so only the latest request can deliver results.
 */
package com.quataro.jgb.teacher.search_student;

import android.support.annotation.NonNull;

import com.quataro.jgb.SearchBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;
import rx.Subscription;

class SearchPresenterImpl implements SearchContract.SearchPresenter {
    @NonNull
    private SearchContract.SearchResultView view;

    private Subscription searchSubscription;

    SearchPresenterImpl(@NonNull SearchContract.SearchResultView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void search(@NonNull String key, @NonNull String type) {
        // Cancelling the previous request stops a slower, earlier reply from overwriting the
        // results of a newer query.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .search(key, type)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<SearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure clears the list by passing null to the view; the error itself
                        // is not reported.
                        view.showResults(null);
                    }

                    @Override
                    public void onNext(SearchBean searchBean) {
                        handleResult(searchBean);
                    }
                });
    }

    public void handleResult(SearchBean searchBean) {
        view.showResults(searchBean.getData().getLists());
    }
}
