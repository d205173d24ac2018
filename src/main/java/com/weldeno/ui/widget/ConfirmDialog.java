/*
 * Builds a two-button confirm dialog from the ch_dialog_confirm layout, looking up the layout and
 * view ids by name through ResourceUtil. The constructor inflates the layout and finds all four
 * text views. After that, the setters change the text and attach listeners.
 */
package com.weldeno.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldeno.xml.ResourceUtil;

/**
 * A title, a message and two buttons. The buttons do not close it; their listeners do. The back key
 * leaves it open. An empty title or button text keeps the layout's default.
 */
public class ConfirmDialog extends Dialog {
    final TextView titleView, messageView, positiveView, negativeView;

    public ConfirmDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ch_dialog_confirm"));
        // Also stops a touch outside the dialog from closing it.
        setCancelable(false);
        titleView = (TextView) find(activity, "ch_confirm_title");
        messageView = (TextView) find(activity, "ch_confirm_message");
        positiveView = (TextView) find(activity, "ch_confirm_positive");
        negativeView = (TextView) find(activity, "ch_confirm_negative");
    }

    final View find(Activity activity, String name) {
        // Searches this dialog's content, so it only finds views after setContentView has run.
        return findViewById(ResourceUtil.getViewId(activity, name));
    }

    static void setText(TextView view, String text) {
        // Null text also keeps the layout's text rather than clearing it.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    public void setTitle(String title) {
        setText(titleView, title);
    }

    public void setMessage(String message) {
        // Unlike the other setters, this always sets the text, so null or empty clears the
        // message.
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setText(positiveView, text);
        // A null listener makes the button do nothing when clicked.
        positiveView.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setText(negativeView, text);
        negativeView.setOnClickListener(listener);
    }
}
