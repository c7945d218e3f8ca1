/*
 * Defines the contract for the add-revisit screen. The view asks the presenter to upload picked
 * image files and to save a revisit. It hears back through showImages with the uploaded URLs and
 * through onAddSuccess.
 */
package com.quataro.jgb.teacher.student_add_revisit;

import android.support.annotation.NonNull;

import java.io.File;
import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface AddRevisitContract {
    interface AddRevisitPresenter extends BasePresenter {
        void addRevisit(@NonNull String studentId, @NonNull String type,
                         @NonNull String content, @NonNull List<String> imageUrls);

        void uploadImages(@NonNull List<File> files);
    }

    interface AddRevisitView extends BaseView<AddRevisitPresenter> {
        void showImages(List<String> imageUrls);

        void onAddSuccess();
    }

}
