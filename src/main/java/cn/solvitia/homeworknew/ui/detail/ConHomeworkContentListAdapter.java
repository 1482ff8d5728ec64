/*
 * Lists a student's submitted homework records, one row each. A row shows the commit time, the
 * delete and change buttons, and a multimedia view built from the record's attachments grouped by
 * file type. The constructor fixes the role flags, while isEnd, addAfterEnd and the listener can
 * be set later. The setters do not notify the adapter, so rows already bound keep their old button
 * state until the caller refreshes the list. Button taps are passed to
 * ConHomeworkContentListAdapterListener.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.widget.mediarecyclerview.AudioModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.FileModel;
import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.AttachFileEnum;
import cn.solvitia.homeworknew.internal.domain.ConAttachModel;
import cn.solvitia.homeworknew.internal.domain.WbaRecord;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

public class ConHomeworkContentListAdapter extends RecyclerView.Adapter<ConHomeworkContentListAdapter.HomeworkContentViewHolder> {

    private Context context;
    private List<WbaRecord> wbaRecordList;
    /**
     * Both flags decide, in onBindViewHolder, whether a student may still delete or change a
     * submission.
     */
    private boolean isEnd;
    private boolean addAfterEnd;

    private boolean isTeacher;//区分老师端和学生端展示
    private boolean isFromExcellent;//区分精彩作业展示

    private ConHomeworkContentListAdapterListener listener;

    public ConHomeworkContentListAdapter(Context context, List<WbaRecord> wbaRecordList, boolean isTeacher, boolean isFromExcellent) {
        this.context = context;
        this.wbaRecordList = wbaRecordList;
        this.isTeacher = isTeacher;
        this.isFromExcellent = isFromExcellent;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setAddAfterEnd(boolean addAfterEnd) {
        this.addAfterEnd = addAfterEnd;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return wbaRecordList != null ? wbaRecordList.size() : 0;
    }

    @Override
    public HomeworkContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_content_list_new_system, parent, false);
        return new HomeworkContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeworkContentViewHolder holder, final int position) {
        if (wbaRecordList != null && position >= 0 && position < wbaRecordList.size()) {
            final WbaRecord wbaRecord = wbaRecordList.get(position);

            // commitDate is turned into a string for DateUtil; the day part and the clock part are
            // formatted separately and joined, for example prefix + dayString + " " + "14:05".
            String day = DateUtil.getDateStrBytime(String.valueOf(wbaRecord.getCommitDate()), "yyyy-MM-dd");
            String dayString = DateUtil.getDayFormatText(day, "yyyy-MM-dd");
            String time = DateUtil.getDateStrBytime(String.valueOf(wbaRecord.getCommitDate()), "HH:mm");
            String commitTimeText = "提交于";
            if (isTeacher) {
                commitTimeText = "提交时间：";
            }
            holder.tvCommitDate.setText(commitTimeText + dayString + " " + time);
            // Holders are recycled, so every branch below sets the buttons' visibility explicitly;
            // otherwise a reused row could keep the state of another record.
            if (isTeacher || isFromExcellent) {
                //老师端 或者 精彩作业 不展示切换作业和删除作业视图
                holder.btnDeleteHomework.setVisibility(View.GONE);
                holder.btnChangeHomework.setVisibility(View.GONE);
            } else {
                // Amounts to !isEnd || addAfterEnd: the buttons show before the end, or after the
                // end when late submission is allowed, and hide only when isEnd is true and
                // addAfterEnd is false.
                if (!isEnd || (isEnd && addAfterEnd)) {
                    holder.btnDeleteHomework.setVisibility(View.VISIBLE);
                    holder.btnChangeHomework.setVisibility(View.VISIBLE);

                    // Set again on each bind so the click captures this row's record rather than
                    // the one the holder showed before.
                    holder.btnDeleteHomework.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so a listener set after binding
                            // still receives the tap.
                            if (listener != null) {
                                listener.deleteHomework(wbaRecord.getRecordId());
                            }
                        }
                    });

                    holder.btnChangeHomework.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.changeHomework(wbaRecord);
                            }
                        }
                    });
                } else {
                    holder.btnDeleteHomework.setVisibility(View.GONE);
                    holder.btnChangeHomework.setVisibility(View.GONE);
                }
            }

            //作业内容
            String contentString = "";
            List<String> imageUrlList = new ArrayList<>();
            List<String> videoUrlList = new ArrayList<>();
            List<MediaModel> mediaModelList = new ArrayList<>();
            List<ConAttachModel> all = wbaRecord.getConAttachList();
            if (all != null && all.size() > 0) {
                // Images and videos go into URL lists and audio and file attachments into one
                // MediaModel list in their original order. A text attachment overwrites
                // contentString, so the last one wins, and any other file type is ignored.
                for (ConAttachModel conAttach : all) {
                    if (conAttach.getFileType() == AttachFileEnum.ATTACH_IMAGE.getCode()) {
                        imageUrlList.add(conAttach.getFilePath());
                    } else if (conAttach.getFileType() == AttachFileEnum.ATTACH_VIDEO.getCode()) {
                        videoUrlList.add(conAttach.getFilePath());
                    } else if (conAttach.getFileType() == AttachFileEnum.ATTACH_AUDIO.getCode()) {
                        AudioModel audioModel = new AudioModel();
                        audioModel.setAudioUrl(conAttach.getFilePath());
                        audioModel.setAudioDuration(conAttach.getVoiceDuration());
                        mediaModelList.add(audioModel);
                    } else if (conAttach.getFileType() == AttachFileEnum.ATTACH_FILE.getCode()) {
                        FileModel fileModel = new FileModel();
                        fileModel.setFileName(conAttach.getFileName());
                        fileModel.setFileUrl(conAttach.getFilePath());
                        mediaModelList.add(fileModel);
                    } else if (conAttach.getFileType() == AttachFileEnum.ATTACH_TEXT.getCode()) {
                        contentString = conAttach.getContent();
                    }
                }
            }

            if (all != null && all.size() > 0) {
                if (isTeacher) {
                    holder.mmmvHomeworkContent.setHomeworkCorrect(true);
                }

                holder.mmmvHomeworkContent.setContent(contentString)
                        .setImageUrlList(imageUrlList)
                        .setVideoUrlList(videoUrlList)
                        .setMediaModelList(mediaModelList)
                        .setLlRootMargin(0, 10)
                        .build();
            } else {
                if (isTeacher) {
                    holder.mmmvHomeworkContent.setHomeworkCorrect(true);
                }
                // Passes empty values so that a recycled view does not keep showing media from the
                // record it displayed before.
                holder.mmmvHomeworkContent.setContent("")
                        .setImageUrlList(new ArrayList<String>())
                        .setVideoUrlList(new ArrayList<String>())
                        .setMediaModelList(new ArrayList<MediaModel>())
                        .setLlRootMargin(0, 10)
                        .build();
            }

            // Only the last row hides its divider: with 3 records, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == wbaRecordList.size() - 1) {
                holder.viewDivideLine.setVisibility(View.GONE);
            } else {
                holder.viewDivideLine.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Looks up the row's views once when the holder is created, so onBindViewHolder does not
     * search the layout again on every bind.
     */
    static class HomeworkContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCommitDate;
        public QMUIRoundButton btnDeleteHomework;
        public QMUIRoundButton btnChangeHomework;
        public MultiMediaMessageViewNew mmmvHomeworkContent;
        public View viewDivideLine;

        public HomeworkContentViewHolder(View itemView) {
            super(itemView);
            tvCommitDate = itemView.findViewById(R.id.tv_commit_time);
            btnDeleteHomework = itemView.findViewById(R.id.btn_delete_homework);
            btnChangeHomework = itemView.findViewById(R.id.btn_change_homework);
            mmmvHomeworkContent = itemView.findViewById(R.id.mmmv_homework_content);
            viewDivideLine = itemView.findViewById(R.id.view_divide_line);
        }
    }

    public void setListener(ConHomeworkContentListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A delete passes only the record id, while a change passes the whole record.
     */
    public interface ConHomeworkContentListAdapterListener {
        void deleteHomework(int recordId);

        void changeHomework(WbaRecord wbaRecord);
    }
}
