/*
 * Shows a student's revisit history with pull-to-refresh and opens a gallery when a picture in any
 * record is tapped. On first view creation it creates the presenter, wraps the revisit adapter in
 * a StateAdapter with a SpaceItemDecoration between rows, and loads. reload asks the presenter by
 * the student_id argument, and showRevisitList passes the result to the adapter. The fragment
 * itself is the image listener passed through the revisit adapter to each row's picture grid.
 */
package com.quataro.jgb.teacher.student_revisit_list;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.teacher.ImageAddedAdapter;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.gallery.GalleryActivity;

public class TeacherStudentRevisitListFragment extends BaseRefreshFragment implements ImageAddedAdapter.ImageClickListener,
        TeacherStudentRevisitContract.View {

    private FragmentOnlyRecyclerViewAndSwipeFreshBinding binding;
    private TeacherStudentRevisitContract.Presenter presenter;
    private StateAdapter<TeacherStudentRevisitModel> adapter;

    public static TeacherStudentRevisitListFragment newInstance(@NonNull String studentId) {
        TeacherStudentRevisitListFragment fragment = new TeacherStudentRevisitListFragment();
        Bundle args = new Bundle();
        args.putString("student_id", studentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only while mViewCreated is false; later calls return the same
        // root.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // The presenter's constructor calls setPresenter on this view. It must exist before
            // reload, which calls it.
            presenter = new TeacherStudentRevisitPresenter(this);
            presenter.start();

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Passing this makes picture taps in every row come back to onImageClick.
            TeacherStudentRevisitAdapter teacherStudentRevisitAdapter = new TeacherStudentRevisitAdapter(this);
            adapter = new StateAdapter<>(teacherStudentRevisitAdapter, mContext);
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));

            // Initial load; refreshes call reload again.
            reload();
        }
    }


    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        // Falls back to "" when student_id is missing, because loadRevisits takes a non-null id.
        presenter.loadRevisits(getArguments().getString("student_id", ""));
    }

    @Override
    public void setPresenter(@NonNull TeacherStudentRevisitContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRevisitList(@Nullable List<TeacherStudentRevisitModel> list) {
        // The list may be null after a failed load; it is passed to the wrapper unchanged.
        adapter.setData(list);
    }

    @Override
    public String getTitle() {
        return "历史回访记录";
    }

    @Override
    public void onImageClick(@NonNull ArrayList<String> data, int position) {
        // data holds the tapped record's picture strings and position is the tapped index; both
        // are forwarded to GalleryActivity with the flag true.
        startActivity(GalleryActivity.newIntent(mContext, data, position, true));
    }
}
