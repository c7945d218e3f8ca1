/*
 * Fetches topic pages through the Retrofit topic API and reports them to the view it was built
 * with. Both loads pass the same first two arguments and the page. loadTopics sends "0" as the
 * third argument with DateUtils.getDate(0) for both date arguments, and loadFilteredTopics sends
 * the treated flag with no dates. A null or empty page leads to showListResult, and any other page
 * to showMoreTopics. Errors dismiss the progress dialog, show the error and call
 * showListResult(null), including errors on page requests.
 */
package com.quataro.jgb.saler.tip_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TopicListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.baseutils.utils.StringUtils;

import rx.Subscriber;

class TipPresenterImpl implements TipContract.TipPresenter {

    @NonNull
    private TipContract.TipView mView;

    TipPresenterImpl(@NonNull TipContract.TipView view) {
        mView = view;
        // Registering here means that constructing the presenter is enough to wire it to the view.
        mView.setPresenter(this);
    }

    /**
     * Nothing runs at start, and loading begins only when the view calls a load method.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadTopics(@Nullable final String page) {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.topic.class)
                .getTopicList(
                        null,
                        "1",
                        "0",
                        DateUtils.getDate(0),
                        DateUtils.getDate(0),
                        page
                )
                .compose(RetrofitClient.<TopicListBean>preHandle())
                .subscribe(new Subscriber<TopicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        mView.showError(e);
                        // The null result tells the view that the load failed and clears its list.
                        mView.showListResult(null);
                    }

                    @Override
                    public void onNext(TopicListBean bean) {
                        onSuccess(bean);
                    }

                    // Called once per response from onNext. onCompleted needs no work, because the
                    // view is updated here.
                    public void onSuccess(TopicListBean bean) {
                        mView.dismissProgressDialog();
                        // A page number means a further page is appended
                        if (StringUtils.isNotEmpty(page)) {
                            mView.showMoreTopics(bean.getData().getLists());
                        } else {
                            mView.showListResult(bean.getData());
                        }

                    }
                });
    }

    @Override
    public void loadFilteredTopics(@Nullable final String page, boolean treated) {
        // The filtered list sends no dates, and the third argument comes from treated.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.topic.class)
                .getTopicList(
                        null,
                        "1",
                        treated ? "1" : "0",
                        null,
                        null,
                        page
                )
                .compose(RetrofitClient.<TopicListBean>preHandle())
                .subscribe(new Subscriber<TopicListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgressDialog();
                        mView.showError(e);
                        mView.showListResult(null);
                    }

                    @Override
                    public void onNext(TopicListBean bean) {
                        onSuccess(bean);
                    }

                    public void onSuccess(TopicListBean bean) {
                        mView.dismissProgressDialog();
                        // Uses the same rule as loadTopics: a non-empty page appends and a null or
                        // empty one replaces.
                        if (StringUtils.isNotEmpty(page)) {
                            mView.showMoreTopics(bean.getData().getLists());
                        } else {
                            mView.showListResult(bean.getData());
                        }

                    }
                });
    }
}
