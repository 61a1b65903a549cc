/*
 * Stand-in for the Baidu AI edge camera UI's ThreadPoolManager: one background thread for work in
 * turn.
 */
package com.baidu.ai.edge.ui.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();

    public static void executeSingle(Runnable runnable) {
        SINGLE.execute(runnable);
    }
}
