/*
 * Two group avatar styles, single-person and multi-person, with ids 1 and 2 and a label for each.
 */
package cn.solvitia.jxhd.internal.domain;

public enum GroupMemberTypeEnum {

  SINGLE_STUDENT(1, "单人头像"),
  MANY_STUDENT(2, "多人头像");

  private int groupTypeId;
  private String groupTypeName;

  GroupMemberTypeEnum(int id, String typeName) {
    this.groupTypeId = id;
    this.groupTypeName = typeName;
  }

  public int getGroupTypeId() {
    return groupTypeId;
  }

  public String getGroupTypeName() {
    return groupTypeName;
  }
}
