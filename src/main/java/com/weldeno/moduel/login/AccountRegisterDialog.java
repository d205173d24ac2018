/*
 * Runs the account registration page. It prefills a user name, either the stored one or one
 * fetched through LoginTask with a random fallback, and a random password. It then checks the
 * agreement box and the input, and sends the name and encrypted password through
 * LoginApi.normalRegister. On success the page is hidden while SaveScreenshotDialog shows the name
 * and plain password. Dismissing that dialog reshows the page and, through ActionRunner, finishes
 * the login with the user id and token held by configManager. The back button reads the shared
 * state bits to choose which earlier login dialog to reopen.
 */
package com.weldeno.moduel.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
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
import com.weldeno.moduel.session.AccountSession;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.ui.widget.LoadingDialog;
import com.weldeno.ui.widget.ToastHelper;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.StringUtils;

import java.util.regex.Pattern;

/**
 * 账号注册弹窗，负责用户名、密码、协议勾选和注册请求。
 *
 * <p>主要作用：
 * <ol>
 *   <li>提交新账号和密码，完成注册请求</li>
 *   <li>注册成功后展示账号信息弹窗，再关闭弹窗并完成登录</li>
 *   <li>处理协议勾选、清空输入和返回上一个登录页</li>
 * </ol>
 */
public class AccountRegisterDialog extends BaseLoginDialog implements View.OnClickListener {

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
   * 未勾选时提交注册会提示用户先同意用户协议。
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
   * 点击后关闭当前弹窗，并按状态打开之前的登录弹窗。
   */
  private View backButton;

  /**
   * 账号输入框。
   *
   * <p>作用：
   * 用户在这里填写注册使用的用户名，打开页面时会自动填入保存的或申请到的账号。
   */
  EditText accountEdit;

  /**
   * 密码输入框。
   *
   * <p>作用：
   * 这是注册页面的密码输入框。用户在这里输入密码时会用密码框样式遮挡内容，提交按钮也会根据它是否有输入来启用。
   */
  EditText passwordEdit;

  /**
   * 提交按钮。
   *
   * <p>作用：
   * 点击后读取输入框、校验内容并发起注册请求。
   */
  TextView submitButton;

  /**
   * 账号刷新按钮。
   *
   * <p>作用：
   * 点击后重新申请一个账号并填入输入框。
   */
  private ImageView operateButton;

  /**
   * 清空按钮。
   *
   * <p>作用：
   * 这是账号页输入框右侧的清空按钮。点击后会同时清空账号框和密码框，方便用户重新填写。
   */
  ImageView clearButton;

  /**
   * 创建账号注册弹窗。
   *
   * @param activity 触发操作的页面
   * @param loginCallBack 外部登录回调
   */
  public AccountRegisterDialog(Activity activity, LoginCallBack loginCallBack) {
    super(activity, loginCallBack, LoginType.REGISTER);

  }

  /**
   * 处理注册页面内的按钮和协议点击。
   *
   * @param view 被点击的控件
   */
  @Override
  public void onClick(View view) {
    // Each branch matches the clicked view by identity against the fields set in initViews, so a
    // view must be both assigned there and given this listener to be handled.
    if(view==rootView){
      DateUtils.hideSoftInput(activity.getApplicationContext(),accountEdit);
    }else if(view==clearButton){
      // Clears both fields; the password watcher then recomputes the submit state, which turns the
      // button off.
      accountEdit.setText("");
      passwordEdit.setText("");
    }else if(view == submitButton){
      submitRegister();
    }else if(view == backButton){
      // Dismisses first, then reopens at most one earlier dialog. Bit 4 wins over bit 1, so state
      // 5 reopens the normal dialog, state 1 the login dialog, and a state with neither bit, such
      // as 2, just closes. The tested bit is removed before the state is handed to the new dialog.
      dismiss();
      if ((state & 4) > 0) {
        BaseLoginDialog dialog = LoginDialogFactory.createNormalDialog(activity, callback);
        removeState((short) 4);
        dialog.setState(state);
        dialog.showDialog();
      } else if ((state & 1) > 0) {
        BaseLoginDialog dialog =  LoginDialogFactory.createLoginDialog(activity, callback);
        removeState((short) 1);
        dialog.setState(state);
        dialog.showDialog();
      }
    }else if (view == agreementText){
      agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }else if(view == agreementItem){
      WebPageManager.getInstance().showUserAgreement(activity);
    } else if(view  == operateButton){
      // Passing true skips the stored name and always requests a new one.
      fillSavedAccount(true);
    }
  }

