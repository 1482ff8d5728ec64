/*
 * Callbacks the presenter uses to report to the contact detail screen. There is one success and
 * error pair for student details, one for teacher details, and a pair for the group id lookup that
 * must succeed before a chat opens.
 */
package cn.solvitia.jxhd.ui.contact.contactdetail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.StuContactInfo;
import cn.solvitia.jxhd.internal.domain.TeaContactInfo;

import java.util.List;

public interface ContactDetailMvpView extends MvpView {

    /**
     * 学生联系人资料获取成功
     *
     * @param stuContactInfos 学生联系人
     */
    void onSuccessGetStuContactInfoList(List<StuContactInfo> stuContactInfos);

    /**
     * 获取学生联系人资料异常
     */
    void onErrorGetStuContactInfoList();

    /**
     * 教师联系人资料获取成功
     *
     * @param teaContactInfos 教师的联系人
     */
    void onSuccessGetTeaContactInfoList(List<TeaContactInfo> teaContactInfos);

    /**
     * 获取教师联系人资料异常
     */
    void onErrorGetTeaContactInfoList();

    /**
     * 去发送消息
     *
     * @param groupId 群id
     */
    void sendMsg(long groupId);

    /**
     * 获取groupId失败
     */
    void onErrorGetGroupId();

}
