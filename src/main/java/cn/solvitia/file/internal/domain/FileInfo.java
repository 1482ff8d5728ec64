/*
 * A serializable record passed in an Intent. The selector fills every field except the server
 * path, and the opener fills in a missing name, local path and size.
 */
package cn.solvitia.file.internal.domain;

import java.io.Serializable;

/**
 * 文件模块打开或选择的一个文件。其他模块通过反射创建并填写它(无参构造，字段名固定)，再作为
 * PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO 传给打开文件的页面；字段须可直接访问。
 */
public class FileInfo implements Serializable {

    public String fileName;
    /**
     * 文件大小(字节)。
     */
    public long fileSize;
    /**
     * 语音时长。
     */
    public long voiceDuration;
    /**
     * 服务器上的文件地址。
     */
    public String fileServerPath;
    public String fileSuffix;
    public int fileType;
    /**
     * 本地文件路径。
     */
    public String fileLocalPath;

    public FileInfo() {
    }
}
