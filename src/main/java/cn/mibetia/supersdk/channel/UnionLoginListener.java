/*
 * Receives a union login outcome for a LoginActivity: onFail gets a String and onSuccess a
 * SuperLogin, and each passes this, its argument and a fixed integer to JniLib1519789123.
 */
package cn.mibetia.supersdk.channel;

import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.openinternal.SuperUnionLoginListener;

import com.bangcle.andJni.JniLib1519789123;

class UnionLoginListener implements SuperUnionLoginListener {

    final LoginActivity loginActivity;

    UnionLoginListener(final LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFail(String data) {
        JniLib1519789123.cV(new Object[] { this, data, 412 });
    }

    @Override
    public void onSuccess(SuperLogin data) {
        JniLib1519789123.cV(new Object[] { this, data, 413 });
    }

}
