/*
 * Lists three attach actions, each pairing a numeric tag (20, 21, 22) with a string resource id
 * for its icon-font glyph and a label, and looks up icon or label by tag.
 */
package cn.solvitia.jxhd.internal.domain;

import cn.solvitia.jxhd.R;

public enum AttachFuncEnum {
    PICTURE(20, R.string.iconfont_picture_xxt, "照片"),
    CAMERA(21, R.string.iconfont_camera_xxt, "拍照"),
    TIMING(22, R.string.iconfont_timing_xxt, "定时");

    private int attachFuncTag;
    private int attachFuncId;
    private String attachFuncDescription;

    AttachFuncEnum(int attachFuncTag, int attachFuncId, String attachFuncDescription) {
        this.attachFuncTag = attachFuncTag;
        this.attachFuncId = attachFuncId;
        this.attachFuncDescription = attachFuncDescription;
    }

    public int getAttachFuncTag() {
        return attachFuncTag;
    }

    public int getAttachFuncId() {
        return attachFuncId;
    }

    public String getAttachFuncDescription() {
        return attachFuncDescription;
    }

    /**
     * A linear search by tag that returns null for an unknown tag. For example, 21 gives CAMERA's
     * resource id but 23 gives null, so unboxing the result into an int needs a null check first.
     */
    public static Integer getAttachFuncIconIdWithTag(int tag) {
        for (AttachFuncEnum emum : values()) {
            if (tag == emum.attachFuncTag) {
                return emum.getAttachFuncId();
            }
        }
        return null;
    }

    /**
     * The same search, returning the label, or null for an unknown tag.
     */
    public static String getAttachFuncNameWithTag(int tag) {
        for (AttachFuncEnum emum : values()) {
            if (tag == emum.attachFuncTag) {
                return emum.attachFuncDescription;
            }
        }
        return null;
    }
}
