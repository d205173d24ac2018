/*
 * Base for SDK dialogs built from one layout. Creation drops the title bar, runs onInit, sets the
 * subclass layout as content, and then runs initViews. Both hooks are empty by default.
 */
package com.weldeno.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.weldeno.xml.ResourceUtil;

/**
 * A dialog whose content is the layout named by getLayoutName(); onInit and then initViews run when it is
 * created, that is on the first show().
 */
public abstract class BaseDialog extends Dialog {
    protected Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This runs before setContentView, so views do not exist yet; view work belongs in
        // initViews.
        onInit();
        setContentView(ResourceUtil.getLayoutId(activity, getLayoutName()));
        initViews();
    }

    protected void onInit() {
    }

    protected void initViews() {
    }

    protected abstract String getLayoutName();

    /**
     * The id is resolved by its resource name through ResourceUtil, so callers pass layout id
     * names rather than R constants.
     */
    protected View findView(String idName) {
        return findViewById(ResourceUtil.getViewId(activity, idName));
    }
}
