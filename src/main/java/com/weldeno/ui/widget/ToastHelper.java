/*
 * Shows a short toast from any Context. It does nothing when the context is null or the message is
 * empty.
 */
package com.weldeno.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {

    /** A short toast; nothing when the message is empty (a failure may come without one). */
    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // The application context is used, so the toast does not keep a reference to the
            // activity that was passed in.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
