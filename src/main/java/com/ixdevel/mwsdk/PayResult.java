/*
 * Payment result built only through the two factories: success fixes the code at 200, and failure
 * takes any code and message. isSuccess only compares with 200, and the order numbers are set
 * afterwards.
 */
package com.ixdevel.mwsdk;

/**
 * Description:支付返回结果
 */
public class PayResult {
	private String sdkOrder; // 渠道订单号
	private String cpOrder;  // 游戏订单号

	private int code;
	private String errorMsg;

	/**
	 * Private, so results come only from the factories.
	 */
	private PayResult() {
	}

	/**
	 * Any code other than 200 counts as failure.
	 */
	public static PayResult createFaileResult(int code, String errorMsg) {
		// Passing 200 here yields a result that isSuccess treats as success.
		PayResult result = new PayResult();
		result.code = code;
		result.errorMsg = errorMsg;
		return result;
	}

	public static PayResult createSuccessResult() {
		PayResult result = new PayResult();
		result.code = 200;
		return result;
	}

	public boolean isSuccess() {
		return code == 200;
	}

	public String getSdkOrder() {
		return sdkOrder;
	}

	public void setSdkOrder(String sdkOrder) {
		this.sdkOrder = sdkOrder;
	}

	public String getCpOrder() {
		return cpOrder;
	}

	public void setCpOrder(String cpOrder) {
		this.cpOrder = cpOrder;
	}

	@Override
	public String toString() {
		return String.format("[sdkOrder:%s, cpOrder:%s, code:%s, msg:%s]", sdkOrder, cpOrder, code, errorMsg);
	}
}
