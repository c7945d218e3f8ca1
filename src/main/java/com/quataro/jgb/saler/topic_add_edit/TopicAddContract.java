/*
 * Declares the view and presenter interfaces for adding a work record: the presenter validates and
 * saves a topic, loads clue details and uploads pictures, and it calls back into the view with
 * success, clue info, uploaded picture URLs and tags.
 */
package com.quataro.jgb.saler.topic_add_edit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.TopicModel;

import java.io.File;
import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TopicAddContract {
    interface TopicAddView extends BaseView<TopicAddPresenter> {

        void onAddSuccess();

        void showClueInfo(@NonNull ClueInfoModel clueInfo);

        /**
         * Receives the server URLs of pictures that uploadPics finished uploading.
         */
        void addPics(List<String> urls);

        void showTags(@Nullable List<String> tags);
    }

    interface TopicAddPresenter extends BasePresenter {
        void saveTopic(@NonNull TopicModel topicModel);

        void loadClueDetail(@NonNull String clueID);

        void uploadPics(@NonNull List<File> files);
    }
}
