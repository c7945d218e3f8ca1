/*
 * Pairs the lesson video list view with its presenter. The presenter loads videos for an
 * extraction code, and the view shows the result or receives null when loading fails.
 */
package com.quataro.jgb.teacher.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.VideoListBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TeacherVideoContract {
    interface VideoView extends BaseView<VideoPresenter> {
        void showVideoList(@Nullable VideoListBean bean);
    }

    interface VideoPresenter extends BasePresenter {
        void loadVideos(@NonNull String code);
    }
}
