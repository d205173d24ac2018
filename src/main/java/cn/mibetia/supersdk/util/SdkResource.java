/*
 * Resolves the SDK's resource ids at runtime by name rather than through a generated R class. Each
 * nested class mirrors one resource type. init walks their public static int fields, asks
 * Resources.getIdentifier for a resource of the same name and type in the app's package, and
 * writes the result back. The dialogs and screens read these fields, so init must run before any
 * of them is built.
 */
package cn.mibetia.supersdk.util;

import android.content.Context;

import java.lang.reflect.Field;

import cn.mibetia.supersdk.openinternal.LogUtil;

/**
 * Resource ids of the SDK screens, filled by name from the app's resources by init. A field stays
 * 0 while init has not run or when its resource is missing.
 */
public final class SdkResource {

    public static final class layout {
        public static int ewan_supersdk_activity_pay_center;
        public static int ewan_supersdk_layout_loading_progressdialog;
        public static int ewan_supersdk_dialog_for_cancel;
        public static int ewan_supersdk_dialog_normal;
    }

    public static final class style {
        public static int ewan_supersdk_loading_dialog;
    }

    public static final class string {
        public static int ewan_supersdk_sure;
        public static int ewan_supersdk_promt;
    }

    public static final class drawable {
        public static int ewan_supersdk_info;
    }

    public static final class id {
        public static int ewan_supersdk_dialog_cancel_message;
        public static int ewan_supersdk_dialog_cancel_positiveButton;
        public static int ewan_supersdk_dialog_cancel_negativeButton;
        public static int ewan_supersdk_custom_dialog_title;
        public static int ewan_supersdk_custom_dialog_message;
        public static int ewan_supersdk_custom_dialog_positiveButton;
        public static int ewan_supersdk_custom_dialog_negativeButton;
    }

    private SdkResource() {
    }

    public static void init(Context context) {
        fill(context, layout.class, "layout");
        fill(context, style.class, "style");
        fill(context, string.class, "string");
        fill(context, drawable.class, "drawable");
        fill(context, id.class, "id");
    }

    private static void fill(Context context, Class<?> type, String typeName) {
        // getFields returns only public fields, so a non-public field here is never filled; each
        // field name must match its resource name exactly.
        for (Field field : type.getFields()) {
            // Looks in the app's own package, so the SDK resources must be merged into the app
            // under these exact names.
            int resId = context.getResources().getIdentifier(field.getName(), typeName, context.getPackageName());
            // A missing resource is only logged; its 0 is still written below, overwriting any
            // earlier value.
            if (resId == 0) {
                LogUtil.e("SdkResource", "missing " + typeName + "/" + field.getName());
            }
            try {
                field.setInt(null, resId);
            } catch (IllegalAccessException e) {
                LogUtil.e("SdkResource", e.toString());
            }
        }
    }
}
