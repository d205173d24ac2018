/*
 * Callback for an account picked in a web page, gated by isAvailable.
 */
package com.weldeno.moduel.login;

public interface AccountSelectListener {
    public boolean isAvailable();

    public void onAccountSelected(String username, boolean isForget);
}
