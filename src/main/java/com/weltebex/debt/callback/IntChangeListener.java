/*
 * Declares a one-method callback that receives a new int value.
 */
package com.weltebex.debt.callback;

public interface IntChangeListener {
    void onChange(int newValue);
}
