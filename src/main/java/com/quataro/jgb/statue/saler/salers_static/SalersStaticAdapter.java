/*
 * Shows each SalerStaticModel as a row in a RecyclerView. It inflates item_saler_statue into a
 * SalerItemHolder and binds the model at that position from the inherited items list. Rows only
 * display data and register no click handling.
 */
package com.quataro.jgb.statue.saler.salers_static;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemSalerStatueBinding;
import com.quataro.jgb.bean.model.SalerStaticModel;
import moe.renbezo.adapter.SortedAdapter;

public class SalersStaticAdapter extends SortedAdapter {
    SalersStaticAdapter() {
        super(SalerStaticModel.class);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SalerItemHolder.
        bindItemViewHolder((SalerItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SalerItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemSalerStatueBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_saler_statue, parent, false);
        return new SalerItemHolder(binding.getRoot());
    }

    public void bindItemViewHolder(SalerItemHolder holder, int position) {
        // Items are read as SalerStaticModel, the class passed to the superclass constructor.
        holder.bind((SalerStaticModel) items.get(position));
    }

    class SalerItemHolder extends RecyclerView.ViewHolder {

        ItemSalerStatueBinding binding;

        SalerItemHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(final SalerStaticModel model) {
            binding.setSaler(model);
            // Applies the model at once, so a recycled row never shows the previous item's values.
            binding.executePendingBindings();
        }
    }

}
