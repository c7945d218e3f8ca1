/*
 * Shows salesperson statistics for a date range, with swipe-to-refresh and links to two detail
 * screens. On the first view creation it starts the presenter's undated load and subscribes its
 * click handlers. Later creations reuse the kept binding, so the handlers are not added twice. A
 * date-range pick or a refresh reloads data through the presenter with the shown dates, and the
 * result is bound to the layout.
 */
package com.quataro.jgb.statue.saler;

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
import com.quataro.jgb.bean.SalerAdminBean;
import com.quataro.jgb.databinding.FragmentSalerStatueBinding;
import com.quataro.jgb.statue.AdminBaseFragment;
import com.quataro.jgb.statue.saler.contract_static.ContractStaticFragment;
import com.quataro.jgb.statue.saler.salers_static.SalersStaticFragment;
import com.quataro.jgb.utils.Analytics;

import java.util.concurrent.TimeUnit;

import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

public class SalerAdminFragment extends AdminBaseFragment implements SalerAdminContract.SalerAdminView {

    private FragmentSalerStatueBinding binding;

    static public SalerAdminFragment newInstance() {
        SalerAdminFragment fragment = new SalerAdminFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // Logs the analytics event on every instance creation, not on each display.
        Analytics.logEvent("统计模块");
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once mViewCreated is set, the binding inflated earlier is kept and its root returned
        // again, which preserves the shown data and dates.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saler_statue, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Runs on every view creation; the constructor calls setPresenter, so the presenter field
        // is replaced each time.
        new SalerAdminPresenterImpl(this);

        if (!mViewCreated) {
            presenter.start();

            RxView.clicks(binding.dateSelect.getRoot())
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            pickStartDate(binding.dateSelect.startText, binding.dateSelect.endText);
                        }
                    });

            RxView.clicks(binding.contractStaticLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The detail screen is created with the dates shown at tap time, so it
                            // covers the same range as this screen.
                            replaceFragment(ContractStaticFragment.newInstance(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString()), true);
                        }
                    });

            RxView.clicks(binding.tryLessonLayout)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            replaceFragment(SalersStaticFragment.newInstance(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString()), true);
                        }
                    });
        }
    }

    @Override
    protected String getTitle() {
        return "顾问统计";
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        // Swipe-to-refresh reloads with the dates currently shown.
        reloadWithDates(binding.dateSelect);
    }

    @Override
    public void setPresenter(@NonNull SalerAdminContract.SalerAdminPresenter salerPresenter) {
        presenter = salerPresenter;
    }

    @Override
    public void showSalerData(@NonNull SalerAdminBean bean) {
        // Binds only the bean's data part to the layout.
        binding.setDataEntity(bean.getData());
    }
}
