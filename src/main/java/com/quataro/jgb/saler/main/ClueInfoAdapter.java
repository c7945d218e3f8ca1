/*
 * Lists clue search results, binding each ClueInfoModel to an item_search row and reporting taps
 * on a row to the OnClueClickListener given at construction. In this package SalerMainFragment
 * implements that listener to open the clue's detail screen.
 */
package com.quataro.jgb.saler.main;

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

public class ClueInfoAdapter extends SortedAdapter<ClueInfoModel, ClueInfoAdapter.ClueInfoViewHolder> {

    public interface OnClueClickListener {
        void onClueClick(@NonNull ClueInfoModel clue);
    }

    @NonNull
    private OnClueClickListener listener;

    public ClueInfoAdapter(@NonNull OnClueClickListener listener) {
        super(ClueInfoModel.class);

        this.listener = listener;
    }

    @Override
    public ClueInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_search,
                parent, false);

        return new ClueInfoViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ClueInfoViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    class ClueInfoViewHolder extends RecyclerView.ViewHolder {

        ItemSearchBinding binding;

        ClueInfoViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * clue is final so that the click callback created here reports the clue passed to this
         * bind.
         */
        void bind(final ClueInfoModel clue) {
            binding.setClue(clue);
            binding.executePendingBindings();
            // Clicks on the whole row go through DelayTransformer and then reach the listener with
            // this bind's clue.
            RxView.clicks(itemView).compose(DelayTransformer.create()).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    listener.onClueClick(clue);
                }
            });
        }
    }
}
