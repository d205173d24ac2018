/*
 * Fallback user plugin used when no real one loads. Login and exit go to FakeSdk. Switch-account
 * and logout report straight back through SdkEventManager. The other operations only log.
 */
package com.ixdevel.mwsdk.manager.fake;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.LoginResult;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.internal.IUser;
import com.ixdevel.mwsdk.utils.Arrays;
import com.ixdevel.mwsdk.utils.LogUtil;

public class FakeUser implements IUser {
    private CHMethod[] supportedMethods;

    public FakeUser() {
        // Only these five are reported as supported; loginCustom, showAccountCenter,
        // realNameRegister and queryAntiAddiction can still be called but only log.
        this.supportedMethods = new CHMethod[]{CHMethod.Login, CHMethod.SwitchLogin, CHMethod.Logout, CHMethod.SetRoleInfo, CHMethod.Exit};
        // Running init from the constructor means creating a FakeUser also initializes FakeSdk.
        init();
    }

    private void init() {
        LogUtil.debugLog("CHFakeUser", "init");
        FakeSdk.init();
    }

    @Override
    public boolean isSupportMethod(CHMethod method) {
        // Arrays here is the SDK's own utils class, not java.util.Arrays; a method not in the list
        // gives false.
        boolean contain = Arrays.contain(supportedMethods, method);
        LogUtil.debugLog("CHFakeUser", "isSupportMethod:" + method + ", " + contain);
        return contain;
    }

    @Override
    public void login() {
        LogUtil.debugLog("CHFakeUser", "login");
        FakeSdk.login();
    }

    @Override
    public void loginCustom(String customParams) {
        LogUtil.debugLog("CHFakeUser", "loginCustom");
    }

    @Override
    public void switchLogin() {
        LogUtil.debugLog("CHFakeUser", "switchLogin");
        // 切换登陆
        LoginResult result = LoginResult.createSuccessResult();
        // The result carries success code 200 but null user id, name and token.
        CHPlatform.getInstance().getSdkEventManager().onSwitchAccount(result);
    }

    @Override
    public boolean showAccountCenter() {
        LogUtil.debugLog("CHFakeUser", "showAccountCenter");
        return false;
    }

    @Override
    public void logout() {
        LogUtil.debugLog("CHFakeUser", "logout");
        // The logout event is raised at once, and SdkEventManager stops GameHeart after the
        // listener returns.
        CHPlatform.getInstance().getSdkEventManager().onLogout();
    }

    @Override
    public void setRoleInfo(UserExtraData extraData) {
        LogUtil.debugLog("CHFakeUser", "setGameRoleInfo");
    }

    @Override
    public void exit() {
        LogUtil.debugLog("CHFakeUser", "exit");
        FakeSdk.exit();
    }

    @Override
    public void realNameRegister() {
        LogUtil.debugLog("CHFakeUser", "realNameRegister");
    }

    @Override
    public void queryAntiAddiction() {
        LogUtil.debugLog("CHFakeUser", "queryAntiAddiction");
    }
}
