/*
 * Both encrypt and encode produce the same encoding, so decrypt reverses either of them. decrypt
 * answers null instead of throwing when the input is malformed.
 */
package com.weldeno.xml;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The plain reversible transform shared with the SDK server: UTF-8 text as URL-safe Base64 without
 * padding or line breaks (so it also fits a query string or an SMS text). It uses no key.
 */
public class CryptoUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Decoding must use these same flags. For example, "ab" comes out as "YWI" instead of "YWI="
     * because NO_PADDING drops the "=", and URL_SAFE writes '-' and '_' where standard Base64 uses
     * '+' and '/'.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    /** The password as it is sent and saved. */
    public static String encrypt(String s) {
        return s == null ? null : Base64.encodeToString(s.getBytes(UTF8), FLAGS);
    }

    /** Reverses encrypt and encode; null for null or text that is not of that form. */
    public static String decrypt(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, and the catch turns that
            // into null.
            return new String(Base64.decode(s, FLAGS), UTF8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The SMS register text. */
    public static String encode(String s) {
        return encrypt(s);
    }
}
