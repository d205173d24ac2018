/*
 * Callback through which SmsCodeSender reports SMS registration failures, possibly empty.
 */
package com.weldeno.moduel.login;

public interface ResultListener {

    void onCodeResult(String result);

}
