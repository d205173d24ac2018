/*
 * Gives SDK activities shared UI helpers: a reused toast, one loading dialog, confirm and alert
 * dialogs, tab sub-activity switching, keyboard hiding, a SIM check, and finish and exit helpers.
 * onCreate registers with SdkLifecycle, sets currentActivity and loads SdkResource ids, which
 * nearly every dialog helper reads. currentActivity is shared state: showLoading can replace it
 * with the parent activity, and later dialogs and hideSoftKeyboard then use that parent. Most
 * helpers post their work with runOnUiThread. onStop hides the loading dialog and onDestroy
 * dismisses the last alert dialog.
 */
package cn.mibetia.supersdk.base;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.util.SdkResource;
import cn.mibetia.supersdk.dialog.CustomDialog;
import cn.mibetia.supersdk.dialog.CustomExitDialog;
import cn.mibetia.supersdk.dialog.CustomProgressDialog;
import cn.mibetia.supersdk.openinternal.LogUtil;

import com.bangcle.andJni.JniLib1526443865;

public abstract class BaseActivity extends Activity {
    /**
     * Created once on first use and then reused, so a new message replaces the text of the current
     * toast instead of stacking a second one.
     */
    private Toast toast;
    /**
     * Activity that dialogs attach to; it starts as this and is switched to the parent by
     * showLoading when this activity is a child, and it is never switched back.
     */
    private Activity currentActivity;
    /**
     * Only read and cleared by hideLoading, which tries it when loadingDialog is null.
     */
    private Dialog waitDialog;
    /**
     * Last dialog built by showAlertDialog or showCancelDialog; each call overwrites it, so
     * onDestroy can dismiss only the most recent one.
     */
    private Dialog dialog;
    private WindowManager.LayoutParams windowParams;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before the resource check, so an activity that finishes itself below
        // is still known to SdkLifecycle until onDestroy unregisters it.
        SdkLifecycle.onActivityCreate(this);
        currentActivity = this;
        // Resources not loaded yet: load them, and give up if they are still missing
        if (SdkResource.layout.ewan_supersdk_activity_pay_center == 0) {
            SdkResource.init(currentActivity);
        }
        if (SdkResource.layout.ewan_supersdk_activity_pay_center <= 0) {
            // finish() does not return early: onCreate carries on, and a subclass calling super
            // continues running after this point.
            currentActivity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            LogUtil.e("DIALOG", "onStop dialog dismiss");
            dialog.dismiss();
            dialog = null;

        }

