/*
 * RecyclerView adapter whose entries are Result wrappers: real items have success true, while
 * divider entries have success false and no value. Subclasses use getWrappedItem to tell the two
 * kinds apart when binding.
 */
package com.weltebex.debt.common.adapter;

import android.support.v7.widget.RecyclerView;

import com.weltebex.debt.common.Result;

import java.util.ArrayList;
import java.util.List;

public abstract class WrappedListAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    protected List<Result<T>> wrappedItems = new ArrayList<>();

    public void addItem(T item){
        int posiiton = wrappedItems.size();
        Result<T> wrappedItem = new Result<>(true, item);
        wrappedItems.add(wrappedItem);
        notifyItemInserted(posiiton);
    }

    public void addItems(List<T> list){
        int posiiton = wrappedItems.size();
        for (T item: list) {
            Result<T> wrappedItem = new Result<>(true, item);
            wrappedItems.add(wrappedItem);
            notifyItemInserted(posiiton);
            posiiton++;
        }
    }

    public void addLimitedItems(List<T> list, int limit){
        // A limit above the list size is clamped to the size; a negative limit makes subList
        // throw.
        addItems(list.subList(0, Math.min(limit, list.size())));
    }

    public void setItemsWithDividers(List<T> list, Integer dividerGroupSize) {
        clearItems();

        for (int i = 0; i < list.size(); i++) {
            // A divider precedes every group after the first: 7 items with group size 3 get
            // dividers before items 3 and 6, giving 9 entries.
            if (i != 0 && i % dividerGroupSize == 0)
                wrappedItems.add(new Result<>(false));
            addItem(list.get(i));
        }
    }

    public void replaceItems(List<T> list) {
        clearItems();

        addItems(list);
    }

    public T getItem(int position){
        // Positions index wrapped entries, dividers included, not the original list.
        return wrappedItems.get(position).getValue();
    }

    public void clearItems() {
        wrappedItems.clear();

        notifyDataSetChanged();
    }

    public Result<T> getWrappedItem(int position){
        return wrappedItems.get(position);
    }
}
