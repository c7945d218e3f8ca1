/*
 * Grid adapter for the photos attached to a comment, followed by one trailing cell that acts as an
 * add-photo button. A real photo is drawn from its local file if that file still exists, and
 * otherwise from its url. Tapping the trailing cell asks the callback to open the picker. Tapping
 * a photo hands the callback every photo url and the tapped position for a gallery view.
 */
package com.quataro.jgb.teacher.student_comment;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherImageAddedItemBinding;
import com.quataro.jgb.bean.model.CommentPhotoModel;

import java.util.ArrayList;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class CommentImageAddAdapter extends SortedAdapter<CommentPhotoModel, CommentImageAddAdapter.ImageAddViewHolder> {
    @NonNull
    private ImageAddCallback photoCallback;

    CommentImageAddAdapter(@NonNull ImageAddCallback photoCallback) {
        super(CommentPhotoModel.class);
        this.photoCallback = photoCallback;
        // Reserves one slot past the photos, which onBindViewHolder fills with the add-photo
        // placeholder.
        setExtraCount(1);
    }

    @Override
    public ImageAddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherImageAddedItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_added, parent, false);
        return new ImageAddViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ImageAddViewHolder holder, int position) {
        // Every position before the last maps to a photo in items. With three photos, positions 0
        // to 2 bind photos and the final position binds the placeholder.
        if (position < getItemCount() - 1) {
            holder.bindModel(items.get(position));
        } else {
            // The extra last cell is the "add photo" button
            CommentPhotoModel photo = new CommentPhotoModel();
            // The ADD_IMAGE url is the marker that bindModel and the click handler test to tell
            // the placeholder from a real photo.
            photo.setUrl("ADD_IMAGE");
            holder.bindModel(photo);
        }
    }

    interface ImageAddCallback {
        void openPhotoPicker();

        void openGallery(@NonNull ArrayList<String> list, int index);
    }

    class ImageAddViewHolder extends RecyclerView.ViewHolder {
        TeacherImageAddedItemBinding binding;

        ImageAddViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        void bindModel(final CommentPhotoModel photo) {
            if ("ADD_IMAGE".equals(photo.getUrl())) {
                binding.ivImage.setImageResource(R.drawable.ic_add_to_photos);
            } else {
                // A freshly uploaded photo carries its local file, so it is drawn from disk
                // instead of being fetched again by url.
                if (null != photo.getFile() && photo.getFile().exists()) {
                    Glide.with(itemView.getContext()).load(photo.getFile()).into(binding.ivImage);
                } else {
                    binding.setImageUrl(photo.getUrl());
                }
                binding.executePendingBindings();
            }
            itemView.findViewById(R.id.add_word).setVisibility("ADD_IMAGE".equals(photo.getUrl()) ? View.VISIBLE : View.GONE);
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if ("ADD_IMAGE".equals(photo.getUrl())) {
                                photoCallback.openPhotoPicker();
                            } else {
                                ArrayList<String> list = new ArrayList<>();
                                // The url list covers photos only. Because the placeholder is
                                // last, a photo's adapter position is also its index in this list.
                                for (CommentPhotoModel photoModel : getItemList()) {
                                    list.add(photoModel.getUrl());
                                }
                                photoCallback.openGallery(list, getAdapterPosition());
                            }
                        }
                    });
        }
    }
}
