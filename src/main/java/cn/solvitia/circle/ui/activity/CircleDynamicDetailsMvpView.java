/*
 * Callbacks the detail presenter invokes to report results to the screen. The eleven operations
 * each have one success and one failure method, and only the success methods carry data: the
 * loaded or created beans, or the list position of a deleted comment.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;

import java.util.List;

public interface CircleDynamicDetailsMvpView extends MvpView {

    void onSuccessGetDynamicDetailFromDb(CircleDynamic dynamic);

    void onFailedGetDynamicDetail();

    void onSuccessGetDynamicDetail(CircleDynamic dynamic);

    void onFailedGetDynamicDetailFromDb();

    void onSuccessGetCircleInfoFromDb(CircleInfo circleInfo);

    void onFailedGetCircleInfoFromDb();

    void onSuccessGetPraises(List<DynamicPraise> dynamicPraiseList);

    void onFailedGetPraises();

    void onSuccessGetComments(List<DynamicComment> dynamicCommentList);

    void onFailedGetComments();

    void onSuccessPraiseDynamic(DynamicPraise dynamicPraise);

    void onFailedPraiseDynamic();

    void onSuccessUndoPraiseDynamic();

    void onFailedUndoPraiseDynamic();

    void onSuccessCommentDynamic(DynamicComment comment);

    void onFailedCommentDynamic();

    /**
     * The position is the one the caller passed to deleteComment, returned unchanged so the screen
     * can remove that row.
     */
    void onSuccessDeleteComment(int position);

    void onFailedDeleteComment();

    void onSuccessDeleteDynamic();

    void onFailedDeleteDynamic();

    void onSuccessDeleteDynamicFromDb();

    void onFailedDeleteDynamicFromDb();
}
