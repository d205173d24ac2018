/*
 * Receives how a PaySubmission turned out; ended false means the pay dialog stays open and the run
 * goes on.
 */
package com.weldeno.moduel.pay;

public interface PayStateListener
{
    void onSuccess(String orderNo, String message, boolean needPassword);

    void onFailure(int errorCode, String message, boolean ended);
}
