/*
 * Shows a paged list of clock-in results and lets the user comment on, praise, mark as excellent,
 * revoke or complain about a result, and copy or delete comments. Routing arguments and Dagger
 * fill the fields in onCreate; onCreateView binds views, decides isTeacher and builds the adapter,
 * and pull-to-refresh or load more calls getDataFromServer, which picks a presenter request by
 * clockResultListType. The presenter answers through the onSuccess/onFailed callbacks, which edit
 * clockResultModelList in place and call notifyDataSetChanged to diff a copy into the adapter.
 * After each page loads, a second request refreshes comments, praises and excellent flags for
 * those result ids.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.injection.component.ClockTaskNewActivityComponent;
import cn.solvitia.clocktasknew.internal.domain.ClockPraiseModel;
import cn.solvitia.clocktasknew.internal.domain.ClockResultDiffCallback;
import cn.solvitia.clocktasknew.internal.domain.ClockResultModel;
import cn.solvitia.clocktasknew.internal.domain.CommentModel;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 打卡成果列表页面
 */
public class ClockResultListFragment extends XxtBaseFragment implements ClockResultListMvpView,
        ClockResultListAdapter.OnClockResultListAdapterListener,
        cn.solvitia.clocktasknew.ui.clockresultlist.CommentListAdapter.OnCommentListAdapterListener {

    /**
     * Lives inside ptrRefreshData; that layout and tvNoData swap visibility depending on whether
     * there are results to show.
     */
    @BindView(R.id.rlv_clock_result_list)
    RecyclerView rlvClockResultList;
    @BindView(R.id.ptr_refresh_data)
    PtrClassicFrameLayout ptrRefreshData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Comment input bar, hidden by initView and toggled by commentClockResult, by sending and by
     * dragging the list.
     */
    @BindView(R.id.rl_send_edit_text)
    RelativeLayout rlSendEditText;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;


    /**
     * Page size sent with every list request; FIRST_PAGE is the page a refresh asks for and the
     * value currentPage is reset to after it.
     */
    private final static int PAGE_SIZE = 10;
    private final static int FIRST_PAGE = 1;
    /**
     * Longest comment allowed; dealInputComment cuts trimmed input beyond this many characters.
     */
    private final static int MAX_WORD = 200;
    @Inject
    ClockResultListPresenter clockResultListPresenter;
    @ActivityContext
    @Inject
    Context context;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private ClockResultListAdapter clockResultListAdapter;
    /**
     * Working list that every callback edits in place; initView passes it to each new adapter, and
     * notifyDataSetChanged later hands the adapter copies of it.
     */
    List<ClockResultModel> clockResultModelList = new ArrayList<>();

    /**
     * Filled from the fragment arguments by the ARouter injector; clockResultListType selects the
     * request in getDataFromServer and the wording of the empty-list text.
     */
    int clockResultListType;
    int unitId;
    int unitType;
    int taskId;
    long taskDate;
    long userId;
    int userType;
    boolean openFlag;
    private boolean isTeacher;//是否是老师
    /**
     * Result whose more-menu was opened last; revokeResult and gotoComplain read it when the menu
     * item or dialog button is tapped.
     */
    private ClockResultModel currentOperateClockResultModel;

    /**
     * Set by setOrRevertExcellent from the result's flag and read again when the dialog is
     * confirmed, so it holds the last prepared operation.
     */
    private int operType = 0;//操作类型(1标记优秀，2撤销优秀)

    /**
     * currentPage is the last page requested: loadMore bumps it before checking totalPage, and a
     * failed load more steps it back. totalPage is the page count the server last reported.
     */
    private int currentPage;
    private int totalPage;

    /**
     * Set on each tap of a result's comment action; the send button posts the typed text to this
     * result.
     */
    private long commentResultId;//点评时使用

    /**
     * Kept so setOnClickListener can remove the previous text watcher and scroll listener before
     * adding new ones, since initView may run several times.
     */
    private rx.Subscription afterTextChangeSubscription;
    private RecyclerView.OnScrollListener hideInputScrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter 参数注入
        ARouter.getInstance().inject(this);
        // Parameter injection has to come before Dagger injection and before onCreateView, which
        // uses the presenter and the routed fields; the host activity must be an XxtBaseActivity
        // that exposes the clock task component.
        XxtBaseActivity xxtBaseActivity = (XxtBaseActivity) getActivity();
        ClockTaskNewActivityComponent clockTaskNewActivityComponent = (ClockTaskNewActivityComponent) xxtBaseActivity.getClockTaskNewActivityComponent();
        clockTaskNewActivityComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Attaching first gives presenter callbacks a view; initData must come before initView
        // because the adapter is built with isTeacher.
        clockResultListPresenter.attachView(this);
        View view = inflater.inflate(R.layout.fragment_clock_result_list_new_system, container, false);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pulls a fresh first page each time the fragment resumes while visible; autoRefresh ends
        // in the PtrHandler, which calls getDataFromServer(true).
        if (this.getUserVisibleHint() && isAdded()) {
            ptrRefreshData.autoRefresh();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Once the view exists, initView runs on every visibility change and builds a new adapter
        // over the same clockResultModelList.
        if (getView() != null) {
            initView();
        }
        // When the fragment becomes visible again with results already loaded, only their
        // comments, praises and excellent flags are fetched again, not the list itself.
        if (isVisibleToUser && isResumed() && clockResultModelList.size() > 0) {
            dynamicUpdateData(getResultIds(clockResultModelList));
        }
    }

    /**
     * 父Activity的onCreate已执行，因此在此初始化view
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the adapter and listeners here too when the fragment is visible at this point;
        // setOnClickListener replaces the text watcher and scroll listener left by any earlier
        // call.
        if (this.getUserVisibleHint()) {
            initView();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccessGetClockResultList(boolean isRefresh, int totalPageFromServer, List<ClockResultModel>
            clockResultModelListFromServer) {

        // The list updates below run on the main thread through Observable.just(1).observeOn, so
        // UI work happens there whatever thread the presenter calls from.
        XXTHud.dismiss();

        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext, so the extra fetch of comments, praises
                        // and excellent flags is sent after the page has been merged; it uses only
                        // the ids of the page just received.
                        dynamicUpdateData(getResultIds(clockResultModelListFromServer));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer i) {
                        //刷新成功
                        ptrRefreshData.refreshComplete();
                        if (isRefresh) {
                            // A refresh counts as having data only if the page is non-empty and
                            // totalPageFromServer is positive; otherwise load more is disabled,
                            // the list hidden and the empty text shown, worded by list type and
                            // role.
                            if (clockResultModelListFromServer.size() > 0 &&
                                    totalPageFromServer > 0) {
                                //有数据则显示
                                ptrRefreshData.setLoadMoreEnable(true);
                                ptrRefreshData.loadMoreComplete(true);

                                ptrRefreshData.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);

                                // Replaces the whole list with the first page and resets paging,
                                // e.g. a refresh returning 10 items with 3 pages gives currentPage
                                // 1 and totalPage 3.
                                clockResultModelList.clear();

                                notifyDataSetChanged();


                                clockResultModelList.addAll(clockResultModelListFromServer);

                                notifyDataSetChanged();

                                currentPage = FIRST_PAGE;
                                totalPage = totalPageFromServer;
                            } else {
                                //没数据则禁止加载更多并隐藏RecyclerView显示无数据view
                                ptrRefreshData.setLoadMoreEnable(false);
                                ptrRefreshData.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                if (clockResultListType == ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType()
                                        && isTeacher) {
                                    tvNoData.setText("糟糕！这天没有打卡记录呢");
                                } else {
                                    tvNoData.setText("暂无打卡成果");
                                }
                            }
                        } else {
                            // Load more appends the page after the existing items and keeps
                            // currentPage, which loadMore already advanced; totalPage is updated
                            // in case the server count changed.
                            ptrRefreshData.loadMoreComplete(true);

                            clockResultModelList.addAll(clockResultModelListFromServer);

                            notifyDataSetChanged();


                            totalPage = totalPageFromServer;
                        }
                    }
                });

    }

    @Override
    public void onFailedGetClockResultList(boolean isRefresh) {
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
                    public void onNext(Integer i) {
                        ptrRefreshData.refreshComplete();
                        ToastUtil.displayToastShort(context, "获取打卡成果失败，请稍后再试");

                        // A failed refresh leaves existing items on screen and shows the empty
                        // view only when there are none. A failed load more steps currentPage back
                        // so the next loadMore asks for the same page again, e.g. page 3 failing
                        // leaves currentPage 2 and the next scroll requests 3.
                        if (isRefresh) {
                            if (clockResultModelList.size() > 0) {
                                ptrRefreshData.setVisibility(View.VISIBLE);
                                ptrRefreshData.setLoadMoreEnable(true);
                                ptrRefreshData.loadMoreComplete(true);

                            } else {
                                ptrRefreshData.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                ptrRefreshData.setLoadMoreEnable(false);
                            }
                        } else {
                            ptrRefreshData.loadMoreComplete(true);
                            currentPage--;
                        }
                    }
                });
        XXTHud.dismiss();
    }

    @Override
    public void onSuccessGetCommentAndExcellent(List<ClockResultModel> resultList) {
        // Null or empty replies change nothing and skip the adapter update.
        if (resultList == null || resultList.size() == 0) {
            return;
        }
        // Matches by resultId across both lists; the excellent flag is always copied, while a null
        // comment or praise list from the server keeps the local one.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            for (ClockResultModel resultModel : resultList) {
                if (clockResultModel.getResultId() == resultModel.getResultId()) {
                    clockResultModel.setExcellentFlag(resultModel.getExcellentFlag());
                    if (resultModel.getCommentList() != null) {
                        clockResultModel.setCommentList(resultModel.getCommentList());
                    }
                    if (resultModel.getPraiseList() != null) {
                        clockResultModel.setPraiseList(resultModel.getPraiseList());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedGetCommentAndExcellent() {

    }

    @Override
    public void onSuccessDeleteComment(long commentId) {
        // Removes the first comment with that id in each result; the break right after remove
        // stops the for-each before it can step over the changed list, which would throw
        // ConcurrentModificationException.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (clockResultModel.getCommentList() != null
                    && clockResultModel.getCommentList().size() > 0) {
                for (CommentModel commentModel : clockResultModel.getCommentList()) {
                    if (commentId == commentModel.getCommentId()) {
                        clockResultModel.getCommentList().remove(commentModel);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedDeleteComment() {
        // Only a toast; the list was not touched before the request, so there is nothing to roll
        // back.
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
                    public void onNext(Integer i) {
                        ToastUtil.displayToastShort(context, "删除评语失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessSetExcellent(long resultId) {
        // Toggles the local flag instead of fetching it again: 1 becomes 0 and any other value
        // becomes 1.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                int excellentFlag = clockResultModel.getExcellentFlag();
                if (excellentFlag == 1) {
                    clockResultModel.setExcellentFlag(0);
                } else {
                    clockResultModel.setExcellentFlag(1);
                }
                break;
            }
        }
        notifyDataSetChanged();

        //操作后重新获取班级一天打卡统计
        if (clockResultListType == ResultListEnum.TYPE_UNIT_RESULT_LIST.getType()) {
            // Uses the same four keys as the count request built in getDataFromServer.
            Map<String, Object> map = new HashMap<>();
            map.put("unitId", unitId);
            map.put("unitType", unitType);
            map.put("taskId", taskId);
            map.put("taskDate", taskDate);
            clockResultListPresenter.teaGetUnitClockCount(map);
        }
    }

    @Override
    public void onFailedSetExcellent(long resultId) {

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
                    public void onNext(Integer i) {
                        // The failed request did not change the flag, so a result still marked
                        // excellent means a revoke failed and the toast gets the 取消 prefix; an id
                        // not in the list counts as not excellent.
                        String text = "";
                        if (clockResultModelIsExcellent(resultId)) {
                            text = "取消";
                        }
                        ToastUtil.displayToastShort(context, text + "标记优秀失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessSaveComment(long resultId, CommentModel commentModel) {
        // Appends the saved comment to the matching result, creating the list when the result had
        // none; the first match ends the search.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (clockResultModel.getCommentList() != null) {
                    clockResultModel.getCommentList().add(commentModel);
                } else {
                    List<CommentModel> commentModelList = new ArrayList<>();
                    commentModelList.add(commentModel);
                    clockResultModel.setCommentList(commentModelList);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedSaveComment() {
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
                    public void onNext(Integer i) {
                        ToastUtil.displayToastShort(context, "点评失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessSavePraise(long resultId, ClockPraiseModel clockPraiseModel) {
        // Same pattern as onSuccessSaveComment, applied to the praise list.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (clockResultModel.getPraiseList() != null) {
                    clockResultModel.getPraiseList().add(clockPraiseModel);
                } else {
                    List<ClockPraiseModel> clockPraiseModelList = new ArrayList<>();
                    clockPraiseModelList.add(clockPraiseModel);
                    clockResultModel.setPraiseList(clockPraiseModelList);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedSavePraise(String message) {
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
                    public void onNext(Integer i) {
                        ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessCancelPraise(long resultId, ClockPraiseModel clockPraiseModel) {
        // A null praise list is left as it is; the loop stops at the first result with that id
        // either way.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (clockResultModel.getPraiseList() != null) {
                    // List.remove matches by equals, which a praise answers by its praiseId.
                    clockResultModel.getPraiseList().remove(clockPraiseModel);
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onFailedCancelPraise(String message) {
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
                    public void onNext(Integer i) {
                        ToastUtil.displayToastShort(context, "取消点赞失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onFailedRevokeResult(String message) {
        // The server message travels through the observable; a null or empty message falls back to
        // the generic revoke failure toast.
        Observable.just(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (s != null && s.length() > 0) {
                            ToastUtil.displayToastShort(context, s);
                        } else {
                            ToastUtil.displayToastShort(context, "撤回打卡失败，请检查网络连接后重试");
                        }
                    }
                });
    }

    @Override
    public void onSuccessRevokeResult(long resultId) {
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
                    public void onNext(Integer i) {
                        // Removing inside the for-each is followed at once by break, so iteration
                        // never continues over the changed list.
                        for (ClockResultModel clockResultModel : clockResultModelList) {
                            if (resultId == clockResultModel.getResultId()) {
                                clockResultModelList.remove(clockResultModel);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                        // When the last result is revoked, load more is disabled, the empty text
                        // shown and a tagged RxBus event with value 1 is sent for whatever listens
                        // on that tag.
                        if (clockResultModelList.size() == 0) {
                            ptrRefreshData.setLoadMoreEnable(false);
                            tvNoData.setVisibility(View.VISIBLE);
                            if (clockResultListType == ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType()
                                    && isTeacher) {
                                tvNoData.setText("糟糕！这天没有打卡记录呢");
                            } else {
                                tvNoData.setText("暂无打卡成果");
                            }

                            RxBusWithTag.getInstance().send("KEY_RXBUS_FRESH_CLOCK_CALENDA_DATA", 1);
                        }
                    }
                });
    }

    @Override
    public void setOrRevertExcellent(long resultId) {
        String userName = "";
        // operType becomes 2 (revoke) when the result's flag is 1 and 1 (mark) otherwise; an id
        // not in the list leaves operType as it was and userName empty.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                operType = (clockResultModel.getExcellentFlag() == 1 ? 2 : 1);//操作类型(1标记优秀，2撤销优秀)
                userName = clockResultModel.getUserName();
                break;
            }
        }
        // Only the marking prompt names the user.
        String tip = (2 == operType ? "确定要撤回优秀打卡吗？" : "优秀打卡将展示给班级学生，" + userName + "家长将收到被评为优秀打卡的短信通知");

        final XXTNewTwoButtonDialog xxtNewTwoButtonDialog =  new XXTNewTwoButtonDialog(context).setTitle("提示").setTip(tip).setCancelText("取消").setConfirmText("确定").setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(context).writeClickLog("取消结束打卡", getFragmentName(), getFragmentUrl(), "");
            }

            @Override
            public void onBtnConfirmClick() {
                // Reads the operType field at click time, so the value set above is what gets
                // sent; the outcome comes back through onSuccessSetExcellent or
                // onFailedSetExcellent.
                Map<String, Object> map = new HashMap<>();
                map.put("resultId", resultId);
                map.put("operType", operType);
                map.put("direction", 5);
                clockResultListPresenter.setExcellent(map);
                String s = "点击标记优秀";
                if (2 == operType) {
                    s = "点击撤销标记优秀";
                }
                Logger.getInstance(context).writeClickLog(s, getFragmentName(), getFragmentUrl(), "");
            }
        }).build();
        xxtNewTwoButtonDialog.setCanceledOnTouchOutside(true);
        xxtNewTwoButtonDialog.show();
    }

    @Override
    public void commentClockResult(long resultId) {
        // The target result is stored even when the tap closes the bar, so the next send goes to
        // the most recently tapped result; a tap while the bar is shown hides it and the keyboard,
        // otherwise the bar opens with the input focused.
        commentResultId = resultId;
        if (rlSendEditText.getVisibility() == View.VISIBLE) {
            rlSendEditText.setVisibility(View.GONE);
            UIUtil.hideKeyBoard(context, etInput);
        } else {
            rlSendEditText.setVisibility(View.VISIBLE);
            UIUtil.getFocusAndShowKeyBoard(context, etInput);
        }
        Logger.getInstance(context).writeClickLog("点击点评", getFragmentName(), getFragmentUrl(), "");

    }

    @Override
    public void praiseClockResult(long resultId) {
        if (clockResultListPresenter != null) {
            CommonUtil.getWebId(context);
            // The list changes only when onSuccessSavePraise reports the saved praise.
            clockResultListPresenter.savePraise(resultId);
        }
        Logger.getInstance(context).writeClickLog("点击点赞", getFragmentName(), getFragmentUrl(), "");

    }

    @Override
    public void cancelPraiseClockResult(long resultId, ClockPraiseModel clockPraiseModel) {
        if (clockResultListPresenter != null) {
            // The praise to remove is handed to the presenter so onSuccessCancelPraise can take it
            // out of the result's list.
            clockResultListPresenter.cancelPraise(resultId, clockPraiseModel);
        }
        Logger.getInstance(context).writeClickLog("取消点赞", getFragmentName(), getFragmentUrl(), "");

    }

    @Override
    public void clickMore(ClockResultModel clockResultModel, View view) {
        currentOperateClockResultModel = clockResultModel;
        // Only results with ownerFlag 1 offer revoke, at menu position 0; complaint is offered for
        // every result.
        if (clockResultModel.getOwnerFlag() == 1) {
            String[] menus = {"撤回", "投诉"};
            MenuPop menuPop = new MenuPop(context);
            menuPop.setMenus(menus).setAnchor(view).setPopMenuClickListener(position -> {
                if (position == 0) {
                    revokeResult();
                } else {
                    gotoComplain();
                }
            }).popUp();
        } else {
            String[] menus = {"投诉"};
            MenuPop menuPop = new MenuPop(context);
            menuPop.setMenus(menus).setAnchor(view).setPopMenuClickListener(position -> gotoComplain()).popUp();
        }
    }

    private void gotoComplain() {
        // Builds the complaint page URL from the current result's id and opens it through the web
        // view route.
        String complaintUrl = ComplaintUtil.getComplaintUrl("72", String.valueOf(currentOperateClockResultModel.getResultId()));
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                .navigation();
        Logger.getInstance(context).writeClickLog("点击投诉"
                , getFragmentName(), getFragmentUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
    }

    private void revokeResult() {
        // Confirm reads currentOperateClockResultModel when tapped, which clickMore set when the
        // menu opened.
        XXTNewTwoButtonDialog xxtNewTwoButtonDialog = (XXTNewTwoButtonDialog) new XXTNewTwoButtonDialog(context).setTitle("确定撤回该打卡吗？")
                .setTip("撤回后不可恢复")
                .setCancelText("取消")
                .setConfirmText("撤回")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnCancelClick() {

                    }

                    @Override
                    public void onBtnConfirmClick() {
                        clockResultListPresenter.revokeResult(currentOperateClockResultModel.getResultId());
                        Logger.getInstance(context).writeClickLog("点击撤回", getFragmentName(), getFragmentUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
                    }
                }).build();
        xxtNewTwoButtonDialog.show();
    }

    @Override
    public void clickCommentItem(long commentId, View view) {
        // The labels double as actions: the popup's click handler compares the tapped text with 复制
        // and 删除.
        List<String> strList = new ArrayList<>();
        strList.add("复制");
        strList.add("删除");
        showItemDealPopupList(strList, view, commentId);
    }

    private void initData() {
        // isTeacher is computed on each view creation; it is true only when getUserInfo is
        // non-null and getUserType equals the teacher id.
        isTeacher();
    }

    private void initView() {
        //默认隐藏评论输入框
        rlSendEditText.setVisibility(View.GONE);
        EmojiUtil.setProhibitEmoji(etInput);
        etInput.setHint("点评");
        //设置RecyclerView的LayoutManager
        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager
                (context);
        xxtLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rlvClockResultList.setLayoutManager(xxtLinearLayoutManager);

        // Each call builds a new adapter over clockResultModelList and wraps it in
        // RecyclerAdapterWithHF, which is what the RecyclerView shows.
        clockResultListAdapter = new ClockResultListAdapter(context,clockResultModelList,isTeacher,openFlag,this);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(clockResultListAdapter);
        clockResultListAdapter.setOnClockResultListAdapterListener(this);

        rlvClockResultList.setAdapter(recyclerAdapterWithHF);

        //设置下拉加载框的标题字体颜色大小
        View header = ptrRefreshData.getHeader();
        TextView headerTitle = header.findViewById(R.id
                .ptr_classic_header_rotate_view_header_title);
        headerTitle.setTextSize(16);
        headerTitle.setTextColor(ContextCompat.getColor(context, R.color
                .normal_divider_block_text));

        // loadMore advances currentPage first and requests it only while it does not exceed
        // totalPage; with totalPage 3, currentPage 2 becomes 3 and is fetched, while 3 becomes 4
        // and ends load more with the no-more toast.
        ptrRefreshData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                currentPage++;
                if (currentPage <= totalPage) {
                    getDataFromServer(false);
                } else {
                    ptrRefreshData.refreshComplete();
                    ptrRefreshData.loadMoreComplete(false);
                    ToastUtil.displayToastShort(context, "没有更多了");
                }

            }
        });

        ptrRefreshData.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Posting to the frame runs the request on a later pass of the UI thread rather
                // than inside the refresh callback.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromServer(true);
                    }
                });
            }
        });
        setOnClickListener();
    }

    private void isTeacher() {
        boolean isTeacher = (getUserInfo() != null && getUserType() == UserTypeEnum.TEACHER.getId());
        this.isTeacher = isTeacher;
    }

    private void setOnClickListener() {
        /**
         * 发送
         */
        RxView.clicks(btnSendComment)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst keeps only the first tap per second, so a double tap sends
                        // one comment. The text is read before the input is cleared and is sent
                        // for commentResultId; updateSendButtonStatus keeps the button disabled
                        // while the trimmed text is empty.
                        String comment = etInput.getText().toString();
                        etInput.setText("");
                        rlSendEditText.setVisibility(View.GONE);
                        UIUtil.hideKeyBoard(context, etInput);
                        clockResultListPresenter.saveComment(commentResultId, comment);
                        Logger.getInstance(context).writeClickLog("点击发送", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        /**
         * 监听正在输入的内容，处理显示的输入内容
         */
        if (afterTextChangeSubscription != null) {
            // Removes the watcher from an earlier initView call so each text change is handled
            // once.
            afterTextChangeSubscription.unsubscribe();
        }
        afterTextChangeSubscription = RxTextView.afterTextChangeEvents(etInput)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Truncation comes before the button update, so the button reflects the
                        // text after any cut; the setText inside dealInputComment fires this
                        // listener again, and that second pass finds the text within the limit.
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

        //获得焦点时显示键盘，失去焦点时隐藏键盘
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIUtil.showKeyBoard(context, etInput);
                } else {
                    UIUtil.hideKeyBoard(context, etInput);
                }
            }
        });

        // Same for the scroll listener: the previous one is removed before a new one is added.
        if (hideInputScrollListener != null) {
            rlvClockResultList.removeOnScrollListener(hideInputScrollListener);
        }
        hideInputScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//用户拖动列表时隐藏输入框
                    rlSendEditText.setVisibility(View.GONE);
                    UIUtil.hideKeyBoard(context, etInput);
                }
            }
        };
        rlvClockResultList.addOnScrollListener(hideInputScrollListener);
    }

    private void getDataFromServer(boolean isRefresh) {
        try {
            Map<String, Object> map = new HashMap<>();
            // A refresh always asks for FIRST_PAGE; load more asks for currentPage, which loadMore
            // has already advanced.
            if (isRefresh) {
                map.put("pageCurrent", FIRST_PAGE);
            } else {
                map.put("pageCurrent", currentPage);
            }
            map.put("pageSize", PAGE_SIZE);

            // Each list type sends its own key set to a different presenter method, and each call
            // passes isRefresh on so the reply is handled as replace or append.
            switch (ResultListEnum.getResultListEnumByType(clockResultListType)) {
                case TYPE_UNIT_RESULT_LIST:
                    if (isTeacher) {
                        map.put("unitId", unitId);
                        map.put("unitType", unitType);
                        map.put("taskId", taskId);
                        map.put("taskDate", taskDate);
                        clockResultListPresenter.teaGetUnitClockResultList(map, isRefresh);

                        //有优秀/未优秀 因此需在这里重新调用获取班级一天打卡统计接口
                        Map<String, Object> countParams = new HashMap<>();
                        // This count request goes out with every teacher unit-list page, whether
                        // refresh or load more.
                        countParams.put("unitId", unitId);
                        countParams.put("unitType", unitType);
                        countParams.put("taskId", taskId);
                        countParams.put("taskDate", taskDate);
                        clockResultListPresenter.teaGetUnitClockCount(countParams);
                    } else {
                        // Non-teachers send only task id and date on top of the paging keys.
                        map.put("taskId", taskId);
                        map.put("taskDate", taskDate);
                        clockResultListPresenter.conGetUnitClockResultList(map, isRefresh);
                    }
                    break;
                case TYPE_TARGET_STU_RESULT_LIST:
                    // Teachers name the student by userId and userType; others send only the task,
                    // and both send the unit.
                    if (isTeacher) {
                        map.put("taskId", taskId);
                        map.put("userId", userId);
                        map.put("userType", userType);
                    } else {
                        map.put("taskId", taskId);
                    }
                    map.put("unitId", unitId);
                    map.put("unitType", unitType);
                    clockResultListPresenter.getStuTargetClockResultList(map, isRefresh);
                    break;
                case TYPE_TARGET_STU_AND_DATE_RESULT_LIST:
                    // Only teachers request this list type; for other users no request is made.
                    if (isTeacher) {
                        map.put("taskId", taskId);
                        map.put("taskDate", taskDate);
                        map.put("userId", userId);
                        map.put("userType", userType);
                        map.put("unitId", unitId);
                        map.put("unitType", unitType);
                        clockResultListPresenter.getStuTargetClockAndDateResultList(map,
                                isRefresh);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request are printed and swallowed, leaving
            // the list unchanged.
            e.printStackTrace();
        }
    }

    private void notifyDataSetChanged() {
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
                    public void onNext(Integer result) {
                        // Posting to the RecyclerView defers the diff to the UI thread queue.
                        // DiffUtil compares the adapter's current list with the list
                        // ListUtil.copyBySerialize makes from clockResultModelList, and the
                        // adapter takes that list before the updates are dispatched, so its data
                        // and the change notifications match.
                        rlvClockResultList.post(() -> {
                            List newDatas = ListUtil.copyBySerialize(clockResultModelList);
                            List oldDatas = clockResultListAdapter.getClockResultModelList();
                            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ClockResultDiffCallback(newDatas, oldDatas));
                            clockResultListAdapter.setClockResultModelList(newDatas);
                            diffResult.dispatchUpdatesTo(clockResultListAdapter);
                        });
                    }
                });
    }

    /**
     * 动态更新后台有变化的数据
     *
     * @param resultIds 打卡成果id数组
     */
    private void dynamicUpdateData(long[] resultIds) {
        // Asks the presenter for the current comments, praises and excellent flags of these
        // results; the reply lands in onSuccessGetCommentAndExcellent.
        clockResultListPresenter.getCommentAndPraiseAndExcellent(resultIds);
    }

    private long[] getResultIds(List<ClockResultModel> clockResultModelListFromServer) {
        int size = 0;
        if (clockResultModelListFromServer != null) {
            size = clockResultModelListFromServer.size();
        }
        // Returns null, not an empty array, when the list is null or empty; otherwise the ids in
        // list order, e.g. three results give an array of their three resultIds.
        if (size == 0) {
            return null;
        } else {
            long[] ids = new long[size];
            for (int i = 0; i < size; i++) {
                ids[i] = clockResultModelListFromServer.get(i).getResultId();
            }
            return ids;
        }
    }

    /**
     * 打卡成果是否是优秀的
     *
     * @param resultId 打卡成果id
     * @return 是否是优秀的
     */
    private boolean clockResultModelIsExcellent(long resultId) {
        // Returns whether the first result with that id has flag 1; an id not in the list counts
        // as not excellent.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                return 1 == clockResultModel.getExcellentFlag();
            }
        }
        return false;
    }

    private void dealInputComment() {
        // Works on the trimmed text: over MAX_WORD it keeps the first 200 characters, e.g. 205
        // become 200, writes them back, moves the cursor to the end and warns. Writing back also
        // drops leading and trailing whitespace, but only when the limit was exceeded.
        String trim = StringUtil.trim(etInput.getText().toString());
        int textWordCount = trim.length();
        if (textWordCount > MAX_WORD) {
            trim = trim.substring(0, MAX_WORD);
            etInput.setText(trim);
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您最多可以输入200个字!");
        }
    }

    private void updateSendButtonStatus() {
        String trim = StringUtil.trim(etInput.getText().toString());
        // The button is enabled and green only when the trimmed text is non-empty, so
        // whitespace-only input cannot be sent.
        if (trim.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable
                    .bg_btn_gray_rect_with_trans_solid);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color
                    .comment_edittext));
        }
    }

    private void showItemDealPopupList(List<String> strList, View view, long commentId) {
        List<String> itemList = new ArrayList<>();
        itemList.addAll(strList);

        // The comment row's root is what the popup is measured against and positioned by.
        LinearLayout pop = view.findViewById(R.id.ll_comment_root);
        if (itemList.size() > 0) {
            // 将数据显示到布局中
            // 该View建议使用xml文件，并且设置宽高包裹内容，Java动态处理数据，否则样式问题很多
            // 加载布局
            LayoutInflater inflater = LayoutInflater.from(context);
            int[] location = new int[2];
            pop.getLocationOnScreen(location);

            float density = context.getResources().getDisplayMetrics().density;
            // location[1] is the row's top on screen; 50dp and 40dp reserve room for the status
            // bar and the arrow, so a row whose top is less than 90dp from the screen top has no
            // room above it.
            float popMenuHeight = location[1];
            float statusBarHeight = 50 * density;
            float arrowHeight = 40 * density;
            boolean isPopup =
                    popMenuHeight - statusBarHeight - arrowHeight < 0;
            View popView;
            // isPopup picks between the two menu layouts, and the same test later places the popup
            // below the row instead of above it.
            if (isPopup) {
                popView = inflater.inflate(R.layout.msg_menu_pop_up_circle, null);
            } else {
                popView = inflater.inflate(R.layout.msg_menu_pop_down_circle, null);
            }
            // 创建Pop对象，宽高包裹内容
            final PopupWindow window = new PopupWindow(popView,
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 设置背景，配合setOutsideTouchable使Pop在外部区域点击时消失
            window.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout mainLayout = popView.findViewById(R.id.ll_content);
            for (int i = 0; i < itemList.size(); i++) {
                // One row per label; the last row hides its divider.
                View childView =
                        LayoutInflater.from(context).inflate(R.layout.item_msg_menu_circle, null);
                TextView tvText = childView.findViewById(R.id.tv_item_text);
                tvText.setText(itemList.get(i));
                if (i == itemList.size() - 1) {
                    ImageView ivDivider = childView.findViewById(R.id.iv_divider);
                    ivDivider.setVisibility(View.GONE);
                }
                //设置OnClickListener,此处没必要设置onTouchListener
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView tv = v.findViewById(R.id.tv_item_text);
                        // Dispatches on the tapped row's label and dismisses the popup after
                        // either action.
                        if ("删除".equals(tv.getText())) {
                            deleteComment(commentId);
                            Logger.getInstance(context).writeClickLog("点击删除评语", getFragmentName(), getFragmentUrl(), "");

                        } else if ("复制".equals(tv.getText())) {
                            copyComment(commentId);
                            Logger.getInstance(context).writeClickLog("点击复制评语", getFragmentName(), getFragmentUrl(), "");

                        }
                        window.dismiss();
                    }
                });
                mainLayout.addView(childView);
            }

            // Not focusable, so the popup does not take input focus from the page.
            window.setFocusable(false);
            window.setOutsideTouchable(true);

            // 在评语上方或下方居中显示
            int width = pop.getWidth();
            int height = pop.getHeight();
            // x centres a menu of n items at 61dp each plus 8dp over the row: with 2 items,
            // density 3 and a 900px row, (900 - 130*3)/2 = 255px right of the row's left edge. y
            // is the row's bottom when shown below, otherwise 40dp above its top.
            window.showAtLocation(popView, Gravity.NO_GRAVITY, location[0] + (int) ((width - (itemList.size() * 61 + 8) * density) / 2), popMenuHeight - statusBarHeight - arrowHeight < 0 ? location[1] + height : location[1] - (int) arrowHeight);
            //刷新状态
            window.update();
        }
        // Logged on every call, even when the label list is empty.
        Logger.getInstance(context).writeClickLog("长按评语", getFragmentName(), getFragmentUrl(), "");


    }

    private void deleteComment(long commentId) {
        // The list changes only when the presenter reports success through onSuccessDeleteComment.
        clockResultListPresenter.deleteComment(commentId);
    }

    private void copyComment(long commentId) {
        try {
            // Copies the comment text as plain text; an id that is not found copies an empty
            // string, and any exception is printed with no toast shown.
            String commentContent = getCommentContentByCommentId(commentId);
            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", commentContent);
            cmb.setPrimaryClip(clipData);
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取评语内容
     *
     * @param commentId 评语id
     * @return 评语内容
     */
    private String getCommentContentByCommentId(long commentId) {
        String commentContent = "";
        // The break leaves only the inner loop, so the scan goes on through later results and the
        // last match wins.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (clockResultModel.getCommentList() != null
                    && clockResultModel.getCommentList().size() > 0) {
                for (CommentModel commentModel : clockResultModel.getCommentList()) {
                    if (commentId == commentModel.getCommentId()) {
                        commentContent = commentModel.getCommentContent();
                        break;
                    }
                }
            }
        }
        return commentContent;
    }

    @Override
    public void onSuccessTeaGetUnitClockCount(Map<String, Object> map) {

    }

    @Override
    public void onFailedTeaGetUnitClockCount() {

    }

    @Override
    protected String getFragmentName() {
        // Name passed with every click log written from this page.
        return "打卡成果列表页面";
    }
}
