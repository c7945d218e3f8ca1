/*
 * Shows at most three topic models from a sorted list in a RecyclerView and reports a tapped topic
 * to the listener. SortedAdapter holds the items, and onCreateViewHolder inflates
 * item_tip_in_main. onBindViewHolder passes the item at the position to the holder, which binds it
 * and forwards row clicks, after DelayTransformer, to onTopicSelected.
 */
package com.quataro.jgb.saler.main;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.TipInMainBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * Class for adapter.
 */
class TopicTipAdapter extends SortedAdapter<TopicModel, TopicTipAdapter.TopicTipViewHolder> {

    @NonNull
    private TopicTipListener listener;

    TopicTipAdapter(@NonNull TopicTipListener listener) {
        // The element class goes to SortedAdapter, which holds the items in `items`.
        super(TopicModel.class);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(TopicTipViewHolder holder, int position) {
        // Positions stay below the capped count, so only indexes 0 to 2 of items are ever read.
        holder.bind(items.get(position));
    }


    @Override
    public TopicTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TipInMainBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_tip_in_main, parent, false);

        return new TopicTipViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three, so only the first three items in sorted order are ever bound: 5
        // topics give 3 rows, 2 give 2, and none gives an empty list.
        return Math.min(super.getItemCount(), 3);
    }

    class TopicTipViewHolder extends RecyclerView.ViewHolder {

        TipInMainBinding binding;

        TopicTipViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TopicModel model) {
            binding.setTopic(model);
            // Applying the bindings at once means a recycled row shows the new topic before it is
            // drawn.
            binding.executePendingBindings();

            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            listener.onTopicSelected(model);
                        }
                    });
        }
    }

    interface TopicTipListener {

        /**
         * select.
         *
         * @param model model
         */
        void onTopicSelected(@NonNull TopicModel model);
    }
}
