package com.weltebex.debt.resources;

import com.weltebex.debt.lite.R;

/**
 * Styleable attribute arrays read by the custom views, as aapt generates them from res/values/attrs.xml.
 */
public final class StyleableAttrs {
    // The attributes of component/binding/Switch; index 0 is the boolean "checked".
    public static final int[] Switch = R.styleable.Switch;

    private StyleableAttrs() {
    }
}
