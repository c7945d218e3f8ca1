/*
 * Renders contract rows in a RecyclerView. SortedAdapter, given the model class, holds the items
 * list. onCreateViewHolder inflates one data-binding row per holder, and onBindViewHolder hands
 * the item at that position to the holder's binding.
 */
package com.quataro.jgb.statue.teacher.contract;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.databinding.ItemTeacherStatueContractBinding;
import com.quataro.jgb.bean.model.TeacherStatueContractModel;

import moe.renbezo.adapter.SortedAdapter;

class TeacherStatueContractAdapter extends SortedAdapter<TeacherStatueContractModel, TeacherStatueContractAdapter.ContractViewHolder> {
    TeacherStatueContractAdapter() {
        super(TeacherStatueContractModel.class);
    }

    @Override
    public ContractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding rowBinding;

        // The row is inflated through DataBindingUtil with attachToRoot false, so the
        // RecyclerView, not the inflater, adds the row to its parent.
        rowBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_teacher_statue_contract, parent, false);

        return new ContractViewHolder(rowBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(ContractViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    class ContractViewHolder extends RecyclerView.ViewHolder {
        ItemTeacherStatueContractBinding binding;

        ContractViewHolder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
        }

        void bind(TeacherStatueContractModel data) {
            binding.setContract(data);

            // Applies the new contract right away, so a recycled row does not briefly show the
            // previous item's values.
            binding.executePendingBindings();
        }
    }

}
