/*
 * Binds ContractModel rows into the contract list. onCreateViewHolder inflates item_contract
 * through data binding, and onBindViewHolder casts the holder and reads the row from the inherited
 * items list. Each holder then puts its contract into the binding and forwards taps to the
 * ContractClickListener given at construction. The row data lives in the SortedAdapter superclass,
 * which is told the element class ContractModel.
 */
package com.quataro.jgb.saler.contact_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.databinding.ItemContractBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * 合同列表Adapter
 */

class ContractListAdapter extends SortedAdapter {
    /**
     * Receives every row tap; it is fixed at construction, so all holders report to the same
     * target.
     */
    @NonNull
    private final ContractClickListener listener;

    interface ContractClickListener {
        void onContractClick(@NonNull ContractModel contract);
    }

    ContractListAdapter(@NonNull ContractClickListener listener) {
        // Passes the element type to SortedAdapter; bindItem casts each item to ContractModel, so
        // a row of any other type would fail there with a ClassCastException.
        super(ContractModel.class);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ContractViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the same item_contract layout.
     */
    public ContractViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemContractBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_contract,
                parent,
                false);
        return new ContractViewHolder(binding.getRoot());
    }

    public void bindItem(ContractViewHolder holder, int position) {
        holder.bindContract((ContractModel) items.get(position));
    }

    class ContractViewHolder extends RecyclerView.ViewHolder {
        ItemContractBinding binding;

        ContractViewHolder(View itemView) {
            super(itemView);
            // Picks up the binding already attached to the root inflated in buildViewHolder, so
            // the holder only needs the View.
            binding = DataBindingUtil.bind(itemView);
        }

        void bindContract(ContractModel contract) {
            binding.setContractModel(contract);
            // Applies the new model at once rather than on the next frame, so a recycled row shows
            // this contract before it is drawn.
            binding.executePendingBindings();

            // Clicks pass through DelayTransformer and then reach the listener with the contract
            // captured in this bind.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        public void onItemClick(Void aVoid) {
                            listener.onContractClick(contract);
                        }

                        @Override
                        public void call(Void aVoid) {
                            onItemClick(aVoid);
                        }
                    });
        }
    }
}
