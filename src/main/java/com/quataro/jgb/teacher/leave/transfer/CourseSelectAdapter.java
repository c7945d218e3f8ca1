/*
 * Shows courses as rows, each with a check button, and tells a listener when a button is clicked.
 * onCreateViewHolder inflates a row and wraps it in a CourseViewHolder. onBindViewHolder casts the
 * holder and the row's item to the course types and binds them. The selection is set from outside
 * through setSelectedCourse, which redraws every row; a row shows checked only when its course
 * equals that selection.
 */
package com.quataro.jgb.teacher.leave.transfer;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.databinding.ItemTeacherTransferSelectBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.baseutils.utils.ScreenUtils;

class CourseSelectAdapter extends SortedAdapter {

    @NonNull
    private CourseSelectListener listener;

    /**
     * The course drawn as checked, or null for none. Rows compare against it with
     * CourseModel.equals, so an equal course from another instance also matches.
     */
    private CourseModel selectedCourse;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place this adapter creates
        // holders.
        bindItemViewHolder((CourseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    CourseSelectAdapter(@NonNull CourseSelectListener listener) {
        super(CourseModel.class);
        this.listener = listener;
    }

    void setSelectedCourse(@Nullable CourseModel selectedCourse) {
        this.selectedCourse = selectedCourse;
        // Redraws everything because neither the old nor the new checked row is tracked by
        // position.
        notifyDataSetChanged();
    }

    public CourseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherTransferSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_transfer_select, parent, false);
        return new CourseViewHolder(binding.getRoot());
    }

    public void bindItemViewHolder(CourseViewHolder holder, int position) {
        // items is the list kept by SortedAdapter. The cast relies on the adapter being typed for
        // CourseModel in the constructor.
        holder.bind((CourseModel) items.get(position));
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherTransferSelectBinding binding;

        CourseViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final CourseModel course) {
            binding.setModel(course);

            // 增加点击范围
            Rect bounds = new Rect(0, 0, ScreenUtils.dpToPx(900), ScreenUtils.dpToPx(90));
            // Enlarges the touch area of selectButton to a rectangle 900 dp wide and 90 dp tall,
            // starting at the row's top-left corner.
            TouchDelegate touchDelegate = new TouchDelegate(bounds, binding.selectButton);
            itemView.setTouchDelegate(touchDelegate);

            // Pushes the model into the views now rather than on the next frame, so a recycled row
            // shows its new course at once.
            binding.executePendingBindings();

            // The listener is replaced on each bind, so a recycled row reports the course it now
            // shows.
            binding.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the button state after the click has toggled it. An uncheck also
                    // reaches the listener, with false.
                    listener.onCourseChecked(course, binding.selectButton.isChecked());
                }
            });

            // Comes after the listener so the drawn state follows the adapter's selection: with A
            // selected, row B shows unchecked and row A checked.
            boolean isChecked = course.equals(selectedCourse);
            binding.selectButton.setChecked(isChecked);
        }
    }

    /**
     * Implemented by the screen that hosts the lists, to learn which course was clicked and its
     * new state.
     */
    interface CourseSelectListener {
        void onCourseChecked(@NonNull CourseModel courseModel, boolean checked);
    }
}
