/*
 * Maps a JSON response for Gson in three layers: the top object carries jsonResult and a string
 * _rc, JsonResultBean carries the login message, login code and userInfo, and UserInfoBean carries
 * the user's ids, type flags and related info strings. Gson fills the private fields directly from
 * keys that match the field names or their @SerializedName values, and absent keys leave 0, false
 * or null. Beyond toString, each class only stores and returns values, and each toString embeds
 * the inner toString, so one call on the top object prints the whole tree.
 */
package com.solvitia.nm.campus.entity.onlineclass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Neither this class nor JsonResultBean implements Serializable, so writing either one to an
 * ObjectOutputStream throws NotSerializableException; only UserInfoBean can travel that way on its
 * own.
 */
public class ZaixiankechengBean {

    /**
     * Null when the response has no jsonResult key or it is JSON null, so callers must check it
     * before reading the login code.
     */
    private JsonResultBean jsonResult;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String _rc;

    public JsonResultBean getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(JsonResultBean jsonResult) {
        this.jsonResult = jsonResult;
    }

    public String get_rc() {
        return _rc;
    }

    public void set_rc(String _rc) {
        this._rc = _rc;
    }

    @Override
    public String toString() {
        // A null jsonResult prints as the text null; otherwise the nested toString output is
        // spliced in.
        return "ZaixiankechengBean{" +
                "jsonResult=" + jsonResult +
                ", _rc='" + _rc + '\'' +
                '}';
    }

    public static class JsonResultBean {

        /**
         * Gson takes the dotted name literally, so it matches only a key spelled
         * loginResult.remindMsg in this object, not a remindMsg inside a nested loginResult
         * object.
         */
        @SerializedName("loginResult.remindMsg")
        private String loginResultRemindMsg;
        /**
         * Matching works the same literal way as above; if the key is missing the code stays 0, so
         * a 0 cannot be told apart from an absent value.
         */
        @SerializedName("loginResult.code")
        private int loginResultCode;
        /**
         * Looked up under the plain key userInfo and parsed as the nested UserInfoBean; an absent
         * or null value leaves it null.
         */
        private UserInfoBean userInfo;

        public String getLoginResultRemindMsg() {
            return loginResultRemindMsg;
        }

        public void setLoginResultRemindMsg(String loginResultRemindMsg) {
            this.loginResultRemindMsg = loginResultRemindMsg;
        }

        public int getLoginResultCode() {
            return loginResultCode;
        }

