/*
 * Runs the comment actions of the homework detail screen: saving a teacher's comment on a
 * student's homework (new or edited, with optional files), revoking it, marking work as excellent,
 * and loading, adding and deleting comment templates. Most actions show a HUD, build a parameter
 * map and subscribe to an Rx call on the io scheduler. Results go back through callbacks on the
 * attached view, and each callback first checks that a view is still attached. Each action keeps
 * its latest call in its own Subscription field, and most methods unsubscribe the previous call
 * before starting a new one, so a repeated request drops the earlier one's callbacks. Template
 * loading reads the local database first and falls back to the server only when it finds nothing.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.GetCommentTemplateTask;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.library.util.FileUploadPO;
import cn.solvitia.library.util.FilesUploadHelper;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.JsonObject;
import com.vdurmont.emoji.EmojiParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeworkListDetailPresenter extends BasePresenter<HomeworkListDetailMvpView> {
    /**
     * cService serves only setExcellentToServer; restService serves revoke, edit and the template
     * add and delete calls.
     */
    private CService cService;
    private RestService restService;

    /**
     * Latest subscription for each action, replaced on every new call of that action; null until
     * the action first runs, which unsubscribe tolerates.
     */
    private Subscription homeworkCommentCommitSubscription;
    private Subscription homeworkCommentRevokeSubscription;
    private Subscription homeworkExcellentSetSubscription;
    private Subscription getTemplateListFromServerSubscription;
    private Subscription getTemplateListFromDbSubscription;
    private Subscription changeCommentSubscription;
    private Subscription addCommentTemplateSubscription;
    private Subscription deleteCommentTemplateSubscription;

    /**
     * Endpoint for creating a comment, posted by homeworkCommentCommitToServer with GBK encoding
     * rather than through the Rx services.
     */
    public static final String COMMIT_URL = "https://c.school.example/client/webassign/commentsave.do";

    @Inject
    public HomeworkListDetailPresenter(CService cService, RestService restService) {
        this.cService = cService;
        this.restService = restService;
    }

    /**
     * Only delegates to the base class; no state is set up on attach.
     */
    @Override
    public void attachView(HomeworkListDetailMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Unsubscribing before super.detachView stops in-flight results for these six actions from
        // reaching a view that is going away.
        unsubscribe(homeworkCommentCommitSubscription);
        unsubscribe(homeworkCommentRevokeSubscription);
        unsubscribe(homeworkExcellentSetSubscription);
        unsubscribe(getTemplateListFromServerSubscription);
        unsubscribe(getTemplateListFromDbSubscription);
        unsubscribe(changeCommentSubscription);
        super.detachView();
    }

    /**
     * 如果有评语图片先上传图片
     */
    public void uploadFileAndCommitOrChangeComment(final Context context, final int wid, final int webId,
                                                   final int userId, final int stuId, final String content,
                                                   final int level, List<FileUploadPO> fileUploadPOList,
                                                   final int commentId, final List<Long> idList) {
        // commentId > 0 selects editing that comment through changeComment; 0 or less creates a
        // new one through homeworkCommentCommitToServer. For example, commentId 0 with two files
        // uploads both, then commits using the upload's fileIdentity. Any exception here,
        // including one from checkViewAttached, is only printed, and the view is not told.
        try {
            checkViewAttached();
            if (fileUploadPOList != null && fileUploadPOList.size() > 0) {
                FilesUploadHelper filesUploadHelper = new FilesUploadHelper(context, context.getString(R.string.url_upload_homework_file),
                        fileUploadPOList, new FilesUploadHelper.FileUploadListener() {
                    @Override
                    public void onFileUploadSuccess(List<FileUploadPO> fileUploadBeans, String fileIdentity) {
                        // The fileIdentity returned by the upload links the uploaded files to the
                        // comment request that follows.
                        if (commentId > 0) {
                            changeComment(context, commentId, content, level, fileIdentity, idList);
                        } else {
                            homeworkCommentCommitToServer(context, wid, webId, userId, stuId, content, level, fileIdentity);
                        }
                    }

                    @Override
                    public void onFileUploadFailed(List<FileUploadPO> fileUploadBeans, String fileIdentity) {
                        // On upload failure no comment request is sent; the view gets the error
                        // that matches the action it asked for.
                        if (getMvpView() != null) {
                            if (commentId > 0) {
                                getMvpView().onFailedChangeComment();
                            } else {
                                getMvpView().onCommitCommentError();
                            }
                        }
                    }
                });
                filesUploadHelper.start();
            } else {
                // With no files the identity is null, so the commit leaves the key out and the
                // edit skips it through its isEmpty check.
                if (commentId > 0) {
                    changeComment(context, commentId, content, level, null, idList);
                } else {
                    homeworkCommentCommitToServer(context, wid, webId, userId, stuId, content, level, null);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 作业批改页面，提交评语结果到服务器
     */
    public void homeworkCommentCommitToServer(final Context context, int wid, int webId,
                                              int studentId, int stuId, String content, int level, String fileIdentity) {
        try {
            // The HUD is shown before checkViewAttached, so if that check throws, the catch below
            // still dismisses it.
            XXTHud.show(context);
            checkViewAttached();
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("wid", wid);
            requestParams.put("webId", webId);
            // The studentId argument is sent under the key "userId", and stuId under its own key.
            requestParams.put("userId", studentId);
            requestParams.put("stuId", stuId);
            if (!StringUtil.isEmpty(content)) {
                // GBK has no code points for emoji, so they are turned into HTML decimal entities.
                // For example, a grinning-face emoji becomes "&#128512;" before encoding.
                if (EmojiUtil.containsEmoji(content)) {
                    content = EmojiParser.parseToHtmlDecimal(content);
                }
                requestParams.put("content", content);
            } else {
                // Null or empty content is still sent as an empty string, so the key is always
                // present.
                requestParams.put("content", "");
            }

            requestParams.put("level", level);
            // Only a null identity is left out here; an empty string would still be sent.
            if (fileIdentity != null) {
                requestParams.put("fileIdentity", fileIdentity);
            }
            unsubscribe(homeworkCommentCommitSubscription);
            homeworkCommentCommitSubscription = RemoteServiceUtil.okhttpRequestWithEncoding(context,
                    "POST", COMMIT_URL, requestParams, "GBK")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport failure hides the HUD, logs the exception and reports a
                            // commit error to the view.
                            XXTHud.dismiss();
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onCommitCommentError();
                            }
                        }

                        @Override
                        public void onNext(String s) {
                            // The commit counts as successful only when "_rc" equals "success". In
                            // that case the new commentId from the response is handed to the view.
                            // Any other "_rc", or a body that is not valid JSON or lacks either
                            // key, is reported as a commit error.
                            XXTHud.dismiss();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String rc = jsonObject.getString("_rc");
                                if ("success".equals(rc)) {
                                    int commentId = jsonObject.getInt("commentId");
                                    if (getMvpView() != null) {
                                        getMvpView().onCommitCommentSuccess(commentId);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onCommitCommentError();
                                    }
                                }
                            } catch (JSONException e) {
                                if (getMvpView() != null) {
                                    getMvpView().onCommitCommentError();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            // A failure while building the request dismisses the HUD and logs it, but does not
            // notify the view.
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }

    /**
     *
     *  远程撤销某一条评语的的记录
     * @param context
     * @param stuId
     */
    public void revokeCommentCommitToServer(final Context context, int stuId) {
        // Sends stuId to restService.remokeComment. Any response body counts as success, whatever
        // it contains. On a failure the HUD is dismissed and the error logged, but the view gets
        // no callback.
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(homeworkCommentRevokeSubscription);
            homeworkCommentRevokeSubscription = restService.remokeComment(stuId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                getMvpView().onRevokeCommentSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }


    /**
     * @param context
     * @param wid
     * @param stuFinishInfo
     * @param excellentFlag
     */
    public void setExcellentToServer(final Context context, int wid, final StuFinishInfo stuFinishInfo, final int excellentFlag) {
        // The HUD is shown only when excellentFlag is 0; other flag values send the request
        // without it. On success the same stuFinishInfo and flag are returned to the view, so it
        // can update that student's entry.
        try {
            if (excellentFlag == 0) {
                XXTHud.show(context);
            }
            checkViewAttached();
            Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("wid", wid);
            requestParams.put("webId", stuFinishInfo.getWebId());
            requestParams.put("userId", stuFinishInfo.getUserId());
            requestParams.put("stuId", stuFinishInfo.getStuId());
            requestParams.put("excellentFlag", excellentFlag);
            // Besides the student's ids, the request carries the user's host name and a fixed
            // direction value.
            requestParams.put("hostName", HostIdUtil.getUserHostName(context));
            requestParams.put("direction", "5");

            unsubscribe(homeworkExcellentSetSubscription);
            homeworkExcellentSetSubscription = cService.setExcellent(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onSetExcellentError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            String rc = jsonObject.get("_rc").getAsString();
                            // Only "_rc" equal to "success" counts as success; any other value
                            // reports the error.
                            if ("success".equals(rc)) {
                                if (getMvpView() != null) {
                                    getMvpView().onSetExcellentSuccess(stuFinishInfo, excellentFlag);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onSetExcellentError();
                                }
                            }

                        }
                    });
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
        }
    }


    /**
     * 取出该学校的所有评语模板
     * *
     *
     * @param context
     * @param webId
     */
    public void getTemplateListFromDb(final Context context, final int webId) {
        // The database read runs on the io scheduler inside Observable.create, and the result is
        // delivered on the main thread. A read that throws reaches onError, which logs it and
        // reports the db error to the view.
        try {
            checkViewAttached();
            unsubscribe(getTemplateListFromDbSubscription);
            getTemplateListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CommentTemplateModel>>() {
                @Override
                public void call(Subscriber<? super List<CommentTemplateModel>> subscriber) {
                    List<CommentTemplateModel> templates = HomeworkNewSystemDb.getInstance(context)
                            .getTemplateListWithWebId(webId);
                    subscriber.onNext(templates);
                    subscriber.onCompleted();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<CommentTemplateModel>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (getMvpView() != null) {
                                getMvpView().onGetTemplateListFromDbError();
                            }
                        }

                        @Override
                        public void onNext(List<CommentTemplateModel> templates) {
                            // A null list and an empty list are treated the same, and both trigger
                            // the server fetch.
                            if (templates != null && templates.size() > 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onGetTemplateListFromDbSuccess(templates);
                                }
                            } else {
                                // 本地没有数据，需要访问服务器
                                getTemplateListFromServer(context);
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取出该学校的所有评语模板
     *
     * @param context
     */
    public void getTemplateListFromServer(final Context context) {
        // Results come back through the same onGetTemplateListFromDb callbacks as the database
        // path, so the view handles both sources alike. The task's subscription is kept so that
        // detachView can end it.
        XXTHud.show(context);
        GetCommentTemplateTask getCommentTemplateTask = new GetCommentTemplateTask(context);
        getTemplateListFromServerSubscription =
                getCommentTemplateTask.getCommentTemplateFromServer(new GetCommentTemplateTask.OnGetCommentTemplateTaskListener() {
                    @Override
                    public void onGetCommentTemplateTaskSuccess(List<CommentTemplateModel> templateList) {
                        XXTHud.dismiss();
                        if (getMvpView() != null) {
                            getMvpView().onGetTemplateListFromDbSuccess(templateList);
                        }
                    }

                    @Override
                    public void onGetCommentTemplateTaskError() {
                        XXTHud.dismiss();
                        if (getMvpView() != null) {
                            getMvpView().onGetTemplateListFromDbError();
                        }
                    }
                });
    }

    /**
     * 提交修改评语内容
     * *
     *
     * @param context
     * @param commentId
     * @param comment
     * @param reviewStatus
     * @param fileIdentity
     * @param fileIdList
     */
    public void changeComment(final Context context, int commentId, String comment, int reviewStatus, String fileIdentity, List<Long> fileIdList) {
        // Edits the comment identified by commentId. reviewStatus is sent under "level", matching
        // the key the create request uses. Any response counts as success. A transport error
        // notifies the view without logging, while a setup failure in the catch logs it and also
        // notifies the view.
        try {
            checkViewAttached();
            XXTHud.show(context);
            Map<String, Object> parames = new HashMap<>();
            parames.put("commentId", commentId);
            if (!StringUtil.isEmpty(comment)) {
                // Emoji are converted to HTML decimal entities, as in
                // homeworkCommentCommitToServer.
                if (EmojiUtil.containsEmoji(comment)) {
                    comment = EmojiParser.parseToHtmlDecimal(comment);
                }
                parames.put("content", comment);
            } else {
                parames.put("content", "");
            }

            parames.put("level", reviewStatus);
            // isEmpty leaves out both null and empty identities.
            if (!StringUtil.isEmpty(fileIdentity)) {
                parames.put("fileIdentity", fileIdentity);
            }
            // The ids in fileIdList are sent only when there is at least one.
            if (fileIdList != null && fileIdList.size() > 0) {
                parames.put("fileIdList", fileIdList);
            }

            unsubscribe(changeCommentSubscription);
            changeCommentSubscription = restService.changeComment(parames)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();

                            if (getMvpView() != null) {
                                getMvpView().onFailedChangeComment();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                getMvpView().onSuccessChangeComment();
                            }
                        }
                    });

        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailedChangeComment();
            }
        }
    }

    /**
     * 添加一条评语模板
     * *
     *
     * @param context
     * @param commentContent
     */
    public void addCommentTemplateToServer(final Context context, final String commentContent) {
        // Sends the new template text to the server. On success the server's id, read from the
        // response's "content" field, is used to build a local template of type 2. That template
        // is saved under the current webId from CommonUtil, so the next getTemplateListFromDb
        // finds it without calling the server.
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(addCommentTemplateSubscription);
            Map<String, Object> parames = new HashMap<>();
            parames.put("commentContent", commentContent);
            addCommentTemplateSubscription = restService.addCommentTemplate(parames)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       XXTHud.dismiss();
                                       Logger.saveException(context, e);
                                       if (getMvpView() != null) {
                                           getMvpView().onFailedAddCommentTemplate();
                                       }
                                   }

                                   @Override
                                   public void onNext(JsonObject jsonObject) {
                                       XXTHud.dismiss();
                                       CommentTemplateModel commentTemplateModel = new CommentTemplateModel();
                                       // A response without a numeric "content" field cannot yield
                                       // a template id.
                                       commentTemplateModel.setTemplateId(jsonObject.get("content").getAsInt());
                                       commentTemplateModel.setContent(commentContent);
                                       /***自己添加的，值为2**/
                                       commentTemplateModel.setTemplateType(2);
                                       HomeworkNewSystemDb.getInstance(context).saveTemplate(commentTemplateModel, CommonUtil.getWebId(context));
                                       if (getMvpView() != null) {
                                           getMvpView().onSuccessAddCommentTemplate(commentTemplateModel);
                                       }
                                   }
                               }
                    );
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailedAddCommentTemplate();
            }
        }
    }

    /**
     * 删除一条评语模板
     * *
     *
     * @param context
     * @param templateId
     */
    public void deleteCommentTemplateToServer(final Context context, final int templateId) {
        // Deletes on the server first. Only after a successful response is the local row removed
        // for the current webId, and the view is then told which templateId to drop. On failure
        // the local table is left unchanged.
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(deleteCommentTemplateSubscription);
            deleteCommentTemplateSubscription = restService.deleteCommentTemplate(templateId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       XXTHud.dismiss();
                                       Logger.saveException(context, e);
                                       if (getMvpView() != null) {
                                           getMvpView().onFailedDeleteCommentTemplate();
                                       }
                                   }

                                   @Override
                                   public void onNext(JsonObject jsonObject) {
                                       XXTHud.dismiss();
                                       HomeworkNewSystemDb.getInstance(context).deleteFromTemplateTableWithWebId(CommonUtil.getWebId(context),
                                               templateId);
                                       if (getMvpView() != null) {
                                           getMvpView().onSuccessDeleteCommentTemplate(templateId);
                                       }
                                   }
                               }
                    );
        } catch (Exception e) {
            XXTHud.dismiss();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteCommentTemplate();
            }
        }
    }


    /**
     * Null-safe so that actions that have never run can be passed in.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
