/*
 * Runs the SMS code login for a phone number given by the caller. On setup it requests a code at
 * once when at least 60 seconds have passed since the last send recorded in SmsCooldownStore for
 * that number; otherwise it resumes the send button's countdown. The countdown reschedules itself
 * every second while the dialog is showing. Submitting checks the agreement, SdkSession's user id
 * and the code, then calls LoginApi.requestVerifyCode. On success it finishes the login through
 * ActionRunner, with the phone number as the account.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldeno.net.ResultCallback;
import com.weldeno.api.LoginCallBack;
import com.weldeno.moduel.action.ActionRunner;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.sms.SmsCodeTask;
import com.weldeno.moduel.sms.SmsCooldownStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.DateUtils;

/**
 * 手机验证码登录弹窗。
 *
 * <p>主要作用：
 * <ol>
 *   <li>接收外部传入的手机号，并在验证码冷却期内恢复倒计时状态</li>
 *   <li>请求短信验证码，并在请求成功后刷新缓存时间</li>
 *   <li>提交验证码完成手机号登录，并把登录结果回传给调用方</li>
 * </ol>
 */
public class PhoneCodeLoginDialog extends BaseLoginDialog implements View.OnClickListener {

  /**
   * 页面根布局。
   *
   * <p>作用：
   * 点击后收起软键盘。
   */
  private View rootView;

  /**
   * 协议勾选框。
   *
   * <p>作用：
   * 未勾选时提交登录会提示用户先同意用户协议。
   */
  private CheckBox agreeCheckBox;

  /**
   * 协议文案入口。
   *
   * <p>作用：
   * 点击后切换协议勾选状态。
   */
  private View agreementText;

  /**
   * 协议说明项。
   *
   * <p>作用：
   * 点击后打开用户协议。
   */
  private View agreementItem;

  /**
   * 返回按钮。
   *
   * <p>作用：
   * 点击后关闭当前弹窗。
   */
  private View backButton;

  /**
   * 发送验证码按钮。
   *
   * <p>作用：
   * 冷却结束后可以点击重新发送验证码，冷却期间显示倒计时。
   */
  private TextView sendCodeButton;

  /**
   * 验证码输入框。
   *
   * <p>作用：
   * 用户在这里输入收到的短信验证码，登录按钮会根据它是否有输入来启用。
   */
  EditText codeEdit;

  /**
   * 清空按钮。
   *
   * <p>作用：
   * 输入框有内容且获得焦点时才显示，点击后会清空输入框。
   */
  ImageView clearButton;

  /**
   * 登录按钮。
   *
   * <p>作用：
   * 校验协议和验证码后提交登录，成功后进入游戏，失败时把错误提示给用户。
   */
  View enterButton;

  /**
   * 弹窗原始手机号。
   *
   * <p>作用：
   * 保留弹窗打开时传入的手机号，作为后续登录请求的基础参数。
   */
  String phone;

  /**
   * 创建手机验证码登录弹窗。
   *
   * @param activity 触发操作的页面
   * @param loginCallBack 外部登录回调
   * @param phone 打开弹窗时使用的手机号
   */
  public PhoneCodeLoginDialog(Activity activity, LoginCallBack loginCallBack, String phone) {
    super(activity, loginCallBack, LoginType.PHONE);
    // The phone number is the key for the cooldown store and the account name reported on success.
    this.phone = phone;

  }

  /**
   * 返回手机验证码登录布局名。
   *
   * @return 手机验证码登录布局资源名
   */
  @Override
  protected String getLayoutName() {
    return "ch_dialog_login_phone_code";
  }

