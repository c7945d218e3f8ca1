/*
 * Hosts the contract statistics list. It builds the layout once, creates a presenter that loads
 * data for the date range in its arguments, and shows the summary and rows that come back. Tapping
 * the date selector opens the date pickers, and a refresh reloads for whatever dates the selector
 * now shows. Tapping a row opens SalerContractListFragment for that item and range through
 * replaceFragment.
 */
package com.quataro.jgb.statue.saler.contract_static;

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
import com.quataro.jgb.bean.ContractStaticBean;
import com.quataro.jgb.bean.model.ContractStaticModel;
import com.quataro.jgb.statue.AdminBaseFragment;
import com.quataro.jgb.statue.saler.single_saler_static.SalerContractListFragment;

import java.util.concurrent.TimeUnit;

import moe.renbezo.adapter.StateAdapter;
import rx.functions.Action1;

public class ContractStaticFragment extends AdminBaseFragment implements ContractStaticAdapter.ItemClickListener, ContractStaticContract.ContractStaticView {

    private FragmentStaticListBinding binding;
    private StateAdapter<ContractStaticModel> adapter;

    /**
     * Either date may be null. Both are stored under fixed keys that onViewCreated reads back, so
     * the keys in the two places must match.
     */
    public static ContractStaticFragment newInstance(@Nullable String startDate, @Nullable String endDate) {
        ContractStaticFragment fragment = new ContractStaticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("START_DATE", startDate);
        bundle.putString("END_DATE", endDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            // The presenter's constructor calls setPresenter on this fragment, and that call is
            // what assigns presenter before start runs on the next line.
            new ContractStaticPresenterImpl(this,
                    getArguments().getString("START_DATE"),
                    getArguments().getString("END_DATE"));
            presenter.start();

            ContractStaticAdapter contractStaticAdapter = new ContractStaticAdapter(this);
            // StateAdapter wraps the sorted adapter and is the one that receives data in showData.
            adapter = new StateAdapter<>(contractStaticAdapter, mContext);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(adapter);

            // throttleFirst lets the first click through and drops any others for one second.
            // Clicks at 0 s, 0.4 s and 1.2 s open the picker at 0 s and at 1.2 s.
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
        // Uses the dates currently shown in the selector, not the ones from the arguments, so a
        // newly picked range applies on the next refresh.
        presenter.loadData(binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString());
    }

    @Override
    protected String getTitle() {
        return "签单统计";
    }

    @Override
    public void setPresenter(@NonNull ContractStaticContract.ContractStaticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(@Nullable ContractStaticBean.DataEntity data) {
        // A null result clears the rows but leaves the summary binding showing its last value.
        if (data == null) {
            adapter.setData(null);
        } else {
            binding.setStaticBase(data);
            adapter.setData(data.getLists());
        }
    }

    @Override
    public void onItemClick(@NonNull ContractStaticModel item) {
        // Passes the dates currently shown in the selector, so the detail screen covers the same
        // range as this list.
        replaceFragment(SalerContractListFragment.newInstance(item,
                binding.dateSelect.startText.getText().toString(), binding.dateSelect.endText.getText().toString()), true);
    }
}
