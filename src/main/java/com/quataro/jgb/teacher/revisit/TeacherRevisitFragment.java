/*
 * Lists revisit data for a date range the user picks, in one of two layouts chosen once by whether
 * the user is a teacher admin. Admins get a topic list per teacher, whose rows open
 * TeacherRevisitDetailFragment for the same range through the RxBus. Other users get the paged
 * record list with load-more. The dates are held only in the range text views, which reload,
 * loadMore, the date pickers and topic clicks all read. Picking a start date leads into the
 * end-date picker, and setting the end date starts a fresh load.
 */
package com.quataro.jgb.teacher.revisit;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.utils.UserPrefs;
import com.quataro.jgb.bean.StaticBaseBean;
import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.bean.TeacherRevisitListBean;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.databinding.TeacherRevisitListBinding;
import com.quataro.jgb.teacher.ImageAddedAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.gallery.GalleryActivity;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class TeacherRevisitFragment extends BaseRefreshFragment implements
        ImageAddedAdapter.ImageClickListener,
        StudentRevisitAdapter.LoadMoreListener,
        RevisitContract.RevisitView,
        TopicAdapter.OnTopicClickListener {

    private RevisitContract.RevisitPresenter presenter;
    /**
     * Used only in the non-admin layout; an admin presenter calls showTopics and never
     * showRevisitList, and no StudentRevisitAdapter is created there to call loadMore.
     */
    private StateAdapter<TeacherStudentRevisitModel> adapter;
    /**
     * Used only in the admin layout, where showTopics fills it.
     */
    private StateAdapter<TeacherListTopicBean.DataEntity.TeacherTopicItem> topicAdapter;

    /**
     * The next page for load-more; reset to "2" after each first page and set from each later
     * page's response.
     */
    private String nextPage = "2";

    private TeacherRevisitListBinding binding;

    public static TeacherRevisitFragment newInstance() {
        TeacherRevisitFragment fragment = new TeacherRevisitFragment();
        Bundle bundle = new Bundle();

        // The arguments bundle stays empty, because this fragment takes no parameters.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_revisit_list, parent, false);
        }
        return binding.getRoot();
    }

    /**
     * Opens the start-date dialog preset to the date shown in startDateView. If parsing that text
     * throws, the dialog opens on today, because the calendar keeps its current time.
     */
    protected void showStartDatePicker(@NonNull final TextView startDateView, @NonNull final TextView endDateView) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(startDateView.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker reports months from zero, so March arrives as 2 and is passed on as
                // 3.
                String dateString = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, day).getTime(), "yyyy-MM-dd");
                startDateView.setText(dateString);

                // No load starts here. The range reloads only once an end date is chosen, so
                // cancelling the end dialog leaves the new start shown but not yet applied.
                showEndDatePicker(startDateView, endDateView);
            }
        },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("选取开始日期");
        dialog.show();
    }

    private void showEndDatePicker(@NonNull final TextView startDateView, @NonNull final TextView endDateView) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DateUtils.parseDate(endDateView.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog dialog = new DatePickerDialog(mActivity, R.style.AppTheme_Dialog_Light, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                String dateString = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, day).getTime(), "yyyy-MM-dd");
                endDateView.setText(dateString);

                // A null page makes this a first load that replaces the list or the topics; this
                // screen always passes a null teacher id.
                presenter.load(startDateView.getText().toString(), endDateView.getText().toString(), null, null);
            }
        },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("选取结束日期");
        dialog.show();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (mViewCreated) return;

        // isTeacherAdmin is read here and again below, and the two reads must agree, because the
        // presenter's mode must match the adapter that is set up.
        presenter = new RevisitPresenterImpl(this, UserPrefs.isTeacherAdmin());
        presenter.start();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        if (UserPrefs.isTeacherAdmin()) {
            TopicAdapter teacherTopicAdapter = new TopicAdapter(this);
            topicAdapter = new StateAdapter<>(teacherTopicAdapter, mContext);
            binding.recyclerView.setAdapter(topicAdapter);
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        } else {
            StudentRevisitAdapter studentRevisitAdapter = new StudentRevisitAdapter(this, this);
            adapter = new StateAdapter<>(studentRevisitAdapter, mContext);
            // Only the record list is given an empty view.
            adapter.setEmptyView(ImageUtils.inflateView(mContext, R.layout.view_empty_teacher_revisit,
                    binding.recyclerView));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        }
        binding.recyclerView.setNestedScrollingEnabled(false);

        // The initial range comes from today via the DateUtils range helpers. It is bound before
        // the first reload.
        StaticBaseBean bean = new StaticBaseBean();
        bean.setStart(DateUtils.toDateString(DateUtils.getRangeStart(new Date())));
        bean.setEnd(DateUtils.toDateString(DateUtils.getRangeEnd(new Date())));
        binding.setBean(bean);
        // executePendingBindings applies the bean now instead of on the next frame, before reload
        // below reads the date texts.
        binding.executePendingBindings();

        RxView.clicks(binding.dateSelect.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showStartDatePicker(binding.dateSelect.startText, binding.dateSelect.endText);
                    }
                });

        reload();
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // Reads the dates from the text views, so a refresh keeps the range that was last picked.
        presenter.load(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString(), null, null);
    }

    @Override
    public void setPresenter(@NonNull RevisitContract.RevisitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getTitle() {
        return "教务";
    }

    @Override
    protected void hideBottomBar() {
        showBottomBar();
    }

    @Override
    public void onImageClick(@NonNull ArrayList<String> images, int position) {
        startActivity(GalleryActivity.newIntent(mContext, images, position, true));
    }

    @Override
    public void showRevisitList(@Nullable TeacherRevisitListBean.TeacherRevisitListData data, boolean isFirst) {
        // A first page, or its failure, resets the list and paging; a failed later page keeps both.
        if (isFirst) {
            adapter.setData(data == null ? null : data.getLists());
            nextPage = "2";
        } else if (data != null) {
            adapter.addData(data.getLists());
            nextPage = data.getNextPage();
        }
    }

    @Override
    public void showTopics(@Nullable TeacherListTopicBean.DataEntity data) {
        // A null result, as after a failure, leaves the earlier topics and bean in place.
        if (data != null) {
            topicAdapter.setData(data.getLists());
            binding.setBean(data);
        }
    }

    @Override
    public void loadMore() {
        // "0" marks that there is no further page
        if ("0".equals(nextPage)) {
            showMessage("没有更多了");
        } else {
            // Uses the same dates as reload plus the stored page, so each page continues the
            // current range.
            presenter.load(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString(), nextPage, null);
        }
    }

    @Override
    public void onTopicClick(@NonNull TeacherListTopicBean.DataEntity.TeacherTopicItem topic) {
        Analytics.logEvent("点击老师回访记录列表");
        // The detail fragment gets the range currently shown here and is posted on the RxBus for a
        // subscriber to display.
        RxBus.getInstance().post(TeacherRevisitDetailFragment.newInstance(topic.getTeacherId(), topic.getTeacherTitle(), binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString()));
    }
}
