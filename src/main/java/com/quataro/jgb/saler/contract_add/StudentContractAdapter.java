/*
 * Binds ContractModel rows for one student's contract list. onCreateViewHolder inflates
 * item_contract_in_student through data binding, and onBindViewHolder casts the holder and reads
 * the row from the inherited items list. Each holder puts its contract on the binding and forwards
 * taps to the StudentContractClickListener supplied at construction. It matches
 * ContractListAdapter except for the row layout and the listener type.
 */
package com.quataro.jgb.saler.contract_add;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;
import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.ContractModel;
import com.quataro.jgb.databinding.ItemContractInStudentBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * 学生合同
 */

class StudentContractAdapter extends SortedAdapter {
    /**
     * Shared by all holders; each tap reports the contract of the row that was tapped.
     */
    @NonNull
    private final StudentContractClickListener listener;

    interface StudentContractClickListener {
        void onContractClick(@NonNull ContractModel contractModel);
    }


    StudentContractAdapter(@NonNull StudentContractClickListener listener) {
        // Element type for SortedAdapter; bindItem casts items to ContractModel, so a row of any
        // other type would fail there.
        super(ContractModel.class);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StudentContractViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so every row uses the item_contract_in_student layout.
     */
    public StudentContractViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        ItemContractInStudentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_contract_in_student,
                parent,
                false);
        return new StudentContractViewHolder(binding.getRoot());
    }

    public void bindItem(StudentContractViewHolder holder, int position) {
        holder.bindContract((ContractModel) items.get(position));
    }


    class StudentContractViewHolder extends RecyclerView.ViewHolder {
        ItemContractInStudentBinding binding;

        StudentContractViewHolder(View itemView) {
            super(itemView);
            // Picks up the binding of the root already inflated in buildViewHolder, so only the
            // View is needed here.
            binding = DataBindingUtil.bind(itemView);
        }

        void bindContract(ContractModel contract) {
            binding.setContractModel(contract);
            // Applies the model immediately so a recycled row shows this contract before it is
            // drawn.
            binding.executePendingBindings();

            // Clicks go through DelayTransformer and then to the listener, carrying the contract
            // captured in this bind.
            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        public void onItemClick(Void aVoid) {
                            listener.onContractClick(contract);
                        }

                        @Override
                        public void call(Void aVoid) {
                            onItemClick(aVoid);
                        }
                    });
        }
    }
}
