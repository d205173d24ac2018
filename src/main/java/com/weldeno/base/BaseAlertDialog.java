/*
 * Wraps every subclass layout in one shared frame that ends in a single button. On creation the
 * frame is set as content, the subclass layout is inflated into its content container, and the
 * button is looked up. Only then does initViews run, so subclasses can already use the button
 * there.
 */
package com.weldeno.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.weldeno.xml.ResourceUtil;

/**
 * A dialog with one action button below the layout named by getLayoutName(); initViews runs when it is
 * created, that is before the first show() returns.
 */
public abstract class BaseAlertDialog extends Dialog {
    protected Activity activity;
    /**
     * This stays null until onCreate, so setButton and setButtonListener only work once the dialog
     * has been shown.
     */
    private Button button;

    public BaseAlertDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(activity, "ch_base_alert_dialog"));
        ViewGroup content = (ViewGroup) findView("ch_base_alert_content");
        getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, getLayoutName()), content, true);
        button = (Button) findView("ch_base_alert_btn");
        initViews();
    }

    protected abstract void initViews();

    protected abstract String getLayoutName();

    protected View findView(String idName) {
        return findViewById(ResourceUtil.getViewId(activity, idName));
    }

    public void setButton(String text) {
        button.setText(text);
    }

    public void setButtonListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
