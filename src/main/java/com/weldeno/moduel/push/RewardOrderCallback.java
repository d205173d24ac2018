/*
 * Turns the server's reply to the reward-order request into a list of strings for the caller,
 * choosing the fields by the order's pay type. The SDK order number always comes first, and the
 * rest depends on the type. A reply with no data or no order number becomes a failure with code 0,
 * and a request failure is passed on unchanged.
 */
package com.weldeno.moduel.push;

import android.text.TextUtils;

import com.weldeno.net.ResultCallback;
import com.weldeno.xml.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RewardOrderCallback implements ResultCallback<Map<String, String>>{
	
	/**
	 * Only type is read here, to choose which reply fields go into the list.
	 */
	final PayParams payInfo;
	final ResultCallback callback;
	
	RewardOrderCallback(PayParams info, ResultCallback cb) {
		payInfo = info;
		callback = cb;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Map<String, String> result) {
		Logger.log("GetRewardLogic success");
		String sdkOrder = null;
		if (result != null) {
			sdkOrder = result.get("sdk_orderno");
		}
		// isEmpty also covers a null result map, because sdkOrder stays null then, so every later
		// result.get runs on a non-null map.
		if (!TextUtils.isEmpty(sdkOrder)) {
			// Type 2 passes five entries in fixed order: order number, partner, seller,
			// rsa_private, notify_url. Missing keys become null entries rather than a shorter
			// list; type 22 likewise passes the order number and tn.
			if (payInfo.type == 2) {
				String partner = result.get("partner");
				String seller = result.get("seller");
				String privateKey = result.get("rsa_private");
				String notifyUrl = result.get("notify_url");
				if (callback != null) {
					List<String> array = new ArrayList<String>();
					array.add(sdkOrder);
					array.add(partner);
					array.add(seller);
					array.add(privateKey);
					array.add(notifyUrl);
					callback.onSuccess(array);
				}
			} else if (payInfo.type == 22) {
				// 银联支付
				String tn = result.get("tn");
				if (callback != null) {
					List<String> array = new ArrayList<String>();
					array.add(sdkOrder);
					array.add(tn);
					callback.onSuccess(array);
				}
			}else if (payInfo.type == 28) {
				// Type 28 adds token_id, app_id and program_id after the order number, four
				// entries in all.
				String tokenId = result.get("token_id");
				if (callback != null) {
					List<String> array = new ArrayList<String>();
					array.add(sdkOrder);
					array.add(tokenId);
					array.add(result.get("app_id"));
					array.add(result.get("program_id"));
					callback.onSuccess(array);
				}
			} else if (payInfo.type == 25) {
				String tokenId = result.get("token_id");
				if (callback != null) {
					List<String> array = new ArrayList<String>();
					array.add(sdkOrder);
					array.add(tokenId);
					callback.onSuccess(array);
				}
			} else {
				// Any other type, for example 20 or 24, gets a one-element list holding only the
				// order number.
				if (callback != null) {
					List<String> array = new ArrayList<String>();
					array.add(sdkOrder);
					callback.onSuccess(array);
				}
			}
		} else {
			if (callback != null) {
				// Reported with code 0, the same code HttpClient uses for local, connection and
				// parse errors.
				callback.onFailure(0, "未知错误,接收参数失败(" + "120" + ")");
			}
		}
	}
	
	@Override
	public void onFailure(int errno, String desc) {
		if (callback != null) {
			callback.onFailure(errno, desc);
		}
	}
	
}
