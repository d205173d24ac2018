/*
 * Runs LoginApi and PayApi against a local SdkServer and checks what reaches the caller's
 * callback. Each call is made on the test thread and answers later, so a Recorder captures
 * whichever callback fires, and ServerRule.waitFor pumps the main looper until it does. setUp
 * gives SdkSession a context and puts account player1 on the server, so every test starts from one
 * known account. The assertions cover which thread ran the callback, the code and message passed
 * on, and the session state a login leaves behind.
 */
package com.weldeno.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.weldeno.moduel.login.LoginApi;
import com.weldeno.moduel.pay.Coupon;
import com.weldeno.moduel.pay.PayApi;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.CryptoUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.ServerRule;

/**
 * Robolectric supplies Looper, Activity and SharedPreferences on the JVM, so the SDK's main-thread
 * delivery and session storage run as they would on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTest {
    /**
     * JUnit needs the field to be public. The rule starts a fresh server before each test, and
     * stops it and resets SdkSession afterwards.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Captures one callback. code stays -1 unless onFailure runs, so a finished Recorder with code
     * -1 means onSuccess was called.
     */
    static class Recorder<T> implements ResultCallback<T> {
        /**
         * waitFor polls done. onMain records whether the callback ran on the main looper's thread.
         */
        boolean done, onMain;
        T data;
        int code = -1;
        String msg;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            finish();
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
            finish();
        }

        /**
         * onMain is set before done, so a poll that sees done also reads the thread check made for
         * this callback.
         */
        private void finish() {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() {
        // SdkSession needs a context before any API call, and a fully set-up Activity supplies it.
        SdkSession.init(Robolectric.buildActivity(Activity.class).setup().get());
        // The server stores the password in its encrypted form, as the client sends it. A login
        // with CryptoUtils.encrypt("secret1") therefore matches.
        rule.server.createAccount("player1", CryptoUtils.encrypt("secret1"));
    }

    @Test
    public void loginRoundTripReachesCallbackOnMainThread() throws Exception {
        final Recorder<String> r = new Recorder<>();
        LoginApi.normalLogin("player1", CryptoUtils.encrypt("secret1"), r);
        // normalLogin returns before the reply arrives. Without waitFor the assertions would run
        // against an untouched Recorder.
        ServerRule.waitFor(() -> r.done);

        assertTrue(r.onMain);
        // -1 shows that onFailure never ran.
        assertEquals(-1, r.code);
        SdkSession session = SdkSession.getInstance();
        assertEquals("player1", session.getUserName());
        // The token kept in the session must map back to player1 on the server, which shows that
        // the session holds the token the server issued.
        assertEquals("player1", rule.server.accountOfToken(session.getToken()).name);
    }

    @Test
    public void refusalsReachOnFailureWithTheServersCodeAndConnectionErrorsWithZero() throws Exception {
        final Recorder<String> taken = new Recorder<>();
        // player1 already exists, so this registration is refused. The server's code 301 and its
        // message must reach onFailure unchanged.
        LoginApi.normalRegister("player1", CryptoUtils.encrypt("other1"), taken);
        ServerRule.waitFor(() -> taken.done);
        assertTrue(taken.onMain);
        assertEquals(301, taken.code);
        assertEquals("该账号已被注册", taken.msg);

        // With the server stopped, the next request cannot connect. Such a failure must still
        // reach onFailure, with code 0 and a non-null message.
        rule.server.stop();
        final Recorder<String> offline = new Recorder<>();
        LoginApi.normalLogin("player1", CryptoUtils.encrypt("secret1"), offline);
        ServerRule.waitFor(() -> offline.done);
        assertEquals(0, offline.code);
        assertNotNull(offline.msg);
    }

    @Test
    public void signatureCoversParamsAddedAfterSign() throws Exception {
        // PayApi signs before it adds "oa"; the stand-in refuses (401) a signature that misses a parameter.
        final Recorder<List<Coupon>> r = new Recorder<>();
        PayApi.requestCoupons(600, r);
        ServerRule.waitFor(() -> r.done);
        // -1 with non-null data shows that the server accepted the signature and answered the
        // coupon list for the amount 600.
        assertEquals(-1, r.code);
        assertNotNull(r.data);
    }
}
