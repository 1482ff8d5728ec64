/*
 * Maps each attachment action to an integer tag, an icon string resource and a description, and
 * turns a tag back into its icon or description by scanning values() in order. The tags equal the
 * TAG_ATTACHFUNC_* constants in MsgReceiveAndSendCommonValue, so the two sets must change
 * together.
 */
package cn.solvitia.jxt.internal.domain;

import cn.solvitia.jxt.R;

public enum AttachFuncEnum {
	PICTURE(20, R.string.iconfont_picture_xxt, "照片"),
	CAMERA(21, R.string.iconfont_camera_xxt, "拍照"),
	TIMING(24, R.string.iconfont_timing_xxt, "定时"),
	SIGNATURE(25, R.string.iconfont_sign_xxt, "修改署名");
	
	private int attachFuncTag;
	private int attachFuncId;
	private String attachFuncDescription;
	private AttachFuncEnum(int attachFuncTag, int attachFuncId, String attachFuncDescription){
		this.attachFuncTag = attachFuncTag;
		this.attachFuncId = attachFuncId;
		this.attachFuncDescription = attachFuncDescription;
	}
	
	public int getAttachFuncTag(){
		return attachFuncTag;
	}
	
	public int getAttachFuncId(){
		return attachFuncId;
	}

	public String getAttachFuncDescription() {
		return attachFuncDescription;
	}

	/**
	 * Returns null for an unknown tag such as 22, and unboxing that result into an int throws
	 * NullPointerException.
	 */
	public static Integer getAttachFuncIconIdWithTag(int attachFuncTag){
		for(AttachFuncEnum afe : AttachFuncEnum.values()){
			if(attachFuncTag == afe.getAttachFuncTag()){
				return afe.getAttachFuncId();
			}
		}
		return null;
	}

	public static String getAttachFuncNameWithTag(int attachFuncTag) {
		for(AttachFuncEnum afe : AttachFuncEnum.values()){
			if(attachFuncTag == afe.getAttachFuncTag()){
				return afe.getAttachFuncDescription();
			}
		}
		return null;
	}
}
