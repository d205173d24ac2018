/*
 * Plain data for one payment. amount is a float in yuan, which OrderTask formats to two decimals
 * and PayDialog prints as it is.
 */
package com.weldeno.moduel.pay;

/**
 * One payment: the game's order (or the reward order), its price in yuan and the item bought.
 */
public class PayInfo
{
    public String orderId;
    public float amount;
    public int count;
    public String productName;
    public String productDesc;
    public String extra;
    public String notifyUrl;
    public int type;
}
