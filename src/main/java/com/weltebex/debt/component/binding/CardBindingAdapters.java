/*
 * Binding adapter that lets a layout give a CardView a float bottom margin, rounded to whole
 * pixels (7.5 becomes 8) and applied only when its layout params carry margins; null or other
 * params leave the card unchanged.
 */
package com.weltebex.debt.component.binding;

import android.databinding.BindingAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

/**
 * Binding adapters for the cards of the lists
 */

public class CardBindingAdapters {
    // Sets the card's bottom margin, in pixels.
    @BindingAdapter("layout_marginBottom")
    public static void setBottomMargin(CardView view, float margin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.bottomMargin = Math.round(margin);
            view.setLayoutParams(params);
        }
    }
}
