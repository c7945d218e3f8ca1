/*
 * Renders lesson count rows and reports taps to a listener supplied at construction.
 * SortedAdapter, given the model class, keeps the items. onCreateViewHolder inflates a
 * data-binding row, and onBindViewHolder passes the item at that position to its holder. The
 * holder binds the model and subscribes to clicks on the whole row, forwarding the bound model to
 * the listener.
 */
package com.quataro.jgb.statue.teacher.lesson_count;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherLessonCountItemBinding;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class TeacherLessonCountAdapter extends SortedAdapter<TeacherLessonCountModel, TeacherLessonCountAdapter
        .LessonCountViewHolder> {
    /**
     * This listener must not be null; in this module the list fragment passes itself, so a tap
     * opens that teacher's detail screen.
     */
    @NonNull
    private OnItemClickListener listener;

    TeacherLessonCountAdapter(@NonNull OnItemClickListener listener) {
        super(TeacherLessonCountModel.class);
        this.listener = listener;
    }

    @Override
    public LessonCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeacherLessonCountItemBinding rowBinding;

        rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_lesson_count
                , parent, false);

        return new LessonCountViewHolder(rowBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(LessonCountViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    /**
     * 点击监听
     */
    interface OnItemClickListener {
        /**
         * 点击监听.
         *
         * @param data 被点击的数据
         */
        void onItemClick(@NonNull TeacherLessonCountModel data);
    }

    class LessonCountViewHolder extends RecyclerView.ViewHolder {

        TeacherLessonCountItemBinding binding;

        LessonCountViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

        }

        /**
         * data is final so the anonymous click action can capture it; each tap delivers the model
         * from this bind call.
         */
        void bind(final TeacherLessonCountModel data) {
            binding.setLessonCount(data);

            binding.executePendingBindings();


            // Clicks on the row go through DelayTransformer before reaching the listener.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onItemClick(data);
                        }
                    });
        }
    }

}
