/*
 * Shows the contract groups that need checking, fetched from the contract API and displayed
 * through a StateAdapter wrapping ContractCheckAdapter. The binding and the list are built once:
 * createView and onViewCreated skip their work when mViewCreated is set, so returning to the
 * fragment reuses the loaded list. The first load starts at the end of onViewCreated. reload works
 * with the SwipeRefreshLayout returned by getRefreshLayout and repeats the same request.
 */
package com.quataro.jgb.saler.contract_check;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractCheckListBean;
import com.quataro.jgb.databinding.FragmentOnlyRecyclerViewAndSwipeFreshBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.adapter.SpaceItemDecoration;
import moe.renbezo.adapter.StateAdapter;

import rx.Subscriber;

public class ContractCheckFragment extends BaseRefreshFragment {

    public static ContractCheckFragment newInstance() {
        ContractCheckFragment fragment = new ContractCheckFragment();
        fragment.setArguments(new Bundle());
        // The analytics event is logged each time an instance is built, not each time the view
        // appears.
        Analytics.logEvent("进入合同校对页");
        return fragment;
    }

    private FragmentOnlyRecyclerViewAndSwipeFreshBinding binding;
    private StateAdapter<ContractCheckListBean.ContractCheckData.ContractCheckGroup> adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call; later calls return the root of the binding
        // kept in the field.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_only_recycler_view_and_swipe_fresh, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Without this early return a reused view would get a second spacing decoration and a new
        // adapter, and the list would be fetched again.
        if (mViewCreated) {
            return;
        }

        ContractCheckAdapter itemAdapter = new ContractCheckAdapter();
        adapter = new StateAdapter<>(itemAdapter, mContext);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(16));
        binding.recyclerView.setAdapter(adapter);

        loadContractCheckList();
    }



    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        loadContractCheckList();
    }


    private void loadContractCheckList() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.contract.class)
                .getContractCheckList()
                .compose(RetrofitClient.<ContractCheckListBean>preHandle())
                .subscribe(new Subscriber<ContractCheckListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // On failure the adapter gets null in place of a list, and StateAdapter
                        // decides what to show for it.
                        adapter.setData(null);
                    }

                    @Override
                    public void onNext(ContractCheckListBean contractCheckListBean) {
                        dismissProgressDialog();
                        // A successful response replaces the whole list with the groups in its
                        // data.
                        adapter.setData(contractCheckListBean.getData().getLists());
                    }
                });
    }

    @Override
    protected String getTitle() {
        return "合同校对";
    }

}
