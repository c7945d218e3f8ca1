/*
 * Shows contract rows in a RecyclerView, each inflated from item_contract_in_static through data
 * binding and carrying a delete button. Clicking that button passes the row's ContractModel to the
 * OnDeleteClickListener given at construction. The adapter removes nothing itself, so the owner
 * decides what a delete click leads to.
 */
package com.quataro.jgb.statue.saler.single_saler_static;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.databinding.ItemContractInStaticBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * 合同列表。包含删除按钮
 */

class ContractListAdapter extends SortedAdapter<ContractModel, ContractListAdapter.ContractViewHolder> {

    /**
     * Set once in the constructor; the delete click of every row goes to this single listener.
     */
    @NonNull
    private OnDeleteClickListener onDeleteClickListener;

    interface OnDeleteClickListener {
        void onDeleteClick(@NonNull ContractModel model);
    }

    ContractListAdapter(@NonNull OnDeleteClickListener onDeleteClickListener) {
        // Hands the item class to SortedAdapter, which owns the items list read in
        // onBindViewHolder.
        super(ContractModel.class);
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public ContractViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The binding is created here only to get its root view; the holder binds that same view
        // again in its constructor to keep its own binding reference.
        ItemContractInStaticBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_contract_in_static,
            parent, false);
        return new ContractViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ContractViewHolder holder, final int position) {
        holder.bind(items.get(position));
    }

    class ContractViewHolder extends RecyclerView.ViewHolder {

        ItemContractInStaticBinding binding;

        ContractViewHolder(final View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final ContractModel model) {
            // executePendingBindings applies the new model at once instead of on the next frame,
            // so a recycled row does not briefly show the previous contract.
            binding.setContractModel(model);
            binding.executePendingBindings();

            // model is final and captured, so the click callback reports the contract bound in
            // this call.
            RxView.clicks(binding.deleteButton)
                .compose(DelayTransformer.create())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        onDeleteClickListener.onDeleteClick(model);
                    }
                });
        }
    }

}
