/*
 * Lists one adviser's contracts for a date range and lets the user delete them. newInstance stores
 * the adviser model and the optional start and end dates in the arguments. onViewCreated reads
 * them and builds the presenter, which registers itself through setPresenter. It then starts the
 * first load and wires a ContractListAdapter, wrapped in a StateAdapter, to the list. A delete
 * click opens a confirmation dialog, and only its positive button calls the presenter, which
 * answers through showContracts or removeContract.
 */
package com.quataro.jgb.statue.saler.single_saler_static;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractListBean;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.bean.model.ContractStaticModel;
import com.quataro.jgb.databinding.FragmentStaticListBinding;
import com.quataro.jgb.statue.AdminBaseFragment;

import moe.renbezo.adapter.StateAdapter;

/**
 * 顾问统计-单个顾问的合同列表
 */

public class SalerContractListFragment extends AdminBaseFragment
    implements ContractListAdapter.OnDeleteClickListener,
    SalerContractContract.SalerContractView {

    /**
     * Inflated only while mViewCreated is false and reused after that, so createView can return
     * the same root again.
     */
    private FragmentStaticListBinding binding;
    private SalerContractContract.SalerContractPresenter contractPresenter;
    private StateAdapter<ContractModel> adapter;

    @Nullable
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        // Needs createView to have run, since binding is null before that.
        return binding.refreshLayout;
    }

    /**
     * Keys used here must match the ones read back in getTitle and onViewCreated. Start and end may be
     * null and are handed to the presenter as given.
     */
    public static SalerContractListFragment newInstance(@NonNull ContractStaticModel model,
                                                        @Nullable String start,
                                                        @Nullable String end) {
        SalerContractListFragment fragment = new SalerContractListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("START_DATE", start);
        bundle.putString("END_DATE", end);
        bundle.putSerializable("CONTRACT_STATIC_MODEL", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void reload() {
        // Uses the text currently shown in the date selector, so a refresh follows the range on
        // screen, not the dates passed to newInstance.
        contractPresenter.loadData(binding.dateSelect.startText.getText().toString(),
            binding.dateSelect.endText.getText().toString());
    }

    @Override
    protected String getTitle() {
        ContractStaticModel adviser = (ContractStaticModel) getArguments().getSerializable("CONTRACT_STATIC_MODEL");
        // Falls back to a fixed title when the arguments hold no model.
        return adviser == null ? "顾问统计" : adviser.getTeacherTitle();
    }

    @Override
    public void setPresenter(@NonNull SalerContractContract.SalerContractPresenter presenter) {
        contractPresenter = presenter;
    }

    @Override
    public void onDeleteClick(@NonNull final ContractModel model) {
        // Cancel does nothing. The contract leaves the list only after the presenter reports
        // success through removeContract, not when the dialog closes.
        new AlertDialog.Builder(mContext, R.style.AppTheme_Dialog_Light)
            .setTitle("确认删除此合同么?")
            .setMessage("删除后无法恢复!")
            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    contractPresenter.deleteContract(model);
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }

    @Override
    protected View createView(final LayoutInflater inflater,
                              final ViewGroup container,
                              final Bundle savedInstanceState) {
        // When the view was already created, the earlier binding's root is returned instead of
        // inflating again.
        if (!mViewCreated) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_static_list, container, false);
        }
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);
        if (!mViewCreated) {
            ContractStaticModel adviser = (ContractStaticModel) getArguments().getSerializable("CONTRACT_STATIC_MODEL");
            // A missing model gives an empty teacher id, which the presenter then sends with every
            // request as is.
            String teacherId = adviser != null ? adviser.getTeacherId() : "";

            // The constructor calls setPresenter on this fragment, so contractPresenter is set
            // before start() on the next line. Calling start() above this line would hit null.
            new SalerContractPresenterImpl(this,
                getArguments().getString("START_DATE"),
                getArguments().getString("END_DATE"),
                teacherId);
            contractPresenter.start();

            // This fragment is the delete listener. The StateAdapter wraps the contract adapter
            // and receives the data through setData.
            ContractListAdapter contractListAdapter = new ContractListAdapter(this);
            adapter = new StateAdapter<>(contractListAdapter, mContext);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showContracts(@Nullable ContractListBean.DataEntity dataEntity) {
        // A null entity, sent by the presenter on a failed load, hands null to the adapter and
        // leaves the summary binding as it was.
        if (dataEntity == null) {
            adapter.setData(null);
        } else {
            binding.setStaticBase(dataEntity);
            adapter.setData(dataEntity.getLists());
        }
    }

    @Override
    public void removeContract(@NonNull ContractModel model) {
        // Called only after the server accepted the delete; removes just this model from the
        // adapter.
        adapter.removeItem(model);
    }

}
