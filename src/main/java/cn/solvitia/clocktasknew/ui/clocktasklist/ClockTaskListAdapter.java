/*
 * Binds each clock-in task into one list row. It fills in an optional date divider, the title with
 * a clock icon, a sender or recipient line, the active period, the content, a per-type attachment
 * summary and the publish time, hiding or showing each part by whether its data is present. It
 * ends with a status tip whose text and style depend on the task status, whether clocking in is
 * allowed today and whether the viewer is a teacher. Teachers see today's clock-in count for
 * active tasks; others see whether they have clocked in. Because rows are recycled, every branch
 * sets both the shown and the hidden state of its views.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.domain.FileInfo;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.ImageSpanUtil.ImageSpanUtil;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskModel;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktasknew.internal.domain.ReceiveFlagEnum;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

/**
 * 打卡任务列表适配器
 */
public class ClockTaskListAdapter extends BaseQuickAdapter<ClockTaskModel, BaseViewHolder> {
    /**
     * Used for resources, drawables, dp conversion and the role check, so it must be an
     * XxtBaseActivity for isTeacher to work.
     */
    private Context context;

    public ClockTaskListAdapter(Context con, @LayoutRes int layoutResId, @Nullable List<ClockTaskModel> data) {
        super(layoutResId, data);
        this.context = con;
    }

    /**
     * Steps run in order inside one try block, so an exception stops the remaining steps for this
     * row and is only printed.
     */
    @Override
    protected void convert(BaseViewHolder helper, ClockTaskModel item) {
        try {
            if (item.isShowDateFlag()) {
                // The divider date only appears on items flagged for it, so tasks can be grouped
                // visually under a date header.
                helper.setGone(R.id.tv_clock_task_divide_date, false).setText(R.id.tv_clock_task_divide_date, item.getFormatCreateDate());
            } else {
                helper.setGone(R.id.tv_clock_task_divide_date, true);
            }
            //设置图标
            Drawable clockDrawabe = ContextCompat.getDrawable(context, R.drawable.icon_gll_clock);
            // The theme is run through emoji parsing before the clock drawable is attached as an
            // image span on the title view.
            ImageSpanUtil.setImageSpan(context, (TextView) helper.getView(R.id.tv_clock_task_title), EmojiUtil.parseToUnicode(item.getTheme()), clockDrawabe);
            String senderOrReceiver = "来自：";
            // Sent tasks read "发给：" plus the receiver description, and received ones read "来自："
            // plus the sender name; with an empty name only the bare label is shown.
            if (item.getReceiveFlag() == ReceiveFlagEnum.RECEIVE_FLAG_SEND.getFlag()) {
                senderOrReceiver = "发给：";
                if (!TextUtils.isEmpty(item.getReceiverDescribe())) {
                    senderOrReceiver = StringUtil.connectStrings("发给：", item.getReceiverDescribe());
                }
            } else {
                if (!TextUtils.isEmpty(item.getSenderName())) {
                    senderOrReceiver = StringUtil.connectStrings("来自：", item.getSenderName());
                }
            }
            helper.setText(R.id.tv_clock_task_sender_or_receiver, senderOrReceiver);

            //设置打卡起始时间
            String startTime = item.getFormatBeginDate();
            String endTime = item.getFormatEndDate();
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                helper.setGone(R.id.iftv_clock_task_during_date, false);
                // The period line is the clock icon-font glyph, a space, then start and end joined
                // by "-". It is shown only when both dates are non-empty.
                String time = context.getResources().getString(R.string.iconfont_clock) + " " + startTime + "-" + endTime;
                IconFontTextView tv = (IconFontTextView) helper.getView(R.id.iftv_clock_task_during_date);
                tv.setText(time);
            } else {
                helper.setGone(R.id.iftv_clock_task_during_date, true);
            }

            //设置内容
            if (!TextUtils.isEmpty(item.getContent())) {
                // The content is converted from HTML with line breaks kept; empty content hides
                // the view entirely.
                helper.setGone(R.id.tv_clock_task_content, false).setText(R.id.tv_clock_task_content, HtmlUtil.htmlFromWithLineFeed(item.getContent()));
            } else {
                helper.setGone(R.id.tv_clock_task_content, true);
            }

            // Counters start at zero per row, so nothing carries over from the item previously
            // bound to this recycled view.
            int imgCount = 0, fileCount = 0, audioCount = 0, linkCount = 0, videoCount = 0;
            //设置附件
            if (item.getFileList() != null && item.getFileList().size() > 0) {
                //获得图片个数，附件个数，语音个数，链接个数，视频个数
                for (FileInfo file : item.getFileList()) {
                    // A file whose type matches none of the five codes is not counted and does not
                    // appear in the summary.
                    int type = file.getFileType();
                    if (FileTypeEnum.FILE_TYPE_FILE.getCode() == type) {
                        fileCount += 1;
                    } else if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == type) {
                        imgCount += 1;
                    } else if (FileTypeEnum.FILE_TYPE_AUDIO.getCode() == type) {
                        audioCount += 1;
                    } else if (FileTypeEnum.FILE_TYPE_LINK.getCode() == type) {
                        linkCount += 1;
                    } else if (FileTypeEnum.FILE_TYPE_VIDEO.getCode() == type) {
                        videoCount += 1;
                    }
                }

                // The summary order is fixed as images, audio, links, files, videos, whatever the
                // list order. For example, one file and two images give "2图片 1文件".
                final StringBuilder fileInfoBuild = new StringBuilder();
                if (imgCount != 0) {
                    fileInfoBuild.append(imgCount + "图片" + " ");
                }
                if (audioCount != 0) {
                    fileInfoBuild.append(audioCount + "语音" + " ");
                }
                if (linkCount != 0) {
                    fileInfoBuild.append(linkCount + "链接" + " ");
                }
                if (fileCount != 0) {
                    fileInfoBuild.append(fileCount + "文件" + " ");
                }
                if (videoCount != 0) {
                    fileInfoBuild.append(videoCount + "视频" + " ");
                }

                // If every attachment had an uncounted type, the builder stays empty and the
                // attachment row is hidden, as it is with no list.
                if (!TextUtils.isEmpty(fileInfoBuild.toString().trim())) {
                    helper.setGone(R.id.ll_attach, false).setText(R.id.tv_attach, fileInfoBuild.toString().trim());
                } else {
                    helper.setGone(R.id.ll_attach, true);
                }

            } else {
                helper.setGone(R.id.ll_attach, true);
            }

