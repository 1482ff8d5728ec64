/*
 * Holds one phone-book contact (teacher, parent or other person) as a serializable value object,
 * with flags for role, app use, contact priority, deletion state and virtual numbers. A few
 * getters swap a default in for null (teacher flag, avatar URL, contact flag), while toString
 * prints the raw stored values. clone builds a new bean field by field. equals and hashCode
 * identify a contact by groupId plus id, and equals also compares accountId when this side has
 * one, so beans can serve as keys in hash-based collections.
 */
package com.solvitia.nm.campus.entity.phonebook;

import com.solvitia.nm.campus.result.phonebook.YBT_GetMemberInfoResult;

import java.io.Serializable;
import java.util.Objects;

public class PhoneBookItemBean implements Serializable {


    /**
     * Static, not final and with no initializer, so it reads as 0 unless other code assigns it.
     */
    public static int FLAG_TEACHER; //老师
    public static int FLAG_USER = 2;//家长
    /**
     * Also a mutable static, and getTeacheFlag reads it at every call, so reassigning it changes
     * what a null teacheFlag reports.
     */
    public static int FLAG_OTHER = 10; //其他

    /**
     * connectorId :
     * teacheFlag : 1
     * isAppUser : 0
     * connectorFlag : 1
     * lxrOrder : 1
     */
    private String accountId;
    private String connectorId;
    private String name;
    /**
     * Boxed so that null can mean "not set"; the getter turns that null into FLAG_OTHER.
     */
    private Integer teacheFlag;
    private String face_url;
    private String mobile;
    /**
     * An int, so it is 0 (no) when never set.
     */
    private int isAppUser;//1 是 0 否
    /**
     * Text rather than a number; the getter maps null to "0".
     */
    private String connectorFlag;// 1 主要联系人 0 否 2 次要联系人
    private int lxrOrder;//联系人排序
    private String studentId;
    private String studentName;
    private int version;//是否有计价权益
    /**
     * Public and without accessors, so callers read and write it directly; clone copies it and
     * toString prints it.
     */
    public int selectFlag;// 1 选中 0 未选中
    /**
     * One of the two keys, with id, that equals and hashCode depend on.
     */
    private String groupId;//不是好友
    private int sex;//0 未设置 1 男 2 女
    private int mpType;//0 家长 1 班主任
    private int forbidFlag;//禁言开关
    /**
     * Paired with groupId as the identity used by equals and hashCode.
     */
    private String id;

    // 下面这4个表示各类型人员是否已经被删除，只有是教师类型的该值有意义
    // 0： 有效
    // 1：无效
    private String managerInvalidFlag;
    private String connectorInvalidFlag;
    private String connector2InvalidFlag; // 第二联系人
    private String teacherInvalidFlag;

    private String teacherYsxUserId;        // 1.教师的云视讯user_id
    private String teacherYsxVitualMobile;  // 2.教师的云视讯号(业务电话)

    //下面的这2个值表明家长和家长的第2联系人是否有业务电话，对家长、家长第二联系人有效
    private String connectorYsxUserId;          // 1.家长的云视讯user_id
    private String connectorYsxVitualMobile;    // 2.家长的云视讯号(也是家长的业务电话)
    /**
     * Held by reference; clone shares this object with the copy, so a change made through one
     * bean's info shows through the other.
     */
    private YBT_GetMemberInfoResult info;
    public int getForbidFlag() {
        return forbidFlag;
    }

