/*
 * Binds transferred-clue models to rows of a list built from a data-bound layout. It has no
 * callback, so rows react to neither taps nor reaching the end. Items come from the base adapter's
 * list and are cast to the model class given to its constructor.
 */
package com.quataro.jgb.saler.clue_list;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TransferredClueModel;
import com.quataro.jgb.databinding.ItemClueTransferredBinding;

import moe.renbezo.adapter.SortedAdapter;

/**
 * 转出客户列表
 */
class TransferredAdapter extends SortedAdapter {

    TransferredAdapter() {
        // This class must match the cast applied to items in bindItemHolder.
        super(TransferredClueModel.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TransferredHolder.
        bindItemHolder((TransferredHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public TransferredHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemClueTransferredBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_clue_transferred, parent, false);
        return new TransferredHolder(binding.getRoot());
    }

    public void bindItemHolder(TransferredHolder holder, int position) {
        holder.bind((TransferredClueModel) items.get(position));
    }

    class TransferredHolder extends RecyclerView.ViewHolder {

        ItemClueTransferredBinding binding;


        TransferredHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TransferredClueModel model) {
            binding.setClueModel(model);
            // Applies the values now so a recycled row shows this model, not the previous one.
            binding.executePendingBindings();
        }

    }

}
