/*
 * Callbacks that HomeworkNewListDetailActivity implements to hear back from the presenter; most
 * results come as a success and failure pair, while revoke has only a success callback.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;

import java.util.List;

/**
 * Results of the correcting screen: comment commit/change/revoke, excellent flag and templates.
 */
public interface HomeworkListDetailMvpView extends MvpView {
    /**
     * Carries the id of the comment just created.
     */
    void onCommitCommentSuccess(int commentId);

    void onCommitCommentError();

    void onSuccessChangeComment();

    void onFailedChangeComment();

    void onRevokeCommentSuccess();

    /**
     * Passes back the student and the flag that was sent, 1 for excellent and 0 otherwise, so the
     * view can update that object.
     */
    void onSetExcellentSuccess(StuFinishInfo stuFinishInfo, int excellentFlag);

    void onSetExcellentError();

    void onGetTemplateListFromDbSuccess(List<CommentTemplateModel> templates);

    void onGetTemplateListFromDbError();

    void onSuccessAddCommentTemplate(CommentTemplateModel commentTemplateModel);

    void onFailedAddCommentTemplate();

    void onSuccessDeleteCommentTemplate(int templateId);

    void onFailedDeleteCommentTemplate();
}
