/*
 * Makes a header row switch a content section between shown and gone on each tap, and swaps the
 * arrow icon to match the new state.
 */
package com.weltebex.debt.component.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltebex.debt.lite.R;

/**
 * BindingAdapters to simplify interaction with UI
 */

public class ExpandBinding {
    public static void bindExpandToggle(LinearLayout linearLayout,ImageView arrow,LinearLayout content) {
        linearLayout.setOnClickListener((View view) -> toggleLayout(content,arrow,view));
    }

    private static void toggleLayout(LinearLayout content, ImageView arrow,View v) {
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_expand_more_black_24dp);
        } else if (content.getVisibility() == View.GONE) {
            content.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.ic_expand_less_black_24dp);
        }
    }
}
