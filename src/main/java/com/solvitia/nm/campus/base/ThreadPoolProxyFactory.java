/*
 * Creates one shared pool of three threads on first request. The synchronized getter keeps
 * concurrent first calls from creating two pools, and later calls return the same pool.
 */
package com.solvitia.nm.campus.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolProxyFactory {

    private static ExecutorService normalThreadPoolProxy;

    /**
     * 普通任务用的线程池（3 个线程）
     */
    public static synchronized ExecutorService getNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            normalThreadPoolProxy = Executors.newFixedThreadPool(3);
        }
        return normalThreadPoolProxy;
    }
}
