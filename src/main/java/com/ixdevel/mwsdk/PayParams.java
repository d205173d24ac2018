/*
 * A mutable bean that the game fills and passes to CHPlatform.pay. Nothing here checks the values,
 * so any field may be null or 0.
 */
package com.ixdevel.mwsdk;

/**
 * 支付参数，由游戏填写后交给CHPlatform.pay。
 */
public class PayParams {
	private String orderID;     // 游戏订单号
	/**
	 * An int, so amounts are whole units; the example game sends 6 with a buy count of 60.
	 */
	private int price;          // 金额
	private int buyNum;         // 购买数量
	private String productName; // 商品名
	private String extension;   // 透传参数

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	@Override
	public String toString() {
		// FakeSdk shows this text in its pay dialog and copies it from there, so changing the
		// format changes what that dialog shows.
		return String.format("[orderID:%s, price:%s, buyNum:%s, productName:%s, extension:%s]",
				orderID, price, buyNum, productName, extension);
	}
}
