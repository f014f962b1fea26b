/*
 * Attaches a blank-input check to a text field through data binding. The field is checked after
 * every edit and again when it loses focus, and each check sets or clears the error. Zeros are
 * stripped before the check, so text made only of zeros counts as empty.
 */
package com.weltebex.debt.component.binding;

import android.databinding.BindingAdapter;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;

/**
 * Show error when nothing inputted
 */

public class InputErrorBinding {
    /**
     * Binds by two way error changes when default value 0 or empty string changed into text.
     */
    @BindingAdapter("bind_validation")
    public static void bindValidation(TextInputEditText v,boolean validate){
        // With false nothing is attached, so the field is never flagged.
        if (!validate) {
            return;
        }

        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "000" becomes "" and shows the error, while "100" becomes "1" and
                // clears it.
                String text = s.toString().trim().replace("0","");
                if (text.isEmpty()) {
                    v.setError(AppApplication.getInstance().getString(R.string.common_cant_empty));
                } else {
                    v.setError(null);
                }
            }
        });
        
        // This replaces any focus listener set earlier on the same view.
        v.setOnFocusChangeListener((View c,boolean hasFocus)->validateOnFocusChange(v,c,hasFocus));
    }


    private static void validateOnFocusChange(final TextInputEditText v, final View c, final boolean hasFocus) {
        if (!hasFocus) {
            String text = v.getText().toString().trim().replace("0","");
            if ( text.isEmpty() ) {
                v.setError(AppApplication.getInstance().getString(R.string.common_cant_empty));
            } else {
                v.setError(null);
            }
        }
    }
}
