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

        s.route("pay/rewardOrder", req -> {
            int payType = req.getInt("pt");
            SdkServer.Order order = new SdkServer.Order(s.newId("SO"), req.user().name, payType, req.getInt("oa"));
            s.orders.put(order.orderNo, order);
            JSONObject data = new JSONObject().put("sdk_orderno", order.orderNo);
            if (payType == 2) {
                data.put("partner", "standin").put("seller", "standin").put("rsa_private", "").put("notify_url", "");
            } else if (payType == 22) {
                data.put("tn", "TN" + order.orderNo);
            } else if (payType == 25 || payType == 28) {
                data.put("token_id", "TK" + order.orderNo).put("app_id", "standin").put("program_id", "standin");
            }
            return data;
        });

        s.route("pay/orderStatus", req -> {
            SdkServer.Order order = s.orders.get(req.get("so"));
            if (order == null) throw new SdkServer.Refusal(404, "订单不存在");
            return new JSONObject().put("pay_status", order.paid ? "1" : "0");
        });
    }
}
