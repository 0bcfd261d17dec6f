/*
 * Stand-in for org.kymjs.kjframe.utils.KJLoger (KJFrame's log switch, not served by any registry).
 */
package org.kymjs.kjframe.utils;

public class KJLoger {

    /**
     * Only stored; nothing in this stub logs, unlike KJLoger, whose log calls this switch turns on
     * or off.
     */
    private static boolean debugLog;

    public static void setDebugLog(boolean showDebugLog) {
        debugLog = showDebugLog;
    }
}
