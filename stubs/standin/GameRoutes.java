/*
 * Part of the plain stand-in SDK server (see SdkServer): enter game, role level, heartbeat and push paths.
 */
package standin;

import org.json.JSONObject;

final class GameRoutes {

    static void register(final SdkServer s) {
        s.route("game/enterGame", req -> {
            SdkServer.Account a = req.user();
            String serverId = req.get("si"), roleId = req.get("ri");
            if (serverId.isEmpty() || roleId.isEmpty()) throw new SdkServer.Refusal(400, "缺少区服或角色信息");
            boolean created = a.roles.add(serverId + ":" + roleId);
            return new JSONObject().put("server_id", serverId).put("role_id", roleId)
                    .put("is_create_role", created ? "1" : "0").put("pay_sort", "[20,24,2,22,28]")
                    .put("session_id", s.newId("S")).put("pay_identity_type", "1").put("market", s.market);
        });

        s.route("game/roleLevel", req -> {
            req.user();
            return new JSONObject().put("role_level", req.get("rl"));
        });

        s.route("stat/gameHeart", req -> {
            req.user();
            s.heartbeats++;
            return null;
        });

        s.route("pop/isPush", req -> new JSONObject().put("is_push", s.push ? "1" : "0"));
    }
}
