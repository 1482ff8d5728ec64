/*
 * Maps each school subject to its id and name in three numbering schemes and offers a lookup from
 * each of the three ids and from the first scheme's name. Every lookup scans values() in
 * declaration order and returns the first match, or null when nothing matches.
 */
package cn.solvitia.homeworknew.internal.domain;

public enum HomeworkSubjectEnum {

	/**
	 * The schemes disagree on some ids: MATH is 2 in the first but 3 in the other two, ENGLISH is
	 * 3 then 2, and POLITICAL, HISTORY and GEOGRAPHY are 7, 8, 9 in the first but 9, 7, 8 in the
	 * others.
	 */
	MATH(2,"数学",3,"数学",3,"数学"),
	ENGLISH(3,"英语",2,"英语",2,"英语"),
	LANGUAGE(1,"语文",1,"语文",1,"语文"),
	PHYSICAL(4,"物理",4,"物.理",4,"物理"),
	CHEMISTRY(5,"化学",5,"化学",5,"化学"),
	BIOLOGY(6,"生物",6,"生物",6,"生物"),
	POLITICAL(7,"政治",9,"政治",9,"政治"),
	HISTORY(8,"历史",7,"历史",7,"历史"),
	GEOGRAPHY(9,"地理",8,"地理",8,"地理"),
	OTHER(10,"其它",10,"其它",10,"其它");
	
	private HomeworkSubjectEnum(int subjectId, String subjectValue, int etestSubjectId, String etestSubjectValue, int eocSubjectId, String eocSubjectValue){
		this.subjectId = subjectId;
		this.subjectValue = subjectValue;
		this.etestSubjectId = etestSubjectId;
		this.etestSubjectValue = etestSubjectValue;
		this.eocSubjectId = eocSubjectId;
		this.eocSubjectValue = eocSubjectValue;
	}
	
	/**
	 * Matches the first-scheme id only; getSubjectByJxlxId(2) gives MATH, while
	 * getSubjectByEtestId(2) gives ENGLISH. An id outside 1 to 10 returns null.
	 */
	public static HomeworkSubjectEnum getSubjectByJxlxId(int subjectId) {
		HomeworkSubjectEnum[] subjects = HomeworkSubjectEnum.values();
		for (HomeworkSubjectEnum subject : subjects) {
			if(subject.subjectId==subjectId){
				return subject;
			}
		}
		return null;
	}
	
	/**
	 * Calls equals on the argument, so a null subjectValue throws NullPointerException rather than
	 * returning null. Only the first-scheme name is compared.
	 */
	public static HomeworkSubjectEnum getSubjectByValue(String subjectValue) {
		HomeworkSubjectEnum[] subjects = HomeworkSubjectEnum.values();
		for (HomeworkSubjectEnum subject : subjects) {
			if(subjectValue.equals(subject.subjectValue)){
				return subject;
			}
		}
		return null;
	}
	
	/**
	 * Compares etestSubjectId only, so etestSubjectId 3 resolves to MATH.
	 */
	public static HomeworkSubjectEnum getSubjectByEtestId(int etestSubjectId) {
		HomeworkSubjectEnum[] subjects = HomeworkSubjectEnum.values();
		for (HomeworkSubjectEnum subject : subjects) {
			if(subject.etestSubjectId==etestSubjectId){
				return subject;
			}
		}
		return null;
	}
	
	/**
	 * Compares eocSubjectId only; on the current table its ids match the etest ids, so both
	 * lookups return the same constant for the same number.
	 */
	public static HomeworkSubjectEnum getSubjectByEocId(int eocSubjectId) {
		HomeworkSubjectEnum[] subjects = HomeworkSubjectEnum.values();
		for (HomeworkSubjectEnum subject : subjects) {
			if(subject.eocSubjectId==eocSubjectId){
				return subject;
			}
		}
		return null;
	}
	
	private int subjectId;
	private String subjectValue;
	private int etestSubjectId;
	private String etestSubjectValue;
	private int eocSubjectId;
	private String eocSubjectValue;
	
	public int getSubjectId() {
		return subjectId;
	}
	/**
	 * Enum constants are single shared instances, so these setters change the mapping for every
	 * later lookup across the app.
	 */
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubjectValue() {
		return subjectValue;
	}
	public void setSubjectValue(String subjectValue) {
		this.subjectValue = subjectValue;
	}
	public int getEtestSubjectId() {
		return etestSubjectId;
	}
	public void setEtestSubjectId(int etestSubjectId) {
		this.etestSubjectId = etestSubjectId;
	}
	public String getEtestSubjectValue() {
		return etestSubjectValue;
	}
	public void setEtestSubjectValue(String etestSubjectValue) {
		this.etestSubjectValue = etestSubjectValue;
	}
	public int getEocSubjectId() {
		return eocSubjectId;
	}
	public void setEocSubjectId(int eocSubjectId) {
		this.eocSubjectId = eocSubjectId;
	}
	public String getEocSubjectValue() {
		return eocSubjectValue;
	}
	public void setEocSubjectValue(String eocSubjectValue) {
		this.eocSubjectValue = eocSubjectValue;
	}
	
	/**
	 * super.toString() is Enum's, which returns the constant's name, such as "MATH".
	 */
	@Override
	public String toString() {
		return super.toString();
	}
}
