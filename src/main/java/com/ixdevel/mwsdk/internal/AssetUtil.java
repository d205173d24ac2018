/*
 * Helpers for the asset config files: a blank test, and a properties loader that always returns an
 * object, so callers need no null check.
 */
package com.ixdevel.mwsdk.internal;

import android.content.Context;

import com.ixdevel.mwsdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads the config files shipped in assets.
 */
public final class AssetUtil {

    private AssetUtil() {
    }

    public static boolean isBlank(String s) {
        // Whitespace-only text counts as blank; for example, "  " returns true.
        return s == null || s.trim().length() == 0;
    }

    /**
     * A missing or unreadable file gives an empty Properties.
     */
    public static Properties readProperties(Context context, String fileName) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            // Read as UTF-8 through a reader so non-ASCII values load correctly; Properties.load
            // on a raw stream would assume ISO-8859-1.
            props.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            LogUtil.errorLog("asset " + fileName + " not read: " + e.getMessage());
        }
        return props;
    }
}
