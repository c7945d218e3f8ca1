/*
 * Turns sorted LessonModel items into data-bound rows of uncommented lessons and also acts as the
 * paging trigger: binding the last row calls onLoadMore on the listener. The listener, given at
 * construction, also receives the lesson whose add-comment button was tapped. LessonDateDecoration
 * reads getItem and getDataSize from the SortedAdapter base of this class.
 */
package com.quataro.jgb.teacher.no_comment_lesson_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.LessonModel;
import com.quataro.jgb.databinding.UncommentLessonItemBinding;

import moe.renbezo.adapter.SortedAdapter;
import rx.functions.Action1;

class NoCommentLessonListAdapter extends SortedAdapter<LessonModel, RecyclerView.ViewHolder> {

    @NonNull
    private OnLessonClickListener listener;

    NoCommentLessonListAdapter(@NonNull OnLessonClickListener listener) {
        super(LessonModel.class);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LessonViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        UncommentLessonItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_uncomment_lesson, parent, false);
        return new LessonViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder; any other type
        // would throw ClassCastException.
        bindItem((LessonViewHolder) holder, position);
    }

    public void bindItem(LessonViewHolder holder, int position) {
        holder.bind(items.get(position));
        // reaching the last item asks for the next page
        if (position == getItemCount() - 1) {
            listener.onLoadMore();
        }
    }

    interface OnLessonClickListener {
        void onLessonClick(@NonNull LessonModel lesson);

        /**
         * Can be called many times for the same page, once on each bind of the last row.
         */
        void onLoadMore();
    }

    class LessonViewHolder extends RecyclerView.ViewHolder {
        UncommentLessonItemBinding binding;

        LessonViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }


        void bind(final LessonModel lesson) {
            binding.setLesson(lesson);
            binding.executePendingBindings();

            // Only the add-comment button reports a click, not the whole row, and its clicks pass
            // through DelayTransformer first.
            com.jakewharton.rxbinding.view.RxView.clicks(binding.addCommentBtn).compose(moe.renbezo.rx.DelayTransformer.create()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    listener.onLessonClick(lesson);
                }
            });
        }
    }
}
