/*
 * Operations a user plugin offers; UserManager loads one by PLUGIN_TYPE and falls back to FakeUser
 * when none loads.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.UserExtraData;

public interface IUser extends IPlugin {
    /**
     * Passed to PluginFactory.createPlugin by UserManager.init.
     */
    int PLUGIN_TYPE = 1;
    void login();

    void loginCustom(String channelLoginParams);

    void switchLogin();

    boolean showAccountCenter();

    void logout();

    void setRoleInfo(UserExtraData extraData);

    void exit();

    void realNameRegister();//实名制验证

    void queryAntiAddiction();//防沉迷查询

}
