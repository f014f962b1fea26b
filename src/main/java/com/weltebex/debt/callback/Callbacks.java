/*
 * Declares a one-method callback that hands a single String to its receiver.
 */
package com.weltebex.debt.callback;

public interface Callbacks {
    interface StringCallback {
        void onText(String text);
    }
}
