package cn.solvitia.circlenew.ui.homepage;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleActivityStatus;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter results are re-posted to the main thread with
 * Observable.just(...).observeOn(mainThread) before any list or adapter is touched. In RxJava 1,
 * an exception thrown in onNext goes to onError, and every onError here is empty, so such failures
 * are dropped silently.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    private Context context;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();


    /**
     * Survey and vote attributes loaded from the database. The praise/comment callback attaches
     * them to dynamics by (source, sourceId), so a dynamic only gets its attribute if these lists
     * were filled first.
     */
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();

    private CircleInfo currentCircleInfo = new CircleInfo();

    /**
     * Stays "not started" until an activity detail response parses, and only the "going" status
     * triggers the follow-up fetch of my own participation.
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    private int activityId;
    private int activitySeq;
    private String activityUrl;
    /**
     * Stays 0 until the server returns a non-empty dynamicId.
     */
    private long participatedDynamicId = 0;
    private String myActivityUrl;

    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrList) {
        Observable.just(dynamicSourceAttrList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrs) {
                surveyDynamicSourceAttrDataSource.clear();
                surveyDynamicSourceAttrDataSource.addAll(dynamicSourceAttrs);
            }
        });
    }

    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrList) {
        Observable.just(dynamicSourceAttrList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                voteDynamicSourceAttrDataSource.clear();
                voteDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
            }
        });
    }


    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> circleDynamicList, String circleId) {
        Observable.just(circleId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String >() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                //获取所有动态评论
                handleCommentListOfDynamics(s, dynamicCommentDataSource);

                //获取所有动态点赞
                handlePraiseListOfDynamics(s, dynamicPraiseDataSource);

                // The probe holds only source and sourceId, so a match relies on
                // DynamicSourceAttr.equals comparing those fields. When there is no match, the
                // dynamic keeps whatever attribute it already had.
                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);
                        DynamicSourceAttr dynamicSourceAttr = new DynamicSourceAttr();
                        dynamicSourceAttr.source = mCircleDynamic.source;
                        dynamicSourceAttr.sourceId = mCircleDynamic.sourceId;

                        if(mCircleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()){
                            //调查
                            int index = surveyDynamicSourceAttrDataSource.indexOf(dynamicSourceAttr);
                            if (index > -1) {
                                mCircleDynamic.dynamicSourceAttr = surveyDynamicSourceAttrDataSource.get(index);
                            }

                        } else if(mCircleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()){
                            //投票
                            int index = voteDynamicSourceAttrDataSource.indexOf(dynamicSourceAttr);
                            if (index > -1) {
                                mCircleDynamic.dynamicSourceAttr = voteDynamicSourceAttrDataSource.get(index);
                            }
                        }
                    }

                }

                // Refreshes even when there are no dynamics, so the comments and praises handled
                // above are redrawn.
                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void onSuccessCommentDynamic(CircleDynamic circleDynamic, DynamicComment dynamicComment) {
        Observable.just(dynamicComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicComment dynamicComment) {
                // The dynamic may have left the list since the comment was sent. In that case the
                // new comment is dropped instead of being added to a stale object.
                if(dynamicComment != null && dynamicDataSource.contains(circleDynamic)){
                    int index = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic mCticleDynamic = dynamicDataSource.get(index);
                    // commentList can be null on a dynamic that has no comments yet, so it is
                    // created on the first comment.
                    if(mCticleDynamic.commentList == null){
                        mCticleDynamic.commentList = new ArrayList<>();
                    }

                    mCticleDynamic.commentList.add(dynamicComment);
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onFailedCommentDynamic(final long circleId, final Throwable throwable) {
        Observable.just(circleId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long integer) {
                String exceptionMessage = RemoteServiceUtil.getExceptionMessage(throwable);
                if (exceptionMessage.length() <= 0) {
                    exceptionMessage = "请检查网络连接后重试";
                }
                // A positive id picks the reply-failure text. Otherwise the throwable's own
                // message is shown as is, and the generic comment-failure text is used only when
                // that message is null or empty.
                if(integer > 0){
                    ToastUtil.displayToastShort(context, "回复评论失败，"+exceptionMessage);
                } else if(throwable.getMessage() != null && throwable.getMessage().length() > 0 ){
                    ToastUtil.displayToastShort(context, throwable.getMessage());
                }else {
                    ToastUtil.displayToastShort(context, "评论失败，"+exceptionMessage);
                }
            }
        });

    }

    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment dynamicComment) {
        Observable.just(dynamicComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicComment dynamicComment) {
                // Lookup probe that carries only dynamicId, so contains/indexOf depend on
                // CircleDynamic.equals matching by that id.
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicComment.getDynamicId();
                if(dynamicDataSource.contains(circleDynamic)){
                    int index = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic mCticleDynamic = dynamicDataSource.get(index);
                    if(mCticleDynamic.commentList != null){
                        mCticleDynamic.commentList.remove(dynamicComment);
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                // Asks for a reload through the handler even when the dynamic was not found
                // locally.
                handler.sendEmptyMessage(200);


            }
        });

    }

    @Override
    public void onFailedDeleteDynamicComment() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "删除评论失败，请检查网络连接后重试");
            }
        });

    }

    @Override
    public void onSuccessGetSurveyListFromServer(final List<DynamicSourceAttr> surveyList) {
        Observable.just(surveyList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                // The argument is not read. Each survey dynamic's attribute is replaced with what
                // CircleNewSystemDb holds for (webId, source, sourceId). Unlike the praise/comment
                // callback, an empty list skips the adapter refresh.
                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);

                        if(mCircleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()){
                            //处理调查数据
                            CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                            mCircleDynamic.dynamicSourceAttr = circleNewSystemDb.getDynamicSourceAttrList(
                                            CommonUtil.getWebId(context),
                                            mCircleDynamic.getSource(),
                                            mCircleDynamic.getSourceId());
                        }
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A failed survey fetch leaves the current attributes untouched.
     */
    @Override
    public void onFailedGetSurveyListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
            }
        });

    }

    @Override
    public void onSuccessGetVoteListFromServer(final List<DynamicSourceAttr> dynamicSourceAttrList1) {
        Observable.just(dynamicSourceAttrList1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicSourceAttr>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                // Same as the survey case, but for vote dynamics. Attributes come from the local
                // database, not from the argument.
                if(dynamicDataSource != null && dynamicDataSource.size() > 0){
                    for(int i = 0; i < dynamicDataSource.size(); i++){
                        CircleDynamic mCircleDynamic = dynamicDataSource.get(i);
                        if(mCircleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()){
                            //处理投票数据
                            CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                            mCircleDynamic.dynamicSourceAttr = circleNewSystemDb.getDynamicSourceAttrList(
                                    CommonUtil.getWebId(context),
                                    mCircleDynamic.getSource(),
                                    mCircleDynamic.getSourceId());
                        }
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A failed vote fetch leaves the current attributes untouched.
     */
    @Override
    public void onFailedGetVoteListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
            }
        });

    }

    @Override
    public void onDeleteComment(long position, long commentId, DynamicComment dynamicComment) {
        this.deleteDynamicComment(position, commentId, dynamicComment);
    }

    @Override
    public void onCopyComment(DynamicComment dynamicComment) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The comment is stored as HTML and is converted to text with line feeds before copying.
        clipboardManager.setText(HtmlUtil.htmlFromWithLineFeed(dynamicComment.getCommentContent()));
        ToastUtil.displayToastShort(context, "已复制");
    }

    @Override
    public void onReplyComment(CommentConfig commentConfig) {
        // Pre-fills the input with the reply label plus the commenter's name, then opens the input
        // bar for that comment.
        handleEtinput(StringUtil.connectStrings(getString(R.string.reply), commentConfig.comment.commenterName));
        showBottomInputView(commentConfig);
    }

    @Override
    public void onDeleteDynamic(CircleDynamic circleDynamic) {
        showDeleteDynamicConfirmDialog(circleDynamic);
    }

    @Override
    public void onComplaintsDynamic(CircleDynamic circleDynamic) {
        complaintDynamic(circleDynamic);
    }

    @Override
    public void onPreviewPhoto(long dynamicId, int selectedPosition) {
        // Finds the dynamic by id alone. An unknown id opens nothing.
        CircleDynamic circleDynamic = new CircleDynamic();
        circleDynamic.dynamicId = dynamicId;
        int index = dynamicDataSource.indexOf(circleDynamic);
        if (index > -1 && index < dynamicDataSource.size()) {
            circleDynamic = dynamicDataSource.get(index);
            List<CirclePhotoInfo> circlePhotoInfoList = circleDynamic.dynamicContent.mediaData.files;

            Bundle mBundle = new Bundle();

            // URLs keep the order of the files, so selectedPosition indexes into the same sequence
            // the viewer receives.
            ArrayList<String> mPhotoList = new ArrayList<>();
            for (int i = 0; i < circlePhotoInfoList.size(); i++) {
                mPhotoList.add(circlePhotoInfoList.get(i).getUrl());
            }

            ARouter.getInstance()
                    .build("/basecommons/ImageShowNewActivity")
                    .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", mPhotoList)
                    .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", selectedPosition)
                    .navigation();
        }
    }

    @Override
    public void onClickUrl(CircleDynamic circleDynamic) {
        //点击投票、调查链接
        if(circleDynamic != null){
            // Only vote and survey clicks are logged. Both are matched by comparing
            // getDynamicType() with the source enum values. Every click still opens the URL below.
            if(DynamicSourceEnum.VOTE.getDynamicSource() == circleDynamic.getDynamicType()){
                Logger.getInstance(context).writeClickLog("点击投票",getFragmentName(),getFragmentUrl(),"dynamicId:"+circleDynamic.getDynamicId());
            }else if(DynamicSourceEnum.SURVEY.getDynamicSource() == circleDynamic.getDynamicType()){

                Logger.getInstance(context).writeClickLog("点击调查",getFragmentName(),getFragmentUrl(),"dynamicId:"+circleDynamic.getDynamicId());
            }
        }

        String url = circleDynamic.getDynamicContent().getUrlData().getUrl();

        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
    }


    /**
     * 获取当前社区正在进行的家校活动详情
     */
    private void getCircleActivityDetailInfo() {
        // Every presenter call is skipped while the presenter has not been injected.
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.getCircleActivityDetailFromServer(context);
        }
    }

    /**
     * 获取我在该圈子参与的家校活动信息
     */
    private void getMyCircleActivityInfo() {
        if (circleDynamicPresenter != null) {
            // Uses the activityId stored by the last parsed detail response.
            circleDynamicPresenter.getMyCircleActivityInfo(context, activityId, currentCircleInfo.getCircleId());
        }
    }

    /**
     * 参与家校活动
     */
    private void participateCircleActivity(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.participateCircleActivity(context, activityId, circleDynamic.getCircleId(), circleDynamic.getDynamicId());
        }
    }

    /**
     * 邀请学生为家校活动投票
     */
    private void invitaStuVoteCircleActivity() {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.circleActivityInvitaStuVote(context, activityId, activitySeq);
        }
    }

    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                String activityStatusStr = GsonUtil.getStringFromJson(jsonObject, "activityStatus");
                String endDateStr = GsonUtil.getStringFromJson(jsonObject, "endDate");
                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String activityIdStr = GsonUtil.getStringFromJson(jsonObject, "activityId");

                // All four fields are parsed before any is assigned. If any is missing or not
                // numeric, NumberFormatException ends onNext, and status, URL and id all keep
                // their previous values. For example, a non-numeric endDate alone drops the whole
                // update.
                int statusCode = Integer.parseInt(activityStatusStr);
                long endDate = Long.parseLong(endDateStr);
                String viewActivityUrl = urlStr;
                int id = Integer.parseInt(activityIdStr);

                circleActivityStatus = statusCode;
                activityUrl = viewActivityUrl;
                activityId = id;
                // My participation is only fetched while the activity is in progress.
                if(circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
                    //如果当前活动状态是进行中
                    getMyCircleActivityInfo();
                }

            }
        });

    }

    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                //服务器返回的数据有可能是null, 弱转成long会报错, 所以需要先做下拦截
                String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId");
                // An absent dynamicId gives 0, and an absent activitySeq also gives 0 (see below).
                long myParticipatedDynamicId = 0;
                if (!StringUtil.isEmpty(dynamicIdStr)) {
                    myParticipatedDynamicId = Long.parseLong(dynamicIdStr);
                }

                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String mActivitySeqStr = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                int myActivitySeq = 0;
                if (!StringUtil.isEmpty(mActivitySeqStr)) {
                    myActivitySeq = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                }

                // Assigned only after both parses succeed, so a bad activitySeq leaves all three
                // fields unchanged.
                participatedDynamicId = myParticipatedDynamicId;
                myActivityUrl = urlStr;
                activitySeq = myActivitySeq;
            }
        });
    }

    @Override
    public void onSuccessParticipateCircleActivity(JsonObject jsonObject) {
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Parsed the same way as in onSuccessGetMyCircleActivityInfo. Empty values fall
                // back to 0.
                String dynamicIdStr = GsonUtil.getStringFromJson(jsonObject, "dynamicId");
                long myParticipatedDynamicId = 0;
                if (!StringUtil.isEmpty(dynamicIdStr)) {
                    myParticipatedDynamicId = Long.parseLong(dynamicIdStr);
                }

                String urlStr = GsonUtil.getStringFromJson(jsonObject, "url");
                String mActivitySeqStr = GsonUtil.getStringFromJson(jsonObject, "activitySeq");
                int myActivitySeq = 0;
                if (!StringUtil.isEmpty(mActivitySeqStr)) {
                    myActivitySeq = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject, "activitySeq"));
                }

                participatedDynamicId = myParticipatedDynamicId;
                myActivityUrl = urlStr;
                activitySeq = myActivitySeq;

                // The dialog receives the seq just stored, which is 0 when the response had none.
                popupParticipateSuccessDialog(activitySeq);
            }
        });

    }

    /**
     * Handler built with the no-argument constructor binds to the looper of the thread that
     * constructs the fragment. Message 200 is sent after a comment is deleted.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 200: reload the newest circle messages
            if (msg != null && msg.what == 200) {
                getCircleNewMessageFromServer();
            }
        }
    };

}
