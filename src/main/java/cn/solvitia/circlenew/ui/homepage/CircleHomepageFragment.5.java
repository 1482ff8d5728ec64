package cn.solvitia.circlenew.ui.homepage;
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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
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
 * Homepage list of dynamics for the current circle. It reloads on push messages, on the
 * publish-progress bus and on pull-to-refresh, and merges server praise and comment results into
 * dynamicDataSource.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements
        CircleHomepageMvpView, CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener, CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    //Fragment上下文对象
    private Context context;

    @BindView(R.id.glodentCommonRefreshLayout) SmartRefreshLayout smartRefreshLayout;  //下拉刷新布局
    @BindView(R.id.id_circle_new_dynamic_list_rv) RecyclerView recyclerView;

    //订阅Rxbus 推送消息
    private Observable<Map<String,Object>> pushCircleDynamicRxMsgObservable;
    private Observable<Map<String,Object>> pushCirclePhotoRxMsgObservable;
    private Observable<Map<String,Object>> pushCircleCourseRxMsgObservable;
    private Observable<Map<String,Object>> pushCircleCommentRxMsgObservale;

    //动态列表
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();

    //当前俱乐部
    private CircleInfo currentCircleInfo = new CircleInfo();

    @Inject CircleDynamicPresenter circleDynamicPresenter;

    private String myActivityUrl;
    private Observable publishAlbumScheduleObservable;

    /**
     * 订阅Rxbus
     */
    private void registerPushRxMsg() {
        pushCircleDynamicRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_dynamic));
        processPushRxMsg(pushCircleDynamicRxMsgObservable);

        pushCirclePhotoRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_photo));
        processPushRxMsg(pushCirclePhotoRxMsgObservable);

        pushCircleCourseRxMsgObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_course));
        processPushRxMsg(pushCircleCourseRxMsgObservable);

        // The comment subscription is registered together with the push subscriptions and is
        // removed in unregisterPushRxMsg through unregisterCircleCommentMsg. The two must stay
        // paired.
        registerCircleCommentMsg();
    }

    /**
     * 注册活动动态评论、取消赞、点赞推送
     */
    private void registerCircleCommentMsg() {
        pushCircleCommentRxMsgObservale = RxBusWithTag.getInstance().register(getString(R.string.tag_push_circle_msg));
        pushCircleCommentRxMsgObservale.
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object o) {
                        //获取评论、赞
                        getDynamicPraiseCommentFromServer();
                    }
                });
    }

    /**
     * 注册发布动态进度条
     */
    private void registerPublishAlbumSchedule() {
        // The tag is a literal, not a string resource. The publisher must post with exactly this
        // string.
        publishAlbumScheduleObservable = RxBusWithTag.getInstance().register("PUBLISH_ALBUM_SCHEDULE_TAG");
        publishAlbumScheduleObservable.
                observeOn(AndroidSchedulers.mainThread()).
                onBackpressureLatest().
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> params) {
                        // Scrolls to the top first. The refresh is posted so it runs on a later
                        // pass of the main-thread queue, after the scroll has been started.
                        recyclerView.smoothScrollToPosition(0);
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                //刷新动态
                                smartRefreshLayout.autoRefresh();
                            }
                        });
                    }
                });
    }

    /**
     * 处理推送过来的RxBus消息
     * @param observable    observable
     */
    private void processPushRxMsg(Observable<Map<String,Object>> observable) {
        // Delivery is on the main thread because the handler calls the presenter, which updates
        // the list views.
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
                    public void onNext(Object o) {
                        // Only PushMsgModel payloads trigger a reload. Null and any other type are
                        // ignored.
                        if (o != null && o instanceof PushMsgModel) {
                            getDynamicListFromServer();
                        }
                    }
                });
    }

    /**
     * 取消订阅 活动点赞、评论Rxbus 推送消息
     */
    private void unregisterCircleCommentMsg() {
        // The null check and the reset to null make repeated unregister calls do nothing.
        if (pushCircleCommentRxMsgObservale != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_circle_msg), pushCircleCommentRxMsgObservale);
            pushCircleCommentRxMsgObservale = null;
        }
    }

    /**
     * 取消订阅Rxbus
     */
    private void unregisterPushRxMsg() {
        // Each observable is unregistered under the same tag it was registered with, then set to
        // null, so calling this twice is harmless.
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

        unregisterCircleCommentMsg();
    }

    /**
     * 从服务器端获取动态列表
     */
    private void getDynamicListFromServer() {
        if (circleDynamicPresenter != null) {
            // No request is sent while no circle is selected. A circle id of 0 or less skips both
            // the list and the message fetch.
            if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                //获取动态列表
                circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), 0);
                //获取消息
                getCircleNewMessage();
            }
        }
    }

    /**
     * 获取动态的点赞与评论
     */
    private void getDynamicPraiseCommentFromServer() {
        // These four requests are independent of each other. Praise and comment use dynamic ids,
        // while survey and vote use source ids of the matching items only.
        getPraiseFromServer();
        getCommentFromServer();
        getSurveyFromServer();
        getVoteFromServer();
    }

    /**
     * 从本地获取点赞与评论和问卷
     */
    private void getDynamicPraiseCommentFromDb() {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.getDynamicPraiseAndCommentAndAttrListFromDb(context, currentCircleInfo.getCircleId(), dynamicDataSource);
        }
    }

    /**
     * 获取点赞
     */
    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            //动态id列表以逗号分割
            String dynamicIds = getDynamicIds();
            // An empty list gives an empty id string, so no request is sent.
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context,
                        currentCircleInfo.getCircleId(), dynamicIds);
            }
        }
    }

    /**
     * 获取评论
     */
    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            //动态id列表以逗号分割
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context,
                        currentCircleInfo.getCircleId(), dynamicIds);
            }
        }
    }
    /**
     * 获取问卷
     */
    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            //来源id列表以逗号分割
            String sourceIds = getSurveySourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicSurveyFromServer(context, sourceIds);
            }
        }
    }

    /**
     * 获取投票
     */
    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            //来源id列表以逗号分割
            String sourceIds = getVoteSourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicVoteFromServer(context, sourceIds);
            }
        }
    }

    /**
     * 从本地数据库获取动态列表
     */
    private void getDynamicFromDb(boolean isPullToDown) {
        // Stays 0 when the list is empty or this is not a pull for more. Only a pull on a
        // non-empty list starts from the last item's id.
        long lastCreateTime = 0;
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            if(isPullToDown) {
                //以最后一条动态的ID作为查询起点
                CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                if (lastDynamic != null) {
                    lastCreateTime = lastDynamic.getDynamicId();
                }
            }
        }

        if (currentCircleInfo != null) {
            circleDynamicPresenter.getDynamicListFromDb(context, currentCircleInfo.getCircleId(), lastCreateTime);
        }
    }

    /************************************ 动态删除、点赞、评论等动作 start *********************************/

    /**
     * 删除动态
     * @param currentDynamic 当前动态内容
     */
    private void deleteDynamic(CircleDynamic currentDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, currentDynamic);
        }
    }

    /**
     * 动态举报
     * @param dynamic 当前动态
     */
    private void complaintDynamic(CircleDynamic dynamic) {
        // Any exception here, such as a null dynamic, is printed and swallowed, so a complaint tap
        // never crashes the fragment.
        try {
            //跳转到举报Url
            String complaintUrl = "";
            long dynamicId = dynamic.getDynamicId();
            // The complaint type comes from the source of the dynamic. A source not listed here
            // leaves the url empty, so no page opens, but the click is still logged.
            if (dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-album", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("vote", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                complaintUrl = ComplaintUtil.getComplaintUrl("questionnaire", String.valueOf(dynamicId));
            }

            if (!StringUtil.isEmpty(complaintUrl)) {
                //打开举报web页
                ARouter.getInstance().
                        build("/webview/WebViewPageActivity").
                        withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl).
                        navigation();
            }

            //点击统计
            Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamicId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前动态ID列表，以逗号分隔
     * @return  动态ID列表，以逗号分隔
     */
    private String getDynamicIds() {
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder dynamicIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                dynamicIdsSb.append(circleDynamic.getDynamicId()).append(",");
            }
            // Drops the trailing comma. For ids 12 and 34 the builder holds "12,34," and the
            // result is "12,34". The size check above means at least one comma was appended, so
            // the cut never goes past the start.
            dynamicIds = dynamicIdsSb.substring(0, dynamicIdsSb.length() - 1);
        }
        return dynamicIds;
    }

    /**
     * 获取当前问卷ID列表，以逗号分隔
     * @return  问卷ID列表，以逗号分隔
     */
    private String getSurveySourceIds() {
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sourceIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    sourceIdsSb.append(circleDynamic.getSourceId()).append(",");
                }
            }
            // Only trims when a matching entry was appended. A list with no survey items yields
            // "", and getSurveyFromServer then sends no request.
            if (sourceIdsSb.length() > 0) {
                dynamicIds = sourceIdsSb.substring(0, sourceIdsSb.length() - 1);
            }
        }
        return dynamicIds;
    }

    /**
     * 获取当前投票ID列表，以逗号分隔
     * @return  投票ID列表，以逗号分隔
     */
    private String getVoteSourceIds() {
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder sourceIdsSb = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    sourceIdsSb.append(circleDynamic.getSourceId()).append(",");
                }
            }
            // Same rule as for surveys: no vote items gives "", and no vote request is sent.
            if (sourceIdsSb.length() > 0) {
                dynamicIds = sourceIdsSb.substring(0, sourceIdsSb.length() - 1);
            }
        }
        return dynamicIds;
    }

    /**
     * 点赞某条动态
     * @param currentDynamic 当前动态
     */
    private void praiseDynamic(CircleDynamic currentDynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, currentDynamic);
        }
    }

    /**
     * 取消赞
     * @param currentDynamic 当前动态
     */
    private void undoPraiseDynamic(CircleDynamic currentDynamic) {
        if (circleDynamicPresenter != null) {
            //获取当前动态点赞列表
            List<DynamicPraise> praiseList = currentDynamic.getPraiseList();

            //获取当前动态当前用户点赞信息
            DynamicPraise temp = new DynamicPraise();
            temp.praiserWid = CommonUtil.getWebId(context);
            // The probe only carries praiserWid. The lookup relies on DynamicPraise equality
            // matching on that field. Precondition: the current user has an entry in this
            // dynamic's praise list.
            int index = praiseList.indexOf(temp);
            DynamicPraise dynamicPraise = praiseList.get(index);

            if (dynamicPraise != null) {
                long circleId = currentDynamic.getCircleId();
                long dynamicId = currentDynamic.getDynamicId();
                //取消赞
                circleDynamicPresenter.undoPraiseDynamic(context, circleId, dynamicId, dynamicPraise);
            }
        }
    }

    /**
     * 评论动态
     * @param dynamicId             动态ID
     * @param commentContent        评论内容
     * @param replayToId            回复给谁ID, 若直接评论该动态值为0
     */
    private void commentDynamic(long dynamicId, String commentContent, long replayToId) {
        if (circleDynamicPresenter != null) {
            // The probe carries only dynamicId, which is used to find the full dynamic in the
            // current list.
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;
            // Comments aimed at a dynamic that is no longer in the current list are ignored.
            // Matching is by dynamicId through CircleDynamic equality.
            if (dynamicDataSource.contains(temp)) {
                int index = dynamicDataSource.indexOf(temp);
                //评论
                circleDynamicPresenter.commentDynamic(context, dynamicDataSource.get(index), commentContent, replayToId);
            }
        }
    }

    /**
     * 删除评论
     * @param dynamicId     动态ID
     * @param circleId      俱乐部ID
     * @param comment       评论
     */
    private void deleteDynamicComment(long dynamicId,long circleId,DynamicComment comment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, dynamicId, circleId, comment);
        }
    }

    /**
     * 处理点赞列表逻辑
     * @param dynamicIds        动态ID列表，以逗号分隔
     * @param praiseList        点赞列表
     */
    private List<CircleDynamic> handlePraiseListOfDynamics(String dynamicIds, List<DynamicPraise> praiseList) {
        // Only the list is new. Its elements are the same CircleDynamic objects as in
        // dynamicDataSource, so the praise lists changed below also change the items shown now.
        List<CircleDynamic> resultList = new ArrayList<>();
        resultList.addAll(dynamicDataSource);

        //当点赞结果为空时, 直接返回原值
        if (praiseList == null || praiseList.size() <= 0) {
            return resultList;
        }

        //根据分割符逗号分割动态ID列表
        List<String> dynamicIdList = str2List(dynamicIds);

        //遍历动态Id
        for (int i = 0; i < dynamicIdList.size(); i++) {
            // Each piece of the comma-split id string is converted to a long and matched against
            // getDynamicId of every praise.
            long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));

            //过滤出一个动态下的点赞信息
            List<DynamicPraise> filterPraiseList = new ArrayList<>();
            for (int j = 0; j < praiseList.size(); j++) {
                DynamicPraise eachPraise = praiseList.get(j);
                if (eachPraise.getDynamicId() == dynamicId) {
                    filterPraiseList.add(eachPraise);
                }
            }

            //查找源对象
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;

            // The lookup uses a probe that only has dynamicId set. It finds the item only if
            // CircleDynamic equality matches on dynamicId.
            int targetIndex = resultList.indexOf(temp);
            if (targetIndex > -1 && resultList.get(targetIndex) != null) {
                CircleDynamic targetDynamic = resultList.get(targetIndex);

                //列表可能已经存在数据, 先清空
                if (targetDynamic.praiseList != null) {
                    // Clears and refills the existing list object rather than replacing it, so any
                    // holder of that list sees the new content.
                    targetDynamic.praiseList.clear();
                    targetDynamic.praiseList.addAll(filterPraiseList);
                } else {
                    targetDynamic.praiseList = filterPraiseList;
                }
            }
        }

        return resultList;
    }

    /**
     * 处理评论列表逻辑
     * @param dynamicIds        动态ID列表，以逗号分隔
     * @param commentList       评论列表
     */
    private List<CircleDynamic> handleCommentListOfDynamics(String dynamicIds, List<DynamicComment> commentList) {
        // Same sharing as the praise merge: a new list, but the CircleDynamic objects are the ones
        // in dynamicDataSource.
        List<CircleDynamic> resultList = new ArrayList<>();
        resultList.addAll(dynamicDataSource);

        //当评论结果为空时, 直接返回原值
        if (commentList == null || commentList.size() <= 0) {
            return resultList;
        }
        //根据分割符逗号分割动态ID列表
        List<String> dynamicIdList = str2List(dynamicIds);

        //遍历动态Id
        for (int i = 0; i < dynamicIdList.size(); i++) {
            long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));

            //过滤出一个动态下的评论信息
            List<DynamicComment> filterCommentList = new ArrayList<>();
            for (int j = 0; j < commentList.size(); j++) {
                DynamicComment eachComment = commentList.get(j);
                if (eachComment.getDynamicId() == dynamicId) {
                    filterCommentList.add(eachComment);
                }
            }

            //查找源对象
            CircleDynamic temp = new CircleDynamic();
            temp.dynamicId = dynamicId;

            // Finds the item only if CircleDynamic equality matches on dynamicId, as in the praise
            // merge.
            int targetIndex = resultList.indexOf(temp);
            if (targetIndex > -1 && resultList.get(targetIndex) != null) {
                CircleDynamic targetDynamic = resultList.get(targetIndex);

                //列表可能已经存在数据, 先清空
                if (targetDynamic.commentList != null) {
                    targetDynamic.commentList.clear();
                    targetDynamic.commentList.addAll(filterCommentList);
                } else {
                    targetDynamic.commentList = filterCommentList;
                }
            }
        }

        return resultList;
    }

    /**
     * 把动态ID列表字符串转成集合
     * @param dynamicIdsStr    动态ID列表，以逗号分隔的字符串
     * @return  动态ID列表
     */
    private List<String> str2List(String dynamicIdsStr) {
        // Spaces are removed first, so "12, 34" splits into "12" and "34". The returned list is
        // fixed-size and backed by the array, so it must not be added to or removed from.
        dynamicIdsStr = dynamicIdsStr.replace(" ", ""); //去除字符串中的空格
        return Arrays.asList(dynamicIdsStr.split(","));
    }

    /**
     * 获取数据库中总的数据
     * @return  数据条数
     */
    private long getDbDynamicTotalNum() {
        // Counts stored dynamics for the current user's web id and the current circle only.
        return CircleNewSystemDb.getInstance(context).getCircleDynamicTotalNum(CommonUtil.getWebId(context), currentCircleInfo.getCircleId());
    }
    /************************************ 动态删除、点赞、评论等动作 end *********************************/

    /************************************ 提示弹窗 start *********************************/

    /**
     * 删除动态确认弹窗
     * @param currentDynamic 当前动态
     */
    private void showDeleteDynamicConfirmDialog(CircleDynamic currentDynamic) {

        //构建提示弹窗
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("删除动态")
                .setTip("确认要删除此条动态吗？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        //删除动态
                        deleteDynamic(currentDynamic);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();
        // Tapping outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 弹出确定参赛弹窗
     */
    private void popupParticipateActivityConfirmDialog(boolean isJoinedAcitivity, CircleDynamic dynamic) {
        //构建提示弹窗
        TextView tipView = new TextView(context);
        tipView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        tipView.setTextSize(14);
        tipView.setText("查看原动态");
        tipView.setGravity(Gravity.LEFT);
        tipView.setClickable(true);
        tipView.setOnClickListener(v -> {
            //打开当前活动主页
            ARouter.getInstance().build("/webview/WebViewPageActivity")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl).navigation();
            Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(), getFragmentUrl(), "");
        });

        // The default tip is for a first recommendation. When the user has already joined, the tip
        // warns that the earlier entry is replaced and its votes are kept.
        String tip = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
        if (isJoinedAcitivity) {
            tip = "确定后将替换原参赛作品，之前投票数据依旧有效";
        }

        //构建对话框
        XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
                .setTitle("推荐该动态到活动页面？")
                .setTip(tip)
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        //参加班级圈活动
                        participateCircleActivity(dynamic);
                        //点击统计
                        Logger.getInstance(context).writeClickLog("点击确定推荐动态", getFragmentName(), getFragmentUrl(), "dynamicId:" + dynamic.getDynamicId());
                    }

                    @Override
                    public void onBtnCancelClick() {
                        //点击统计
                        Logger.getInstance(context).writeClickLog("点击取消推荐动态", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        //已参赛时显示查看原动态入口
        if (isJoinedAcitivity) {
            dialog.setView(tipView);
        }
        dialog.build().show();
    }
    /************************************ 提示弹窗 end *********************************/
}
