/*
 * Creates the SortedList that BaseSortedAdapter works on, wired through a
 * SortedListAdapterCallback bound to this adapter so that list changes become adapter
 * notifications. compare returns 0 for every pair, so items get no ordering among themselves.
 * equals decides whether two entries are the same item, and toString text decides whether their
 * contents match.
 */
package moe.renbezo.adapter;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;

public abstract class SortedAdapter<T, R extends RecyclerView.ViewHolder>
        extends BaseSortedAdapter<T, R> {

    private int extraCount = 0;

    public SortedAdapter(final Class<T> itemClass) {

        this.setItems(new SortedList<>(itemClass, new SortedListAdapterCallback<T>(this) {
            @Override
            public int compare(T o1, T o2) {
                return 0;
            }

            @Override
            public boolean areContentsTheSame(T item1, T item2) {
                return item1.toString().equals(item2.toString());
            }

            @Override
            public boolean areItemsTheSame(T item1, T item2) {
                return item1.equals(item2);
            }
        }));
    }
}
