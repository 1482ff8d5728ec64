/*
 * Turns okdownload callbacks into updates of recycled list rows. Each callback first records
 * status, offset or total on the task through TagUtil. It then looks up the row currently bound to
 * the task id and updates it only if one exists. resetInfo rebuilds a freshly bound row: it uses
 * those cached values when a status is already saved, and asks StatusUtil for the stored download
 * state otherwise. The controller calls bind and then resetInfo for each row.
 */
package cn.solvitia.cloud.util.download;

import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.cloud.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

public class QueueDownloadListener extends DownloadListener1 {
    private static final String TAG = "QueueDownloadListener";
    /**
     * Maps each task id to the holder currently showing that task; a holder appears at most once
     * because bind removes its earlier entry.
     */
    private SparseArray<BaseViewHolder> holderMap = new SparseArray<>();


    // 绑定task和holder
    void bind(DownloadTask task, BaseViewHolder holder) {
        Log.i(TAG, "bind " + task.getId() + " with " + holder);

        // List rows are recycled, so a holder that showed another task must be detached from it
        // before it is mapped to this one. Otherwise progress for the old task would keep writing
        // into the reused row.
        for (int i = 0, size = holderMap.size(); i < size; ++i) {
            if (holderMap.valueAt(i) == holder) {
                holderMap.removeAt(i);
                break;
            }
        }
        holderMap.put(task.getId(), holder);
    }

    // 恢复holder中的信息
    void resetInfo(DownloadTask task, BaseViewHolder holder) {
        // 1. 先重置名字
        String name = TagUtil.getTaskName(task);
        holder.setText(R.id.tv_file_name, name);
        // 2. 再重置信息
        String status = TagUtil.getStatus(task);
        String fileSize;
        long total = TagUtil.getTotal(task);
        fileSize = FileUtil.formetFileSize(total);//计算filetotal的单位
        long offset = TagUtil.getOffset(task);
        String offsetSize = FileUtil.formetFileSize(offset);//计算fileoffset的单位

        //如果状态为空 则表示还没有状态回调同时将status持久化到TagUtil
        if (status != null) {
            //先隐藏最右侧图标
            holder.setGone(R.id.ll_trans_complete,true);
            holder.setGone(R.id.ll_trans_ing, true);
            // Cached statuses are callback names such as "progress" or enum names. Only the text
            // of EndCause.COMPLETED shows the finished icon; every other value shows the progress
            // area from the cached offset and total.
            if(status.equals(EndCause.COMPLETED.toString())){//如果状态为完成、则不需要进行进度刷新


                holder.setGone(R.id.ll_trans_complete,false);

            }else{

                holder.setGone(R.id.ll_trans_ing,false);
                //显示出状态的controller部分

                //重新设置进度
                if (total == 0) {
                    holder.setText(R.id.tv_trans_total, "/0B");
                } else {
                    holder.setText(R.id.tv_trans_total, "/" + fileSize);
                }
                holder.setText(R.id.tv_trans_part, offsetSize);

            }
        } else {
            // 1.获取最新状态Stauts
            StatusUtil.Status currentStatus = StatusUtil.getStatus(task);
            //将状态持久化到TagUtil
            TagUtil.saveStatus(task, currentStatus.toString());
            //先隐藏最右侧图标
            holder.setGone(R.id.ll_trans_complete, true);
            holder.setGone(R.id.ll_trans_ing, true);
            // 2. 做出最新界面响应
            if (currentStatus == StatusUtil.Status.COMPLETED) {//如果已经下载完成
                holder.setGone(R.id.ll_trans_complete,false);
                // The total here comes only from cached tags, so with nothing recorded (total 0)
                // the size text is left as it was.
                if(total > 0){
                    holder.setText(R.id.tv_file_size,fileSize);
                }
            } else {
                holder.setGone(R.id.ll_trans_ing, false);
                //显示出状态的controller部分
                holder.setGone(R.id.iftv_right_status,true);
                holder.setGone(R.id.sv_trans_state, true);
                // IDLE and PENDING both show the waiting icon and the cached sizes. RUNNING shows
                // only the animated view. Any other status shows a red question-mark icon.
                switch (currentStatus) {
                    case IDLE:{
                        holder.setText(R.id.tv_trans_part, offsetSize);
                        holder.setText(R.id.tv_trans_total, "/" + fileSize);
                        holder.setGone(R.id.iftv_right_status,false);
                        holder.setText(R.id.iftv_right_status,R.string.iconfont_cloud_waiting);
                        holder.setTextColor(R.id.iftv_right_status, ContextCompat.getColor(BaseApplication.getApplication(),R.color.stress_clickable));
                        break;
                        }
                    case PENDING:
                        {
                        holder.setText(R.id.tv_trans_part, offsetSize);
                        holder.setText(R.id.tv_trans_total, "/" + fileSize);
                        //外部要显示那个图标
                        holder.setGone(R.id.iftv_right_status,false);
                        holder.setText(R.id.iftv_right_status,R.string.iconfont_cloud_waiting);
                        holder.setTextColor(R.id.iftv_right_status, ContextCompat.getColor(BaseApplication.getApplication(),R.color.stress_clickable));
                        break;
                        }
                    case RUNNING:
                        holder.setGone(R.id.sv_trans_state, false);//动画状态
                        break;
                    default: {
                        holder.setGone(R.id.iftv_right_status,false);
                        holder.setText(R.id.iftv_right_status,R.string.question_mark_with_circle);
                        holder.setTextColor(R.id.iftv_right_status,Color.parseColor("#e60012"));
                        break;
                    }
                }
                // For UNKNOWN the downloaded part is forced to "0B" and the breakpoint lookup is
                // skipped.
                if (currentStatus == StatusUtil.Status.UNKNOWN) {
                    holder.setText(R.id.tv_trans_part, "0B");
                } else {
                    // 3. 重置已下载部分
                    BreakpointInfo info = StatusUtil.getCurrentInfo(task);
                    if (info != null) {
                        //更新tag
                        TagUtil.saveTotal(task,info.getTotalLength());
                        TagUtil.saveOffset(task,info.getTotalOffset());

                        offsetSize = FileUtil.formetFileSize(info.getTotalOffset());//计算fileoffset的单位
                        fileSize = FileUtil.formetFileSize(info.getTotalLength());
                        holder.setText(R.id.tv_trans_part, offsetSize);
                        holder.setText(R.id.tv_trans_total, "/" + fileSize);
                    } else {
                        holder.setText(R.id.tv_trans_part, "0B");
                        holder.setText(R.id.tv_trans_total, "/" + fileSize);
                    }
                }

            }
        }
    }

