/*
 * Binds clue models to rows of a list and reports two events to a callback: a tap on a row, and
 * binding of the last row. Rows come from a data-bound layout, and the holder sets the model and
 * applies it at once. The callback is the adapter's only way to reach outside code.
 */
package com.quataro.jgb.saler.clue_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.databinding.ItemClueListBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;
import rx.functions.Action1;

/**
 * 客户基本信息列表
 */
class ClueListAdapter extends SortedAdapter {

    interface ClueListCallback {
        void onClueClick(@NonNull ClueInfoModel clue);

        void onLoadMore();
    }

    @NonNull
    private ClueListCallback listener;

    ClueListAdapter(@NonNull ClueListCallback listener) {
        // The row class given to the base adapter matches the cast applied to items in
        // bindItemHolder.
        super(ClueInfoModel.class);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds ClueInfoHolder.
        bindItemHolder((ClueInfoHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ClueInfoHolder createItemHolder(ViewGroup parent, int viewType) {
        ItemClueListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_clue_list, parent, false);
        return new ClueInfoHolder(binding.getRoot());
    }

    public void bindItemHolder(ClueInfoHolder holder, int position) {
        holder.bind((ClueInfoModel) items.get(position));

        // 显示到最后一项时加载更多
        if (position == getItemCount() - 1) {
            // Fires every time the final row is bound, including re-binds when the user scrolls
            // back, so the callback must ignore repeat calls itself. With 20 rows, binding
            // position 19 fires it.
            listener.onLoadMore();
        }
    }

    class ClueInfoHolder extends RecyclerView.ViewHolder {

        ItemClueListBinding binding;


        ClueInfoHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final ClueInfoModel model) {
            binding.setClueInfo(model);
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show the previous clue.
            binding.executePendingBindings();

            // A new click subscription is made on each bind, capturing the model bound in this
            // call. Clicks pass through DelayTransformer before they reach the callback.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            listener.onClueClick(model);
                        }
                    });

        }

    }

}