            //设置发表时间
            String sendTime = item.getFormatSendDate();
            if (!TextUtils.isEmpty(sendTime)) {
                // Unlike the other parts, the send time uses visible and invisible, so its space
                // in the layout is kept when it is empty.
                helper.setVisible(R.id.tv_clock_task_send_time, true)
                        .setText(R.id.tv_clock_task_send_time, sendTime);
            } else {
                helper.setVisible(R.id.tv_clock_task_send_time, false);
            }

            //设置打卡任务状态
            TextView tvFeedBack = helper.getView(R.id.tv_feedback_tip);
            // The status view is reset to wrap-content size with no background first, because
            // dealNeedClock sets neither and a recycled row may still carry the 80×28 dp pill from
            // an earlier status.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvFeedBack.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            tvFeedBack.setLayoutParams(params);
            tvFeedBack.setBackground(null);

            // Teachers and other users share the not-started and ended tips, and only differ while
            // the task is ongoing and clocking in is allowed.
            if (isTeacher()) {
                if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    // A flag of 1 means clocking in is allowed today; any other value shows the
                    // "no clock-in needed today" tip.
                    if (1 == item.getAllowClockFlag()) {
                        //教师：今日打卡情况
                        dealNeedClock(helper, item);
                    } else {
                        dealClockFeedBackTip(tvFeedBack, "今日无需打卡", ContextCompat.getColor(context, R.color.stress_clickable), params);
                    }
                } else if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    dealClockFeedBackTip(tvFeedBack, "未开始", ContextCompat.getColor(context, R.color.white), params);
                } else {
                    dealClockFeedBackTip(tvFeedBack, "已结束", ContextCompat.getColor(context, R.color.white), params);
                }
            } else {
                if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    if (1 == item.getAllowClockFlag()) {
                        // A clock flag of 1 means this user has already clocked in today.
                        if (1 == item.getClockFlag()) {
                            dealClockFeedBackTip(tvFeedBack, "已打卡", ContextCompat.getColor(context, R.color.white), params);
                        } else {
                            dealClockFeedBackTip(tvFeedBack, "去打卡", ContextCompat.getColor(context, R.color.white), params);
                        }
                    } else {
                        dealClockFeedBackTip(tvFeedBack, "今日无需打卡", ContextCompat.getColor(context, R.color.stress_clickable), params);
                    }
                } else if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    dealClockFeedBackTip(tvFeedBack, "未开始", ContextCompat.getColor(context, R.color.white), params);
                } else {
                    dealClockFeedBackTip(tvFeedBack, "已结束", ContextCompat.getColor(context, R.color.white), params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是老师
     */
    private boolean isTeacher() {
        // A null user info counts as not a teacher; otherwise the activity's user type is compared
        // with the teacher id.
        return ((XxtBaseActivity) context).getUserInfo() != null
                && ((XxtBaseActivity) context).getUserType() == UserTypeEnum.TEACHER.getId();
    }

    /**
     * 处理打卡状态
     */
    private void dealClockFeedBackTip(TextView tv, String msg, int textColor, RelativeLayout.LayoutParams params) {
        // The three messages map to three styles: "今日无需打卡" gets no background and keeps the params
        // as passed in; "去打卡" gets an 80×28 dp button in the stress colour; every other message
        // gets the same size with the im_social_dig_name_bg colour.
        QMUIRoundButtonDrawable clockTipDrawable = new QMUIRoundButtonDrawable();
        if ("今日无需打卡".equals(msg)) {
            clockTipDrawable = null;
        } else if ("去打卡".equals(msg)) {
            params.width = DensityUtil.dip2px(context, 80);
            params.height = DensityUtil.dip2px(context, 28);
            clockTipDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
        } else {
            params.width = DensityUtil.dip2px(context, 80);
            params.height = DensityUtil.dip2px(context, 28);
            clockTipDrawable.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.im_social_dig_name_bg)));
        }
        // The params object is the one already set on the view, so it is applied again here to
        // make the size changes take effect.
        tv.setLayoutParams(params);
        tv.setBackground(clockTipDrawable);
        tv.setText(msg);
        // The text colour comes from the caller: white on the filled backgrounds, and the stress
        // colour for the plain "no clock-in needed" text.
        tv.setTextColor(textColor);
    }

    /**
     * 处理需要打卡的情况
     */
    private void dealNeedClock(final BaseViewHolder helper, final ClockTaskModel item) {
        int clockNumber = item.getClockNumber();
        int totalNumber = item.getTotalNumber();
        // The text reads prefix, clocked-in count, "/", total. For example, 12 of 30 gives
        // "今日打卡情况: 12/30".
        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.connectStrings("今日" + "打卡情况: ", String.valueOf(clockNumber), "/", String.valueOf(totalNumber)));
        // The prefix "今日打卡情况: " is eight characters, so index 8 is where the clocked-in count
        // begins. With 12, the span covers indices 8 to 10, which is just "12".
        int start = 8;
        RelativeSizeSpan dateSizeSpan = new RelativeSizeSpan(1.9F);
        int end = start + String.valueOf(clockNumber).length();

        // Only the clocked-in count is enlarged 1.9 times and made bold; the slash and total keep
        // the normal style.
        builder.setSpan(dateSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // This path sets only colour and text, relying on the reset in convert to clear any
        // earlier background and fixed size.
        helper.setTextColor(R.id.tv_feedback_tip, ContextCompat.getColor(context, R.color.stress_clickable));
        helper.setText(R.id.tv_feedback_tip, builder);
    }
}
