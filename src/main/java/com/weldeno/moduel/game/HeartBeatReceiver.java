/*
 * Receives the heartbeat alarm as a lazily created singleton that GameHeart registers and clears.
 * On each delivery it arms the next alarm first. Then, when the network is up, it sends a beat,
 * fetches floating messages on alternate beats, and refreshes the token if the session is stale.
 */
package com.weldeno.moduel.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weldeno.moduel.floatview.FloatMsgManager;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;
import com.weldeno.xml.NetworkUtils;

class HeartBeatReceiver extends BroadcastReceiver{
    private static HeartBeatReceiver instance;
    private boolean floatMsgToggle;
    /**
     * With create false this only looks up the instance and may return null, which GameHeart.stop
     * checks for.
     */
    public synchronized static HeartBeatReceiver getInstance(boolean create){
        if (instance == null && create) {
            instance = new HeartBeatReceiver();
        }
        return instance;
    }

    public synchronized static void clearInstance(){
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            // Rescheduling comes before the network check, so a beat skipped while offline does
            // not end the chain.
            GameHeart.scheduleAlarm(context);
            checkNetworkAndRefresh(context);
        }
    }

    private void checkNetworkAndRefresh(Context context){
        if(!NetworkUtils.isNetworkAvailable(context)){
            Logger.debug(GameHeart.TAG,"no network");
            return;
        }
        GameHeart.sendHeartAction();
        fetchFloatMsg();
        refreshTokenIfExpired();
    }

    // Float messages are fetched on every other heartbeat.
    private void fetchFloatMsg(){
        // The toggle starts false, so a new receiver fetches on its first beat.
        if(!floatMsgToggle){
            floatMsgToggle = true;
            Logger.debug(GameHeart.TAG,"getFloatMsg");
            FloatMsgManager.fetchMessages();
        }else{
            floatMsgToggle = false;
        }

    }

    private void refreshTokenIfExpired(){
        long sessionTime = SdkSession.getInstance().getSessionTime();
        long currentTime = System.currentTimeMillis();
        // Refresh when the clock went back or more than 29 minutes have passed.
        boolean timeout = currentTime < sessionTime || currentTime-sessionTime>1740000;
        if(timeout){
            Logger.debug(GameHeart.TAG,"tokenRefresh");
            // A null callback means the result is not reported, and TokenManager may skip the call
            // within its 10-second window.
            TokenManager.refreshToken(null);
        }
    }

}
