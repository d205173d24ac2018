package com.weldeno.moduel.login;

/**
 * 登录结果回调
 */
public interface LoginListener {

    /**
     * username is the account just deleted, and noneLeft reports whether no saved account is left.
     */
    void onResult(String username, boolean noneLeft);
}
