/*
 * Base for user plugins: every IUser operation does nothing by default, so a subclass overrides
 * only what its channel supports. It must still implement isSupportMethod.
 */
package com.ixdevel.mwsdk.internal;

import com.ixdevel.mwsdk.CHMethod;
import com.ixdevel.mwsdk.UserExtraData;

public abstract class UserAdapter implements IUser {
    @Override
    public abstract boolean isSupportMethod(CHMethod method);

    @Override
    public void login() {
    }

    @Override
    public void loginCustom(String params) {
    }

    @Override
    public void switchLogin() {
    }

    /**
     * Returns false, so a plugin that does not override this reports that no account center was
     * shown.
     */
    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void logout() {
    }

    @Override
    public void setRoleInfo(UserExtraData extraData) {
    }

    @Override
    public void exit() {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void queryAntiAddiction() {
    }
}
