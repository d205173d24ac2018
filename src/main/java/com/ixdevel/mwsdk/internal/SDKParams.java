/*
 * A read-only view over the config Properties with typed getters; a missing key gives null or 0
 * rather than an exception.
 */
package com.ixdevel.mwsdk.internal;

import java.util.Properties;

/**
 * The SDK parameters read from the shipped config file (see InternalConfig).
 */
public class SDKParams {

    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    /**
     * A missing or non-numeric value gives 0.
     */
    public int getInt(String key) {
        String value = getString(key);
        try {
            // The value is trimmed first, so " 42 " gives 42; "4.2" or a value beyond the int
            // range gives 0.
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        return values.getProperty(key);
    }
}
