/*
 * A linear search that accepts a null array and null elements and compares with equals; for
 * example, contain(["a", null], null) is true.
 */
package com.ixdevel.mwsdk.utils;

public final class Arrays {

    private Arrays() {
    }

    public static <T> boolean contain(T[] array, T item) {
        if (array == null) {
            return false;
        }
        for (T t : array) {
            if (t == null ? item == null : t.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
