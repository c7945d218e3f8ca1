/*
 * Declares the view and presenter pair for a course's photo screen. The presenter loads the photo
 * list or uploads chosen files. The view gets a full list, which may be null, through showPhotos,
 * or newly uploaded photos through appendPhotos.
 */
package com.quataro.jgb.teacher.upload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.CommentPhotoModel;

import java.io.File;
import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TeacherUploadContract {
    interface UploadView extends BaseView<UploadPresenter> {
        void showPhotos(@Nullable List<CommentPhotoModel> photoList);

        void appendPhotos(@NonNull List<CommentPhotoModel> photoList);
    }

    interface UploadPresenter extends BasePresenter {
        void loadPhotos(@NonNull String courseId);

        void uploadPhotos(@NonNull List<File> files, @NonNull String courseId);
    }
}
