/*
 * Feeds LessonModel rows into a RecyclerView, inflating each row through data binding and passing
 * taps on a row's leave button, exchange button and origin badge to an ActionListener, together
 * with that row's lesson and the tapped view. The SortedAdapter base holds the items list, and
 * bindItem casts its entries back to LessonModel. onCreateViewHolder and onBindViewHolder hand off
 * to createItemHolder and bindItem. Each of the three click streams passes through
 * DelayTransformer before it reaches the listener.
 */
package com.quataro.jgb.teacher.leave.leave_in_course;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.ItemTeacherStudentLeaveBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class LeaveInCourseAdapter extends SortedAdapter {

    /**
     * The constructor supplies this once, and it receives the clicks from every row.
     */
    @NonNull
    private ActionListener listener;

    LeaveInCourseAdapter(@NonNull ActionListener listener) {
        // LessonModel.class goes to SortedAdapter, and bindItem later casts the entries of its
        // items list to that type.
        super(LessonModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only what createItemHolder builds,
        // which is a LeaveViewHolder.
        bindItem((LeaveViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public LeaveViewHolder createItemHolder(ViewGroup parent, int
            viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The holder looks
        // this binding up again from the returned root.
        ItemTeacherStudentLeaveBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R
                .layout.item_teacher_student_leave, parent, false);
        return new LeaveViewHolder(binding.getRoot());
    }

    public void bindItem(LeaveViewHolder holder, int
            position) {
        holder.bind((LessonModel) items.get(position));
    }

    class LeaveViewHolder extends RecyclerView.ViewHolder {

        ItemTeacherStudentLeaveBinding binding;

        LeaveViewHolder(View itemView) {
            super(itemView);
            // Finds the binding that the inflate in createItemHolder already attached to this root
            // view.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final LessonModel model) {
            binding.setLesson(model);
            // Applies the new lesson right away instead of waiting for the next frame, so a
            // recycled row takes the new values as soon as it is bound.
            binding.executePendingBindings();

            // The model captured here is the lesson for this bind call. Each callback hands it to
            // the listener along with the tapped view, which the host uses as the anchor for its
            // popups.
            RxView
                    .clicks(binding.mLeaveButton)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            listener.onLeaveClicked(model, binding.mLeaveButton);
                        }
                    });
            RxView
                    .clicks(binding.mExchangeButton)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            listener.onTransferClicked(model, binding
                                    .mExchangeButton);
                        }
                    });
            RxView
                    .clicks(binding.mFromLessonBadge)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override public void call(Void aVoid) {
                            listener.onOriginClicked(model, binding
                                    .mFromLessonBadge);
                        }
                    });
        }
    }

    /**
     * The hosting screen implements this. Each method receives the row's lesson and the exact view
     * that was tapped.
     */
    interface ActionListener {
        void onLeaveClicked(@NonNull LessonModel model, @NonNull View v);

        void onTransferClicked(@NonNull LessonModel model, @NonNull View v);

        void onOriginClicked(@NonNull LessonModel model, @NonNull View v);
    }
}
