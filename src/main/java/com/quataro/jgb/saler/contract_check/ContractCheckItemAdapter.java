/*
 * Binds each ContractCheckModel of one group to a row of the nested list that ContractCheckAdapter
 * builds inside its rows, where a fresh instance is created per bind and filled with addAll.
 */
package com.quataro.jgb.saler.contract_check;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractCheckModel;
import com.quataro.jgb.databinding.ItemItemContractCheckBinding;

import moe.renbezo.adapter.SortedAdapter;

class ContractCheckItemAdapter extends SortedAdapter<ContractCheckModel, ContractCheckItemAdapter.ContractCheckItemViewHolder> {

    ContractCheckItemAdapter() {
        super(ContractCheckModel.class);
    }

    @Override
    public ContractCheckItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ItemItemContractCheckBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_item_contract_check,
                parent, false);
        return new ContractCheckItemViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ContractCheckItemViewHolder viewHolder, int position) {
        // The model at this position of SortedAdapter's items is handed to the holder, which sets
        // it as the layout's contract variable.
        viewHolder.bind(items.get(position));
    }

    class ContractCheckItemViewHolder extends RecyclerView.ViewHolder {

        ItemItemContractCheckBinding binding;

        ContractCheckItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ContractCheckModel contract) {
            binding.setContract(contract);
            // Pending bindings run at once, so the row shows this contract before it is measured.
            binding.executePendingBindings();
        }
    }
}
