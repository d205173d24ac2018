/*
 * Dialog showing customer-service contact data read from PrefsStore: icon, QR code, message, and
 * QQ and wechat numbers that can be copied to the clipboard. showIfNeeded opens it only when a
 * stored message exists, and saveTip stores one only while the top-banner flag is off. Closing
 * clears the stored message and flag, saves a capture of the dialog to the album and dismisses it,
 * so it stays hidden until a new message is saved. VipTopDialog's jump button leads here.
 */
package com.weldeno.moduel.vip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeno.base.BaseDialog;
import com.weldeno.storage.PrefsStore;
import com.weldeno.ui.widget.NiceImageView;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.ClipboardUtil;
import com.weldeno.xml.ImageLoader;
import com.weldeno.xml.ResourceUtil;

//客服联系方式弹框
public class VipContactDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeBtn;//关闭
    private NiceImageView iconView;//客服icon
    private ImageView qrCodeView;//二维码
    private TextView msgText;//文案
    private TextView qqText;//qq号
    private TextView qqCopyBtn;//qq复制按钮
    private TextView wechatText;//微信号

    private TextView wechatCopyBtn;//微信复制按钮

    private VipInfo info;
    private Context context;

    //微信和qq号
    private String wechatNumber;//微信号码
    private String qqNumber;//qq号码

    public VipContactDialog(Activity activity) {
        super(activity);
        context = activity;
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // Read fresh each time. If null, fillInfo leaves the views as laid out and both numbers
        // stay null, so the copy buttons show their empty-number toasts.
        info = PrefsStore.getCustomerService(context);
        bindViews();
        bindListeners();
        fillInfo();
    }

    //填充信息
    private void fillInfo() {
        if (info != null) {
            // Both images fall back to the same drawable, looked up by name.
            ImageLoader.loadImage(context, iconView, info.getIcon(), ResourceUtil.getDrawableId(activity, "ch_dialog_update_icon"));
            ImageLoader.loadImage(context, qrCodeView, info.getQrCode(), ResourceUtil.getDrawableId(activity, "ch_dialog_update_icon"));
            // Kept in a field for onClick. A null number shows as the text "null" through string
            // concatenation, but copying it is refused.
            qqNumber = info.getQq();
            qqText.setText("QQ号: " + qqNumber);
            wechatNumber = info.getWechat();
            wechatText.setText("微信号: " + wechatNumber);
            msgText.setText(info.getMsg());
        }
    }

    //绑定点击事件
    private void bindListeners() {
        closeBtn.setOnClickListener(this);
        wechatCopyBtn.setOnClickListener(this);
        qqCopyBtn.setOnClickListener(this);
    }


    //初始化view
    private void bindViews() {
        closeBtn = (ImageView) findView("ch_dialog_vip_close");
        iconView = (NiceImageView) findView("ch_dialog_vip_icon");
        qrCodeView = (ImageView) findView("ch_dialog_vip_qr_code");
        msgText = (TextView) findView("ch_dialog_vip_msg");
        qqText = (TextView) findView("ch_dialog_vip_qq_text");
        qqCopyBtn = (TextView) findView("ch_dialog_vip_qq_copy");

        wechatCopyBtn = (TextView) findView("ch_dialog_vip_wechat_copy");
        wechatText = (TextView) findView("ch_dialog_vip_wechat_text");
        // Underlines the text of both copy buttons.
        qqCopyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        wechatCopyBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }


    @Override
    public void onClick(View v) {//点击事件
        if (v == closeBtn) {//点击关闭按钮
            // The empty message makes later showIfNeeded calls return early. The false flag lets
            // saveTip store again and stops VipTopDialog.showIfNeeded.
            PrefsStore.saveVipMsg(activity, "");//清空文案
            PrefsStore.saveVipFlag(activity, false);
            // The capture is taken before dismiss, while the dialog's decor view is still on
            // screen.
            ImageLoader.captureToAlbum(context, getWindow().getDecorView(), "kefu");
            // The toast is shown without checking whether the capture succeeded.
            ToastHelper.show(context, "截图已保存到您的手机相册中");
            dismiss();// 关闭弹框
        } else if (v == wechatCopyBtn) {//点击微信复制按钮
            // Only null is refused; an empty string is still copied and reported as success.
            if (wechatNumber != null) {
                ClipboardUtil.copy(context, wechatNumber);
                ToastHelper.show(context, "复制成功");
            } else {
                ToastHelper.show(context, "微信号码为空");
            }
        } else if (v == qqCopyBtn) {//点击qq复制按钮
            if (qqNumber != null) {
                ClipboardUtil.copy(context, qqNumber);
                ToastHelper.show(context, "复制成功");
            } else {
                ToastHelper.show(context, "QQ号码为空");
            }
        }
    }


    @Override
    public String getLayoutName() {
        return "ch_dialog_vip_msg";
    }

    public static void saveTip(Activity context, String res) {
        // Stores nothing while the top flag is set, so a message from VipTopDialog.saveTip is not
        // overwritten. Empty or "[]" values are stored but later ignored by showIfNeeded.
        if (!PrefsStore.isVipFlag(context)) {
            PrefsStore.saveVipMsg(context, res);
        }
    }

    public static void showIfNeeded(Activity context) {
        String msg = PrefsStore.getVipMsg(context);
        // "[]" counts as empty alongside null and "", so a stored "[]" opens nothing.
        if (msg == null || msg.equals("") || msg.equals("[]")) {
            return;
        }
        new VipContactDialog(context).show();
    }
}
