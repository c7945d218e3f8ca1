/*
 * Shows the revisit records of one teacher, read from the arguments that newInstance builds, with
 * pull-to-refresh and paging. The view is inflated and wired only once. The presenter runs in list
 * mode and calls back into showRevisitList, which sets or appends rows and stores the next page.
 * Binding the last row triggers loadMore, which asks the presenter for the stored page unless the
 * server has marked that none is left. Tapping a picture opens a gallery.
 */
package com.quataro.jgb.teacher.revisit;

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
import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.bean.TeacherRevisitListBean;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.teacher.ImageAddedAdapter;

import java.util.ArrayList;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.gallery.GalleryActivity;

public class TeacherRevisitDetailFragment extends BaseRefreshFragment implements
        ImageAddedAdapter.ImageClickListener,
        StudentRevisitAdapter.LoadMoreListener, RevisitContract.RevisitView {

    private FragmentOnlyRecyclerViewAndSwipeFreshBinding binding;
    private RevisitContract.RevisitPresenter presenter;

    private StateAdapter<TeacherStudentRevisitModel> adapter;
    /**
     * The page to request on the next load-more. It starts at "2" because reload fetches the first
     * page with a null page, and each later page's response replaces it.
     */
    private String nextPage = "2";

    /**
     * The start and end dates may be null; they are stored as given and passed straight to the
     * presenter by reload and loadMore.
     */
    public static TeacherRevisitDetailFragment newInstance(@NonNull String teacherId, @NonNull String teacherName, @Nullable String startDate, @Nullable String endDate) {
        TeacherRevisitDetailFragment fragment = new TeacherRevisitDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("TEACHER_ID", teacherId);
        bundle.putString("TEACHER_NAME", teacherName);
        bundle.putString("START_DATE", startDate);
        bundle.putString("END_DATE", endDate);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // mViewCreated comes from the base fragment; on a repeat call the earlier binding's root
        // is returned instead of inflating again.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, parent, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (mViewCreated) return;

        // The presenter's constructor also calls setPresenter, so this assignment and that
        // callback set the same object. false selects the paged record list.
        presenter = new RevisitPresenterImpl(this, false);
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        StudentRevisitAdapter studentRevisitAdapter = new StudentRevisitAdapter(this, this);

        // The state adapter wraps the record adapter and receives the data through setData and
        // addData.
        adapter = new StateAdapter<>(studentRevisitAdapter, mContext);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        binding.recyclerView.setNestedScrollingEnabled(false);

        reload();
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        // A null page marks a first load, so the result replaces the list and resets nextPage.
        presenter.load(getArguments().getString("START_DATE"), getArguments().getString("END_DATE"),
                null, getArguments().getString("TEACHER_ID", ""));
    }

    @Override
    public void setPresenter(@NonNull RevisitContract.RevisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return getArguments().getString("TEACHER_NAME", "");
    }

    @Override
    public void onImageClick(@NonNull ArrayList<String> images, int position) {
        startActivity(GalleryActivity.newIntent(mContext, images, position, true));
    }

    @Override
    public void showRevisitList(@Nullable TeacherRevisitListBean.TeacherRevisitListData data, boolean isFirst) {
        // A first page, or its failure, replaces the list and resets paging. A failed later page
        // keeps the rows and nextPage, so the next load-more asks for that page again.
        if (isFirst) {
            adapter.setData(data == null ? null : data.getLists());
            nextPage = "2";
        } else if (data != null) {
            adapter.addData(data.getLists());
            // For example, if page 2 answers with next page "3", the next load-more asks for "3";
            // an answer of "0" stops the paging.
            nextPage = data.getNextPage();
        }
    }

    @Override
    public void showTopics(@Nullable TeacherListTopicBean.DataEntity data) {

    }

    @Override
    public void loadMore() {
        // "0" marks that there is no further page
        if ("0".equals(nextPage)) {
            showMessage("没有更多了");
        } else {
            // Unlike reload, this has no empty-string default for the teacher id, so a missing
            // argument is passed as null.
            presenter.load(getArguments().getString("START_DATE"), getArguments().getString("END_DATE"),
                    nextPage, getArguments().getString("TEACHER_ID"));
        }
    }
}
