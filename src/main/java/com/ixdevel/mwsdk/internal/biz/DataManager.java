/*
 * Holds the game's event listener and latest role data. attachBaseContext loads the shipped config
 * early, getOrder logs an order against the stored role and forwards it to PayManager, and clear
 * drops the role.
 */
package com.ixdevel.mwsdk.internal.biz;

import android.content.Context;

import com.ixdevel.mwsdk.ISdkEventListener;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.UserExtraData;
import com.ixdevel.mwsdk.manager.PayManager;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * Holds the game's listener and role data, loads the config, and hands orders on to PayManager.
 */
public class DataManager {

    /**
     * A single slot, null until addListener runs.
     */
    private ISdkEventListener listener;
    /**
     * The latest role report; it is null before any report and after clear, and the order log then
     * prints null.
     */
    private UserExtraData roleInfo;

    /**
     * Runs in Application.attachBaseContext: the config is read from the app's assets.
     */
    public void attachBaseContext(Context context) {
        InternalConfig.getInstance().load(context);
    }

    /**
     * The game has one listener; a later call replaces it.
     */
    public void addListener(ISdkEventListener listener) {
        this.listener = listener;
    }

    public ISdkEventListener getEventListener() {
        return listener;
    }

    /**
     * Runs in CHPlatform.init before the plugins are created; the config was read in
     * attachBaseContext.
     */
    public void init() {
    }

    public void setRoleInfo(UserExtraData data) {
        this.roleInfo = data;
    }

    public void getOrder(PayParams params) {
        LogUtil.debugLog("DataManager", "order " + params.getOrderID() + " for role " + roleInfo);
        PayManager.getInstance().pay(params);
    }

    public void clear() {
        roleInfo = null;
    }
}
