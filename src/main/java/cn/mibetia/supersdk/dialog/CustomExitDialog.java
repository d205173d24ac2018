/*
 * Adds setNegativeButton, which fills the package-private negative fields that the base build
 * already binds. create is overridden so build returns a CustomExitDialog.
 */
package cn.mibetia.supersdk.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A CustomDialog with a second (negative) button, asked before leaving.
 */
public class CustomExitDialog extends CustomDialog {

    protected CustomExitDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        @Override
        public CustomExitDialog create() {
            // Uses the same build as the base builder; only the dialog type differs.
            return build(new CustomExitDialog(context));
        }
    }
}
