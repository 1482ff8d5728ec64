/*
 * Tells RecyclerView's DiffUtil how two snapshots of ClockResultModel lists differ, so an adapter
 * can update only the changed rows. DiffUtil first asks for both sizes, then matches rows by
 * result id through areItemsTheSame. For each matched pair it calls areContentsTheSame to decide
 * whether that row must be rebound.
 */
package cn.solvitia.clocktasknew.internal.domain;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * 差异化比较工具类
 * 用于比较打卡结果的差异
 */
public class ClockResultDiffCallback extends DiffUtil.Callback {

    private List<ClockResultModel> oldClockResultModelList;
    private List<ClockResultModel> clockResultModelList;

    /**
     * The new list comes first and the old list second, the reverse of the field order; swapping
     * them at a call site reverses every reported insert and removal.
     */
    public ClockResultDiffCallback(List<ClockResultModel> clockResultModelList,List<ClockResultModel> oldClockResultModelList){
        this.clockResultModelList = clockResultModelList;
        this.oldClockResultModelList = oldClockResultModelList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, and with size 0 DiffUtil never asks for a position in it,
        // so the get calls below are not reached for a null list.
        return null != oldClockResultModelList ? oldClockResultModelList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return null != clockResultModelList ? clockResultModelList.size() : 0;

    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ClockResultModel newClockResultModel = clockResultModelList.get(newItemPosition);
        ClockResultModel oldClockResultModel = oldClockResultModelList.get(oldItemPosition);
        // Identity is the result id alone: two rows with the same id but different content count
        // as the same item and are then checked for content.
        return newClockResultModel.getResultId() == oldClockResultModel.getResultId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ClockResultModel newClockResultModel = clockResultModelList.get(newItemPosition);
        ClockResultModel oldClockResultModel = oldClockResultModelList.get(oldItemPosition);
        // Two rows whose result ids are both 0 always count as unchanged, whatever their other
        // fields hold.
        if (newClockResultModel.getResultId() == 0
                && oldClockResultModel.getResultId() == 0) {
            return true;
        }
        // Every listed field must match for the row to count as unchanged. A null user name,
        // photo, content, file list, comment list or praise list on either side makes the pair
        // count as changed. Lists are compared by size only, so two comments before and two
        // different comments after still give true.
        return newClockResultModel.getResultId() != 0
                && oldClockResultModel.getResultId() != 0
                && newClockResultModel.getUserId() == oldClockResultModel.getUserId()
                && newClockResultModel.getUserType() == oldClockResultModel.getUserType()
                && newClockResultModel.getUserName() != null && oldClockResultModel.getUserName() != null && newClockResultModel.getUserName().equals(oldClockResultModel.getUserName())
                && newClockResultModel.getStudentId() == oldClockResultModel.getStudentId()
                && newClockResultModel.getOwnerFlag() == oldClockResultModel.getOwnerFlag()
                && newClockResultModel.getUserPhoto() != null && oldClockResultModel.getUserPhoto() != null && newClockResultModel.getUserPhoto().equals(oldClockResultModel.getUserPhoto())
                && newClockResultModel.getResultContent() != null && oldClockResultModel.getResultContent() != null && newClockResultModel.getResultContent().equals(oldClockResultModel.getResultContent())
                && newClockResultModel.getFileList() != null && oldClockResultModel.getFileList() != null && newClockResultModel.getFileList().size() == oldClockResultModel.getFileList().size()
                && newClockResultModel.getCreateDate() == oldClockResultModel.getCreateDate()
                && newClockResultModel.getExcellentFlag() == oldClockResultModel.getExcellentFlag()
                && newClockResultModel.getCommentList() != null && oldClockResultModel.getCommentList() != null && newClockResultModel.getCommentList().size() == oldClockResultModel.getCommentList().size()
                && newClockResultModel.getPraiseList() != null && oldClockResultModel.getPraiseList() != null && newClockResultModel.getPraiseList().size() == oldClockResultModel.getPraiseList().size()
                && newClockResultModel.isRevokeFlag() == oldClockResultModel.isRevokeFlag()
                && newClockResultModel.getSupplementResultFlag() == oldClockResultModel.getSupplementResultFlag()
                && newClockResultModel.getContinuedCount() == oldClockResultModel.getContinuedCount();
    }
}
