/*
 * Stand-in for org.kymjs.kjframe.utils.PreferenceHelper (KJFrame, not served by any registry):
 * int values kept in the named SharedPreferences file.
 */
package org.kymjs.kjframe.utils;

import android.content.Context;

public class PreferenceHelper {

    public static int readInt(Context context, String fileName, String key, int defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void write(Context context, String fileName, String key, int value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
