/*
 * Fills each row of the clock-task list from a ClockTaskModel. convert sets the optional date
 * divider, the title with a bell drawable, the sender or receiver line, the date range, the HTML
 * content, the attachment summary and the send time. It then resets the feedback tip and redraws
 * it according to the viewer's role (from isTeacher) and the task's status and flags. The tip is
 * drawn either by dealNeedClock as today's clock-in count or by dealClockFeedBackTip as a label
 * with an optional rounded background. Rows are reused, so each optional view is shown or hidden
 * on every bind.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockTaskModel;
import cn.solvitia.clocktask.internal.domain.ClockTaskStatusTypeEnum;
import cn.solvitia.clocktask.internal.domain.ReceiveFlagEnum;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import java.util.List;

public class ClockTaskListAdapter extends BaseQuickAdapter<ClockTaskModel, BaseViewHolder> {

    /**
     * Must be an XxtBaseActivity because isTeacher casts it to read the user. It is also the
     * source of drawables, colors, strings and dp conversion.
     */
    private Context context;

    public ClockTaskListAdapter(Context context, int layoutResId, List<ClockTaskModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClockTaskModel item) {
        // Any exception raised while binding is printed and swallowed, so the row keeps whatever
        // the steps before the failure had set.
        try {
            // In this adapter setGone(id, false) shows a view. The divider appears only on rows
            // whose model sets showDateFlag.
            if (item.isShowDateFlag()) {
                helper.setGone(R.id.tv_clock_task_divide_date, false);
                helper.setText(R.id.tv_clock_task_divide_date, item.getFormatCreateDate());
            } else {
                helper.setGone(R.id.tv_clock_task_divide_date, true);
            }

            Drawable bell = ContextCompat.getDrawable(context, R.drawable.icon_gll_clock);
            ImageSpanUtil.setImageSpan(context, (TextView) helper.getView(R.id.tv_clock_task_title), EmojiUtil.parseToUnicode(item.getTheme()), bell);

            String senderInfo;
            // Sent tasks name their receivers and received tasks name their sender. When the name
            // is empty, the label is shown alone with nothing after it.
            if (item.getReceiveFlag() == ReceiveFlagEnum.RECEIVE_FLAG_SEND.getFlag()) {
                senderInfo = "发给：";
                if (!TextUtils.isEmpty(item.getReceiverDescribe())) {
                    senderInfo = StringUtil.connectStrings("发给：", item.getReceiverDescribe());
                }
            } else {
                senderInfo = "来自：";
                if (!TextUtils.isEmpty(item.getSenderName())) {
                    senderInfo = StringUtil.connectStrings("来自：", item.getSenderName());
                }
            }
            helper.setText(R.id.tv_clock_task_sender_or_receiver, senderInfo);

            String beginDate = item.getFormatBeginDate();
            String endDate = item.getFormatEndDate();


            // Both ends are needed. For example, "A" and "B" give the iconfont clock glyph, a
            // space and "A-B", while a single empty end hides the whole line.
            if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                helper.setGone(R.id.iftv_clock_task_during_date, false);
                String beginToEnd = beginDate + "-" + endDate;
                beginToEnd = context.getString(R.string.iconfont_clock) + " " + beginToEnd;
                ((IconFontTextView) helper.getView(R.id.iftv_clock_task_during_date)).setText(beginToEnd);
            } else {
                helper.setGone(R.id.iftv_clock_task_during_date, true);
            }


            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.tv_clock_task_content, false);
                helper.setText(R.id.tv_clock_task_content, HtmlUtil.htmlFromWithLineFeed(item.getContent()));
            } else {
                helper.setGone(R.id.tv_clock_task_content, true);
            }


            // Files are counted per type code, and codes matching none of the five types are not
            // counted. A list made only of such files therefore gives an empty summary, and the
            // attachment row is hidden.
            if (null != item.getFileList() && item.getFileList().size() > 0) {
                int fileSize = 0;
                int pictureSize = 0;
                int audioSize = 0;
                int linkSize = 0;
                int videoSize = 0;
                for (FileInfo info : item.getFileList()) {
                    int type = info.getFileType();
                    if (FileTypeEnum.FILE_TYPE_FILE.getCode() == type) {
                        fileSize++;
                    } else if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == type) {
                        pictureSize++;
                    } else if (FileTypeEnum.FILE_TYPE_AUDIO.getCode() == type) {
                        audioSize++;
                    } else if (FileTypeEnum.FILE_TYPE_LINK.getCode() == type) {
                        linkSize++;
                    } else if (FileTypeEnum.FILE_TYPE_VIDEO.getCode() == type) {
                        videoSize++;
                    }
                }

                // The summary order is fixed (pictures, audio, links, files, video) whatever the
                // list order. For example, one file and two images give "2图片 1文件".
                StringBuilder montage = new StringBuilder();
                if (pictureSize != 0) {
                    montage.append(pictureSize + "图片 ");
                }

                if (audioSize != 0) {
                    montage.append(audioSize + "语音 ");
                }

                if (linkSize != 0) {
                    montage.append(linkSize + "链接 ");
                }

                if (fileSize != 0) {
                    montage.append(fileSize + "文件 ");
                }

                if (videoSize != 0) {
                    montage.append(videoSize + "视频 ");
                }
                // Trimming drops the space that each part leaves at the end.
                if (!TextUtils.isEmpty(montage.toString().trim())) {
                    helper.setGone(R.id.ll_attach, false);
                    helper.setText(R.id.tv_attach, (montage.toString()).trim());
                } else {
                    helper.setGone(R.id.ll_attach, true);
                }

            } else {
                helper.setGone(R.id.ll_attach, true);
            }

            String sendTime = item.getFormatSendDate();
            // setVisible hides without collapsing, so the send-time view keeps its space when the
            // row has no send date.
            if (!TextUtils.isEmpty(sendTime)) {
                helper.setVisible(R.id.tv_clock_task_send_time, true);
                helper.setText(R.id.tv_clock_task_send_time, sendTime);
            } else {
                helper.setVisible(R.id.tv_clock_task_send_time, false);
            }

            // The tip is reset to wrap_content with no background on every bind. dealNeedClock
            // sets neither, and dealClockFeedBackTip sizes only some labels, so without this reset
            // a reused row would keep a previous row's 80x28dp pill.
            final TextView tvFeedBackTip = helper.getView(R.id.tv_feedback_tip);
            ViewGroup.LayoutParams layoutParams = tvFeedBackTip.getLayoutParams();
            ((RelativeLayout.LayoutParams) layoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ((RelativeLayout.LayoutParams) layoutParams).height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvFeedBackTip.setLayoutParams(layoutParams);
            tvFeedBackTip.setBackground(null);

            // Teachers on a running task that needs clocking in today see the count of clock-ins
            // instead of a label. Not-started tasks show "未开始", and every other status falls
            // through to "已结束".
            if (isTeacher()) {
                if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    if (1 == item.getAllowClockFlag()) {
                        dealNeedClock(helper, item);
                    } else {
                        dealClockFeedBackTip(tvFeedBackTip, "今日无需打卡", ContextCompat.getColor(context, R.color.stress_clickable), (RelativeLayout.LayoutParams) layoutParams);
                    }
                } else if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    dealClockFeedBackTip(tvFeedBackTip, "未开始", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                } else {
                    dealClockFeedBackTip(tvFeedBackTip, "已结束", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                }
            } else {
                // Other viewers on a running, clockable task see "已打卡" when their clockFlag is 1
                // and the "去打卡" button otherwise. Not-started and other statuses are handled as in
                // the teacher branch.
                if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_GOING.getStatus()) {
                    if (1 == item.getAllowClockFlag()) {
                        if (1 == item.getClockFlag()) {
                            dealClockFeedBackTip(tvFeedBackTip, "已打卡", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                        } else {
                            dealClockFeedBackTip(tvFeedBackTip, "去打卡", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                        }
                    } else {
                        dealClockFeedBackTip(tvFeedBackTip, "今日无需打卡", ContextCompat.getColor(context, R.color.stress_clickable), (RelativeLayout.LayoutParams) layoutParams);
                    }
                } else if (item.getTaskStatus() == ClockTaskStatusTypeEnum.TASK_STATUS_NOT_START.getStatus()) {
                    dealClockFeedBackTip(tvFeedBackTip, "未开始", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                } else {
                    dealClockFeedBackTip(tvFeedBackTip, "已结束", ContextCompat.getColor(context, R.color.white), (RelativeLayout.LayoutParams) layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when user info is loaded and the user type id equals TEACHER. With no user
     * loaded it returns false, so the non-teacher tips are shown.
     */
    private boolean isTeacher() {
        if (((XxtBaseActivity) context).getUserInfo() != null && ((XxtBaseActivity) context).getUserType() == UserTypeEnum.TEACHER.getId()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The layoutParams passed in are the tip's own params object, changed in place and reapplied
     * here. The background is chosen by comparing content with the label strings, so these
     * literals must match the callers' strings exactly.
     */
    private void dealClockFeedBackTip(TextView textView, String content, int color, RelativeLayout.LayoutParams layoutParams) {
        QMUIRoundButtonDrawable background = new QMUIRoundButtonDrawable();
        // This label gets no background and keeps the wrap_content size set by the reset in
        // convert.
        if ("今日无需打卡".equals(content)) {
            background = null;
        } else if ("去打卡".equals(content)) {
            // "去打卡" becomes an 80x28dp pill in the clickable color. All other labels fall into the
            // branch below and get the same size on the im_social_dig_name_bg color.
            layoutParams.width = DensityUtil.dip2px(context, 80);
            layoutParams.height = DensityUtil.dip2px(context, 28);
            background.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.stress_clickable)));
        } else {
            layoutParams.width = DensityUtil.dip2px(context, 80);
            layoutParams.height = DensityUtil.dip2px(context, 28);
            background.setBgData(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.im_social_dig_name_bg)));
        }

        textView.setLayoutParams(layoutParams);
        textView.setBackground(background);
        textView.setText(content);
        textView.setTextColor(color);
    }

    private void dealNeedClock(BaseViewHolder helper, ClockTaskModel model) {
        int clockNumber = model.getClockNumber();
        int totalNumber = model.getTotalNumber();
        // For example, 12 of 30 gives a span end of 2+8=10, so the size and bold spans cover
        // indices 8 and 9 and enlarge only the "12". The total stays at normal size.
        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.connectStrings("今日打卡情况: ", String.valueOf(clockNumber), "/", String.valueOf(totalNumber)));
        int clockNumberLength = String.valueOf(clockNumber).length();
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.9f);
        // the clock count starts right after the 8-character prefix
        builder.setSpan(sizeSpan, 8, clockNumberLength + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan bold = new StyleSpan(Typeface.BOLD); // Span to make text bold
        builder.setSpan(bold, 8, clockNumberLength + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text color is set here because this path bypasses dealClockFeedBackTip. The size and
        // background keep the values from the reset in convert.
        helper.setTextColor(R.id.tv_feedback_tip, ContextCompat.getColor(context, R.color.stress_clickable));
        helper.setText(R.id.tv_feedback_tip, builder);
    }
}
