/*
 * Pairs the uncommented lesson list view with a presenter that loads the list page by page.
 */
package com.quataro.jgb.teacher.no_comment_lesson_list;

import android.support.annotation.Nullable;

import com.quataro.jgb.bean.LessonListBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

interface NoCommentLessonListContract {
    interface NoCommentLessonListPresenter extends BasePresenter {
        /**
         * A null page asks for the first page and replaces the list; a page number asks for more
         * rows to append.
         */
        void loadLessons(@Nullable String page);
    }

    interface NoCommentLessonListView extends BaseView<NoCommentLessonListPresenter> {
        /**
         * data is null after a failure; isLoadMore tells whether a page number was requested.
         */
        void showLessons(@Nullable LessonListBean.LessonListData data, boolean isLoadMore);
    }
}
