/*
 * Turns CourseModel items into data-bound rows for the course list, and reports row taps and the
 * need for another page to a CourseActionListener. RecyclerView calls onCreateViewHolder, which
 * inflates the row layout. It then calls onBindViewHolder, which gives each row its course through
 * bindItem and, on the last data row, asks the listener to load more.
 */
package com.quataro.jgb.teacher.course_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherCourseItemBinding;
import com.quataro.jgb.bean.model.CourseModel;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * Adapter
 */
class CourseListAdapter
        extends SortedAdapter {
    @NonNull
    private CourseActionListener actionListener;

    /**
     * Course Item click callback
     */
    interface CourseActionListener {
        void onCourseClick(@NonNull CourseModel course);

        void loadMore();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @SuppressWarnings("unchecked")
    CourseListAdapter(@NonNull CourseActionListener listener) {
        // Items are typed as CourseModel, which is why bindItem can cast entries of items without
        // a check.
        super(CourseModel.class);
        actionListener = listener;
    }

    /**
     * 创建课程 ViewHolder
     *
     * @param parent   parent
     * @param viewType type
     * @return ViewHolder
     */
    public CourseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        TeacherCourseItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_teacher_course,
                        parent,
                        false
                );
        return new CourseViewHolder(binding.getRoot());
    }

    public void bindItem(CourseViewHolder holder, int position) {
        holder.bindCourse((CourseModel) items.get(position));

        // reaching the last item requests the next page
        if (position == getDataSize() - 1) {
            // This fires on every bind of the last row, including rebinds while scrolling back and
            // forth, so the listener must tolerate repeated calls for the same page.
            actionListener.loadMore();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made.
        bindItem((CourseViewHolder) holder, position);
    }

    /**
     * 课程 ViewHolder
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        TeacherCourseItemBinding binding;

        CourseViewHolder(final View view) {
            super(view);
            binding = DataBindingUtil.bind(view);

        }

        void bindCourse(final CourseModel course) {
            binding.setCourse(course);
            // Pushes the bound values onto the views now rather than on the next frame, so a
            // recycled row does not briefly show the previous course.
            binding.executePendingBindings();

            // Each tap passes through DelayTransformer before the listener gets the course
            // captured for this bind.
            RxView.clicks(itemView).compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            actionListener.onCourseClick(course);
                        }
                    });
        }
    }
}
