/*
 * Shows each ClueInfoModel held by the SortedAdapter base as a data-bound row. onCreateViewHolder
 * inflates the row layout and wraps its root in a ClueViewHolder, and onBindViewHolder casts the
 * item at the position to ClueInfoModel and hands it to that holder's bind method.
 */
package com.quataro.jgb.teacher.student_detail;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherTransferredInStudentDetailBinding;
import com.quataro.jgb.bean.model.ClueInfoModel;

import moe.renbezo.adapter.SortedAdapter;

/**
 * Clue list adapter.
 */

class ClueListAdapter extends SortedAdapter {
    ClueListAdapter() {
        // Passes the row model class to the SortedAdapter base; items are cast to this type in
        // onBindViewHolder.
        super(ClueInfoModel.class);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherTransferredInStudentDetailBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_teacher_transferred_in_student_detail,
                parent,
                false
        );
        return new ClueViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClueViewHolder) holder).bind((ClueInfoModel) items.get(position));
    }

    class ClueViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherTransferredInStudentDetailBinding binding;

        ClueViewHolder(View itemView) {
            super(itemView);
            // onCreateViewHolder hands over only the root view, so the holder looks up the binding
            // of that already inflated root again here.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ClueInfoModel model) {
            binding.setModel(model);
            // Applies the model at once rather than on the next frame, so a recycled row doesn't
            // briefly show its previous item.
            binding.executePendingBindings();
        }
    }
}
