/*
 * Builds and immediately shows AlertDialogs that all carry the common announcement title and the
 * given message. The methods differ only in which buttons they add and whether the dialog can be
 * cancelled. Callers pass their own listeners, so any follow-up work runs in those callbacks after
 * show() has returned.
 */
package com.weltebex.debt.component;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.weltebex.debt.lite.R;

/**
 * Helper class to create simple dialogs
 */

public class DialogHelper {
    /**
    * Shows an announcement dialog with ok button to dismiss
     */
    public void showAnnouncement(Context context,String text) {
        // The context must be able to host a dialog, because builder.show() creates and displays
        // the dialog right away.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_announcement);
        builder.setMessage(text);
        // OK only dismisses the dialog; nothing is reported back to the caller.
        builder.setPositiveButton(R.string.common_ok, (dialog, which) -> {
            dismissDialog(dialog, which);
        });
        builder.show();
    }

    /**
     * Show a dialog with message and some option that handles by yourself
     */

    public void showOptionDialog(Context context,String text,boolean isCancellable,
                                 DialogInterface.OnClickListener okListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_announcement);
        builder.setMessage(text);
        // With false, back presses and outside taps do not close the dialog, so a button is the
        // only way out.
        builder.setCancelable(isCancellable);
        builder.setPositiveButton(R.string.common_ok, okListener);
        builder.show();
    }

    public void showTwoChoiceDialog(Context context, String text,boolean isCancellable,DialogInterface.OnClickListener okListener,DialogInterface.OnClickListener cancelListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_announcement);
        builder.setMessage(text);
        builder.setCancelable(isCancellable);
        builder.setPositiveButton(R.string.common_ok, okListener);
        builder.setNegativeButton(R.string.common_cancel,cancelListener);
        builder.show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
