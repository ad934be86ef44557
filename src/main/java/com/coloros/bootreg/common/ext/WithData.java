/*
 * BooleanExt that passes false and null to its superclass and keeps its own value, returned by
 * getData.
 */
package com.coloros.bootreg.common.ext;

public final class WithData<T> extends BooleanExt<T> {
    private final T data;

    public WithData(T data) {
        super(false, null);
        this.data = data;
    }

    public final T getData() {
        return this.data;
    }
}
