/*
 * Sends list and confirm requests through the shared Retrofit client and routes each result to the
 * view. loadList treats any call with a page as load-more, and it reports a failure as null data
 * so the view can reset its paging. confirmApply shows a progress dialog and, on success, tells
 * the view which id to mark.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quataro.jgb.bean.TeacherLeaveApplyBean;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.network.BaseBean;

import rx.Subscriber;

/**
 * Presenter of teacher change list.
 * 老师请假调课的显示
 */
class TeacherChangePresenter implements ChangeContract.Presenter {

	@NonNull
	private ChangeContract.View view;

	TeacherChangePresenter(@NonNull ChangeContract.View view) {
		this.view = view;
		// Registering with the view here is what gives the fragment its presenter; the fragment
		// does not keep the object it constructs.
		this.view.setPresenter(this);
	}


	@Override
	public void loadList(@Nullable final String page, @NonNull String confirmed, @NonNull String type) {
		RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
				.getChangeList(page, null, null, confirmed, type)
				.compose(RetrofitClient.preHandle())
				.subscribe(new Subscriber<TeacherLeaveApplyBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						view.dismissProgressDialog();
						view.showError(e);

						// Null data with the same load-more flag lets showList clear loadingPage,
						// or empty the list when the first page failed.
						view.showList(null, page != null);
					}

					@Override
					public void onNext(TeacherLeaveApplyBean teacherLeaveApplyBean) {
						view.dismissProgressDialog();

						view.showList(teacherLeaveApplyBean.getData(), page != null);
					}
				});
	}

	@Override
	public void confirmApply(@NonNull final String applyId) {

		view.showProgressDialog();

		Analytics.logEvent("确认知晓");
		RetrofitClient.getInstance().retrofit.create(RetrofitApi.Lesson.class)
				.confirmApply(applyId)
				.compose(RetrofitClient.preHandle())
				.subscribe(new Subscriber<BaseBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						view.dismissProgressDialog();
						view.showError(e);
					}

					@Override
					public void onNext(BaseBean baseBean) {
						view.dismissProgressDialog();
						view.markConfirmed(applyId);
					}
				});

	}

	@Override
	public void start() {

	}
}
