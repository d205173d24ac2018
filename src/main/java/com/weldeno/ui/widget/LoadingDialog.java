/*
 * Wraps a title-less Dialog that shows the loading layout and an optional message. The instance
 * methods guard both ends: show does nothing for a finishing activity, and dismiss does nothing
 * when the dialog is not showing. The static pair keeps at most one shared instance, because
 * show(Activity) always calls hide() before it creates and shows a new one.
 */
package com.weldeno.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;

import com.weldeno.xml.ResourceUtil;

/**
 * A loading indicator that the back key does not close. The static show/hide drive one shared instance,
 * which one class may show and another hide; hiding is safe when nothing is showing.
 */
public class LoadingDialog {
    /**
     * The instance the static methods manage; it is null before the first static show and after
     * every hide.
     */
    private static LoadingDialog shared;

    private final Activity activity;
    private final Dialog dialog;

    public LoadingDialog(Activity activity, String message) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(ResourceUtil.getLayoutId(activity, "ch_dialog_loading"));
        dialog.setCancelable(false);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "ch_loading_text"))).setText(message);
        }
    }

    public void show() {
        // Nothing is shown over a screen that is already closing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void show(Activity activity) {
        hide();
        // The empty message skips the setText in the constructor, so the layout's own text stays.
        shared = new LoadingDialog(activity, "");
        shared.show();
    }

    public static void hide() {
        if (shared != null) {
            shared.dismiss();
            shared = null;
        }
    }
}
