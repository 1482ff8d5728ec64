/*
 * Callbacks that a circle dynamic feed screen receives for loading dynamics, praises, comments,
 * and vote and survey attributes, for deletions, and for circle activity actions. Most operations
 * come as a success and failure pair, and list data arrives through separate FromServer and FromDb
 * callbacks. Failure callbacks differ in what they carry: some pass error text, one passes an id
 * together with the Throwable, and many pass nothing.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;

import com.google.gson.JsonObject;

import java.util.List;

public interface CircleDynamicMvpView extends MvpView {

    /**
     * Both the server and the database versions of the dynamic list carry a queryTime alongside
     * the dynamics.
     */
    void onSuccessGetDynamicListFromServer(List<CircleDynamic> dynamicList, long queryTime);

    /**
     * A third outcome besides success and failure, taking no arguments and no error text.
     */
    void onNullGetDynamicListFromServer();

    void onFailedGetDynamicListFromServer(String errorInfo);

    void onSuccessGetDynamicListFromDb(List<CircleDynamic> dynamicList, long queryTime);

    void onFailedGetDynamicListFromDb();

    /**
     * Server praise and comment results include a flag string with the list, which the database
     * versions do not.
     */
    void onSuccessGetDynamicPraiseListFromServer(String praiseFileFlag, List<DynamicPraise> dynamicPraiseList);

    void onFailedGetDynamicPraiseListFromServer();

    void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> dynamicPraiseList);

    void onSuccessPraiseDynamic(CircleDynamic circleDynamic, DynamicPraise dynamicPraise);

    void onFailedPraiseDynamic();

    void onSuccessUndoPraiseDynamic(DynamicPraise dynamicPraiseToDelete);

    void onFailedUndoPraiseDynamic();

    void onSuccessGetDynamicCommentListFromServer(String commentFileFlag, List<DynamicComment> dynamicCommentList);

    void onFailedGetDynamicCommentListFromServer();

    void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> dynamicCommentList);

    void onSuccessCommentDynamic(CircleDynamic circleDynamic, DynamicComment dynamicComment);

    /**
     * The only failure callback that hands back the comment id and the Throwable itself rather
     * than a message.
     */
    void onFailedCommentDynamic(long dynamicCommentId, Throwable throwable);

    void onSuccessDeleteDynamicComment(DynamicComment dynamicComment);

    void onFailedDeleteDynamicComment();

    void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> dynamicSourceAttrList);

    void onFailedGetVoteListFromServer();

    void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> dynamicSourceAttrList);

    void onFailedGetSurveyListFromServer();

    void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteList);

    void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyList);

    void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> toUpdateDynamicList, String from);

    void onSuccessDeleteDynamic(CircleDynamic circleDynamic);

    void onFailedDeleteDynamic();

    /**
     * Activity detail and participation results arrive as raw JsonObject, so parsing is left to
     * the view.
     */
    void onSuccessGetCircleActivityDetail(JsonObject activityDetail);

    void onFailedGetCircleActivityDetail(String errorInfo);

    void onSuccessCircleActivityInvitaStuVote();

    void onFailedCircleActivityInvitaStuVote(String errorInfo);

    void onSuccessParticipateCircleActivity(JsonObject resultJO);

    void onFailedParticipateCircleActivity(String errorInfo);

    void onSuccessGetMyCircleActivityInfo(JsonObject resultJO);

    void onFailedGetMyCircleActivityInfo(String errorInfo);
}
