/*
 * Shows an account and its password and lets the user save the dialog as an image. The capture
 * runs on a new thread through ImageLoader.captureToAlbum, and its path is handed back to the UI
 * thread. There a non-empty path counts as success and closes the dialog.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weldeno.base.BaseAlertDialog;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.ImageLoader;

public class SaveScreenshotDialog extends BaseAlertDialog {

    private String password;

    private TextView messageView;
    String account;

    public SaveScreenshotDialog(Activity activity, String account, String password) {
        super(activity);
        this.account = account;
        this.password = password;
    }

    /**
     * messageView is only assigned in initViews, so this must be called after that has run.
     */
    public void setMessage(String message){
        messageView.setText(message);
    }

    @Override
    public void initViews() {
        ((TextView) findView("ch_dialog_save_edit_account")).setText(account);
        ((TextView) findView("ch_dialog_save_edit_pwd")).setText(password);

        messageView = (TextView) findView("ch_dialog_save_pwd_tv_msg");

        setButton("保存截图");
        setButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveScreenshot();
            }
        });
    }

    final void saveScreenshot(){

        LoadingDialog.show(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(activity != null){
                    // Passes the dialog window's root view and the account to captureToAlbum; an
                    // empty or null path means the save failed.
                    String path = ImageLoader.captureToAlbum(activity.getApplicationContext(), getWindow().getDecorView(), account);
                    showSaveResult(path);
                }
            }
        }).start();
    }

    final void showSaveResult(final String path){
        // Toasts and dismissal touch views, so they are posted to the UI thread; on failure the
        // dialog stays open for another try.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.hide();
                if(!TextUtils.isEmpty(path)){
                    ToastHelper.show(activity, "截图已保存到您的手机相册中");
                    dismiss();
                }else{
                    ToastHelper.show(activity, "截图保存失败");
                }
            }
        });
    }

    @Override
    public String getLayoutName() {
        return "ch_dialog_save_pwd";
    }
}
