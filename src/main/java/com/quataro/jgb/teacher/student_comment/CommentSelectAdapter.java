/*
 * Grid adapter listing the photos that can be attached, each with a checkbox. The set of checked
 * photos is a copy handed in through setSelectedPhotos. Ticking a box only reports the change to
 * the callback, which decides what to pass back. Tapping the cell opens a gallery over all photo
 * urls at the tapped position.
 */
package com.quataro.jgb.teacher.student_comment;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherImageSelectItemBinding;
import com.quataro.jgb.bean.model.CommentPhotoModel;

import java.util.ArrayList;
import java.util.List;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class CommentSelectAdapter extends SortedAdapter<CommentPhotoModel, CommentSelectAdapter.SelectViewHolder> {
    @NonNull
    private SelectCallback callback;
    /**
     * Mirror of the chosen photos, used only to decide each checkbox's state during binding.
     */
    @NonNull
    private List<CommentPhotoModel> selectedPhotos = new ArrayList<>();

    CommentSelectAdapter(@NonNull SelectCallback callback) {
        super(CommentPhotoModel.class);
        this.callback = callback;
    }

    void setSelectedPhotos(@NonNull List<CommentPhotoModel> list) {
        selectedPhotos.clear();
        selectedPhotos.addAll(list);
        // Rebinding every row is what refreshes the checkboxes after the selection changes.
        notifyDataSetChanged();
    }

    @Override
    public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherImageSelectItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_image_select, parent, false);
        return new SelectViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(SelectViewHolder holder, int position) {
        holder.bindModel(items.get(position));
    }

    interface SelectCallback {
        void openGallery(@NonNull ArrayList<String> list, int position);

        void onPhotoChecked(@NonNull CommentPhotoModel photo, boolean isChecked);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        TeacherImageSelectItemBinding binding;

        SelectViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        void bindModel(final CommentPhotoModel photo) {
            binding.setImageUrl(photo.getUrl());
            binding.executePendingBindings();

            // A click listener, unlike a checked-change listener, does not fire for the setChecked
            // call below, so binding a row never reports a change back.
            binding.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick runs, so isChecked is the new
                    // state.
                    callback.onPhotoChecked(photo, binding.checkbox.isChecked());
                }
            });
            // Relies on the model's equals, so a photo counts as checked when an equal model is in
            // the mirror list.
            binding.checkbox.setChecked(selectedPhotos.contains(photo));

            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            ArrayList<String> list = new ArrayList<>();
                            // Builds the urls from the full photo list, so the adapter position
                            // indexes straight into it.
                            for (CommentPhotoModel photoModel : getItemList()) {
                                list.add(photoModel.getUrl());
                            }
                            callback.openGallery(list, getAdapterPosition());
                        }
                    });
        }
    }
}
