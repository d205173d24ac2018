/*
 * Singleton adapter between the platform's SdkEventManager and the WeldeNo API. initSDK must run
 * first: it registers activity callbacks on the manager taken from CHPlatform, reads
 * screenOrientation from the SDK params, and then calls WeldeNo.init. Login, pay, enter-game,
 * level update, logout and exit each make one WeldeNo call with the activity CHPlatform stores.
 * Each turns the WeldeNo callback into a LoginResult, a PayResult, an onResult code, onLogout or
 * onExit on that manager. onResult calls pass 1 as their second argument from success callbacks
 * and 0 from failure callbacks.
 */
package com.ixdevel.mwsdk;

import android.app.Activity;
import android.content.Intent;

import com.ixdevel.mwsdk.internal.ActivityCallbackAdapter;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.internal.SdkEventManager;
import com.ixdevel.mwsdk.utils.LogUtil;
import com.weldeno.api.WeldeNo;
import com.weldeno.api.EnterGameCallBack;
import com.weldeno.api.ExitCallBack;
import com.weldeno.api.InitCallBack;
import com.weldeno.api.LoginCallBack;
import com.weldeno.api.PayCallBack;
import com.weldeno.api.SwitchAccountCallBack;
import com.weldeno.api.UpdateRoleCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns platform calls into WeldeNo calls and WeldeNo callbacks into SdkEventManager events.
 */
public class IxdeVelSdk {


   /**
    * Set by parseSDKParams and passed unchanged to WeldeNo.init; it stays at its default 0 if
    * initSDK has not run.
    */
   private  int screenOrientation;

    /**
     * Sent as the notify address with every onlinePay call; nothing in this class changes it.
     */
    private  String mChNotifyUrl = "https://notify.paysdk.example/pay/notify";

    private static IxdeVelSdk instance;

    /**
     * CHPlatform creates its event manager in its own constructor and returns that same field, so
     * this singleton reports to the platform's manager.
     */
    private IxdeVelSdk() {
        eventMgr = CHPlatform.getInstance().getSdkEventManager();
    }

    public static IxdeVelSdk getInstance() {
        if (instance == null) {
            instance = new IxdeVelSdk();
        }
        return instance;
    }

    private  SdkEventManager eventMgr ;


    /**
     * Activity stored by CHPlatform.init; null before that, and every WeldeNo call here receives it.
     */
    private Activity getContext() {
        return CHPlatform.getInstance().getContext();
    }

