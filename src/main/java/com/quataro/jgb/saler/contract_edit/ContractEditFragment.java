/*
 * Edits one contract passed in at creation and sends its id and price to the contract update
 * endpoint when the menu's complete action is chosen. newInstance stores the contract as a
 * Serializable argument. onViewCreated reads it back under the same key and sets it on the
 * binding, and submitContract later reads id and price from that bound object. Success and failure
 * are both reported by a message, and the fragment stays open either way.
 */
package com.quataro.jgb.saler.contract_edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.BaseFragment;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.databinding.FragmentContractEditBinding;
import com.quataro.jgb.network.RetrofitApi;
import com.quataro.jgb.network.RetrofitClient;
import com.quataro.jgb.utils.Analytics;

import moe.renbezo.baseutils.utils.KeyboardUtils;
import moe.renbezo.network.BaseBean;

import rx.Subscriber;

public class ContractEditFragment extends BaseFragment {

    public static ContractEditFragment newInstance(@NonNull ContractModel contract) {
        ContractEditFragment fragment = new ContractEditFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onViewCreated; with a different key null would be
        // bound, and the complete action would stop at the empty-contract check.
        args.putSerializable("CONTRACT_MODEL", contract);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentContractEditBinding binding;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation runs only once; a recreated view reuses the stored binding, and onViewCreated
        // then returns before setting the contract again.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contract_edit, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(View view) {
        if (mViewCreated) {
            return;
        }

        binding.setContract((ContractModel) getArguments().getSerializable("CONTRACT_MODEL"));
    }


    @Override
    protected String getTitle() {
        return "修改合同";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment, so the complete action would not exist.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.only_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete:
                // 收起软键盘
                KeyboardUtils.hideKeyboard(binding.getRoot());

                // The bound contract is null when the argument was missing; then only a message is
                // shown, nothing is sent, and true still marks the action as handled.
                if (binding.getContract() == null) {
                    showMessage("合同为空");
                    return true;
                }

                submitContract();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void submitContract() {
        Analytics.logEvent("修改合同金额");

        // The dialog opened here is closed in both onError and onNext.
        showProgressDialog();
        RetrofitClient.getInstance()
                .retrofit
                .create(RetrofitApi.contract.class)
                .updateContract(binding.getContract().getContractId(), binding.getContract().getPrice())
                .compose(RetrofitClient.<BaseBean>preHandle())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        showError(e);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        dismissProgressDialog();
                        showMessage("修改成功");
                    }
                });
    }


}