        public void setLoginResultCode(int loginResultCode) {
            this.loginResultCode = loginResultCode;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public String toString() {
            // The labels in this text are fixed strings that differ from the field names, so log
            // searches should use the labels as printed.
            return "JsonResultBean{" +
                    "_$LoginResultRemindMsg49='" + loginResultRemindMsg + '\'' +
                    ", _$LoginResultCode136=" + loginResultCode +
                    ", userInfo=" + userInfo +
                    '}';
        }

        /**
         * Implements Serializable on its own, so it can be passed or stored apart from the wrapper
         * classes.
         */
        public static class UserInfoBean implements Serializable {

            /**
             * province and gradeId are plain ints with no range checks, and 0 is both the default
             * and a possible real value.
             */
            private int province;
            /**
             * shanDong, hjy and fuJianHjy each have a String field of similar name that is set
             * independently; no code here checks that a flag and its string agree.
             */
            private boolean shanDong;
            private String shanDongUserInfo;
            private boolean hjy;
            private boolean zxjx;
            private boolean ybt;
            private boolean fuJianHjy;
            private int gradeId;
            /**
             * Declared int, so Gson rejects a JSON number for uid, webId or the other int ids that
             * lies beyond the int range, and that fails the whole parse; CircleInfo uses long for
             * its webId.
             */
            private int uid;
            private String nickName;
            private int webId;
            private int userType;
            private int userGroupId;
            private String jxlxInfo;
            private String jxlxPersonName;
            private String hjyUserInfo;
            private int cpCode;
            private int jxlxOrgId;
            private int jxlxUserType;
            private int jxlxUserId;
            private String fuJianHjyUserInfo;

            public int getCpCode() {
                return cpCode;
            }

            public void setCpCode(int cpCode) {
                this.cpCode = cpCode;
            }

            public boolean isFuJianHjy() {
                return fuJianHjy;
            }

            public void setFuJianHjy(boolean fuJianHjy) {
                this.fuJianHjy = fuJianHjy;
            }

            public String getFuJianHjyUserInfo() {
                return fuJianHjyUserInfo;
            }

            public void setFuJianHjyUserInfo(String fuJianHjyUserInfo) {
                this.fuJianHjyUserInfo = fuJianHjyUserInfo;
            }

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public boolean isHjy() {
                return hjy;
            }

            public void setHjy(boolean hjy) {
                this.hjy = hjy;
            }

            public String getHjyUserInfo() {
                return hjyUserInfo;
            }

            public void setHjyUserInfo(String hjyUserInfo) {
                this.hjyUserInfo = hjyUserInfo;
            }

            public String getJxlxInfo() {
                return jxlxInfo;
            }

            public void setJxlxInfo(String jxlxInfo) {
                this.jxlxInfo = jxlxInfo;
            }

            public int getJxlxOrgId() {
                return jxlxOrgId;
            }

            public void setJxlxOrgId(int jxlxOrgId) {
                this.jxlxOrgId = jxlxOrgId;
            }

            public String getJxlxPersonName() {
                return jxlxPersonName;
            }

            public void setJxlxPersonName(String jxlxPersonName) {
                this.jxlxPersonName = jxlxPersonName;
            }

            public int getJxlxUserId() {
                return jxlxUserId;
            }

            public void setJxlxUserId(int jxlxUserId) {
                this.jxlxUserId = jxlxUserId;
            }

            public int getJxlxUserType() {
                return jxlxUserType;
            }

            public void setJxlxUserType(int jxlxUserType) {
                this.jxlxUserType = jxlxUserType;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getProvince() {
                return province;
            }

            public void setProvince(int province) {
                this.province = province;
            }

            public boolean isShanDong() {
                return shanDong;
            }

            public void setShanDong(boolean shanDong) {
                this.shanDong = shanDong;
            }

            public String getShanDongUserInfo() {
                return shanDongUserInfo;
            }

            public void setShanDongUserInfo(String shanDongUserInfo) {
                this.shanDongUserInfo = shanDongUserInfo;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getUserGroupId() {
                return userGroupId;
            }

            public void setUserGroupId(int userGroupId) {
                this.userGroupId = userGroupId;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getWebId() {
                return webId;
            }

            public void setWebId(int webId) {
                this.webId = webId;
            }

            public boolean isYbt() {
                return ybt;
            }

            public void setYbt(boolean ybt) {
                this.ybt = ybt;
            }

            public boolean isZxjx() {
                return zxjx;
            }

            public void setZxjx(boolean zxjx) {
                this.zxjx = zxjx;
            }

            @Override
            public String toString() {
                // Fields are printed in alphabetical order rather than declaration order, and the
                // info strings appear in full.
                return "UserInfoBean{" +
                        "cpCode=" + cpCode +
                        ", fuJianHjy=" + fuJianHjy +
                        ", fuJianHjyUserInfo='" + fuJianHjyUserInfo + '\'' +
                        ", gradeId=" + gradeId +
                        ", hjy=" + hjy +
                        ", hjyUserInfo='" + hjyUserInfo + '\'' +
                        ", jxlxInfo='" + jxlxInfo + '\'' +
                        ", jxlxOrgId=" + jxlxOrgId +
                        ", jxlxPersonName='" + jxlxPersonName + '\'' +
                        ", jxlxUserId=" + jxlxUserId +
                        ", jxlxUserType=" + jxlxUserType +
                        ", nickName='" + nickName + '\'' +
                        ", province=" + province +
                        ", shanDong=" + shanDong +
                        ", shanDongUserInfo='" + shanDongUserInfo + '\'' +
                        ", uid=" + uid +
                        ", userGroupId=" + userGroupId +
                        ", userType=" + userType +
                        ", webId=" + webId +
                        ", ybt=" + ybt +
                        ", zxjx=" + zxjx +
                        '}';
            }
        }
    }
}