    public void initSDK(SDKParams params) {
        // Order matters: callbacks are registered first, and screenOrientation must be parsed
        // before WeldeNo.init reads it.
        setActivityCallback();
        parseSDKParams(params);
        initSDK();
    }
    private void setActivityCallback() {
        // The anonymous adapter overrides only result, pause and resume; the other lifecycle calls
        // fall through to ActivityCallbackAdapter.
        eventMgr.setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // The activity argument is dropped here; onActivityResult below passes the stored
                // activity from getContext() to WeldeNo instead.
                IxdeVelSdk.this.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onPause(Activity activity) {
                LogUtil.debugLog("onPause is called");
                WeldeNo.CHPause(activity);
            }

            @Override
            public void onResume(Activity activity) {
                LogUtil.debugLog("onResume is called");
                WeldeNo.CHResume(activity);
            }
        });
    }
     //初始化
     private void initSDK() {
         WeldeNo.init(getContext(), screenOrientation, new InitCallBack() {
             @Override
             public void exit() {
                 IxdeVelSdk.this.eventMgr.onExit();
             }

             @Override
             public void initFinished(boolean isInitNetError) {
                 // When isInitNetError is true, nothing is reported; only a false flag here, or
                 // updateDialogClosed below, sends onInitResult with success set.
                 if (!isInitNetError) {
                     InitResult result = new InitResult();
                     result.success = true;
                     eventMgr.onInitResult(result);
                 }
             }

             @Override
             public void updateDialogClosed() {
                 // Closing the update dialog reports a successful init whatever the network flag
                 // was.
                 InitResult result = new InitResult();
                 result.success = true;
                 eventMgr.onInitResult(result);
             }
         });
     }

     private void parseSDKParams(SDKParams params) {
         screenOrientation = params.getInt("screenOrientation");
     }


    /**
     * 登录接口
     */
     public void login() {
        WeldeNo.login(getContext(), new LoginCallBack() {

            @Override
            public void success(String userName, final String userId, final String token) {
                // The result carries WeldeNo's user name, id and token, plus extensionJson holding
                // the keys appid, userid and token.
                LoginResult result = LoginResult.createSuccessResult();
                result.sdkToken = token;
                result.sdkUserId = userId;
                result.sdkUserName = userName;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("appid", WeldeNo.getAppId());
                        json.put("userid", userId);
                        json.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result.extensionJson = json.toString();
                eventMgr.onLoginResult(result);
            }

            @Override
            public void failed(String msg) {

                // Login failure is sent as a generic onResult with code 4, status 0 and WeldeNo's
                // message, not as a LoginResult.
                eventMgr.onResult(4, 0, msg);
            }

            @Override
            public void exit() {
                eventMgr.onExit();
            }
        }, true);
    }


    //支付金额从cp获取
     public void pay(final PayParams data) {

        //下单所属信息
        String payNo = data.getOrderID();
        // Price and buy count go to onlinePay as the same ints PayParams returns; no unit
        // conversion happens here.
        int money = data.getPrice();
        int gameMoney = data.getBuyNum();
        String gameMoneyName = data.getProductName();
        String extra = data.getExtension();

        WeldeNo.onlinePay(getContext(), payNo, money, gameMoney, gameMoneyName, extra, mChNotifyUrl, new PayCallBack() {
            @Override
            public void success(String orderNo) {
                PayResult result = PayResult.createSuccessResult();
                result.setSdkOrder(orderNo);
                // Both pay callbacks attach the CP order id read from the captured data; success
                // also records WeldeNo's order number.
                result.setCpOrder(data.getOrderID());
                eventMgr.onPayResult(result);
            }

            @Override
            public void failed(String msg) {

                // createFaileResult receives 0 and WeldeNo's message.
                PayResult result = PayResult.createFaileResult(0,msg);
                result.setCpOrder(data.getOrderID());
                eventMgr.onPayResult(result);

            }
        });
    }

        /**
         * 角色数据提交接口（进入游戏）
         */
    public void entergame(UserExtraData data) {
        LogUtil.debugLog("entergame is called " + data.toString());
        WeldeNo.enterGame(getContext(),data.getServerID(),data.getServerName(),data.getRoleID(),data.getRoleName(),Integer.valueOf(data.getRoleLevel()), new EnterGameCallBack() {
            @Override
            public void success() {
                // Only success and exit are handled for entering the game; success reports code 32
                // with status 1.
                eventMgr.onResult(32,1,"enter game success");
            }

            @Override
            public void exit() {
                eventMgr.onExit();
            }
        });
    }

    public void roleStateUpdate (UserExtraData data) {
        // updateLevel receives only the role name and level, without the activity or server data
        // that enterGame takes; both outcomes report code 31, with status 1 or 0.
        WeldeNo.updateLevel(data.getRoleName(), Integer.valueOf(data.getRoleLevel()), new UpdateRoleCallBack() {
            @Override
            public void success() {
                eventMgr.onResult(31,1,"role info update success");
            }

            @Override
            public void failed(String msg) {
                eventMgr.onResult(31,0,"role info update fail");
            }
        });
    }

    /**
     * 登出接口
     */

    public void logout() {
        // Logout goes through WeldeNo's account switch; onLogout fires only when it finishes.
        WeldeNo.switchAccount(getContext(), new SwitchAccountCallBack() {
            @Override
            public void finish() {
                LogUtil.debugLog("logout finish");
                IxdeVelSdk.this.eventMgr.onLogout();
            }
        });
    }

    /**
     * 退出接口
     */
    public void exit() {
        // onExit fires only from the exit callback of WeldeNo's back-action handling.
        WeldeNo.handleBackAction(getContext(), new ExitCallBack() {
            @Override
            public void exit() {
                IxdeVelSdk.this.eventMgr.onExit();
            }


        });
    }




    public void onActivityResult(int requestCode,int resultCode, Intent data){
        // The argument order differs from this method's own: WeldeNo receives data before
        // requestCode and resultCode.
        WeldeNo.handleCHPayStatus(getContext(),data,requestCode, resultCode);
    }




}
