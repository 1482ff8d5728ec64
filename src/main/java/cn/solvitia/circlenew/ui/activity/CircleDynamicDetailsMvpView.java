/*
 * Callbacks that report results to the dynamic details view, in one success/failure pair per
 * operation. The operations are loading circle info, loading a dynamic's detail with and without
 * the Db suffix, deleting a dynamic, praising and undoing a praise, commenting, deleting a
 * comment, and listing praises and comments. Success callbacks carry their result, such as the new
 * DynamicPraise or DynamicComment.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;

import java.util.List;

public interface CircleDynamicDetailsMvpView extends MvpView{

    void onSuccessGetCircleInfoFromDb(CircleInfo circleInfo);

    void onFailedGetCircleInfoFromDb();

    void onSuccessDeleteDynamic();

    void onFailedDeleteDynamic();

    void onSuccessGetDynamicDetail(CircleDynamic dynamic);

    void onFailedGetDynamicDetail();

    void onSuccessGetDynamicDetailFromDb(CircleDynamic dynamic);

    void onFailedGetDynamicDetailFromDb();

    void onSuccessDeleteDynamicFromDb();

    void onFailedDeleteDynamicFromDb();

    void onSuccessUndoPraiseDynamic();

    void onFailedUndoPraiseDynamic();

    void onSuccessPraiseDynamic(DynamicPraise dynamicPraise);

    void onFailedPraiseDynamic();

    void onSuccessCommentDynamic(DynamicComment dynamicComment);

    void onFailedCommentDynamic();

    /**
     * Receives the id of the deleted comment as an int.
     */
    void onSuccessDeleteComment(int comentId);

    void onFailedDeleteComment();

    void onSuccessGetPraises(List<DynamicPraise> praises);

    void onFailedGetPraises();

    void onSuccessGetComments(List<DynamicComment> comments);

    void onFailedGetComments();

}
