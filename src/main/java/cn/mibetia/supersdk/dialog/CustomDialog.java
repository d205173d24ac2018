/*
 * Builds a dialog with no title bar from the layout ewan_supersdk_dialog_normal, finding its views
 * by ids that SdkResource resolves at runtime. The Builder collects texts and listeners, create
 * wraps a new CustomDialog, and build fills the inflated layout and wires each button. build is
 * generic, so a subclass builder such as CustomExitDialog's reuses the same filling and gets its
 * own dialog type back.
 */
package cn.mibetia.supersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.mibetia.supersdk.util.SdkResource;

/**
 * Title, message and one button on the layout ewan_supersdk_dialog_normal. A button click calls
 * its listener and closes the dialog.
 */
public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        /**
         * Package-private, unlike the positive fields, so the CustomExitDialog builder in this
         * package can set them; left null here, the negative button is hidden.
         */
        String negativeText;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            return build(new CustomDialog(context));
        }

        <D extends CustomDialog> D build(D dialog) {
            // Must come before setContentView, which build calls last; Android rejects a window
            // feature requested after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // SdkResource.init must have run first, otherwise the layout and view ids are still 0
            // and cannot be resolved.
            View layout = LayoutInflater.from(context).inflate(SdkResource.layout.ewan_supersdk_dialog_normal, null);
            ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_title)).setText(title);
            ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_message)).setText(message);
            // The last argument is the Dialog button constant handed back to the listener, so one
            // listener can tell the two buttons apart.
            bindButton(dialog, (Button) layout.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_positiveButton),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_negativeButton),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * A button without text is not shown.
         */
        private static void bindButton(final Dialog dialog, Button button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows a blank one.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is allowed, and the click then only dismisses the dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
