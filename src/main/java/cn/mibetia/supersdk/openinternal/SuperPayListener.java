/*
 * The callback takes no arguments, so it carries no payment result or order data.
 */
package cn.mibetia.supersdk.openinternal;

/**
 * Told when the pay screen has finished its payment.
 */
public interface SuperPayListener {
    void onComplete();
}
