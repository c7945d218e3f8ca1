/*
 * Shows the teacher list in one RecyclerView and opens a teacher's student list when a row is
 * tapped. On first view creation it builds TeacherListPresenterImpl, which registers itself
 * through setPresenter, and then starts it. The presenter loads the list and calls showTeachers,
 * which feeds the StateAdapter that wraps TeacherListAdapter. Taps reach onTeacherClick because
 * this fragment is passed to the adapter as its listener.
 */
package com.quataro.jgb.teacher.teacher_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewBinding;
import com.quataro.jgb.teacher.student_list.TeacherStudentListFragment;

import java.util.List;

import moe.renbezo.adapter.StateAdapter;

public class TeacherListFragment extends BaseFragment implements TeacherListAdapter.OnTeacherClickListener, TeacherListContract.TeacherListView {
    private FragmentOnlyRecyclerViewBinding binding;
    private TeacherListContract.TeacherListPresenter presenter;
    private StateAdapter<TeacherModel> adapter;

    public static TeacherListFragment newInstance() {
        TeacherListFragment fragment = new TeacherListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mViewCreated check means a recreated view reuses the existing binding and returns
        // the same root.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        if (!mViewCreated) {
            // The constructor calls setPresenter, which fills presenter, so it must run before
            // presenter.start() or that call would find a null field.
            new TeacherListPresenterImpl(this);
            presenter.start();

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            TeacherListAdapter teacherAdapter = new TeacherListAdapter(this);
            adapter = new StateAdapter<>(teacherAdapter, mContext);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        }
    }

    @Override
    public void setPresenter(@NonNull TeacherListContract.TeacherListPresenter teacherPresenter) {
        presenter = teacherPresenter;
    }

    @Override
    public String getTitle() {
        return "老师列表";
    }

    @Override
    public void showTeachers(@Nullable List<TeacherModel> teachers) {
        // Gets null when the presenter's load fails.
        adapter.setData(teachers);
    }

    @Override
    public void onTeacherClick(@NonNull TeacherModel model) {
        Analytics.logEvent("进入老师的学生列表");
        // Opens the student list for the tapped teacher, found by getTeacherId and labelled with
        // getTitle.
        replaceFragment(TeacherStudentListFragment.newInstance(model.getTeacherId(), model.getTitle()), true);
    }
}