    /**
     * Drops every task-to-holder link, so later callbacks only update tags until rows are bound
     * again.
     */
    public void clearBoundHolder() {
        holderMap.clear();
    }

    @Override
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        // The status is saved before the holder lookup, so a row bound later still sees that the
        // task has started; with or without a holder, nothing on screen changes here.
        TagUtil.saveStatus(task, "taskStart");
        // retrieve the holder.
        BaseViewHolder holder = holderMap.get(task.getId());
        if (holder == null) {
            return;
        }
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
        TagUtil.saveStatus(task, "retry");
        BaseViewHolder holder = holderMap.get(task.getId());
        if (holder == null) {
            return;
        }
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long total) {
        TagUtil.saveStatus(task, "connected");
        // progress formats its total from this cached value rather than from its own total
        // argument.
        TagUtil.saveOffset(task, currentOffset);
        TagUtil.saveTotal(task, total);

        BaseViewHolder holder = holderMap.get(task.getId());
        if (holder == null) {
            return;
        }

        // Once connected, the waiting icon is hidden and the transfer animation is shown.
        holder.setGone(R.id.iftv_right_status,true);
        holder.setGone(R.id.sv_trans_state, false);
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, long total) {
        TagUtil.saveStatus(task, "progress");
        TagUtil.saveOffset(task, currentOffset);

        BaseViewHolder holder = holderMap.get(task.getId());
        if (holder == null) {
            return;
        }

        // The offset was just saved above, so reading it back gives currentOffset; the total is
        // the one cached by connected.
        String fileSize = FileUtil.formetFileSize(TagUtil.getTotal(task));//计算filetotal的单位
        long offset = TagUtil.getOffset(task);
        String offsetSize = FileUtil.formetFileSize(offset);

        holder.setText(R.id.tv_trans_part, offsetSize);
        holder.setText(R.id.tv_trans_total, "/" + fileSize);

    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        // The end cause name is what resetInfo later compares with EndCause.COMPLETED, whether the
        // task finished, failed or was cancelled.
        TagUtil.saveStatus(task, cause.toString());

        BaseViewHolder holder = holderMap.get(task.getId());
        if (holder == null) {
            return;
        }

        // Both status views are hidden for any end cause; the completed icon appears only when the
        // row is reset.
        holder.setGone(R.id.iftv_right_status,true);
        holder.setGone(R.id.sv_trans_state, true);
    }


}
