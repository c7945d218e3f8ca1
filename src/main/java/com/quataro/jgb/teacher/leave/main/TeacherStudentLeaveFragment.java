/*
 * Lists the teacher's courses with a date-range filter, a change total and paging, and opens a
 * course's leave screen or the change record by posting a fragment to RxBus. On first view
 * creation it builds the presenter, whose start triggers the first load, then sets up the wrapped
 * adapter, an empty view and the click handlers. Picking a start date leads straight into the
 * end-date picker, and only the end pick reloads the list for that range; pull-to-refresh reloads
 * using the current date texts. nextPage holds the server's next page value between loads, and
 * loadMore requests it.
 */
package com.quataro.jgb.teacher.leave.main;

import android.app.DatePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.TeacherLessonChangeTotalBean;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.databinding.FragmentTeacherStudentLeaveBinding;
import com.quataro.jgb.teacher.leave.change_list.TeacherChangeViewPagerFragment;
import com.quataro.jgb.teacher.leave.leave_in_course.TeacherLeaveInCourseFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;

import java.text.ParseException;
import java.util.Calendar;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class TeacherStudentLeaveFragment extends BaseRefreshFragment
        implements LeaveMainAdapter.ActionListener, LeaveMainContract.View {

    /**
     * The default whenever the list is reset. Each successful load overwrites it with the server's
     * value, and loadMore sends it as the page.
     */
    String nextPage = "2";
    private FragmentTeacherStudentLeaveBinding binding;
    private LeaveMainContract.Presenter presenter;
    private StateAdapter<CourseModel> adapter;

    public static TeacherStudentLeaveFragment newInstance() {
        Bundle args = new Bundle();
        TeacherStudentLeaveFragment fragment = new
                TeacherStudentLeaveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected View createView(LayoutInflater inflater, @Nullable ViewGroup
            container,
            @Nullable Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout
                    .fragment_teacher_student_leave, container, false);
        }
        return binding.getRoot();
    }

    @Override protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Guarded so that the presenter, adapter and click subscriptions are created only once,
        // even when the view is recreated from the kept binding.
        if (!mViewCreated) {
            new LeaveMainPresenter(this);
            // The constructor on the line above assigns presenter through setPresenter. start then
            // issues the first, unfiltered load.
            presenter.start();

            binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(mContext));
            LeaveMainAdapter courseAdapter = new LeaveMainAdapter(this);
            adapter = new StateAdapter<>(courseAdapter, mContext);
            adapter.setEmptyView(ImageUtils.createEmptyView(mContext, binding
                            .recyclerView, R.drawable.pic_blank_course,
                    "暂无课程，\n看来教务还没有给你排课哦"));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setNestedScrollingEnabled(false);

            RxView
                    .clicks(binding.dateRange.getRoot())
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            showStartDatePicker(binding.dateRange.startText, binding.dateRange.endText);
                        }
                    });

            RxView
                    .clicks(binding.changeRecord)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            Analytics.logEvent("点击请假调课记录");
                            RxBus.getInstance().post
                                    (TeacherChangeViewPagerFragment.newInstance());
                        }
                    });
        }
    }

    @Nullable @Override protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override protected void reload() {
        // Sends a null page so the result replaces the list. The date texts are sent as shown,
        // even when empty.
        presenter.loadCourseList(binding.dateRange.startText.getText().toString(), binding
                .dateRange.endText.getText().toString(), null);
    }

    private void showStartDatePicker(@NonNull final TextView startView,
            @NonNull final TextView endView) {
        Calendar calendar = Calendar.getInstance();
        // If the text fails to parse, the calendar keeps the current time, so the picker opens on
        // today.
        try {
            calendar.setTime(DateUtils.parseDate(startView.getText().toString(),
                    "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style
                .AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener
                () {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int
                    dayOfMonth) {
                // DatePicker reports months 0-based and getCalendar is given month + 1. For
                // example, March arrives as 2 and is passed as 3, then formatted as yyyy-MM-dd.
                String date = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1,
                        dayOfMonth).getTime(), "yyyy-MM-dd");
                startView.setText(date);

                // The end picker opens only after a start date is set, so cancelling the start
                // picker triggers no reload.
                showEndDatePicker(startView, endView);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("选取开始日期");
        datePickerDialog.show();
    }

    private void showEndDatePicker(@NonNull final TextView startView,
            @NonNull final TextView endView) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(endView.getText().toString(),
                    "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, R.style
                .AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener
                () {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int
                    dayOfMonth) {
                String date = DateUtils.formatDate(DateUtils.getCalendar(year, month +
                        1, dayOfMonth).getTime(), "yyyy-MM-dd");
                endView.setText(date);

                // Completing the end picker is the only date action that reloads. A null page
                // makes the filtered result replace the list.
                presenter.loadCourseList(startView.getText().toString(),
                        endView.getText().toString(), null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setTitle("选取结束日期");
        datePickerDialog.show();
    }

    @Override public void setPresenter(@NonNull LeaveMainContract
            .Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public String getTitle() {
        return "教务";
    }

    @Override
    public void showCourseList(@Nullable CourseListBean.DataEntity data,
            boolean append, @Nullable String nextPage) {
        // Bound before the branches, so the header shows null after a failed first load.
        binding.setDataEntity(data);
        if (data == null) {
            // A null entity means the list was cleared, so paging falls back to the default.
            this.nextPage = "2";
            adapter.setData(null);
        } else {
            if (append) {
                // append is true for any page after the first. For example, if page 2 arrives with
                // a next page of "3", its rows are added and the next loadMore asks for "3".
                adapter.addData(data.getLessonList());
            } else {
                adapter.setData(data.getLessonList());
            }
            // Keeps whatever the server sent, including the value that loadMore treats as the end.
            this.nextPage = nextPage;
        }
    }

    @Override public void showTotal(@Nullable
            TeacherLessonChangeTotalBean.TeacherLessonChangeTotalData data) {
        if (data != null) {
            // A missing total is shown as an empty string rather than leaving the old count in
            // place.
            binding.setTotal(data.getTotal());
        } else {
            binding.setTotal("");
        }
    }

    @Override public void onCourseClicked(@NonNull final CourseModel course) {
        Analytics.logEvent("点击请假调课列表");
        // The course fragment is posted with the course's calId, which newInstance stores as the
        // COURSE_ID argument that the fragment loads from.
        RxBus.getInstance().post(TeacherLeaveInCourseFragment
                .newInstance(course.getCalId()));
    }

    @Override public void loadMore() {
        // a next page of "0" means there is nothing more to load
        if ("0".equals(nextPage)) {
            showMessage("没有更多了");
        } else {
            // Reuses the current date texts, so later pages follow the same range as the first.
            presenter.loadCourseList(binding.dateRange.startText.getText().toString(),
                    binding.dateRange.endText.getText().toString(), nextPage);
        }
    }

    @Override protected void hideBottomBar() {
        showBottomBar();
    }
}
