/*
 * Lists the topics of one clue, binding each cell to a TopicModel, and forwards taps to a
 * ClueTopicListener. Items live in the SortedAdapter base, typed to TopicModel. bindTopic casts
 * the item at the given position, and showTopic binds it, resizes a divider once layout has run,
 * and attaches click handlers. Taps on the text reach onTipClick only for tips. Taps on the three
 * picture views report the topic's whole picture list with index 0, 1 or 2.
 */
package com.quataro.jgb.saler.clue_detail;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTopicInClueDetailBinding;
import com.quataro.jgb.bean.model.TopicModel;

import java.util.List;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.baseutils.utils.ScreenUtils;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class ClueTopicAdapter extends SortedAdapter {
    @NonNull
    private ClueTopicListener listener;

    ClueTopicAdapter(@NonNull ClueTopicListener listener) {
        // No extra count is set here, so every position maps directly to an item.
        super(TopicModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((ClueTopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every topic uses one layout.
     */
    public ClueTopicViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemTopicInClueDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_topic_in_clue_detail, parent, false);
        return new ClueTopicViewHolder(binding.getRoot());
    }

    public void bindTopic(ClueTopicViewHolder holder, int position) {
        holder.showTopic((TopicModel) items.get(position));
    }

    interface ClueTopicListener {
        void onTipClick(@NonNull TopicModel model);

        void onImagesClick(@NonNull List<String> pics, int position);
    }

    class ClueTopicViewHolder extends RecyclerView.ViewHolder {
        ItemTopicInClueDetailBinding binding;

        ClueTopicViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void showTopic(final TopicModel topic) {
            binding.setTopic(topic);
            // Binds at once so the heights measured in the posted runnable reflect this topic's
            // content, not the recycled cell's previous topic.
            binding.executePendingBindings();

            // Posting waits until tipText has been laid out, because measured heights are zero
            // before measurement.
            binding.tipText.post(new Runnable() {
                @Override
                public void run() {
                    // Stretch the divider line to the measured height of the tip content
                    ViewGroup.LayoutParams layoutParams = binding.divLine.getLayoutParams();
                    // For example, with tipText at 120 px, tipLayout at 40 px and dpToPx(4) at 8
                    // px, the line becomes 152 px tall.
                    layoutParams.height = binding.tipText.getMeasuredHeight() + binding.tipLayout.getMeasuredHeight() - ScreenUtils.dpToPx(4);
                    binding.divLine.setLayoutParams(layoutParams);
                }
            });
            RxView.clicks(binding.tipText)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Text taps on topics that are not tips are ignored.
                            if (topic.isTip()) {
                                listener.onTipClick(topic);
                            }
                        }
                    });
            RxView.clicks(binding.firstPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The whole list is passed, so the gallery can page through every
                            // picture starting from this view's fixed index.
                            listener.onImagesClick(topic.getPics(), 0);
                        }
                    });
            RxView.clicks(binding.secondPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onImagesClick(topic.getPics(), 1);
                        }
                    });
            RxView.clicks(binding.thirdPic)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onImagesClick(topic.getPics(), 2);
                        }
                    });
        }
    }
}
