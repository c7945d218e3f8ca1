/*
 * Adapter for the photo grid. It creates rows from the item_teacher_image_added layout and binds
 * each CommentPhotoModel's URL into its row. A tap on a row goes to an OnImageClickListener along
 * with the full item list and the tapped index. Items live in the SortedAdapter base's items list
 * and are read by position.
 */
package com.quataro.jgb.teacher.upload;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CommentPhotoModel;
import com.quataro.jgb.databinding.TeacherImageAddedItemBinding;
import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import java.util.List;

import rx.functions.Action1;

public class UploadImageAdapter extends SortedAdapter {

    @NonNull
    private OnImageClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder, the only source of holders here, always returns an
        // ImageViewHolder.
        bindImageHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public UploadImageAdapter(@NonNull OnImageClickListener listener) {
        // Items are cast to CommentPhotoModel in bindImageHolder, matching the class given here.
        super(CommentPhotoModel.class);
        this.listener = listener;
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from its own binding, and the holder then re-binds the same root
        // view to reach the generated fields.
        TeacherImageAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_added, parent, false);
        return new ImageViewHolder(binding.getRoot());
    }

    public void bindImageHolder(ImageViewHolder holder, int position) {
        holder.bind((CommentPhotoModel) items.get(position));
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        TeacherImageAddedItemBinding binding;

        ImageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(CommentPhotoModel model) {
            // executePendingBindings applies the new URL at once instead of on the next frame, so
            // a recycled row does not briefly show the previous image.
            binding.setImageUrl(model.getUrl());
            binding.executePendingBindings();
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // getAdapterPosition is read when the tap happens, so the index is the
                            // holder's current place in the adapter rather than the position it
                            // was bound at. The whole item list is passed along so the listener
                            // can page through every photo.
                            listener.onImagesClick(getItemList(), getAdapterPosition());
                        }
                    });
        }
    }

    interface OnImageClickListener {
        void onImagesClick(@NonNull List<CommentPhotoModel> mItems, int position);
    }
}
