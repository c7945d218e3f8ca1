/*
 * Renders revisit records, each row with a four-column grid of its pictures, and asks for the next
 * page whenever the last row is bound. Picture taps go to the image listener and the paging
 * request goes to the load-more listener; both are given at construction.
 */
package com.quataro.jgb.teacher.revisit;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherStudentRevisitModel;
import com.quataro.jgb.databinding.TeacherRevisitBinding;
import com.quataro.jgb.teacher.ImageAddedAdapter;

import moe.renbezo.adapter.SortedAdapter;

class StudentRevisitAdapter extends SortedAdapter<TeacherStudentRevisitModel, StudentRevisitAdapter.StudentRevisitViewHolder> {

    @NonNull
    private ImageAddedAdapter.ImageClickListener imageClickListener;
    @NonNull
    private LoadMoreListener loadMoreListener;

    StudentRevisitAdapter(@NonNull ImageAddedAdapter.ImageClickListener imageClickListener, @NonNull LoadMoreListener loadMoreListener) {
        super(TeacherStudentRevisitModel.class);
        this.imageClickListener = imageClickListener;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public StudentRevisitAdapter.StudentRevisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherRevisitBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_revisit, parent, false);
        return new StudentRevisitAdapter.StudentRevisitViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(StudentRevisitAdapter.StudentRevisitViewHolder holder, int position) {
        // items is inherited from the base adapter; the holder binds the record at this position.
        holder.bind(items.get(position));
    }

    class StudentRevisitViewHolder extends RecyclerView.ViewHolder {
        TeacherRevisitBinding binding;

        StudentRevisitViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherStudentRevisitModel record) {
            binding.recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            // A fresh image adapter is built on every bind, so a recycled row holds only the
            // current record's pictures.
            ImageAddedAdapter imageAddedAdapter = new ImageAddedAdapter(imageClickListener);
            imageAddedAdapter.addAll(record.getPics());
            binding.recyclerView.setAdapter(imageAddedAdapter);
            // Nested scrolling is off, so the inner grid does not take part in the outer list's
            // scrolling.
            binding.recyclerView.setNestedScrollingEnabled(false);

            binding.setModel(record);
            binding.executePendingBindings();

            // binding the last item requests the next page
            if (getAdapterPosition() == getItemCount() - 1) {
                loadMoreListener.loadMore();
            }
        }
    }

    /**
     * Implemented by the fragments, which decide from their stored next page whether to request
     * it.
     */
    interface LoadMoreListener {
        void loadMore();
    }
}
