/*
 * Part of the plain stand-in SDK server (see SdkServer): the pay paths of the pay-password check and
 * the reward card order. Orders are created unpaid.
 */
package standin;

import org.json.JSONObject;

final class PayRoutes {

    static void register(final SdkServer s) {
        s.route("user/checkPayPasswd", req ->
                new JSONObject().put("pay_passwd", req.user().payPassword == null ? "0" : "1"));

        s.route("pay/rewardOrder", req ->
                BillingRoutes.newOrder(s, req.user().name, req.getInt("pt"), req.getInt("oa")));
    }
}
