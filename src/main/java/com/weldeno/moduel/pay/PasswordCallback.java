/*
 * Receives the outcome of the password prompt: either a non-empty password or a cancel.
 */
package com.weldeno.moduel.pay;

public interface PasswordCallback
{
    void onInput(String password);

    void onCancel();
}
