/*
 * Hosts the saler statistics list and follows the same flow as ContractStaticFragment, but without
 * row taps. It builds the layout once, creates a presenter that loads data for the argument dates,
 * and shows the summary and rows that come back. Tapping the date selector opens the date pickers,
 * and a refresh reloads for the dates the selector now shows.
 */
package com.quataro.jgb.statue.saler.salers_static;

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
import com.quataro.jgb.databinding.FragmentStaticListBinding;
import com.quataro.jgb.bean.SalerStaticBean;
import com.quataro.jgb.bean.model.SalerStaticModel;
import com.quataro.jgb.statue.AdminBaseFragment;

import java.util.concurrent.TimeUnit;

import moe.renbezo.adapter.StateAdapter;
import rx.functions.Action1;

public class SalersStaticFragment extends AdminBaseFragment implements SalersStaticContract.SalersStaticView {

    private FragmentStaticListBinding binding;
    private StateAdapter<SalerStaticModel> adapter;

    /**
     * Either date may be null. The keys must match the ones onViewCreated reads back.
     */
    public static SalersStaticFragment newInstance(@Nullable String startDate, @Nullable String endDate) {
        SalersStaticFragment fragment = new SalersStaticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("START_DATE", startDate);
        bundle.putString("END_DATE", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflates only while mViewCreated is false; otherwise the earlier binding and its root
        // view are returned again.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_static_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            // The presenter's constructor calls setPresenter on this fragment, and that call
            // assigns presenter before start runs on the next line.
            new SalersStaticPresenterImpl(this,
                    getArguments().getString("START_DATE"),
                    getArguments().getString("END_DATE"));
            presenter.start();

            SalersStaticAdapter salersStaticAdapter = new SalersStaticAdapter();
            adapter = new StateAdapter<>(salersStaticAdapter, mContext);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(adapter);

            // Only the first click in any one-second window opens the pickers. Clicks at 0 s, 0.4
            // s and 1.2 s open them at 0 s and at 1.2 s.
            RxView.clicks(binding.dateSelect.getRoot())
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            pickStartDate(binding.dateSelect.startText, binding.dateSelect.endText);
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
        // Reads the dates shown in the selector, so a newly picked range replaces the argument
        // dates from the next refresh on.
        presenter.loadData(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString());
    }

    @Override
    protected String getTitle() {
        return "顾问统计";
    }

    @Override
    public void setPresenter(@NonNull SalersStaticContract.SalersStaticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(@Nullable SalerStaticBean.DataEntity data) {
        // A null result clears the rows but leaves the summary binding showing its last value.
        if (data == null) {
            adapter.setData(null);
        } else {
            binding.setStaticBase(data);
            adapter.setData(data.getLists());
        }
    }
}
