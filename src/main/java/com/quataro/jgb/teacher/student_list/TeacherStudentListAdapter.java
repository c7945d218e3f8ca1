/*
 * Renders each TeacherStudentModel held by the SortedAdapter base as a data-bound row and reports
 * row taps to the listener given at construction. onCreateViewHolder inflates item_teacher_student
 * and wraps its root in a StudentViewHolder. onBindViewHolder takes the model at that position
 * from the inherited items list and binds it. Each bind also subscribes to the row's clicks,
 * passed through DelayTransformer, and reports that bind's model to the listener.
 */
package com.quataro.jgb.teacher.student_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherStudentModel;
import com.quataro.jgb.databinding.ItemTeacherStudentBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class TeacherStudentListAdapter extends SortedAdapter<TeacherStudentModel, RecyclerView.ViewHolder> {

    @NonNull
    private StudentItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StudentViewHolder; adding
        // another view type would need a check here.
        bindStudentViewHolder((StudentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStudentViewHolder(parent, viewType);
    }

    TeacherStudentListAdapter(@NonNull StudentItemClickListener listener) {
        super(TeacherStudentModel.class);
        this.listener = listener;
    }

    public StudentViewHolder createStudentViewHolder(ViewGroup parent, int viewType) {
        ItemTeacherStudentBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.item_teacher_student, parent, false);
        return new StudentViewHolder(binding.getRoot());
    }

    public void bindStudentViewHolder(StudentViewHolder holder, int position) {
        // position indexes the inherited items list directly, so it must be within the list's
        // current size.
        holder.bind(items.get(position));
    }

    interface StudentItemClickListener {
        void onItemClick(@NonNull TeacherStudentModel teacherStudentListCell);
    }

    class StudentViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherStudentBinding binding;

        StudentViewHolder(View itemView) {
            super(itemView);
            // bind looks up the binding already attached to the root inflated in
            // createStudentViewHolder, so the holder works with the same binding as the layout.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final TeacherStudentModel teacherStudentModel) {
            binding.setTeacherStudent(teacherStudentModel);
            // Applies the new model now rather than on the next frame, so a recycled row does not
            // briefly show the previous student.
            binding.executePendingBindings();

            // Every bind subscribes again, including binds of recycled holders, and the callback
            // closes over the final model passed to that bind.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onItemClick(teacherStudentModel);
                        }
                    });
        }
    }
}
