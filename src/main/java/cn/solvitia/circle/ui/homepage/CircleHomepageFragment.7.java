package cn.solvitia.circle.ui.homepage;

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
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleActivityStatus;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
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
 * 功能描述：班级空间首页
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener,CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    private Context context;

    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    /**
     * Set from the activity detail response. It stays 0 until that response arrives.
     */
    private int activityId;//班级活动id

    /**
     * Set by a participation or my-activity response. An empty value there resets it to 0.
     */
    private int activitySeq;//班级活动参与序号

    private String activityUrl;//班级活动http地址

    private String myActivityUrl;//班级活动参与我的http地址

    /**
     * 检查是否有新消息
     */
    public Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if(null!=msg)
            {
                // Only what == 200 triggers a refetch. Any other message is ignored.
                if(msg.what==200)
                {
                    getCircleNewMessageFromServer();
                }
            }
        }
    };


    /**
     * RecyclerAdapterWithHF
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * 动态源数据集
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();

    /**
     * 动态评论源数据集
     */
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();

    /**
     * 动态点赞源数据集
     */
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();

    /**
     * 调查动态子类数据集
     */
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();

    /**
     * 投票动态子类数据集
     */
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();

    /**
     * 当前班级信息
     */
    private CircleInfo currentCircleInfo = new CircleInfo();

    /**
     * 班级活动状态
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();


    /**
     * Holds 0 when the server returned no dynamicId.
     */
    private long participatedDynamicId = 0;//班级空间参与动态id

    /**
     * 成功从本地数据库读取调查子动态列表
     *
     * @param surveyDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyDynamicSourceAttrList) {
        // observeOn moves onNext to the main thread, so the cached lists and the adapter are only
        // touched there.
        Observable.just(surveyDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        // Replaces the whole cache rather than merging, so the latest database
                        // read decides which survey attributes later passes can attach.
                        surveyDynamicSourceAttrDataSource.clear();
                        surveyDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
                    }
                });

    }

    /**
     * 成功从本地数据库读取投票子动态列表
     *
     * @param voteDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteDynamicSourceAttrList) {
        Observable.just(voteDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        // Replaces the whole cache rather than merging, so the latest database
                        // read decides which vote attributes later passes can attach.
                        voteDynamicSourceAttrDataSource.clear();
                        voteDynamicSourceAttrDataSource.addAll(dynamicSourceAttrList);
                    }
                });
    }

    /**
     * 完成读取动态的评论和赞和子动态，把评论、点赞和调查/投票子动态补到各条动态上
     *
     * @param dynamicResultList 动态集合
     */
    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> dynamicResultList, final String resultString) {
        // The comment and praise lists are filled on the main thread before the adapter is
        // notified, as in the other callbacks of this class.
        Observable.just(resultString)
                .observeOn(AndroidSchedulers.mainThread())//主要是为了更新UI
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String resultString) {
                        // Comments and praise are attached before the survey and vote attributes
                        // so that the single notifyDataSetChanged at the end redraws all three
                        // together.
                        handleCommentListOfDynamics(resultString, dynamicCommentDataSource);
                        handlePraiseListOfDynamics(resultString, dynamicPraiseDataSource);

                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            // Matching reads the survey and vote caches as they stand at this
                            // moment. A cache filled after this pass is not applied until this
                            // callback runs again.
                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                DynamicSourceAttr sourceAttr=new DynamicSourceAttr();

                                sourceAttr.source=dynamic.source;

                                sourceAttr.sourceId=dynamic.sourceId;

                                if(dynamic.getSource()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                                    int index=0;

                                    // The probe carries only source and sourceId, so a match
                                    // depends on DynamicSourceAttr equality covering those two
                                    // fields. A dynamic with no match keeps whatever
                                    // dynamicSourceAttr it already had.
                                    index=surveyDynamicSourceAttrDataSource.indexOf(sourceAttr);

                                    if(index>=0){
                                        dynamic.dynamicSourceAttr=surveyDynamicSourceAttrDataSource.get(index);
                                    }

                                }else if(dynamic.getSource()==DynamicSourceEnum.VOTE.getDynamicSource()){

                                    int index=0;

                                    index=voteDynamicSourceAttrDataSource.indexOf(sourceAttr);

                                    if(index>=0){
                                        dynamic.dynamicSourceAttr=voteDynamicSourceAttrDataSource.get(index);
                                    }

                                }
                            }
                        }
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }


    /**
     * 我的评论成功
     */
    @Override
    public void onSuccessCommentDynamic(final CircleDynamic circleDynamic, final DynamicComment dynamicComment) {
        Observable.just(dynamicComment)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DynamicComment dynamicCommentResult) {

                        // The contains check keeps the indexOf below from returning -1 when the
                        // dynamic is no longer in the list.
                        if ((null != dynamicCommentResult)&&dynamicDataSource.contains(circleDynamic)) {
                            int index=0;
                            index=dynamicDataSource.indexOf(circleDynamic);
                            CircleDynamic tempDynamic=dynamicDataSource.get(index);
                            // commentList may be null, so it is created before the first add.
                            if(null==tempDynamic.commentList){
                                tempDynamic.commentList=new ArrayList<>();
                            }
                            tempDynamic.commentList.add(dynamicCommentResult);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * 评论/回复评论失败
     */
    @Override
    public void onFailedCommentDynamic(final long dynamicId, final Throwable throwable) {

        Observable.just(dynamicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long dynamicIdResult) {
                        String errorMsg = RemoteServiceUtil.getExceptionMessage(throwable);
                        // The network hint replaces an empty service message, so the toast never
                        // ends with a bare comma.
                        if (errorMsg.length() <= 0) {
                            errorMsg = "请检查网络连接后重试";
                        }

                        // A positive id selects the reply-failure text. Otherwise the throwable's
                        // own message is shown as it is when non-empty, and only when it is empty
                        // does the generic comment-failure text appear.
                        if (dynamicIdResult > 0) {
                            ToastUtil.displayToastShort(context, "回复评论失败，" + errorMsg);

                        } else {

                            if ((null != throwable.getMessage()) && (throwable.getMessage().length() > 0)) {
                                ToastUtil.displayToastShort(context,
                                        throwable.getMessage());
                            } else {

                                ToastUtil.displayToastShort(context,
                                        "评论失败，" + errorMsg);
                            }
                        }
                    }
                });
    }


    /**
     * 本地/服务器端成功删除评论
     */
    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment dynamicCommentResult) {
        Observable.just(dynamicCommentResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicComment commentResult) {

                        // The probe carries only dynamicId, so the lookup depends on CircleDynamic
                        // equality by that id.
                        CircleDynamic dynamicResult = new CircleDynamic();
                        dynamicResult.dynamicId = commentResult.getDynamicId();
                        if (dynamicDataSource.contains(dynamicResult)) {

                            int index=0;

                            index=dynamicDataSource.indexOf(dynamicResult);

                            CircleDynamic tempDynamic=dynamicDataSource.get(index);
                            if(null!=tempDynamic.commentList){

                                // Removal relies on DynamicComment equality. A comment that is not
                                // found is left in place without error.
                                tempDynamic.commentList.remove(commentResult);

                            }

                            recyclerAdapterWithHF.notifyDataSetChanged();

                        }

                        // Message 200 asks the handler to refetch new-message state. It is sent
                        // even when the dynamic is not in the list.
                        handler.sendEmptyMessage(200);
                    }
                });
    }

    /**
     * 删除评论失败
     */
    @Override
    public void onFailedDeleteDynamicComment() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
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

    /**
     * 成功从后台拿到调查集合
     *
     * @param surveyDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> surveyDynamicSourceAttrList) {
        Observable.just(surveyDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {

                        // With an empty dynamic list nothing is reloaded and the adapter is not
                        // notified.
                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                if(dynamic.getSource()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                                    // The delivered list is not read here. Each survey dynamic
                                    // reloads its attributes from CircleDb, keyed by web id,
                                    // source and sourceId, so this relies on the server result
                                    // already being stored there.
                                    dynamic.dynamicSourceAttr=CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context),dynamic.getSource(),dynamic.getSourceId());

                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }

                    }
                });


    }

    /**
     * 从后台获取调查集合失败
     */
    @Override
    public void onFailedGetSurveyListFromServer() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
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

    /**
     * 成功从后台拿到投票集合
     *
     * @param voteDynamicSourceAttrList 子动态集合
     */
    @Override
    public void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> voteDynamicSourceAttrList) {
        Observable.just(voteDynamicSourceAttrList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrList) {
                        if((null!=dynamicDataSource)&&(dynamicDataSource.size()>0)){
                            CircleDynamic dynamic;

                            for(int i=0;i<dynamicDataSource.size();i++){

                                dynamic =dynamicDataSource.get(i);

                                if(dynamic.getSource()==DynamicSourceEnum.VOTE.getDynamicSource()){

                                    // As on the survey path, the attributes come from CircleDb
                                    // keyed by web id, source and sourceId, not from the delivered
                                    // list.
                                    dynamic.dynamicSourceAttr=CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context),dynamic.getSource(),dynamic.getSourceId());

                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 从后台获取投票集合失败
     */
    @Override
    public void onFailedGetVoteListFromServer() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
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

    /**
     * 删除评论
     *
     * @param dynamicId
     * @param commentId
     */
    @Override
    public void onDeleteComment(long dynamicId, long commentId, DynamicComment dynamicComment) {

        deleteDynamicComment(dynamicId, commentId, dynamicComment);

    }

    /**
     * 复制评论
     *
     * @param dynamicComment
     */
    @Override
    public void onCopyComment(DynamicComment dynamicComment) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence contentForHuman = "";
        // Converts the HTML comment body to plain text, keeping line breaks, before it goes on the
        // clipboard.
        contentForHuman = HtmlUtil.htmlFromWithLineFeed(dynamicComment.getCommentContent());
        clipboard.setText(contentForHuman);
        ToastUtil.displayToastShort(context, "已复制");

    }


    /**
     * 回复评论
     */
    @Override
    public void onReplyComment(CommentConfig commentConfig) {
        // Prefills the input with the reply label and the commenter's name before the input view
        // opens.
        handleEtinput(StringUtil.connectStrings(
                getString(R.string.reply),
                commentConfig.comment.commenterName));

        showBottomInputView(commentConfig);


    }

    /**
     * 删除动态
     */
    @Override
    public void onDeleteDynamic(CircleDynamic dynamic) {
        showDeleteDynamicConfirmDialog(dynamic);

    }

    /**
     * 举报动态
     */
    @Override
    public void onComplaintsDynamic(CircleDynamic dynamic) {
        complaintDynamic(dynamic);
    }


    /**
     * 预览大图
     *
     * @param position
     */
    @Override
    public void onPreviewPhoto(long dynamicId, int position) {
        CircleDynamic dynamic = new CircleDynamic();
        dynamic.dynamicId = dynamicId;
        int index = 0;
        // The dynamic must be in dynamicDataSource. position is passed through unchecked as the
        // selected index into the URL list.
        index = dynamicDataSource.indexOf(dynamic);
        List<CirclePhotoInfo> circlePhotoInfoList = dynamicDataSource.get(index).dynamicContent.mediaData.files;
        Bundle bundle = new Bundle();
        //进入大图界面
        ArrayList<String> arrayList = new ArrayList<>();
        // The URLs keep the order of the files, so position points at the same photo in the
        // viewer.
        for (int i = 0; i < circlePhotoInfoList.size(); i++) {
            arrayList.add(circlePhotoInfoList.get(i).getUrl());
        }

        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList(
                        "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST",
                        arrayList)
                .withInt(
                        "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT",
                        position).navigation();


    }

    /**
     * Description:链接点击监听 ,如果为投票或调查链接还要记录点击日志
     */
    @Override
    public void onClickUrl(CircleDynamic dynamic) {

        if(null!=dynamic){

            // Only vote and survey dynamics write a click log, and getDynamicType is compared
            // against the source enum values. Every dynamic is still opened in the web view below.
            if(dynamic.getDynamicType()==DynamicSourceEnum.VOTE.getDynamicSource()){

                //添加点击投票统计
                Logger.getInstance(context).writeClickLog("点击投票", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());

            }else if(dynamic.getDynamicType()==DynamicSourceEnum.SURVEY.getDynamicSource()){

                Logger.getInstance(context).writeClickLog("点击调查", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());

            }

        }

        // The link opened is the dynamic's own URL data, not activityUrl or myActivityUrl.
        String path = dynamic.getDynamicContent().getUrlData().getUrl();

        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path)
                .navigation();

    }


    /**
     * Description:获取班级空间活动信息
     * IMP:获取班级空间活动信息
     */
    private void getCircleActivityDetailInfo(){

        if(null!=circleDynamicPresenter){
            // With no injected presenter the request is skipped silently.
            circleDynamicPresenter.getCircleActivityDetailFromServer(context);
        }
    }

    /**
     * Description:获取我参与班级活动信息
     */
    private void getMyCircleActivityInfo(){

        if(null!=circleDynamicPresenter){
            circleDynamicPresenter.getMyCircleActivityInfo(context,activityId,currentCircleInfo.getCircleId());
        }
    }


    /**
     * Description:参与班级活动接口
     * IMP:参与班级活动接口
     */
    private void participateCircleActivity(CircleDynamic dynamic){


        if(null!=circleDynamicPresenter){
            // The circle and dynamic ids come from the dynamic being entered, while activityId
            // comes from the last detail response.
            circleDynamicPresenter.participateCircleActivity(context,activityId,dynamic.getCircleId(),dynamic.getDynamicId());
        }
    }

    /**
     * Description:按班级活动参与序号邀请学生投票
     */
    private void invitaStuVoteCircleActivity(){
        if(null!=circleDynamicPresenter){
            // activitySeq is 0 until a participation or my-activity response sets it.
            circleDynamicPresenter.circleActivityInvitaStuVote(context,activityId,activitySeq);
        }
    }



    /**
     * Description:获取班级活动信息成功
     * IMP:获取班级活动信息成功
     */
    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        // Every value is parsed before any field changes. If activityStatus,
                        // endDate or activityId fails to parse, RxJava routes the exception to the
                        // empty onError and none of the fields are stored.
                        int activityStatus= Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activityStatus"));
                        long endDate=Long.parseLong(GsonUtil.getStringFromJson(jsonObject,"endDate"));
                        String url=GsonUtil.getStringFromJson(jsonObject,"url");

                        // activityId must be stored before getMyCircleActivityInfo runs below,
                        // because that request reads this field.
                        activityId = Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activityId"));

                        circleActivityStatus = activityStatus;

                        activityUrl=url;

                        // Only the in-progress status fetches the user's own participation. Any
                        // other status leaves participatedDynamicId, myActivityUrl and activitySeq
                        // as they were.
                        if(circleActivityStatus== CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
                            //去调取获取班级参与活动详情
                            getMyCircleActivityInfo();
                        }

                    }
                });
    }

    /**
     * Description:获取班级参与活动详情成功
     * IMP:获取班级参与活动详情成功
     */
    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        String dynamicIdStr=GsonUtil.getStringFromJson(jsonObject,"dynamicId");

                        long dynamicId=0;

                        // An absent or empty dynamicId leaves 0 rather than throwing. A
                        // non-numeric one throws, the empty onError swallows it, and all three
                        // fields stay unchanged.
                        if(!StringUtil.isEmpty(dynamicIdStr)){
                            dynamicId=Long.parseLong(dynamicIdStr);

                        }

                        String myActivityUrlStr=GsonUtil.getStringFromJson(jsonObject,"url");

                        String activitySeqStr=GsonUtil.getStringFromJson(jsonObject,"activitySeq");

                        int activitySeq=0;
                        // An absent or empty activitySeq gives 0, which then overwrites any
                        // earlier sequence number.
                        if(!StringUtil.isEmpty(activitySeqStr)){
                            activitySeq=Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activitySeq"));
                        }


                        participatedDynamicId=dynamicId;

                        myActivityUrl=myActivityUrlStr;

                        // The outer-class qualifier is needed because the local activitySeq
                        // shadows the field.
                        CircleHomepageFragment.this.activitySeq=activitySeq;

                    }
                });
    }




    /**
     * Description:参与班级活动返回成功
     * IMP:参与班级活动返回成功
     */
    @Override
    public void onSuccessParticipateCircleActivity(JsonObject jsonObjectResult) {

        Observable.just(jsonObjectResult)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {

                        String dynamicIdStr=GsonUtil.getStringFromJson(jsonObject,"dynamicId");

                        long dynamicId=0;

                        // An absent or empty dynamicId gives 0. A parse failure here or on
                        // activitySeq skips both the field updates and the dialog.
                        if(!StringUtil.isEmpty(dynamicIdStr)){
                            dynamicId=Long.parseLong(dynamicIdStr);

                        }

                        String myActivityUrlStr=GsonUtil.getStringFromJson(jsonObject,"url");

                        String activitySeqStr=GsonUtil.getStringFromJson(jsonObject,"activitySeq");

                        int activitySeq=0;
                        if(!StringUtil.isEmpty(activitySeqStr)){
                            activitySeq=Integer.parseInt(GsonUtil.getStringFromJson(jsonObject,"activitySeq"));
                        }

                        participatedDynamicId=dynamicId;

                        myActivityUrl=myActivityUrlStr;

                        CircleHomepageFragment.this.activitySeq=activitySeq;

                        // The fields are updated before the dialog, so the dialog and later
                        // invitations use the new sequence number.
                        popupParticipateSuccessDialog(CircleHomepageFragment.this.activitySeq);

                    }
                });
    }
}
