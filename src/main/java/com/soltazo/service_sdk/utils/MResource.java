package com.soltazo.service_sdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the host package, for SDK screens that name their layouts and
 * views as strings. 0 when there is no such resource.
 */
public class MResource {

    public static int getLayoutIdByName(Context context, String name) {
        return getViewById(context, "layout", name);
    }

    public static int getObjectIdByName(Context context, String name) {
        return getViewById(context, "id", name);
    }

    /**
     * The id of the resource of the given type ("id", "layout", "string" ...) and name.
     */
    public static int getViewById(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
