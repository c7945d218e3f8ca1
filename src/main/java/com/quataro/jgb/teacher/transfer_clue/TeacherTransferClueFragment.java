/*
 * Shows a summary data entity bound to the layout, and a list of ClueTransferInfoModel items for a
 * start and end date range, with pull-to-refresh and a button that posts a new-clue editor
 * fragment on RxBus. onViewCreated builds the presenter, which registers itself through
 * setPresenter. start loads with no dates, then a second load uses the texts of the date fields.
 * Picking dates runs a start picker and then an end picker, and the end picker triggers a reload.
 * Results arrive in showTransferInfo, which binds the summary and hands the list to the
 * StateAdapter.
 */
package com.quataro.jgb.teacher.transfer_clue;

import android.app.DatePickerDialog;
import android.app.Dialog;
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
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;
import com.quataro.jgb.bean.TeacherTransferMainBean;
import com.quataro.jgb.bean.model.ClueTransferInfoModel;
import com.quataro.jgb.databinding.TeacherTransferClueBinding;
import com.quataro.jgb.saler.clue_new_edit.ClueNewOrEditFragment;

import java.text.ParseException;
import java.util.Calendar;

import moe.renbezo.adapter.StateAdapter;
import moe.renbezo.baseutils.utils.DateUtils;
import moe.renbezo.rx.DelayTransformer;
import moe.renbezo.rx.RxBus;
import rx.functions.Action1;

public class TeacherTransferClueFragment extends BaseRefreshFragment implements TransferClueAdapter.OnTransferClueClickListener, TransferClueContract.TransferClueView {
    private TeacherTransferClueBinding binding;
    private TransferClueContract.TransferCluePresenter presenter;
    private StateAdapter<ClueTransferInfoModel> adapter;

    public static TeacherTransferClueFragment newInstance() {
        TeacherTransferClueFragment fragment = new TeacherTransferClueFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once, so later calls return the same root and keep the date texts and list
        // from before.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_transfer_clue, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // Constructing the presenter fills presenter through setPresenter, so it must come
            // before start.
            new TransferCluePresenterImpl(this);
            // start loads with null dates, and the explicit load below sends a second request with
            // the date texts, so two requests go out on first creation.
            presenter.start();
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setNestedScrollingEnabled(false);
            TransferClueAdapter transferAdapter = new TransferClueAdapter(this);

            adapter = new StateAdapter<>(transferAdapter, mContext);
            adapter.setEmptyView(ImageUtils.createEmptyView(mContext, binding.recyclerView, R.drawable.pic_blank_student, "瞄了眼KPI，行动起来"));
            binding.recyclerView.setAdapter(adapter);

            // Tapping the date row starts the two-step picker, start date first and then end date.
            RxView.clicks(binding.dateSelect.getRoot())
                    .compose(DelayTransformer.<Void>create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void ignore) {
                            showStartDatePicker(binding.dateSelect.startText, binding.dateSelect.endText);
                        }
                    });
            RxView.clicks(binding.fab)
                    .compose(DelayTransformer.<Void>create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void ignore) {
                            Analytics.logEvent("添加转介绍线索");
                            // Navigation goes through RxBus: the editor fragment is built and
                            // posted here, and this fragment does not show it itself.
                            RxBus.getInstance().post(ClueNewOrEditFragment.newInstance(null, "3"));
                        }
                    });

            // Uses the current texts of both date fields, the same values reload sends.
            presenter.loadTransferClue(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString());
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefresh;
    }

    @Override
    protected void reload() {
        // A refresh keeps the chosen range by reading both date texts again instead of falling
        // back to null dates.
        presenter.loadTransferClue(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString());
    }

    /**
     * Opens a picker set to the date in startDateView. Picking a date writes it as yyyy-MM-dd and
     * then chains to showEndDatePicker, so the load waits for the end date. Dismissing this picker
     * changes nothing.
     */
    private void showStartDatePicker(@NonNull final TextView startDateView, @NonNull final TextView endDateView) {
        Calendar c = Calendar.getInstance();
        try {
            // If the text does not parse, the stack trace is printed and c keeps the current time,
            // so the picker opens on today.
            c.setTime(DateUtils.parseDate(startDateView.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog dialog = new DatePickerDialog(
                mActivity,
                R.style.AppTheme_Dialog_Light,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence month + 1: picking 5 March 2024
                        // gives month 2, which is passed to getCalendar as 3 and written as
                        // 2024-03-05.
                        String date = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, dayOfMonth)
                                .getTime(), "yyyy-MM-dd");
                        startDateView.setText(date);

                        showEndDatePicker(startDateView, endDateView);
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        dialog.setTitle("选取开始日期");
        dialog.show();
    }

    /**
     * Works like showStartDatePicker but for endDateView, and picking a date here is what triggers
     * the load. If this picker is dismissed, the new start text stays but no load runs.
     */
    private void showEndDatePicker(@NonNull final TextView startDateView, @NonNull final TextView endDateView) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(DateUtils.parseDate(endDateView.getText().toString(), "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Dialog dialog = new DatePickerDialog(
                mActivity,
                R.style.AppTheme_Dialog_Light,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String date = DateUtils.formatDate(DateUtils.getCalendar(year, month + 1, dayOfMonth)
                                .getTime(), "yyyy-MM-dd");
                        endDateView.setText(date);

                        // Reads the start text back from its view, so the load uses the date just
                        // chosen in the first picker.
                        presenter.loadTransferClue(startDateView.getText().toString(), endDateView.getText().toString());
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        );

        dialog.setTitle("选取结束日期");
        dialog.show();
    }

    @Override
    protected void hideBottomBar() {
        // When asked to hide the bottom bar, this screen shows it instead.
        showBottomBar();
    }

    @Override
    public void setPresenter(@NonNull TransferClueContract.TransferCluePresenter transferPresenter) {
        presenter = transferPresenter;
    }

    @Override
    public String getTitle() {
        return "教务";
    }

    @Override
    public void showTransferInfo(@Nullable TeacherTransferMainBean.DataEntity data) {
        // When loading fails, only the list is cleared, and the summary bound earlier stays on
        // screen.
        if (data == null) {
            adapter.setData(null);
        } else {
            binding.setDataEntity(data);
            adapter.setData(data.getLists());
        }
    }
}
