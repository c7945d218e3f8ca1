/*
 * Lists contract-check groups, each row bound to one ContractCheckGroup and holding its own nested
 * RecyclerView of that group's entries. onCreateViewHolder inflates the row through data binding,
 * onBindViewHolder takes the group at that position from SortedAdapter's items, and the holder's
 * bind fills the nested list with a fresh ContractCheckItemAdapter.
 */
package com.quataro.jgb.saler.contract_check;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.ContractCheckListBean;
import com.quataro.jgb.databinding.ItemContractCheckBinding;

import moe.renbezo.adapter.SortedAdapter;

class ContractCheckAdapter extends SortedAdapter<ContractCheckListBean.ContractCheckData.ContractCheckGroup, ContractCheckAdapter.ContractCheckViewHolder> {

    ContractCheckAdapter() {
        super(ContractCheckListBean.ContractCheckData.ContractCheckGroup.class);
    }

    @Override
    public ContractCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemContractCheckBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_contract_check,
                parent, false);

        return new ContractCheckViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ContractCheckViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    class ContractCheckViewHolder extends RecyclerView.ViewHolder {

        ItemContractCheckBinding binding;

        ContractCheckViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // 加个分割线, here once, since every bind reuses this row's list
            binding.recyclerView.addItemDecoration(new DividerItemDecoration(itemView.getContext(), DividerItemDecoration.VERTICAL));
        }

        void bind(ContractCheckListBean.ContractCheckData.ContractCheckGroup contractCheckGroup) {
            binding.setCheckItem(contractCheckGroup);

            // A new layout manager and a new inner adapter are made on every bind, so a recycled
            // row never keeps the previous group's entries.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            ContractCheckItemAdapter contractCheckItemAdapter = new ContractCheckItemAdapter();
            contractCheckItemAdapter.addAll(contractCheckGroup.getLists());
            binding.recyclerView.setAdapter(contractCheckItemAdapter);
            // Disabling nested scrolling keeps the inner list from scrolling on its own inside the
            // outer list.
            binding.recyclerView.setNestedScrollingEnabled(false);
            // Pending bindings are applied at once rather than on the next frame, so the row is
            // measured with this group's data.
            binding.executePendingBindings();
        }
    }
}
