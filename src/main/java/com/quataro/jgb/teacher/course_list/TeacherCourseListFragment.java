/*
 * Shows a teacher's courses as a paged, date-headed list with a start and end date filter, a total
 * lesson count and swipe-to-refresh. It is both the view the presenter reports to and the listener
 * the row adapter calls back. Setup runs in onViewCreated only while mViewCreated is false: the
 * presenter is built and started, and CourseListAdapter is wrapped in a StateAdapter and decorated
 * with DateHeaderDecoration. Paging runs through nextPage: each response stores the next page,
 * loadMore sends it with the current date texts, and "0" ends paging.
 */
package com.quataro.jgb.teacher.course_list;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.DatePicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.FragmentTeacherCourseListBinding;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.utils.UserPrefs;
import com.quataro.jgb.bean.CourseListBean;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.teacher.course_detail.TeacherCourseDetailFragment;
import com.quataro.jgb.teacher.no_comment_lesson_list.TeacherNoCommentLessonListFragment;

import java.text.ParseException;
import java.util.Calendar;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.webviewutils.WebViewActivity;
import rx.functions.Action1;

/**
 * Teacher course list fragment.
 */
public class TeacherCourseListFragment
        extends BaseRefreshFragment
        implements
        CourseListAdapter.CourseActionListener,
        CourseListContract.CourseListView {
    private FragmentTeacherCourseListBinding binding;
    private CourseListContract.CourseListPresenter presenter;
    private StateAdapter<CourseModel> courseAdapter;

    /**
     * The page to request next. It starts at "2", the page after the first, and is replaced by
     * each successful response. "0" means there are no more pages.
     */
    private String nextPage = "2";

    /**
     * The filter bar height, list height and list top are measured once after the first layout.
     */
    private int filterBarHeight = 0;
    private int listHeight = 0;
    private int listTop = 0;
    private int scrollOffsetA = 0;
    private int scrollOffsetB = 0;

    public static TeacherCourseListFragment newInstance() {
        TeacherCourseListFragment fragment = new TeacherCourseListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater layoutInflater,
                              ViewGroup viewGroup,
                              Bundle savedInstance) {
        // an already created view is reused with its binding
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.fragment_teacher_course_list,
                    viewGroup,
                    false
            );
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // Not stored here because the constructor calls setPresenter, which fills presenter
            // before the next line uses it. Calling start before this line would dereference a
            // null presenter.
            new CourseListPresenterImpl(this);
            presenter.start();

            // The date field opens the start picker, which chains into the end picker and then a
            // filtered reload.
            RxView.clicks(binding.dateSelect.getRoot())
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showStartDatePicker(binding.dateSelect.startText, binding.dateSelect.endText);
                        }
                    });

            // Tapping the empty layout opens the list of lessons without comments.
            RxView.clicks(binding.emptyLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void x) {
                            replaceFragment(TeacherNoCommentLessonListFragment.newInstance(), true);
                        }
                    });

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            CourseListAdapter adapter = new CourseListAdapter(this);
            // The RecyclerView shows the StateAdapter, which wraps the course adapter and carries
            // the empty view, while DateHeaderDecoration reads course dates straight from the
            // inner adapter.
            courseAdapter = new StateAdapter<>(adapter, mContext);
            courseAdapter.setEmptyView(ImageUtils.createEmptyView(mContext, binding.recyclerView,
                    R.drawable.pic_blank_course_evaluate, "暂无课程，\n看来教务还没有给你排课哦"));
            binding.recyclerView.addItemDecoration(new DateHeaderDecoration(adapter));
            binding.recyclerView.setAdapter(courseAdapter);

            // Posted so the sizes are read after layout; read directly here, they could still be
            // zero.
            binding.rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    filterBarHeight = binding.rootLayout.getHeight();
                    listHeight = binding.recyclerView.getHeight();
                    listTop = (int) binding.recyclerView.getY();
                }
            });
        }
    }

    /**
     * 选择开始日期，选定后接着选择结束日期
     *
     * @param startDate 显示开始日期的 TextView
     * @param endDate   显示结束日期的 TextView
     */
    protected void showStartDatePicker(@NonNull final TextView startDate, @NonNull final TextView endDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The picker opens on the date already shown; if that text can't be parsed, the
            // calendar stays at today.
            calendar.setTime(DateUtils.parseDate(startDate.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog picker = new DatePickerDialog(mActivity,
                R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog reports months from 0, so month + 1 is passed on with the year
                // and day, and the result is written back as yyyy-MM-dd text.
                String date = DateUtils.formatDate(
                        DateUtils.getCalendar(year, month + 1, dayOfMonth).getTime(), "yyyy-MM-dd");
                startDate.setText(date);
                // Picking a start date moves straight on to the end date, so the picker flow sends
                // no request until both dates are chosen.
                showEndDatePicker(startDate, endDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setTitle("选取开始日期");
        picker.show();

    }

    private void showEndDatePicker(@NonNull final TextView startDate, @NonNull final TextView endDate) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(endDate.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog picker = new DatePickerDialog(mActivity,
                R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String date = DateUtils.formatDate(
                        DateUtils.getCalendar(year, month + 1, dayOfMonth).getTime(), "yyyy-MM-dd");
                endDate.setText(date);
                // Page null makes this a fresh load, so the presenter routes the result to
                // showCourses and the list is replaced.
                presenter.loadCourses(startDate.getText().toString(), endDate.getText().toString(), null);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.setTitle("选取结束日期");
        picker.show();
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // Swipe-to-refresh reloads the first page under the dates currently shown in the filter.
        presenter.loadCourses(
                binding.dateSelect.startText.getText().toString(),
                binding.dateSelect.endText.getText().toString(),
                null);
    }

    @Override
    protected String getTitle() {
        return "全部课程";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_teacher_lseeon_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lesson_statue:
                Analytics.logEvent("上课统计页");
                // Opens the lesson history web page in WebViewActivity for the current teacher id,
                // passed under the URL_LOAD extra.
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("URL_LOAD",
                        "http://crm.example/lesson/lesson_history.php?cc_id=" + UserPrefs.getTeacherId());
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setPresenter(@NonNull CourseListContract.CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCourses(@Nullable CourseListBean.DataEntity data) {
        if (data == null) {
            // A null result, which the presenter sends for a failed first page, empties the
            // adapter.
            courseAdapter.setData(null);
        } else {
            // Binds the response to the layout and replaces all rows. nextPage is taken from this
            // response, so paging restarts from it.
            binding.setCourse(data);
            courseAdapter.setData(data.getLessonList());
            nextPage = data.getNextPage();
        }
    }

    @Override
    public void showMoreCourses(@Nullable CourseListBean.DataEntity data) {
        // A failed page load keeps the rows already shown. nextPage is left as is, so the next
        // bind of the last row requests the same page again.
        if (data != null) {
            // New rows are appended after the existing ones, and nextPage moves on to the page
            // named in this response.
            courseAdapter.addData(data.getLessonList());
            nextPage = data.getNextPage();
        }
    }

    @Override
    public void showTotalCount(@NonNull String total) {
        binding.setCountText(total);
    }

    @Override
    public void onCourseClick(@NonNull CourseModel course) {
        // Opens TeacherCourseDetailFragment for the tapped course's getCalId value.
        replaceFragment(TeacherCourseDetailFragment.newInstance(course.getCalId()), true);
    }

    @Override
    public void loadMore() {
        // This is called each time the last row binds. While nextPage is not "0", that page is
        // requested with the current dates, and the presenter drops the call if the same page is
        // already on its way. Example: after a response with nextPage "3", a bind of the last row
        // asks for page 3.
        if (!"0".equals(nextPage)) {
            presenter.loadCourses(
                    binding.dateSelect.startText.getText().toString(),
                    binding.dateSelect.endText.getText().toString(),
                    nextPage);
        } else {
            // With nextPage "0", each bind of the last row shows the no-more message again.
            showMessage("没有更多了");
        }
    }
}
