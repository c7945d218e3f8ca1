/*
 * Shows a teacher's students with pull-to-refresh from BaseRefreshFragment, fetched by the
 * TEACHER_ID argument. On first view creation it builds the presenter, wraps the student adapter
 * in a StateAdapter and loads. Refreshing calls reload, which asks the presenter again, and the
 * presenter answers through showStudents. Whether TEACHER_ID is empty picks the title, the bottom
 * bar, how a tapped student's detail screen is opened, and, together with the admin flag, the
 * hasData value given to the layout.
 */
package com.quataro.jgb.teacher.student_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherStudentListBean;
import com.quataro.jgb.bean.model.TeacherStudentModel;
import com.quataro.jgb.databinding.FragmentTeacherStudentListBinding;
import com.quataro.jgb.teacher.student_detail.TeacherStudentDetailFragment;
import com.quataro.jgb.teacher.teacher_list.TeacherListFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.UserPrefs;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class TeacherStudentListFragment extends BaseRefreshFragment implements TeacherStudentListAdapter.StudentItemClickListener,
        TeacherStudentListContract.View {

    private FragmentTeacherStudentListBinding binding;
    private TeacherStudentListContract.Presenter presenter;
    private StateAdapter<TeacherStudentModel> adapter;

    /**
     * Both arguments may be null. A null or empty id selects the no-teacher branch in getTitle,
     * hideBottomBar and onItemClick.
     */
    public static TeacherStudentListFragment newInstance(@Nullable String teacherId, @Nullable String teacherName) {
        TeacherStudentListFragment fragment = new TeacherStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TEACHER_ID", teacherId);
        bundle.putString("TEACHER_NAME", teacherName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only while mViewCreated is false; on later calls the same root
        // is returned again, with its list and loaded rows.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_student_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // The presenter's constructor calls setPresenter on this view. It must exist before
            // reload below, which calls it.
            presenter = new TeacherStudentListPresenter(this);
            presenter.start();

            // The layout gets true only when no teacher id was passed and the user is a teacher
            // admin. For example, an admin with an empty id gets true, and any non-empty id gives
            // false.
            binding.setHasData(TextUtils.isEmpty(getArguments().getString("TEACHER_ID")) &&
                    UserPrefs.isTeacherAdmin());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setNestedScrollingEnabled(false);
            TeacherStudentListAdapter teacherStudentListAdapter = new TeacherStudentListAdapter(this);
            // setData is later called on this wrapper, not on the sorted adapter inside it.
            adapter = new StateAdapter<>(teacherStudentListAdapter, mContext);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            binding.recyclerView.setNestedScrollingEnabled(false);

            // Initial load; later loads come through reload on refresh.
            reload();

            // A tap on dataLayout, passed through DelayTransformer, logs an event and posts a new
            // TeacherListFragment on RxBus for its subscriber to show.
            RxView.clicks(binding.dataLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Analytics.logEvent("点击全部学生");
                            TeacherListFragment fragment = TeacherListFragment.newInstance();
                            RxBus.getInstance().post(fragment);
                        }
                    });
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // getString returns null when the key is absent, which loadStudents accepts.
        presenter.loadStudents(getArguments().getString("TEACHER_ID"));
    }

    @Override
    public void setPresenter(@NonNull TeacherStudentListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showStudents(@Nullable TeacherStudentListBean.TeacherStudentListData listBean) {
        // The bean is set even when null, so the layout's bound fields follow a failed load too.
        binding.setListBean(listBean);
        // The presenter sends null after an error, and passing null here clears the rows shown
        // before.
        if (listBean == null) {
            adapter.setData(null);
        } else {
            adapter.setData(listBean.getLists());
        }
    }

    @Override
    public void onItemClick(@NonNull TeacherStudentModel teacherStudentListCell) {
        Analytics.logEvent("点击学生列表");
        // With no teacher id, the detail fragment is posted on RxBus. With an id, it replaces this
        // fragment directly. Both open the detail by the student's memId.
        if (TextUtils.isEmpty(getArguments().getString("TEACHER_ID"))) {
            TeacherStudentDetailFragment teacherStudentDetailFragment =
                    TeacherStudentDetailFragment.newInstance(teacherStudentListCell.getMemId());
            RxBus.getInstance().post(teacherStudentDetailFragment);
        } else {
            TeacherStudentDetailFragment teacherStudentDetailFragment =
                    TeacherStudentDetailFragment.newInstance(teacherStudentListCell.getMemId());
            replaceFragment(teacherStudentDetailFragment, true);
        }

    }

    @Override
    public String getTitle() {
        // An empty id gives "教务". Otherwise the title is TEACHER_NAME, or "" when that key is
        // absent or null.
        return TextUtils.isEmpty(getArguments().getString("TEACHER_ID")) ? "教务" : getArguments().getString("TEACHER_NAME", "");
    }

    @Override
    protected void hideBottomBar() {
        // This inverts the base behaviour when no teacher id was passed: the bar is shown instead
        // of hidden.
        if (TextUtils.isEmpty(getArguments().getString("TEACHER_ID"))) {
            showBottomBar();
        } else {
            super.hideBottomBar();
        }
    }
}
