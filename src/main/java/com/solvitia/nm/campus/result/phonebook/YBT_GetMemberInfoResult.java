/*
 * Parses a member-info response into MemberInfoResultClass when constructed. The parsed object
 * holds the member's profile in BasicData and a list of ChildData entries. It also holds two
 * nested objects, BlogData and AppData, which declare no fields. Every class here is Serializable,
 * and the nested ones are non-static inner classes, so serializing one also writes any enclosing
 * instance it references. A parse exception leaves an empty result object rather than null.
 */
package com.solvitia.nm.campus.result.phonebook;

import com.google.gson.Gson;
import com.solvitia.nm.campus.base.HttpResultBase;

import java.io.Serializable;
import java.util.List;

public class YBT_GetMemberInfoResult extends HttpResultBase implements Serializable {

    /**
     * Null when content is null or empty, since Gson returns null there without throwing.
     */
    public MemberInfoResultClass messageresult;

    public YBT_GetMemberInfoResult(int statusCode, Object resultObj, int rspFlag,
                                   String content) {
        super(statusCode, resultObj, rspFlag, content);
        try {
            messageresult = new Gson().fromJson(content,
                    MemberInfoResultClass.class);
        } catch (Exception e) {
            // Created with this as the enclosing instance. Every field is null, resultCode
            // included, so callers that read resultCode must handle null.
            messageresult = new YBT_GetMemberInfoResult.MemberInfoResultClass();
        }
    }
    public MemberInfoResultClass getMessageresult() {
        return messageresult;
    }

    /**
     * Top-level JSON object of the reply. Nearly all scalar values are strings, so flags such as
     * isFriend are compared as text.
     */
    public class MemberInfoResultClass implements Serializable{
        /**
         * 成员accountid
         **/
        public String memberAccountId;
        /**
         * A String field. Gson's string adapter also reads a numeric JSON value into it as text.
         */
        public String resultCode;
        public String resultMsg;
        public String version;
        public String chatPower;
        public String isFriend;
        public String isXxtRelation;
        public String relationship;

        /**
         * Null when the key is absent. Otherwise Gson builds one ChildData per array element.
         */
        public List<ChildData> childData;

        public String getResultCode() {
            return resultCode;
        }

        public String getResultMsg() {
            return resultMsg;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public YBT_GetMemberInfoResult.BlogData getBlogData() {
            return blogData;
        }

        public YBT_GetMemberInfoResult.BasicData getBasicData() {
            return basicData;
        }

        public YBT_GetMemberInfoResult.AppData getAppData() {
            return appData;
        }

        public String getMemberAccountId() {
            return memberAccountId;
        }

        public String getVersion() {
            return version;
        }

        /**
         * These three are null when their JSON keys are missing.
         */
        public BlogData blogData;
        public BasicData basicData; //成员基本信息
        public AppData appData;

        /**
         * Nested objects print through their own toString. BlogData and AppData define none, so
         * they print as class name and hash code.
         */
        @Override
        public String toString() {
            return "MemberInfoResultClass{" +
                    "resultCode='" + resultCode + '\'' +
                    ", resultMsg='" + resultMsg + '\'' +
                    ", isXxtRelation='" + isXxtRelation + '\'' +
                    ", isFriend='" + isFriend + '\'' +
                    ", blogData=" + blogData +
                    ", basicData=" + basicData +
                    ", appData=" + appData +
                    ", memberAccountId='" + memberAccountId + '\'' +
                    ", version='" + version + '\'' +
                    ", chatPower='" + chatPower + '\'' +
                    ", relationship='" + relationship + '\'' +
                    ", childData=" + childData +
                    '}';
        }
    }

    /**
     * Declares no fields, so Gson skips whatever the blogData object holds. A non-null value only
     * shows that the key was present.
     */
    public class BlogData implements Serializable{

    }

    /**
     * Member profile. Every value is kept as a string, including sex and childrenNum.
     */
    public class BasicData implements Serializable{

        public String sex;
        public String imageUrl;
        public String nickName;
        public String userMobile;
        public String userName;
        //儿女个数
        public String childrenNum;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getChildrenNum() {
            return childrenNum;
        }

        public void setChildrenNum(String childrenNum) {
            this.childrenNum = childrenNum;
        }

        @Override
        public String toString() {
            return "BasicData{" +
                    "sex='" + sex + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", userMobile='" + userMobile + '\'' +
                    ", userName='" + userName + '\'' +
                    ", childrenNum='" + childrenNum + '\'' +
                    '}';
        }
    }

    /**
     * Empty like BlogData: only shows whether the appData key was present.
     */
    public class AppData  implements Serializable{

    }

    /**
     * One element of the childData array: a child's name and the name and id of the child's unit.
     */
    public class ChildData implements Serializable{
        public String childUnitName;
        public String childUnitId;
        public String childName;

        @Override
        public String toString() {
            return "ChildData{" +
                    "childUnitName='" + childUnitName + '\'' +
                    ", childUnitId='" + childUnitId + '\'' +
                    ", childName='" + childName + '\'' +
                    '}';
        }
    }



}
