/*
 * Drives the add-record screen from the server side: it loads the tag list when started, loads a
 * clue's details, uploads picked images and submits a validated TopicModel. Each request shows a
 * progress dialog on the view and answers through one view callback on success or showError on
 * failure. The constructor binds the presenter to the view via setPresenter. saveTopic validates
 * first and only then reaches addTopic, which posts the model's fields.
 */
package com.quataro.jgb.saler.topic_add_edit;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.quataro.jgb.bean.ClueDetailBean;
import com.quataro.jgb.bean.TopicTagListBean;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.baseutils.utils.StringUtils;
import moe.renbezo.network.BaseBean;

import rx.Observable;
import rx.functions.Func1;
import rx.Subscriber;

class TopicAddPresenterImpl implements TopicAddContract.TopicAddPresenter {

    @NonNull
    private TopicAddContract.TopicAddView view;

    TopicAddPresenterImpl(@NonNull TopicAddContract.TopicAddView view) {
        this.view = view;
        // This registration is what gives the view its presenter; creating the object is enough to
        // wire both sides.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Called by the fragment right after construction, so tags load as soon as the screen
        // opens.
        loadTags();
    }

    @Override
    public void saveTopic(@NonNull TopicModel topicModel) {
        //参数判断
        if (!StringUtils.isNotEmpty(topicModel.getTypeID())) {
            view.showMessage("请选择记录类别");
        } else if (!StringUtils.isNotEmpty(topicModel.getClueLevelID())) {
            view.showMessage("请选择学员状态");
        } else if (!StringUtils.isNotEmpty(topicModel.getClueID())) {
            view.showMessage("生源为空,请重新进入");
        } else if (!StringUtils.isNotEmpty(topicModel.getTipTitle())) {
            view.showMessage("请填写工作记录");
        } else {
            addTopic(topicModel);
        }
    }

    @Override
    public void loadClueDetail(@NonNull String clueID) {
        // The dialog is dismissed on success inside handleClueDetail or in onError; onCompleted
        // does nothing.
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.clue.class)
                .getClueDetail(clueID)
                .compose(RetrofitClient.<ClueDetailBean>preHandle())
                .subscribe(new Subscriber<ClueDetailBean>() {
                    private void handleClueDetail(ClueDetailBean clueDetailBean) {
                        view.dismissProgressDialog();
                        view.showClueInfo(clueDetailBean.getData().getClueInfo());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                        view.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(ClueDetailBean clueDetailBean) {
                        handleClueDetail(clueDetailBean);
                    }
                });
    }

    @Override
    public void uploadPics(@NonNull final List<File> files) {
        view.showProgressMessage("正在上传图片");
        final List<String> urls = new ArrayList<>();

        // Every file is uploaded through flatMap, which does not keep input order, so URLs are
        // collected in the order uploads emit. Any failed upload ends the stream in onError, and
        // no URLs reach the view. An empty file list completes at once and passes an empty list to
        // addPics.
        Observable.from(files)
        .flatMap(new Func1<File, Observable<UpimgBean>>() {
            @Override
            public Observable<UpimgBean> call(File file) {
                return RetrofitClient.uploadImage(file)
                        .compose(RetrofitClient.<UpimgBean>preHandle());
            }
        })
        .subscribe(new Subscriber<UpimgBean>() {
            private void addUrl(UpimgBean upimgBean) {
                urls.add(upimgBean.getData().getUrl());
            }

            @Override
            public void onCompleted() {
                view.dismissProgressDialog();
                view.addPics(urls);
            }

            @Override
            public void onError(Throwable e) {
                view.dismissProgressDialog();
                view.showError(e);
            }

            @Override
            public void onNext(UpimgBean upimgBean) {
                addUrl(upimgBean);
            }
        });
    }

    /**
     * Public but not in the contract; start() is its only caller here.
     */
    public void loadTags() {
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.topic.class)
                .getTagList("1")
                .compose(RetrofitClient.<TopicTagListBean>preHandle())
                .subscribe(new Subscriber<TopicTagListBean>() {
                    private void handleTags(TopicTagListBean topicTagListBean) {
                        view.dismissProgressDialog();
                        view.showTags(topicTagListBean.getData().getLists());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Passing null tells the view to keep whatever tags it already shows.
                        view.showTags(null);
                    }

                    @Override
                    public void onNext(TopicTagListBean topicTagListBean) {
                        handleTags(topicTagListBean);
                    }
                });
    }

    private void addTopic(@NonNull TopicModel topicModel) {
        Analytics.logEvent("添加工作记录");

        view.showProgressDialog();
        //分情况给treatTitle赋值
        if (!topicModel.isTip()) {
            topicModel.setTreatTitle(topicModel.getTipTitle());
            topicModel.setTipTitle("");
        }
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.topic.class)
                .topicAdd(
                        topicModel.getClueID(),
                        topicModel.getTypeID(),
                        topicModel.getClueLevelID(),
                        topicModel.getIsTipString(),
                        topicModel.getTipTitle(),
                        topicModel.getTipTime(),
                        topicModel.getTreatTitle(),
                        topicModel.getTreatTime(),
                        topicModel.getScore(),
                        new Gson().toJson(topicModel.getPics())
                )
                .compose(RetrofitClient.<BaseBean>preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    // Any emitted response counts as success here; dismissing the dialog before
                    // onAddSuccess keeps it from outliving the screen that is being closed.
                    private void handleAddResult(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        view.onAddSuccess();
                    }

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
                        handleAddResult(baseBean);
                    }
                });
    }
}
