/*
 * Builds and sends the game-side HTTP requests: role level, heartbeat, game entry and token
 * refresh. Each method fills an HttpRequest with a path and shared parameter groups, then hands it
 * to HttpClient together with a callback class that handles the reply. Only refreshTokenSync reads
 * the Response itself. Both refresh paths share one request builder, and both store the new token
 * together with a session time that HeartBeatReceiver uses to judge expiry.
 */
package com.weldeno.moduel.game;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.Response;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.NetworkUtils;
import com.weldeno.xml.StringUtils;

import org.json.JSONObject;

public class GameApi {
    final static String TAG=GameApi.class.getSimpleName();

    public static void fetchRoleLevel(ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("game/roleLevel");
        request.addUserParams();
        request.addRoleParams();
        request.addSessionParams();
        // RoleLevelCallback ignores the reply body and reports the stored role level to analytics.
        HttpClient.enqueue(request,new RoleLevelCallback(callback));
    }

    public static void sendGameHeart(){
        SdkSession session = SdkSession.getInstance();
        HttpRequest request = new HttpRequest();
        request.setPath("stat/gameHeart");
        request.addUserParams();
        request.addSessionParams();
        request.addDeviceInfo();
        request.addParam("", session.getUserName());
        request.addParam("", Build.MODEL);
        request.addParam("",DateUtils.getDeviceId(session.getContext()));
        request.addParam("",NetworkUtils.getNetworkType(session.getContext()));
        // The reply is discarded; the next beat comes from the alarm handled by HeartBeatReceiver.
        HttpClient.enqueue(request,new GameHeartCallback());
    }

    public static void enterGame(Activity activity, ResultCallback<String> callback){
        Context context = SdkSession.getInstance().getContext();
        HttpRequest request = new HttpRequest();
        // Game entry waits at most 10000 ms.
        request.setTimeout(10000);
        request.setPath("game/enterGame");
        request.addUserParams();
        request.addSessionParams();
        request.setFlags(true,false);
        request.addDeviceInfo();
        request.addGameParams();
        request.addServerParams();
        request.addRoleParams();
        request.addParam("", NetworkUtils.getNetworkType(context));
        request.addParam("", DateUtils.getDeviceId(context));
        request.addParam("", Build.MODEL);
        request.addParam("", SdkSession.getInstance().getUserName());
        request.addParam("", Build.VERSION.RELEASE);
        request.addParam("mac",SdkSession.getInstance().getNotifyUrl());
        // EnterGameResultCallback stores the returned server and role, then calls back with null
        // on success.
        HttpClient.enqueue(request,new EnterGameResultCallback(activity,callback));
    }

    private static HttpRequest buildRefreshTokenRequest(){
        SdkSession session = SdkSession.getInstance();
        String contact = session.getUserName();
        HttpRequest request = new HttpRequest();
        request.setPath("sdk/refreshToken");
        // The first parameter is 2 when the stored user name looks like a phone number, otherwise
        // 1.
        request.addParam("", StringUtils.isPhoneNumber(contact)?2:1);
        request.addParam("",contact);
        AccountInfo login = AccountStore.getAccount(session.getContext(),contact);
        String password=null;
        String token=null;
        if(login!=null){
            token = login.token;
            password = login.password;
        }
        // Password and token stay null when no account is stored for this user name.
        request.addParam("",password);
        request.addParam("",token);
        return request;
    }

    public static void refreshToken(ResultCallback<String> callback){
        HttpClient.enqueue(buildRefreshTokenRequest(),new TokenRefreshCallback(callback));
    }

    public static boolean refreshTokenSync(){
        // Returns the Response directly instead of through a callback, so the caller waits for the
        // reply.
        Response response = HttpClient.execute(buildRefreshTokenRequest());
        if(response.isSuccess()){
            JSONObject body = (JSONObject) response.data;
            if(body!=null){
                String newToken = body.optString("token","");
                if(!TextUtils.isEmpty(newToken)){
                    // The session time is written with the token; HeartBeatReceiver refreshes
                    // again once it is over 29 minutes old.
                    SdkSession.getInstance().setSessionTime(System.currentTimeMillis());
                    SdkSession.getInstance().setToken(newToken);
                    return true;
                }
            }
        }
        // False covers a failed response, a null body, and a missing or empty token.
        return false;
    }

}
