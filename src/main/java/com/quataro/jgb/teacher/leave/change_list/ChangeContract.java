/*
 * Defines the contract for the leave-change list: the presenter loads pages and confirms an
 * application, then reports back to the view through showList and markConfirmed.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherLeaveApplyBean;

import moe.renbezo.mvp_utils.BasePresenter;
import moe.renbezo.mvp_utils.BaseView;

/**
 * Contract of change list.
 */
interface ChangeContract {

	/**
	 * View
	 */
	interface View extends BaseView<Presenter> {
		void markConfirmed(@NonNull String applyId);

		/**
		 * isLoadMore tells the view to append rather than replace, and null data signals a failed
		 * load.
		 */
		void showList(@Nullable TeacherLeaveApplyBean.TeacherLeaveApplyListData data, boolean isLoadMore);
	}

	/**
	 * Presenter
	 */
	interface Presenter extends BasePresenter {
		void confirmApply(@NonNull String applyId);

		void loadList(@Nullable String page, @NonNull String confirmed, @NonNull String type);
	}

}
