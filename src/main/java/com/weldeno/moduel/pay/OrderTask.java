package com.weldeno.moduel.pay;

import android.app.Activity;

import java.util.List;

import org.json.JSONObject;

import com.weldeno.base.BaseTask;
import com.weldeno.net.HttpClient2;
import com.weldeno.net.HttpRequest;
import com.weldeno.net.Response;
import com.weldeno.net.ResultCallback;
import com.weldeno.ui.widget.LoadingDialog2;

/**
 * Web pay of an SDK order: params start with the SDK order number. The order is paid on the pay
 * page, so the task asks the server for the order's pay status and answers with the PayInfo once
 * it is paid.
 */
public class OrderTask extends BaseTask
{
    private final Activity activity;
    private final PayInfo info;
    private final ResultCallback<PayInfo> callback;
    private final List<String> params;

    public OrderTask(Activity activity, PayInfo info, ResultCallback<PayInfo> callback, List<String> params)
    {
        this.activity = activity;
        this.info = info;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onPreExecute()
    {
        LoadingDialog2.show(activity);
    }

    @Override
    public Object runInBackground()
    {
        HttpRequest r = new HttpRequest();
        r.setPath("pay/orderStatus");
        r.addSignature();
        r.addUserParams();
        r.addParam("so", params.get(0));
        return HttpClient2.execute(r);
    }

    @Override
    public void onPostResult(Object result)
    {
        LoadingDialog2.hide();
        Response response = (Response) result;
        JSONObject data = response.isSuccess() && response.data instanceof JSONObject ? (JSONObject) response.data : null;
        if (data != null && "1".equals(data.optString("pay_status")))
            callback.onSuccess(info);
        else
            callback.onFailure(0, "未完成支付");
    }
}
