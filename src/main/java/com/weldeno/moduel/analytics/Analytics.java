/*
 * Wraps an analytics agent behind a static on/off switch. init reads the app name, channel and
 * numeric app id from manifest metadata, and it starts the agent only when that id parses to a
 * non-zero number. Every other method checks the shared enabled flag first, so each one does
 * nothing until init succeeds. Otherwise each method turns a game event into an agent call or a
 * named JSON event.
 */
package com.weldeno.moduel.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.weldeno.xml.Logger;
import com.weldeno.xml.MetaDataUtils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {
    /**
     * Shared by all methods; it stays false until init sees a usable app id, and a later init with
     * a bad id sets it back to false.
     */
    private static boolean enabled;
    public static void init(Context context){
        String appName = MetaDataUtils.getMetaData(context,"TT_AppName");
        String channel = MetaDataUtils.getMetaData(context,"TT_Channel");
        Integer appId=null;
        try {
             // Integer.valueOf throws NumberFormatException for null or non-numeric text, so
             // missing metadata leaves appId null.
             appId = Integer.valueOf(MetaDataUtils.getMetaData(context,""));
        }catch (NumberFormatException e){
            Log.e("","");
            e.printStackTrace();
       }
        Logger.debug("lTT_appName : "+appName+",lTT_channel : "+channel+""+appId);
        
        // A failed parse (null) and an explicit 0 both count as not configured; for example,
        // metadata "0" disables tracking.
        if (appId == null || appId == 0) {
            enabled = false;
            return;
        }

        enabled = true;
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAppName(appName)
                .setChannel(channel)
                .setAid(appId)
                .createTeaConfig());
    }


    public static void trackRegister() {
        if (enabled) {
            EventUtils.setRegister("reg", true);
        }
    }


    public static void trackPurchase(int amount) {
        if (enabled) {
            // Reports one purchase, marked successful, with amount as the last argument and the
            // other fields left null.
            EventUtils.setPurchase(null, null, null, 1, null, null, true, amount);
        }
    }

    public static void onResume(Activity activity) {
        if (enabled) {
            TeaAgent.onResume(activity);
        }
    }


    public static void onPause(Activity activity) {
        if (enabled) {
            TeaAgent.onPause(activity);
        }
    }


    public static void setUserId(String uuid) {
        if (enabled) {
            TeaAgent.setUserUniqueID(uuid);
        }
    }

    public static void trackPayment(int pay_type,String  sdk_order_num ,String goods_name,String money){
        if(enabled){
            JSONObject paramsJson = new JSONObject();
            try {
                paramsJson.put("pay_type",pay_type);
                paramsJson.put("sdk_orderno",sdk_order_num);
                paramsJson.put("gameMoneyName",goods_name);
                paramsJson.put("currency_amount",money);
                // Payments are always reported as successful here, and money is stored as the
                // caller's string, not as a number.
                paramsJson.put("is_success","yes");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sent even if a put failed, carrying whatever fields were added before the exception.
            AppLogNewUtils.onEventV3("check_out", paramsJson);
        }

    }

    public static void trackLevelUpdate(String level){
        if(enabled){
            JSONObject paramsJson = new JSONObject();
            try {
                paramsJson.put("level",level);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppLogNewUtils.onEventV3("update_level", paramsJson);
        }

    }

    public static void trackCreateRole(String is_create_role,String role_id){
        if(enabled){
            // Only the literal "1" counts as a new role; null, "0" or any other text sends
            // nothing.
            if (is_create_role != null && is_create_role.equals("1")){
                JSONObject paramsJson = new JSONObject();
                try {
                    paramsJson.put("game_role_id",role_id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLogNewUtils.onEventV3("create_game_role", paramsJson);

            }

        }
    }
	
}
