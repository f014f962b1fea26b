/*
 * Base RecyclerView adapter that owns its item list and reports each change through the matching
 * notify call.
 */
package com.weltebex.debt.common.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected List<T> items = new ArrayList<>();

    public void addItems(List<T> list){
        int posiiton = items.size();
        for (T item: list) {
            items.add(item);
            // Each item gets its own insert notification at its index: with 3 existing items,
            // adding 2 reports positions 3 and 4.
            notifyItemInserted(posiiton);
            posiiton++;
        }
    }

    public void replaceItems(List<T> list) {
        clearItems();

        addItems(list);
    }

    /**
     * The list is empty before notifyDataSetChanged() is called.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }
}
