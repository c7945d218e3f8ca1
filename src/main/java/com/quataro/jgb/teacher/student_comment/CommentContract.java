/*
 * Defines the two-way contract for the student comment screen. The view asks the presenter to load
 * a lesson's comment, upload photo files and submit the comment, and the presenter answers through
 * the view's show methods.
 */
package com.quataro.jgb.teacher.student_comment;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherCommentBean;
import com.quataro.jgb.bean.model.CommentPhotoModel;

import java.io.File;
import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface CommentContract {
    interface CommentPresenter extends BasePresenter {
        void addComment(@NonNull String lessonId, @NonNull String text, @NonNull List<String> images);

        void uploadPhotos(@NonNull List<File> files, @NonNull String courseId);

        void loadComment(@NonNull String lessonId);
    }

    interface CommentView extends BaseView<CommentPresenter> {
        void showCommentAdded();

        /**
         * Receives null when loading the comment fails.
         */
        void showComment(@Nullable TeacherCommentBean.TeacherCommentData data);

        void showUploadedPhotos(List<CommentPhotoModel> models);
    }
}
