/*
 * Adapts a long press into a handler call with a fixed source id; the handler's boolean is
 * returned to Android, where true marks the long press as consumed.
 */
package com.weltebex.debt.ui.listener;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    final ItemLongClickHandler handler;
    final int sourceId;

    public ItemLongClickListener(ItemLongClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.handler.onItemLongClick(this.sourceId, view);
    }

    public interface ItemLongClickHandler {
        boolean onItemLongClick(int sourceId, View view);
    }
}
