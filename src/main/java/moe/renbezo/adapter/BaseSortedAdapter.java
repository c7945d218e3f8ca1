/*
 * Backs a RecyclerView adapter with a SortedList of items followed by a number of extra positions.
 * Subclasses supply the list through setItems and do the view binding, while getItemCount and
 * getItem map adapter positions onto the list. Item positions come first, and any position at or
 * past the list size is an extra slot, for which getItem returns null.
 */
package moe.renbezo.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSortedAdapter<T, R extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<R> {

    protected SortedList<T> items;
    private int extraCount = 0;

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    @Override
    public int getItemCount() {

        if (items == null) {
            return extraCount;
        }

        // Example: with 3 items and extraCount 1 the adapter reports 4 positions, and getItem(3)
        // returns null.
        return extraCount + items.size();
    }

    @Nullable
    public T getItem(int position) {

        if (position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    public void add(@NonNull T item) {

        // Uses SortedList's varargs addAll with one element, so the list decides where the item
        // goes.
        items.addAll(item);
    }

    public void addAll(@Nullable List<T> item) {

        if (item != null) {
            items.addAll(item);
        }
    }

    public void remove(@NonNull T item) {

        int position = items.indexOf(item);

        // indexOf gives -1 when the item is absent, and then nothing is removed.
        if (position != -1) {
            items.remove(item);
        }
    }

    public void clear() {
        items.clear();
    }

    public int getDataSize() {
        return items.size();
    }

    public SortedList<T> getItems() {
        return items;
    }

    public ArrayList<T> getItemList() {

        ArrayList<T> list = new ArrayList<>();

        // Copies into a new ArrayList, so later changes to the SortedList do not change the
        // returned list.
        for (int i = 0; i < items.size(); i++) {
            list.add(getItem(i));
        }

        return list;
    }

    public void setItems(SortedList<T> items) {
        this.items = items;
    }
}
