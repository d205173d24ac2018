package com.weldeno.moduel.pay;

public class PayTypeUtil
{
    /**
     * The name shown for a pay-type code, or null when the pay dialog has no channel for it.
     */
    public static String getPayTypeName(int code)
    {
        // Only the seven codes below have names. Any other code, including 0 or a negative value,
        // falls to default and yields null, so callers must handle a null name.
        switch (code)
        {
            case 2:
                return "支付宝";
            case 20:
                return "平台币";
            case 22:
                return "银联";
            case 24:
                return "银币";
            case 25:
                return "微信";
            case 27:
                return "微信网页";
            case 28:
                return "微信小程序";
            default:
                return null;
        }
    }
}
