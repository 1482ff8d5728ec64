/*
 * Represents one group in a phone book list. It holds its members as PhoneBookItemBean items,
 * nested mate groups as further PhoneBookGroupBean objects, and list state such as expansion,
 * selection and item type. The member helpers all work on member_list, which starts as an empty
 * list. After setMember_list(null), getMember_count still returns 0, but addMember, getMemberItem,
 * isHasAccountId, clone and cloneAll throw NullPointerException. clone copies a group with its
 * members, and cloneAll also copies the group's mates, each one through clone.
 */
package com.solvitia.nm.campus.entity.phonebook;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneBookGroupBean implements Serializable{

    /**
     * The enum tags what kind of row the group is shown as, and itemType starts as null.
     */
    public enum GroupItemType{
        CLASS,// 班级
        SECTION,// 学段
        QUN,// 群
    	GROUP,
    	CUSMOB,
    	TEACHER,
    	MATE
    }
    private String unitId;
    private int unitVersion;
    private String orgId;
    private String orgName;
    private String unitName;
    private int group_type;
    private String managerId;
    private String taskIds;
    public int type;
    public String scale;//群成员跟教师规模
    /**
     * Expand and canSelect have no accessors and are read and written directly as fields.
     */
    public boolean Expand = false;
    public boolean classManagement = false;
    public GroupItemType itemType;
    public int flag;
    public int selectFlag;
    public boolean canSelect = true;
    public String managerYsxVitualMobile, managerYsxUserId;
    /**
     * Both lists start empty, so a fresh group can take addMember and be cloned without any setter
     * call; unitPersons has no initializer and stays null until set.
     */
    private List<PhoneBookItemBean> member_list = new ArrayList<>();
    private List<PhoneBookGroupBean> mate_list = new ArrayList<>();
    private List<UnitPersonBean> unitPersons;

    public List<UnitPersonBean> getUnitPersons() {
        return unitPersons;
    }

    public void setUnitPersons(List<UnitPersonBean> unitPersons) {
        this.unitPersons = unitPersons;
    }

    public String getManagerId() {
        return managerId;
    }
    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }
    public String getunitId() {
        return unitId;
    }
    public void setunitId(String unitId) {
        this.unitId = unitId;
    }
    public String getunitName() {
        return unitName;
    }
    public void setunitName(String unitName) {
        this.unitName = unitName;
    }
    public int getMember_count() {
        // The count is worked out from the list on each call, never stored, and a null list counts
        // as 0.
        return member_list == null?0:member_list.size();
    }
    public List<PhoneBookItemBean> getMember_list() {
        return member_list;
    }
    public void setMember_list(List<PhoneBookItemBean> member_list) {
        this.member_list = member_list;
    }

    public List<PhoneBookGroupBean> getMate_list() {
        return mate_list;
    }

    public void setMate_list(List<PhoneBookGroupBean> mate_list) {
        this.mate_list = mate_list;
    }

    public void setUnitVersion(int unitVersion) {
        this.unitVersion = unitVersion;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public int getGroup_type() {
        return group_type;
    }

    public void setGroup_type(int group_type) {
        this.group_type = group_type;
    }
    public boolean isClassManagement() {
        return classManagement;
    }

    public void setClassManagement(boolean classManagement) {
        this.classManagement = classManagement;
    }

    public String getManagerYsxVitualMobile() {
        return managerYsxVitualMobile;
    }

    public void setManagerYsxVitualMobile(String managerYsxVitualMobile) {
        this.managerYsxVitualMobile = managerYsxVitualMobile;
    }

    public String getManagerYsxUserId() {
        return managerYsxUserId;
    }

    public void setManagerYsxUserId(String managerYsxUserId) {
        this.managerYsxUserId = managerYsxUserId;
    }

    @Override
    public String toString() {
        return "PhoneBookGroupBean{" +
                "unitId='" + unitId + '\'' +
                ", unitVersion=" + unitVersion +
                ", orgId='" + orgId + '\'' +
                ", orgName='" + orgName + '\'' +
                ", unitName='" + unitName + '\'' +
                ", group_type=" + group_type +
                ", managerId='" + managerId + '\'' +
                ", taskIds='" + taskIds + '\'' +
                ", type=" + type +
                ", scale='" + scale + '\'' +
                ", Expand=" + Expand +
                ", classManagement=" + classManagement +
                ", itemType=" + itemType +
                ", flag=" + flag +
                ", selectFlag=" + selectFlag +
                ", canSelect=" + canSelect +
                ", managerYsxVitualMobile='" + managerYsxVitualMobile + '\'' +
                ", managerYsxUserId='" + managerYsxUserId + '\'' +
                ", member_list=" + member_list +
                ", mate_list=" + mate_list +
                ", unitPersons=" + unitPersons +
                '}';
    }

    public void addMember(PhoneBookItemBean i){
    	this.member_list.add(i);
    }
    public PhoneBookItemBean getMemberItem(int pos){
    	// Out-of-range positions give null instead of an exception: with three members, pos 3 or
    	// -1 returns null, and pos 2 returns the last member.
    	if(pos<0||pos>=member_list.size())
    		return null;
    	return this.member_list.get(pos);
    }

    /**
     * Each member's account id is compared with the String argument. An empty member list or a
     * null argument always gives false.
     */
    public boolean isHasAccountId(String accountId){
        // Stops at the first member whose account id matches exactly, using case-sensitive
        // String.equals.
        for(PhoneBookItemBean item:this.member_list){
            if(accountId != null && accountId.equals(item.getAccountId())) return true;
        }
        return false;
    }

    /**
     * Copies the group including its mates; the fields not assigned here, unitPersons and taskIds,
     * keep their defaults in the copy.
     */
    public PhoneBookGroupBean cloneAll() {
        PhoneBookGroupBean bean = new PhoneBookGroupBean();
        bean.mate_list = new ArrayList<>();
        if (!mate_list.isEmpty()) {
            // The loop variable shadows the field of the same name: the list being iterated is
            // still the field, and inside the loop the name means the current mate.
            for (PhoneBookGroupBean mate_list:mate_list) {
                // Each mate goes through clone(), which copies the mate's members but not its own
                // mate_list, so the copy reaches only one level of mates.
                PhoneBookGroupBean mate_clone = mate_list.clone();
                bean.mate_list.add(mate_clone);
            }
        }
        if (this.unitId != null) {
            // The null check is needed because new String(null) throws; a null id stays null in
            // the copy.
            bean.unitId = new String(this.unitId);
        }
        bean.unitVersion = this.unitVersion;
        if (this.orgId != null) {
            bean.orgId = new String(this.orgId);
        }
        if (this.orgName != null) {
            bean.orgName = new String(this.orgName);
        }
        if (this.unitName != null) {
            bean.unitName = new String(this.unitName);
        }
        bean.group_type = this.group_type;
        bean.flag = this.flag;
        bean.selectFlag = this.selectFlag;
        bean.canSelect = this.canSelect;
        bean.managerId = this.managerId;
        bean.itemType = this.itemType;
        bean.type = this.type;
        bean.scale = this.scale;
        bean.Expand = this.Expand;
        bean.classManagement = this.classManagement;
        bean.managerYsxUserId = this.managerYsxUserId;
        bean.managerYsxVitualMobile = this.managerYsxVitualMobile;
        bean.member_list = new ArrayList<PhoneBookItemBean>();
        // The copy gets a new list filled with each member's own clone(), so adding or removing
        // members in the copy leaves this group's list unchanged.
        for (PhoneBookItemBean m : this.member_list) {
            PhoneBookItemBean member = m.clone();
            bean.member_list.add(member);
        }
        return  bean;
    }

    @Override
    public PhoneBookGroupBean clone() {
        PhoneBookGroupBean bean = new PhoneBookGroupBean();
        if (this.unitId != null) {
            bean.unitId = new String(this.unitId);
        }
        bean.unitVersion = this.unitVersion;
        if (this.orgId != null) {
            bean.orgId = new String(this.orgId);
        }
        if (this.orgName != null) {
            bean.orgName = new String(this.orgName);
        }
        if (this.unitName != null) {
            bean.unitName = new String(this.unitName);
        }
        bean.group_type = this.group_type;
        bean.flag = this.flag;
        bean.selectFlag = this.selectFlag;
        bean.canSelect = this.canSelect;
        bean.managerId = this.managerId;
        // Unlike cloneAll, this copies taskIds, but it leaves type, scale, itemType, Expand,
        // classManagement and unitPersons at their defaults and gives the copy a new empty
        // mate_list.
        bean.taskIds = this.taskIds;
        bean.managerYsxVitualMobile = this.managerYsxVitualMobile;
        bean.managerYsxUserId = this.managerYsxUserId;
        bean.member_list = new ArrayList<PhoneBookItemBean>();
        for (PhoneBookItemBean m : this.member_list) {
            PhoneBookItemBean member = m.clone();
            bean.member_list.add(member);
        }
        return  bean;
    }
}
