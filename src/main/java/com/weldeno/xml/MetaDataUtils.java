/*
 * Looks up a key in this package's ApplicationInfo meta-data bundle through PackageManager and
 * turns the value into text.
 */
package com.weldeno.xml;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the application's manifest meta-data; a number comes back in its String form, a missing key as null. */
public class MetaDataUtils {

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The bundle is null when the manifest declares no meta-data at all.
            Object value = metaData == null ? null : metaData.get(key);
            // String.valueOf turns an integer such as 10001 into "10001" and a boolean into "true"
            // or "false".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
