/*
 * Keeps one process-wide H5 host string in a singleton created on first use. Double-checked
 * locking on the volatile instance field yields a single instance across threads. The host starts
 * as "".
 */
package cn.solvitia.base.commons.util;

/**
 * 服务端开关下发的 H5 页面域名，进程内保存。
 */
public class H5HostUtil {

    private static volatile H5HostUtil instance;

    private String h5Host = "";

    private H5HostUtil() {
    }

    public static H5HostUtil getInstance() {
        if (instance == null) {
            synchronized (H5HostUtil.class) {
                if (instance == null) {
                    instance = new H5HostUtil();
                }
            }
        }
        return instance;
    }

    public String getH5Host() {
        return h5Host;
    }

    /**
     * null 按空串保存。
     */
    public void setH5Host(String h5Host) {
        this.h5Host = h5Host == null ? "" : h5Host;
    }
}
