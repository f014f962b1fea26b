/*
 * Handles taps on contact rows. A click opens ContactDetailActivity with the row's UserBalance in
 * the intent, and a long click hands that UserBalance to the OnContactLongClickListener supplied
 * at construction.
 */
package com.weltebex.debt.ui.handler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltebex.debt.summary.UserBalance;
import com.weltebex.debt.ui.activity.ContactDetailActivity;

public class ContactItemClickHandler {

    public interface OnContactLongClickListener {
        void onContactSelected(UserBalance contact);
    }

    private Context context;
    private OnContactLongClickListener listener;

    public ContactItemClickHandler(Context context, OnContactLongClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openContactDetail(View view, UserBalance userBalance) {
        Intent contactIntent = new Intent(context, ContactDetailActivity.class);
        // Stored under the key "contact", which the detail screen has to read with the same key;
        // the putExtra call compiles only because UserBalance is parcelable or serializable.
        contactIntent.putExtra("contact", userBalance);
        context.startActivity(contactIntent);
    }

    public boolean onContactLongClick(View view, UserBalance userBalance) {
        listener.onContactSelected(userBalance);
        // Consumed, so lifting the finger does not also run the row's click.
        return true;
    }
}
