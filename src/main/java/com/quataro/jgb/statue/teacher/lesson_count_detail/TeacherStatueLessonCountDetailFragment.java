/*
 * Hosts the lesson count detail screen for one teacher: a summary header, a paged list, a date
 * range picker and pull to refresh. newInstance stores the teacher id and date range as arguments.
 * The first onViewCreated builds the presenter, wraps the list adapter in a StateAdapter and loads
 * the first page with those dates. Later pages come from the adapter calling onLoadMore, which
 * asks the presenter for the next page with the dates shown in the picker. hasMore, set from each
 * response, decides whether that fetch happens.
 */
package com.quataro.jgb.statue.teacher.lesson_count_detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherStatueLessonDetailBinding;
import com.quataro.jgb.bean.TeacherStatueLessonCountDetailListBean;
import com.quataro.jgb.bean.model.TeacherLessonCountDetailModel;
import com.quataro.jgb.statue.AdminBaseFragment;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * 课程列表
 */
public class TeacherStatueLessonCountDetailFragment extends AdminBaseFragment implements
        LessonCountDetailAdapter.LoadMoreListener,
        LessonCountDetailContract.LessonCountDetailView {

    /**
     * Set by setPresenter while the presenter is being constructed, not assigned directly in this
     * class.
     */
    private LessonCountDetailContract.LessonCountDetailPresenter detailPresenter;
    private TeacherStatueLessonDetailBinding binding;
    private LessonCountDetailAdapter adapter;
    private StateAdapter<TeacherLessonCountDetailModel> listAdapter;

    /**
     * Replaced on every showData and appendData from the response's ismore flag; true until the
     * first response.
     */
    private boolean hasMore = true;

    /**
     * 获得实例
     */
    public static TeacherStatueLessonCountDetailFragment newInstance(
            @NonNull String teacherId,
            @Nullable String startDate,
            @Nullable String endDate) {

        TeacherStatueLessonCountDetailFragment fragment = new TeacherStatueLessonCountDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TEACHER_ID", teacherId);
        bundle.putString("START_DATE", startDate);
        bundle.putString("END_DATE", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated only on the first call; later calls return the same root view,
        // with the list and picker wired during the first setup.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_teacher_statue_lesson_detail,
                    container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Everything below runs once per fragment instance, matching the binding reuse in
        // createView.
        if (mViewCreated) {
            return;
        }

        // 初始化presenter
        new LessonCountDetailPresenterImpl(
                this,
                getArguments().getString("TEACHER_ID", ""));
        // detailPresenter is non-null here only because the constructor above called setPresenter
        // on this fragment.
        detailPresenter.start();

        // 初始化日期选择
        RxView.clicks(binding.dateSelect.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        initDatePickers(binding.dateSelect);
                    }
                });

        // 初始化list
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner adapter gets this fragment as its load-more listener. The StateAdapter wraps
        // it and receives list data, while header updates go straight to the inner adapter.
        adapter = new LessonCountDetailAdapter(this);
        listAdapter = new StateAdapter<>(adapter, mContext);
        binding.recyclerView.setAdapter(listAdapter);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        binding.recyclerView.setNestedScrollingEnabled(false);


        // 第一次获取数据
        detailPresenter.loadData(getArguments().getString("START_DATE"),
                getArguments().getString("END_DATE")
        );
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        reloadWithDates(binding.dateSelect);
    }

    @Override
    public void setPresenter(@NonNull LessonCountDetailContract.LessonCountDetailPresenter presenter) {
        this.detailPresenter = presenter;
        // Both fields point to the same presenter: detailPresenter exposes fetchDetail, and the
        // inherited field holds it as the base presenter type.
        super.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void showData(@Nullable TeacherStatueLessonCountDetailListBean.DataEntity data) {
        // 影响页头的部分
        binding.setDataEntry(data);
        adapter.updateHeader(data == null ? null : data.getLesson());

        // 影响列表的部分
        listAdapter.setData(data == null ? null : data.getLists());

        // A null result leaves hasMore true, so a later load-more still tries to fetch; otherwise
        // only an ismore value of "1" allows more pages.
        hasMore = data == null || "1".equals(data.getIsmore());

        // 设置标题
        setTitle(data == null ? "消课统计" : data.getLesson().getTeacherTitle());
    }

    @Override
    public void appendData(@NonNull TeacherStatueLessonCountDetailListBean.DataEntity data) {
        listAdapter.addData(data.getLists());
        hasMore = "1".equals(data.getIsmore());
    }

    @Override
    public void onLoadMore() {
        if (hasMore) {
            // Dates come from the picker text rather than the arguments, so paging follows a range
            // the user picked after the screen opened.
            detailPresenter.fetchDetail(binding.dateSelect.startText.getText().toString(),
                    binding.dateSelect.endText.getText().toString());
        } else {
            showMessage("已全部加载");
        }
    }
}
