/*
 * Defines the contract for the search screen. The view sends a key and type to search, and the
 * presenter replies through showResults, passing null when the request fails.
 */
package com.quataro.jgb.teacher.search_student;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.model.ClueInfoModel;

import java.util.List;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface SearchContract {
    interface SearchPresenter extends BasePresenter {
        void search(@NonNull String key, @NonNull String type);
    }

    interface SearchResultView extends BaseView<SearchPresenter> {
        void showResults(@Nullable List<ClueInfoModel> data);
    }

}
