/*
 * Lists the callbacks the clock result screen receives when its operations finish. These cover
 * loading pages of results, a teacher's unit clock counts, setting or revoking the excellent mark,
 * and deleting, fetching and saving comments. Each operation has one success and one failure
 * method, and most success methods carry the ids or data used to update the shown rows.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockResultModel;
import cn.solvitia.clocktask.internal.domain.CommentModel;

import java.util.List;
import java.util.Map;

public interface ClockResultListMvpView extends MvpView {

    void onSuccessGetClockResultList(boolean isReFresh, int totalPage, List<ClockResultModel> clockResultModelList);

    void onFailedGetClockResultList(boolean isReFresh);

    //老师获取打卡统计
    void onSuccessTeaGetUnitClockCount(Map<String,Object> unitClockMap);

    void onFailedTeaGetUnitClockCount();

    //老师撤销优秀标记
    void onSuccessRevokeResult(long resultId);

    void onFailedRevokeResult(String msg);

    //老师设置优秀标记
    void onSuccessSetExcellent(long resultId);

    void onFailedSetExcellent(long resultId);

    //删除评论
    void onSuccessDeleteComment(long clockResultCommentId);

    void onFailedDeleteComment();

    //获取评论或者优秀
    void onSuccessGetCommentAndExcellent(List<ClockResultModel> tempList);

    void onFailedGetCommentAndExcellent();

    //保存评论
    void onSuccessSaveComment(long clockResultId, CommentModel clockResultCommentModel);

    void onFailedSaveComment();
}
