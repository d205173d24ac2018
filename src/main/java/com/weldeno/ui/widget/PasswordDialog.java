/*
 * Builds a confirm dialog from the "ch_confirm_*" views of the "ch_dialog_confirm" layout, which
 * it looks up by name. It keeps references to the message view and the two button views for the
 * setters. The texts can be changed before or after show. A listener passed to a setter replaces
 * the default closing listener on that button only.
 */
package com.weldeno.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldeno.xml.ResourceUtil;

/**
 * A message with two buttons (default texts from the layout). A button without a listener closes the
 * dialog; a listener that is set closes it itself.
 */
public class PasswordDialog extends Dialog {
    private final TextView messageView, positiveView, negativeView;

    public PasswordDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ch_dialog_confirm"));
        // The layout's title view is hidden, so the message is the only text above the buttons.
        findViewById(ResourceUtil.getViewId(activity, "ch_confirm_title")).setVisibility(View.GONE);
        messageView = (TextView) findViewById(ResourceUtil.getViewId(activity, "ch_confirm_message"));
        positiveView = (TextView) findViewById(ResourceUtil.getViewId(activity, "ch_confirm_positive"));
        negativeView = (TextView) findViewById(ResourceUtil.getViewId(activity, "ch_confirm_negative"));
        // One closing listener is shared by both buttons until a setter replaces it on one of
        // them.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        positiveView.setOnClickListener(close);
        negativeView.setOnClickListener(close);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveText(String text) {
        positiveView.setText(text);
    }

    public void setNegativeText(String text) {
        negativeView.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveView.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negativeView.setOnClickListener(listener);
    }
}
