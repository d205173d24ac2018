/*
 * A themed dialog that shows a given layout at a fixed window size, given in dp and converted to
 * pixels with the screen density.
 */
package cn.mibetia.supersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * Loading dialog showing the given layout, sized width x height in dp.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        float density = context.getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, 120 dp at density 2.0 gives 240 px; the cast drops any fraction.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        getWindow().setAttributes(params);
    }
}
