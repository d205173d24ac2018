/*
 * Plain holder of a reward card order; GetRewardLogic reads type, orderNo and price from it.
 */
package com.weldeno.moduel.push;

/**
 * A reward card order from the web page: pay type, the page's order number, price in yuan, and the
 * message and reward it belongs to.
 */
public class PayParams
{
    public int type;
    public String orderNo;
    /**
     * In yuan; multiplied by 100 and rounded before it is sent.
     */
    public float price;
    public int msgId;
    public int rewardId;
}
