/*
 * Keeps, for each phone number, the time in milliseconds when a code was last sent. The times are
 * held in memory only, so they are lost when the process ends.
 */
package com.weldeno.moduel.sms;

import java.util.HashMap;
import java.util.Map;

/**
 * When an SMS code was last sent to each phone number, for the 60 s resend cooldown. Never sent
 * reads as 0, i.e. long ago.
 */
public class SmsCooldownStore {
    /**
     * Both methods are synchronized on the class, so calls from different threads see the map in a
     * consistent state.
     */
    private static final Map<String, Long> sendTimes = new HashMap<String, Long>();

    public static synchronized void saveSendTime(String phone) {
        sendTimes.put(phone, System.currentTimeMillis());
    }

    public static synchronized long getSendTime(String phone) {
        Long time = sendTimes.get(phone);
        return time == null ? 0L : time;
    }
}
