/*
 * Robolectric tests of the loading, toast, dialog and exit helpers that a BaseActivity subclass
 * inherits. Each test opens a fresh Screen with open(), calls a helper and runs posted main-thread
 * work with idle(). It then inspects the newest dialog or toast through Robolectric's shadows. The
 * record listener appends each button id it sees to clicks, in order, so a test can check which
 * buttons reported.
 */
package cn.mibetia.supersdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.mibetia.supersdk.dialog.CustomExitDialog;
import cn.mibetia.supersdk.dialog.CustomProgressDialog;
import cn.mibetia.supersdk.util.SdkResource;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * An empty subclass so that Robolectric has a concrete activity class to build.
     */
    public static class Screen extends BaseActivity {
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Integer> clicks = new ArrayList<>();
    private final DialogInterface.OnClickListener record = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            clicks.add(which);
        }
    };

    private static Screen open() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The screen must still be open after setup; the assertion message names resource lookup
        // as the cause when it is not.
        assertFalse("SDK resources resolved", screen.isFinishing());
        return screen;
    }

    private static void idle() {
        // Runs everything already posted to the main looper, so helpers that post their UI work
        // have finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadingAndToast() {
        Screen screen = open();
        screen.showLoading("wait");
        idle();
        // The loading dialog is taken as the newest dialog, so no other dialog may be created
        // between these lines.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof CustomProgressDialog);
        assertTrue(loading.isShowing());
        // hideLoading must close the same instance that showLoading created.
        screen.hideLoading();
        idle();
        assertFalse(loading.isShowing());

        screen.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelDialogButtonsAndAlignment() {
        Screen screen = open();
        screen.showConfirmTip("short");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.getWindow().findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message);
        Button positive = dialog.getWindow().findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_positiveButton);
        Button negative = dialog.getWindow().findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_negativeButton);
        assertEquals("short", message.getText().toString());
        // A short message is centred; the second dialog below shows that a long one is aligned
        // differently.
        assertEquals(Gravity.CENTER, message.getGravity());
        assertEquals("取消", positive.getText().toString());
        assertEquals("确定", negative.getText().toString());

        // A null text and a null listener are passed for one button pair, and the GONE check below
        // shows that this leaves the positive button hidden.
        screen.showCancelDialog(false, 0, "t", "a message of fifteen or more characters",
                null, null, "ok", record);
        dialog = ShadowDialog.getLatestDialog();
        message = dialog.getWindow().findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_message);
        // The long message is aligned left and centred vertically.
        assertEquals(Gravity.LEFT | Gravity.CENTER_VERTICAL, message.getGravity());
        assertEquals(View.GONE,
                dialog.getWindow().findViewById(SdkResource.id.ewan_supersdk_dialog_cancel_positiveButton).getVisibility());
    }

    @Test
    public void customAndExitDialogs() {
        Screen screen = open();
        // A prompt with one button: the title comes from the default, and the negative button is
        // hidden.
        screen.showPromptDialog("body", "好", record);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) prompt.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_title)).getText().toString());
        assertEquals("body", ((TextView) prompt.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_message)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_negativeButton).getVisibility());
        // The click reports BUTTON_POSITIVE to record and also closes the prompt.
        prompt.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_positiveButton).performClick();
        assertFalse(prompt.isShowing());

        screen.showCustomExitDialog("退出", "确定退出?", "是", record, "否", record);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof CustomExitDialog);
        // The exit dialog's button is found with the custom dialog's id, so CustomExitDialog uses
        // that same layout.
        exit.findViewById(SdkResource.id.ewan_supersdk_custom_dialog_negativeButton).performClick();
        assertFalse(exit.isShowing());
        // One click for each dialog, in order: the prompt's positive button, then the exit
        // dialog's negative button.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void exitAllFinishesEveryOpenScreen() {
        Screen first = open();
        Screen second = open();
        // exitApp called on one screen finishes every open screen, the other one included, once
        // the posted work has run.
        second.exitApp();
        idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }
}
