/*
 * Checks the shape of sign-up input: a phone pattern and two length ranges. A null string always
 * fails.
 */
package com.weldeno.xml;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * A 1, then a digit from 3 to 9, then nine more digits, 11 in all. "13000000000" matches and
     * "12000000000" does not.
     */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s).matches();
    }

    /** 5 to 12 characters. */
    public static boolean isValidUsername(String s) {
        // Only the length is checked, so any characters pass, for example "12345".
        return s != null && s.length() >= 5 && s.length() <= 12;
    }

    /** 6 to 16 characters. */
    public static boolean isValidPassword(String s) {
        return s != null && s.length() >= 6 && s.length() <= 16;
    }
}
