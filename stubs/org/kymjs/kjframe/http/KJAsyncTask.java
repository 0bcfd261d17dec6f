/*
 * Stand-in for org.kymjs.kjframe.http.KJAsyncTask (KJFrame, not served by any registry):
 * runs work off the main thread on a shared executor.
 */
package org.kymjs.kjframe.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KJAsyncTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
