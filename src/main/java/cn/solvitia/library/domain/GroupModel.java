/*
 * A plain serializable holder for one unit and its members; GetNewContacts and ContactDb fill it
 * field by field through the setters.
 */
package cn.solvitia.library.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录中的一个单位(班级或教师部门)及其人员。
 * 用作接收人选择结果时：allChoose 为 true 表示整个单位被选中，否则 persons 为其中被选中的人员。
 */
public class GroupModel implements Serializable {

    private int groupId;
    private String groupName;
    private int groupType;
    /**
     * Starts as an empty list, but setPersons accepts null, and saveGroupList treats a null list
     * as a unit with no members.
     */
    private List<UserModel> persons = new ArrayList<>();
    /**
     * False by default; neither ContactDb nor GetNewContacts sets it.
     */
    private boolean allChoose;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public List<UserModel> getPersons() {
        return persons;
    }

    public void setPersons(List<UserModel> persons) {
        this.persons = persons;
    }

    public boolean isAllChoose() {
        return allChoose;
    }

    public void setAllChoose(boolean allChoose) {
        this.allChoose = allChoose;
    }
}
