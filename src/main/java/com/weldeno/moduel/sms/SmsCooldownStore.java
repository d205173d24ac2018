package com.weldeno.moduel.sms;

import java.util.HashMap;
import java.util.Map;

/**
 * When an SMS code was last sent, for the 60 s resend cooldown: per phone number, and the latest
 * send to any number. Never sent reads as 0, i.e. long ago.
 */
public class SmsCooldownStore {
    private static final Map<String, Long> sendTimes = new HashMap<String, Long>();
    private static long lastSendTime;

    public static synchronized void saveSendTime(String phone) {
        lastSendTime = System.currentTimeMillis();
        sendTimes.put(phone, lastSendTime);
    }

    public static synchronized long getSendTime(String phone) {
        Long time = sendTimes.get(phone);
        return time == null ? 0L : time;
    }

    public static synchronized long getLastSendTime() {
        return lastSendTime;
    }
}
