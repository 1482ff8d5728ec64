/*
 * A Serializable holder for one attachment action's tag, icon resource id and name, the same int,
 * int, String triple that AttachFuncEnum carries; unset ints read 0 and an unset name reads null.
 */
package cn.solvitia.jxt.internal.domain;

import java.io.Serializable;

public class AttachFuncModel implements Serializable{

	private int operatTag;
	private int operatIconId;
	private String operatName;

	public int getOperatTag() {
		return operatTag;
	}
	public void setOperatTag(int operatTag) {
		this.operatTag = operatTag;
	}
	public int getOperatIconId() {
		return operatIconId;
	}
	public void setOperatIconId(int operatIconId) {
		this.operatIconId = operatIconId;
	}
	public String getOperatName() {
		return operatName;
	}
	public void setOperatName(String operatName) {
		this.operatName = operatName;
	}
}
