/*
 * Tests the SDK's login dialogs the way a user would meet them, against the server of ServerRule.
 * Helpers find named views in the topmost showing dialog, then type, click and run the main
 * looper. Result keeps the last LoginCallBack event, and assertSuccess checks it against the
 * server's account record and token. The tests cover auto login, account, phone-code, SMS one-tap
 * and web-page logins, registration, input checks, back buttons, account deletion and the password
 * reset. Each test starts in orientation 1 with plan B.
 */
package com.weldeno.moduel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.android.internal.telephony.ISms;
import com.weldeno.api.LoginCallBack;
import com.weldeno.api.LoginPlan;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.ResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import standin.SdkServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ServerRule rule = new ServerRule();

    Activity activity;
    SdkServer server;
    /**
     * One recorder is shared by every dialog in a test. Each event overwrites the previous one, so
     * a test sees only the last.
     */
    final Result result = new Result();

    /**
     * event names the last callback. args holds the user name, user id and token of a success, and
     * failed puts the message after "failed:".
     */
    static class Result implements LoginCallBack {
        String event;
        String[] args;

        @Override
        public void success(String user, String userId, String token) {
            event = "success";
            args = new String[]{user, userId, token};
        }

        @Override
        public void failed(String msg) {
            event = "failed:" + msg;
        }

        @Override
        public void exit() {
            event = "exit";
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkSession.initWithOrientation(activity, 1);
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.B);
        server = rule.server;
    }

    /** The plan and the orientation are process-wide: other tests expect the defaults back. */
    @After
    public void tearDown() {
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.B);
        SdkSession.initWithOrientation(activity, 1);
    }

    // ---- helpers: a user's view of the shown dialogs ----

    /** The view named name in the topmost showing dialog that has one. */
    <T extends View> T view(String name) {
        Dialog d = dialogWith(name);
        // Unchecked cast: the caller's target type decides the view class, so a wrong type fails
        // with ClassCastException at the caller.
        return d == null ? null : (T) d.findViewById(ResourceUtil.getViewId(activity, name));
    }

    Dialog dialogWith(String name) {
        int id = ResourceUtil.getViewId(activity, name);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog backwards, so the topmost showing dialog wins when
        // several have the view.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    void click(String name) {
        // performClick returns false when the view has no click listener, so clicking an inert
        // view fails the test with the view's name.
        assertTrue(name, view(name).performClick());
        idle();
    }

    static void idle() {
        // Advances the main looper's clock by 400 ms, so delayed posts within that span also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    static void await(final Callable<Boolean> condition) throws Exception {
        // Idles on every poll, so replies posted to the main thread run before the condition is
        // checked.
        ServerRule.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                idle();
                return condition.call();
            }
        });
    }

    void awaitResult() throws Exception {
        await(() -> result.event != null);
    }

    String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    AccountInfo saved(String name, String password) {
        return rule.savedAccount(activity, name, password);
    }

    /**
     * The callback's user id must equal the server's record for name, and the returned token must
     * belong to that account on the server.
     */
    void assertSuccess(String name) {
        assertEquals("success", result.event);
        assertEquals(name, result.args[0]);
        SdkServer.Account a = server.accounts.get(name);
        assertEquals(a.userId, result.args[1]);
        assertEquals(a.name, server.accountOfToken(result.args[2]).name);
    }

    // ---- what a user does ----

    @Test
    public void autoLoginLogsTheFirstSavedAccountInByToken() throws Exception {
        // With the password cleared and the session's account list reloaded, the auto login has
        // only the saved token to use.
        AccountInfo info = saved("tester01", "secret01");
        info.password = null;
        AccountStore.updateAccount(activity, info);
        SdkSession.getInstance().setAccounts(AccountStore.getAccounts(activity));

        LoginDialogFactory.showLoginDialog(activity, result, true);
        assertTrue(text("ch_dialog_username").contains("tester01"));
        awaitResult();
        assertSuccess("tester01");
        // Once logged in, the auto-login dialog no longer has the change-user view.
        assertNull(view("ch_dialog_change_user"));
    }

    @Test
    public void accountLoginPicksASavedAccountFromTheFilteredPopup() throws Exception {
        saved("alpha001", "secret01");
        saved("beta0002", "secret02");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        // The latest saved account is filled in, its password as a placeholder.
        assertEquals("beta0002", text("ch_dialog_login_edit_user"));
        assertEquals("###pwd###", text("ch_dialog_login_edit_pwd"));

        // Typing "al" and opening the popup filters the saved accounts by the input, which leaves
        // only alpha001.
        type("ch_dialog_login_edit_user", "al");
        click("ch_dialog_login_operate");
        android.widget.ListView list = (android.widget.ListView) shadowOf(activity.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(ResourceUtil.getViewId(activity, "ch_pop_list"));
        // populateItems builds the list's child views, so the first row can be clicked.
        shadowOf(list).populateItems();
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("alpha001", text("ch_dialog_login_edit_user"));

        click("ch_dialog_login_entergame");
        awaitResult();
        assertSuccess("alpha001");
    }

    @Test
    public void registrationTakesTheSuggestedAccountThenLogsIn() throws Exception {
        // With no saved account, the registration dialog fetches a suggested name and also keeps
        // it as the session's saved account until registration succeeds.
        LoginDialogFactory.showLoginDialog(activity, result, false);
        await(() -> text("ch_dialog_login_edit_user").length() > 0);
        String name = text("ch_dialog_login_edit_user");
        assertEquals(name, SdkSession.getInstance().getSavedAccount());

        // ch_dialog_login_cbx_des is the agreement box; entering without ticking it is refused
        // with a toast.
        click("ch_dialog_login_cbx_des");
        click("ch_dialog_login_entergame");
        await(() -> view("ch_dialog_save_edit_account") != null);
        assertEquals(name, text("ch_dialog_save_edit_account"));
        // Dismissing the dialog that shows the new account lets the login finish. Then the
        // suggestion is cleared and the account is stored.
        dialogWith("ch_dialog_save_edit_account").dismiss();
        awaitResult();
        assertSuccess(name);
        assertNull(SdkSession.getInstance().getSavedAccount());
        assertNotNull(AccountStore.getAccount(activity, name));
    }

    @Test
    public void phoneCodeLoginOfPlanASendsACodeThenLogsIn() throws Exception {
        // Plan A: the account field takes a phone number, and entering sends a code instead of
        // logging in.
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.A);
        LoginDialogFactory.createLoginDialog(activity, result).showDialog();
        type("ch_dialog_login_edit_user", "13800000001");
        click("ch_dialog_login_entergame");
        // The code dialog asks for a code at once and counts down.
        await(() -> server.smsCodes.containsKey("13800000001") && !view("ch_dialog_login_btn_send").isEnabled());
        // In the code dialog, the code goes into the field named ch_dialog_login_edit_user.
        type("ch_dialog_login_edit_user", server.smsCodes.get("13800000001"));
        click("ch_dialog_login_cbx_des");
        click("ch_dialog_login_entergame");
        awaitResult();
        assertSuccess("13800000001");
        // The phone login dialog is gone once the code login succeeds.
        assertNull(view("ch_dialog_login_normal"));
    }

    /** A device that can send SMS, with the SMS login switched on: one tap sends the text and reports it sent. */
    String tapSmsLogin() {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY_MESSAGING, true);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        SdkSession.getInstance().setSmsLoginSwitch("1");
        SdkSession.getInstance().setSmsNumber("10690000");
        // The SMS service the device would have.
        ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
                new Class<?>[]{ISms.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? false : null));
        // The dialog is shown only after the device setup above, so the factory sees a device that
        // can send SMS.
        LoginDialogFactory.showLoginDialog(activity, result, false);
        ((CheckBox) view("ch_user_protocol")).setChecked(true);
        click("ch_sms_login_btn");
        // Robolectric's SmsManager shadow records the sent text. The proxy binder answers every
        // ISms call with a default picked by return type: 1, false or null.
        String sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        // An ordered broadcast with RESULT_OK plays the system's report that the text was sent,
        // which the dialog's receiver acts on.
        activity.sendOrderedBroadcast(new Intent("ch_SENT_SMS_ACTION"), null, null, null, Activity.RESULT_OK, null, null);
        return sms;
    }

    @Test
    public void smsOneTapRegistersWithTheSentText() throws Exception {
        String sms = tapSmsLogin();
        awaitResult();
        // The server links the new account under "sms:" followed by the sent text.
        assertSuccess(server.linked.get("sms:" + sms));
    }

    @Test
    public void smsOneTapLetsGoOfItsReceiverWhenTheAccountIsTakenOrAnotherLoginIsChosen() throws Exception {
        Intent sent = new Intent("ch_SENT_SMS_ACTION");
        // A registration refused with code 301 ends in the dialog's own failure message, not the
        // server's, and unregisters the sent-SMS receiver.
        server.route("register/msgFastReg", req -> {
            throw new SdkServer.Refusal(301, "已注册");
        });
        tapSmsLogin();
        awaitResult();
        assertEquals("failed:帐号已经注册", result.event);
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(sent));

        closeAll();
        LoginDialogFactory.showLoginDialog(activity, result, false);
        // Showing the SMS dialog registers the receiver again; choosing another login through
        // ch_other_login releases it.
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(sent));
        click("ch_other_login");
        assertFalse(shadowOf(activity.getApplication()).hasReceiverForIntent(sent));
    }

    @Test
    public void qqLoginFinishesAfterTheAuthorisedPageAndTheAccountNotice() throws Exception {
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_qq");
        WebView web = view("ch_web_view");
        // The page reports an authorised login by loading a showData URL whose data parameter is
        // encrypted JSON carrying the openid and token. The web client intercepts that URL.
        String data = CryptoUtils.encrypt("{\"ta\":\"openid1\",\"tat\":\"token1\",\"tua\":\"u1\"}");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "https://passport.sdk.gamesdk.example/qq/showData?data=" + data));
        await(() -> view("ch_dialog_save_edit_account") != null);
        dialogWith("ch_dialog_save_edit_account").dismiss();
        awaitResult();
        // The new account is linked under "1:" followed by the openid.
        assertSuccess(server.linked.get("1:openid1"));
    }

    @Test
    public void backKeyAsksThenReportsExit() {
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        Dialog login = dialogWith("ch_dialog_login_entergame");
        // Back asks first. The dialog stays until the confirmation's positive button closes it and
        // reports exit.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(login.isShowing());
        assertEquals("exit", result.event);
    }

    // ---- the rules the dialogs rest on ----

    @Test
    public void changeUserStopsTheAutoLoginAndOpensTheAccountLoginOfThePlan() throws Exception {
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.A);
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, true);
        idle(); // shown: the auto login waits its 2 s from here
        TextView changeUser = view("ch_dialog_change_user");
        click("ch_dialog_change_user");
        // Advancing 3 s, past the 2 s wait, shows the auto login was cancelled, because the button
        // text is unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("切换账号", changeUser.getText().toString()); // the auto login never began
        assertNotNull(view("ch_dialog_login_register"));            // plan A's account login
        assertEquals("###pwd###", text("ch_dialog_login_edit_pwd"));
        click("ch_dialog_login_entergame");
        awaitResult();
        assertSuccess("tester01");
    }

    @Test
    public void refusedAutoLoginFallsBackToTheAccountLogin() throws Exception {
        // The server refuses the expired token. A toast appears and the account login opens with
        // the name filled in, with no callback.
        AccountInfo info = saved("tester01", "secret01");
        info.password = null;
        info.token = "expired";
        AccountStore.updateAccount(activity, info);
        SdkSession.getInstance().setAccounts(AccountStore.getAccounts(activity));
        LoginDialogFactory.showLoginDialog(activity, result, true);
        await(() -> view("ch_dialog_login_entergame") != null);
        assertToast("进入游戏失败：登录已失效,请重新登录");
        assertEquals("tester01", text("ch_dialog_login_edit_user"));
        assertNull(result.event);
    }

    @Test
    public void forgetPasswordPageFillsInTheAccountItNames() {
        saved("alpha001", "secret01");
        saved("beta0002", "secret02");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        // A saved account comes with its password placeholder, unless the page says it was forgotten.
        for (String[] step : new String[][]{{"username=alpha001", "###pwd###"}, {"isForget=1&username=alpha001", ""}}) {
            click("ch_dialog_login_forget");
            WebView web = view("ch_web_view");
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://file/findAccountList.html?" + step[0]));
            assertEquals("alpha001", text("ch_dialog_login_edit_user"));
            assertEquals(step[1], text("ch_dialog_login_edit_pwd"));
        }
    }

    @Test
    public void smsOneTapGivesUpAfterFourUnansweredRegisters() throws Exception {
        final AtomicInteger tries = new AtomicInteger();
        // Every register attempt is refused with 404. After four tries the dialog reports failure
        // and returns to registration.
        server.route("register/msgFastReg", req -> {
            tries.incrementAndGet();
            throw new SdkServer.Refusal(404, "短信未到");
        });
        tapSmsLogin();
        awaitResult();
        assertEquals("failed:短信注册失败", result.event);
        assertEquals(4, tries.get());
        assertEquals("账号注册", text("ch_dialog_login_fun_des"));
    }

    @Test
    public void weiboPageClosedBeforeAuthorisingReportsFailure() {
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_weibo");
        // Closing the page before authorising reports failure and leaves the login dialog showing.
        click("ch_web_close");
        assertEquals("failed:授权未成功", result.event);
        assertNotNull(view("ch_dialog_login_entergame"));
    }

    void closeAll() {
        // Dismisses every dialog ever shown, showing or not, then idles so the dismissals take
        // effect.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        idle();
    }

    @Test
    public void factoryPicksTheDialogFromAccountsAbortSwitchPlanAndOrientation() {
        // No saved account gives registration. Plan A with the switch on but no SMS-capable device
        // gives plan A's dialog without the description view. Adding telephony and a ready SIM
        // gives the SMS one-tap dialog.
        LoginDialogFactory.showLoginDialog(activity, result, true);
        assertEquals("账号注册", text("ch_dialog_login_fun_des"));
        closeAll();
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.A);
        SdkSession.getInstance().setSmsLoginSwitch("1"); // but the device cannot send SMS
        LoginDialogFactory.showLoginDialog(activity, result, true);
        assertNotNull(view("ch_dialog_login_title_back"));
        assertNull(view("ch_dialog_login_fun_des"));
        closeAll();
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        LoginDialogFactory.showLoginDialog(activity, result, true);
        assertNotNull(view("ch_sms_login_btn"));
        closeAll();

        // With a saved account, the factory shows the account login, or the change-user dialog
        // when auto login is requested.
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        assertNotNull(view("ch_dialog_login_register"));
        closeAll();
        LoginDialogFactory.showLoginDialog(activity, result, true);
        assertNotNull(view("ch_dialog_change_user"));
        closeAll();
        // Landscape forces plan B, whose dialog has a landscape layout.
        SdkSession.initWithOrientation(activity, 2);
        LoginDialogFactory.showLoginDialog(activity, result, false);
        assertEquals("账号登录", text("ch_dialog_login_fun_des"));
        assertEquals(LoginPlan.B, LoginPlanManager.getInstance().getLoginPlan());
        // In this orientation, getLayoutName gives the landscape layout for a NORMAL dialog.
        assertEquals("ch_dialog_login_land", new LoginDialog(activity, result, LoginType.NORMAL).getLayoutName());
    }

    void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAndPhoneInputChecksStopAtTheFirstFault() throws Exception {
        // Registration checks stop at the first fault with a toast, in this order: agreement, name
        // length (4 fails, 5 passes), password length (5 fails), then characters ("-" fails).
        LoginDialogFactory.showLoginDialog(activity, result, false);
        await(() -> text("ch_dialog_login_edit_user").length() > 0);
        click("ch_dialog_login_entergame");
        assertToast("请阅读并同意用户协议");
        click("ch_dialog_login_cbx_des");
        type("ch_dialog_login_edit_user", "abcd");
        click("ch_dialog_login_entergame");
        assertToast("用户名需要输入5-12位");
        type("ch_dialog_login_edit_user", "abcde");
        type("ch_dialog_login_edit_pwd", "abc12");
        click("ch_dialog_login_entergame");
        assertToast("密码需要输入6-16位");
        type("ch_dialog_login_edit_pwd", "abc-1234");
        click("ch_dialog_login_entergame");
        assertToast("密码包含非法字符");

        // Phone login checks, in order: empty number, malformed number, empty code, and a code
        // typed before any was sent. No account reaches the server.
        click("ch_dialog_login_other");
        click("ch_dialog_login_btn_send");
        assertToast("请输入手机号码");
        type("ch_dialog_login_edit_user", "12345");
        click("ch_dialog_login_entergame");
        assertToast("请输入正确的手机号码");
        type("ch_dialog_login_edit_user", "13800000003");
        click("ch_dialog_login_entergame");
        assertToast("请输入验证码");
        type("ch_dialog_login_edit_pwd", "123456");
        click("ch_dialog_login_entergame");
        assertToast("请先发送验证码");
        assertTrue(server.accounts.isEmpty());
        assertNull(result.event);
    }

    @Test
    public void backButtonsFollowTheStateBits() throws Exception {
        LoginPlanManager.getInstance().setLoginPlan(LoginPlan.A);
        // Registration opened first (no bit): back just closes it.
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_title_back");
        assertNull(view("ch_dialog_login_entergame"));

        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_register");          // NORMAL bit: back returns to account login
        click("ch_dialog_login_title_back");
        assertNotNull(view("ch_dialog_login_register"));
        click("ch_dialog_login_other");             // phone login of plan A
        click("ch_dialog_login_other");             // its registration, PHONE bit: back returns to it
        click("ch_dialog_login_title_back");
        assertNotNull(view("ch_dialog_login_normal"));
    }

    @Test
    public void sentCodeStartsTheCountdownThenTheCodeLogsIn() throws Exception {
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_other");
        click("ch_dialog_login_cbx_des");
        type("ch_dialog_login_edit_user", "13800000002");
        click("ch_dialog_login_btn_send");
        // Sending starts a 60 s countdown; by the time of the check, the label may already read
        // 59.
        await(() -> !view("ch_dialog_login_btn_send").isEnabled());
        assertTrue(text("ch_dialog_login_btn_send").matches("重发\\((60|59)\\)"));
        // The code dialog of that phone resumes the countdown instead of sending another code.
        String code = server.smsCodes.get("13800000002");
        // A new code dialog for the same phone starts disabled and sends nothing, so the stored
        // code is unchanged after backing out.
        new PhoneCodeLoginDialog(activity, result, "13800000002").showDialog();
        idle();
        assertFalse(view("ch_dialog_login_btn_send").isEnabled());
        click("ch_dialog_login_title_back");
        assertEquals(code, server.smsCodes.get("13800000002"));

        // After backing out, the code typed into ch_dialog_login_edit_pwd logs the phone in.
        type("ch_dialog_login_edit_pwd", server.smsCodes.get("13800000002"));
        click("ch_dialog_login_entergame");
        awaitResult();
        assertSuccess("13800000002");
    }

    @Test
    public void wrongPasswordReportsTheServersMessage() throws Exception {
        saved("tester01", "secret01");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        // The server's refusal text is passed to failed, and it is also shown in a toast with a
        // prefix.
        type("ch_dialog_login_edit_pwd", "secret02");
        click("ch_dialog_login_entergame");
        awaitResult();
        assertEquals("failed:密码错误", result.event);
        assertToast("进入游戏失败：密码错误");
    }

    @Test
    public void deletingSavedAccountsFromThePopup() throws Exception {
        saved("alpha001", "secret01");
        saved("beta0002", "secret02");
        LoginDialogFactory.showLoginDialog(activity, result, false);
        // Deleting the account in the input refills the next one, until none is left.
        for (String[] step : new String[][]{{"beta0002", "alpha001"}, {"alpha001", ""}}) {
            String name = step[0];
            // Each round types the name, so the filtered popup's first row is that account.
            type("ch_dialog_login_edit_user", name);
            click("ch_dialog_login_operate");
            android.widget.ListView list = (android.widget.ListView) shadowOf(activity.getApplication())
                    .getLatestPopupWindow().getContentView().findViewById(ResourceUtil.getViewId(activity, "ch_pop_list"));
            shadowOf(list).populateItems();
            list.getChildAt(0).findViewById(ResourceUtil.getViewId(activity, "ch_item_account_del")).performClick();
            idle();
            assertNull(AccountStore.getAccount(activity, name));
            assertEquals(step[1], text("ch_dialog_login_edit_user"));
        }
        assertEquals(View.GONE, view("ch_dialog_login_operate").getVisibility());
    }

    @Test
    public void loginWithTheRegisteredPasswordOffersAReset() throws Exception {
        AccountInfo info = saved("tester01", "secret01");
        // Storing the saved password as the registered user's makes the finished login open a
        // confirm dialog. Its negative button leads to the reset form.
        PrefsStore.saveRegUser(activity, "tester01", info.password);
        LoginDialogFactory.showLoginDialog(activity, result, false);
        click("ch_dialog_login_entergame");
        awaitResult();
        click("ch_confirm_negative");
        type("ch_register_alert_edit1", "newpass1");
        type("ch_register_alert_edit2", "newpass1");
        click("ch_base_alert_btn");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new password is stored encrypted, both on the server and in the saved account.
        assertEquals(CryptoUtils.encrypt("newpass1"), server.accounts.get("tester01").password);
        assertEquals(CryptoUtils.encrypt("newpass1"), AccountStore.getAccount(activity, "tester01").password);
    }
}
