/*
 * Lists shop-in models in a RecyclerView and reports a tapped row to the listener given at
 * construction. SortedAdapter keeps the items, and onCreateViewHolder inflates the
 * item_to_shop_in_main layout. onBindViewHolder hands the item at the position to the holder,
 * which binds it into the layout. Clicks on the row then pass through DelayTransformer before
 * onItemSelected is called with that model.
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
import com.quataro.jgb.bean.model.ShopInModel;
import com.quataro.jgb.databinding.ItemToShopInMainBinding;

import moe.renbezo.adapter.SortedAdapter;
import moe.renbezo.rx.DelayTransformer;

import rx.functions.Action1;

/**
 * Adapter for shop-in items.
 */
class ShopInAdapter extends SortedAdapter<ShopInModel, ShopInAdapter.ShopInViewHolder> {

    /**
     * Receives the selected model. It is set once in the constructor and shared by every holder,
     * because the holders are inner classes.
     */
    @NonNull
    private ShopInListener listener;

    ShopInAdapter(@NonNull ShopInListener listener) {
        // The element class goes to SortedAdapter, which holds the items in `items`.
        super(ShopInModel.class);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShopInViewHolder holder, int position) {
        // `position` indexes the inherited `items`, so it must stay below getItemCount().
        holder.bind(items.get(position));
    }

    @Override
    public ShopInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated detached (attachToParent false), because RecyclerView attaches item views
        // itself; only the root view is passed on.
        ItemToShopInMainBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_to_shop_in_main, parent, false);

        return new ShopInViewHolder(binding.getRoot());
    }

    class ShopInViewHolder extends RecyclerView.ViewHolder {

        ItemToShopInMainBinding binding;

        ShopInViewHolder(View itemView) {
            super(itemView);

            // The holder gets its binding back from the root view rather than receiving it from
            // onCreateViewHolder.
            binding = DataBindingUtil.bind(itemView);
        }

        void bind(ShopInModel model) {
            // executePendingBindings applies the new model at once, so a recycled row shows this
            // item's data before it is drawn.
            binding.setShopIn(model);
            binding.executePendingBindings();

            RxView.clicks(itemView)
                    .compose(DelayTransformer.create())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            listener.onItemSelected(model);
                        }
                    });
        }
    }

    interface ShopInListener {

        /**
         * ItemClicked
         *
         * @param model model
         */
        void onItemSelected(@NonNull ShopInModel model);
    }
}
