/*
 * Maps each long-press action on a message bubble to an integer tag and a display label, and turns
 * a tag back into its label.
 */
package cn.solvitia.jxhd.internal.domain;

//长按消息框，弹出的操作列表项
public enum MsgLongPressOperEnum {
    /**
     * The tags equal the matching TAG_MSG_* constants in MsgReceiveAndSendCommonValue, so either
     * can be compared with the other.
     */
    COPY(11, "复制"), FORWARD(12, "转发"), RESEND(13, "重新发送"), DELETE(10,
            "删除"), MORE(15, "更多"), ;

    private int operTag;
    private String operName;

    private MsgLongPressOperEnum(int operTag, String operName) {
        this.operTag = operTag;
        this.operName = operName;
    }

    public int getOperTag() {
        return operTag;
    }

    public String getOperName() {
        return operName;
    }

    /**
     * Scans values() and returns the label of the first entry whose tag matches; for example, 13
     * gives RESEND's label. A tag with no entry returns an empty string, never null.
     */
    public static String getMsgOperNameWithTag(int tag) {
        String operName = "";
        MsgLongPressOperEnum[] mlpoes = MsgLongPressOperEnum.values();
        for (MsgLongPressOperEnum mlpoe : mlpoes) {
            if (tag == mlpoe.getOperTag()) {
                operName = mlpoe.getOperName();
                break;
            }
        }
        return operName;
    }

}
