/*
 * Shows search results as rows and reports a tap on a row to a listener. Holders are made by
 * inflating the search item layout and binding it. Each bind sets the clue on the binding and
 * subscribes to clicks on the whole row through RxView, passed through DelayTransformer. Each
 * click then calls onClueClicked with that row's clue.
 */
package com.quataro.jgb.teacher.main;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.ItemSearchBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

class TeacherClueAdapter extends SortedAdapter {
    @NonNull
    private ClueClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ClueViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public TeacherClueAdapter(@NonNull ClueClickListener listener) {
        super(ClueInfoModel.class);
        this.listener = listener;
    }

    public ClueViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search, parent, false);
        return new ClueViewHolder(binding.getRoot());
    }

    public void bindItemViewHolder(ClueViewHolder holder, int position) {
        // items is SortedAdapter's list, typed for ClueInfoModel in the constructor.
        holder.bind((ClueInfoModel) items.get(position));
    }

    class ClueViewHolder extends RecyclerView.ViewHolder {

        ItemSearchBinding binding;

        ClueViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final ClueInfoModel clue) {
            binding.setClue(clue);

            // Applies the clue to the views at once, so a recycled row is correct before it is
            // drawn.
            binding.executePendingBindings();

            // The clue captured here is the one this bind received, so a tap reports the row's
            // current clue.
            RxView.clicks(itemView).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    listener.onClueClicked(clue);
                }
            });
        }
    }

    /**
     * Implemented by the main screen to open the tapped student.
     */
    interface ClueClickListener {
        void onClueClicked(@NonNull ClueInfoModel clue);
    }
}
