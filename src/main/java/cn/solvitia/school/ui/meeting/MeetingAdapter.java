/*
 * Binds Meeting items to list rows. Each row gets an optional date divider, a sent-to or
 * received-from line on a coloured card, the title, the time range, the place, an attachment
 * summary, a send-time line and a cancelled badge. The row count comes from the list handed to the
 * constructor. A dataType of 1 shows the send time as plain text. Any other value shows it as a
 * scheduled-send sentence with the time highlighted.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.Meeting;
import cn.solvitia.school.internal.domain.OffDocFileModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MeetingAdapter extends BaseQuickAdapter<Meeting, BaseViewHolder> {

	/**
	 * Holds the same list passed to the base adapter and is the source for getItemCount.
	 */
	private List<Meeting> meetingList = new ArrayList<>();
	private Context context;
	private int dataType;

	public MeetingAdapter(Context context, int layoutResId, List<Meeting> data, int dataType) {
		super(layoutResId, data);
		this.context = context;
		this.meetingList = data;
		this.dataType = dataType;
	}

	@Override
	public int getItemCount() {
		// A null list yields an empty adapter instead of a crash.
		return meetingList == null ? 0 : meetingList.size();
	}

	@Override
	protected void convert(BaseViewHolder helper, Meeting item) {
		//日期
		TextView tvDivideDate = (TextView) helper.getView(R.id.tv_meeting_divide_date);

		//根据角色更换颜色
		RelativeLayout rlCategory = (RelativeLayout) helper.getView(R.id.rl_category);
		TextView tvDestTip = (TextView) helper.getView(R.id.tv_dest_tip);
		TextView tvDestName = (TextView) helper.getView(R.id.tv_dest_name);

		TextView tvMeetingTitle = (TextView) helper.getView(R.id.tv_meeting_title);
		TextView tvMeetingTime = (TextView) helper.getView(R.id.tv_meeting_time);
		TextView tvMeetingLocation = (TextView) helper.getView(R.id.tv_meeting_location);

		//附件
		LinearLayout llAttach = (LinearLayout) helper.getView(R.id.ll_attach);
		TextView tvAttach = (TextView) helper.getView(R.id.tv_attach);


		//发送时间
		TextView tvSendTime = (TextView) helper.getView(R.id.tv_send_time);

		TextView tvMeetingStatus = helper.getView(R.id.tv_meeting_status);

		//----------------------------------------------------数据绑定--------------------------------------
		//日期
		if (item.isShowDateFlag()) {
			tvDivideDate.setVisibility(View.VISIBLE);
			// sendDate is turned into a string, formatted as yyyy-MM-dd, then passed through
			// getDayFormatText for display.
			tvDivideDate.setText(DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(item.getSendDate()), "yyyy-MM-dd"), "yyyy-MM-dd"));
		} else {
			tvDivideDate.setVisibility(View.GONE);
		}

		//发件人
		if (item.isSenderFlag()) {
			// Meetings the user sent get an orange card showing "发给：" and the receiver
			// description. Received ones get a red card showing "来自：" and the sender name.
			rlCategory.setBackgroundResource(R.drawable.bg_card_category_orange);
			tvDestTip.setText("发给：");
			tvDestName.setText(item.getReceiverDescribe());
		} else {
			rlCategory.setBackgroundResource(R.drawable.bg_card_category_red);
			tvDestTip.setText("来自：");
			tvDestName.setText(item.getSenderName());
		}

		//会议标题
		if (!TextUtils.isEmpty(item.getTitle())) {
			tvMeetingTitle.setText(item.getTitle());
		} else {
			// Rows are recycled by the RecyclerView, so the title must be cleared explicitly or an
			// earlier item's title would remain.
			tvMeetingTitle.setText("");
		}

		String beginDate = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(item.getBeginDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
		String beginTime = DateUtil.getDateStrBytime(String.valueOf(item.getBeginDate()), "HH:mm");

		String endDate = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(item.getEndDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
		String endTime = DateUtil.getDateStrBytime(String.valueOf(item.getEndDate()), "HH:mm");

		// Dates are compared after formatting. A meeting from 09:00 to 10:30 on one day shows
		// "<day> 09:00-10:30". One that spans days shows both days: "<day1> 09:00-<day2> 10:30".
		if (beginDate.equals(endDate)) {
			tvMeetingTime.setText(StringUtil.connectStrings(beginDate, " ", beginTime, "-", endTime));
		} else {
			tvMeetingTime.setText(StringUtil.connectStrings(beginDate, " ", beginTime, "-", endDate, " ", endTime));
		}
		//地点
		tvMeetingLocation.setText(item.getPlace());

		//附件
		if (item.getFileList() != null && item.getFileList().size() > 0) {
			llAttach.setVisibility(View.VISIBLE);
			// Counts are assigned, not summed, so a second FileInfo of the same type replaces the
			// first. Types outside the four known ones are ignored.
			int imgCount = 0, audioCount = 0, linkCount = 0, fileCount = 0;
			for (Meeting.FileInfo fileInfo : item.getFileList()) {
				int fileType = fileInfo.getFileType();
				if (OffDocFileModel.FileTypeEnum.FILE_TYPE_PHOTO.getFileType() == fileType) {
					imgCount = fileInfo.getFileNum();
				} else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_AUDIO.getFileType() == fileType) {
					audioCount = fileInfo.getFileNum();
				} else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_LINK.getFileType() == fileType) {
					linkCount = fileInfo.getFileNum();
				} else if (OffDocFileModel.FileTypeEnum.FILE_TYPE_FILE.getFileType() == fileType) {
					fileCount = fileInfo.getFileNum();
				}
			}

			// Zero counts are left out. With 2 photos and 1 file the text is "2图片 1文件 ", and trim
			// removes the trailing space. If every count is zero, the row stays visible with empty
			// text.
			StringBuilder stringBuilder = new StringBuilder();
			if (imgCount != 0) {
				stringBuilder.append(String.valueOf(imgCount) + "图片 ");
			}
			if (audioCount != 0) {
				stringBuilder.append(String.valueOf(audioCount) + "语音 ");
			}

			if (linkCount != 0) {
				stringBuilder.append(String.valueOf(linkCount) + "链接 ");
			}

			if (fileCount != 0) {
				stringBuilder.append(String.valueOf(fileCount) + "文件 ");
			}
			tvAttach.setText(stringBuilder.toString().trim());
		} else {
			// Covers both a null and an empty file list.
			llAttach.setVisibility(View.GONE);
		}

		String sendTime = StringUtil.connectStrings(DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(item.getSendDate()), "yyyy-MM-dd"), "yyyy-MM-dd"), " ", DateUtil.getDateStrBytime(String.valueOf(item.getSendDate()), "HH:mm"));
		if (dataType == 1) {
			tvSendTime.setText(sendTime);
		} else {
			// Offset 3 is the length of "将于 " (two characters plus a space). The span therefore
			// runs from 3 to 3 + sendTime.length() and colours only the time, not the surrounding
			// words.
			SpannableString spannableString = new SpannableString("将于 " + sendTime + " 发出");
			//颜色变色
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hompage_badge_bg_color));
			spannableString.setSpan(foregroundColorSpan, 3, 3 + sendTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvSendTime.setText(spannableString);
		}

		// Status 0 shows the "已取消" (cancelled) badge. Every other status hides it, which also
		// resets recycled rows.
		if (item.getStatus() == 0) {
			//会议状态
			tvMeetingStatus.setVisibility(View.VISIBLE);
			tvMeetingStatus.setText("已取消");
		} else {
			tvMeetingStatus.setVisibility(View.GONE);
		}

	}

}
