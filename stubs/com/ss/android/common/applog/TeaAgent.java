/*
 * A small working replacement of the analytics SDK's agent (called members only): it keeps the
 * configuration, the user id, the resumed page and the events it is given, and logs them under
 * the tag "TeaAgent". Nothing is sent anywhere.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TeaAgent {
    static final String TAG = "TeaAgent";
    private static TeaConfig config;
    private static String userUniqueId;
    private static String resumedPage;
    private static final List<String> events = new ArrayList<String>();

    public static synchronized void init(TeaConfig teaConfig) {
        config = teaConfig;
        Log.i(TAG, "init " + teaConfig);
    }

    public static synchronized void setUserUniqueID(String id) {
        userUniqueId = id;
        Log.i(TAG, "user " + id);
    }

    public static synchronized void onResume(Context context) {
        resumedPage = context.getClass().getName();
        Log.i(TAG, "resume " + resumedPage);
    }

    public static synchronized void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
        resumedPage = null;
    }

    /** Records one event with its parameters; used by AppLogNewUtils and EventUtils. */
    public static synchronized void onEvent(String name, JSONObject params) {
        if (config == null) {
            Log.w(TAG, "event before init dropped: " + name);
            return;
        }
        String line = name + " " + (params == null ? "{}" : params.toString()) + " user=" + userUniqueId
                + " aid=" + config.aid;
        events.add(line);
        Log.i(TAG, "event " + line);
    }
}
