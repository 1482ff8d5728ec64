/*
 * A plain holder for one group member, filled through its setters; the name and the head icon code
 * can be read back through getters.
 */
package cn.solvitia.jxt.internal.domain;

/**
 * 群组详情中的一个成员：id、名字和头像图标字符
 */
public class GroupMemberModel {

    private String memberId;
    private String memberName;
    private String memberHeadIconCode;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberHeadIconCode() {
        return memberHeadIconCode;
    }

    public void setMemberHeadIconCode(String memberHeadIconCode) {
        this.memberHeadIconCode = memberHeadIconCode;
    }
}
