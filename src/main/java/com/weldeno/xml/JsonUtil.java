/*
 * Reads values out of org.json objects: one named field of the fast-register reply, or a whole
 * object flattened into a map of strings.
 */
package com.weldeno.xml;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JsonUtil {

    /** The account name suggested by the fast-register reply, "" when it has none. */
    public static String extractAccount(JSONObject data) {
        return data.optString("username", "");
    }

    /** The object as a flat map; nested objects and arrays stay JSON text, JSON null becomes null. */
    public static HashMap<String, String> toMap(JSONObject json) {
        // Null in gives null out, not an empty map.
        if (json == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // isNull is checked first because optString would turn JSON null into the text "null".
            map.put(key, json.isNull(key) ? null : json.optString(key));
        }
        return map;
    }
}
