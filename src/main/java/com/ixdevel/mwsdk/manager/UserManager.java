/*
 * Single entry point for user operations. init asks PluginFactory for a user plugin and creates a
 * FakeUser when none loads, and each later call goes to whichever of the two exists. That choice
 * is made in init only.
 */
package com.ixdevel.mwsdk.manager;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.IUser;
import com.ixdevel.mwsdk.internal.PluginFactory;
import com.ixdevel.mwsdk.manager.fake.FakeUser;
import com.ixdevel.mwsdk.utils.LogUtil;

public class UserManager {

    private static UserManager instance;
    /**
     * Null when the factory loads no user plugin; fakeUser is set instead, so after init exactly
     * one of the two is non-null.
     */
    private IUser userPlugin;

    // 没有用户插件时默认使用FakeUser处理
    private IUser fakeUser;

    private UserManager() {
    }

    /**
     * Must run before any other instance method, since both fields are null until then. A second
     * call asks the factory again, and if a plugin now loads, an earlier FakeUser is kept but no
     * longer used.
     */
    public void init() {
        userPlugin = (IUser) PluginFactory.getInstance().createPlugin(IUser.PLUGIN_TYPE);
        if (userPlugin == null) {
            LogUtil.errorLog("no user plugin loaded, create FakeUser!!!");
            // Creating FakeUser also initializes FakeSdk, so the fallback is ready right away.
            fakeUser = new FakeUser();
        } else {
            LogUtil.debugLog("user plugin loaded!!!");
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isSupportMethod(CHMethod method) {
        if (this.userPlugin == null) {
            return fakeUser.isSupportMethod(method);
        }
        return this.userPlugin.isSupportMethod(method);
    }

    public void login() {
        if (userPlugin == null) {
            fakeUser.login();
        } else {
            userPlugin.login();
        }
    }

    public void switchLogin() {
        if (userPlugin == null) {
            fakeUser.switchLogin();
        } else {
            userPlugin.switchLogin();
        }
    }

    public void logout() {

        if (userPlugin == null) {
            LogUtil.debugLog("fakeUserPlugin logout");
            fakeUser.logout();
        } else {
            LogUtil.debugLog("userPlugin logout");
            userPlugin.logout();
        }
    }

    public void setRoleInfo(UserExtraData extraData) {
        if (this.userPlugin == null) {
            fakeUser.setRoleInfo(extraData);
        } else {
            this.userPlugin.setRoleInfo(extraData);
        }
    }

    public void exit() {
        if (this.userPlugin == null) {
            fakeUser.exit();
        } else {
            this.userPlugin.exit();
        }
    }
}
