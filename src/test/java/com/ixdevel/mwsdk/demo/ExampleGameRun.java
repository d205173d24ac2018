/*
 * Drives the example game activity through start, login, role data, payment, logout and exit under
 * Robolectric, by clicking the game's tagged buttons and the SDK dialogs' named views. Standard
 * output is teed into a buffer, so each phase can wait for the game's "[game] ..." line before the
 * next one begins. Every wait runs the main looper 400 ms per poll and prints each newly shown
 * dialog with its visible texts. The buffer and the seen list are the state the helpers share;
 * latestNew relies on idle having recorded dialogs in the order they appeared.
 */
package com.ixdevel.mwsdk.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdevel.mwsdk.CHPlatform;
import com.unionpay.UPPayAssistEx;
import com.weldeno.xml.ResourceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.ServerRule;

/**
 * The start command (README): runs the example game under Robolectric against the stand-in server and acts
 * on the SDK's dialogs as a user would. It prints what the game's listener receives and each dialog shown;
 * it asserts nothing. Left out of `mvn test`; run it with `mvn test -Dtest=ExampleGameRun`.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Copy of everything printed during the run. waitForEvent searches all of it, and it is never
     * cleared, so text printed early stays matchable.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Dialogs already printed, in the order idle first saw them showing; latestNew returns the
     * last entry.
     */
    private final List<Dialog> seen = new ArrayList<>();
    private Activity game;

    @Test
    public void walkThrough() throws Exception {
        PrintStream console = System.out;
        // Replaces System.out with an auto-flushing stream that writes to both the console and
        // out. The finally block restores the console even when a wait fails.
        System.setOut(new PrintStream(new TeeStream(console, out), true));
        try {
            step("start: the host creates CHApplication, the game screen calls CHPlatform.init");
            game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
            waitForEvent("onInitResult");

            step("login: a new user gets the registration dialog with a suggested account");
            press("login");
            // The registration dialog fills the account field asynchronously, so the run waits for
            // text there before ticking the agreement box.
            waitUntil(() -> text("ch_dialog_login_edit_user").length() > 0);
            tap("ch_dialog_login_cbx_des");
            tap("ch_dialog_login_entergame");
            waitUntil(() -> view("ch_dialog_save_edit_account") != null);
            tap("ch_base_alert_btn");
            waitForEvent("onLoginResult");

            step("role data: enter game, then a level update");
            press("enter game");
            waitForEvent("onResult 32");
            press("level up");
            waitForEvent("onResult 31");

            step("pay: UnionPay is chosen; billing answers unpaid");
            press("pay");
            waitUntil(() -> view("ch_dialog_pay_confirm") != null);
            // Clicks the view with id 22 inside the pay-confirm dialog and then the confirm
            // button. That id is used as given, not looked up through ResourceUtil.
            dialogWith("ch_dialog_pay_confirm").findViewById(22).performClick();
            tap("ch_dialog_pay_confirm");
            // Waits until UPPayAssistEx holds a result intent with a pay_result extra, which the
            // next call passes on with request code 10.
            waitUntil(() -> UPPayAssistEx.result().getStringExtra("pay_result") != null);
            // The host hands the billing control's answer to the game screen, which relays it to CHPlatform.
            CHPlatform.getInstance().onActivityResult(game, 10, Activity.RESULT_OK, UPPayAssistEx.result());
            waitForEvent("onPayResult");

            step("logout");
            press("logout");
            waitForEvent("onLogout");

            step("exit: the confirm dialog is answered yes");
            press("exit");
            // latestNew idles first, so the exit confirmation opened by the press is already the
            // newest entry of seen.
            AlertDialog confirm = (AlertDialog) latestNew();
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitForEvent("onExit");
            step("done");
        } finally {
            System.setOut(console);
        }
    }

    private void step(String what) {
        System.out.println("== " + what);
    }

    private void press(String button) {
        // Game buttons are found by their view tag, the same text used in the step. The idle
        // afterwards lets posted work run and new dialogs appear.
        game.getWindow().getDecorView().findViewWithTag(button).performClick();
        idle();
    }

    private void tap(String name) {
        // Throws NullPointerException if no showing dialog has the named view, so callers wait for
        // views that appear late.
        view(name).performClick();
        idle();
    }

    private View view(String name) {
        Dialog d = dialogWith(name);
        // Returns null when no showing dialog has the view; the waitUntil conditions rely on that
        // to keep polling.
        return d == null ? null : d.findViewById(ResourceUtil.getViewId(game, name));
    }

    private Dialog dialogWith(String name) {
        int id = ResourceUtil.getViewId(game, name);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the most recently shown dialog backwards, so a name present in stacked
        // dialogs resolves to the topmost showing one.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i);
        }
        return null;
    }

    private String text(String name) {
        View v = view(name);
        // A missing view reads as the empty string, so a length check can be polled before the
        // dialog exists.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private Dialog latestNew() {
        idle();
        return seen.get(seen.size() - 1);
    }

    private void idle() {
        // Advances the main looper's clock by 400 ms so delayed posts in that span also run, then
        // prints any dialog now showing for the first time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!seen.contains(d) && d.isShowing()) {
                seen.add(d);
                List<String> texts = new ArrayList<>();
                texts(d.getWindow().getDecorView(), texts);
                System.out.println("[dialog] " + d.getClass().getSimpleName() + " " + texts);
            }
        }
    }

    /**
     * Collects, depth first in child order, the non-empty text of each TextView under v. Only the
     * TextView's own visibility is checked, so one inside a hidden parent is still collected.
     */
    private static void texts(View v, List<String> into) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) into.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private void waitForEvent(String event) throws Exception {
        // Matches anywhere in the whole buffer, so an event printed earlier in the run also
        // satisfies a later wait for the same text.
        waitUntil(() -> out.toString("UTF-8").contains("[game] " + event));
    }

    private void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Each poll idles before testing, so the condition sees the effects of replies posted to
        // the main thread.
        ServerRule.waitFor(() -> {
            idle();
            return condition.call();
        });
    }

    /** Writes to the console and keeps a copy, so that the run can wait for the game's lines. */
    static class TeeStream extends java.io.OutputStream {
        private final PrintStream console;
        private final ByteArrayOutputStream copy;

        TeeStream(PrintStream console, ByteArrayOutputStream copy) {
            this.console = console;
            this.copy = copy;
        }

        @Override
        public synchronized void write(int b) {
            // Routes a single byte through the array write, so both targets get every byte in the
            // same order.
            write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) {
            console.write(b, off, len);
            copy.write(b, off, len);
        }
    }
}
