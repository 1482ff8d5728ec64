/*
 * Parses a login response body into DelResultStruct while the object is being constructed. As a
 * side effect, the constructor writes the manager flag and the privacy-policy version into shared
 * preferences through the application instance. Building this object therefore changes stored
 * state; nothing needs calling afterwards. If parsing fails, a bean that only carries error text
 * replaces the data, and preferences are left as they were.
 */
package com.solvitia.nm.campus.result.login;

import com.google.gson.Gson;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendenceConstant;
import com.solvitia.nm.campus.utils.SharePrefUtil;

public class XXT_NewLoginResult extends HttpResultBase {

    /**
     * Null when content is null or empty, since Gson returns null there without throwing.
     * Otherwise it holds either the parsed object or the error bean from the catch block.
     */
    public DelResultStruct datas;

    public XXT_NewLoginResult(int callid, Object resultObj, int statusCode, String content) {
        super(callid, resultObj, statusCode, content);
        // The catch covers the preference writes too. If one of them throws, datas is replaced by
        // the error bean even though parsing had succeeded.
        try {
            datas = new Gson().fromJson(content, DelResultStruct.class);
            // When parsing yields no object, both preferences keep the values stored by an earlier
            // login.
            if (datas!=null){
                // Any nonzero value counts as manager. For example, 1 or 2 store true, while 0
                // stores false. An absent isManager field also stores false, because Gson leaves
                // the int at 0.
                if (datas.getIsManager()!=0){
                    SharePrefUtil.saveBoolean(CampusApplication.getInstance(),"ISMANAGER",true);
                }else {
                    SharePrefUtil.saveBoolean(CampusApplication.getInstance(),"ISMANAGER",false);
                }

                // A missing version is still written, as null, instead of the write being skipped.
                // This way the key always reflects the latest parsed response.
                if (datas.getPolicyRemindVersion()!=null){
                    SharePrefUtil.saveString(CampusApplication.getInstance(),AttendenceConstant.NEW_VERSION_PRIVACY,datas.getPolicyRemindVersion());
                }else {
                    SharePrefUtil.saveString(CampusApplication.getInstance(),AttendenceConstant.NEW_VERSION_PRIVACY,null);
                }

            }


        } catch (Exception e) {
            // The outer class can assign these private fields because it encloses DelResultStruct.
            // resultCode stays at its default 0 here, so only _rc and resultMsg mark the failure.
            datas = new DelResultStruct();
            datas._rc = "error";
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Gson target for the login JSON. Field names must match the JSON keys, since no annotations
     * rename them. It is a non-static inner class, so an instance created in the constructor's
     * catch block references the enclosing result.
     */
    public class DelResultStruct {

        /**
         * Status string from the server. The constructor sets it to "error" when parsing throws.
         */
        private String _rc;

        public String getPolicyRemindVersion() {
            return policyRemindVersion;
        }

        public void setPolicyRemindVersion(String policyRemindVersion) {
            this.policyRemindVersion = policyRemindVersion;
        }

        /**
         * Copied into the NEW_VERSION_PRIVACY preference during construction, as null when absent.
         */
        private String policyRemindVersion;


        /**
         * Set only by Gson through reflection: it has a getter but no setter.
         */
        private int hbbOrgFlag;
        private int newVersion;
        private int rank;
        private String accountId;
        /**
         * Null when the JSON has no basicData object.
         */
        private BasicDataBean basicData;
        private String conExistFlag;
        /**
         * Read by the constructor; any nonzero value maps to a stored ISMANAGER of true.
         */
        private int isManager;
        /**
         * Defaults to 0 both when the key is missing and in the error bean.
         */
        private int resultCode;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public int getNewVersion() {
            return newVersion;
        }

        public void setNewVersion(int newVersion) {
            this.newVersion = newVersion;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }


        private String resultMsg;

        private int totalScore;
        private String webId;


        public String get_rc() {
            return _rc;
        }

        public void set_rc(String _rc) {
            this._rc = _rc;
        }

        public String getConExistFlag() {
            return conExistFlag;
        }

        public void setConExistFlag(String conExistFlag) {
            this.conExistFlag = conExistFlag;
        }

        public int getIsManager() {
            return isManager;
        }

        public void setIsManager(int isManager) {
            this.isManager = isManager;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public void setResultMsg(String resultMsg) {
            this.resultMsg = resultMsg;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public String getWebId() {
            return webId;
        }

        public void setWebId(String webId) {
            this.webId = webId;
        }

        public int getHbbOrgFlag() {
            return hbbOrgFlag;
        }


        public BasicDataBean getBasicData() {
            return basicData;
        }

        public void setBasicData(BasicDataBean basicData) {
            this.basicData = basicData;
        }

        /**
         * Profile fields read from the nested basicData object. It is an inner class of
         * DelResultStruct, so Gson must be able to build it without an outer instance being passed
         * in.
         */
        public class BasicDataBean {
            private String userMobile;
            private String birthday;
            private String cardNo;
            private String iconImgUrl;
            private String imageUrl;
            private String nickName;
            private String orgName;
            /**
             * An integer here, so a non-numeric value in the JSON makes Gson throw, which sends
             * the constructor into its catch block.
             */
            private int sex;
            private String teacherName;

            public String getCardNo() {
                return cardNo;
            }

            public void setCardNo(String cardNo) {
                this.cardNo = cardNo;
            }

            public String getIconImgUrl() {
                return iconImgUrl;
            }

            public void setIconImgUrl(String iconImgUrl) {
                this.iconImgUrl = iconImgUrl;
            }

            public String getUserMobile() {
                return userMobile;
            }

            public void setUserMobile(String userMobile) {
                this.userMobile = userMobile;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            /**
             * Prints userMobile, cardNo and birthday as they are, so logging this object writes
             * those values out.
             */
            @Override
            public String toString() {
                return "BasicDataBean{" +
                        "birthday='" + birthday + '\'' +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", orgName='" + orgName + '\'' +
                        ", sex=" + sex +
                        ", teacherName='" + teacherName + '\'' +
                        ", userMobile='" + userMobile + '\'' +
                        ", cardNo='" + cardNo + '\'' +
                        ", iconImgUrl='" + iconImgUrl + '\'' +
                        '}';
            }
        }

        /**
         * Nests basicData's own toString and prints "null" when basicData is absent.
         */
        @Override
        public String toString() {
            return "DelResultStruct{" +
                    "_rc='" + _rc + '\'' +
                    ", accountId='" + accountId + '\'' +
                    ", basicData=" + basicData +
                    ", conExistFlag='" + conExistFlag + '\'' +
                    ", isManager=" + isManager +
                    ", resultCode=" + resultCode +
                    ", resultMsg='" + resultMsg + '\'' +
                    ", totalScore=" + totalScore +
                    ", webId='" + webId + '\'' +
                    ", rank=" + rank +
                    ", policyRemindVersion='" + policyRemindVersion + '\'' +
                    ", hbbOrgFlag=" + hbbOrgFlag +
                    ", newVersion=" + newVersion +
                    '}';
        }
    }

}
