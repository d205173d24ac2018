/*
 * Part of the plain stand-in SDK server (see SdkServer): init data (SMS login switch and number, the
 * update offer), float messages and the app recommendation list. A test sets what the server offers
 * through the static members; register() clears them for each new server.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InitRoutes {
    public static volatile String smsSwitch, smsNumber;
    /** The version offered as update (null: none), whether it is forced, where and what. */
    public static volatile String updateVersion, updateUrl, updateContent;
    public static volatile boolean updateForced;
    /** Messages waiting per account name; a float/msg call counts them. */
    public static final Map<String, List<String>> messages = new ConcurrentHashMap<>();
    /** Recommended apps: {"name","url","appid"}; a game is not recommended to itself. */
    public static final JSONArray apps = new JSONArray();

    static void register(final SdkServer s) {
        smsSwitch = smsNumber = updateVersion = updateUrl = updateContent = null;
        updateForced = false;
        messages.clear();
        while (apps.length() > 0) apps.remove(0);

        s.route("sdk/init", req -> {
            if (req.get("ai").isEmpty()) throw new SdkServer.Refusal(400, "缺少应用ID");
            JSONObject data = new JSONObject().put("sms_switch", smsSwitch == null ? "0" : smsSwitch)
                    .put("sms_number", smsNumber == null ? "" : smsNumber);
            if (updateVersion != null) {
                data.put("update_version", updateVersion).put("update_force", updateForced ? "1" : "0")
                        .put("update_url", updateUrl).put("update_content", updateContent);
            }
            return data;
        });

        s.route("float/msg", req -> {
            SdkServer.Account a = req.user();
            List<String> waiting = messages.get(a.name);
            int unread = waiting == null ? 0 : waiting.size();
            return new JSONObject().put("unread", String.valueOf(unread));
        });

        s.route("app/recommend", req -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (!app.optString("appid").equals(req.get("ai"))) list.put(app);
            }
            return list;
        });
    }

    /** Queues a message for an account (what the operator's console would do). */
    public static void sendMessage(String account, String text) {
        messages.computeIfAbsent(account, k -> new CopyOnWriteArrayList<>()).add(text);
    }
}
