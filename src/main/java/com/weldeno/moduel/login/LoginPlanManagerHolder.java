/*
 * Creates the shared LoginPlanManager when this class is first initialized.
 */
package com.weldeno.moduel.login;

/**
 * 登录方案管理器延迟初始化持有者，保证只有一个全局实例。
 */
class LoginPlanManagerHolder {
    static final LoginPlanManager instance = new LoginPlanManager();
}
