/*
 * Part of the plain stand-in SDK server (see SdkServer): the billing paths. They answer unpaid: an order
 * is created unpaid and a payment is refused as unpaid, unless a test has called SdkServer.markPaid.
 */
package standin;

import org.json.JSONObject;

import java.util.Base64;

final class BillingRoutes {

    static void register(final SdkServer s) {
        s.route("user/walletInfo", req -> {
            SdkServer.Account a = req.userOrLast();
            return new JSONObject().put("chb", String.valueOf(a.gold)).put("silver", String.valueOf(a.silver))
                    .put("chd", String.valueOf(a.bound));
        });

        s.route("user/setpayPasswd", req -> {
            if (req.get("ppw").isEmpty()) throw new SdkServer.Refusal(400, "请输入支付密码");
            req.userOrLast().payPassword = req.get("ppw");
            return new JSONObject();
        });

        s.route("pay/couponList", req -> s.coupons);

        s.route("pay/orderInfo", req -> {
            SdkServer.Account a = req.user();
            int payType = req.getInt("pt");
            if ((payType == 20 || payType == 24) && a.payPassword != null) {
                if (req.get("ppw").isEmpty()) throw new SdkServer.Refusal(412, "请输入支付密码");
                if (!a.payPassword.equals(req.get("ppw"))) throw new SdkServer.Refusal(413, "支付密码不正确");
            }
            JSONObject data = newOrder(s, a.name, payType, req.getInt("oa")).put("pay_status", "0")
                    .put("pay_amt", String.valueOf(req.getInt("oa"))).put("pay_parameters", "").put("market", s.market)
                    .put("pay_passwd", a.payPassword == null ? "0" : "1");
            if (payType == 27) {
                data.put("open_page", "1").put("go_url", s.baseUrl() + "wap/pay?so=" + data.getString("sdk_orderno"));
            }
            return data;
        });

        SdkServer.Handler payment = req -> {
            SdkServer.Order order = s.orders.get(req.get("so"));
            if (order == null) throw new SdkServer.Refusal(404, "订单不存在");
            if (!order.paid) throw new SdkServer.Refusal(406, "支付未完成");
            return new JSONObject().put("market", s.market);
        };
        s.route("chb/payment", payment);
        s.route("silver/payment", payment);
    }

    /** Creates an unpaid order and answers its number with the pay parameters of its pay type. */
    static JSONObject newOrder(SdkServer s, String user, int payType, int amount) throws Exception {
        SdkServer.Order order = new SdkServer.Order(s.newId("SO"), user, payType, amount);
        s.orders.put(order.orderNo, order);
        JSONObject data = new JSONObject().put("sdk_orderno", order.orderNo);
        if (payType == 2) {
            String key = Base64.getEncoder().encodeToString(s.alipayKey.getPrivate().getEncoded());
            data.put("partner", "standin").put("seller", "standin").put("rsa_private", key).put("notify_url", "");
        } else if (payType == 22) {
            data.put("tn", "TN" + order.orderNo);
        } else if (payType == 25 || payType == 28) {
            data.put("token_id", "TK" + order.orderNo).put("app_id", "standin").put("program_id", "standin");
        }
        return data;
    }
}
