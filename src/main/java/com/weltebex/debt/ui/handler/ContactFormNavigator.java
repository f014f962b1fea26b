/*
 * Starts ContactFormActivity from the Context held since construction, using a bare intent, so the
 * new activity receives no data through it.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.ui.activity.ContactFormActivity;

public class ContactFormNavigator {

    private Context context;

    public ContactFormNavigator(Context context) {
        this.context = context;
    }

    public void openContactForm(View view) {
        Intent intent = new Intent(context, ContactFormActivity.class);
        context.startActivity(intent);
    }
}
