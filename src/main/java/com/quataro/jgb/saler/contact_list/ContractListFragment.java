/*
 * Shows the contract list screen and opens the edit screen for a tapped contract. On the first
 * view creation it wraps a ContractListAdapter in a StateAdapter with an empty-state layout,
 * attaches it to a vertical RecyclerView with dividers, and requests the contract list. Pull to
 * refresh calls reload, which repeats the same request. Results go into the adapter's rows and
 * into the layout's data entity. The fragment is also the adapter's click listener, so a tap on a
 * row comes back here and opens ContractEditFragment for that contract.
 */
package com.quataro.jgb.saler.contact_list;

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

import com.quataro.jgb.BaseRefreshFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.databinding.FragmentContractBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.saler.contract_edit.ContractEditFragment;
import com.quataro.jgb.utils.Analytics;
import com.quataro.jgb.utils.ImageUtils;

import moe.renbezo.adapter.StateAdapter;

import rx.Subscriber;

/**
 * 合同列表
 */

public class ContractListFragment extends BaseRefreshFragment implements ContractListAdapter.ContractClickListener {
    /**
     * Created once in createView while mViewCreated is false, then reused each time the view is
     * created again.
     */
    private FragmentContractBinding binding;
    /**
     * StateAdapter around the ContractListAdapter; setData is called only on this wrapper.
     */
    private StateAdapter<ContractModel> adapter;

    public static ContractListFragment newInstance() {
        ContractListFragment fragment = new ContractListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        // The event is logged when the instance is built, not when the screen is shown.
        Analytics.logEvent("进入本月签单页");
        return fragment;
    }


    @Override
    protected String getTitle() {
        return "签单";
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once mViewCreated is set, the earlier binding's root is returned, so the existing views
        // and loaded rows are kept.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contract, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // Adapter setup and the first load run only once; after that, only reload fetches the list
        // again.
        if (!mViewCreated) {
            ContractListAdapter contractListAdapter = new ContractListAdapter(this);
            adapter = new StateAdapter<>(contractListAdapter, mContext);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

            adapter.setEmptyView(ImageUtils.inflateView(mContext, R.layout.view_empty_contract_list, binding.recyclerView));
            binding.recyclerView.setAdapter(adapter);

            loadContracts();
        }
    }

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Valid only after createView has set binding, since it reads the layout from it.
        return binding.swipeRefreshLayout;
    }

    @Override
    protected void reload() {
        loadContracts();
    }

    private void loadContracts() {
        // All three filters are null here, so the request is not narrowed to one clue;
        // StudentContractListFragment passes a clue id in the first position instead.
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.contract.class)
                .getStudentContractList(null, null, null)
                .compose(RetrofitClient.<ContractListBean>preHandle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is shown, the rows are set to null, and the
                        // progress dialog is dismissed. onCompleted does nothing, so the dialog is
                        // dismissed only here or in onContractsLoaded.
                        showError(e);
                        adapter.setData(null);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(Object o) {
                        onContractsLoaded((ContractListBean) o);
                    }

                    void onContractsLoaded(ContractListBean result) {
                        dismissProgressDialog();

                        // The list goes to the adapter, and the whole data object is also bound to
                        // the layout.
                        adapter.setData(result.getData().getLists());
                        binding.setDataEntity(result.getData());
                    }
                });
    }

    @Override
    public void onContractClick(@NonNull ContractModel contract) {
        // Opens the edit screen for the tapped contract; StudentContractListFragment uses the same
        // handler.
        replaceFragment(ContractEditFragment.newInstance(contract), true);
    }
}
