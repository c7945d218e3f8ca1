/*
 * Feeds CourseModel rows into a RecyclerView and reports two events to its ActionListener: a tap
 * anywhere on a row, and the binding of the last row, which the host treats as its cue to fetch
 * the next page. Items come from the SortedAdapter base and are cast to CourseModel on bind. View
 * creation and binding hand off to createItemHolder and bindItem.
 */
package com.quataro.jgb.teacher.leave.main;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.CourseModel;
import com.quataro.jgb.databinding.ItemTeacherStudentLeaveMainListBinding;

import moe.renbezo.adapter.SortedAdapter;
import rx.functions.Action1;

class LeaveMainAdapter extends SortedAdapter {

    @NonNull
    private ActionListener listener;

    LeaveMainAdapter(@NonNull ActionListener listener) {
        super(CourseModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LeaveMainViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public LeaveMainViewHolder createItemHolder(ViewGroup parent, int
            viewType) {
        ItemTeacherStudentLeaveMainListBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from
                (parent.getContext()), R.layout
                .item_teacher_student_leave_main_list, parent, false);
        return new LeaveMainViewHolder(binding.getRoot());
    }

    public void bindItem(LeaveMainViewHolder holder, int
            position) {
        holder.bind((CourseModel) items.get(position));

        // getItemCount is this adapter's own count, so with 10 courses, binding position 9 calls
        // loadMore. Binding that row again calls it again, and the presenter drops a repeated page
        // that is still pending.
        if (position == getItemCount() - 1) {
            // Last item
            listener.loadMore();
        }
    }

    class LeaveMainViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherStudentLeaveMainListBinding binding;

        LeaveMainViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final CourseModel course) {
            binding.setCourse(course);
            binding.executePendingBindings();
            // Unlike the lesson rows, the whole row is the click target, and taps go straight to
            // the listener without DelayTransformer.
            RxView.clicks(itemView)
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            listener.onCourseClicked(course);
                        }
                    });
        }
    }

    interface ActionListener {
        void onCourseClicked(@NonNull CourseModel course);

        void loadMore();
    }
}
