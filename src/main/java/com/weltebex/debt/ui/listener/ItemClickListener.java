/*
 * Adapts a view click into a handler call that also carries a fixed source id, so one
 * ItemClickHandler can serve many views and tell them apart by that id.
 */
package com.weltebex.debt.ui.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    final ItemClickHandler handler;
    final int sourceId;

    public ItemClickListener(ItemClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.handler.onItemClick(this.sourceId, view);
    }

    public interface ItemClickHandler {
        void onItemClick(int sourceId, View view);
    }
}
