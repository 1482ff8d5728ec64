package cn.solvitia.clocktasknew.ui.clockresultlist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktasknew.internal.domain.ClockPraiseModel;
import cn.solvitia.clocktasknew.internal.domain.ClockResultModel;
import cn.solvitia.clocktasknew.internal.domain.CommentModel;

import java.util.List;
import java.util.Map;

/**
 * 打卡结果列表接口
 */
public interface ClockResultListMvpView extends MvpView {

    /**
     * 获取打卡结果列表成功
     *
     * @param isRefresh               是否刷新
     * @param totalCount              总数量
     * @param clockResultModelListNew 待填充的数据源
     */
    void onSuccessGetClockResultList(boolean isRefresh, int totalCount, List<ClockResultModel> clockResultModelListNew);

    /**
     * 获取打卡结果列表失败
     *
     * @param isRefresh 是否刷新
     */
    void onFailedGetClockResultList(boolean isRefresh);

    /**
     * 更新结果信息：设为精选，打卡评论/点赞
     *
     * @param clockResultModel 打卡结果数据模型
     */
    void onSuccessGetCommentAndExcellent(List<ClockResultModel> clockResultModel);

    /**
     * Failure counterpart of onSuccessGetCommentAndExcellent. It carries no error detail, so the
     * view can only show a generic message.
     */
    void onFailedGetCommentAndExcellent();

    /**
     * 评论发表成功
     *
     * @param resultId     打卡结果ID
     * @param commentModel 评论数据模型
     */
    void onSuccessSaveComment(long resultId, CommentModel commentModel);

    /**
     * 评论发表失败
     */
    void onFailedSaveComment();

    /**
     * 删除评论成功
     */
    void onSuccessDeleteComment(long resultId);

    /**
     * Failure counterpart of onSuccessDeleteComment. No result id or message is passed, so the
     * view cannot tell which comment failed.
     */
    void onFailedDeleteComment();

    /**
     * 添加或取消老师设置的精选成功
     */
    void onSuccessSetExcellent(long resultId);

    /**
     * 添加或取消老师设置的精选失败
     */
    void onFailedSetExcellent(long msg);

    /**
     * 撤销结果成功
     *
     * @param resultId 结果ID
     */
    void onSuccessRevokeResult(long resultId);

    /**
     * 撤销结果失败
     *
     * @param msg 错误提示
     */
    void onFailedRevokeResult(String msg);

    /**
     * 点赞成功
     *
     * @param resultId      打卡结果ID
     * @param clockPraiseModel 点赞数据模型
     */
    void onSuccessSavePraise(long resultId, ClockPraiseModel clockPraiseModel);

    /**
     * 点赞失败
     *
     * @param msg 错误提示
     */
    void onFailedSavePraise(String msg);

    /**
     * 取消点赞成功
     *
     * @param resultId      打卡结果ID
     * @param clockPraiseModel 点赞数据模型
     */
    void onSuccessCancelPraise(long resultId, ClockPraiseModel clockPraiseModel);

    /**
     * 取消点赞失败
     *
     * @param msg 错误提示
     */
    void onFailedCancelPraise(String msg);

    /**
     * 查询班级未打卡的名单成功
     */
    void onSuccessTeaGetUnitClockCount(Map<String, Object> map);

    /**
     * Failure counterpart of onSuccessTeaGetUnitClockCount. It has no parameters, so no partial
     * counts are delivered.
     */
    void onFailedTeaGetUnitClockCount();
}
