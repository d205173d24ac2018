/*
 * Logs account events under the AccountSession tag, each line carrying the user name that
 * SdkSession holds at that moment. Most methods only log. prepare also checks that a user id is
 * set before a payment. onChangeUser logs first and then clears the session's name, id and token.
 */
package com.weldeno.moduel.session;

import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;

/**
 * Events of the account session: logins, registrations, the steps of the login dialog and the
 * start of a payment. Each event is logged with the session's user; changing user also ends the
 * current user's session.
 */
public class AccountSession {
    private static final String TAG = AccountSession.class.getSimpleName();

    /**
     * The user name is read on every call, so an event logged after onChangeUser shows the cleared
     * name.
     */
    private static void track(String event) {
        Logger.debug(TAG, event + ", user " + SdkSession.getInstance().getUserName());
    }

    /** Before a payment: the order is made for the session's user, so it should have one. */
    public static void prepare() {
        // A missing user id is only logged as an error: the payment is not stopped and the pay
        // event is still tracked.
        if (SdkSession.getInstance().getUserId() == null) {
            Logger.error(TAG, "payment without a logged-in user");
        }
        track("pay");
    }

    /** Clears the current user's name, id and token. */
    public static void onChangeUser() {
        // Tracked before clearing, so the log line still names the user who is leaving.
        track("change user");
        SdkSession session = SdkSession.getInstance();
        // After this, addUserParams sends ui and at as empty values and ActionRunner.isAvailable
        // returns false.
        session.setUserName(null);
        session.setUserId(null);
        session.setToken(null);
    }

    /**
     * This and the methods below only log; they change no state.
     */
    public static void onQqLogin() {
        track("qq login");
    }

    public static void onWeiboLogin() {
        track("weibo login");
    }

    public static void onAutoLoginSuccess() {
        track("auto login");
    }

    public static void onRegisterStart() {
        track("register start");
    }

    public static void onRegisterSuccess() {
        track("register done");
    }

    public static void trackLoginStart() {
        track("login start");
    }

    public static void trackLoginSuccess() {
        track("login done");
    }

    public static void trackLoginWithCode() {
        track("code login");
    }

    public static void trackCodeLoginSuccess() {
        track("code login done");
    }

    public static void trackRegisterOtherLogin() {
        track("register: other login");
    }

    public static void trackSwitchToRegister() {
        track("to register");
    }

    public static void trackSwitchToNormal() {
        track("to account login");
    }

    public static void trackLeavePhone() {
        track("leave phone login");
    }

    public static void trackSendCode() {
        track("send code");
    }

    public static void trackSmsSent() {
        track("code sent");
    }
}
