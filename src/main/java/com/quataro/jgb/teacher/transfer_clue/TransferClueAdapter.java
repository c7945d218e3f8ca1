/*
 * Renders the ClueTransferInfoModel items in the inherited SortedAdapter list as data-bound rows,
 * with no click handling. onCreateViewHolder inflates item_teacher_transfer_clue into a
 * TransferClueViewHolder, and onBindViewHolder casts the item at the position and binds it. The
 * listener is stored, but its interface declares no methods, so no row event reaches the fragment.
 */
package com.quataro.jgb.teacher.transfer_clue;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueTransferInfoModel;
import com.quataro.jgb.databinding.ItemTeacherTransferClueBinding;

import moe.renbezo.adapter.SortedAdapter;

class TransferClueAdapter extends SortedAdapter {
    @NonNull private OnTransferClueClickListener listener;

    TransferClueAdapter(@NonNull OnTransferClueClickListener listener) {
        super(ClueTransferInfoModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only TransferClueViewHolder instances.
        bindTransferClueViewHolder((TransferClueViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTransferClueViewHolder(parent, viewType);
    }

    public TransferClueViewHolder createTransferClueViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent, because the RecyclerView adds the row itself.
        ItemTeacherTransferClueBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_transfer_clue, parent, false);
        return new TransferClueViewHolder(binding.getRoot());
    }

    public void bindTransferClueViewHolder(TransferClueViewHolder holder, int position) {
        // items must hold ClueTransferInfoModel objects, the class given to SortedAdapter in the
        // constructor.
        holder.bind((ClueTransferInfoModel) items.get(position));
    }

    class TransferClueViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherTransferClueBinding binding;

        TransferClueViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ClueTransferInfoModel model) {
            binding.setModel(model);
            // Binds right away, so a recycled row shows this model before it is drawn.
            binding.executePendingBindings();
        }
    }

    interface OnTransferClueClickListener {
    }
}
