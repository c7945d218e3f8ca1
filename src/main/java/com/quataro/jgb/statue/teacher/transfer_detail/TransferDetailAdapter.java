/*
 * Renders one header row at position 0 followed by clue rows, and asks its listener for more when
 * the last row is bound. The header comes from a separately set model, while the rows are the
 * items kept by SortedAdapter. setExtraCount(1) reserves the header slot, so every row position is
 * shifted by one. The view type is also the layout resource id, so onCreateViewHolder inflates
 * directly from it and picks the holder by comparing it.
 */
package com.quataro.jgb.statue.teacher.transfer_detail;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferDetailBinding;
import com.quataro.jgb.databinding.ItemTeacherStatueTransferDetailHeaderBinding;
import com.quataro.jgb.bean.model.ClueInfoModel;
import com.quataro.jgb.bean.model.TeacherStatueTransferredModel;

import moe.renbezo.adapter.SortedAdapter;

class TransferDetailAdapter extends SortedAdapter<ClueInfoModel, RecyclerView.ViewHolder> {

    /**
     * Null until set. The header row then binds null.
     */
    private @Nullable TeacherStatueTransferredModel headerModel;
    private @NonNull LoadMoreListener loadMoreListener;

    TransferDetailAdapter(@NonNull LoadMoreListener listener) {
        super(ClueInfoModel.class);
        this.loadMoreListener = listener;

        // one extra row for the header
        this.setExtraCount(1);
    }

    /**
     * Only position 0 is refreshed, so the rows are not rebound.
     */
    void setHeaderModel(@Nullable TeacherStatueTransferredModel headerModel) {
        this.headerModel = headerModel;

        notifyItemChanged(0);
    }

    /**
     * Returning layout ids as view types lets onCreateViewHolder pass the type straight to
     * inflate.
     */
    @Override public int getItemViewType(int position) {
        return position == 0 ?
                R.layout.item_teacher_statue_transfer_detail_header :
                R.layout.item_teacher_statue_transfer_detail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                viewType,
                parent,
                false
        );

        if (viewType == R.layout.item_teacher_statue_transfer_detail_header) {
            return new TransferDetailHeaderHolder(binding.getRoot());
        } else {
            return new TransferDetailItemHolder(binding.getRoot());
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TransferDetailHeaderHolder) {
            ((TransferDetailHeaderHolder) holder).bindHeader(headerModel);
        }
        // Row positions skip the header slot. For example, adapter position 3 maps to items index
        // 2.
        if (holder instanceof TransferDetailItemHolder) {
            ((TransferDetailItemHolder) holder).bindItem(items.get(position - getExtraCount()));

            // Requests the next page whenever the last list row (index items.size() - 1) is bound,
            // including each re-bind.
            if (position - getExtraCount() == items.size() - 1) {
                loadMoreListener.loadMore();
            }
        }
    }

    /**
     * The fragment implements this and decides whether another page exists.
     */
    interface LoadMoreListener {
        void loadMore();
    }

    private class TransferDetailHeaderHolder extends RecyclerView.ViewHolder {

        ItemTeacherStatueTransferDetailHeaderBinding headerBinding;

        TransferDetailHeaderHolder(View itemView) {
            super(itemView);

            // The binding is taken from the root that onCreateViewHolder inflated for this view
            // type.
            headerBinding = DataBindingUtil.bind(itemView);
        }

        void bindHeader(@Nullable TeacherStatueTransferredModel header) {
            headerBinding.setTransferred(header);

            // executePendingBindings applies the model at once, so the header shows its values
            // before the next layout pass.
            headerBinding.executePendingBindings();
        }
    }

    private class TransferDetailItemHolder extends RecyclerView.ViewHolder {

        ItemTeacherStatueTransferDetailBinding itemBinding;

        TransferDetailItemHolder(View itemView) {
            super(itemView);

            itemBinding = DataBindingUtil.bind(itemView);
        }

        void bindItem(ClueInfoModel clue) {
            itemBinding.setClueInfo(clue);

            // The row is filled immediately rather than on the next frame, so a recycled row never
            // shows the previous clue.
            itemBinding.executePendingBindings();
        }
    }
}
