/*
 * Renders the topic summary for each teacher and reports a tapped row to the listener given at
 * construction. Each bind sets the row's data binding and subscribes to clicks on the row view,
 * with the clicked item taken from that bind.
 */
package com.quataro.jgb.teacher.revisit;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.TeacherListTopicBean;
import com.quataro.jgb.databinding.TeacherListWithTopicBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class TopicAdapter extends SortedAdapter<TeacherListTopicBean.DataEntity.TeacherTopicItem, TopicAdapter.TopicViewHolder> {

    @NonNull
    private OnTopicClickListener listener;

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated only for its root; the holder binds that root again to get the typed binding.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_list_with_topic, parent, false);
        return new TopicViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    TopicAdapter(@NonNull OnTopicClickListener clickListener) {
        super(TeacherListTopicBean.DataEntity.TeacherTopicItem.class);
        listener = clickListener;
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        TeacherListWithTopicBinding binding;

        TopicViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final TeacherListTopicBean.DataEntity.TeacherTopicItem teacherTopicItem) {
            binding.setTeacher(teacherTopicItem);
            binding.executePendingBindings();

            // The subscription captures this bind's item, so a click reports the item the row was
            // bound with.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onTopicClick(teacherTopicItem);
                        }
                    });
        }
    }

    /**
     * Implemented by TeacherRevisitFragment, which opens the detail screen for the tapped teacher.
     */
    interface OnTopicClickListener {
        void onTopicClick(@NonNull TeacherListTopicBean.DataEntity.TeacherTopicItem item);
    }
}
