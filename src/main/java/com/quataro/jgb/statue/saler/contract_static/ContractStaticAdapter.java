/*
 * Shows each ContractStaticModel as a row of a RecyclerView and reports row taps back to the
 * owner. The adapter inflates item_contract_static into a ContractItemHolder and binds the model
 * at that position from the inherited items list. Each bound holder subscribes to clicks on its
 * row and forwards that row's model to the ItemClickListener given at construction.
 */
package com.quataro.jgb.statue.saler.contract_static;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemContractStaticBinding;
import com.quataro.jgb.bean.model.ContractStaticModel;
import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class ContractStaticAdapter extends SortedAdapter {

    /**
     * Receives the model of a tapped row. It is set once in the constructor and never replaced,
     * and the inner holder class reads it directly.
     */
    @NonNull
    private ItemClickListener itemClickListener;

    ContractStaticAdapter(@NonNull ContractStaticAdapter.ItemClickListener itemClickListener) {
        super(ContractStaticModel.class);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ContractItemHolder,
        // whatever the view type.
        bindItemViewHolder((ContractItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ContractItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemContractStaticBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_contract_static, parent, false);
        return new ContractItemHolder(binding.getRoot());
    }

    public void bindItemViewHolder(ContractItemHolder holder, int position) {
        // Items are read as ContractStaticModel, the class passed to the superclass constructor.
        holder.bind((ContractStaticModel) items.get(position));
    }

    interface ItemClickListener {
        void onItemClick(@NonNull ContractStaticModel item);
    }

    /**
     * Non-static so that its click handler can reach the adapter's itemClickListener.
     */
    class ContractItemHolder extends RecyclerView.ViewHolder {

        ItemContractStaticBinding binding;

        ContractItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final ContractStaticModel model) {
            binding.setContractStaticModel(model);
            // Applies the new model at once instead of on the next frame, so a recycled row never
            // shows the previous item's values.
            binding.executePendingBindings();
            // Clicks pass through DelayTransformer before the listener receives the model captured
            // by this bind call.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            itemClickListener.onItemClick(model);
                        }
                    });
        }
    }

}
