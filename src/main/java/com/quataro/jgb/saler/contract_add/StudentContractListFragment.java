/*
 * Lists the contracts for one clue, whose id comes from the CLUE_ID argument set in newInstance.
 * On the first view creation it wraps a StudentContractAdapter in a StateAdapter, attaches it to a
 * vertical RecyclerView with dividers, and requests the list filtered by that id. reload repeats
 * the request on pull to refresh. Rows go to the adapter and the response data to the layout
 * binding, and a tap opens ContractEditFragment for that contract. Unlike ContractListFragment, it
 * sets no empty view and logs no analytics event.
 */
package com.quataro.jgb.saler.contract_add;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.quataro.jgb.databinding.FragmentStudentContractListBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.saler.contract_edit.ContractEditFragment;

import moe.renbezo.adapter.StateAdapter;

import rx.Subscriber;

/**
 * 学生合同列表
 */

public class StudentContractListFragment extends BaseRefreshFragment implements StudentContractAdapter.StudentContractClickListener {
    /**
     * Created once while mViewCreated is false and reused when the view is created again.
     */
    private FragmentStudentContractListBinding binding;
    private StateAdapter<ContractModel> adapter;

    public static StudentContractListFragment newInstance(@NonNull String clueId) {
        StudentContractListFragment fragment = new StudentContractListFragment();
        Bundle args = new Bundle();
        // loadContracts reads this value back on every request.
        args.putString("CLUE_ID", clueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Once mViewCreated is set, the earlier root is returned, so the list and its data are
        // kept.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_student_contract_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Adapter setup and the first load happen only once; after that, only reload fetches
        // again.
        if (!mViewCreated) {
            StudentContractAdapter studentContractAdapter = new StudentContractAdapter(this);
            adapter = new StateAdapter<>(studentContractAdapter, mContext);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
            binding.recyclerView.setAdapter(adapter);

            loadContracts();
        }
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Valid only after createView has set binding.
        return binding.refreshLayout;
    }

    @Override
    protected void reload() {
        loadContracts();
    }

    @Override
    protected String getTitle() {
        return "金额明细";
    }

    private void loadContracts() {
        RetrofitClient.getInstance().retrofit.create(RetrofitApi.contract.class)
                .getStudentContractList(getArguments().getString("CLUE_ID", ""), null, null)
                .compose(RetrofitClient.<ContractListBean>preHandle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is dismissed, the rows are set to null, and then
                        // the error is shown. onCompleted does nothing, so the dialog is dismissed
                        // only here or on success.
                        dismissProgressDialog();
                        adapter.setData(null);
                        showError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        onContractsLoaded((ContractListBean) o);
                    }

                    void onContractsLoaded(ContractListBean result) {
                        dismissProgressDialog();

                        // Rows go to the adapter, and the whole data object is bound to the
                        // layout.
                        adapter.setData(result.getData().getLists());
                        binding.setDataEntity(result.getData());
                    }
                });
    }

    @Override
    public void onContractClick(@NonNull ContractModel contract) {
        // Opens the edit screen for the tapped contract, using the same handler as
        // ContractListFragment.
        replaceFragment(ContractEditFragment.newInstance(contract), true);
    }
}
