/*
 * Renders topics as RecyclerView rows through data binding and forwards two events to a
 * TipAdapterListener: a row click with its TopicModel, and the binding of the last row, which the
 * owner treats as the cue to load the next page. Rows are inflated from item_tip. Each holder
 * keeps its binding, sets the topic on bind and applies it at once.
 */
package com.quataro.jgb.saler.tip_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.bean.model.TopicModel;
import com.quataro.jgb.databinding.TipItemBinding;
import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * Binds TopicModel rows from items and reports clicks and reaching the last row to the listener.
 */
class TipListAdapter extends SortedAdapter {
    @NonNull
    private TipAdapterListener mListener;

    /**
     * The listener is required, since both events are delivered to it without a null check.
     */
    TipListAdapter(@NonNull TipAdapterListener listener) {
        super(TopicModel.class);
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a TipViewHolder, whatever the
        // view type.
        bindItem((TipViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTipViewHolder(parent, viewType);
    }

    public TipViewHolder createTipViewHolder(ViewGroup parent, int viewType) {
        TipItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), com.quataro.jgb.R.layout.item_tip, parent, false);

        // The binding is not kept here, because the holder's constructor gets it back again from
        // the root view.
        return new TipViewHolder(binding.getRoot());
    }

    public void bindItem(TipViewHolder holder, int position) {
        // Every entry in items must be a TopicModel, otherwise the cast throws ClassCastException.
        holder.bindTopic((TopicModel) items.get(position));
        // Reaching the last item requests the next page
        if (position == getItemCount() - 1) {
            mListener.onLoadMore();
        }
    }

    class TipViewHolder extends RecyclerView.ViewHolder {
        TipItemBinding mBinding;
        TipViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        void bindTopic(final TopicModel topic) {
            mBinding.setTopic(topic);
            // Applies the new topic immediately rather than on the next frame, so a recycled row
            // never shows the previous topic's data.
            mBinding.executePendingBindings();
            // Clicks pass through DelayTransformer before reaching the listener, which receives
            // the topic bound in this call.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mListener.onTopicClick(topic);
                        }
                    });
        }

    }

    interface TipAdapterListener {
        void onTopicClick(@NonNull TopicModel topic);

        void onLoadMore();
    }
}
