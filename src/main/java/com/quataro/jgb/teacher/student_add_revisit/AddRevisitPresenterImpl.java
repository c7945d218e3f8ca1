/*
 * Saves a new revisit record and uploads images for it, showing a progress dialog around each
 * request. Uploads for all files are merged through flatMap, and their returned URLs reach the
 * view only once every upload has completed. Saving a revisit serializes the URL list to JSON and
 * calls onAddSuccess when a response arrives. The constructor registers this object with the view,
 * so creating it connects both sides.
 */
package com.quataro.jgb.teacher.student_add_revisit;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.network.BaseBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class AddRevisitPresenterImpl implements AddRevisitContract.AddRevisitPresenter {

    @NonNull
    private AddRevisitContract.AddRevisitView view;

    AddRevisitPresenterImpl(@NonNull AddRevisitContract.AddRevisitView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void addRevisit(@NonNull String studentId, @NonNull String type,
                            @NonNull String content, @NonNull List<String> imageUrls) {
        this.view.showProgressDialog();

        // The URL list is sent as one JSON array string; for example, the two URLs a and b become
        // ["a","b"].
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.student.class)
                .addRevisit(studentId, type, content, new Gson().toJson(imageUrls))
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here as well as in handleResponse, so a failure
                        // does not leave it open.
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        handleResponse(baseBean);
                    }

                    public void handleResponse(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        view.onAddSuccess();
                    }
                });

    }

    @Override
    public void uploadImages(@NonNull List<File> files) {
        // This list is shared by the callbacks below. It is filled in onNext and handed to the
        // view only in onCompleted.
        final List<String> uploadedUrls = new ArrayList<>();

        view.showProgressDialog();

        // With an empty file list the stream completes at once, so the dialog closes and
        // showImages receives an empty list.
        Observable.from(files)
                .flatMap(new Func1<File, Observable<UpimgBean>>() {
                    @Override
                    public Observable<UpimgBean> call(File file) {
                        return uploadImage(file);
                    }

                    public Observable<UpimgBean> uploadImage(File file) {
                        return RetrofitClient.uploadImage(file)
                                .compose(RetrofitClient.preHandle());
                    }
                })
                .subscribe(new Subscriber<UpimgBean>() {
                    @Override
                    public void onCompleted() {
                        view.dismissProgressDialog();
                        view.showImages(uploadedUrls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A single failed upload ends the whole stream. URLs collected so far are
                        // never passed to showImages, and results from later uploads are dropped.
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(UpimgBean upimgBean) {
                        handleUpload(upimgBean);
                    }

                    public void handleUpload(UpimgBean upimgBean) {
                        uploadedUrls.add(upimgBean.getData().getUrl());
                    }
                });
    }
}
