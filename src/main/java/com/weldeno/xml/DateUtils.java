/*
 * Small device and account helpers: the ANDROID_ID as the device id, a salt built from it, hiding
 * the keyboard, an SMS capability check, a same-day test and random account suggestions. The only
 * shared state is the static SecureRandom and the two character sets.
 */
package com.weldeno.xml;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.SecureRandom;
import java.util.Calendar;

/** Device, keyboard, date and random-account helpers. */
public class DateUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * LETTERS has no 'l' or 'o' and DIGITS has no '0' or '1', so a suggestion never contains those
     * characters.
     */
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz";
    private static final String DIGITS = "23456789";

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never returns null, so callers can concatenate the result directly.
        return id == null ? "" : id;
    }

    /** The device's part of the SMS register text. */
    public static String getSalt(Context context) {
        // For example, the device id "abc" gives "abc_".
        return getDeviceId(context) + "_";
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether this device can send an SMS: it has telephony and a ready SIM card. */
    public static boolean canSendSms(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An absent, locked or not-ready SIM gives false, and so does a missing telephony service.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isToday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // Compares the calendar year and the day of the year in the default time zone. So 23:59
        // and 00:01 on adjacent days are not the same day, even though they are two minutes apart.
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** A suggested account name: 2 letters and 8 digits, which StringUtils.isValidUsername accepts. */
    public static String randomUsername() {
        // The result always has 10 characters, for example "km" + "47283596", and 10 lies inside
        // the 5 to 12 range.
        return random(LETTERS, 2) + random(DIGITS, 8);
    }

    /** A suggested password of 8 letters and digits, which the register checks accept. */
    public static String randomPassword() {
        // For example "abcd2345": 8 characters, inside isValidPassword's 6 to 16 range.
        return random(LETTERS, 4) + random(DIGITS, 4);
    }

    /**
     * Each character is drawn independently with a uniform index into chars, so characters may
     * repeat.
     */
    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
