/*
 * Keeps one mutable LoginPlan, which is B until setLoginPlan changes it; getInstance returns the
 * single instance held by LoginPlanManagerHolder.
 */
package com.weldeno.moduel.login;

import com.weldeno.api.LoginPlan;

/**
 * 登录方案管理器，记录当前使用的登录方案。
 */
public class LoginPlanManager {

    private LoginPlan loginPlan=LoginPlan.B;

    LoginPlanManager() {

    }

    public static LoginPlanManager getInstance(){
        return  LoginPlanManagerHolder.instance;
    }

    public void setLoginPlan(LoginPlan plan){
        this.loginPlan = plan;
    }


    public LoginPlan getLoginPlan() {
        return loginPlan;
    }

}
