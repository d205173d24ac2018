/*
 * Sends the server request that creates an SDK order for a reward card. Parsing of the reply is
 * left to RewardOrderCallback, which receives the same PayParams so it can choose fields by pay
 * type.
 */
package com.weldeno.moduel.push;

import java.util.List;

import com.weldeno.net.HttpClient;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.ResultCallback;

public class GetRewardLogic
{
    /**
     * Creates the SDK order for a reward card; the reply handler turns it into the pay parameters
     * of the pay type, SDK order number first.
     */
    public static void requestOrder(PayParams info, ResultCallback<List<String>> callback)
    {
        HttpRequest r = new HttpRequest();
        r.setPath("pay/rewardOrder");
        // This only marks the request. The sign is computed at send time over every parameter,
        // including those added after this call.
        r.addSignature();
        r.addUserParams();
        r.addParam("co", info.orderNo);
        r.addParam("pt", info.type);
        // The server takes the amount in hundredths of a yuan, so 6.0 is sent as 600; rounding
        // turns 5.99f times 100, which is slightly below 599 as a float, into 599.
        r.addParam("oa", Math.round(info.price * 100));
        HttpClient.enqueue(r, new RewardOrderCallback(info, callback));
    }
}
