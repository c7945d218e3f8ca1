/*
 * Runs the two requests of the teacher main screen: clue search and the change total. Each uses a
 * service created from the shared Retrofit client and passes through RetrofitClient.preHandle.
 * Results go to the view given to the constructor. Only the search keeps its subscription, so a
 * new search ends the one before it.
 */
package com.quataro.jgb.teacher.main;

import android.support.annotation.NonNull;

import com.quataro.jgb.SearchBean;
import com.quataro.jgb.bean.TeacherLessonChangeTotalBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;
import rx.Subscription;

class TeacherMainPresenterImpl implements TeacherMainContract.Presenter {
    @NonNull
    private TeacherMainContract.View view;

    /**
     * The latest search, replaced on every call.
     */
    private Subscription searchSubscription;

    TeacherMainPresenterImpl(@NonNull TeacherMainContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void searchClues(@NonNull String searchText) {
        // Cancels the earlier search so a late reply for older text cannot overwrite newer
        // results. For example, typing "ab" after "a" drops the request for "a".
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = RetrofitClient.getInstance().retrofit.create(RetrofitApi.clue.class)
                .search(searchText, "0")
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors become a null list, which the view passes to its StateAdapter.
                        view.showSearchResults(null);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleSearchResult((SearchBean) o);

                    }

                    public void handleSearchResult(SearchBean searchBean) {
                        view.showSearchResults(searchBean.getData().getLists());
                    }
                });
    }

    @Override
    public void loadChangeTotal() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
                .getChangeTotal(null, null, "0")
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed count is ignored, and the tab gets no dot.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleChangeTotal((TeacherLessonChangeTotalBean) o);
                    }

                    public void handleChangeTotal(TeacherLessonChangeTotalBean changeTotalBean) {
                        try {
                            // The total arrives as a string. Text that is not a number is dropped
                            // by the catch and no badge is shown: "5" gives a dot, while "abc"
                            // gives none.
                            view.showTabBadge(Integer.parseInt(changeTotalBean.getData().getTotal()));
                        } catch (NumberFormatException ignore) {

                        }
                    }
                });
    }

}
