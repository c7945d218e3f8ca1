/*
 * Screen listing per-teacher lesson counts for a date range, where tapping a row opens that
 * teacher's detail screen. newInstance stores optional start and end dates as arguments. On first
 * creation only, onViewCreated creates the presenter, starts the first load with those dates and
 * sets up the RecyclerView. showData binds the header data and the rows, while reload and row
 * clicks read the dates currently shown in the date selector rather than the arguments.
 */
package com.quataro.jgb.statue.teacher.lesson_count;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.databinding.FragmentStaticListBinding;
import com.quataro.jgb.bean.TeacherStatueLessonCountBean;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;
import com.quataro.jgb.statue.AdminBaseFragment;
import com.quataro.jgb.statue.teacher.lesson_count_detail.TeacherStatueLessonCountDetailFragment;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;

public class TeacherStatueLessonCountListFragment extends AdminBaseFragment implements
        TeacherLessonCountAdapter.OnItemClickListener, TeacherStatueLessonCountContract.View {
    private StateAdapter<TeacherLessonCountModel> adapter;
    private FragmentStaticListBinding binding;

    public static TeacherStatueLessonCountListFragment newInstance(@Nullable String start_date, @Nullable
            String end_date) {
        TeacherStatueLessonCountListFragment fragment = new TeacherStatueLessonCountListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("START_DATE", start_date);
        bundle.putString("END_DATE", end_date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // reuse the existing binding when the view was already created
        if (!mViewCreated)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_static_list, container, false);

        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // A reused view keeps its presenter, adapter and item decoration, so returning here
        // prevents a duplicate decoration and a second initial load.
        if (mViewCreated)
            return;

        // The constructor calls setPresenter, which stores the presenter in the field, so it is
        // set before start and loadData run.
        new LessonCountPresenterImpl(this);
        presenter.start();
        presenter.loadData(getArguments().getString("START_DATE"), getArguments().getString("END_DATE"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StateAdapter<>(new TeacherLessonCountAdapter(this), mContext);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));

    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // Pull-to-refresh reloads using the text of the date selector's start and end fields, so a
        // range picked on screen replaces the one from the arguments.
        presenter.loadData(binding.dateSelect.startText.getText().toString()
                , binding.dateSelect.endText.getText().toString());
    }

    /**
     * Set the presenter which is associated with the current view. The presenter is used
     * to receive action calls from the view.
     *
     * @param presenter the presenter of this view
     */
    @Override
    public void setPresenter(@NonNull TeacherStatueLessonCountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Get the title associated to this view/fragment.
     *
     * @return The title of the view/fragment
     */
    @Override
    public String getTitle() {
        return "消课统计";
    }

    /**
     * Show data
     *
     * @param data data object model
     */
    @Override
    public void showData(@Nullable TeacherStatueLessonCountBean.DataEntity data) {

        // The header binding receives data even when it is null, and the adapter then gets either
        // null or the list.
        binding.setStaticBase(data);

        if (data == null)
            adapter.setData(null);
        else
            adapter.setData(data.getLists());

    }

    @Override
    public void onItemClick(@NonNull TeacherLessonCountModel data) {

        // The detail fragment gets the teacher id from the tapped model plus the dates currently
        // shown in the date selector, so it covers the same range as this list.
        Analytics.logEvent("点击老师消课详情列表");

        // 点击老师详情
        replaceFragment(TeacherStatueLessonCountDetailFragment.newInstance(data.getTeacherId(),
                binding.dateSelect.startText.getText().toString()
                , binding.dateSelect.endText.getText().toString()), true);
    }
}
