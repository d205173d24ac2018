/*
 * Drives CHPlatform through init, login, role data, pay, logout and exit, calling it the way a
 * game does, with ServerRule providing the server and the saved account. The listener appends
 * every SDK callback to events as one text line. Tests wait with awaitEvent, which idles the main
 * looper in 400 ms steps inside ServerRule.waitFor until the newest line has the expected prefix.
 * CHPlatform is a singleton, so its listener is set again before each test. The helpers build on
 * each other: loggedIn runs init and then login, and tests that need a role send type 2 data
 * before pay, logout or exit.
 */
package com.ixdevel.mwsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;

import com.unionpay.UPPayAssistEx;
import com.weldeno.api.WeldeNo;
import com.weldeno.moduel.pay.PayDialog;

import org.json.JSONObject;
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
import java.util.concurrent.Callable;

import standin.SdkServer;
import testsupport.ServerRule;

/**
 * The middleware jobs through CHPlatform, as a game uses it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MwsdkTest {
    /**
     * A JUnit rule, so a fresh ServerRule wraps every test; rule.server holds the accounts, tokens
     * and orders that the asserts read.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Static because CHApplication creates the Proxy instances from their names, and they have no
     * other way to reach the test.
     */
    static final List<String> proxyCalls = new ArrayList<>();
    /**
     * One line for each callback, in the order they arrive; last() reads the newest.
     */
    final List<String> events = new ArrayList<>();
    final CHPlatform platform = CHPlatform.getInstance();
    Application app;
    Activity game;

    public static class Proxy implements IApplicationListener {
        /**
         * The runtime simple name, so a TerminateProxy records under its own name even though the
         * method is inherited.
         */
        String name() {
            return getClass().getSimpleName();
        }

        @Override
        public void onProxyAttachBaseContext(Context base) {
            proxyCalls.add(name() + ":attach");
        }

        @Override
        public void onProxyCreate() {
            proxyCalls.add(name() + ":create");
        }

        @Override
        public void onProxyConfigurationChanged(Configuration config) {
            proxyCalls.add(name() + ":config");
        }
    }

    /**
     * Inherits the attach, create and config records and adds the terminate callback that plain
     * Proxy lacks.
     */
    public static class TerminateProxy extends Proxy implements IApplicationTerminateExtListener {
        @Override
        public void onProxyTerminate() {
            proxyCalls.add(name() + ":terminate");
        }
    }

    /** A game whose package lists no channel plugin: the fake channel answers. */
    public static class NoPluginGame extends Activity {
        /**
         * Returning the system's assets hides the test app's own asset files from the platform.
         */
        @Override
        public AssetManager getAssets() {
            return Resources.getSystem().getAssets();
        }
    }

    /**
     * The prefixes "init:", "login:", "pay:" and "result:" and the plain words "switch", "logout"
     * and "exit" are what awaitEvent matches.
     */
    final ISdkEventListener listener = new ISdkEventListener() {
        public void onResult(int code, int status, String msg) {
            events.add("result:" + code + "," + status + "," + msg);
        }

        public void onInitResult(InitResult result) {
            events.add("init:" + result.success);
        }

        public void onLoginResult(LoginResult result) {
            // extensionJson comes after the first comma, so a test can cut the prefix and parse
            // the rest as JSON.
            events.add("login:" + result.sdkUserId + "," + result.extensionJson);
        }

        public void onPayResult(PayResult result) {
            events.add("pay:" + result.isSuccess() + "," + result.getSdkOrder() + "," + result.getCpOrder());
        }

        public void onSwitchLogin(LoginResult result) {
            events.add("switch");
        }

        public void onLogout() {
            events.add("logout");
        }

        public void onExit() {
            events.add("exit");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A plain, fully set-up Activity serves as the game screen for every call.
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before each test because the singleton would otherwise still hold the previous
        // test's listener and its events list.
        platform.setSDKListener(listener);
    }

    static void idle() {
        // Each step advances 400 ms of looper time, so a delay of 2 s, like the auto-login, passes
        // after five steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void await(final Callable<Boolean> condition) throws Exception {
        // Idles before every check, so posted and delayed work runs between polls; waitFor decides
        // how long to keep trying.
        ServerRule.waitFor(() -> {
            idle();
            return condition.call();
        });
    }

    String awaitEvent(final String prefix) throws Exception {
        // Only the newest event counts, so an earlier line with the same prefix does not end the
        // wait.
        await(() -> last().startsWith(prefix));
        return last();
    }

    String last() {
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    void init() throws Exception {
        platform.init(game);
        assertEquals("init:true", awaitEvent("init:"));
    }

    SdkServer.Account loggedIn() throws Exception {
        // Stored before init, so the account already exists when the platform starts.
        rule.savedAccount(game, "player01", "secret01");
        init();
        platform.login(game); // the saved account logs in by itself after 2 s
        awaitEvent("login:");
        // The server's record for player01, whose userId, name and roles the tests compare
        // against.
        return rule.server.accounts.get("player01");
    }

    /**
     * Only the type and the level vary between calls; server "s1" and role "r1" together make the
     * "s1:r1" entry that the server records.
     */
    UserExtraData role(int type, String level) {
        UserExtraData data = new UserExtraData();
        data.setDataType(type);
        data.setServerID("s1");
        data.setServerName("一服");
        data.setRoleID("r1");
        data.setRoleName("勇者");
        data.setRoleLevel(level);
        return data;
    }

    boolean heartbeatRunning() {
        // The heartbeat counts as running while a receiver for "ch_game_heart" is registered on
        // the application.
        return shadowOf(app).hasReceiverForIntent(new Intent("ch_game_heart"));
    }

    @Test
    public void appStartRelaysToTheNamedProxyListeners() {
        // The proxy names are written straight into the package's meta-data, where CHApplication
        // looks them up when it is attached.
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // The SDK list holds a name relative to the package (leading dot), an empty entry and an
        // unknown class. The expected calls show that the last two are skipped without failing.
        meta.putString("CH_SDK_PROXY_APPLICATION_NAME", ".MwsdkTest$Proxy,,com.example.NoSuchListener");
        meta.putString("CH_GAME_PROXY_APPLICATION_NAME", "com.ixdevel.mwsdk.MwsdkTest$TerminateProxy");
        // The list is static, so earlier tests may have left calls in it.
        proxyCalls.clear();
        CHApplication host = new CHApplication();
        host.attachBaseContext(app);
        host.onCreate();
        host.onConfigurationChanged(new Configuration());
        host.onTerminate();
        // In each phase the SDK proxy comes before the game proxy, and only TerminateProxy
        // receives terminate.
        assertEquals(List.of("Proxy:attach", "TerminateProxy:attach", "Proxy:create", "TerminateProxy:create",
                "Proxy:config", "TerminateProxy:config", "TerminateProxy:terminate"), proxyCalls);
        // The host has registered itself as the platform's application during these calls.
        assertSame(host, platform.getApplication());
    }

    @Test
    public void initCreatesTheChannelPluginsFromTheShippedConfig() throws Exception {
        init();
        // The app id and the supported methods come from the configuration that ships with the
        // test app.
        assertEquals(10001, platform.getChannelInfo().getAppId());
        assertTrue(platform.isSupportMethod(CHMethod.Login));
        assertFalse(platform.isSupportMethod(CHMethod.SwitchLogin));
        // An unsupported method adds no event, so the newest line is still the init result.
        platform.switchLogin(); // the channel plugin has no switch login
        idle();
        assertEquals("init:true", last());
    }

    @Test
    public void closingAnOptionalUpdateReportsInitSuccessAndRefusingAForcedOneExits() throws Exception {
        // Setting a version and a url makes init offer an update; the fields are static and stay
        // set for the second half of this test.
        standin.InitRoutes.updateVersion = "9.0";
        standin.InitRoutes.updateUrl = "https://update.example/app.apk";
        refuseUpdate();
        assertEquals("init:true", awaitEvent("init:"));

        // The same update, now forced: refusing it ends with the exit callback instead of a
        // successful init.
        standin.InitRoutes.updateForced = true;
        refuseUpdate();
        assertEquals("exit", awaitEvent("exit"));
    }

    void refuseUpdate() throws Exception {
        // Reset so that getLatestDialog sees only the update dialog from this init.
        ShadowDialog.reset();
        platform.init(game);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The negative button of the confirm layout refuses the update.
        ShadowDialog.getLatestDialog().findViewById(
                game.getResources().getIdentifier("ch_confirm_negative", "id", game.getPackageName())).performClick();
    }

    @Test
    public void loginReportsTheUserWithItsExtensionJson() throws Exception {
        SdkServer.Account a = loggedIn();
        // The line reads "login:<userId>,<json>", so cutting off that prefix leaves the extension
        // JSON.
        JSONObject ext = new JSONObject(last().substring(("login:" + a.userId + ",").length()));
        assertEquals(a.userId, ext.getString("userid"));
        // The token must lead back to the same account on the server.
        assertEquals(a.name, rule.server.accountOfToken(ext.getString("token")).name);
        assertEquals(WeldeNo.getAppId(), ext.getInt("appid"));
    }

    @Test
    public void roleDataOfType2EntersTheGameAndOtherTypesUpdateTheLevel() throws Exception {
        SdkServer.Account a = loggedIn();
        platform.setRoleInfo(role(2, "3"));
        // Type 2 gets code 32 with status 1, and afterwards the server holds the "s1:r1" role and
        // the heartbeat receiver is registered.
        assertEquals("result:32,1,enter game success", awaitEvent("result:"));
        assertTrue(a.roles.contains("s1:r1"));
        assertTrue(heartbeatRunning());

        platform.setRoleInfo(role(1, "4"));
        // Waiting on "result:31" instead of "result:" keeps the earlier 32 line, still the newest
        // at first, from ending the wait.
        assertEquals("result:31,1,role info update success", awaitEvent("result:31"));
    }

    @Test
    public void payGoesThroughThePayPluginAndItsResultComesBackByOnActivityResult() throws Exception {
        loggedIn();
        platform.setRoleInfo(role(2, "3"));
        awaitEvent("result:32");
        PayParams params = new PayParams();
        params.setOrderID("G100");
        params.setPrice(6);
        params.setBuyNum(60);
        params.setProductName("钻石");
        platform.pay(params);
        // The pay dialog is chosen by type among all shown dialogs, because it need not be the
        // newest one.
        PayDialog dialog = (PayDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof PayDialog).findFirst().get();
        dialog.findViewById(22).performClick(); // UnionPay
        // markNextPaid is called before confirm, so it applies to the order that the confirm click
        // starts.
        UPPayAssistEx.markNextPaid();
        dialog.findViewById(game.getResources().getIdentifier("ch_dialog_pay_confirm", "id", game.getPackageName()))
                .performClick();
        // The order is made and UnionPay started with it.
        await(() -> UPPayAssistEx.result().getStringExtra("pay_result") != null);
        // The server holds exactly one order, the one just made, and its number is the SDK order
        // the callback should carry.
        String orderNo = rule.server.orders.keySet().iterator().next();

        // The result goes in the way the game's activity would pass it on, and the platform turns
        // it into the pay callback.
        platform.onActivityResult(game, 10, Activity.RESULT_OK, UPPayAssistEx.result());
        // The callback carries the server's order number and the game's own order, G100.
        assertEquals("pay:true," + orderNo + ",G100", awaitEvent("pay:"));
    }

    @Test
    public void logoutReportsAndStopsTheHeartbeat() throws Exception {
        loggedIn();
        platform.setRoleInfo(role(2, "3"));
        awaitEvent("result:32");
        platform.logout();
        assertEquals("logout", awaitEvent("logout"));
        // Logout also unregisters the heartbeat receiver.
        assertFalse(heartbeatRunning());
    }

    @Test
    public void speedyExitAsksFirstWhileAPlainExitOnlyReleases() throws Exception {
        loggedIn();
        platform.setRoleInfo(role(2, "3"));
        awaitEvent("result:32");

        // true asks first: no exit event arrives until the alert's positive button is pressed.
        platform.exit(true);
        // Kept so that exit(false) below can be shown to open no new alert.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        assertFalse(events.contains("exit"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("exit", awaitEvent("exit"));
        assertFalse(heartbeatRunning());

        int before = events.size();
        // exit(false) must add no event and show no alert; assertSame checks that the newest alert
        // is still the old one.
        platform.exit(false);
        idle();
        assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(before, events.size());
    }

    @Test
    public void lifecycleCallsReachAnalyticsAndTheBackKeyIsTaken() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("", "1234");
        CHApplication host = new CHApplication(); // the app starts: the channel SDK's proxy starts analytics
        host.attachBaseContext(app);
        host.onCreate();
        init();
        platform.onResume(game);
        platform.onPause(game);
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TeaAgent")) logs.add(item.msg);
        // The analytics calls show up as "TeaAgent" log lines that name the activity's class.
        assertTrue(logs.containsAll(List.of("resume android.app.Activity", "pause android.app.Activity")));
        // The platform handles the back key and returns true.
        assertTrue(platform.onBackPressed());
    }

    @Test
    public void withoutAChannelPluginTheFakeChannelAnswers() throws Exception {
        // This game's system assets leave the platform without a channel plugin, so the fake
        // channel handles every call.
        Activity fakeGame = Robolectric.buildActivity(NoPluginGame.class).setup().get();
        platform.init(fakeGame);
        assertEquals("init:true", awaitEvent("init:"));
        assertTrue(platform.isSupportMethod(CHMethod.SwitchLogin));
        platform.login(fakeGame);
        // Only checks that some user id follows the prefix.
        assertTrue(awaitEvent("login:").length() > "login:".length());
        platform.switchLogin();
        assertEquals("switch", awaitEvent("switch"));
        platform.logout();
        assertEquals("logout", awaitEvent("logout"));

        PayParams params = new PayParams();
        params.setOrderID("G7");
        platform.pay(params);
        // The fake channel reports the pay as failed, with no SDK order and the game's order G7,
        // and it also shows an alert.
        assertEquals("pay:false,null,G7", awaitEvent("pay:"));
        AlertDialog payDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's positive button copies params.toString() to the clipboard, and the next
        // lines read it back.
        payDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(params.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With the fake channel, exit(true) reports exit without any alert to answer.
        platform.exit(true);
        assertEquals("exit", awaitEvent("exit"));
    }

    @Test
    public void fakeInitWithoutAConfiguredAppIdShowsTheFailureDialog() throws Exception {
        // A base context whose assets are the system's, so no app id can be read from the app's
        // configuration.
        platform.onAppAttachBaseContext(app, new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        platform.init(Robolectric.buildActivity(NoPluginGame.class).setup().get());
        // Init fails before any callback: an alert appears, and events stays empty until its
        // button is pressed.
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(failed);
        assertTrue(events.isEmpty());
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The failure arrives through onResult with code 1 and status 0.
        assertEquals("result:1,0,init failed", awaitEvent("result:"));
    }
}
