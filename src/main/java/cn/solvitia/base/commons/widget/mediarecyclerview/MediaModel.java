package cn.solvitia.base.commons.widget.mediarecyclerview;

import java.io.Serializable;

/**
 * 多媒体列表中的一项（语音、文件、链接）
 */
public class MediaModel implements Serializable {
}
