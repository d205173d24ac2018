/*
 * Part of the plain stand-in SDK server (see SdkServer): sending an SMS code and resetting a password.
 */
package standin;

import org.json.JSONObject;

import java.util.Random;

final class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(final SdkServer s) {
        // "Sends" a 6-digit code to the phone (a test reads it from smsCodes); the reply's userid is the
        // phone's account id, or a new one for a phone without an account.
        s.route("register/sendCode", req -> {
            String phone = req.get("un");
            if (!phone.matches("1\\d{10}")) throw new SdkServer.Refusal(400, "请输入正确的手机号码");
            s.smsCodes.put(phone, String.valueOf(100000 + RANDOM.nextInt(900000)));
            SdkServer.Account a = s.accounts.get(phone);
            return new JSONObject().put("userid", a != null ? a.userId : s.newId(""));
        });

        s.route("user/resetPasswd", req -> {
            SdkServer.Account a = req.user();
            if (!a.name.equals(req.get("un"))) throw new SdkServer.Refusal(403, "账号不符");
            if (SdkServer.plain(req.get("pw")) == null) throw new SdkServer.Refusal(400, "密码无效");
            a.password = req.get("pw");
            return null;
        });
    }
}
