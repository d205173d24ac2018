/*
 * Declares the three outcomes of a payment: success, failure or cancel.
 */
package com.weldeno.moduel.pay;

public interface PayCallback
{
    void onSuccess();
    void onFailure();
    void onCancel();
}
