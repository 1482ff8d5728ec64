/*
 * Formats a homework notice and hands it, with a copy of the receiver list and the caller's
 * listener, to SendNotice.sendNoticeFromHomework.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.domain.ReceiverUserInfo;
import cn.solvitia.base.commons.inter.OnSendMessageListener;
import cn.solvitia.jxt.util.SendNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业模块发送通知：经家校通知接口发给接收人(接收人信息由本地通讯录补全)，结果经 listener 回调。
 */
public class NoticeSendUtil {

    /**
     * 通知内容为标题与正文两行。
     */
    public static void sendNoticeFromHomeworkNewSystem(Context context, int hostId, String title, String content,
                                                       List<ReceiverUserInfo> receiverList, OnSendMessageListener listener) {
        // An empty title sends only the content; otherwise title "作业" and content "明天交" become
        // "作业\n明天交".
        String msgContent = StringUtil.isEmpty(title) ? content : StringUtil.connectStrings(title, "\n", content);
        // A null list becomes an empty one; otherwise a new shallow copy is passed, not the
        // caller's list itself.
        ArrayList<ReceiverUserInfo> receivers = receiverList == null ? new ArrayList<ReceiverUserInfo>()
                : new ArrayList<>(receiverList);
        SendNotice.sendNoticeFromHomework(context, msgContent, receivers, listener);
    }
}
