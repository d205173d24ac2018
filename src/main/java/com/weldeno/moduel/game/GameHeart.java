/*
 * Runs a heartbeat about every five minutes. start registers one HeartBeatReceiver for
 * ch_game_heart, arms a one-shot alarm and sends a beat at once. Each alarm makes the receiver arm
 * the next one.
 */
package com.weldeno.moduel.game;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.weldeno.xml.Logger;

public class GameHeart {
    final static String TAG=GameHeart.class.getSimpleName();
    public static void start(Context context){
        // Stopping first keeps repeated starts, one per game entry, from leaving more than one
        // receiver registered.
        stop(context);
        context.registerReceiver(HeartBeatReceiver.getInstance(true), new IntentFilter("ch_game_heart"));
        scheduleAlarm(context);
        sendHeartAction();
    }
    public static void stop(Context context){
        HeartBeatReceiver receiver = HeartBeatReceiver.getInstance(false);
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger.info(TAG,"unregisterReceiver_err_"+e.getMessage());
            }
            HeartBeatReceiver.clearInstance();
        }

    }

    static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,22, new Intent("ch_game_heart"), PendingIntent.FLAG_CANCEL_CURRENT);
        // 5*60*1000 = 300000 ms ahead; FLAG_CANCEL_CURRENT with code 22 replaces the earlier
        // pending broadcast.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+5*60*1000, pendingIntent);
    }

    static void sendHeartAction(){
        Logger.debug(TAG,"gameHeart action");
        GameApi.sendGameHeart();
    }
}
