/*
 * Binds each transfer record to one list row and reports the record of a tapped row to the item
 * click listener. onCreateViewHolder inflates a single row layout, and onBindViewHolder fills it
 * from items at the same position.
 */
package com.quataro.jgb.statue.teacher.transfer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferBinding;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * There is no header row, so adapter positions map straight to items indexes.
 */
class TransferListAdapter extends SortedAdapter<TeacherStatueTransferredModel, TransferListAdapter.TransferViewHolder> {

    /**
     * Called for row clicks; set once in the constructor.
     */
    @NonNull
    private ItemClickListener clickListener;

    TransferListAdapter(@NonNull ItemClickListener clickListener) {
        super(TeacherStatueTransferredModel.class);
        this.clickListener = clickListener;
    }

    @Override
    public TransferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherStatueTransferBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_statue_transfer,
                parent,
                false
        );

        return new TransferViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(TransferViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class TransferViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherStatueTransferBinding binding;

        TransferViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherStatueTransferredModel model) {
            binding.setTransferred(model);
            // Applying bindings immediately keeps a recycled row from showing the previous record
            // until the next frame.
            binding.executePendingBindings();

            // The click handler reports the model passed to this bind call, after the click stream
            // passes through DelayTransformer.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            clickListener.onItemClick(model);
                        }
                    });
        }
    }

    /**
     * Implemented by the transfer list fragment, which opens the detail screen for the tapped
     * record.
     */
    interface ItemClickListener {
        void onItemClick(@NonNull TeacherStatueTransferredModel model);
    }
}
