/*
 * Carries out the tip detail screen's network work through Retrofit and reports results back to
 * its view. It attaches itself to the view on construction, loads the tag list on start, uploads
 * picked files one request per file and collects their URLs, and posts the treated topic. Each
 * call shows a progress indicator and is followed by an error or a result.
 */
package com.quataro.jgb.saler.tip_detail;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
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

/**
 * Presenter for tip detail.
 */
class TipDetailPresenterImpl implements TipDetailContract.TipDetailPresenter {

    @NonNull
    private TipDetailContract.TipDetailView view;


    TipDetailPresenterImpl(@NonNull TipDetailContract.TipDetailView view) {
        this.view = view;

        // Registering here is what gives the view its presenter; the fragment only calls the
        // constructor.
        this.view.setPresenter(this);
    }

    @Override
    public void submitTreatment(@NonNull TopicModel topic) {

        // A missing or empty treatment title stops the submit with a message, and no request is
        // made.
        if (!StringUtils.isNotEmpty(topic.getTreatTitle())) {
            view.showMessage("请填写处理结果");
            return;
        }

        Analytics.logEvent("处理今日提醒");

        view.showProgressDialog();

        // Pictures travel as one JSON string, for example ["a.jpg","b.jpg"]; Gson renders a null
        // list as the text null.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.topic.class)
                .topicTreat(
                        topic.getTopicID(),
                        topic.getTypeID(),
                        topic.getClueLevelID(),
                        topic.getTreatTitle(),
                        topic.getScore(),
                        new Gson().toJson(topic.getPics())
                ).compose(RetrofitClient.<BaseBean>preHandle())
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
                    public void onNext(BaseBean bean) {
                        // The progress dialog is closed and the reminder prompt shown for each
                        // delivered response, so onCompleted has nothing to do.
                        view.dismissProgressDialog();
                        view.showReminderDialog();
                    }
                });
    }

    @Override
    public void uploadPics(@NonNull List<File> files) {
        view.showProgressMessage("正在上传图片");

        final List<String> urls = new ArrayList<>();

        // flatMap runs the uploads concurrently and merges their results, so urls fills in the
        // order the uploads finish, not the order of the files. An empty file list completes at
        // once and passes an empty list to addPics.
        Observable.from(files)
                .flatMap(new Func1<File, Observable<UpimgBean>>() {
                    @Override
                    public Observable<UpimgBean> call(File file) {
                        return RetrofitClient.uploadImage(file)
                                .compose(RetrofitClient.<UpimgBean>preHandle());
                    }
                })
                .subscribe(new Subscriber<UpimgBean>() {
                    @Override
                    public void onCompleted() {
                        view.dismissProgressDialog();
                        view.addPics(urls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in any upload ends the whole stream, so addPics is not called
                        // and URLs gathered so far are not passed on.
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(UpimgBean bean) {
                        addUploadedUrl(bean);
                    }

                    private void addUploadedUrl(UpimgBean bean) {
                        // Each response contributes the URL found in its data part.
                        String url = bean.getData().getUrl();
                        urls.add(url);

                    }


                });
    }

    public void loadTags() {
        view.showProgressDialog();
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.topic.class)
                .getTagList("2")
                .compose(RetrofitClient.<TopicTagListBean>preHandle())
                .subscribe(new Subscriber<TopicTagListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view still gets showTags(null), which keeps whatever tags
                        // it already shows.
                        view.dismissProgressDialog();
                        view.showError(e);
                        view.showTags(null);
                    }

                    @Override
                    public void onNext(TopicTagListBean bean) {
                        view.dismissProgressDialog();
                        view.showTags(bean.getData().getLists());
                    }
                });
    }

    @Override
    public void start() {
        // Runs on every onViewCreated, so tags are reloaded each time the view is set up.
        loadTags();
    }
}