  /**
   * 校验用户名和密码，并调用注册接口。
   */
  private void submitRegister() {
    // The agreement is checked before any input is read, so an unticked box never reaches
    // validation.
    if(!agreeCheckBox.isChecked()){
      ToastHelper.show(activity,"请阅读并同意用户协议");
      return;
    }
    // Both inputs are trimmed, so surrounding spaces are neither validated nor sent.
    String username= accountEdit.getText().toString().trim();
    String password= passwordEdit.getText().toString().trim();
    if (!StringUtils.isValidUsername(username)) {
      ToastHelper.show(activity,"用户名需要输入5-12位");
    } else if (!StringUtils.isValidPassword(password)) {
      ToastHelper.show(activity,"密码需要输入6-16位");
    } else if (!Pattern.compile("[a-zA-Z0-9_.]{5,16}").matcher(password).matches()) {
      ToastHelper.show(activity,"密码包含非法字符");
    } else {
      // Only input that passed all three checks gets here; the encrypted password goes to the
      // server and the plain one is kept only for the account-info dialog.
      DateUtils.hideSoftInput(activity.getApplicationContext(),passwordEdit);
      //提交注册请求
      registerAccount(username,CryptoUtils.encrypt(password), password);
    }
  }

  /**
   * 调用注册接口并在成功后展示账号信息弹窗。
   *
   * @param username 注册使用的用户名
   * @param encryptedPassword 加密后的密码
   * @param rawPassword 明文密码，用于在账号信息弹窗中展示
   */
  private void registerAccount(final String username, String encryptedPassword, final String rawPassword) {
    // AccountSession is told that registration started before the request; onRegisterSuccess
    // follows only after the account-info dialog closes.
    AccountSession.onRegisterStart();
    LoadingDialog.show(activity);//提交注册请求
    ResultCallback<String> resultCallback = new ResultCallback<String>() {
      @Override
      public void onSuccess(String result) {
        // The loading indicator is removed, then the page is hidden rather than dismissed so it
        // can be shown again after the account-info dialog closes.
        LoadingDialog.hide();
        // 隐藏对话框
        dialog.hide();
        // 显示提示
        showSaveDialog();
      }

      @Override
      public void onFailure(int code, String msg) {
        LoadingDialog.hide();
        // The toast shows a fixed prefix followed by the server message, and onLoginFailed
        // receives the same message; the page stays open for another try.
        ToastHelper.show(activity,"进入游戏失败：" + msg);
        // call failed
        onLoginFailed(msg);
      }

      private void showSaveDialog() {
        // Shows the registered name and plain password; the dismiss listener drives the rest of
        // the flow, so login finishes only after this dialog closes.
        SaveScreenshotDialog saveDialog = new SaveScreenshotDialog(activity, username, rawPassword);
        saveDialog.show();
        saveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialogInterface) {
            // 显示对话框
            dialog.show();
            // Reshows the registration page first; finishLogin later dismisses it before reporting
            // success.
            scheduleFinish();
          }


        });
      }

      /**
       * 账号信息弹窗关闭后完成登录。
       */
      private void scheduleFinish() {
        // 进入游戏
        ActionRunner.run(activity, new Runnable() {
          @Override
          public void run() {
            finishLogin();
          }

          /**
           * 清除已保存的同名账号，关闭注册弹窗并完成登录。
           */
          private void finishLogin() {
            // The stored suggestion is cleared only when it equals the name just registered; a
            // name the user typed themselves leaves the stored one in place.
            AccountSession.onRegisterSuccess();
            if (username.equals(configManager.getSavedAccount())) {
              configManager.setSavedAccount(null);
            }
            dismiss();
            // The account reported is the name entered here, while the user id and token are read
            // from configManager at this moment.
            onLoginSuccess(username,  configManager.getUserId(),  configManager.getToken());
          }
        }, 2);
      }
    };

    // The request is sent only after the callback and its nested helpers are built; both outcomes
    // hide the loading dialog first.
    LoginApi.normalRegister(username, encryptedPassword, resultCallback);
  }


  /**
   * 初始化注册页面的输入框、协议勾选和提交按钮状态。
   */
  @Override
  protected void initViews() {
    // Every view is looked up before any listener is wired, since the listeners and onClick
    // branches use these fields.
    agreeCheckBox = findView("ch_dialog_login_cbx");
    agreementText = findView("ch_dialog_login_cbx_des");
    agreementItem = findView("ch_dialog_login_cbx_item");
    rootView = findView("ch_dialog_login_land_parent");
    accountEdit = findView("ch_dialog_login_edit_user");
    operateButton = findView("ch_dialog_login_operate");
    clearButton = findView("ch_dialog_login_del");
    passwordEdit = findView("ch_dialog_login_edit_pwd");
    submitButton = findView("ch_dialog_login_entergame");
    backButton = findView("ch_dialog_login_title_back");
    agreementText.setOnClickListener(this);
    agreementItem.setOnClickListener(this);
    operateButton.setOnClickListener(this);
    clearButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    rootView.setOnClickListener(this);
    passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing done on the keyboard clicks submit, so the same agreement and input checks run;
        // false is returned in both branches.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          submitButton.performClick();
          return false;
        }
        return false;
      }
    });
    // The clear button shows only while the account field has focus and holds non-blank text.
    accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        //focus change switch clear layout show
        if (TextUtils.isEmpty(accountEdit.getText().toString().trim())) {
          clearButton.setVisibility(View.GONE);
        } else {
          clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
      }
    });

    accountEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Only edits made while the account field has focus change the clear button or submit
        // state; text prefilled without focus is covered by the password watcher.
        if (accountEdit.hasFocus()) {
          if (accountEdit.getText().toString().trim().isEmpty()) {
            clearButton.setVisibility(View.GONE);
          } else {
            clearButton.setVisibility(View.VISIBLE);
          }
          updateSubmitState();
        }
      }
    });
    passwordEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every password change, focused or not, so filling the password after the account
        // recomputes the submit state for both fields.
        updateSubmitState();
      }
    });
    // The password field is masked even though it is prefilled with
    // DateUtils.randomPassword().
    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    // Called last so the listeners above are already in place when the fields are prefilled.
    fillSavedAccount(false);
  }

  /**
   * 填充保存的账号，没有记住账号时申请一个新账号。
   *
   * @param forceNew 是否强制申请新账号
   */
  private void fillSavedAccount(boolean forceNew) {
    String savedAccount = configManager.getSavedAccount();

    // With forceNew false and a stored name present, no request is made. Otherwise a new name is
    // requested even when one is stored. The password is always a fresh random value.
    if (!forceNew &&!TextUtils.isEmpty(savedAccount)){
      accountEdit.setText(savedAccount);
      passwordEdit.setText(DateUtils.randomPassword());
      updateAccountFocus();
    }else{
      // This local loading dialog is dismissed in applyResult, which both callback paths reach.
      final LoadingDialog loading = new LoadingDialog(activity,"");
      loading.show();
      ResultCallback<String> callback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String s) {
          applyResult(s);
        }

        @Override
        public void onFailure(int code, String msg) {
          // Failure is treated like an empty result, so the user always ends up with a name.
          applyResult(null);
        }

        // An empty result falls back to DateUtils.randomUsername(). Either way the value is
        // saved, so reopening the page reuses it.
        private void applyResult(String s){
          loading.dismiss();
          if(!TextUtils.isEmpty(s)){
            configManager.setSavedAccount(s);
          }else{
            s = DateUtils.randomUsername();
            configManager.setSavedAccount(s);
          }
          accountEdit.setText(s);
          passwordEdit.setText(DateUtils.randomPassword());
          updateAccountFocus();
        }

      };
      new LoginTask(callback).start();
    }
  }

  /**
   * 根据账号内容设置输入焦点。
   */
  final void updateAccountFocus() {
    // A filled account field loses focus, which hides the clear button through the focus listener;
    // an empty one takes focus so the user can type.
    if (!accountEdit.getText().toString().isEmpty()) {
      accountEdit.clearFocus();
    } else {
      accountEdit.requestFocus();
    }
  }

  /**
   * 根据用户名和密码输入状态刷新提交按钮。
   */
  final void updateSubmitState() {
    // Both fields must be non-blank after trimming; for example an account of only spaces keeps
    // the button disabled.
    boolean accountEmpty = accountEdit.getText().toString().trim().isEmpty();
    boolean pwdEmpty = passwordEdit.getText().toString().trim().isEmpty();
    if (!accountEmpty && !pwdEmpty) {
      submitButton.setEnabled(true);
    } else {
      submitButton.setEnabled(false);
    }
  }

  /**
   * 返回账号注册布局名。
   *
   * @return 账号注册布局资源名
   */
  @Override
  protected String getLayoutName() {
    return  "ch_dialog_login_reg";
  }
}
