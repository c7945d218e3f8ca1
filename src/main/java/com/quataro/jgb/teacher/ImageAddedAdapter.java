/*
 * Shows a list of image URLs, one row per URL, and reports taps with the whole URL list and the
 * tapped position. The rows are the items kept by SortedAdapter with no extra rows, so adapter
 * positions index the items directly. onCreateViewHolder and onBindViewHolder delegate to the
 * public helpers createImageHolder and bindImage.
 */
package com.quataro.jgb.teacher;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherImageAddedItemBinding;

import java.util.ArrayList;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

public class ImageAddedAdapter extends SortedAdapter<String, RecyclerView.ViewHolder> {
    @NonNull private ImageClickListener imageClickListener;

    public ImageAddedAdapter(@NonNull ImageClickListener listener) {
        super(String.class);
        this.imageClickListener = listener;
    }

    /**
     * viewType is not used. Every row inflates the same layout.
     */
    public ImageViewHolder createImageHolder(ViewGroup parent, int viewType) {
        TeacherImageAddedItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_added,
                parent,
                false
        );
        return new ImageViewHolder(itemBinding.getRoot());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageHolder(parent, viewType);
    }

    public void bindImage(ImageViewHolder holder, int position) {
        String imageUrl = items.get(position);
        holder.bindUrl(imageUrl);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ImageViewHolder.
        bindImage((ImageViewHolder) holder, position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TeacherImageAddedItemBinding imageBinding;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageBinding = DataBindingUtil.bind(itemView);
        }

        void bindUrl(String url) {
            imageBinding.setImageUrl(url);
            // Applies the URL immediately, so a recycled row does not briefly show its previous
            // image URL.
            imageBinding.executePendingBindings();

            // A click subscription is added each time the row is bound. It reads
            // getAdapterPosition when tapped, not the position at bind time.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The listener receives getItemList together with the tapped index, so
                            // it can show the images starting from the tapped one.
                            imageClickListener.onImageClick(
                                    getItemList(), getAdapterPosition()
                            );
                        }
                    });
        }
    }

    public interface ImageClickListener {
        void onImageClick(@NonNull ArrayList<String> images, int currentPosition);
    }
}
