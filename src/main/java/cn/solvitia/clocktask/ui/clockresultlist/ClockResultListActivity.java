/*
 * Shows a paged, pull-to-refresh list of clock results in one of three modes: a class's results,
 * one student's results, or one student's results on a date. The mode comes from
 * clockResultListType, which ARouter injects from the Intent. onCreate wires Dagger, ButterKnife,
 * the presenter and injection, then autoRefresh leads to getDataFromServer(true). The presenter
 * replies through the onSuccess/onFailed callbacks, which change clockResultModelList on the main
 * thread and redraw through recyclerAdapterWithHF; the adapter holds that same list. After each
 * page and on every resume, the comments and excellent flags for the loaded result ids are fetched
 * again and merged by resultId. Adapter callbacks drive marking as excellent, commenting through
 * the bottom input bar, revoke and complaint from the row menu, and copy or delete from a comment
 * popup.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.circlepopupwindow.CommonPopupWindow;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.domain.ClockResultModel;
import cn.solvitia.clocktask.internal.domain.CommentModel;
import cn.solvitia.clocktask.internal.domain.ResultListEnum;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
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

public class ClockResultListActivity extends ClockTaskBaseActivity implements ClockResultListMvpView, ClockResultListAdapter.OnClockResultListAdapterListener, CommentListAdapter.OnCommentListAdapterListener, CommonPopupWindow.ViewInterface {

    /**
     * Pages are 1-based. A refresh always requests this page, and a successful refresh resets
     * currentPage to it.
     */
    private static final int FIRST_PAGE = 1;
    /**
     * Number of rows asked for per request, sent as "pageSize".
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Limit on the trimmed comment text; dealInputComment cuts input down to this many chars.
     */
    private static final int MAX_WORD = 200;

    /**
     * Set by getClockTaskActivityComponent().inject in onCreate, which has to run before
     * attachView and before any request.
     */
    @Inject
    ClockResultListPresenter clockResultListPresenter;
    @ActivityContext
    @Inject
    Context context;

    /**
     * =  ========================  = *****
     * ||        header            || *****
     * =  ========================  = *****
     * ||        list              || *****
     * =  ========================  = *****
     */

    //========== Header ==========
    // - 返回
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    // - 下载报表
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    // - 标题
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    // - 打卡情况统计栏
    @BindView(R.id.cl_clock_count)
    ConstraintLayout clClockCount;
    /**
     * Holds the three count texts. It is hidden in initView, shown only when
     * onSuccessTeaGetUnitClockCount arrives, and hidden again when that request fails.
     */
    @BindView(R.id.group_clock_statistics)
    Group groupClockStatistics;
    // - 打卡主题
    @BindView(R.id.tv_clock_title)
    TextView tvClockTitle;
    // - 已打卡
    @BindView(R.id.tv_has_clock)
    TextView tvHasClock;
    // - 未打卡
    @BindView(R.id.tv_not_clock)
    TextView tvNotClock;
    // - 优秀
    @BindView(R.id.tv_excellent)
    TextView tvExcellent;


    //========== List ==========
    @BindView(R.id.ptr_refresh_data)
    PtrClassicFrameLayout ptrRefreshData;
    @BindView(R.id.rlv_clock_result_list)
    RecyclerView rlvClockResultList;
    @BindView(R.id.xtv_error)
    XXTTipView xtvError;

    //========== Empty ==========
    @BindView(R.id.rl_empty_root)
    RelativeLayout rlEmptyRoot;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_empty_image_text)
    TextView tvEmptyImageText;
    @BindView(R.id.iftv_empty_tip)
    IconFontTextView iftvEmptyTip;

    //========== Send Comment ==========
    @BindView(R.id.rl_send_edit_text)
    RelativeLayout rlSendEditText;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;

    /**
     * The RecyclerView is given this wrapper rather than the list adapter, so every redraw in
     * notifyDataSetChanged goes through it.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private ClockResultListAdapter clockResultListAdapter;
    /**
     * The same list object is passed to ClockResultListAdapter in initView, so it is refilled in
     * place and never replaced; changes should happen on the main thread and be followed by a
     * redraw.
     */
    List<ClockResultModel> clockResultModelList = new ArrayList<>();
    /**
     * Built in refreshUiWithClockResultListType; it is the bold first line of the header and is
     * also passed to the personnel list screen.
     */
    private String clockTaskTitle;
    /**
     * Dismissed by the complaint and revoke click handlers in getChildView.
     */
    private CommonPopupWindow popupWindow;

    /**
     * 页码
     */
    private int currentPage;
    /**
     * 总页数
     */
    private int totalPage;
    /**
     * 是否是老师
     */
    private boolean isTeacher;

    /**
     * 当前点评的打卡成果ID
     */
    private long commentResultId;

    /**
     * The row whose more button was tapped last. Revoke and complaint read it when they run, so a
     * later tap changes their target.
     */
    private ClockResultModel currentOperateClockResultModel;

    // ========= 需要拼装对边传过来的参数 ==========

    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT")
    int clockResultListType;       //列表类型
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING")
    String clockTaskTheme;         //打卡主题

    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT")
    int unitId;               //班级ID
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_NAME_STRING")
    String unitName;             //班级名称
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT")
    int unitType;             //班级类型

    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT")
    int taskId;               //打卡ID
    /**
     * Used both as the "taskDate" request parameter and, turned into a string, as input to
     * DateUtil.getDateStrBytime for the header date.
     */
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG")
    long taskDate;           //日期
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG")
    long userId;              //学生ID
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT")
    int userType;             //人员类型
    @Autowired(name = "PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING")
    String userName;             //用户名字

    /**
     * 1 means mark as excellent and 2 means revoke the mark. It is set in setOrRevertExcellent and
     * read later in the dialog's confirm callback; when the resultId matches no row, it keeps its
     * previous value.
     */
    private int operType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(R.layout.activity_clock_result_list);
        getClockTaskActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Attaching after injection means the presenter exists; its callbacks land on this
        // activity.
        clockResultListPresenter.attachView(this);
        // Injects the Intent extras before initData and initView, because the title, the empty
        // text and every request read these fields.
        ARouter.getInstance().inject(this);
        initData();
        initView();
        // Starts the pull-to-refresh animation, whose handler calls getDataFromServer(true); that
        // first request is what dismisses the HUD shown in initView.
        ptrRefreshData.autoRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次页面出现的时候，需要动态刷新集合中部分数据的状态
        if (clockResultModelList.size() > 0) {
            dynamicUpdateData(getResultIds(clockResultModelList));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is handled, and it is consumed. If the comment bar is
        // open, this closes it; otherwise the activity finishes.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                if (rlSendEditText.getVisibility() == View.VISIBLE) {
                    rlSendEditText.setVisibility(View.GONE);
                    // 点击回退按钮时主动隐藏键盘
                    UIUtil.hideKeyBoard(context, etInput);
                    return true;
                }
                finish();
                return true;
            } catch (Exception e) {
                // If either branch throws, the error is logged and the event falls through to the
                // default handling.
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 获取打卡成果列表成功
     *
     * @param isRefresh                  是否是刷新列表 true:刷新列表 false:加载下一页
     * @param totalPageFromServer        后台返回的分页信息
     * @param clockResultModelListFromServer 后台返回的打卡成果列表信息
     */
    @Override
    public void onSuccessGetClockResultList(final boolean isRefresh, final int totalPageFromServer, final List<ClockResultModel> clockResultModelListFromServer) {
        // Posts the body to the main thread, because the presenter may call back from another
        // thread.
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
                        // The refresh spinner is stopped in every branch, whether this reply was a
                        // refresh or a load-more.
                        ptrRefreshData.refreshComplete();
                        if (isRefresh) { // 下拉刷新
                            // 后台有数据(同时有数据和分页)
                            if (clockResultModelListFromServer.size() > 0 && totalPageFromServer > 0) {
                                ptrRefreshData.setVisibility(View.VISIBLE);
                                ptrRefreshData.setLoadMoreEnable(true);
                                ptrRefreshData.loadMoreComplete(true);
                                rlEmptyRoot.setVisibility(View.GONE);
                                // The list is cleared and refilled in place instead of being
                                // replaced, because the adapter holds this same reference.
                                clockResultModelList.clear();
                                notifyDataSetChanged();
                                clockResultModelList.addAll(clockResultModelListFromServer);
                                notifyDataSetChanged();
                                currentPage = FIRST_PAGE;
                                totalPage = totalPageFromServer;
                            } else {     // 后台无数据
                                ptrRefreshData.setLoadMoreEnable(false);
                                rlEmptyRoot.setVisibility(View.VISIBLE);
                                rlEmpty.setVisibility(View.VISIBLE);
                                // The date-specific empty text is shown only to a teacher on the
                                // student-and-date list; every other case gets the generic text.
                                if (clockResultListType == ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType() && isTeacher) {
                                    tvEmptyImageText.setText("糟糕！这天没有打卡记录呢");
                                } else {
                                    tvEmptyImageText.setText("暂无打卡成果");
                                }
                                iftvEmptyTip.setVisibility(View.GONE);
                                xtvError.setVisibility(View.GONE);
                            }
                        } else {    // 上拉加载
                            // A load-more reply appends the rows; currentPage was already advanced
                            // by the load-more listener.
                            ptrRefreshData.loadMoreComplete(true);
                            clockResultModelList.addAll(clockResultModelListFromServer);
                            notifyDataSetChanged();
                            totalPage = totalPageFromServer;
                        }
                    }
                });
        // Called on the calling thread, not inside the posted block.
        XXTHud.dismiss();
        // Only the ids of the page just received are sent, so a load-more refreshes flags for the
        // new rows only; for an empty page getResultIds returns null.
        dynamicUpdateData(getResultIds(clockResultModelListFromServer));
    }

    /**
     * 获取打卡成果列表失败
     *
     * @param isRefresh 是否是刷新列表 true:刷新列表 false:加载下一页
     */
    @Override
    public void onFailedGetClockResultList(final boolean isRefresh) {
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
                        // Stops the refresh spinner for both refresh and load-more failures.
                        ptrRefreshData.refreshComplete();
                        if (isRefresh) { //下拉刷新操作失败
                            // A failed refresh keeps the rows already shown and only shows a
                            // toast. When nothing is loaded, the error tip is shown instead, and
                            // its button retries the refresh.
                            if (clockResultModelList.size() > 0) { //有数据
                                ptrRefreshData.setVisibility(View.VISIBLE);
                                rlEmptyRoot.setVisibility(View.GONE);
                                ToastUtil.displayToastShort(context, context.getString(R.string.commons_connect_fail_and_retry));
                                ptrRefreshData.setLoadMoreEnable(true);
                                ptrRefreshData.loadMoreComplete(true);
                            } else { //无数据
                                ptrRefreshData.setVisibility(View.GONE);
                                rlEmptyRoot.setVisibility(View.VISIBLE);
                                rlEmpty.setVisibility(View.GONE);
                                xtvError.setVisibility(View.VISIBLE);
                                ptrRefreshData.setLoadMoreEnable(false);
                            }
                        } else {
                            // 恢复为上一页码，再来一次
                            ptrRefreshData.loadMoreComplete(true);
                            // Rolls back the page that the load-more listener pre-incremented. For
                            // example, a failed load of page 2 sets currentPage back to 1, so the
                            // next pull-up asks for page 2 again.
                            currentPage = currentPage - 1;
                            ToastUtil.displayToastShort(context, context.getString(R.string.commons_connect_fail_and_retry));
                        }
                    }
                });
        XXTHud.dismiss();
    }

    /**
     * 获取评语及优秀标记成功
     * @param clockResultModelListFromServer
     */
    @Override
    public void onSuccessGetCommentAndExcellent(List<ClockResultModel> clockResultModelListFromServer) {
        // A null or empty reply changes nothing.
        if (clockResultModelListFromServer == null || clockResultModelListFromServer.size() == 0) {
            return;
        }
        // Rows are matched by resultId. The excellent flag is always overwritten, but the comment
        // list is replaced only when the server sent one, so a null list keeps the local comments.
        // Matched on the main thread, after the rows of the page that asked (posted there before
        // this request was sent) are in the list.
        runOnUiThread(() -> {
        // The scan costs local rows times reply rows. If the reply holds the same resultId twice,
        // the entries are applied in order and the last one wins.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            for (ClockResultModel clockResultModelFromServer : clockResultModelListFromServer) {
                if (clockResultModel.getResultId() == clockResultModelFromServer.getResultId()) {
                    clockResultModel.setExcellentFlag(clockResultModelFromServer.getExcellentFlag());
                    if (clockResultModelFromServer.getCommentList() != null) {
                        clockResultModel.setCommentList(clockResultModelFromServer.getCommentList());
                    }
                }
            }
        }
        notifyDataSetChanged();
        });
    }

    /**
     * 获取评语及优秀标记失败
     */
    @Override
    public void onFailedGetCommentAndExcellent() {
        // 不做任何处理
    }

    /**
     * 删除评论成功
     * @param commentId 评论ID
     */
    @Override
    public void onSuccessDeleteComment(long commentId) {
        // Runs on the main thread, where the adapter reads the list.
        runOnUiThread(() -> {
        // For each row, the first comment with this id is removed. The break only leaves the inner
        // loop, which stops iterating right after the removal, so every row is still checked.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (clockResultModel.getCommentList() != null && clockResultModel.getCommentList().size() > 0) {
                for (CommentModel commentModel : clockResultModel.getCommentList()) {
                    if (commentId == commentModel.getCommentId()) {
                        clockResultModel.getCommentList().remove(commentModel);
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
        });
    }

    /**
     * 删除评语失败
     */
    @Override
    public void onFailedDeleteComment() {
        // Deletion is applied locally only on success, so a failure just shows a toast.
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
                        ToastUtil.displayToastShort(context, "删除评语失败，请检查网络连接后重试");
                    }
                });
    }

    /**
     * 设置优秀打卡成功
     *
     * @param resultId 打卡成果Id
     */
    @Override
    public void onSuccessSetExcellent(long resultId) {
        // The local flag is flipped instead of read from the server: 1 becomes 0, and any other
        // value becomes 1. Only the first row with this resultId is changed.
        runOnUiThread(() -> {
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                clockResultModel.setExcellentFlag(clockResultModel.getExcellentFlag() == 1 ? 0 : 1);
                break;
            }
        }
        notifyDataSetChanged();
        });
        // Counts are shown only on the class list, so only that list re-requests them after a mark
        // changes.
        if (clockResultListType == ResultListEnum.TYPE_UNIT_RESULT_LIST.getType()) {
            Map<String, Object> params = new HashMap<>();
            params.put("unitId", unitId);
            params.put("unitType", unitType);
            params.put("taskId", taskId);
            params.put("taskDate", taskDate);
            clockResultListPresenter.teaGetUnitClockCount(params);
        }
    }

    /**
     * 设置优秀打卡失败
     *
     * @param resultId
     */
    @Override
    public void onFailedSetExcellent(final long resultId) {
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
                        // The flag has not changed on failure, so a current flag of 1 means a
                        // revoke was attempted, and the message is prefixed with "取消".
                        String prefix = clockResultModelIsExcellent(resultId) ? "取消" : "";
                        ToastUtil.displayToastShort(context, prefix + "标记优秀失败，请检查网络连接后重试");
                    }
                });
    }

    /**
     * 点评成功
     * @param resultId 打卡成果Id
     * @param commentModel 评论对象
     */
    @Override
    public void onSuccessSaveComment(final long resultId, final CommentModel commentModel) {
        // The comment is added to the first row with this resultId; a row with a null comment list
        // gets a new one-item list.
        runOnUiThread(() -> {
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (clockResultModel.getCommentList() != null) {
                    clockResultModel.getCommentList().add(commentModel);
                } else {
                    List<CommentModel> list = new ArrayList<>();
                    list.add(commentModel);
                    clockResultModel.setCommentList(list);
                }
                break;
            }
        }
        notifyDataSetChanged();
        });
    }

    /**
     * 点评失败
     */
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
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context, "点评失败，请检查网络连接后重试");
                    }
                });
    }

    /**
     * 返回统计信息成功
     * @param map 班级打卡统计统计信息
     */
    @Override
    public void onSuccessTeaGetUnitClockCount(Map<String, Object> map) {
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> map) {
                        // The group is shown even when some keys are missing, and a missing key
                        // leaves that text as it was.
                        groupClockStatistics.setVisibility(View.VISIBLE);
                        if (map.containsKey("clockNumber") && map.get("clockNumber") != null) {
                            // parseInt on toString() accepts an Integer, a Long within int range
                            // or a digit string; a value that prints as "3.0" makes it throw.
                            int clockNumber = Integer.parseInt(map.get("clockNumber").toString());
                            tvHasClock.setText("已打卡" + "(" + clockNumber + "人" + ")");
                        }
                        if (map.containsKey("unClockNumber") && map.get("unClockNumber") != null) {
                            int unClockNumber = Integer.parseInt(map.get("unClockNumber").toString());
                            tvNotClock.setText("未打卡" + "(" + unClockNumber + "人" + ")");
                        }
                        if (map.containsKey("excellentNumber") && map.get("excellentNumber") != null) {
                            int excellentNumber = Integer.parseInt(map.get("excellentNumber").toString());
                            tvExcellent.setText("优秀" + "(" + excellentNumber + "人" + ")");
                        }
                    }
                });
    }

    /**
     * 返回统计信息失败
     */
    @Override
    public void onFailedTeaGetUnitClockCount() {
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
                        // A failed count request hides the whole statistics group, including any
                        // counts shown earlier.
                        groupClockStatistics.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 撤回打卡失败
     *
     * @param msg 错误信息
     */
    @Override
    public void onFailedRevokeResult(String msg) {
        Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String msg) {
                        // A non-empty message from the server is shown as is; a null or empty one
                        // gets the generic network text.
                        if (msg != null && msg.length() > 0) {
                            ToastUtil.displayToastShort(context, msg);
                        } else {
                            ToastUtil.displayToastShort(context, "撤回打卡失败，请检查网络连接后重试");
                        }
                    }
                });
    }

    /**
     * 撤回打卡成功
     *
     * @param resultId 打卡成果Id
     */
    @Override
    public void onSuccessRevokeResult(final long resultId) {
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
                        // The first row with this resultId is removed; the break stops iterating
                        // right after removal.
                        for (ClockResultModel clockResultModel : clockResultModelList) {
                            if (resultId == clockResultModel.getResultId()) {
                                clockResultModelList.remove(clockResultModel);
                                break;
                            }
                        }
                        clockResultListAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 优秀标记
     * @param resultId 打卡成果Id
     */
    @Override
    public void setOrRevertExcellent(final long resultId) {
        // operType is chosen from the row's current flag before the dialog opens: a flag of 1
        // means revoke (2), anything else means mark (1).
        String studentName = "";
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (clockResultModel.getExcellentFlag() == 1) {
                    operType = 2;
                } else {
                    operType = 1;
                }
                studentName = clockResultModel.getUserName();
                break;
            }
        }
        String tip = "";
        if (2 == operType) {
            tip = "确定要撤回优秀打卡吗？";
        } else {
            // The marking tip includes the student's name; if no row matched, the name is empty.
            tip = "优秀打卡将展示给班级学生，" + studentName + "家长将收到被评为优秀打卡的短信通知";
        }
        XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context)
                .setTitle("提示")
                .setTip(tip)
                .setCancelText("取消")
                .setConfirmText("确定")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.hompage_indicator_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // This runs only on confirm. It reads the field operType, which a later
                        // call to setOrRevertExcellent can overwrite before the dialog closes.
                        Map<String, Object> param = new HashMap<>();
                        param.put("resultId", resultId);
                        // 标记优秀，传递1；撤销标记，传递2
                        param.put("operType", operType);
                        param.put("direction", 5);
                        clockResultListPresenter.setExcellent(param);
                        String text = "";
                        if (2 == operType) {
                            text = "点击撤销标记优秀";
                        } else {
                            text = "点击标记优秀";
                        }
                        Logger.getInstance(context).writeClickLog(text, getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("取消结束打卡", getActivityName(), getActivityUrl(), "");
                    }
                })
                .build();
        // A touch outside the dialog closes it without calling either button callback, so no
        // request is sent and nothing is logged.
        xxtNewTwoButtonDialog.setCanceledOnTouchOutside(true);
        xxtNewTwoButtonDialog.show();
    }

    /**
     * 点评
     *
     * @param resultId 打卡成果ID
     */
    @Override
    public void commentClockResult(long resultId) {
        // The target is updated even when this call closes the bar. Tapping row A opens the bar
        // for A; tapping row B then closes it, but B becomes the target.
        commentResultId = resultId;
        if (rlSendEditText.getVisibility() == View.VISIBLE) {
            rlSendEditText.setVisibility(View.GONE);
            UIUtil.hideKeyBoard(context, etInput);
        } else {
            rlSendEditText.setVisibility(View.VISIBLE);
            UIUtil.getFocusAndShowKeyBoard(context, etInput);
        }
        Logger.getInstance(context).writeClickLog("点击点评", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 点击打卡成果列表条目的更多按钮
     * @param clockResultModel 打卡成果条目Model
     */
    @Override
    public void clickMore(ClockResultModel clockResultModel, View view) {
        this.currentOperateClockResultModel = clockResultModel;
        List<String> list = new ArrayList<>();
        // Revoke is offered only when the row's revoke flag is set; complaint is always offered.
        if (currentOperateClockResultModel.isRevokeFlag()) {
            list.add("撤回");
        }
        list.add("投诉");
        MenuPop menuPop = new MenuPop(context);
        menuPop.setMenus(list)
                .setAnchor(view)
                .setDimAmount(0)
                .setPopMenuClickListener(position -> {
                    // The chosen label is looked up by position in the same list the menu showed.
                    String menu = list.get(position);
                    if ("撤回".equals(menu)) {
                        // Exceptions from building the dialog are swallowed. This log is written
                        // when the item is chosen, and revokeResult logs again only if the dialog
                        // is confirmed.
                        try {
                            revokeResult();
                        } catch (Exception e) {
                        }
                        Logger.getInstance(context).writeClickLog("点击撤回", getActivityName(), getActivityUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
                    } else if ("投诉".equals(menu)) {
                        // Opens the complaint page for this result in the web view route, passing
                        // the URL as an extra.
                        String complaintUrl = ComplaintUtil.getComplaintUrl("72", String.valueOf(currentOperateClockResultModel.getResultId()));
                        ARouter.getInstance()
                                .build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
                    }
                })
                .popUp();

    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // This is the CommonPopupWindow.ViewInterface callback for the complaint layout. Click
        // streams are bound each time that view is built, with throttleFirst dropping repeat taps
        // for one second and bindToLifecycle ending them with the activity.
        if (layoutResId == R.layout.layout_complain_clock_result_list) {
            LinearLayout llComplain = (LinearLayout) view.findViewById(R.id.ll_complain);
            RxView.clicks(llComplain)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Void>bindToLifecycle())
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            popupWindow.dismiss();
                            String complaintUrl = ComplaintUtil.getComplaintUrl("72", String.valueOf(currentOperateClockResultModel.getResultId()));
                            ARouter.getInstance()
                                    .build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                                    .navigation();
                            Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
                        }
                    });
            LinearLayout llRevoke = (LinearLayout) view.findViewById(R.id.ll_revoke);
            // The revoke entry is shown and wired only when the current row's revoke flag is set.
            if (currentOperateClockResultModel.isRevokeFlag()) {
                llRevoke.setVisibility(View.VISIBLE);
                RxView.clicks(llRevoke)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<Void>bindToLifecycle())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Void aVoid) {
                                // The popup is dismissed after the confirmation dialog has been
                                // built and shown.
                                revokeResult();
                                popupWindow.dismiss();
                            }
                        });
            } else {
                llRevoke.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 撤回当前操作的打卡成果
     */
    private void revokeResult() {
        // Asks for confirmation first; the presenter's revoke is called only from the confirm
        // button.
        XXTNewTwoButtonDialog xxtNewTwoButtonDialog = new XXTNewTwoButtonDialog(context);
        xxtNewTwoButtonDialog.setTitle("确定撤回该打卡吗？")
                .setTip("撤回后不可恢复")
                .setCancelText("取消")
                .setConfirmText("撤回")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        // Reads currentOperateClockResultModel when confirm is pressed, not when
                        // the dialog opened.
                        clockResultListPresenter.revokeResult(currentOperateClockResultModel.getResultId());
                        Logger.getInstance(context).writeClickLog("点击撤回", getActivityName(), getActivityUrl(), String.valueOf(currentOperateClockResultModel.getResultId()));
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build()
                .show();
    }

    /**
     * 长按评语
     *
     * @param commentId 评语Id
     * @param view      当前View
     */
    @Override
    public void clickCommentItem(long commentId, View view) {
        // These labels are also the strings that the item click handler in showItemDealPopupList
        // compares, so renaming one means changing both places.
        List<String> list = new ArrayList<>();
        list.add("复制");
        list.add("删除");
        showItemDealPopupList(list, view, commentId);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Has to run before initView, which reads isTeacher.
        isTeacher();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Stays up until a list callback dismisses it.
        XXTHud.show(context);
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setVisibility(View.VISIBLE);
        groupClockStatistics.setVisibility(View.GONE);
        rlEmptyRoot.setVisibility(View.GONE);
        rlSendEditText.setVisibility(View.GONE);
        // Applies EmojiUtil.setProhibitEmoji to the comment field.
        EmojiUtil.setProhibitEmoji(etInput);
        etInput.setHint("点评");

        //设置RecyclerView的方向
        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(context);
        xxtLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvClockResultList.setLayoutManager(xxtLinearLayoutManager);
        //设置RecyclerView的Adapter
        clockResultListAdapter = new ClockResultListAdapter(context, clockResultModelList, isTeacher);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(clockResultListAdapter);
        clockResultListAdapter.setOnClockResultListAdapterListener(this);
        rlvClockResultList.setAdapter(recyclerAdapterWithHF);

        //设置下拉刷新Header标题样式
        TextView textView = (TextView) ptrRefreshData.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));

        //设置可上拉加载
        ptrRefreshData.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is incremented before the check, so once past the end, each further
                // pull-up keeps incrementing until a refresh resets it.
                currentPage++;
                // 判断是否有更多页
                if (currentPage <= totalPage) {
                    getDataFromServer(false);
                } else {
                    // loadMoreComplete(false) tells the layout there is no more data.
                    ptrRefreshData.refreshComplete();
                    ptrRefreshData.loadMoreComplete(false);
                    ToastUtil.displayToastShort(context, "没有更多了");
                }
            }
        });

        //设置下拉刷新
        ptrRefreshData.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to the frame's queue, so the request starts after onRefreshBegin returns.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        getDataFromServer(true);
                    }
                });
            }
        });
        // Runs after injection and after isTeacher is set, because the header text depends on
        // both.
        refreshUiWithClockResultListType();
        setOnClickListener();
    }

    /**
     * 获取权限，看是否是老师
     */
    private void isTeacher() {
        // A null user info counts as not a teacher.
        if (getUserInfo() != null && getUserType() == UserTypeEnum.TEACHER.getId()) {
            isTeacher = true;
        } else {
            isTeacher = false;
        }
    }

    /**
     * 根据进入页面的类型来刷新Title等
     */
    private void refreshUiWithClockResultListType() {
        try {
            // taskDate is turned into a string and formatted as a date. Any exception in this
            // method is swallowed and skips the rest of the header setup.
            String dateStr = DateUtil.getDateStrBytime(String.valueOf(taskDate), "yyyy年MM月dd日");
            switch (ResultListEnum.getResultListEnumByType(clockResultListType)) {
                // 老师/班长 --> 班级打卡成果列表（班级打卡成果）
                case TYPE_UNIT_RESULT_LIST:
                    // For the class list, the header first line is the date followed by "打卡". Only
                    // teachers see the download-report button.
                    clockTaskTitle = dateStr + "打卡";
                    if (isTeacher) {
                        tvTopTitle.setText("班级打卡成果");
                        tvTopRight.setVisibility(View.VISIBLE);
                        tvTopRight.setText("下载报表");
                    } else {
                        tvTopTitle.setText("打卡成果");
                        tvTopRight.setVisibility(View.GONE);
                    }
                    break;
                // 老师 --> 打卡成果列表（个人打卡成果）
                case TYPE_TARGET_STU_RESULT_LIST:
                    clockTaskTitle = userName;
                    tvTopTitle.setText("个人打卡成果");
                    tvTopRight.setVisibility(View.GONE);
                    break;
                // 老师 --> 打卡成果列表（个人某天打卡成果）
                case TYPE_TARGET_STU_AND_DATE_RESULT_LIST:
                    clockTaskTitle = userName + dateStr + "打卡";
                    tvTopTitle.setText("打卡成果");
                    tvTopRight.setVisibility(View.GONE);
                    break;
            }
            // The header is two lines, the title and then the theme. The spans cover only the
            // title: with a 12-char title, chars 0 to 12 get the colour, bold and 1.34x size, and
            // the theme after the newline stays plain.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(clockTaskTitle + "\n" + clockTaskTheme);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.stress_text)), 0, clockTaskTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, clockTaskTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.34f), 0, clockTaskTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (!TextUtils.isEmpty(spannableString)) {
                tvClockTitle.setVisibility(View.VISIBLE);
                tvClockTitle.setText(spannableString);
            }
        } catch (Exception e) {
        }
    }

    private void setOnClickListener() {
        RxView.clicks(iftvTopLeft)
                .compose(this.<Void>bindToLifecycle())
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
                        // Hides the keyboard before finishing so it does not stay open over the
                        // previous screen.
                        UIUtil.hideKeyBoard(context, etInput);
                        ClockResultListActivity.this.finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(tvTopRight)
                .compose(this.<Void>bindToLifecycle())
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
                        // The button is visible only to teachers on the class list;
                        // refreshUiWithClockResultListType hides it otherwise.
                        requestReportFileFromServer();
                        Logger.getInstance(context).writeClickLog("点击下载报表", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(clClockCount)
                .compose(this.<Void>bindToLifecycle())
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
                        // Opens the personnel list with the same title, theme and class and task
                        // keys.
                        ARouter.getInstance()
                                .build("/clocktask/ClockResultPersonnelListActivity")
                                .withString("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TITLE_STRING", clockTaskTitle)
                                .withString("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_THEME_STRING", clockTaskTheme)
                                .withInt("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_ID_INT", unitId)
                                .withInt("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_UNIT_TYPE_INT", unitType)
                                .withInt("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_ID_INT", taskId)
                                .withLong("PARAM_CLOCK_CLOCK_RESULT_PERSONNEL_LIST_ACTIVITY_TASK_DATE_LONG", taskDate)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击打卡情况统计栏", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(btnSendComment)
                .compose(this.<Void>bindToLifecycle())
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
                        // The untrimmed text is sent. The button can only be enabled when the
                        // trimmed text is non-empty, which updateSendButtonStatus checks.
                        String inputComment = etInput.getText().toString();
                        // Clearing the field fires the text-change stream, which disables the send
                        // button again.
                        etInput.setText("");
                        rlSendEditText.setVisibility(View.GONE);
                        UIUtil.hideKeyBoard(context, etInput);
                        // The comment goes to commentResultId; the list updates only in
                        // onSuccessSaveComment.
                        clockResultListPresenter.saveComment(commentResultId, inputComment);
                        Logger.getInstance(context).writeClickLog("点击发送", getActivityName(), getActivityUrl(), "");
                    }
                });
        RxTextView.afterTextChangeEvents(etInput)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // When dealInputComment rewrites a text that is too long, that fires this
                        // stream again; the second pass finds 200 chars or fewer and leaves the
                        // text alone.
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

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

        rlvClockResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the list closes the comment bar and its keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    rlSendEditText.setVisibility(View.GONE);
                    UIUtil.hideKeyBoard(context, etInput);
                }
            }
        });

        // 设置没网络时，刷新按钮点击事件监听器
        xtvError.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Retries a refresh directly, without the pull animation.
                getDataFromServer(true);
                Logger.getInstance(context).writeClickLog("点击刷新", getActivityName(), getActivityUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {
            }
        });
    }

    private void getDataFromServer(boolean isRefresh) {
        try {
            Map<String, Object> params = new HashMap<>();
            // A refresh always asks for FIRST_PAGE; currentPage itself is reset only when the
            // refresh succeeds.
            if (isRefresh) {
                params.put("pageCurrent", FIRST_PAGE);
            } else {
                params.put("pageCurrent", currentPage);
            }
            params.put("pageSize", PAGE_SIZE);
            switch (ResultListEnum.getResultListEnumByType(clockResultListType)) {
                // 老师/班长 --> 班级打卡成果列表（班级打卡成果）
                case TYPE_UNIT_RESULT_LIST:
                    // 老师
                    if (isTeacher) {
                        params.put("unitId", unitId);
                        params.put("unitType", unitType);
                        params.put("taskId", taskId);
                        params.put("taskDate", taskDate);
                        clockResultListPresenter.teaGetUnitClockResultList(params, isRefresh);
                        //班级打卡统计信息
                        Map<String, Object> map = new HashMap<>();
                        map.put("unitId", unitId);
                        map.put("unitType", unitType);
                        map.put("taskId", taskId);
                        map.put("taskDate", taskDate);
                        clockResultListPresenter.teaGetUnitClockCount(map);
                    } else {
                        // A non-teacher's class list sends only the task and date.
                        params.put("taskId", taskId);
                        params.put("taskDate", taskDate);
                        clockResultListPresenter.conGetUnitClockResultList(params, isRefresh);
                    }
                    break;
                // 老师 --> 打卡成果列表（个人打卡成果）
                case TYPE_TARGET_STU_RESULT_LIST:
                    if (isTeacher) {
                        params.put("taskId", taskId);
                        params.put("userId", userId);
                        params.put("userType", userType);
                    } else {
                        params.put("taskId", taskId);
                        // 无需拼装userType与userId
                    }
                    clockResultListPresenter.getStuTargetClockResultList(params, isRefresh);
                    break;
                // 老师 --> 打卡成果列表（个人某天打卡成果）
                case TYPE_TARGET_STU_AND_DATE_RESULT_LIST:
                    // For a non-teacher, this mode sends no request, so no list callback follows.
                    if (isTeacher) {
                        params.put("taskId", taskId);
                        params.put("taskDate", taskDate);
                        params.put("userId", userId);
                        params.put("userType", userType);
                        clockResultListPresenter.getStuTargetClockAndDateResultList(params, isRefresh);
                    }
                    break;
            }
        } catch (Exception e) {
            // Exceptions, such as from building the parameters, are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 当数据有变化时，刷新UI显示
     */
    private void notifyDataSetChanged() {
        // Even when already on the main thread, the redraw is posted and runs later, not inline,
        // so it is fine to call from any thread.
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
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 每次页面出现的时候，需要动态刷新集合中部分数据的状态
     */
    private void dynamicUpdateData(long[] resultIds) {
        // The reply is merged by resultId in onSuccessGetCommentAndExcellent; a failure is
        // ignored.
        clockResultListPresenter.getCommentAndExcellent(resultIds);
    }

    private long[] getResultIds(List<ClockResultModel> clockResultModelList) {
        // A null or empty list gives null, not an empty array. Otherwise the ids follow list
        // order: rows 7 and 9 give [7, 9].
        int length = clockResultModelList == null ? 0 : clockResultModelList.size();
        if (length == 0) {
            return null;
        }
        long[] resultIds = new long[length];
        for (int i = 0; i < length; i++) {
            resultIds[i] = clockResultModelList.get(i).getResultId();
        }
        return resultIds;
    }

    /**
     * 判断该打卡成果条目是否被标记过优秀
     * @param resultId 打卡成果Id
     * @return 是否被标记过优秀 true:是 false:否
     */
    private boolean clockResultModelIsExcellent(long resultId) {
        // The first row with the id decides the result; no match gives false.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (resultId == clockResultModel.getResultId()) {
                if (1 == clockResultModel.getExcellentFlag()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 处理输入的评论
     */
    private void dealInputComment() {
        // The text is trimmed before it is measured. For example, 205 chars with 3 leading spaces
        // trim to 202, the first 200 trimmed chars are written back, the leading spaces are lost,
        // and the cursor moves to the end. Text within the limit is left untouched.
        String trimmedText = StringUtil.trim(etInput.getText().toString());
        String stringResult = "";
        if (trimmedText.length() > MAX_WORD) {
            stringResult = trimmedText.substring(0, MAX_WORD);
            etInput.setText(stringResult);
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您最多可以输入200个字!");
        }
    }

    /**
     * 更新发送按钮状态
     */
    private void updateSendButtonStatus() {
        // Whitespace-only input counts as empty and disables sending.
        String inputComment = StringUtil.trim(etInput.getText().toString());
        if (inputComment.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }
    }

    /**
     * 展示评语列表item的操作popupWindow
     */
    private void showItemDealPopupList(List<String> list, View anchor, long commentId) {
        // Works on a copy, so the caller's list is not changed.
        List<String> dataList = new ArrayList<>();
        dataList.addAll(list);
        // The anchor has to contain ll_comment_root; its on-screen position and size place the
        // popup.
        LinearLayout llCommentRoot = (LinearLayout) anchor.findViewById(R.id.ll_comment_root);
        if (dataList.size() > 0) {
            int[] location = new int[2];
            llCommentRoot.getLocationOnScreen(location);

            // The dp values are turned into pixels with the screen density. At density 3, distance
            // is 150 and arrowHeight is 120, so a comment whose top is above y=270 gets the
            // downward popup below it.
            float scale = context.getResources().getDisplayMetrics().density;
            float distance = 50 * scale;
            float arrowHeight = 40 * scale;
            // 上方空间不足时，弹窗显示在评语下方
            int popLayoutResId = location[1] - distance - arrowHeight < 0 ? R.layout.msg_menu_pop_up_circle : R.layout.msg_menu_pop_down_circle;
            View popDownView = LayoutInflater.from(context).inflate(popLayoutResId, null);

            PopupWindow commentMenuPopup = new PopupWindow(popDownView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set, which PopupWindow needs on older Android versions for outside
            // touches to dismiss it.
            commentMenuPopup.setBackgroundDrawable(new BitmapDrawable());
            //外层横向LinearLayout
            LinearLayout llContent = (LinearLayout) popDownView.findViewById(R.id.ll_content);
            //遍历要在外层横向LinearLayout中创建item
            for (int i = 0; i < dataList.size(); i++) {
                //创建每条item
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_msg_menu_circle, null);
                //设置item中的textView显示
                TextView title = (TextView) itemView.findViewById(R.id.tv_item_text);
                title.setText(dataList.get(i));
                //最后一个item，不显示分割线
                if (i == dataList.size() - 1) {
                    ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_divider);
                    imageView.setVisibility(View.GONE);
                }
                // Every item's handler captures the same popup and dismisses it after acting.
                //每个item的点击事件
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen by comparing the item's displayed text with the
                        // labels from clickCommentItem.
                        TextView textView = (TextView) v.findViewById(R.id.tv_item_text);
                        if ("删除".equals(textView.getText())) {
                            deleteComment(commentId);
                            Logger.getInstance(context).writeClickLog("点击删除评语", getActivityName(), getActivityUrl(), "");
                        } else if ("复制".equals(textView.getText())) {
                            copyComment(commentId);
                            Logger.getInstance(context).writeClickLog("点击复制评语", getActivityName(), getActivityUrl(), "");
                        }
                        commentMenuPopup.dismiss();
                    }
                });
                //将item添加到外层横向LinearLayout中
                llContent.addView(itemView);
            }
            // Not focusable, so the window behind keeps focus; a touch outside dismisses the
            // popup.
            commentMenuPopup.setFocusable(false);
            commentMenuPopup.setOutsideTouchable(true);
            int bgLineAndHeadPWidth = llCommentRoot.getWidth();
            int bgLineAndHeadPHeight = llCommentRoot.getHeight();
            // x centres an estimated width of (items*61+8)dp on the comment. With 2 items at
            // density 3, that is 390px, so a 900px-wide comment gives left+255. y puts the popup
            // below the comment when there is little space above, and otherwise arrowHeight above
            // its top.
            commentMenuPopup.showAtLocation(popDownView, Gravity.NO_GRAVITY,
                    location[0] + (int) ((bgLineAndHeadPWidth - ((dataList.size() * 61 + 8) * scale)) / 2),
                    location[1] - distance - arrowHeight < 0 ? location[1] + bgLineAndHeadPHeight : location[1] - (int) (arrowHeight));
            commentMenuPopup.update();
        }
        // Logged even when the list is empty and no popup is shown.
        Logger.getInstance(context).writeClickLog("长按评语", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 删除评论
     * @param commentId 评论Id
     */
    private void deleteComment(long commentId) {
        // The local comment is removed only when onSuccessDeleteComment arrives.
        clockResultListPresenter.deleteComment(commentId);
    }

    /**
     * 复制评论
     * @param commentId 评论Id
     */
    private void copyComment(long commentId) {
        try {
            // An unknown id copies an empty string. Errors, such as a missing clipboard service,
            // are only printed.
            String commentContent = getCommentContentByCommentId(commentId);
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("text", commentContent));
            ToastUtil.displayToastShort(context, "已复制");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据评论Id获取评论内容
     * @param commentId 评论Id
     * @return 评论内容
     */
    private String getCommentContentByCommentId(long commentId) {
        String commentContent = "";
        // The break leaves only the inner loop, so a later row with the same comment id overwrites
        // the match; the last match wins. The result is "" when nothing matches.
        for (ClockResultModel clockResultModel : clockResultModelList) {
            if (clockResultModel.getCommentList() != null && clockResultModel.getCommentList().size() > 0) {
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

    private void requestReportFileFromServer() {
        // Sends the injected class and task keys together with the class name and theme.
        clockResultListPresenter.getClockResultReportFromServer(unitId, unitType, taskId, taskDate, unitName, clockTaskTheme);
    }

    @Override
    protected String getActivityName() {
        // This name is passed to every click log written by this activity.
        return "打卡成果列表页面";
    }
}
