/*
 * Fetches the lesson video list for an extraction code and reports it to the view, with a progress
 * dialog shown during the request. On error the dialog is dismissed and the view gets null instead
 * of the error; TeacherVideoFragment treats that null as a prompt to enter a new code. The
 * constructor registers the presenter with its view.
 */
package com.quataro.jgb.teacher.video;

import android.support.annotation.NonNull;

import com.quataro.jgb.bean.VideoListBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;

import rx.Subscriber;

class VideoPresenterImpl implements TeacherVideoContract.VideoPresenter {
    @NonNull
    private TeacherVideoContract.VideoView view;

    VideoPresenterImpl(@NonNull TeacherVideoContract.VideoView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadVideos(@NonNull String code) {
        view.showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.Lesson.class)
                .getVideoList(code)
                .compose(RetrofitClient.preHandle())
                .subscribe(new Subscriber<VideoListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissProgressDialog();
                        // No error message is shown here; the null alone tells the view the load
                        // failed.
                        view.showVideoList(null);
                    }

                    @Override
                    public void onNext(VideoListBean bean) {
                        view.dismissProgressDialog();
                        view.showVideoList(bean);
                    }
                });
    }
}
