/*
 * Turns the TeacherModel items held in the inherited SortedAdapter list into data-bound rows and
 * reports row taps to a listener. onCreateViewHolder inflates item_teacher_list and wraps its root
 * in a TeacherViewHolder. onBindViewHolder takes the item at the position from items and hands it
 * to the holder, which binds it and subscribes to clicks that call the listener with that row's
 * model.
 */
package com.quataro.jgb.teacher.teacher_list;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.TeacherListItemBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

class TeacherListAdapter extends SortedAdapter {
    @NonNull private OnTeacherClickListener listener;

    TeacherListAdapter(@NonNull OnTeacherClickListener listener) {
        // bindTeacherViewHolder casts every entry of items to TeacherModel, the class given to
        // SortedAdapter here, so only TeacherModel objects may be stored.
        super(TeacherModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only TeacherViewHolder instances,
        // whatever the view type.
        bindTeacherViewHolder((TeacherViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTeacherViewHolder(parent, viewType);
    }

    public TeacherViewHolder createTeacherViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to
        // parent.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_list, parent, false);
        return new TeacherViewHolder(binding.getRoot());
    }

    public void bindTeacherViewHolder(TeacherViewHolder holder, int position) {
        holder.bind((TeacherModel) items.get(position));
    }

    interface OnTeacherClickListener {
        void onTeacherClick(@NonNull TeacherModel model);
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        TeacherListItemBinding binding;

        TeacherViewHolder(View itemView) {
            super(itemView);
            // Gets the binding again from the inflated root, so the holder keeps a typed
            // TeacherListItemBinding.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherModel model) {
            binding.setModel(model);
            // Applies the model now instead of on the next frame, so a recycled row does not draw
            // the previous teacher.
            binding.executePendingBindings();

            // Each tap passes through DelayTransformer and then calls the listener with the model
            // bound in this call.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.<Void>create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void ignore) {
                            listener.onTeacherClick(model);
                        }
                    });
        }
    }
}
