/*
 * A small working replacement of the analytics SDK's event entry (called members only): hands
 * the event to TeaAgent, which keeps and logs it.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) {
        TeaAgent.onEvent(event, params);
    }
}
