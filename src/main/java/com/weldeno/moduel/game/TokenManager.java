/*
 * Throttles token refreshes. Both entry points go through canRefresh, then refresh either
 * synchronously through GameApi.refreshTokenSync or asynchronously through GameApi.refreshToken.
 */
package com.weldeno.moduel.game;

import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.Logger;
import com.weldeno.xml.NetworkUtils;

public class TokenManager {
    private static final String TAG = TokenManager.class.getSimpleName();
    private static long lastRefreshTime = 0L;
    /**
     * Returns false both when throttled and when the synchronous refresh fails.
     */
    public static boolean refreshTokenIfNeeded(){
        if(canRefresh()){
            return GameApi.refreshTokenSync();
        }
        return false;
    }
    public static synchronized void refreshToken(ResultCallback<String> callback){
        if(canRefresh()){
            GameApi.refreshToken(callback);
        }else if(callback!=null){
            // A blocked refresh reports failure with code 0 and a null message.
            callback.onFailure(0,null);
        }
    }

    // Allows at most one refresh per 10 seconds while the network is available.
    private static boolean canRefresh(){
        if(!NetworkUtils.isNetworkAvailable(SdkSession.getInstance().getContext())){
            Logger.info(TAG,"refresh token: no network");
            return false;
        }
        Logger.info(TAG,"refresh token");
        long now = System.currentTimeMillis();

        // The clock moved backwards, so the refresh is allowed and the interval restarts.
        if (now-lastRefreshTime < 0){
            lastRefreshTime = System.currentTimeMillis();
            return true;
        }else if (now-lastRefreshTime > 10000){
            lastRefreshTime = System.currentTimeMillis();
            return true;
        }else if(now - lastRefreshTime < 10000 ){
            Logger.info(TAG,"refresh token 10s interval");
            return false;
        }

        // Reached only at a gap of exactly 10000 ms; it allows the refresh without updating
        // lastRefreshTime.
        return true;
    }
}
