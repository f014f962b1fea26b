package com.weltebex.debt.component;

import android.support.design.widget.TextInputEditText;

import com.weltebex.debt.AppApplication;
import com.weltebex.debt.lite.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple validator for input not blank
 */

public class TextInputValidator {
    private List<TextInputEditText> inputs = new ArrayList<>();
    // let insert input fields without too much boilerplate
    public void addInput(TextInputEditText input){
        this.inputs.add(input);
    }

    // let validates inputs while displaying simple error message
    public boolean validateInputs(){
        boolean status = true;
        // Every field is checked with no early exit, so all empty fields show their error at once.
        for (TextInputEditText input:inputs){
            String text = input.getText().toString().trim();
            // Every zero is removed, so "0" and "000" count as empty, while "105" becomes "15" and
            // passes.
            text = text.replaceAll("0","");
            if (text.isEmpty()){
                input.setError(AppApplication.getInstance().getString(R.string.common_cant_empty));
                status = false;
            } else {
                input.setError(null);
            }
        }
        return status;
    }
}