  /**
   * 初始化输入框、按钮和监听状态。
   */
  @Override
  protected void initViews() {
    sendCodeButton = findView("ch_dialog_login_btn_send");
    rootView = findView("ch_dialog_login_land_parent");
    codeEdit = findView("ch_dialog_login_edit_user");
    clearButton = findView("ch_dialog_login_del");
    enterButton = findView("ch_dialog_login_entergame");
    backButton = findView("ch_dialog_login_title_back");
    agreeCheckBox = findView("ch_dialog_login_cbx");
    agreementText = findView("ch_dialog_login_cbx_des");
    agreementItem = findView("ch_dialog_login_cbx_item");
    sendCodeButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    enterButton.setOnClickListener(this);
    rootView.setOnClickListener(this);
    backButton.setOnClickListener(this);
    agreementText.setOnClickListener(this);
    agreementItem.setOnClickListener(this);
    codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the keyboard clicks the login button, so the same checks run; false is returned
        // either way.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          enterButton.performClick();
          return false;
        }
        return false;
      }
    });
    // The clear button shows only while the code field is focused and non-blank.
    codeEdit.setOnFocusChangeListener(new EditText.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        //focus change switch clear layout show
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
      }
    });
    codeEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Edits made without focus leave the clear button and the login button state unchanged.
        if (codeEdit.hasFocus()) {
          if (codeEdit.getText().toString().trim().isEmpty()) {
            clearButton.setVisibility(View.GONE);
          } else {
            clearButton.setVisibility(View.VISIBLE);
          }
          updateEnterState();
        }
      }
    });
    // Runs after all views are wired, since it may send a request or start writing to the send
    // button right away.
    updateSendCodeState();
  }

  /**
   * 根据短信验证码冷却时间决定是否重新请求验证码。
   */
  private void updateSendCodeState() {
    // 1） 如果没有超过60秒，则进行倒计时
    if (getElapsedSeconds() > 59) {
      // Opening the page after the cooldown has ended sends a new code without a click.
      requestSmsCode();
    } else {
      startCountdown();
    }
  }

  /**
   * 根据输入框内容刷新登录按钮状态。
   *
   * <p>主要逻辑：输入框有内容时，登录按钮才可以点击。
   */
  final void updateEnterState() {
    if (!codeEdit.getText().toString().trim().isEmpty()) {
      enterButton.setEnabled(true);
    } else {
      enterButton.setEnabled(false);
    }
  }




  /**
   * 处理手机验证码登录页面内的按钮点击。
   *
   * @param view 被点击的控件
   */
  @Override
  public void onClick(View view) {
      if(view == rootView){
        DateUtils.hideSoftInput(activity.getApplicationContext(), codeEdit);
      }else if(view == clearButton){
        codeEdit.setText("");
      }else if(view == enterButton){
        submitLogin();
      }else if(view == backButton){
        // Only this dialog is closed; no other dialog is reopened here.
        dismiss();
      }else if(view == agreementText){
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
      }else if(view== agreementItem){
        WebPageManager.getInstance().showUserAgreement(activity);
      } else if(view == sendCodeButton){
        // The button is disabled during the countdown, so this runs only once the cooldown has
        // ended.
        requestSmsCode();
      }
  }

  /**
   * 请求短信验证码，成功后记录冷却时间并开始倒计时。
   */
  private void requestSmsCode() {
    // The send time is saved before startCountdown reads it, so the countdown starts from a full
    // 60 seconds.
    ResultCallback<String> callback=new ResultCallback<String>() {
      @Override
      public void onSuccess(String data) {
          // 记录请求短信验证码时间
        SmsCooldownStore.saveSendTime(phone);
        startCountdown();
      }

      @Override
      public void onFailure(int code, String msg) {
        // On failure nothing is saved, so the button keeps its current state and the user can ask
        // again at once.
        ToastHelper.show(activity, msg);
      }
    };
     new SmsCodeTask(activity,phone,1,callback).start();
  }

  /**
   * 启动验证码按钮倒计时。
   */
  final void startCountdown(){
      // Stops the chain once the dialog is no longer showing; otherwise the posted runnable would
      // keep rescheduling itself.
      if (!dialog.isShowing()){
        return;
      }
      // Elapsed time is read again on each tick instead of being decremented, so the label follows
      // the stored send time. For example, 45 seconds after sending the label shows 15, and at 60
      // or more the button is enabled again.
      int duration = getElapsedSeconds();
      // 1） 如果没有超过60秒，则进行倒计时
      // 2） 如果超过60秒，则恢复初始状态
      if (duration > 59) {
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText("发送验证码");
      } else {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText("重发(" + (60 - duration) + ")");
        // Each tick posts the next one on the button one second later.
        sendCodeButton.postDelayed(new Runnable() {
          @Override
          public void run() {
            startCountdown();
          }
        }, 1000);
      }
    }

  /**
   * 计算当前手机号距离上次发送验证码已经过去的秒数。
   *
   * @return 已经过去的秒数
   */
  private int getElapsedSeconds() {
    // Integer division truncates: 12,750 ms since the send gives 12 seconds.
    return (int) ((System.currentTimeMillis() - SmsCooldownStore.getSendTime(phone)) / 1000);
  }


  /**
   * 提交手机号和短信验证码完成登录。
   */
  private void submitLogin() {
    // The checks run in this order: agreement, then user id, then a non-empty code. The first
    // failure shows its toast and stops.
    if(!agreeCheckBox.isChecked()){
      ToastHelper.show(activity,"请阅读并同意用户协议");
      return;
    }
    if(TextUtils.isEmpty(SdkSession.getInstance().getUserId())){
      ToastHelper.show(activity,"请先发送验证码");
      return;
    }
    String  code = codeEdit.getText().toString().trim();
    if(TextUtils.isEmpty(code)){
      ToastHelper.show(activity, "请输入验证码");
      return;
    }
    // The loading dialog stays up until one of the callbacks hides it.
    LoadingDialog.show(activity);
    LoginApi.requestVerifyCode(phone,code,new ResultCallback<String>() {
      @Override
      public void onSuccess(String s) {
        LoadingDialog.hide();
        // Completion runs through ActionRunner rather than directly, and it dismisses this dialog
        // before reporting success.
        ActionRunner.run(activity, new Runnable() {
          @Override
          public void run() {
            completeLogin();
          }
        }, 3);
      }

      /**
       * 关闭当前弹窗并把登录结果返回给调用方。
       */
      private void completeLogin() {
        dismiss();
        // The phone number is reported as the account; the user id and token are read from
        // configManager when this runs.
        onLoginSuccess(phone,configManager.getUserId(),configManager.getToken());
      }

      @Override
      public void onFailure(int code, String msg) {
        // The dialog stays open after a failure so the user can correct the code; the message is
        // both shown and passed to onLoginFailed.
        LoadingDialog.hide();
        ToastHelper.show(activity,msg);
        onLoginFailed(msg);
      }
    });
  }

}
