/*
 * Fills message templates. getTemplateContent takes an enum constant's text and puts the title and
 * AppUtil's app name in place of the #TITLE# and #APPNAME# placeholders.
 */
package cn.solvitia.homeworknew.util;

import android.content.Context;

import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.StringUtil;

public class MessageTemplateUtil
{

    public static String getTemplateContent(Context context,
            MessageTemplateEnum messageTemplate, String title) {
        String appName = AppUtil.getAppName(context);
        // A title that StringUtil treats as empty is replaced by a fixed default, so the
        // placeholder never becomes blank.
        if (StringUtil.isEmpty(title)) {
            title = "作业";
        }
        String content = messageTemplate.getContent().replace("#TITLE#", title);
        // MESSAGE_TEMPLATE_SET_EXCELLENT has no #APPNAME#, so this replace leaves that text
        // unchanged.
        content = content.replace("#APPNAME#", appName);

        return content;
    }

    public enum MessageTemplateEnum {
        MESSAGE_TEMPLATE_SET_EXCELLENT(
                "家长您好，#TITLE#，您孩子的作业被评为优秀作业，请鼓励孩子继续努力！"), MESSAGE_TEMPLATE_NEED_FEEDBACK(
                "家长您好，#TITLE#，您孩子的作业尚未完成。若已完成作业，请打开#APPNAME#客户端点击已完成按钮告知老师，以便老师统计作业完成情况，谢谢合作！"), MESSAGE_TEMPLATE_NEED_COMMIT(
                "家长您好，#TITLE#，您孩子的作业尚未提交，请打开#APPNAME#客户端提交");

        private String content;

        private MessageTemplateEnum(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        /**
         * Enum constants are single shared instances, so this changes the template for every later
         * caller.
         */
        public void setContent(String content) {
            this.content = content;
        }
    }
}
