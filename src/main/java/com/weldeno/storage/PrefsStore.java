/*
 * Typed get and put wrappers over PrefsUtils for SDK settings, including VIP data, update info,
 * location, ads, float-ball position and registration passwords. The VIP keys end with the current
 * SdkSession user ID, so they are stored per user and need that ID to be set first.
 * collectValidUsers scans the PrefsUtils records, removes those that have expired or belong to
 * accounts missing from SdkSession, and returns the rest grouped by account. getCustomerService
 * parses the stored VIP message JSON into a VipInfo.
 */
package com.weldeno.storage;

import android.content.Context;

import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.moduel.vip.VipInfo;
import com.weldeno.xml.DateUtils;
import com.weldeno.xml.JsonUtil;
import com.weldeno.xml.Logger;
import com.weldeno.xml.PrefsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrefsStore {

    public static void saveVipMsg(Context context, String msg) {
        // If no user ID is set, string concatenation gives the key "vip_msg_null", which all
        // logged-out callers share.
        PrefsUtils.put(context, "vip_msg_" + SdkSession.getInstance().getUserId(), msg);
    }

    public static String getVipMsg(Context context) {
        return PrefsUtils.get(context, "vip_msg_" + SdkSession.getInstance().getUserId(), "");
    }

    public static void saveVipFlag(Context context, boolean flag) {
        PrefsUtils.put(context, "vip_flag_" + SdkSession.getInstance().getUserId(), flag);
    }

    public static boolean isVipFlag(Context context) {
        return PrefsUtils.get(context, "vip_flag_" + SdkSession.getInstance().getUserId(),
                false);
    }

    /**
     * There is no separator before userName; for example, user abc gives the key
     * "act_show_timeabc".
     */
    public static void saveActShowTime(Context context, String userName) {
        PrefsUtils.put(context, "act_show_time" + userName, System.currentTimeMillis());
    }

    public static long getActShowTime(Context context, String userName) {
        return PrefsUtils.get(context, "act_show_time" + userName, 0L);
    }

    public static void saveUpdateForce(Context context, int force) {
        PrefsUtils.put(context, "update_force_", force);
    }

    public static int getUpdateForce(Context context) {
        return PrefsUtils.get(context, "update_force_", 0);
    }

    public static void saveUpdateVersion(Context context, float version) {
        PrefsUtils.put(context, "update_version_", version);
    }

    public static float getUpdateVersion(Context context) {
        return PrefsUtils.get(context, "update_version_", 0.0F);
    }

    public static void saveUpdateUrl(Context context, String url) {
        PrefsUtils.put(context, "update_url_", url);
    }

    public static String getUpdateUrl(Context context) {
        return PrefsUtils.get(context, "update_url_", "");
    }

    public static void saveUpdateContent(Context context, String content) {
        PrefsUtils.put(context, "update_content_", content);
    }

    public static String getUpdateContent(Context context) {
        return PrefsUtils.get(context, "update_content_", "");
    }

    /**
     * The counter caps at 2: from 0 it goes to 1, from 1 it goes to 2, and from 2 the method
     * returns without writing.
     */
    public static void increaseAuthPay(Context context) {
        int counter = getAuthPay(context);
        if (counter > 1) {
            return;
        }
        counter++;
        PrefsUtils.put(context, "auth_pay_", counter);
    }

    public static int getAuthPay(Context context) {
        return PrefsUtils.get(context, "auth_pay_", 0);
    }

    public static void saveLocationCity(Context context, String city) {
        PrefsUtils.put(context, "location_city_", city);
    }

    public static String getLocationCity(Context context) {
        return PrefsUtils.get(context, "location_city_", "");
    }

    public static void saveLocation(Context context, String address) {
        PrefsUtils.put(context, "location_", address);
        // The timestamp is written together with the address, so getLocationTime shows how old the
        // address is.
        PrefsUtils.put(context, "location_lasttime_", System.currentTimeMillis());
    }

    public static long getLocationTime(Context context) {
        return PrefsUtils.get(context, "location_lasttime_", 0L);
    }

    public static String getLocation(Context context) {
        return PrefsUtils.get(context, "location_", "");
    }

    public static void markImeiSaved(Context context) {
        PrefsUtils.put(context, "imei_", true);
    }

    public static boolean isImeiSaved(Context context) {
        return PrefsUtils.get(context, "imei_", false);
    }

    public static void markOldDbChecked(Context context) {
        // One-way flag; nothing in this class clears it. LegacyDbReader reads it to skip
        // migration.
        PrefsUtils.put(context, "old_", true);
    }

    public static boolean isOldDbChecked(Context context) {
        return PrefsUtils.get(context, "old_", false);
    }

    public static void saveAdUrl(Context context, String adUrl) {
        PrefsUtils.put(context, "ad_url_", adUrl);
    }

    public static String getAdUrl(Context context) {
        // Returns null when nothing was saved, unlike the getters above, which default to an empty
        // string.
        return PrefsUtils.get(context, "ad_url_", null);
    }

    public static void saveAdLink(Context context, String adLink) {
        PrefsUtils.put(context, "ad_link_", adLink);
    }

    public static String getAdLink(Context context) {
        return PrefsUtils.get(context, "ad_link_", null);
    }

    public static void saveAdTime(Context context) {
        PrefsUtils.put(context, "ad_time_", System.currentTimeMillis());
    }

    public static long getAdTime(Context context) {
        return PrefsUtils.get(context, "ad_time_", 0L);
    }

    public static void saveFloatBall(Context context, boolean enabled,
                                     int x, int y) {
        PrefsUtils.put(context, "fil_", enabled);
        PrefsUtils.put(context, "fx_", x);
        PrefsUtils.put(context, "fy_", y);
    }

    public static boolean isFloatBallEnabled(Context context) {
        // Until saveFloatBall runs, the defaults are enabled true, x 0 and y 400.
        return PrefsUtils.get(context, "fil_", true);
    }

    public static int getFloatBallX(Context context) {
        return PrefsUtils.get(context, "fx_", 0);
    }

    public static int getFloatBallY(Context context) {
        return PrefsUtils.get(context, "fy_", 400);
    }

    public static void savePtCode(Context context, int ptCode) {
        PrefsUtils.put(context, "pt_", ptCode);
    }

    public static int getPtCode(Context context, int defValue) {
        // The caller supplies the default, so the fallback differs per call site.
        return PrefsUtils.get(context, "pt_", defValue);
    }

    public static void saveRegUser(Context context, String user, String password) {
        PrefsUtils.put(context, "reg_user_" + user, password);
    }

    public static String getRegUserPassword(Context context, String user) {
        return PrefsUtils.get(context, "reg_user_" + user, null);
    }

    public static void removeRegUser(Context context, String user) {
        // Deletes the same key that saveRegUser writes.
        PrefsUtils.remove(context, "reg_user_" + user);
    }

    /**
     * Keys are "user_account", values "expire_type_time"; expired records and
     * records of unknown accounts are removed.
     */
    public static Map<String, List<String>> collectValidUsers(Context context, long now) {
        // Stays null when no record qualifies, so callers get null rather than an empty map.
        Map<String, List<String>> users = null;
        Map<String, ?> prefs = PrefsUtils.getRecords(context);
        Set<String> keys = prefs == null ? null : prefs.keySet();
        if (keys != null && keys.size() != 0) {
            try {
                List<String> accounts = getAccountNames();
                // The keys are copied into an array before the loop, which then removes records
                // while walking it backwards.
                Object[] array = keys.toArray();
                for (int i = array.length - 1; i >= 0; --i) {
                    String key = (String) array[i];
                    // A limit of 2 keeps later underscores in the account part; for example,
                    // "u1_acc_x" gives user u1 and account acc_x. A key with no underscore throws,
                    // and the catch below then ends the whole scan.
                    String[] keyParts = key.split("_", 2);
                    String userName = keyParts[0];
                    String accountName = keyParts[1];
                    // A value such as "500_2_100" gives expire 500, type "2" and regTime "100"; a
                    // non-numeric expiry throws in the same way.
                    String[] valueParts = ((String) prefs.get(key)).split("_", 3);
                    long expire = Long.valueOf(valueParts[0]);
                    String isRegister = valueParts[1];
                    String regTime = valueParts[2];
                    // The comparison is strict, so a record whose expiry equals now is kept.
                    if (now > expire) {
                        PrefsUtils.removeRecord(context, key);
                    } else if (accounts != null && accounts.size() != 0) {
                        if (!accounts.contains(accountName)) {
                            PrefsUtils.removeRecord(context, key);
                        } else {
                            // Type "2" records stay in prefs but are left out of the result unless
                            // their regTime falls today; other types are included whatever their
                            // time.
                            if ("2".equals(isRegister) && !DateUtils.isToday(Long
                                    .valueOf(regTime))) {
                                continue;
                            }
                            if (users == null) {
                                users = new HashMap<String, List<String>>();
                            }
                            List<String> usernames = users.get(accountName);
                            if (usernames == null) {
                                usernames = new ArrayList<String>();
                            }
                            // One account can collect several user names; for example, keys
                            // "a_acc" and "b_acc" map acc to both, in reverse array order.
                            usernames.add(userName);
                            users.put(accountName, usernames);
                        }
                    } else {
                        // With no accounts in the session, every unexpired record is removed as
                        // well.
                        PrefsUtils.removeRecord(context, key);
                    }
                }
            } catch (Exception e) {
                // After a failure, records already added are still returned and the remaining keys
                // are left untouched.
                Logger.error(e.getMessage());
            }
        }
        return users;
    }

    /**
     * Returns null, not an empty list, when the session has no accounts, and collectValidUsers
     * then removes every unexpired record.
     */
    private static List<String> getAccountNames() {
        List<String> names = null;
        List<AccountInfo> accounts = SdkSession.getInstance().getAccounts();
        if (accounts != null && accounts.size() > 0) {
            names = new ArrayList<String>();
            for (AccountInfo account : accounts) {
                names.add(account.username);
            }
        }
        return names;
    }

    public static VipInfo getCustomerService(Context context) {
        // The model starts non-null, so a JSON parse failure returns an empty VipInfo, while a
        // null map from JsonUtil returns null.
        VipInfo model = new VipInfo();
        try {
            String msg = getVipMsg(context);
            JSONObject jb = new JSONObject(msg);
            HashMap<String, String> mp = JsonUtil.toMap(jb);
            if (mp == null) {
                model = null;
            } else {
                // A missing key gives null from HashMap.get, so that setter receives null.
                model.setIcon(mp.get("kefu_face_img")).setQq(mp.get("kefu_qq")).setWechat(mp.get("kefu_weixin"))
                        .setQrCode(mp.get("kefu_wx_qrcode")).setMsg(mp.get("kefu_tips"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

}
