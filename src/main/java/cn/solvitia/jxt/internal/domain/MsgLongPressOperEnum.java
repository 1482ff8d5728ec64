/*
 * Long-press message actions, each an integer tag plus a display name, with a lookup from tag to
 * name; the tags equal TAG_MSGOPER_* in MsgReceiveAndSendCommonValue.
 */
package cn.solvitia.jxt.internal.domain;

public enum MsgLongPressOperEnum {
	COPY(30, "复制"),
	FORWARD(31, "转发"),
	RESEND(33, "重新发送"),
	DELETE(34, "删除"),
	MORE(35, "更多");
	
	private int operTag;
	private String operName;
	private MsgLongPressOperEnum(int operTag, String operName){
		this.operTag = operTag;
		this.operName = operName;
	}
	
	public int getOperTag(){
		return operTag;
	}

	public String getOperName() {
		return operName;
	}

	/**
	 * An unknown tag such as 32 gives "" rather than null.
	 */
	public static String getMsgOperNameWithTag(int operNameTag){
		for(MsgLongPressOperEnum mlpoe : MsgLongPressOperEnum.values()){
			if(operNameTag == mlpoe.getOperTag()){
				return mlpoe.getOperName();
			}
		}
		return "";
	}
}
