/*
 * Lists teachers as one-line rows and reports the tapped teacher to a listener. The SortedAdapter
 * base holds the items. Each row shows the teacher's title, unchecked, and a click passed through
 * DelayTransformer hands that row's TeacherModel to IntroducerSelectListener.
 */
package com.quataro.jgb.saler.clue_new_edit;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherModel;
import com.quataro.jgb.databinding.ItemOneLineTxtBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class IntroducerAdapter
        extends SortedAdapter<TeacherModel, IntroducerAdapter.IntroducerViewHolder> {

    @NonNull private IntroducerSelectListener listener;

    IntroducerAdapter(@NonNull IntroducerSelectListener listener) {
        super(TeacherModel.class);
        this.listener = listener;
    }

    @Override
    public IntroducerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ItemOneLineTxtBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_one_line_txt, parent, false);
        // Only the root view goes to the holder, which binds it again with DataBindingUtil.bind to
        // get its own binding reference.
        return new IntroducerViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(IntroducerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    interface IntroducerSelectListener {
        void onSelected(@NonNull TeacherModel model);
    }

    class IntroducerViewHolder extends RecyclerView.ViewHolder {

        ItemOneLineTxtBinding binding;

        IntroducerViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final TeacherModel teacher) {
            binding.setText(teacher.getTitle());
            binding.setChecked(false);
            // Applies the text and checked state now rather than on the next frame, so a recycled
            // row does not briefly show the previous teacher.
            binding.executePendingBindings();

            // The click handler captures the teacher from this bind call, so a recycled row
            // reports the teacher it now shows.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onSelected(teacher);
                        }
                    });

        }
    }

}
