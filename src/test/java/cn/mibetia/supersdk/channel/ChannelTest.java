/*
 * Tests the helper classes of the channel screens directly instead of going through the screens
 * themselves. Robolectric builds each activity without creating it, and the views and fields that
 * the helpers touch are assigned by hand. The first test drives the area updaters; the second
 * drives the pay-result runnable, with a counting SuperPayListener set on the SuperThirdSdk
 * singleton.
 */
package cn.mibetia.supersdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.mibetia.supersdk.openinternal.SuperPayListener;

/**
 * The plain-Java parts of the packed channel screens. The screens are attached but not created,
 * since their onCreate bodies are behind the JniLib stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    @Test
    public void areaUpdatersShowIdAndName() {
        // get() without setup() gives an activity whose onCreate never ran, so its views are
        // created here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).get();
        login.areaIdView = new TextView(login);
        login.areaNameView = new TextView(login);
        // The JniLib stand-in's isNumeric answers false, so the id is stored and shown.
        new AreaIdUpdater(new AreaIdInputListener(login, new EditText(login)), "s12").run();
        // The updater stores the raw id, shows it with the "AreaId = " prefix and makes the view
        // visible.
        assertEquals("s12", login.areaId);
        assertEquals("AreaId = s12", login.areaIdView.getText().toString());
        assertEquals(View.VISIBLE, login.areaIdView.getVisibility());

        login.areaNames = new CharSequence[]{"一区", "二区"};
        login.areaIndex = 1;
        // AreaNameUpdater shows the entry of areaNames that areaIndex points at; index 1 is the
        // second entry.
        new AreaNameUpdater(new AreaPickerListener(login)).run();
        assertEquals("二区", login.areaNameView.getText().toString());
    }

    @Test
    public void payResultNotifiesOnlyWhileScreenIsOpen() {
        // A one-element array lets the anonymous listener change the count, which a local int
        // would not allow.
        final int[] completed = {0};
        SuperThirdSdk.getInstance().setPayListener(new SuperPayListener() {
            @Override
            public void onComplete() {
                completed[0]++;
            }
        });
        AliPayActivity pay = Robolectric.buildActivity(AliPayActivity.class).get();
        PayResultRunnable result = new PayResultRunnable(new PayWebViewClient(pay));
        // The first run reports completion once, sets REQUEST_CODE_PAY as the result and finishes
        // the screen.
        result.run();
        assertEquals(1, completed[0]);
        assertEquals(AliPayActivity.REQUEST_CODE_PAY, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());

        // Once the screen is finishing, running the same runnable again does not call the
        // listener.
        result.run();
        assertEquals(1, completed[0]);
        // The singleton outlives this test, so its listener is cleared for the tests that follow.
        SuperThirdSdk.getInstance().setPayListener(null);
    }
}
