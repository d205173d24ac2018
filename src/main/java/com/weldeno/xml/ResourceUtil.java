/*
 * Turns a resource name and type into an id with Resources.getIdentifier in the app's own package,
 * so names are resolved at run time instead of through R constants.
 */
package com.weldeno.xml;

import android.content.Context;

/** Resource ids looked up by name in the app's package; 0 when there is none. */
public class ResourceUtil {

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    /**
     * Ids of views inside layouts are found under the "id" type, for example "ch_loading_text".
     */
    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }
}
