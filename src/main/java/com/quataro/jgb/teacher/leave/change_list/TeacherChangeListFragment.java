/*
 * Shows one paged list of leave applications, filtered by the confirmed status and creator flag
 * stored in its arguments. The view is built only once. On that first build, onViewCreated creates
 * the presenter, which registers itself through setPresenter, wraps the row adapter in a state
 * adapter with an empty view, and loads the first page. The last-row callback requests the next
 * page, and showList either appends or replaces rows and updates the page cursor. A confirmation
 * dialog sends the application id to the presenter, and a successful request ends in
 * markConfirmed.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherLeaveApplyBean;
import com.quataro.jgb.bean.model.TeacherLeaveApplyModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;

import moe.renbezo.adapter.StateAdapter;

/**
 * Fragment to show leave.
 * 请假调课记录
 */
public class TeacherChangeListFragment extends BaseRefreshFragment implements TeacherChangeAdapter.OnItemActionListener, ChangeContract.View {

	private ChangeContract.Presenter presenter;
	/**
	 * This is the cursor for the next load-more request. It starts at 2 because reload fetches the
	 * first page, and a value of 0 means there are no more pages.
	 */
	private String nextPage = "2";
	/**
	 * Page of the load-more request still waiting for its result, or null when none is pending.
	 */
	private String loadingPage;
	private FragmentOnlyRecyclerViewAndSwipeFreshBinding binding;

	private StateAdapter<TeacherLeaveApplyModel> adapter;

	public TeacherChangeListFragment() {
		// Required empty public constructor
	}

	public static TeacherChangeListFragment newInstance(String status, boolean isByTeacher) {
		TeacherChangeListFragment fragment = new TeacherChangeListFragment();

		Bundle args = new Bundle();
		args.putString("CONFIRMED", status);
		args.putBoolean("IS_BY_TEACHER", isByTeacher);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only the first time, so a recreated view reuses the same binding and list.
		if (!mViewCreated) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, container, false);
		}
		return binding.getRoot();
	}

	@Override
	protected void onViewCreated(View view) {
		super.onViewCreated(view);
		if (mViewCreated) return;

		// The constructor calls setPresenter on this fragment, so presenter is assigned before
		// start is called on the next line.
		new TeacherChangePresenter(this);
		presenter.start();

		binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		TeacherChangeAdapter changeAdapter = new TeacherChangeAdapter(this);
		adapter = new StateAdapter<>(changeAdapter, mContext);
		adapter.setEmptyView(ImageUtils.createEmptyView(mContext, binding.recyclerView, R.drawable.pic_blank_leave_recording, "缺勤率低是出色的表现，再接再厉"));
		binding.recyclerView.setAdapter(adapter);

		reload();
	}

	@Override
	@Nullable
	protected SwipeRefreshLayout getRefreshLayout() {
		return binding.swipeRefreshLayout;
	}

	@Override
	protected void reload() {
		// A null page requests the first page, which showList treats as a replacement. The type is
		// 1 when IS_BY_TEACHER is true, which is also the default, and 2 otherwise.
		presenter.loadList(null, getArguments().getString("CONFIRMED", ""), getArguments().getBoolean("IS_BY_TEACHER", true) ? "1" : "2");
	}

	@Override
	public void setPresenter(@NonNull ChangeContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public String getTitle() {
		return "1".equals(getArguments().getString("CONFIRMED", "")) ? "已处理记录" : "请假调课记录";
	}

	@Override
	public void onConfirm(@NonNull TeacherLeaveApplyModel model) {
		Analytics.logEvent("教务_请假调课记录_家长添加_点击确认知晓");
		new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light).setTitle("确认已与家长联系了?")
				.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> presenter.confirmApply(model.getApplyId()))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	@Override
	public void onLoadMore() {
		if ("0".equals(nextPage)) {
			showMessage("没有更多了");
			return;
		}
		// The same page is already being requested; wait for its result.
		if (loadingPage != null && loadingPage.equals(nextPage)) {
			return;
		}

		// Recording the page before the request stops repeated last-row binds from sending it
		// twice. For example, once page 2 returns a nextPage of 3, the next last-row bind sends
		// page 3 a single time, and later binds return early until showList clears loadingPage.
		loadingPage = nextPage;
		presenter.loadList(nextPage, getArguments().getString("CONFIRMED", ""), getArguments().getBoolean("IS_BY_TEACHER", true) ? "1" : "2");
	}

	@Override
	public void showList(@Nullable TeacherLeaveApplyBean.TeacherLeaveApplyListData data, boolean isLoadMore) {
		// Null data means the load failed. A failed first page clears the list and resets the
		// cursor to page 2; a failed load-more keeps the rows and the page to ask for.
		if (isLoadMore || data == null) {
			loadingPage = null;
		}
		if (data != null) {
			nextPage = data.getNextPage();
			if (isLoadMore) {
				adapter.addData(data.getLists());
			} else {
				adapter.setData(data.getLists());
			}
		} else if (!isLoadMore) {
			adapter.setData(null);
			nextPage = "2";
		}
	}

	@Override
	public void markConfirmed(@NonNull String applyId) {
		// 直接遍历修改
		for (int i = 0; i < adapter.getAdapter().getItems().size(); i++) {
			TeacherLeaveApplyModel record = adapter.getAdapter().getItems().get(i);
			if (applyId.equals(record.getApplyId())) {
				record.setConfirm("1");
				break;
			}
		}
	}
}
