/*
 * Looks up resource ids by name in the app's own package, for layouts and view ids; a name not
 * found there gives 0.
 */
package com.MyUtils;

import android.content.Context;

public class ViewUtils {

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
