/*
 * Fills each row of the document list from an OffDocModel: an optional day header, a sender or
 * receiver line, the title, deadline text, an attachment summary, the send time and reply
 * progress. convert treats every item as an OffDocModel, so each item in the list must be one;
 * only item type 1 is mapped to a layout. Rows are recycled, so each branch sets both visibility
 * and text for the views it touches, and a row never keeps state from a previous item.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.OffDocFileModel;
import cn.solvitia.school.internal.domain.OffDocModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 校务公文列表-适配器
 */
public class OffDocMultiItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * Used only to resolve colors for the deadline text and the scheduled-time text.
     */
    private Context context;

    public OffDocMultiItemAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.context = context;

        // Items must report type 1 from getItemType to be laid out with item_school_offdoc.
        addItemType(1, R.layout.item_school_offdoc);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        OffDocModel offDocModel = (OffDocModel) item;
        //是否显示日期
        if (offDocModel.isShowDateFlag()) {
            helper.getView(R.id.tv_date).setVisibility(View.VISIBLE);
            // The numeric creation time is turned into a string, formatted as a yyyy-MM-dd day,
            // and then passed to getDayFormatText for display.
            String day = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(offDocModel.getCreateDate() + "", "yyyy-MM-dd"), "yyyy-MM-dd");
            helper.setText(R.id.tv_date, day);
        } else {
            helper.getView(R.id.tv_date).setVisibility(View.GONE);
        }


        //是否是显示发送的内容 true:我发出的内容 false:我接收的内容
        if (offDocModel.isSenderFlag()) {
            // Sent and received rows differ in the tip background, the label and which name is
            // shown; the unreplied tip only ever appears on received documents.
            helper.setBackgroundResource(R.id.rl_offdoc_tip, R.drawable.bg_offdoc_send_iconfont_layout);
            helper.setText(R.id.tv_send_from_tip, "发给: ");
            helper.setText(R.id.tv_sender_or_receiver_name, offDocModel.getReceiverDescribe());
            helper.setVisible(R.id.tv_unreply_tip, false);//我发送的,不显示未回复
        } else {
            helper.setBackgroundResource(R.id.rl_offdoc_tip, R.drawable.bg_offdoc_receive_iconfont_layout);
            helper.setText(R.id.tv_send_from_tip, "来自: ");
            helper.setText(R.id.tv_sender_or_receiver_name, offDocModel.getSenderName());
            //是否显示未回复的标识
            if (offDocModel.isReplyFlag()) {
                helper.setVisible(R.id.tv_unreply_tip, false);
            } else {
                helper.setVisible(R.id.tv_unreply_tip, true);
            }
        }

        //公文标题
        helper.setText(R.id.tv_offdoc_title, offDocModel.getTitle());

        //截止日期时间
        String deadLineDay = StringUtil.connectStrings(DateUtil.getDayFormatText(DateUtil.getDateStrBytime(offDocModel.getReplyDate() + "", "yyyy-MM-dd"), "yyyy-MM-dd"), " ", DateUtil.getDateStrBytime(offDocModel.getReplyDate() + "", "HH:mm"));
        // An ended document shows the deadline with a suffix in the badge color even when its time
        // is zero; only documents that have not ended check for a replyDate above zero.
        if (offDocModel.isEnd()) {
            helper.setText(R.id.tv_dead_line, deadLineDay + "  已截止");
            helper.setTextColor(R.id.tv_dead_line, ContextCompat.getColor(context, R.color.hompage_badge_bg_color));
        } else {
            //有截止时间时显示批复截止时间
            if (offDocModel.getReplyDate() > 0) {
                helper.setText(R.id.tv_dead_line, "批复截止时间  " + deadLineDay);
                helper.setTextColor(R.id.tv_dead_line, ContextCompat.getColor(context, R.color.normal_divider_block_text));
            } else {
                helper.setText(R.id.tv_dead_line, "无截止时间");
                helper.setTextColor(R.id.tv_dead_line, ContextCompat.getColor(context, R.color.normal_divider_block_text));
            }
        }
        //附件
        if (offDocModel.getFileList() != null && offDocModel.getFileList().size() > 0) {
            helper.getView(R.id.ll_attach).setVisibility(View.VISIBLE);
            int photoCount = 0;
            int audioCount = 0;
            int linkCount = 0;
            int fileCount = 0;
            // Counts are assigned, not added, so with two photo entries the later one wins;
            // entries of any other type are ignored.
            for (OffDocFileModel offDocFileModel : offDocModel.getFileList()) {
                if (OffDocFileModel.FileTypeEnum.FILE_TYPE_PHOTO.getFileType() == offDocFileModel.getFileType()) {
                    photoCount = offDocFileModel.getFileNum();
                } else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_AUDIO.getFileType() == offDocFileModel.getFileType()) {
                    audioCount = offDocFileModel.getFileNum();
                } else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_LINK.getFileType() == offDocFileModel.getFileType()) {
                    linkCount = offDocFileModel.getFileNum();
                } else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_FILE.getFileType() == offDocFileModel.getFileType()) {
                    fileCount = offDocFileModel.getFileNum();
                }
            }

            // Zero counts are skipped, so 2 photos and 1 file give 2图片 1文件 once the trailing space
            // is trimmed.
            StringBuilder sb = new StringBuilder();
            if (photoCount != 0) {
                sb.append(String.valueOf(photoCount) + "图片 ");
            }

            if (audioCount != 0) {
                sb.append(String.valueOf(audioCount) + "语音 ");
            }

            if (linkCount != 0) {
                sb.append(String.valueOf(linkCount) + "链接 ");
            }

            if (fileCount != 0) {
                sb.append(String.valueOf(fileCount) + "文件 ");
            }
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                helper.setText(R.id.tv_attach, sb.toString().trim());
            } else {
                // Every entry may carry a zero count or an unknown type; the attachment row is
                // then hidden instead of showing empty text.
                helper.getView(R.id.ll_attach).setVisibility(View.GONE);
            }

        } else {
            helper.getView(R.id.ll_attach).setVisibility(View.GONE);
        }

        // 下发日期时间
        String assignDateTime = StringUtil.connectStrings(DateUtil.getDayFormatText(DateUtil.getDateStrBytime(offDocModel.getSendDate() + "", "yyyy-MM-dd"), "yyyy-MM-dd"), " ", DateUtil.getDateStrBytime(offDocModel.getSendDate() + "", "HH:mm"));
        helper.setText(R.id.tv_offdoc_assign_time, assignDateTime);

        //定时发送的显示发送时间
        if (offDocModel.isTiming()) {
            // The prefix 将于 plus a space is three characters, so the span runs from 3 to 3 +
            // length. For an 11-character time it colors indices 3 through 13 and leaves the 发出
            // suffix uncolored.
            SpannableString spannable = new SpannableString("将于 " + assignDateTime + " 发出");
            //定时发送时间
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hompage_badge_bg_color)), 3, assignDateTime.length() + 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // This replaces the plain time set just above.
            helper.setText(R.id.tv_offdoc_assign_time, spannable);
        }

        //已批复数和总数
        int replyNum = offDocModel.getReplyNum();
        int totalNum = offDocModel.getTotalNum();
        //是否显示批复情况
        if (offDocModel.isSenderFlag() && !offDocModel.isTiming()) {
            helper.setVisible(R.id.tv_reply, true);
            helper.setText(R.id.tv_reply, "批复情况：" + replyNum + "/" + totalNum);
        } else {
            helper.setVisible(R.id.tv_reply, false);
        }
    }

}
