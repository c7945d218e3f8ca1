/*
 * Shows the teacher's main screen: a statistics block bound from fetched data and a course list
 * with an empty-state view. On first view creation it builds MyCoursePresenterImpl, which calls
 * back into setPresenter, and then starts the fetch; the presenter answers through showMainData.
 * Pull-to-refresh calls reload, which runs the same fetch. Course taps and the all-courses row
 * post new fragments on RxBus instead of opening them directly.
 */
package com.quataro.jgb.teacher.main.my_course;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherMainBean;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.databinding.TeacherMainFragmentBinding;
import com.quataro.jgb.teacher.course_detail.TeacherCourseDetailFragment;
import com.quataro.jgb.teacher.course_list.TeacherCourseListFragment;
import com.quataro.jgb.utils.ImageUtils;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class TeacherMyCourseFragment extends BaseRefreshFragment implements TeacherMyCourseAdapter.OnCourseClickListener, MyCourseContract.MyCourseView {

    private TeacherMainFragmentBinding binding;
    private MyCourseContract.MyCoursePresenter presenter;
    private StateAdapter<CourseModel> adapter;

    /**
     * The arguments are an empty Bundle; nothing is passed in.
     */
    public static TeacherMyCourseFragment newInstance() {
        TeacherMyCourseFragment fragment = new TeacherMyCourseFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mViewCreated is inherited. When the view already exists, the earlier binding's root is
        // returned, so the layout is inflated only once per fragment instance.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_main, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Skips setup when the view was already built, so the presenter, adapter and click
        // subscription are created only once.
        if (mViewCreated) {
            return;
        }

        // The instance isn't stored: its constructor calls setPresenter, which fills the presenter
        // field used on the next line.
        new MyCoursePresenterImpl(this);
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TeacherMyCourseAdapter myCourseAdapter = new TeacherMyCourseAdapter(this);
        // The course adapter is wrapped in a StateAdapter, and setData calls go to this wrapper,
        // not to the inner adapter.
        adapter = new StateAdapter<>(myCourseAdapter, mContext);
        adapter.setEmptyView(ImageUtils.createEmptyView(mContext,
                binding.recyclerView,
                R.drawable.pic_blank_course,
                "\u6682\u65e0\u8bfe\u7a0b\uff0c\n\u770b\u6765\u6559\u52a1\u8fd8\u6ca1\u6709\u7ed9\u4f60\u6392\u8bfe\u54e6"));
        binding.recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with its parent.
        binding.recyclerView.setNestedScrollingEnabled(false);

        // Tapping the all-courses row posts a new course list fragment on RxBus; the bus
        // subscriber does the navigation.
        com.jakewharton.rxbinding.view.RxView.clicks(binding.allCourseLayout).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                RxBus.getInstance().post(TeacherCourseListFragment.newInstance());
            }
        });
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // Refresh repeats the initial fetch, so the presenter shows its progress dialog again.
        presenter.start();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options menu callbacks; no items are added or handled below, so both handlers
        // defer to the base class.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull MyCourseContract.MyCoursePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "\u6559\u52a1";
    }

    @Override
    public void showMainData(@Nullable TeacherMainBean.TeacherMainData data) {
        // The statistics binding is set even to null, so a failed request clears the earlier
        // numbers; the list keeps its rows in that case.
        binding.setStatistic(data);

        if (data == null) {
            return;
        }

        // Replaces the list contents with the course list from the response.
        adapter.setData(data.getCalLists());
    }

    @Override
    public void onCourseClick(@NonNull CourseModel course) {
        // Opens the course detail by posting, on RxBus, a fragment built from the course's calId.
        RxBus.getInstance().post(TeacherCourseDetailFragment.newInstance(course.getCalId()));
    }

    @Override
    protected void hideBottomBar() {
        // Shows the bottom bar where the base class asks to hide it, so the bar stays visible on
        // this screen.
        showBottomBar();
    }
}
