/*
 * Lists a student's revisit records, each bound into item_teacher_student_revisit with a nested
 * four-column grid of its pictures. Rows come from the items list kept by SortedAdapter. Every
 * bind builds a new ImageAddedAdapter holding that record's pictures and hands it the listener
 * given at construction, so a tap on a picture reaches that listener without passing through this
 * adapter.
 */
package com.quataro.jgb.teacher.student_revisit_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.databinding.ItemTeacherStudentRevisitBinding;
import com.quataro.jgb.teacher.ImageAddedAdapter;

import moe.renbezo.adapter.SortedAdapter;

class TeacherStudentRevisitAdapter extends SortedAdapter<TeacherStudentRevisitModel, RecyclerView.ViewHolder> {

    /**
     * This listener is not used by this adapter itself; it is handed to every row's nested image
     * adapter.
     */
    @NonNull
    private ImageAddedAdapter.ImageClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates RevisitViewHolder.
        bindRevisitViewHolder((RevisitViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRevisitViewHolder(parent, viewType);
    }

    TeacherStudentRevisitAdapter(@NonNull ImageAddedAdapter.ImageClickListener listener) {
        super(TeacherStudentRevisitModel.class);
        this.listener = listener;
    }


    public RevisitViewHolder createRevisitViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherStudentRevisitBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.item_teacher_student_revisit, parent, false);
        return new RevisitViewHolder(binding.getRoot());
    }

    public void bindRevisitViewHolder(RevisitViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class RevisitViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherStudentRevisitBinding binding;

        RevisitViewHolder(View itemView) {
            super(itemView);
            // bind looks up the binding already attached to the root inflated in
            // createRevisitViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherStudentRevisitModel teacherStudentRevisitModel) {
            binding.setRevisit(teacherStudentRevisitModel);
            // A new four-span grid and a new image adapter are set on each bind, so a recycled row
            // drops the pictures of the record it showed before.
            binding.mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            ImageAddedAdapter imageAddedAdapter = new ImageAddedAdapter(listener);
            imageAddedAdapter.addAll(teacherStudentRevisitModel.getPics());
            binding.mRecyclerView.setAdapter(imageAddedAdapter);
            // This runs after the nested grid is set, so the row's bound fields and its pictures
            // update in the same pass.
            binding.executePendingBindings();
        }
    }
}
