/*
 * Renders leave applications as data-bound rows and reports user actions to a listener. Binding
 * the last row asks the listener to load more. Each row's confirm button passes its clicks through
 * a delay transformer and then forwards the row's model to onConfirm.
 */
package com.quataro.jgb.teacher.leave.change_list;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quataro.jgb.R;
import com.quataro.jgb.bean.model.TeacherLeaveApplyModel;
import com.quataro.jgb.databinding.StudentLeaveItemBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

/**
 * Adapter
 * 适配器
 */
class TeacherChangeAdapter extends SortedAdapter {

	@NonNull
	private OnItemActionListener listener;

	TeacherChangeAdapter(@NonNull OnItemActionListener listener) {
		// Passes the model class to the sorted adapter base; items are cast to
		// TeacherLeaveApplyModel when they are bound.
		super(TeacherLeaveApplyModel.class);

		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItemViewHolder((ItemViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		StudentLeaveItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_student_leave, parent, false);
		return new ItemViewHolder(binding.getRoot());
	}

	public void bindItemViewHolder(ItemViewHolder itemViewHolder, int position) {
		itemViewHolder.bindModel((TeacherLeaveApplyModel) items.get(position));
		// Binding the final position is the paging trigger, so it fires again whenever the last
		// row is rebound; the listener must tolerate repeated calls for the same page.
		if (position == getItemCount() - 1) {
			// Load more
			listener.onLoadMore();
		}
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {

		StudentLeaveItemBinding binding;

		ItemViewHolder(View itemView) {
			super(itemView);

			binding = DataBindingUtil.bind(itemView);
		}

		void bindModel(TeacherLeaveApplyModel model) {
			binding.setModel(model);
			// executePendingBindings applies the model immediately, so the row shows the new data
			// before it is measured rather than on a later frame.
			binding.executePendingBindings();

			// Confirm
			com.jakewharton.rxbinding.view.RxView.clicks(binding.btnConfirmed)
					.compose(DelayTransformer.create())
					.subscribe(aVoid -> listener.onConfirm(model));
		}
	}

	interface OnItemActionListener {
		// Confirm
		void onConfirm(@NonNull TeacherLeaveApplyModel model);

		// Load more
		void onLoadMore();
	}
}
