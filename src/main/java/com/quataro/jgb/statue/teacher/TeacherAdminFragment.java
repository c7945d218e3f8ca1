/*
 * Shows a statistics summary for a date range and opens three detail lists. On the first
 * onViewCreated it starts the presenter, which loads with no dates. It also subscribes clicks on
 * the date selector and on three entries. Each entry logs an analytics event and adds a detail
 * fragment built from the dates currently in the selector. Reload and every detail fragment read
 * the same two text fields, so they follow whatever range is on screen. Results come back through
 * showTeacherAdmin, which only sets the binding variable.
 */
package com.quataro.jgb.statue.teacher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.bean.TeacherAdminBean;
import com.quataro.jgb.databinding.FragmentTeacherAdminBinding;
import com.quataro.jgb.statue.AdminBaseFragment;
import com.quataro.jgb.statue.teacher.contract.TeacherStatueContractListFragment;
import com.quataro.jgb.statue.teacher.lesson_count.TeacherStatueLessonCountListFragment;
import com.quataro.jgb.statue.teacher.transfer.TeacherStatueTransferListFragment;

import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * 教务统计
 */

public class TeacherAdminFragment extends AdminBaseFragment implements TeacherAdminContract.TeacherAdminView {

    private FragmentTeacherAdminBinding binding;

    /**
     * The arguments bundle stays empty, and the analytics event is logged each time an instance is
     * created here.
     */
    public static TeacherAdminFragment newInstance() {
        TeacherAdminFragment fragment = new TeacherAdminFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        Analytics.logEvent("统计模块");
        return fragment;
    }

    @Override
    protected View createView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates only while mViewCreated is false; later calls return the same root.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_teacher_admin, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);
        // Runs on every onViewCreated. The constructor passes itself to setPresenter, so presenter
        // is set before it is used below.
        new TeacherAdminPresenterImpl(this);
        // Uses the same flag that guards inflation in createView, so the click handlers attach to
        // the binding inflated there.
        if (!mViewCreated) {
            presenter.start();
            // The whole date selector is the click target, not the single text fields.
            RxView.clicks(binding.dateSelect.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        pickStartDate(binding.dateSelect.startText, binding.dateSelect.endText);
                    }
                });
            RxView.clicks(binding.lessonCount.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        Analytics.logEvent("点击消课统计");
                        // Dates are read at click time, so the detail list gets the range shown at
                        // that moment.
                        addFragment(TeacherStatueLessonCountListFragment.newInstance(binding.dateSelect.startText.getText().toString(),
                            binding.dateSelect.endText.getText().toString()), true);
                    }
                });
            RxView.clicks(binding.statueTransfer.getRoot())
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        Analytics.logEvent("点击转介绍统计");
                        // Reads the same selector fields as the other entries, so all detail
                        // screens share one range.
                        addFragment(TeacherStatueTransferListFragment.newInstance(binding.dateSelect.startText.getText().toString(),
                            binding.dateSelect.endText.getText().toString()), true);
                    }
                });
            RxView.clicks(binding.contractStaticLayout)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        Analytics.logEvent("点击续课统计");
                        addFragment(TeacherStatueContractListFragment.newInstance(binding.dateSelect.startText.getText().toString(),
                            binding.dateSelect.endText.getText().toString()), true);
                    }
                });
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // Uses the same text fields that the detail screens read, so the summary and the details
        // use one range.
        presenter.loadData(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString());
    }

    @Override
    public void setPresenter(@NonNull TeacherAdminContract.TeacherAdminPresenter presenter) {
        // Stores into the presenter field inherited from AdminBaseFragment, which onViewCreated
        // and reload use.
        this.presenter = presenter;
    }

    @Override
    protected String getTitle() {
        return "教务统计";
    }

    @Override
    public void showTeacherAdmin(@Nullable TeacherAdminBean.DataEntity dataEntity) {
        // Passing null, as the presenter does on failure, sets the binding variable to null.
        binding.setDataEntity(dataEntity);
    }

}
