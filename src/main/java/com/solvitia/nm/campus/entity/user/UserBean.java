/*
 * Describes the signed-in user: account id, mobile number and site id as Strings, plus a nested
 * BasicDataBean holding the teacher's name. The nested object is null until set, so reading the
 * name needs a null check on getBasicData() first.
 */
package com.solvitia.nm.campus.entity.user;

/**
 * 当前登录用户：账号 id、手机号、网站 id 与基本资料
 */
public class UserBean {
    /**
     * Held as a String, while other classes in this package carry ids as Integer, so convert
     * before comparing.
     */
    private String accountId;
    private String mobile;
    private String webId;
    private BasicDataBean basicData;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public BasicDataBean getBasicData() {
        return basicData;
    }

    public void setBasicData(BasicDataBean basicData) {
        this.basicData = basicData;
    }

    /**
     * 用户基本资料
     */
    public static class BasicDataBean {
        private String teacherName;

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
