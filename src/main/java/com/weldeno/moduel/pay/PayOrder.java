/*
 * Data holder for the server's order reply; PaySubmission reads orderNo, params and needPassword
 * from it.
 */
package com.weldeno.moduel.pay;

import java.util.List;

/**
 * The SDK order the server created for a payment, with the parameters of its pay channel.
 */
public class PayOrder
{
    public String orderNo;
    public String payStatus;
    public String payAmount;
    public String payParameters;
    public List<String> params;
    public boolean needPassword;
}
