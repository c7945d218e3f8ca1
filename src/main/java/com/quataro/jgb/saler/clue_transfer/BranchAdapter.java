/*
 * Renders teacher rows in a sorted recycler list and reports which teacher the user tapped, in the
 * same way as the teacher list. SortedAdapter keeps the items and is built with the BranchModel
 * class. onCreateViewHolder inflates the one-line text row. onBindViewHolder passes the model at
 * that position to its holder, whose bind sets the title, clears the checked flag and sends
 * throttled clicks to the listener given at construction.
 */
package com.quataro.jgb.saler.clue_transfer;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.BranchModel;
import com.quataro.jgb.databinding.ItemOneLineTxtBinding;
import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class BranchAdapter extends SortedAdapter<BranchModel, BranchAdapter.BranchViewHolder> {

    /**
     * Receives the branch of a tapped row; it is set once in the constructor and shared by every
     * holder of this adapter.
     */
    @NonNull
    private OnBranchClickListener listener;

    BranchAdapter(@NonNull OnBranchClickListener listener) {
        // Hands SortedAdapter the element class of the items it holds.
        super(BranchModel.class);
        this.listener = listener;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        ItemOneLineTxtBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_one_line_txt,
                parent, false);
        return new BranchViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        // The row binds the item at this position in items.
        holder.bind(items.get(position));
    }

    class BranchViewHolder extends RecyclerView.ViewHolder {

        ItemOneLineTxtBinding binding;

        BranchViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final BranchModel branch) {
            binding.setText(branch.getTitle());
            // Rows in this list are never shown checked; the flag is reset on each bind because
            // holders are reused for other branches.
            binding.setChecked(false);
            // Applies the new values at once, so a reused row shows the new title before it is
            // drawn.
            binding.executePendingBindings();
            // Clicks pass through DelayTransformer before the listener gets the branch captured by
            // this bind.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onBranchClick(branch);
                        }
                    });
        }

    }

    interface OnBranchClickListener {
        void onBranchClick(@NonNull BranchModel bean);
    }
}
