/*
 * A lazily created singleton that loads ch_config.properties into SDKParams and derives
 * ChannelInfo and SourceInfo from it; the getters return whatever the last load produced.
 */
package com.ixdevel.mwsdk.internal.biz;

import android.content.Context;

import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.SourceInfo;
import com.ixdevel.mwsdk.internal.AssetUtil;
import com.ixdevel.mwsdk.internal.SDKParams;
import com.ixdevel.mwsdk.utils.LogUtil;

/**
 * The middleware config shipped in assets/ch_config.properties: CH_APPID, CH_APPKEY, CH_AUTH_URL,
 * CH_VERSION, CH_SDK_LOGIC_VERSION_CODE, CH_CHANNEL_ID, CH_CHANNEL_NAME, CH_CHANNEL_APPLY_ID, CH_MOD
 * and screenOrientation. Everything is null until load runs.
 */
public class InternalConfig {

    private static final String CONFIG_FILE = "ch_config.properties";
    private static InternalConfig instance;

    private SDKParams sdkParams;
    private ChannelInfo channelInfo;
    private SourceInfo sourceInfo;

    private InternalConfig() {
    }

    public static InternalConfig getInstance() {
        if (instance == null) {
            instance = new InternalConfig();
        }
        return instance;
    }

    public void load(Context context) {
        // A missing file still yields empty SDKParams, because readProperties returns empty
        // Properties, so load does not fail on it.
        sdkParams = new SDKParams(AssetUtil.readProperties(context, CONFIG_FILE));
        // Derived from the same params, so calling load again replaces all three values.
        channelInfo = ChannelInfo.create(sdkParams);
        sourceInfo = new SourceInfo();
        LogUtil.debugLog("InternalConfig", channelInfo.toString());
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }
}
