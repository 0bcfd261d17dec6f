/*
 * Stand-in for org.kymjs.kjframe.http.HttpConfig (KJFrame, not served by any registry):
 * the two settings the app writes.
 */
package org.kymjs.kjframe.http;

public class HttpConfig {

    /** Folder of the image cache; the app sets it, KJBitmap leaves caching to Picasso. */
    public static String CACHEPATH;

    /** Cookie sent with requests. */
    public static String sCookie;
}
