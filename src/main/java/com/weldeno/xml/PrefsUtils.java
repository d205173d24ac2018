/*
 * Stores typed values in the private "ch_prefs" file through put and get overloads that choose the
 * type from the value or the default. It can read and remove entries of the separate "ch_records"
 * file but never writes to it. Each call fetches the SharedPreferences again, so callers keep no
 * instance.
 */
package com.weldeno.xml;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** The SDK's settings ("ch_prefs") and, apart from them, the valid-user records ("ch_records"). */
public class PrefsUtils {
    private static final String PREFS = "ch_prefs";
    private static final String RECORDS = "ch_records";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply returns at once: a get right afterwards sees the new value, while the write to
        // disk happens later.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        // Overload resolution picks the type: a literal 5 chooses this int version and 5L the long
        // one, and the value must be read back with the same type.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    /**
     * Read a key with the type it was stored as; getString on a key written by put(…, int) throws
     * ClassCastException.
     */
    public static String get(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static boolean get(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static long get(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    public static int get(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    public static float get(Context context, String key, float def) {
        return prefs(context).getFloat(key, def);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Every key of "ch_records" with its stored value; each value keeps the type it was written
     * with.
     */
    public static Map<String, ?> getRecords(Context context) {
        return context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE).getAll();
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public static void removeRecord(Context context, String key) {
        context.getSharedPreferences(RECORDS, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
