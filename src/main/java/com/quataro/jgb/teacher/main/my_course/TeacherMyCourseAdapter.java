/*
 * Turns a sorted list of CourseModel items into data-bound rows for a RecyclerView and reports row
 * taps to the listener given at construction. onCreateViewHolder and onBindViewHolder delegate to
 * createItemViewHolder and bindItem. These inflate the course item layout and bind the item at a
 * position from the inherited items list. Each holder binds its course and forwards clicks on the
 * whole row through DelayTransformer.
 */
package com.quataro.jgb.teacher.main.my_course;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.databinding.TeacherCourseItemBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class TeacherMyCourseAdapter extends SortedAdapter<CourseModel, RecyclerView.ViewHolder> {

    @NonNull
    private TeacherMyCourseAdapter.OnCourseClickListener listener;

    TeacherMyCourseAdapter(@NonNull TeacherMyCourseAdapter.OnCourseClickListener listener) {
        // The model class goes to the SortedAdapter base, which holds the items list that bindItem
        // reads.
        super(CourseModel.class);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CourseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        TeacherCourseItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_course, parent, false);
        return new CourseViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemViewHolder; a holder of
        // another type would throw ClassCastException.
        bindItem((CourseViewHolder) holder, position);
    }

    public void bindItem(CourseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    interface OnCourseClickListener {
        void onCourseClick(@NonNull CourseModel course);
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        TeacherCourseItemBinding binding;

        CourseViewHolder(View itemView) {
            super(itemView);
            // Binds to the view already inflated in createItemViewHolder, so the holder reuses
            // that binding rather than inflating again.
            binding = DataBindingUtil.bind(itemView);
        }


        void bind(final CourseModel course) {
            binding.setCourse(course);
            // Runs the pending bindings now, so the row shows the new course before layout rather
            // than on a later frame.
            binding.executePendingBindings();

            // Clicks on the whole row pass through DelayTransformer before the listener is told
            // which course this bind call captured.
            com.jakewharton.rxbinding.view.RxView.clicks(itemView).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    listener.onCourseClick(course);
                }
            });
        }
    }
}
