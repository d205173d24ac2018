/*
 * Holds one coupon as the pay dialog uses it; its amounts are kept as strings, except
 * couponAmount.
 */
package com.weldeno.moduel.pay;

import java.util.List;

public class Coupon
{
    public String useCode;
    public String name;
    public String description;
    public String limitOrderAmount;
    public String useType;
    public String time;
    public String useAmount;
    public int couponAmount;
    public boolean active;
    /** Pay-type codes the coupon is limited to; null means any pay type. */
    public List<String> payTypes;

    public boolean isUsableFor(int payType)
    {
        // Example: with payTypes ["2","22"], payType 22 gives true while active is set and payType
        // 2x gives false; an inactive coupon is never usable.
        return active && (payTypes == null || payTypes.contains(String.valueOf(payType)));
    }
}