        SdkLifecycle.onActivityDestroy(this);
    }

    /**
     * synchronized guards creating the shared toast on the calling thread; on a worker thread the
     * work is posted and runs after the lock is released, so the null check is repeated there.
     */
    protected synchronized void showToast(final String msg) {
        // Comparing with the main looper's thread picks the direct path; otherwise the toast is
        // created and shown from the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (toast == null) {
                toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            }
            toast.setText(msg);
            toast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (toast == null) {
                        toast = Toast.makeText(BaseActivity.this, "", Toast.LENGTH_LONG);
                    }
                    toast.setText(msg);
                    toast.show();
                }
            });
        }
    }

    protected void showToastById(int resId) {
        showToast(getResources().getString(resId));
    }

    private CustomProgressDialog loadingDialog;

    /**
     * loading加载提示 不能多次显示
     *
     */
    protected void showLoading(String msg) {
        // hideLoading is posted before the show runnable; from a worker thread both reach the main
        // queue in that order, and on the UI thread runOnUiThread runs each at once, so the old
        // dialog is gone before a new one is created.
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For a child inside an ActivityGroup the dialog attaches to the parent, which
                // stays in currentActivity for every later helper; a null or finishing parent
                // skips the dialog.
                if (currentActivity.isChild()) {
                    currentActivity = currentActivity.getParent();
                }
                if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isChild()) {
                    // Changes this activity's own window; dimAmount 0 turns off dimming.
                    windowParams = getWindow().getAttributes();
                    windowParams.gravity = Gravity.CENTER;
                    windowParams.dimAmount = 0.0F;
                    windowParams.alpha = 1.0F;
                    getWindow().setAttributes(windowParams);
                    loadingDialog = new CustomProgressDialog(currentActivity, 260, 180,
                            SdkResource.layout.ewan_supersdk_layout_loading_progressdialog,
                            SdkResource.style.ewan_supersdk_loading_dialog);
                    // Not cancelable, so the back key cannot close it; only hideLoading, including
                    // the call from onStop, removes it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Dismisses at most one dialog per call on the UI thread: loadingDialog when set, otherwise
     * waitDialog, clearing the reference either way so a repeat call does nothing. Any exception
     * is printed and swallowed.
     */
    protected void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentActivity != null || !currentActivity.isFinishing() || !currentActivity.isChild()) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = null;
                        } else if (waitDialog != null) {
                            if (waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            waitDialog = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the loading dialog whenever the activity leaves the foreground; a caller that still
     * needs it must show it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        hideLoading();
    }

    /* ---------------------------对话框（通过回调）---------------------------- */

    /**
     * 显示确认对话框
     *
     */
    protected void showConfirmTip(final String msg) {
        // Shows, on the UI thread, a non-cancelable two-button dialog titled 提示 with msg and a 确定
        // button; see showConfirmDialog for where that text lands.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showConfirmDialog(msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JniLib1526443865.cV(new Object[]{this, dialog, which, 379});
                    }
                });
            }
        });
    }


    /**
     * Uses CustomDialog through showCustomDialog with the prompt title and sure text read from
     * SdkResource strings, unlike showConfirmTip, which passes literal text.
     */
    protected void showPromptTip(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String sureText = getString(SdkResource.string.ewan_supersdk_sure);
                String tipText = getString(SdkResource.string.ewan_supersdk_promt);
                showCustomDialog(tipText, msg, sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JniLib1526443865.cV(new Object[]{this, dialog, which, 380});
                    }
                });
            }
        });
    }

    /**
     * 显示对话框
     *
     */
    protected void showConfirmDialog(final String msg, final String maxBtnTxt,
                                     final DialogInterface.OnClickListener maxListener) {
        // Fixes title 提示, no icon and 取消 as the first button, and passes the caller's text and
        // listener second. Traced into showCancelDialog, 取消 lands on the positiveButton view and
        // maxBtnTxt on the negativeButton view.
        showDialog(0, "提示", msg, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JniLib1526443865.cV(new Object[]{this, dialog, which, 381});
            }
        }, maxBtnTxt, maxListener);
    }

    /**
     * Always builds the custom-layout dialog through showCancelDialog with cancelable false, so
     * neither back nor an outside tap closes it.
     */
    protected void showDialog(final int iconResId, final String title, final String msg,
                              final String maxBtnTxt, final DialogInterface.OnClickListener maxListener,
                              final String minBtnTxt, final DialogInterface.OnClickListener minListener) {
        showCancelDialog(false, iconResId, title, msg, maxBtnTxt, maxListener, minBtnTxt, minListener);
    }

    /**
     * 对话框
     */
    protected void showAlertDialog(final boolean cancelable, final int iconResId, final String title, final String msg,
                                   final String maxBtnTxt, final DialogInterface.OnClickListener maxListener, final String minBtnTxt,
                                   final DialogInterface.OnClickListener minListener) {
        if (!currentActivity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            // A zero or negative iconResId falls back to the info drawable from SdkResource.
            if (iconResId > 0) {
                builder.setIcon(iconResId);
            } else {
                builder.setIcon(SdkResource.drawable.ewan_supersdk_info);
            }
            builder.setTitle(title);
            builder.setMessage(msg);
            // Each button is added only when both its text and its listener are non-null; the max
            // pair goes on the negative slot and the min pair on the positive slot.
            if (maxListener != null && maxBtnTxt != null) {
                builder.setNegativeButton(maxBtnTxt, maxListener);
            }
            if (minListener != null && minBtnTxt != null) {
                builder.setPositiveButton(minBtnTxt, minListener);
            }
            builder.setCancelable(cancelable);
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 对话框
     */
    public void showCancelDialog(final boolean cancelable, final int iconResId, final String title, final String msg,
                                 final String maxBtnTxt, final DialogInterface.OnClickListener maxListener, final String minBtnTxt,
                                 final DialogInterface.OnClickListener minListener) {
        // msg must be non-null because its length picks the alignment: a 20-character message is
        // left-aligned, a 10-character one centred.
        if (!currentActivity.isFinishing()) {
            LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(SdkResource.layout.ewan_supersdk_dialog_for_cancel, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
            // With 15 or more characters the text is left-aligned and vertically centred; shorter
            // text is centred. Scrolling is enabled so long text stays reachable.
            if (msg.length() >= 15) {
                ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message)).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message)).setGravity(Gravity.CENTER);
            }
            ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message)).setText(msg);
            ((TextView) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message))
                    .setMovementMethod(new ScrollingMovementMethod());
            // The max pair goes to the view with the positiveButton id and the min pair to the
            // negativeButton id, the reverse of showAlertDialog's builder slots.
            if (maxListener != null && maxBtnTxt != null) {
                ((Button) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_positiveButton)).setText(maxBtnTxt);
                ((Button) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_positiveButton))
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JniLib1526443865.cV(new Object[]{this, view, 382});
                    }
                });
            } else {
                // A missing text or listener removes the button and its space.
                layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_positiveButton).setVisibility(View.GONE);
            }
            if (minListener != null && minBtnTxt != null) {
                ((Button) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_negativeButton)).setText(minBtnTxt);
                ((Button) layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_negativeButton))
                        .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JniLib1526443865.cV(new Object[]{this, view, 383});
                    }
                });
            } else {
                layout.findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_negativeButton).setVisibility(View.GONE);
            }
            builder.setCancelable(cancelable);
            dialog = builder.create();
            // show() must come first: AlertDialog installs its own content when first shown, so
            // setContentView on the window afterwards replaces it with the inflated layout.
            dialog.show();
            dialog.getWindow().setContentView(layout);
        }
    }

    protected void startSubActivity(Activity itemActivity, Class<?> cls) {
        startSubActivity(itemActivity, cls, null);
    }

    /**
     * itemActivity's parent must be an ActivityGroup whose window has a FrameLayout with id
     * android.R.id.tabcontent; otherwise the casts throw or the lookup returns null.
     */
    protected void startSubActivity(Activity itemActivity, Class<?> cls, Bundle bundle) {
        FrameLayout container = (FrameLayout) ((ActivityGroup) itemActivity.getParent()).getWindow()
                .findViewById(android.R.id.tabcontent);
        // Old views and every local activity are removed first, so the container holds only the
        // new sub-activity, started fresh under the cls.getSimpleName() id.
        container.removeAllViews();
        Intent intent = new Intent(itemActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((ActivityGroup) itemActivity.getParent()).getLocalActivityManager().removeAllActivities();
        Window subActivityWindow = ((ActivityGroup) itemActivity.getParent()).getLocalActivityManager()
                .startActivity(cls.getSimpleName(), intent);
        // The container shows the new activity's decor view, which LocalActivityManager does not
        // attach by itself.
        container.addView(subActivityWindow.getDecorView());
    }

    /**
     * 隐藏虚拟键盘
     *
     */
    protected void hideSoftKeyboard() {
        // Uses the focus of currentActivity, which may be the parent after showLoading.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open.
        if (currentActivity.getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void showPromptDialog(String msg, String maxStr, DialogInterface.OnClickListener maxListener) {
        String tipText = getString(SdkResource.string.ewan_supersdk_promt);
        showCustomDialog(tipText, msg, maxStr, maxListener);
    }

    /**
     * Builds on this activity rather than currentActivity and keeps no reference, so onDestroy
     * does not dismiss these dialogs.
     */
    public void showCustomDialog(String title, String msg, String maxStr, DialogInterface.OnClickListener maxListener) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setPositiveButton(maxStr, maxListener);
        builder.create().show();
    }

    public void showCustomExitDialog(String title, String msg, String maxStr, DialogInterface.OnClickListener maxListener,
                                     String minStr, DialogInterface.OnClickListener minListener) {
        CustomExitDialog.Builder builder = new CustomExitDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setPositiveButton(maxStr, maxListener);
        builder.setNegativeButton(minStr, minListener);
        builder.create().show();
    }

    /**
     * 判断手机SIM状态
     */
    public boolean isSimReady(){
        // Returns true only for SIM_STATE_READY; every other SIM state, and any exception from the
        // telephony lookup, gives false.
        boolean result = false;
        try{
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(
                    Service.TELEPHONY_SERVICE);
            if(TelephonyManager.SIM_STATE_READY == telephonyManager.getSimState()){
                result = true;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks isFinishing on the calling thread, then posts finish() so it runs on the UI thread.
     */
    protected void finishSafely(){
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
    /**
     * Always posts SdkLifecycle.exitAll to the UI thread, even when this activity is already
     * finishing.
     */
    protected void exitApp() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SdkLifecycle.exitAll();
            }
        });
    }

}
