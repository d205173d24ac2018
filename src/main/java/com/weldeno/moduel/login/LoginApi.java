/*
 * Builds and sends the login and registration requests. Each method fills an HttpRequest with a
 * path, the shared device, app, signature and timestamp fields it needs, and its own short-named
 * parameters. fastRegister returns its result directly from HttpClient.execute. Every other method
 * passes its request to HttpClient.enqueue, wrapped in a LoginResultCallback. The callback's type
 * code decides how the response is stored in AccountStore and SdkSession before the caller's
 * callback runs.
 */
package com.weldeno.moduel.login;

import org.json.JSONObject;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.Response;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.JsonUtil;
import com.weldeno.xml.StringUtils;

public class LoginApi {
    static final String TAG = LoginApi.class.getSimpleName();

    /**
     * Returns the account extracted from the response data, or null when the response is not
     * successful or carries no data.
     */
    public static String fastRegister() {
        HttpRequest request = new HttpRequest();
        request.setPath("register/fastReg");
        request.addDeviceInfo();
        request.addAppInfo();

        Response response = HttpClient.execute(request);
        if(response.isSuccess()){
            JSONObject data = (JSONObject) response.data;
            if(data != null) {
                return JsonUtil.extractAccount(data);
            }
        }
        return null;
    }

    public static void requestVerifyCode(String account, String verifyCode, ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("register/verifyCode");
        request.addDeviceInfo();
        request.addAppInfo();
        request.addSignature();
        request.addTimestamp();
        request.addParam("un", account);
        request.addParam("ac", verifyCode);
        // Sends the user id that SdkSession holds at call time, so it depends on a session set up
        // earlier.
        request.addParam("ui", SdkSession.getInstance().getUserId());

        // Type 2 makes the callback store the server-issued password under this account.
        HttpClient.enqueue(request, new LoginResultCallback(2, account,null, callback));
    }

    public static void normalRegister(String account, String password, ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("register/normalReg");
        request.addDeviceInfo();
        request.addAppInfo();
        request.addSignature();
        request.addTimestamp();
        request.setFlags(true,false);
        request.addParam("pw", password);
        request.addParam("un", account);

        // Type 10 records a register event and saves the typed password with the returned
        // auto-login token.
        HttpClient.enqueue(request, new LoginResultCallback(10, account,password, callback));
    }

    public static void normalLogin(String account, String password, ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("login/normalLogin");
        request.addSignature();
        request.addTimestamp();
        request.addAppInfo();
        request.addParam("pw", password);
        request.addParam("un", account);
        // ut is 2 when StringUtils.isPhoneNumber accepts the account, otherwise 1; here it is sent
        // as a string.
        request.addParam("ut", String.valueOf(StringUtils.isPhoneNumber(account) ? 2 : 1));

        HttpClient.enqueue(request, new LoginResultCallback(1, account,password, callback));
    }

    public static void autoLogin(String account, String token, ResultCallback<String> callback) {
        HttpRequest request = new HttpRequest();
        request.setPath("login/autoLogin");
        request.addTimestamp();
        request.addSignature();
        request.addAppInfo();
        request.addParam("un", account);
        request.addParam("at", token);
        // Same ut rule as normalLogin, but passed to addParam as an int.
        request.addParam("ut", StringUtils.isPhoneNumber(account) ? 2 : 1);

        // Type 0 only refreshes the token of an account already saved locally.
        HttpClient.enqueue(request, new LoginResultCallback(0, account,null, callback));
    }

    public static void thirdLogin(int type, String openId, String accessToken, String uid, ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("login/thirdLogin");
        request.addSignature();
        request.addTimestamp();
        request.setFlags(true,false);
        request.addDeviceInfo();
        request.addAppInfo();
        request.addParam("tp", type);
        request.addParam("ta", openId);
        request.addParam("tua", uid);
        request.addParam("tat", accessToken);

        // No account is known yet, so type 3 makes the callback take the username from the
        // response.
        HttpClient.enqueue(request, new LoginResultCallback(3, null,null, callback));
    }

    public static void msgFastRegister(String verifyCode, ResultCallback<String> callback){
        HttpRequest request = new HttpRequest();
        request.setPath("register/msgFastReg");
        request.addDeviceInfo();
        request.addAppInfo();
        request.addSignature();
        request.addTimestamp();
        request.setFlags(true,false);
        request.addParam("ut", 2);
        request.addParam("mt", verifyCode);
        // Reuses type 3, so the username and password saved locally come from the server response.
        HttpClient.enqueue(request, new LoginResultCallback(3, null,null, callback));
    }
}
