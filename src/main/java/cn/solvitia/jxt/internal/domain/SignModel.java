/*
 * A mutable holder for a signature choice: an int type plus custom and unit sign texts, none of
 * them validated. Nothing here uses signType to pick one of the two texts.
 */
package cn.solvitia.jxt.internal.domain;

public class SignModel {

	private int signType;
	private String customSign;
	private String unitSign;
	
	public int getSignType() {
		return signType;
	}
	public void setSignType(int signType) {
		this.signType = signType;
	}
	public String getCustomSign() {
		return customSign;
	}
	public void setCustomSign(String customSign) {
		this.customSign = customSign;
	}
	public String getUnitSign() {
		return unitSign;
	}
	public void setUnitSign(String unitSign) {
		this.unitSign = unitSign;
	}
	
	
}
