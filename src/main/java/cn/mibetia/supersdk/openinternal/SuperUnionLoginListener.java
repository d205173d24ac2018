/*
 * Reports a login failure as a message and a success as a SuperLogin object.
 */
package cn.mibetia.supersdk.openinternal;

import cn.mibetia.supersdk.open.SuperLogin;

/**
 * Outcome of a union login.
 */
public interface SuperUnionLoginListener {
    void onFail(String msg);

    void onSuccess(SuperLogin login);
}
