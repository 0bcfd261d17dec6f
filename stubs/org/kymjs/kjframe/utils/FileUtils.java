/*
 * Stand-in for org.kymjs.kjframe.utils.FileUtils (KJFrame, not served by any registry):
 * the app's save folders on the external storage.
 */
package org.kymjs.kjframe.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The folder folderName under the external storage, created when missing. */
    public static File getSaveFolder(String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        folder.mkdirs();
        return folder;
    }
}
