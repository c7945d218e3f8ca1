/*
 * Shows a lesson count detail list as one header row followed by the sorted item rows, and asks a
 * listener for the next page when the last item row is bound. Position 0 maps to the header and is
 * bound from headerModel. Any position p above 0 maps to items.get(p - 1), through the extra count
 * of 1 set in the constructor. updateHeader replaces the header model and redraws only row 0.
 */
package com.quataro.jgb.statue.teacher.lesson_count_detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.TeacherLessonCountDetailBinding;
import com.quataro.jgb.databinding.TeacherLessonCountDetailHeaderBinding;
import com.quataro.jgb.bean.model.TeacherLessonCountDetailModel;
import com.quataro.jgb.bean.model.TeacherLessonCountModel;

import moe.renbezo.adapter.SortedAdapter;

class LessonCountDetailAdapter extends SortedAdapter<TeacherLessonCountDetailModel, RecyclerView.ViewHolder> {

    /**
     * Null until updateHeader is first called, and null again whenever the screen is cleared; the
     * header binding receives it as is.
     */
    @Nullable
    private TeacherLessonCountModel headerModel;
    @NonNull
    private LoadMoreListener loadMoreListener;


    /**
     * The extra count of 1 reserves position 0 for the header, which is why every item row is read
     * with getExtraCount() subtracted.
     */
    LessonCountDetailAdapter(@NonNull LoadMoreListener listener) {
        super(TeacherLessonCountDetailModel.class);
        this.loadMoreListener = listener;
        // 设置需要增加的外置项目数量
        setExtraCount(1);
    }

    /**
     * update header
     */
    public void updateHeader(@Nullable TeacherLessonCountModel model) {
        headerModel = model;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
        // directly and compare it to choose the holder class.
        return position == 0 ?
                R.layout.item_teacher_lesson_count_detail_header :
                R.layout.item_teacher_lesson_count_detail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return viewType == R.layout.item_teacher_lesson_count_detail_header ?
                new HeaderViewHolder(binding.getRoot()) :
                new ItemViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For example, with 20 items the rows are positions 0 to 20, and binding position 20 reads
        // items.get(19) and triggers onLoadMore.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(headerModel);
        }
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(items.get(position - getExtraCount()));
            // Binding the last list row (index items.size() - 1) asks for the next page. The
            // listener decides whether a request is actually made.
            if (position - getExtraCount() == items.size() - 1) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        TeacherLessonCountDetailHeaderBinding headerBinding;

        HeaderViewHolder(View itemView) {
            super(itemView);
            headerBinding = DataBindingUtil.bind(itemView);
        }

        void bind(@Nullable TeacherLessonCountModel model) {
            headerBinding.setModel(model);
            // executePendingBindings applies the model at once, so a recycled row does not briefly
            // show the previous row's values.
            headerBinding.executePendingBindings();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        TeacherLessonCountDetailBinding binding;

        ItemViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherLessonCountDetailModel model) {
            binding.setModel(model);
            binding.executePendingBindings();
        }
    }

    interface LoadMoreListener {
        void onLoadMore();
    }
}
