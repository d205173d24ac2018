/*
 * Tests the WeldeNo facade against the HTTP server of ServerRule, covering several jobs: init with
 * its update prompts, role entry and level updates, and the heartbeat with its token refresh. It
 * also covers the float ball menu, switching account, the back-key exit, the activity popup, app
 * recommendations and analytics logging. Each test starts from a fresh activity bound into
 * SdkSession, and tearDown switches off the switch-account and recommendation settings so later
 * tests start with them off. Helpers log in either directly through LoginApi or through the SDK's
 * login dialog. Tests wait either by polling with ServerRule.waitFor or by running the main looper
 * directly.
 */
package com.weldeno.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldeno.moduel.game.PayConfig;
import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.moduel.login.LoginApi;
import com.weldeno.moduel.vip.VipTopDialog;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.ui.widget.ConfirmDialog;
import com.weldeno.xml.CryptoUtils;
import com.weldeno.xml.ResourceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.InitRoutes;
import standin.SdkServer;
import testsupport.ServerRule;

/** The channel SDK's own jobs behind WeldeNo, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeldeNoTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private Activity activity;
    /**
     * Names of the callbacks received, in order. Assertions compare its toString, for example
     * "[finished false]" or "[exit]".
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test binds the session to its own fresh activity before any WeldeNo call.
        SdkSession.init(activity);
    }

    @After
    public void tearDown() {
        WeldeNo.setSwitchEnable(false, null);
        WeldeNo.configAppRcmdEnable(false);
    }

    /**
     * Creates player1 on the server with the encrypted password, then logs in through LoginApi
     * with no dialog. onFailure throws, so a refused login fails the test from inside the
     * callback.
     */
    private SdkServer.Account login() throws Exception {
        SdkServer.Account a = rule.server.createAccount("player1", CryptoUtils.encrypt("secret1"));
        // A one-element array lets the anonymous callback set a flag that the waiting lambda below
        // can read.
        final boolean[] done = {false};
        LoginApi.normalLogin("player1", CryptoUtils.encrypt("secret1"), new ResultCallback<String>() {
            public void onSuccess(String s) { done[0] = true; }
            public void onFailure(int code, String msg) { throw new AssertionError(msg); }
        });
        ServerRule.waitFor(() -> done[0]);
        return a;
    }

    /** A saved account logs in through the SDK's own login: the auto login after 2 s. */
    private void loginThroughDialog() throws Exception {
        // Saves the account only the first time, so a test can call this helper several times.
        if (!rule.server.accounts.containsKey("player1")) {
            rule.savedAccount(activity, "player1", "secret1");
        }
        // Drops the earlier record, so the wait below needs a new success.
        calls.remove("login");
        WeldeNo.login(activity, new LoginCallBack() {
            public void success(String userName, String userId, String token) { calls.add("login"); }
            public void failed(String msg) { throw new AssertionError(msg); }
            public void exit() { }
        }, true);
        ServerRule.waitFor(() -> { // the login is finished 300 ms after its reply
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return calls.contains("login");
        });
    }

    /** The float ball on the game's screen, or null. */
    private TextView ball() {
        // Takes the decor view's last child, where the float ball is added; anything other than a
        // TextView there counts as no ball.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    private InitCallBack initRecorder() {
        return new InitCallBack() {
            public void exit() { calls.add("exit"); }
            public void initFinished(boolean netError) { calls.add("finished " + netError); }
            public void updateDialogClosed() { calls.add("closed"); }
        };
    }

    private EnterGameCallBack enterRecorder() {
        return new EnterGameCallBack() {
            public void success() { calls.add("entered"); }
            public void exit() { calls.add("exit"); }
        };
    }

    /**
     * Waits until the count of dialogs ever shown exceeds shownBefore, then returns the newest.
     * Callers read that count just before the call that opens the dialog.
     */
    private static Dialog waitForDialog(final int shownBefore) throws Exception {
        ServerRule.waitFor(() -> ShadowDialog.getShownDialogs().size() > shownBefore);
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the reply to the one request in flight is posted to the main thread, and runs it. */
    private static void awaitReply() throws Exception {
        // Fails with "no reply" after 10 s, sleeping 5 ms between checks. If work is already
        // queued when this is called, it returns at once, so nothing else may be pending.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reply");
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Dialog d, String idName) {
        d.findViewById(ResourceUtil.getViewId(activity, idName)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initEndsInFinishedUpdateDialogClosedOrExit() throws Exception {
        // An account saved before init must appear on the session as hasAccounts().
        AccountInfo saved = new AccountInfo();
        saved.username = "saved1";
        AccountStore.saveAccount(activity, saved);
        // Static fields of InitRoutes shape the next init reply; here the SMS login switch comes
        // back as "1".
        InitRoutes.smsSwitch = "1";
        WeldeNo.init(activity, WeldeNo.LANDSCAPE, initRecorder());
        ServerRule.waitFor(() -> !calls.isEmpty());
        assertEquals("[finished false]", calls.toString());
        assertTrue(SdkSession.getInstance().hasAccounts());
        assertEquals("1", SdkSession.getInstance().getSmsLoginSwitch());
        assertEquals("weldeno_demo_key", WeldeNo.getAppKey());
        assertEquals(2007610, WeldeNo.getAppId());
        assertTrue(SdkSession.getInstance().isLandscape());

        // Newer version fields make init show an update dialog. Its negative button reports
        // updateDialogClosed instead of initFinished.
        InitRoutes.updateVersion = "1.1";
        InitRoutes.updateUrl = "http://127.0.0.1/game.apk";
        InitRoutes.updateContent = "新版本";
        calls.clear();
        WeldeNo.init(activity, WeldeNo.PORTRAIT, initRecorder());
        // Reads the shown count before init, so waitForDialog catches only the dialog init opens.
        click(waitForDialog(ShadowDialog.getShownDialogs().size()), "ch_confirm_negative");
        assertEquals("[closed]", calls.toString());

        // With a forced update, the positive button starts an activity for the download URL and
        // leaves the dialog showing. The negative button then reports exit.
        InitRoutes.updateForced = true;
        calls.clear();
        WeldeNo.init(activity, WeldeNo.PORTRAIT, initRecorder());
        Dialog forced = waitForDialog(ShadowDialog.getShownDialogs().size());
        click(forced, "ch_confirm_positive");
        assertEquals("http://127.0.0.1/game.apk", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(forced.isShowing());
        click(forced, "ch_confirm_negative");
        assertEquals("[exit]", calls.toString());

        Application app = RuntimeEnvironment.getApplication();
        // Points the CH_SERVER_URL meta-data at port 1 on localhost, where the connection fails,
        // so init reports finished with netError true.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CH_SERVER_URL", "http://127.0.0.1:1/");
        calls.clear();
        WeldeNo.init(activity, WeldeNo.PORTRAIT, initRecorder());
        ServerRule.waitFor(() -> !calls.isEmpty());
        assertEquals("[finished true]", calls.toString());
    }

    @Test
    public void enterGameStoresRoleArmsHeartbeatAndShowsVipBanner() throws Exception {
        // Logs in first, so enterGame has a session to send.
        login();
        WeldeNo.enterGame(activity, "s1", "一区", "r9", "hero", 5, enterRecorder());
        ServerRule.waitFor(() -> calls.contains("entered"));

        PayConfig role = SdkSession.getInstance().getRoleInfo();
        assertEquals("s1", role.serverId);
        assertEquals("r9", role.roleId);
        assertEquals("5", role.roleLevel);
        // The pay order and the session id come from the enterGame reply and are kept on the role
        // info.
        assertEquals("[20,24,2,22,28]", role.paySort);
        assertNotNull(role.sessionId);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A scheduled alarm is the sign that the heartbeat is armed.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VipTopDialog));
    }

    @Test
    public void enterGameErrorDialogRetries() throws Exception {
        // With no user logged in, enterGame fails and shows a ConfirmDialog instead of calling
        // back.
        WeldeNo.enterGame(activity, "s1", "一区", "r9", "hero", 5, enterRecorder());
        Dialog error = waitForDialog(0);
        assertTrue(error instanceof ConfirmDialog);
        assertTrue(calls.isEmpty());

        login();
        // After logging in, the dialog's positive button retries enterGame, which now succeeds and
        // closes the dialog.
        click(error, "ch_confirm_positive");
        ServerRule.waitFor(() -> calls.contains("entered"));
        assertFalse(error.isShowing());
    }

    @Test
    public void updateLevelReportsSuccessOrFailure() throws Exception {
        UpdateRoleCallBack cb = new UpdateRoleCallBack() {
            public void success() { calls.add("ok"); }
            public void failed(String msg) { calls.add("failed"); }
        };
        // Not logged in, the update reports failed. After login it succeeds and stores the new
        // level as the string "7".
        WeldeNo.updateLevel("hero", 6, cb);
        ServerRule.waitFor(() -> !calls.isEmpty());
        assertEquals("[failed]", calls.toString());

        login();
        calls.clear();
        WeldeNo.updateLevel("hero", 7, cb);
        ServerRule.waitFor(() -> !calls.isEmpty());
        assertEquals("[ok]", calls.toString());
        assertEquals("7", SdkSession.getInstance().getRoleInfo().roleLevel);
    }

    @Test
    public void heartbeatFetchesFloatMessagesAndRefreshesTheTokenAfter29MinutesAtMostEvery10s() throws Exception {
        // Logs in through the dialog, which is what adds the float ball that later shows the
        // message count.
        loginThroughDialog();
        WeldeNo.enterGame(activity, "s1", "一区", "r9", "hero", 5, enterRecorder());
        // Entering the game sends the first heartbeat, and each later ch_game_heart broadcast
        // sends one more; the server counts them.
        ServerRule.waitFor(() -> calls.contains("entered") && rule.server.heartbeats == 1);
        InitRoutes.sendMessage("player1", "礼包已到账");

        Context app = activity.getApplicationContext();
        app.sendBroadcast(new Intent("ch_game_heart"));
        // The queued message reaches the ball as the count "1" with the second heartbeat. No
        // TokenManager log appears, because no refresh was needed.
        ServerRule.waitFor(() -> "1".equals(ball().getText().toString()) && rule.server.heartbeats == 2);
        assertTrue(ShadowLog.getLogsForTag("TokenManager").isEmpty()); // the token is fresh

        SdkSession session = SdkSession.getInstance();
        final String oldToken = session.getToken();
        // Backdating the session time by 30 minutes, past the 29-minute mark, makes the next
        // heartbeat refresh the token. The new token must map to player1 on the server.
        session.setSessionTime(System.currentTimeMillis() - 30 * 60 * 1000L);
        app.sendBroadcast(new Intent("ch_game_heart"));
        ServerRule.waitFor(() -> !oldToken.equals(session.getToken()) && rule.server.heartbeats == 3);
        assertEquals("player1", rule.server.accountOfToken(session.getToken()).name);

        // A second refresh right away is held back by the 10 s limit; the only trace of this is
        // the last TokenManager log line.
        session.setSessionTime(System.currentTimeMillis() - 30 * 60 * 1000L);
        app.sendBroadcast(new Intent("ch_game_heart"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("refresh token 10s interval",
                ShadowLog.getLogsForTag("TokenManager").get(ShadowLog.getLogsForTag("TokenManager").size() - 1).msg);
    }

    @Test
    public void floatBallAfterLoginOffersTheGamesSwitchAccountUnlessHidden() throws Exception {
        // With switching enabled, the ball's menu has a third item; clicking it runs the game's
        // handler and removes the ball.
        WeldeNo.setSwitchEnable(true, () -> calls.add("menu switch"));
        loginThroughDialog();
        ball().performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(calls.contains("menu switch"));
        assertNull(ball());

        WeldeNo.setSwitchEnable(false, null);
        loginThroughDialog();
        ball().performClick();
        // With switching disabled, the menu has only two items.
        assertEquals(2, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);

        // With the float ball hidden, a later login adds no ball.
        WeldeNo.setFloatBallHide(true);
        loginThroughDialog();
        assertNull(ball());
    }

    @Test
    public void switchAccountClearsUserAndStopsHeartbeat() throws Exception {
        login();
        WeldeNo.enterGame(activity, "s1", "一区", "r9", "hero", 5, enterRecorder());
        ServerRule.waitFor(() -> calls.contains("entered"));
        // switchAccount calls back synchronously, clears the token and unregisters the heartbeat
        // receiver.
        WeldeNo.switchAccount(activity, () -> calls.add("finish"));
        assertTrue(calls.contains("finish"));
        assertNull(SdkSession.getInstance().getToken());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("ch_game_heart")));
    }

    @Test
    public void backActionExitsOnlyWhenConfirmed() {
        // The negative button of the exit confirmation calls nothing; only the positive one runs
        // the exit callback.
        WeldeNo.handleBackAction(activity, () -> calls.add("exit"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        WeldeNo.handleBackAction(activity, () -> calls.add("exit"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[exit]", calls.toString());
    }

    @Test
    public void activityPopupShowsOnceADayUnlessPushedOrHidden() throws Exception {
        login();
        // The first popup of the day shows. A second call the same day gets a reply but opens no
        // dialog.
        WeldeNo.showActDialog(activity);
        Dialog popup = waitForDialog(0);
        popup.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        WeldeNo.showActDialog(activity);
        // There is no dialog to wait for, so awaitReply runs the posted reply before the count is
        // checked.
        awaitReply();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With push set on the server, the popup shows again the same day. Once the float ball is
        // hidden, it does not show, and the total stays at 2.
        rule.server.push = true;
        WeldeNo.showActDialog(activity);
        waitForDialog(1).dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        WeldeNo.setFloatBallHide(true);
        WeldeNo.showActDialog(activity);
        awaitReply();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void appRecommendationPopsAfterTheConfiguredDelay() throws Exception {
        // InitRoutes.apps lists one app to recommend. After enterGame, the prompt is scheduled for
        // the configured 3 s delay.
        InitRoutes.apps.put(new JSONObject().put("name", "星海").put("url", "http://127.0.0.1/star.apk").put("appid", "9"));
        login();
        WeldeNo.configAppRcmdEnable(true);
        WeldeNo.configAppRcmdDelayTime(3);
        WeldeNo.enterGame(activity, "s1", "一区", "r9", "hero", 5, enterRecorder());
        ServerRule.waitFor(() -> calls.contains("entered"));
        // No prompt is showing right after entering. Advancing the looper clock by 3 s shows an
        // AlertDialog whose single item is the app's name.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals(1, items.length);
        assertEquals("星海", items[0].toString());
    }

    @Test
    public void analyticsEventsReachTheApplogReplacement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.os.Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("", "1001");
        // The TT_AppName meta-data value shows up in the analytics init line, which is logged
        // under the TeaAgent tag.
        meta.putString("TT_AppName", "demo");
        login();
        WeldeNo.applicationCreate(app);
        WeldeNo.CHResume(activity);
        // A null callback is accepted here. The level change is logged as an update_level event
        // with the level as a string.
        WeldeNo.updateLevel("hero", 8, null);
        ServerRule.waitFor(() -> logs().contains("event update_level {\"level\":\"8\"}"));
        WeldeNo.CHPause(activity);
        String logs = logs();
        assertTrue(logs, logs.contains("init appName=demo"));
        assertTrue(logs, logs.contains("resume " + activity.getClass().getName()));
        assertTrue(logs, logs.contains("pause "));
    }

    /**
     * Joins the TeaAgent log messages one per line, so tests can search them as a single string.
     */
    private static String logs() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TeaAgent")) sb.append(item.msg).append('\n');
        return sb.toString();
    }
}
