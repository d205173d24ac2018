/*
 * Part of the plain stand-in SDK server (see SdkServer): registration, login and token paths.
 */
package standin;

import org.json.JSONObject;

final class LoginRoutes {

    static void register(final SdkServer s) {
        // A suggested account name that is free now (it is not reserved).
        s.route("register/fastReg", req -> new JSONObject().put("username", s.freeName("sdk")));

        s.route("register/normalReg", req -> {
            String name = req.get("un"), password = req.get("pw");
            if (name.isEmpty() || password.isEmpty()) throw new SdkServer.Refusal(400, "请输入账号和密码");
            synchronized (s) {
                if (s.accounts.containsKey(name)) throw new SdkServer.Refusal(301, "该账号已被注册");
                return s.loginReply(s.createAccount(name, password), "");
            }
        });

        s.route("login/normalLogin", req -> {
            SdkServer.Account a = s.accounts.get(req.get("un"));
            if (a == null) throw new SdkServer.Refusal(404, "账号不存在");
            if (!a.password.equals(req.get("pw"))) throw new SdkServer.Refusal(403, "密码错误");
            return s.loginReply(a, "");
        });

        s.route("login/autoLogin", req -> {
            SdkServer.Account a = s.accountOfToken(req.get("at"));
            if (a == null || !a.name.equals(req.get("un"))) throw new SdkServer.Refusal(402, "登录已失效,请重新登录");
            return s.loginReply(a, "");
        });

        // A phone number and the code sent to it by SMS: logs in, creating the phone's account at first.
        s.route("register/verifyCode", req -> {
            String phone = req.get("un");
            String code = s.smsCodes.get(phone);
            if (code == null || !code.equals(req.get("ac"))) throw new SdkServer.Refusal(405, "验证码错误");
            s.smsCodes.remove(phone);
            synchronized (s) {
                SdkServer.Account a = s.accounts.get(phone);
                if (a != null) return s.loginReply(a, "");
                String plain = s.newPassword();
                return s.loginReply(s.createAccount(phone, com.weldeno.xml.CryptoUtils.encrypt(plain)), plain);
            }
        });

        // The text the phone sent by SMS: the same text always stands for the same new account.
        s.route("register/msgFastReg", req -> {
            String text = req.get("mt");
            if (SdkServer.plain(text) == null || text.isEmpty()) throw new SdkServer.Refusal(400, "短信内容无效");
            return linkedLogin(s, "sms:" + text, "sj");
        });

        s.route("login/thirdLogin", req -> {
            String openId = req.get("ta");
            if (openId.isEmpty()) throw new SdkServer.Refusal(400, "授权未成功");
            return linkedLogin(s, req.get("tp") + ":" + openId, req.getInt("tp") == 1 ? "qq" : "wb");
        });

        // Any live token among the values (the keys are left blank by the client) gets a new one.
        s.route("sdk/refreshToken", req -> {
            for (String[] p : req.params) {
                SdkServer.Account a = s.accountOfToken(p[1]);
                if (a != null) return new JSONObject().put("token", s.newToken(a));
            }
            throw new SdkServer.Refusal(402, "登录已失效,请重新登录");
        });
    }

    /** Logs in the account linked to key, creating it (with a new password, returned in plain) at first. */
    static JSONObject linkedLogin(SdkServer s, String key, String prefix) throws Exception {
        synchronized (s) {
            String name = s.linked.get(key);
            if (name != null) return s.loginReply(s.accounts.get(name), "");
            String plain = s.newPassword();
            SdkServer.Account a = s.createAccount(s.freeName(prefix), com.weldeno.xml.CryptoUtils.encrypt(plain));
            s.linked.put(key, a.name);
            return s.loginReply(a, plain);
        }
    }
}
