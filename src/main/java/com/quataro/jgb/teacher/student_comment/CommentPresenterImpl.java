/*
 * Presenter that drives the comment screen through network calls and reports outcomes back to the
 * view it was built with. Loading and submitting are single requests, each wrapped in a progress
 * dialog. Uploading runs one two-step chain per file: it first sends the image, then attaches the
 * returned url to the course. The resulting photo models are collected and handed to the view in
 * one batch.
 */
package com.quataro.jgb.teacher.student_comment;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.quataro.jgb.bean.AddImageToCourseBean;
import com.quataro.jgb.bean.TeacherCommentBean;
import com.quataro.jgb.bean.UpimgBean;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import moe.renbezo.network.BaseBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

class CommentPresenterImpl implements CommentContract.CommentPresenter {

    @NonNull
    private CommentContract.CommentView view;

    /**
     * Registers itself on the view at construction, so the view holds this presenter as soon as
     * new returns.
     */
    CommentPresenterImpl(@NonNull CommentContract.CommentView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadComment(@NonNull String lessonId) {
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.Lesson.class)
                .getCommentInfo(lessonId)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<TeacherCommentBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        view.showError(e);
                        // Passing null lets the view clear its comment binding even when loading
                        // fails.
                        view.showComment(null);
                    }

                    @Override
                    public void onNext(TeacherCommentBean bean) {
                        // The comment is shown before the dialog is dismissed, so the screen is
                        // already filled when the dialog closes.
                        view.showComment(bean.getData());
                        view.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void addComment(@NonNull String lessonId, @NonNull String text, @NonNull List<String> images) {
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit.create(RetrofitApi.Lesson.class)
                .addComment(lessonId, text, new Gson().toJson(images))
                .compose(RetrofitClient.preHandle())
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
                    public void onNext(BaseBean baseBean) {
                        view.dismissProgressDialog();
                        view.showCommentAdded();
                    }
                });
    }

    @Override
    public void uploadPhotos(@NonNull final List<File> files, @NonNull final String courseId) {
        view.showProgressMessage("正在上传图片");
        // Filled by onNext as uploads finish. Because flatMap merges the inner streams, the order
        // follows completion rather than the order of the files.
        final List<CommentPhotoModel> models = new ArrayList<>();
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
                        view.showUploadedPhotos(models);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // One failed upload ends the whole stream, and models already collected
                        // are never shown.
                        view.dismissProgressDialog();
                        view.showError(e);
                    }

                    @Override
                    public void onNext(CommentPhotoModel model) {
                        models.add(model);
                    }
                });
    }

    private Observable<CommentPhotoModel> uploadPhoto(@NonNull final File file, @NonNull final String courseId) {
        return Observable.create(new Observable.OnSubscribe<CommentPhotoModel>() {
            @Override
            public void call(final Subscriber<? super CommentPhotoModel> subscriber) {
                // The model keeps the local file, which the added-photos grid prefers over the url
                // when drawing.
                final CommentPhotoModel photo = new CommentPhotoModel(file);
                RetrofitClient.uploadImage(file)
                        .compose(RetrofitClient.preHandle())
                        .flatMap(new Func1<UpimgBean, Observable<AddImageToCourseBean>>() {
                            @Override
                            public Observable<AddImageToCourseBean> call(UpimgBean bean) {
                                // The uploaded url is stored before the second request, which
                                // sends the same url with the image's width and height to attach
                                // it to the course.
                                photo.setUrl(bean.getData().getUrl());
                                return RetrofitClient.getInstance()
                                        .retrofit.create(RetrofitApi.Lesson.class)
                                        .addPhotoToComment(courseId, bean.getData().getUrl(),
                                                bean.getData().getWidth(),
                                                bean.getData().getHeight())
                                        .compose(RetrofitClient.preHandle());
                            }
                        })
                        .subscribe(new Subscriber<AddImageToCourseBean>() {
                            @Override
                            public void onCompleted() {
                                // Completion and errors from either step are forwarded, so the
                                // outer stream ends exactly when this chain does.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                subscriber.onError(e);
                            }

                            @Override
                            public void onNext(AddImageToCourseBean bean) {
                                // The photo is emitted only after the course has assigned it a
                                // photo id, which the fragment later submits with the comment.
                                photo.setPhotoId(bean.getData().getPhotoId());
                                subscriber.onNext(photo);
                            }
                        });
            }
        });
    }
}
