/*
 * Lists the guardian relations a student can have, each with an id and a label, and exposes them
 * as a list of maps or as an array of names.
 */
package cn.solvitia.jxhd.internal.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public enum RelationEnum {

	FATHER(1, "父亲"), MATHER(2, "母亲"), OTHER(-1, "其他");

	private int relationId;
	private String relationName;

	private RelationEnum(int relationId, String relationName) {
		this.relationId = relationId;
		this.relationName = relationName;
	}

	/**
	 * Builds a new list on each call, in declaration order; each map holds an Integer under "id"
	 * and the label under "name". OTHER carries id -1.
	 */
	public static ArrayList<Map<String, Object>> getRelations() {
		ArrayList<Map<String, Object>> relations = new ArrayList<Map<String, Object>>();
		for (RelationEnum re : RelationEnum.values()) {
			Map<String, Object> r = new HashMap<String, Object>();
			r.put("id", re.relationId);
			r.put("name", re.relationName);
			relations.add(r);
		}
		return relations;
	}
	/**
	 * Returns the three labels in declaration order, so index 0 is FATHER's label and index 2 is
	 * OTHER's.
	 */
	public static String[] getRelationNames () {
		ArrayList<String> names = new ArrayList<String>();
		RelationEnum[] res = RelationEnum.values();
		for(RelationEnum re:res){
			names.add(re.relationName);
		}
		return names.toArray(new String[names.size()]);
	}
}
