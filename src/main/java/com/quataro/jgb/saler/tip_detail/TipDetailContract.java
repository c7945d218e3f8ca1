package com.quataro.jgb.saler.tip_detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.TopicModel;

import java.io.File;
import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

/**
 * 处理提醒
 */
interface TipDetailContract {

    /**
     * view
     */
    interface TipDetailView extends BaseView<TipDetailPresenter> {

        /**
         * 提示下次提醒
         */
        void showReminderDialog();

        /**
         * 添加图片
         *
         * @param pics pics
         */
        void addPics(@NonNull List<String> pics);

        /**
         * 显示标签
         *
         * @param tags tags
         */
        void showTags(@Nullable List<String> tags);
    }

    /**
     * Presenter
     */
    interface TipDetailPresenter extends BasePresenter {

        /**
         * 处理
         */
        void submitTreatment(@NonNull TopicModel model);

        /**
         * 上传图片
         *
         * @param files files
         */
        void uploadPics(@NonNull List<File> files);
    }
}
