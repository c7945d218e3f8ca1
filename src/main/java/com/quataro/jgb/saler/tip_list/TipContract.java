/*
 * Declares the view and presenter pair for the topic list: the presenter fetches pages and passes
 * each result back to the view, either as a whole first result to replace the list or as further
 * topics to append.
 */
package com.quataro.jgb.saler.tip_list;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TopicListBean;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface TipContract {
    interface TipView extends BaseView<TipPresenter> {
        void showListResult(@Nullable TopicListBean.TopicListData result);
        void showMoreTopics(@Nullable List<TopicModel> topics);
    }

    interface TipPresenter extends BasePresenter {
        void loadTopics(@Nullable String page);
        /**
         * treated is sent as "1" or "0".
         */
        void loadFilteredTopics(@Nullable String page, boolean treated);
    }
}
