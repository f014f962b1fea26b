package com.weltebex.debt.ui.listener;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    final ItemLongClickHandler handler;
    final int position;

    public ItemLongClickListener(ItemLongClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.handler.onItemLongClick(this.position, view);
    }

    public interface ItemLongClickHandler {
        boolean onItemLongClick(int position, View view);
    }
}
