/*
 * Holds one channel's configuration. The static create factory fills it once from SDKParams, and
 * after that it is read only through getters, because the constructor is private and there are no
 * setters. Each CH_ key maps to exactly one field.
 */
package com.ixdevel.mwsdk;

import android.text.TextUtils;

import com.ixdevel.mwsdk.internal.SDKParams;

/**
 * 渠道的配置类。
 * 包括：appId appKey 渠道接口地址;渠道信息等。
 */
public class ChannelInfo {
    /**
     * Null or empty means no verification URL is configured, and that is the case isAutch tests
     * for.
     */
    private String authUrl;
    private int appId;
    private String appKey;
    private String version;
    private String sdkVersion;
    private int channelId;
    private String channelName;
    private int mod;
    private String channelApplyId;

    private ChannelInfo() {
    }

    /**
     * With null params every int field stays 0 and every String stays null, so callers always get
     * an object rather than null, and isAutch then returns false.
     */
    public static ChannelInfo create(SDKParams params) {
        if (params == null) {
            return new ChannelInfo();
        }

        ChannelInfo info = new ChannelInfo();
        info.appId = params.getInt("CH_APPID");
        info.appKey = params.getString("CH_APPKEY");
        info.authUrl = params.getString("CH_AUTH_URL");
        info.version = params.getString("CH_VERSION");
        info.sdkVersion = params.getString("CH_SDK_LOGIC_VERSION_CODE");
        info.channelId = params.getInt("CH_CHANNEL_ID");
        info.channelName = params.getString("CH_CHANNEL_NAME");
        info.channelApplyId = params.getString("CH_CHANNEL_APPLY_ID");
        info.mod = params.getInt("CH_MOD");
        return info;
    }

    /**
     * 是否配置了渠道验证地址
     */
    public boolean isAutch() {
        // TextUtils.isEmpty treats null and "" alike, so both give false.
        return !TextUtils.isEmpty(authUrl);
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getVersion() {
        return version;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getMod() {
        return mod;
    }

    public String getChannelApplyId() {
        return channelApplyId;
    }

    @Override
    public String toString() {
        // The int fields are also formatted with %s, which prints their decimal form; authUrl is
        // not included in the text.
        return String.format(
                "中间键信息_appId:%s, appKey:%s, version:%s;  渠道sdk信息_channelName:%s, channelId:%s, sdkVersion:%s, channelApplyId:%s, mod:%s",
                appId, appKey, version, channelName, channelId, sdkVersion, channelApplyId, mod);
    }
}
