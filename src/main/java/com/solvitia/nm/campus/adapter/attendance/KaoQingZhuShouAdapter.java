/*
 * Draws attendance-assistant messages as leave cards. Each card shows the leave reason taken from
 * the avatar field, the applicant name, a title cut from the 【】 brackets in content, and a header
 * time built from SERVER_ID. leaveType "2" marks a result card with a "详情" (details) action and a
 * colored result line. leaveType "1" marks a card awaiting approval with an "审批" (approve) action
 * and the result views hidden.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.ChatMessageBean;
import com.solvitia.nm.campus.utils.DateUtils;

import java.text.ParseException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KaoQingZhuShouAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {
    private Context mContext;

    public KaoQingZhuShouAdapter(List<ChatMessageBean> data, Context context) {
        super(R.layout.item_kaoqin_zhushou, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean item) {
        try {
            helper.setText(R.id.item_kaoqin_reason,
                    "请假信息：" + item.getAvatar()).
                    setText(R.id.item_kaoqin_leave_people, "请假人：" + item.getName()).
                    setText(R.id.item_kaoqin_tittle, getRegexString(item.getContent())).
                    setText(R.id.item_kaoqin_time_head, DateUtils.getTodayOrMore(item.getSERVER_ID()));
            TextView textView = helper.getView(R.id.item_kaoqin_result);

            // Any leaveType other than "1" or "2" leaves these views as the recycled row had them.
            // A null leaveType throws here, and only ParseException is caught.
            if (item.getLeaveType().equals("2")) {
                helper.setText(R.id.item_kaoqin_to_message, "详情");
                helper.setGone(R.id.item_kaoqin_parent, true);
                textView.setVisibility(View.VISIBLE);
                getTextClolrHtml(item.getContent(), textView);
            } else if (item.getLeaveType().equals("1")) {
                helper.setText(R.id.item_kaoqin_to_message, "审批");
                helper.setGone(R.id.item_kaoqin_parent, false);
                textView.setVisibility(View.GONE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    //修改文本颜色
    private void getTextClolrHtml(String string, TextView textView) {
        // Takes everything from one character before the first "通过" to the end and removes "...".
        // Example: "审批已通过..." becomes "已通过".
        String statusText = string.substring(string.indexOf("通过") - 1, string.length()).replace("...", "");
        int textColor = R.color.black;
        // Both outcomes contain "通过", so "未通过" (not approved) is tested first and shown in
        // color_ff5050. "已通过" (approved) is shown in color_f8b551, and anything else is shown in
        // black.
        if (statusText.contains("未通过")) {
            textColor = R.color.color_ff5050;
        } else if (statusText.contains("已通过")) {
            textColor = R.color.color_f8b551;
        }
        textView.setTextColor(mContext.getResources().getColor(textColor));
        textView.setText(statusText);
    }

    //截取【】中的内容
    private String getRegexString(String content) {
        // The non-greedy group matches each bracketed span, and the loop keeps the last one:
        // "【A】x【B】" returns "B". With no brackets, the content is returned unchanged.
        String regEx = "\\【(.*?)\\】";
        String gString = content;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(gString);
        while (m.find()) {
            gString = m.group(1);
        }
        return gString;
    }
}
