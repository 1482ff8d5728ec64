/*
 * Callbacks the circle dynamic presenter uses to report results from the server and from the local
 * database: dynamic lists, their comments, praises, votes and surveys, user actions on dynamics,
 * and class activity requests. Server callbacks for comments and praises also pass a JSON string,
 * and several failures carry an error message or throwable for the view.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;

import com.google.gson.JsonObject;

import java.util.List;

public interface CircleDynamicMvpView extends MvpView {
    /**
     * A server page ends in one of three callbacks: a list with requestStartStartDynamicId, an
     * error message, or the separate null case.
     */
    void onSuccessGetDynamicListFromServer(List<CircleDynamic> circleDynamicList, long requestStartStartDynamicId);
    void onFailedGetDynamicListFromServer(String errorMessage);
    void onNullGetDynamicListFromServer();

    // 更新评论数据库
    void onSuccessGetDynamicCommentListFromServer(String dynamicJson, List<DynamicComment> commentList);
    // 更新点赞数据库
    void onSuccessGetDynamicPraiseListFromServer(String praiseJson, List<DynamicPraise> dynamicPraiseList);
    // 更新投票数据库
    void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> voteDynamicSourceAttrList);
    void onFailedGetVoteListFromServer();
    // 更新问卷调查
    void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> surveyDynamicSourceAttrList);
    void onFailedGetSurveyListFromServer();

    /**
     * Database read results, kept apart from the server ones; success also carries
     * nextStartDynamicId.
     */
    void onFailedGetDynamicListFromDb();
    void onSuccessGetDynamicListFromDb(List<CircleDynamic> circleDynamicList, long nextStartDynamicId);
    // 从数据库里读取这些动态所对应的点赞和评论信息
    void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> circleDynamicList, String dynamicIdIn);
    void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteDynamicSourceAttrList);
    // 获取调查
    void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyDynamicSourceAttrList);


    // 获取点赞列表
    void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> praiseList);
    void onFailedGetDynamicPraiseListFromServer();

    // 获取评论列表
    void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> commentList);
    void onFailedGetDynamicCommentListFromServer();

    /**
     * Results of user actions: each success passes the affected dynamic, praise or comment, while
     * only the comment failure carries details, a circleId and the throwable.
     */
    void onSuccessPraiseDynamic(CircleDynamic circleDynamic, DynamicPraise praise);
    void onFailedPraiseDynamic();

    void onSuccessUndoPraiseDynamic(DynamicPraise praise);
    void onFailedUndoPraiseDynamic();

    void onSuccessCommentDynamic(CircleDynamic circleDynamic, DynamicComment comment);
    void onFailedCommentDynamic(long circleId, Throwable throwable);

    void onFailedDeleteDynamic();
    void onSuccessDeleteDynamic(CircleDynamic circleDynamic);
    void onFailedDeleteDynamicComment();
    void onSuccessDeleteDynamicComment(DynamicComment comment);

    // 获取班级活动详情
    void onSuccessGetCircleActivityDetail(JsonObject jsonObject);
    /**
     * Class activity requests hand successes the raw JsonObject and failures a message string; the
     * vote invitation success passes nothing.
     */
    void onFailedGetCircleActivityDetail(String errorMessage);

    // 获取我的班级活动报名情况
    void onSuccessGetMyCircleActivityInfo(JsonObject jsonObject);
    void onFailedGetMyCircleActivityInfo(String errorMessage);

    // 参加班级活动
    void onSuccessParticipateCircleActivity(JsonObject jsonObject);
    void onFailedParticipateCircleActivity(String errorMessage);

    // 邀请学生参加投票
    void onSuccessCircleActivityInvitaStuVote();
    void onFailedCircleActivityInvitaStuVote(String errorMessage);
}
