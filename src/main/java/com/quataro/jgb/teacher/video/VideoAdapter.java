/*
 * Adapter for the lesson video list. It builds rows from item_teacher_video, binds each VideoModel
 * along with a two-digit ordinal, and reports row taps to an OnVideoClickListener with the model
 * bound to that row. Items come from the SortedAdapter base's items list and are cast to
 * VideoModel, the class passed to its constructor.
 */
package com.quataro.jgb.teacher.video;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.VideoModel;
import com.quataro.jgb.databinding.VideoItemBinding;
import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class VideoAdapter extends SortedAdapter {
    @NonNull
    private OnVideoClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only source of holders here, always returns a
        // VideoViewHolder.
        bindVideoHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    VideoAdapter(@NonNull OnVideoClickListener listener) {
        // The class token matches the cast in bindVideoHolder.
        super(VideoModel.class);
        this.listener = listener;
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        VideoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_video, parent, false);
        return new VideoViewHolder(binding.getRoot());
    }

    public void bindVideoHolder(VideoAdapter.VideoViewHolder holder, int position) {
        holder.bind((VideoModel) items.get(position), position);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoItemBinding binding;

        VideoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final VideoModel model, int position) {
            binding.setVideo(model);
            // Numbers are 1-based and zero-padded to at least two digits: position 0 shows "01",
            // 11 shows "12" and 99 shows "100".
            binding.numberText.setText(String.format("%02d", (position + 1)));
            binding.executePendingBindings();
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The model captured at bind time is reported, not one looked up again
                            // at tap time.
                            listener.onVideoClick(model);
                        }
                    });
        }
    }

    interface OnVideoClickListener {
        void onVideoClick(@NonNull VideoModel model);
    }
}
