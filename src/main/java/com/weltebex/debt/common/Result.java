/*
 * Pairs a success flag with an optional value; the one-argument constructor leaves the value null.
 */
package com.weltebex.debt.common;

public class Result<T> {
    private boolean success = false;
    private T value;

    public Result(boolean success) {
        this.success = success;
    }

    public Result(boolean success, T value) {
        this.success = success;
        this.value = value;
    }

    public boolean getSuccess() {
        return success;
    }

    public T getValue() {
        return value;
    }
}
