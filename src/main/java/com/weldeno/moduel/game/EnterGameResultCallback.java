/*
 * Handles the enter-game response map. It stores the VIP tip, runs the login hook and reports role
 * creation. If the map names both a server and a role, it writes them into the shared role info,
 * reports success and starts the heartbeat; any other outcome reaches the wrapped callback as a
 * failure.
 */
package com.weldeno.moduel.game;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeno.moduel.analytics.Analytics;
import com.weldeno.moduel.helper.LoginHelper;
import com.weldeno.moduel.vip.VipTopDialog;
import com.weldeno.net.ResultCallback;
import com.weldeno.storage.SdkSession;

import java.util.Map;

final class EnterGameResultCallback implements ResultCallback<Map<String, String>> {
    final Activity activity;
    final ResultCallback callback;

    EnterGameResultCallback(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (result != null) {
            String market = result.get("market");
            String isCreate = result.get("is_create_role");

            // These run for any non-null map, even one that is later rejected for a missing server
            // or role id.
            VipTopDialog.saveTip(activity,market);
            VipTopDialog.showIfNeeded(activity);
            LoginHelper.onEnterGame(activity);

            String serverId = result.get("server_id");
            String paySort = result.get("pay_sort");
            String roleId = result.get("role_id");
            String sessionId = result.get("session_id");
            String payIdentityType = result.get("pay_identity_type");

            Analytics.trackCreateRole(isCreate,roleId);

            if (!TextUtils.isEmpty(serverId) && !TextUtils.isEmpty(roleId)) {
                if (TextUtils.isEmpty(sessionId)) {
                    // Falls back to the current time in whole seconds; for example, 1700000000123
                    // ms gives "1700000000".
                    sessionId = String.valueOf(System.currentTimeMillis() / 1000);
                }
                PayConfig roleInfo =
                        SdkSession.getInstance().getRoleInfo();
                // Reuses the stored role info, so fields not set here, such as roleLevel, are
                // kept.
                if (roleInfo == null) {
                    roleInfo = new PayConfig();
                }
                roleInfo.serverId = serverId;
                roleInfo.paySort = paySort;
                roleInfo.roleId = roleId;
                roleInfo.sessionId = sessionId;
                SdkSession.getInstance().setRoleInfo(roleInfo);
                SdkSession.getInstance().setPayIdentityType(payIdentityType);
                if(callback!=null){
                    callback.onSuccess(null);
                }
                // Starts only after the caller has been told of success; start also replaces any
                // earlier heartbeat receiver.
                GameHeart.start(SdkSession.getInstance().getContext());
                return;
            }
        }
        if (callback != null) {
            // Reached for a null map or for an empty server or role id, with code 0 and an empty
            // message.
            callback.onFailure(0, "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            // The server's code is replaced by 0, and only the message is passed on.
            callback.onFailure(0, msg);
        }
    }
}
