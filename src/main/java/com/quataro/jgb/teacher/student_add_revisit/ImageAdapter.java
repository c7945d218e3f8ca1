/*
 * Shows a sorted list of image URLs in a grid, with one extra trailing cell that acts as an
 * add-image button. Each holder binds either a URL or the ADD_IMAGE marker. The listener receives
 * every click: the marker cell asks for a new image, and any other cell opens the full URL list at
 * that cell's position.
 */
package com.quataro.jgb.teacher.student_add_revisit;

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

class ImageAdapter extends SortedAdapter<String, ImageAdapter.ImageViewHolder> {

    @NonNull
    private ImageAdapterListener listener;

    ImageAdapter(@NonNull ImageAdapterListener listener) {
        super(String.class);
        this.listener = listener;

        // setExtraCount(1) reserves the trailing cell that onBindViewHolder treats as the button.
        setExtraCount(1);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherImageAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_added, parent, false);
        return new ImageViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // the last slot is the add-image button
        if (position < getItemCount() - 1) {
            // With 3 URLs and the extra cell, getItemCount() is 4, so positions 0 to 2 bind URLs
            // and position 3 binds the marker.
            holder.bind(items.get(position));
        } else {
            holder.bind("ADD_IMAGE");
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        TeacherImageAddedItemBinding binding;

        ImageViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(String imageUrl) {
            if ("ADD_IMAGE".equals(imageUrl)) {
                binding.ivImage.setImageResource(R.drawable.ic_add_to_photos);
                binding.executePendingBindings();
            } else {
                binding.setImageUrl(imageUrl);
                binding.executePendingBindings();
            }
            // add_word is visible only on the button cell. Setting it to GONE otherwise matters
            // because holders are recycled between the two kinds of cell.
            itemView.findViewById(R.id.add_word).setVisibility("ADD_IMAGE".equals(imageUrl) ? View.VISIBLE : View.GONE);

            // The marker check is repeated at click time because this holder's captured imageUrl
            // decides which listener method runs.
            RxView.clicks(itemView).compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if ("ADD_IMAGE".equals(imageUrl)) {
                                listener.onAddImageClick();
                            } else {
                                // getAdapterPosition() is read when the click happens, so the
                                // index matches the holder's current place in the list.
                                listener.onImageClick(getItemList(),
                                        ImageViewHolder.this.getAdapterPosition());
                            }
                        }
                    });
        }

    }

    interface ImageAdapterListener {
        void onAddImageClick();

        void onImageClick(@NonNull ArrayList<String> imageList, int position);
    }
}