    public void setForbidFlag(int forbidFlag) {
        this.forbidFlag = forbidFlag;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public PhoneBookItemBean clone(){
        PhoneBookItemBean bean = new PhoneBookItemBean();
        // The null checks are needed because new String on a null String throws
        // NullPointerException; an absent value simply stays null in the copy.
        if (accountId != null){
            bean.accountId = new String(accountId);
        }
        if (connectorId != null){
            bean.connectorId = new String(connectorId);
        }
        if (name != null){
            bean.name = new String(name);
        }
        // Copies the raw boxed value, so a null here stays null in the copy rather than becoming
        // FLAG_OTHER.
        bean.teacheFlag = teacheFlag;
        if (face_url != null){
            bean.face_url = new String(face_url);
        }
        if (mobile != null){
            bean.mobile = new String(mobile);
        }
        bean.isAppUser = isAppUser;
        if (connectorFlag != null){
            bean.connectorFlag = new String(connectorFlag);
        }
        bean.lxrOrder = lxrOrder;
        if (studentId != null){
            bean.studentId = new String(studentId);
        }
        if (studentName!= null){
            bean.studentName = new String(studentName);
        }
        bean.version = version;
        bean.selectFlag = selectFlag;
        // Assigned directly without the null checks used above; assigning null is harmless, and
        // sharing an immutable String has the same effect as copying it.
        bean.managerInvalidFlag = managerInvalidFlag;
        bean.teacherInvalidFlag = teacherInvalidFlag;
        bean.connectorInvalidFlag = connectorInvalidFlag;
        bean.connector2InvalidFlag = connector2InvalidFlag;

        if (groupId != null){
            bean.groupId = new String(groupId);
        }
        bean.sex = sex;
        bean.mpType = mpType;
        bean.forbidFlag = forbidFlag;
        // A shallow copy: both beans point at the same info object.
        bean.info = info;
        bean.teacherYsxVitualMobile = teacherYsxVitualMobile;
        bean.teacherYsxUserId = teacherYsxUserId;
        bean.connectorYsxVitualMobile = connectorYsxVitualMobile;
        bean.connectorYsxUserId = connectorYsxUserId;

        return bean;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFace_url() {
        // Returns "" instead of null, so a bean with no avatar gives an empty string that callers
        // can use without a null check.
        return face_url == null ? "" : face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public int getIsAppUser() {
        return isAppUser;
    }

    public void setIsAppUser(int isAppUser) {
        this.isAppUser = isAppUser;
    }

    public Integer getTeacheFlag() {
        // Falls back to the current FLAG_OTHER value when unset; with the static at 10, a bean
        // whose teacheFlag is null reports 10.
        return teacheFlag == null ? Integer.valueOf(FLAG_OTHER) : teacheFlag;
    }

    public void setTeacheFlag(Integer teacheFlag) {
        this.teacheFlag = teacheFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getLxrOrder() {
        return lxrOrder;
    }

    public void setLxrOrder(int lxrOrder) {
        this.lxrOrder = lxrOrder;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getConnectorFlag() {
        //1 有联系人
        return connectorFlag == null ? "0" : connectorFlag;
    }

    public void setConnectorFlag(String connectorFlag) {
        this.connectorFlag = connectorFlag;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getMpType() {
        return mpType;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
    }

    public YBT_GetMemberInfoResult getInfo() {
        return info;
    }

    public void setInfo(YBT_GetMemberInfoResult info) {
        this.info = info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManagerInvalidFlag() {
        return managerInvalidFlag;
    }

    public void setManagerInvalidFlag(String managerInvalidFlag) {
        this.managerInvalidFlag = managerInvalidFlag;
    }

    public String getConnectorInvalidFlag() {
        return connectorInvalidFlag;
    }

    public void setConnectorInvalidFlag(String connectorInvalidFlag) {
        this.connectorInvalidFlag = connectorInvalidFlag;
    }

    public String getConnector2InvalidFlag() {
        return connector2InvalidFlag;
    }

    public void setConnector2InvalidFlag(String connector2InvalidFlag) {
        this.connector2InvalidFlag = connector2InvalidFlag;
    }

    public String getTeacherInvalidFlag() {
        return teacherInvalidFlag;
    }

    public void setTeacherInvalidFlag(String teacherInvalidFlag) {
        this.teacherInvalidFlag = teacherInvalidFlag;
    }

    public String getTeacherYsxUserId() {
        return teacherYsxUserId;
    }

    public void setTeacherYsxUserId(String teacherYsxUserId) {
        this.teacherYsxUserId = teacherYsxUserId;
    }

    public String getTeacherYsxVitualMobile() {
        return teacherYsxVitualMobile;
    }

    public void setTeacherYsxVitualMobile(String teacherYsxVitualMobile) {
        this.teacherYsxVitualMobile = teacherYsxVitualMobile;
    }

    public String getConnectorYsxVitualMobile() {
        return connectorYsxVitualMobile;
    }

    public void setConnectorYsxVitualMobile(String connectorYsxVitualMobile) {
        this.connectorYsxVitualMobile = connectorYsxVitualMobile;
    }

    public String getConnectorYsxUserId() {
        return connectorYsxUserId;
    }

    public void setConnectorYsxUserId(String connectorYsxUserId) {
        this.connectorYsxUserId = connectorYsxUserId;
    }

    @Override
    public String toString() {
        // Reads fields directly, not through the getters, so a null teacheFlag prints as null
        // rather than 10 and a null face_url as null rather than "". info is rendered by its own
        // toString.
        return "PhoneBookItemBean{" +
                "accountId='" + accountId + '\'' +
                ", connectorId='" + connectorId + '\'' +
                ", name='" + name + '\'' +
                ", teacheFlag=" + teacheFlag +
                ", face_url='" + face_url + '\'' +
                ", mobile='" + mobile + '\'' +
                ", isAppUser=" + isAppUser +
                ", connectorFlag='" + connectorFlag + '\'' +
                ", lxrOrder=" + lxrOrder +
                ", studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", version=" + version +
                ", selectFlag=" + selectFlag +
                ", groupId='" + groupId + '\'' +
                ", sex=" + sex +
                ", mpType=" + mpType +
                ", forbidFlag=" + forbidFlag +
                ", id='" + id + '\'' +
                ", managerInvalidFlag='" + managerInvalidFlag + '\'' +
                ", connectorInvalidFlag='" + connectorInvalidFlag + '\'' +
                ", connector2InvalidFlag='" + connector2InvalidFlag + '\'' +
                ", teacherInvalidFlag='" + teacherInvalidFlag + '\'' +
                ", teacherYsxUserId='" + teacherYsxUserId + '\'' +
                ", teacherYsxVitualMobile='" + teacherYsxVitualMobile + '\'' +
                ", connectorYsxVitualMobile='" + connectorYsxVitualMobile + '\'' +
                ", connectorYsxUserId='" + connectorYsxUserId + '\'' +
                ", info=" + info +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Starts false, so a null argument or any object that is not a PhoneBookItemBean fails the
        // instanceof test and returns false.
        boolean result = false;
        if (obj instanceof PhoneBookItemBean) {

            PhoneBookItemBean otherBean = (PhoneBookItemBean) obj;
            // When this bean has an accountId, groupId, id and accountId must all match. For
            // example, two beans with groupId "g1" and id "7" but accountIds "a" and null compare
            // unequal from the "a" side, because "a".equals(null) is false.
            if (accountId != null) {
                if (Objects.equals(groupId, otherBean.groupId) && Objects.equals(id, otherBean.id) && accountId.equals(otherBean.accountId)) {
                    result = true;
                }
            } else {
                if (Objects.equals(groupId, otherBean.groupId) && Objects.equals(id, otherBean.id)) {
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes only groupId and id. Every true result from equals needs both of them to match,
        // so equal beans get equal hashes. Changing either field while the bean sits in a HashSet
        // or is a HashMap key leaves it in the wrong bucket.
        return Objects.hash(groupId, id);
    }
}
