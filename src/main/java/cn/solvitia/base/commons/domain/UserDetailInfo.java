/*
 * Serializable bean for the logged-in identity: numeric ids and type codes, display strings and
 * role flags. Each field is set on its own through a setter. Nothing here validates the values or
 * keeps them consistent with each other.
 */
package cn.solvitia.base.commons.domain;

import java.io.Serializable;

/**
 * 当前登录用户(身份)的信息。userType 取值见 {@link UserTypeEnum}，accountType 取值见 {@link AccountTypeEnum}。
 */
public class UserDetailInfo implements Serializable {

    private int webId;
    private int userId;
    /**
     * Defaults to -1, which matches no UserTypeEnum id; a default of 0 would read as TEACHER.
     */
    private int userType = -1;
    private int accountType;
    /**
     * The String fields stay null until they are set, so callers formatting them get null rather
     * than an empty string.
     */
    private String userName;
    /**
     * 身份的展示文字，如“学校 班级 姓名”。
     */
    private String userInfo;
    private String schoolName;
    private String imgUrl;
    private String mobile;
    /**
     * 账号下只有这一个身份。
     */
    private boolean singleUser;
    /**
     * The boolean flags default to false. singleUser is read through getSingleUser, while these
     * three are read through is-prefixed getters.
     */
    private boolean newPlatformFlag;
    private boolean schoolMasterFlag;
    private boolean managerFlag;

    public int getWebId() {
        return webId;
    }

    public void setWebId(int webId) {
        this.webId = webId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getSingleUser() {
        return singleUser;
    }

    public void setSingleUser(boolean singleUser) {
        this.singleUser = singleUser;
    }

    public boolean isNewPlatformFlag() {
        return newPlatformFlag;
    }

    public void setNewPlatformFlag(boolean newPlatformFlag) {
        this.newPlatformFlag = newPlatformFlag;
    }

    public boolean isSchoolMasterFlag() {
        return schoolMasterFlag;
    }

    public void setSchoolMasterFlag(boolean schoolMasterFlag) {
        this.schoolMasterFlag = schoolMasterFlag;
    }

    public boolean isManagerFlag() {
        return managerFlag;
    }

    public void setManagerFlag(boolean managerFlag) {
        this.managerFlag = managerFlag;
    }
}
