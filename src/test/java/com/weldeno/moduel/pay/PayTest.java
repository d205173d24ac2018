/*
 * Exercises the SDK's payment flows under Robolectric, end to end against the SdkServer that the
 * ServerRule exposes. setUp logs in a fresh account, and each test sets the role's pay sort. It
 * then drives a payment either through the pay dialog that WeldeNo.onlinePay opens or through the
 * reward web page's JavaScript bridge. Outcomes are read from the success and failed fields set by
 * the PayCallBack, the server's orders, the page's last loaded URL and toasts. Much of the flow is
 * asynchronous, so tests poll with ServerRule.waitFor instead of asserting right after a click.
 */
package com.weldeno.moduel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.weldeno.api.PayCallBack;
import com.weldeno.api.WeldeNo;
import com.weldeno.moduel.floatview.WebPageManager;
import com.weldeno.moduel.floatview.WebPageInfo;
import com.weldeno.moduel.floatview.WebViewBridge;
import com.weldeno.moduel.game.PayConfig;
import com.weldeno.moduel.login.LoginApi;
import com.weldeno.moduel.vip.VipContactDialog;
import com.weldeno.storage.PrefsStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.net.ResultCallback;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.ui.widget.PasswordDialog;
import com.swiftfintech.pay.activity.PayPlugin;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.security.Signature;
import java.util.Base64;

