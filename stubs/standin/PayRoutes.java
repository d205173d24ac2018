/*
 * Part of the plain stand-in SDK server (see SdkServer): the pay paths of the pay-password check, the
 * reward card order and an order's pay status. Orders are created unpaid; only a test's call to
 * SdkServer.markPaid makes one paid.
 */
package standin;

import org.json.JSONObject;

final class PayRoutes {

    static void register(final SdkServer s) {
        s.route("user/checkPayPasswd", req ->
                new JSONObject().put("pay_passwd", req.user().payPassword == null ? "0" : "1"));

        s.route("pay/rewardOrder", req ->
                BillingRoutes.newOrder(s, req.user().name, req.getInt("pt"), req.getInt("oa")));

        s.route("pay/orderStatus", req -> {
            SdkServer.Order order = s.orders.get(req.get("so"));
            if (order == null) throw new SdkServer.Refusal(404, "订单不存在");
            return new JSONObject().put("pay_status", order.paid ? "1" : "0");
        });
    }
}
