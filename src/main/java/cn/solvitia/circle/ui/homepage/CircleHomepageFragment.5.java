package cn.solvitia.circle.ui.homepage;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.PushMsgModel;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Circle homepage list. dynamicDataSource is the list that server praise, comment, survey and vote
 * results are merged into, and the one their id lists are built from.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView,
        OpenCircleFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    private Context context;

    private Observable<Map<String, Object>> pushCircleDynamicRxMsgObservable;//动态
    private Observable<Map<String, Object>> pushCirclePhotoRxMsgObservable;//圈相册
    private Observable<Map<String, Object>> pushCircleCourseRxMsgObservable;//圈课程表
    private Observable<Map<String, Object>> pushCircleCommentRxMsgObservale;  // 动态消息的赞、评论什么的
    private Observable publishAlbumScheduleObservable;    // 发布相册、课程表

    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts non-null and empty, so the id builders return "" before the first load.
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();//动态 数据源
    private CircleInfo currentCircleInfo = new CircleInfo();
    private String myActivityUrl;

    /**
     * 圈相关 (动态、圈相册、圈课程表) push消息 注册
     */
    private void registerPushRxMsg() {
        // Each tag registered here must be unregistered with the same tag string in
        // unregisterPushRxMsg, because the bus is keyed by tag and observable.
        pushCircleDynamicRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_dynamic));
        processPushRxMsg(pushCircleDynamicRxMsgObservable);

        pushCirclePhotoRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        processPushRxMsg(pushCirclePhotoRxMsgObservable);

        pushCircleCourseRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        processPushRxMsg(pushCircleCourseRxMsgObservable);

        registerCircleCommentMsg();
    }

    // 动态评论等消息处理
    private void registerCircleCommentMsg(){
        pushCircleCommentRxMsgObservale = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_msg));
        // Both subscribing and delivery happen on the main thread, so onNext may touch views.
        pushCircleCommentRxMsgObservale.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Object object) {
                // The payload is not inspected. Any message on this tag refetches praises,
                // comments, surveys and votes for all dynamics now in the list.
                getDynamicPraiseCommentFromServer();
            }
        });
    }

    /**
     * 注册发布相册（课程表）消息
     * 收到消息后滚动到顶部并刷新动态列表
     */
    private void registerPublishAlbumSchedule() {
        // This tag is a literal, not a string resource like the push tags.
        publishAlbumScheduleObservable = RxBusWithTag.getInstance().register("PUBLISH_ALBUM_SCHEDULE_TAG");
        // Several publish messages arriving within one second cause only one scroll and refresh,
        // and the first one wins. onBackpressureLatest keeps only the newest pending item when the
        // subscriber falls behind.
        publishAlbumScheduleObservable.observeOn(AndroidSchedulers.mainThread())
                .onBackpressureLatest()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        recyclerView.smoothScrollToPosition(0);
                        // Posting defers autoRefresh to a later main-thread pass, so the smooth
                        // scroll to the top has already started when the refresh begins.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                smartRefreshLayout.autoRefresh();
                            }
                        });
                    }
                });
    }

    private void processPushRxMsg(Observable<Map<String, Object>> observable) {
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object responseJson) {
                        // Only PushMsgModel payloads trigger a reload, and instanceof is already
                        // false for null. Any other object posted on these tags is ignored.
                        if (responseJson != null && responseJson instanceof PushMsgModel) {
                            //刷新动态列表
                            getDynamicListFromServer();
                        }
                    }
                });
    }

    /**
     * 取消注册 圈消息
     */
    private void unregisterCircleCommentMsg(){
        // Nulling the field after unregistering makes a repeated call a no-op.
        if (pushCircleCommentRxMsgObservale != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_msg), pushCircleCommentRxMsgObservale);
            pushCircleCommentRxMsgObservale = null;
        }
    }

    /**
     * 取消注册 圈相关（动态、圈相册、圈课程表）消息
     */
    private void unregisterPushRxMsg() {
        if (pushCircleDynamicRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_dynamic), pushCircleDynamicRxMsgObservable);
            pushCircleDynamicRxMsgObservable = null;
        }
        if (pushCirclePhotoRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_photo), pushCirclePhotoRxMsgObservable);
            pushCirclePhotoRxMsgObservable = null;
        }
        if (pushCircleCourseRxMsgObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_course), pushCircleCourseRxMsgObservable);
            pushCircleCourseRxMsgObservable = null;
        }

        // 动态消息
        unregisterCircleCommentMsg();
    }

    /**
     * 去服务器获取动态
     */
    private void getDynamicListFromServer() {
        // No request is made until a circle with a positive id is set. The new-message query is
        // issued only together with the list request.
        if ((circleDynamicPresenter != null)
                && (currentCircleInfo != null)
                && (currentCircleInfo.getCircleId() > 0)) {
            // The last argument is 0 on every push-driven reload.
            circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
            getCircleNewMessage();
        }
    }

    /**
     * 去服务器获取圈动态的赞和评论
     */
    private void getDynamicPraiseCommentFromServer() {
        // 点赞
        getPraiseFromServer();
        // 评论
        getCommentFromServer();
        // 调查
        getSurveyFromServer();
        // 投票
        getVoteFromServer();
    }

    /**
     * 去本地数据库获取圈动态的赞和评论
     */
    private void getDynamicPraiseCommentFromDb() {
        if (circleDynamicPresenter != null) {
            // The current list is handed over so the presenter can attach praises, comments and
            // attributes stored for these dynamics.
            circleDynamicPresenter.getDynamicPraiseAndCommentAndAttrListFromDb(context, currentCircleInfo.getCircleId(), dynamicDataSource);
        }
    }

    /**
     * 去服务器获取圈动态的赞
     */
    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            // Ids are rebuilt from the current list on each call. An empty list gives "", and no
            // request is sent.
            String ids = getDynamicIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context, currentCircleInfo.getCircleId(), ids);
            }
        }
    }

    /**
     * 去服务器获取圈动态的评论
     */
    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getDynamicIds();
            if (!StringUtil.isEmpty(ids)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context, currentCircleInfo.getCircleId(), ids);
            }
        }
    }

    /**
     * 去服务器获取调查
     */
    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getSurveySourceIds();
            if (!StringUtil.isEmpty(ids)) {
                // Survey requests take source ids, not dynamic ids, and are not scoped by circle
                // id.
                circleDynamicPresenter.getDynamicSurveyFromServer(context, ids);
            }
        }
    }

    /**
     * 去服务器获取投票
     */
    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            String ids = getVoteSourceIds();
            if (!StringUtil.isEmpty(ids)) {
                // Vote requests take source ids, not dynamic ids, and are not scoped by circle id.
                circleDynamicPresenter.getDynamicVoteFromServer(context, ids);
            }
        }
    }

    /**
     * 去本地数据库获取动态数据
     */
    private void getDynamicFromDb(boolean isRefresh) {
        long lastDynamicId = 0;
        // A non-zero id is taken only when isRefresh is true and the list has items, and it comes
        // from the last element. Otherwise 0 is passed.
        if (dynamicDataSource != null && dynamicDataSource.size() > 0 && isRefresh) {
            CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
            if (lastDynamic != null) {
                lastDynamicId = lastDynamic.getDynamicId();
            }
        }

        if (currentCircleInfo != null) {
            circleDynamicPresenter.getDynamicListFromDb(context, currentCircleInfo.getCircleId(), lastDynamicId);
        }
    }

    /**
     * 删除圈动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void deleteDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, circleDynamic);
        }
    }

    /**
     * 举报圈动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void complaintDynamic(CircleDynamic circleDynamic) {
        // Any exception here, including a null dynamic, is printed and swallowed, so a failed
        // complaint never reaches the caller.
        try {
            String url = "";
            // The complaint module is chosen by the dynamic's source. A source not listed leaves
            // url empty, so nothing opens, but the click is still logged.
            long dynamicId = circleDynamic.getDynamicId(); // 按动态来源生成不同模块的举报地址
            if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) { //  普通动态
                url = ComplaintUtil.getComplaintUrl("circle-dynamic",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) { // 相册动态
                url = ComplaintUtil.getComplaintUrl("circle-album",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) { // 课程表
                url = ComplaintUtil.getComplaintUrl("circle-schedule",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) { // 投票
                url = ComplaintUtil.getComplaintUrl("vote",String.valueOf(dynamicId));
            } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) { // 调查
                url = ComplaintUtil.getComplaintUrl("questionnaire",String.valueOf(dynamicId));
            }

            if(!StringUtil.isEmpty(url)){
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }

            Logger.getInstance(context).writeClickLog("点击举报",
                    getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取某圈下所有动态的id，以逗号分隔
     */
    private String getDynamicIds() {
        String ids = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                sb.append(dynamicDataSource.get(i).getDynamicId());
                sb.append(",");
            }
            // Every id appends a trailing comma, so the last character is dropped. For ids 11 and
            // 12 the builder holds "11,12," and this returns "11,12". The list is known to be
            // non-empty here, so the builder always ends in a comma.
            ids = sb.substring(0, sb.length() - 1);
        }
        return ids;
    }

    /**
     * 获取某圈下所有动态的问卷调查 来源表id，以逗号分隔
     */
    private String getSurveySourceIds() {
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    sb.append(circleDynamic.getSourceId());
                    sb.append(",");
                }
            }
            // Only survey-sourced dynamics contribute, and they contribute their source id, not
            // their dynamic id. With no surveys this returns "", and getSurveyFromServer then
            // sends no request.
            if (sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 获取某圈下所有动态的投票 来源表id，以逗号分隔
     */
    private String getVoteSourceIds() {
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    sb.append(circleDynamic.getSourceId());
                    sb.append(",");
                }
            }
            // Only vote-sourced dynamics contribute, and they contribute their source id, not
            // their dynamic id. With no votes this returns "", and getVoteFromServer then sends no
            // request.
            if (sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 赞一个动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void praiseDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, circleDynamic);
        }
    }

    /**
     * 取消赞某动态
     *
     * @param circleDynamic 圈动态信息
     */
    private void undoPraiseDynamic(CircleDynamic circleDynamic) {
        if (circleDynamicPresenter != null) {
            List<DynamicPraise> praiseList = circleDynamic.getPraiseList();
            DynamicPraise praise = new DynamicPraise();
            praise.praiserWid = CommonUtil.getWebId(context);
            // The probe carries only the current user's web id, so whether it finds an entry
            // depends on how DynamicPraise defines equality.
            int praiseIndex = praiseList.indexOf(praise);
            // 列表中没有自己的赞时不处理
            DynamicPraise dp = praiseIndex > -1 ? praiseList.get(praiseIndex) : null;

            if (dp != null) {
                circleDynamicPresenter.undoPraiseDynamic(context, circleDynamic.getCircleId(), circleDynamic.getDynamicId(), dp);
            }
        }
    }

    /**
     * 回复一条动态
     *
     * @param dynamicId        动态id
     * @param commentContent   回复内容
     * @param replyDynamicComm 回复的动态评论
     */
    private void commentDynamic(long dynamicId, String commentContent, long replyDynamicComm) {
        if (circleDynamicPresenter != null) {
            CircleDynamic circleDynamicWithId = new CircleDynamic();
            circleDynamicWithId.dynamicId = dynamicId;
            // The probe carries only dynamicId, so contains and indexOf rely on CircleDynamic
            // equality matching on that field. An id not in the list posts no comment.
            if (!dynamicDataSource.contains(circleDynamicWithId)) {
                return; // 如果数据源中没有，就直接return
            } else {
                int index = dynamicDataSource.indexOf(circleDynamicWithId);
                CircleDynamic circleDynamic = dynamicDataSource.get(index);
                circleDynamicPresenter.commentDynamic(context, circleDynamic, commentContent, replyDynamicComm);
            }
        }
    }

    /**
     * 删除一条评论
     *
     * @param circleId       圈id
     * @param dynamicId      动态id
     * @param dynamicComment 动态评论
     */
    private void deleteDynamicComment(long circleId, long dynamicId, DynamicComment dynamicComment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, circleId, dynamicId, dynamicComment);
        }
    }

    /**
     * 分解处理动态赞
     */
    private List<CircleDynamic> handlePraiseListOfDynamics(String dids, List<DynamicPraise> praises) {
        List<CircleDynamic> result = new ArrayList<>();
        // The copy is a new list, but it holds the same CircleDynamic objects as
        // dynamicDataSource. The praise lists replaced below are therefore also visible through
        // dynamicDataSource.
        result.addAll(dynamicDataSource);
        if (praises != null && praises.size() > 0) {
            List<String> didStrList = str2List(dids);
            for (int index = 0; index < didStrList.size(); index++) {
                long dynamicId = LongUtil.parseLong(didStrList.get(index));
                List<DynamicPraise> dynamicPraiseList = new ArrayList<>();
                for (int praiseIndex = 0; praiseIndex < praises.size(); praiseIndex++) {
                    DynamicPraise praiseItem = praises.get(praiseIndex);
                    // Praises whose dynamic id is not in dids are ignored. If the response has
                    // praises but none for a listed dynamic, that dynamic's praise list is cleared
                    // to empty. If praises is null or empty, no dynamic is touched at all.
                    if (praiseItem.getDynamicId() == dynamicId) {
                        dynamicPraiseList.add(praiseItem);
                    }
                }
                // 查找动态列表获取动态信息
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                int dkIndex = result.indexOf(circleDynamic);
                if (dkIndex > -1 && result.get(dkIndex) != null) {
                    CircleDynamic circleDynamicItem = result.get(dkIndex);
                    // 处理赞
                    if (circleDynamicItem.praiseList != null) {
                        circleDynamicItem.praiseList.clear();
                        circleDynamicItem.praiseList.addAll(dynamicPraiseList);
                    } else {
                        circleDynamicItem.praiseList = dynamicPraiseList;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 处理评论数据
     */
    private List<CircleDynamic> handleCommentListOfDynamics(String dids, List<DynamicComment> comments) {
        List<CircleDynamic> result = new ArrayList<>();
        // The copy is a new list, but it holds the same CircleDynamic objects as
        // dynamicDataSource. The comment lists replaced below are therefore also visible through
        // dynamicDataSource.
        result.addAll(dynamicDataSource);
        if (comments != null && comments.size() > 0) {
            List<String> didStrList = str2List(dids);
            for (int index = 0; index < didStrList.size(); index++) {
                long dynamicId = LongUtil.parseLong(didStrList.get(index));
                List<DynamicComment> dynamicCommentList = new ArrayList<>();
                for (int commentIndex = 0; commentIndex < comments.size(); commentIndex++) {
                    DynamicComment commentItem = comments.get(commentIndex);
                    // Comments whose dynamic id is not in dids are ignored. If the response has
                    // comments but none for a listed dynamic, that dynamic's comment list is
                    // cleared to empty. If comments is null or empty, no dynamic is touched at
                    // all.
                    if (commentItem.getDynamicId() == dynamicId) {
                        dynamicCommentList.add(commentItem);
                    }
                }
                // 查找动态列表获取动态信息
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                int dkIndex = result.indexOf(circleDynamic);
                if (dkIndex > -1 && result.get(dkIndex) != null) {
                    CircleDynamic circleDynamicItem = result.get(dkIndex);
                    // 处理评论
                    if (circleDynamicItem.commentList != null) {
                        circleDynamicItem.commentList.clear();
                        circleDynamicItem.commentList.addAll(dynamicCommentList);
                    } else {
                        circleDynamicItem.commentList = dynamicCommentList;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 将字符串按逗号分割放入一个List中
     */
    private List<String> str2List(String str) {
        // Spaces are stripped before splitting, so "1, 2,3" becomes ["1","2","3"]. An empty string
        // yields one empty element. The returned list is fixed-size, so it must not be added to or
        // removed from.
        str = str.replace(" ", "");
        List<String> result = Arrays.asList(str.split(","));
        return result;
    }

    private long getDbDynamicTotalNum() {
        // The count is per user web id and per circle, so it changes when either one changes.
        return CircleDb.getInstance(context).getCircleDynamicTotalNum(CommonUtil.getWebId(context), currentCircleInfo.getCircleId());
    }

    // 删除动态
    private void showDeleteDynamicConfirmDialog(CircleDynamic circleDynamic) {
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("删除动态")
                .setTip("确认要删除此条动态吗？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // The dialog captures this dynamic, and deletion happens only on confirm.
                        deleteDynamic(circleDynamic);
                    }

                    @Override
                    public void onBtnCancelClick() {
                    }
                }).build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 参赛确定弹框
    private void popupParticipateActivityConfirmDialog(boolean needClickListener, CircleDynamic circleDynamic) {
        // The link view exists only when needClickListener is true. setView below is guarded by
        // the same flag, so a null view is never attached.
        TextView tv = null;
        if (needClickListener) {
            tv = new TextView(context);
            tv.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            tv.setTextSize(14);
            tv.setText("查看原动态");
            tv.setGravity(Gravity.LEFT);
            tv.setClickable(true);
            // 设置tv的点击事件，进入webview查看原动态
            tv.setOnClickListener(view -> {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                        .navigation();
                Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(), getFragmentUrl(), "");
            });
        }

        // The tip warns about replacing an earlier entry only when a link to the original dynamic
        // is shown.
        String tips = "";
        if (needClickListener) {
            tips = "确定后将替换原参赛作品，之前投票数据依旧有效";
        } else {
            tips = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
        }

        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("推荐该动态到活动页面？")
                .setTip(tips)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        participateCircleActivity(circleDynamic);
                        Logger.getInstance(context).writeClickLog("点击确定推荐动态",
                                getFragmentName(),
                                getFragmentUrl(),
                                "dynamicId:" + circleDynamic.getDynamicId());
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击取消推荐动态",
                                getFragmentName(),
                                getFragmentUrl(), "");
                    }
                });

        if (needClickListener) {
            dialog.setView(tv);
        }
        // Unlike the delete dialog, build() is held back here until the optional link view has
        // been attached.
        dialog.build().show();
    }


}