import standin.SdkServer;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit builds a new test instance per test method, so every test gets its own ServerRule.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    private Activity activity;
    private SdkServer.Account account;
    /**
     * Last values handed to the game callback; null means that branch has not fired yet, which the
     * tests poll for.
     */
    private String success, failed;
    private final PayCallBack game = new PayCallBack() {
        @Override
        public void success(String sdkOrder) {
            success = sdkOrder;
        }

        @Override
        public void failed(String msg) {
            failed = msg;
        }
    };

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkSession.init(activity);
        account = rule.server.createAccount("payer", CryptoUtils.encrypt("secret1"));
        // A one-element array, so the anonymous callback can flip a flag that the waitFor lambda
        // reads.
        final boolean[] in = {false};
        // Logs in with the same encrypted password the account was created with, then blocks until
        // onSuccess has run; onFailure leaves the flag false.
        LoginApi.normalLogin("payer", CryptoUtils.encrypt("secret1"), new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                in[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        ServerRule.waitFor(() -> in[0]);
    }

    /**
     * Sets only paySort on the role, which decides which pay types the presenter offers; for
     * example, "[22]" leaves only type 22.
     */
    private void role(String paySort) {
        PayConfig role = new PayConfig();
        role.paySort = paySort;
        SdkSession.getInstance().setRoleInfo(role);
    }

    private int id(String name) {
        // Looks the view id up by resource name at runtime; getIdentifier returns 0 when no such
        // id exists.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private String text(Dialog dialog, String name) {
        return ((TextView) dialog.findViewById(id(name))).getText().toString();
    }

    /** Opens the pay dialog through WeldeNo.onlinePay and waits until its coupons are loaded. */
    private PayDialog onlinePay(float money) throws Exception {
        // The count argument is money times ten, so 6f passes 60.
        WeldeNo.onlinePay(activity, "G1", money, (int) (money * 10), "钻石", "ext", null, game);
        // Takes the newest PayDialog shown, since a test may open several (the Alipay test opens
        // two).
        final PayDialog dialog = (PayDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PayDialog).reduce((a, b) -> b).get();
        // Non-empty coupon tips are taken as the sign that the coupon reply has arrived and the
        // dialog is ready to confirm.
        ServerRule.waitFor(() -> text(dialog, "ch_dialog_pay_coupon_tips").length() > 0);
        return dialog;
    }

    /**
     * Reward page only (no pay dialog whose balance reply could hide the shared loading early): waits until the
     * server holds n orders and the order reply has hidden the loading, right before the payment starts.
     */
    private void waitForOrders(final int n) throws Exception {
        ServerRule.waitFor(() -> rule.server.orders.size() == n && !ShadowDialog.getLatestDialog().isShowing());
    }

    private void enterPassword(String password) throws Exception {
        // The password prompt appears asynchronously after confirm or retry. The text goes into
        // the alert's custom view before the positive button submits it.
        ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(alert).getView()).setText(password);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private WebView openRewardPage() {
        // about:blank avoids loading any real page; the test only needs the dialog's ch_web_view
        // and its bridge.
        WebPageInfo info = new WebPageInfo();
        info.url = "about:blank";
        WebPageManager.getInstance().createWebDialog(activity, info).show();
        return (WebView) ShadowDialog.getLatestDialog().findViewById(id("ch_web_view"));
    }

    private void rewardPay(WebView page, int type) {
        // Registers an installed package named com.tencent.mm in the shadow package manager before
        // paying.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weChat);
        ((WebViewBridge) shadowOf(page).getJavascriptInterface("weldeno"))
                .pay("{\"type\":" + type + ",\"order_no\":\"R1\",\"price\":2.1,\"msg_id\":7,\"reward_id\":9}");
    }

    /**
     * The URL the page is expected to load after a paid reward order, carrying the msg_id 7 and
     * reward_id 9 sent by rewardPay.
     */
    private static final String DEAL = "javascript:dealCardOrder('{\"msg_id\":7,\"reward_id\":9}')";

    @Test
    public void onlinePayEndsInSuccessWithTheSdkOrderOnceUnionPayAnswersPaid() throws Exception {
        role("[22]");
        PayDialog dialog = onlinePay(2.1f);
        UPPayAssistEx.markNextPaid();
        dialog.findViewById(id("ch_dialog_pay_confirm")).performClick();
        ServerRule.waitFor(() -> UPPayAssistEx.result().getStringExtra("pay_result") != null); // UnionPay answered

        WeldeNo.handleCHPayStatus(activity, UPPayAssistEx.result(), 10, Activity.RESULT_OK);

        String orderNo = rule.server.orders.keySet().iterator().next();
        assertEquals(orderNo, success);
        assertEquals(210, rule.server.orders.get(orderNo).amount);
        assertTrue(!dialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipContactDialog);
    }

    @Test
    public void onlinePayWithAlipayEndsInSuccessOnceAlipayAnswersPaidAndInFailedOtherwise() throws Exception {
        role("[2]");
        // Without markNextPaid, the Alipay answer is unpaid, so only failed is set.
        onlinePay(6f).findViewById(id("ch_dialog_pay_confirm")).performClick();
        ServerRule.waitFor(() -> failed != null);
        assertNull(success);

        PayTask.markNextPaid();
        onlinePay(6f).findViewById(id("ch_dialog_pay_confirm")).performClick();
        ServerRule.waitFor(() -> success != null);
        String order = PayTask.lastOrder();
        // The order string quotes the SDK order number as out_trade_no and formats the 6f amount
        // with two decimals.
        assertTrue(order.contains("&out_trade_no=\"" + success + "\"&subject=\"钻石\"") && order.contains("&total_fee=\"6.00\""));

        // the order text is signed with the private half of the server's key
        int at = order.indexOf("&sign=\"");
        // Everything before &sign=" is the signed text; the signature sits between that
        // 7-character marker and the next quote. It is URL-decoded, then Base64-decoded, before
        // verification.
        Signature check = Signature.getInstance("SHA1withRSA");
        check.initVerify(rule.server.alipayKey.getPublic());
        check.update(order.substring(0, at).getBytes("UTF-8"));
        String sign = URLDecoder.decode(order.substring(at + 7, order.indexOf('"', at + 7)), "UTF-8");
        assertTrue(check.verify(Base64.getDecoder().decode(sign)));
    }

    @Test
    public void weChatWebPayOpensItsPageAndEndsUnfinishedWhenThePageCloses() throws Exception {
        role("[27]");
        onlinePay(6f).findViewById(id("ch_dialog_pay_confirm")).performClick();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(id("ch_web_view")) != null);
        WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(id("ch_web_view"));
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("wap/pay?so=" + rule.server.orders.keySet().iterator().next()));
        assertNull(failed);

        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("未完成支付", failed);
    }

    @Test
    public void passwordNeededAsksForItAndAWrongOneShowsTheWrongPasswordDialog() throws Exception {
        role("[20]");
        account.payPassword = "123456";
        PayDialog dialog = onlinePay(6f);
        dialog.findViewById(id("ch_dialog_pay_confirm")).performClick();

        enterPassword("000000"); // after 412
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        assertEquals("支付密码不正确", text(ShadowDialog.getLatestDialog(), "ch_confirm_message"));
        assertNull(failed);

        ShadowDialog.getLatestDialog().findViewById(id("ch_confirm_positive")).performClick();
        enterPassword("123456");
        ServerRule.waitFor(() -> failed != null);
        assertEquals("支付未完成", failed); // the balance payment stays unpaid
        assertNull(success);
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void payTypesFollowThePaySortAndTheRememberedTypeWhileItIsListed() {
        PayInfo info = new PayInfo();
        PayPresenter p = new PayPresenter(new PayDialog(activity, info), info);
        assertEquals(20, p.getPayType());
        assertEquals(5, p.getPayTypes().size());

        // 51 is dropped from the sort, leaving 22 and 2. The remembered 2 is listed, so it is
        // chosen.
        role("[51,22,2]");
        PrefsStore.savePtCode(activity, 2);
        p = new PayPresenter(new PayDialog(activity, info), info);
        assertEquals(2, p.getPayTypes().size());
        assertEquals(22, p.getPayTypes().get(0));
        assertEquals(2, p.getPayType());

        PrefsStore.savePtCode(activity, 25);
        // A remembered 25 is not in the list, so the first listed type, 22, wins.
        assertEquals(22, new PayPresenter(new PayDialog(activity, info), info).getPayType());
    }

    @Test
    public void theFirstCouponUsableForThePayTypeIsChosenAndTakenOffThePrice() throws Exception {
        role("[25,20]");
        rule.server.coupons.put(new JSONObject().put("use_code", "A").put("name", "A").put("coupon_amt", 300)
                .put("active", 1).put("pay_type", new JSONArray().put("20")));
        rule.server.coupons.put(new JSONObject().put("use_code", "B").put("name", "B").put("coupon_amt", 155)
                .put("active", 1));
        PayDialog dialog = onlinePay(6f);
        assertEquals("B", text(dialog, "ch_dialog_pay_coupon"));
        assertEquals("-1.55元", text(dialog, "ch_dialog_pay_coupon_tips"));
        assertEquals("确认支付4.45元", text(dialog, "ch_dialog_pay_confirm"));

        // The pay type button's view id equals its type code. Switching to 20 makes A usable: 60
        // coins minus 300/10 = 30 gives 30个.
        dialog.findViewById(20).performClick();
        assertEquals("A", text(dialog, "ch_dialog_pay_coupon"));
        assertEquals("确认支付30个", text(dialog, "ch_dialog_pay_confirm"));

        PayInfo info = new PayInfo();
        info.amount = 6f;
        PayPresenter p = new PayPresenter(new PayDialog(activity, info), info);
        Coupon coupon = new Coupon();
        coupon.couponAmount = 155;
        p.selectedCoupon = coupon;
        // 6f is 60 coins; 155 takes 15.5 off, which is floored to 15, giving 45.
        assertEquals(45, p.getPayCount()); // 15.5 coins off, rounded down
        coupon.couponAmount = 1000;
        // 1000 takes 100 coins off 60; the count stops at 0, but the amount after coupon goes
        // negative: 6 - 10 = -4.
        assertEquals(0, p.getPayCount());
        assertEquals(-4.0, p.getAmountAfterCoupon(coupon), 1e-9);
    }

    @Test
    public void rewardCardOrderPaidThroughIpaynowIsReportedToThePage() throws Exception {
        WebView page = openRewardPage();
        WechatPayPlugin.markNextPaid();
        rewardPay(page, 25);
        ServerRule.waitFor(() -> DEAL.equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals(210, rule.server.orders.values().iterator().next().amount);
    }

    @Test
    public void rewardCardOrderPaidThroughAlipayIsReportedToThePage() throws Exception {
        WebView page = openRewardPage();
        PayTask.markNextPaid();
        rewardPay(page, 2);
        ServerRule.waitFor(() -> DEAL.equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(PayTask.lastOrder().contains("&out_trade_no=\"" + rule.server.orders.keySet().iterator().next() + "\""));
    }

    @Test
    public void unionPayResultComesBackThroughHandleCHPayStatus() throws Exception {
        WebView page = openRewardPage();
        UPPayAssistEx.markNextPaid();
        rewardPay(page, 22);
        // Waits for the order and for the hidden loading first, so the result is handled after the
        // payment has started. Idling then runs the queued DEAL load.
        waitForOrders(1);

        WeldeNo.handleCHPayStatus(activity, UPPayAssistEx.result(), 10, Activity.RESULT_OK);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(DEAL, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unpaidUnionAndSwiftPassResultsLeaveTheOrderUnfinished() throws Exception {
        WebView page = openRewardPage();
        rewardPay(page, 22);
        waitForOrders(1);
        WeldeNo.handleCHPayStatus(activity, UPPayAssistEx.result(), 10, Activity.RESULT_OK);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        rewardPay(page, 28);
        waitForOrders(2);
        WeldeNo.handleCHPayStatus(activity, PayPlugin.result(), 10, Activity.RESULT_OK);
        assertEquals("未完成支付", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!DEAL.equals(shadowOf(page).getLastLoadedUrl()));
    }
}
