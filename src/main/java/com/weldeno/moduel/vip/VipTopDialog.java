/*
 * Top-of-screen banner that shows a customer-service message with its icon, plus a button that
 * dismisses it and opens VipContactDialog. saveTip stores a non-empty message and raises the flag.
 * showIfNeeded shows the banner only when a message and the flag are both present. The contact
 * dialog's close button later clears both.
 */
package com.weldeno.moduel.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeno.base.BaseDialog;
import com.weldeno.storage.PrefsStore;
import com.weldeno.xml.ImageLoader;
import com.weldeno.xml.ResourceUtil;

//顶部通知弹框
public class VipTopDialog extends BaseDialog {

    private ImageView iconView;//客服icon

    private TextView msgText;//文案
    private TextView jumpBtn;//跳转按钮

    private VipInfo info;

    Context context;

    public VipTopDialog(Activity activity) {
        super(activity);
        context = activity;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No dimming behind the banner.
        getWindow().setDimAmount(0.0f);//不要阴影部分

        super.onCreate(savedInstanceState);
        // Unlike the contact dialog, outside taps and back cancel it. Cancelling leaves the
        // message and flag in place, so the next showIfNeeded shows it again.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setGravity(Gravity.TOP);

        WindowManager.LayoutParams params =
                getWindow().getAttributes();
        // Together with top gravity, this stretches the banner across the full screen width.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Views are bound here in onCreate; initViews is not overridden.
        info = PrefsStore.getCustomerService(context);
        bindViews();
        bindListeners();
        fillInfo();
    }

    //填充信息
    private void fillInfo() {
        if (info != null) {
            ImageLoader.loadImage(context, iconView, info.getIcon(), ResourceUtil.getDrawableId(activity, "ch_dialog_update_icon"));
            msgText.setText(info.getMsg());
        }
    }

    //绑定点击事件
    private void bindListeners() {
        jumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first; showIfNeeded then rechecks the stored message before opening
                // the contact dialog.
                dismiss();
                VipContactDialog.showIfNeeded((Activity) context);
            }
        });
    }


    //初始化view
    private void bindViews() {
        iconView = (ImageView) findView("ch_dialog_vip_icon");
        msgText = (TextView) findView("ch_dialog_vip_msg");
        jumpBtn = (TextView) findView("ch_dialog_jump_btn");
    }


    @Override
    public String getLayoutName() {
        return "ch_dialog_vip_top";
    }

    public static void saveTip(Activity context, String res) {
        // null, "" and "[]" are ignored, leaving any earlier message and flag untouched.
        if (res != null && !res.equals("") && !res.equals("[]")) {
            PrefsStore.saveVipMsg(context, res);
            PrefsStore.saveVipFlag(context, true);
        }

    }

    public static void showIfNeeded(Activity context) {
        String msg = PrefsStore.getVipMsg(context);
        boolean vipFlag = PrefsStore.isVipFlag(context);
        if (msg == null || msg.equals("")
                || msg.equals("[]") || !vipFlag) {
            return;
        }
        new VipTopDialog(context).show();
    }
}
