package com.weltebex.debt.ui.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickHandler handler;
    final int position;

    public ItemClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.handler.onItemClick(this.position, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }
}
