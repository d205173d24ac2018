package com.weldeno.moduel.login;

/**
 * 登录结果回调
 */
public interface LoginListener {

    /**
     * info accompanies the result, and success reports whether the login succeeded.
     */
    void onResult(String info, boolean success);
}
