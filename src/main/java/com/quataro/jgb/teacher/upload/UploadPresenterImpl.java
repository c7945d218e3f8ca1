/*
 * Presenter for the course photo screen, calling the server through RetrofitClient. Loading
 * fetches the course's photo list and gives it to the view, or gives null after showing the error.
 * Uploading sends each file through a two-step chain: upload the image, then attach its returned
 * URL and size to the course. It collects the resulting models and hands them to the view only
 * after every file has finished. The constructor registers the presenter with its view, so the
 * view can call it as soon as it exists.
 */
package com.quataro.jgb.teacher.upload;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.AddImageToCourseBean;
import com.quataro.jgb.bean.ImageListBean;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class UploadPresenterImpl implements TeacherUploadContract.UploadPresenter {

    @NonNull
    private TeacherUploadContract.UploadView view;

    UploadPresenterImpl(@NonNull TeacherUploadContract.UploadView view) {
        this.view = view;
        // The view receives this instance here, so creating the presenter is enough to wire it up.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPhotos(@NonNull String courseId) {
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.Lesson.class)
                .getCoursePhotoList(courseId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<ImageListBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // After an error the view still receives a list call, with null, so the
                        // grid and the count label are refreshed rather than left stale.
                        view.showPhotos(null);
                    }

                    @Override
                    public void onNext(ImageListBean bean) {
                        view.dismissProgressDialog();
                        view.showPhotos(bean.getData().getPhotos());
                    }
                });
    }

    @Override
    public void uploadPhotos(@NonNull final List<File> files, @NonNull final String courseId) {
        // Shared by every file's upload and delivered only in onCompleted. If any upload fails,
        // onError fires and none of the collected photos reach the view, including ones that had
        // already succeeded.
        final List<CommentPhotoModel> photos = new ArrayList<>();
        view.showProgressMessage("正在上传图片");
        // flatMap merges the per-file streams, so photos fills in the order uploads finish, which
        // need not match the order of files. An empty files list completes at once: the dialog is
        // dismissed and an empty list is appended.
        Observable.from(files)
                .flatMap(new Func1<File, Observable<CommentPhotoModel>>() {
                    @Override
                    public Observable<CommentPhotoModel> call(File file) {
                        return uploadPhoto(file, courseId);
                    }
                })
                .subscribe(new Subscriber<CommentPhotoModel>() {
                    @Override
                    public void onCompleted() {
                        view.dismissProgressDialog();
                        view.appendPhotos(photos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(CommentPhotoModel commentPhotoModel) {
                        photos.add(commentPhotoModel);
                    }
                });
    }

    private Observable<CommentPhotoModel> uploadPhoto(@NonNull final File file, @NonNull final String courseId) {
        // Observable.create defers the network work until subscription. Each file yields at most
        // one model, which is emitted only after both requests succeed.
        return Observable.create(new Observable.OnSubscribe<CommentPhotoModel>() {
            @Override
            public void call(final Subscriber<? super CommentPhotoModel> subscriber) {
                // The model starts from the local file. It gains its URL after the upload step and
                // its photoId after the attach step.
                final CommentPhotoModel model = new CommentPhotoModel(file);
                RetrofitClient
                        .uploadImage(file)
                        .compose(RetrofitClient.preHandle())
                        .flatMap(new Func1<UpimgBean, Observable<AddImageToCourseBean>>() {
                            @Override
                            public Observable<AddImageToCourseBean> call(UpimgBean bean) {
                                // The URL is set before the attach request starts, and the same
                                // URL, width and height from the upload response are sent with it.
                                model.setUrl(bean.getData().getUrl());
                                return RetrofitClient
                                        .getInstance()
                                        .retrofit
                                        .create(RetrofitApi.Lesson.class)
                                        .addPhotoToComment(courseId, bean.getData().getUrl(), bean.getData().getWidth(), bean.getData().getHeight())
                                        .compose(RetrofitClient.preHandle());
                            }
                        })
                        .subscribe(new Subscriber<AddImageToCourseBean>() {
                            @Override
                            public void onCompleted() {
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure in either step ends this file's stream with the error,
                                // which then fails the whole batch in uploadPhotos.
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(AddImageToCourseBean bean) {
                                model.setPhotoId(bean.getData().getPhotoId());
                                subscriber.onNext(model);
                            }
                        });
            }
        });
    }
}
