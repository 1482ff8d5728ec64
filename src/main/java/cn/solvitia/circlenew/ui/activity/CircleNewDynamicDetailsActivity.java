/*
 * Shows one circle dynamic with its text, images, date, praises and comments. The user can praise
 * it or undo the praise, comment or reply, copy or delete comments, and delete or report the
 * dynamic. Loading is a chain: initData asks the presenter for circle info from the database, and
 * that callback calls getData, which requests the detail from the database and the server at once.
 * The database copy already holds its praises and comments, while the server result triggers
 * separate praise and comment requests. Results come back through the view callbacks, which
 * re-post their work to the main thread and update shared state in place: dynamicModel,
 * praiseModelList, commentModelList (also held by the adapter), hasPraise, hasComment, isReply and
 * replyCommentId. Praise, comment and delete requests change the lists only in their success
 * callbacks.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.base.commons.widget.menupop.MenuPop;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circlenew.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circlenew.internal.domain.DynamicTypeEnum;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.widget.CircleMovementMethod;
import cn.solvitia.circlenew.widget.MultiImageView;
import cn.solvitia.circlenew.widget.PraiseListView;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The presenter reports each request's outcome by calling one of the onSuccess or onFailed methods
 * below, and the view decides what to show from the result.
 */
public class CircleNewDynamicDetailsActivity extends CircleNewBaseActivity implements CircleDynamicDetailsMvpView {
    /**
     * Attached in onCreate and detached in onDestroy. Every load, praise, comment and delete
     * request goes through it and answers through one of the view callbacks.
     */
    @Inject
    CircleDynamicDetailsPresenter presenter;
    //标题栏
    @BindView(R2.id.icon_down_arrow)
    IconFontTextView iftvDownArrow;
    //评论标题图片
    @BindView(R2.id.iftv_commentListComment)
    IconFontTextView iftvCommentListComment;
    //点赞
    @BindView(R2.id.iftv_praise)
    IconFontTextView iftvPraise;
    @BindView(R2.id.iftv_comment)
    IconFontTextView iftvComment;
    @BindView(R2.id.rl_dynamic_content)
    RelativeLayout rlDynamicContent;
    @BindView(R2.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R2.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    //返回
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    //输入框
    @BindView(R2.id.et_input)
    EmojiEditText etInput;
    //发送按钮
    @BindView(R2.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R2.id.tv_dynamic_detail_creatorName)
    TextView tvDynamicDetailCreatorName;
    @BindView(R2.id.tv_dynamic_detail_content)
    TextView tvDynamicDetailContent;
    @BindView(R2.id.iv_dynamic_detail_head)
    ImageView ivDynamicDetailHead;
    @BindView(R2.id.amtv_title)
    AlwaysMarqueeTextView amtvTitle;
    /**
     * Activity-scoped context supplied by the component injection in onCreate. It is null until
     * that injection runs, so nothing that uses it may run earlier.
     */
    @Inject
    @ActivityContext
    Context context;
    /**
     * dynamicId, creatorName, msgIsPraise, replyCommentId and circleId are assigned directly by
     * the generated ARouter injector in the same package, so they must stay non-private. Their
     * initial values act as the defaults when the intent lacks a key.
     */
    long dynamicId;
    String creatorName;
    /**
     * Chooses the starting input mode in initView: true gives a plain comment hint, and false
     * opens in reply mode addressed to creatorName.
     */
    boolean msgIsPraise;
    /**
     * -1 is also the value sent for a plain comment that answers no earlier comment. This field
     * keeps the last reply target even after that reply is sent, because isReply alone decides
     * whether it is used.
     */
    long replyCommentId = -1L;
    long circleId;
    @BindView(R2.id.tv_dynamic_create_date)
    TextView tvDynamicCreateDate;
    @BindView(R2.id.praiseListView)
    PraiseListView praiseListView;
    @BindView(R2.id.ll_dig_comment_body)
    LinearLayout llDigCommentBody;
    @BindView(R2.id.rvCommentList)
    RecyclerView rvCommentList;
    @BindView(R2.id.rl_send_editText)
    RelativeLayout rlSendEditText;
    @BindView(R2.id.line_dig)
    View lineDig;
    @BindView(R2.id.viewStub)
    ViewStub viewStub;
    @BindView(R2.id.scrollView)
    ScrollView scrollView;
    /**
     * Matches an HTML decimal entity of 1 to 6 digits, the form parseToHtmlDecimal gives emoji.
     * dealInputComment uses it so that truncation does not split an entity.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    /**
     * Handed to MultiImageView through setList and read again by its click handler. It is refilled
     * in place on each detail result that carries media data.
     */
    List<CirclePhotoInfo> photoInfoList = new ArrayList<>();
    /**
     * Created on the first image dynamic shown. A ViewStub can be inflated once, so later
     * refreshes reuse this reference.
     */
    private MultiImageView multiImageView;
    /**
     * Stays 0 for visitors and signed-out users. It is compared with praiser and commenter ids to
     * decide what belongs to the current user.
     */
    private int currentUserWebId;
    /**
     * Starts empty. The failure callbacks show the empty view only while this still has a dynamic
     * id of 0, so a failed server load after a successful database load keeps the cached content
     * on screen.
     */
    private CircleDynamic dynamicModel = new CircleDynamic();
    private List<DynamicPraise> praiseModelList = new ArrayList<>();
    /**
     * The same instance is passed to the adapter in initView. It must be changed in place with
     * clear, addAll, add or remove, followed by notifyDataSetChanged, and never reassigned.
     */
    private List<DynamicComment> commentModelList = new ArrayList<>();
    private String dynamicText;
    private int mediaType;
    /**
     * hasPraise and hasComment are raised only by the load callbacks and never reset to false.
     * refreshPraiseAndCommentUI reads them, while the praise, comment and delete callbacks check
     * list sizes directly.
     */
    private boolean hasPraise = false;
    private boolean hasComment = false;
    /**
     * True while the next send should answer replyCommentId. It is cleared when the input loses
     * focus, when the comment icon is tapped and after a reply is sent.
     */
    private boolean isReply = false;
    /**
     * initView reads this before the database result replaces it, so its comment-flag check sees
     * this initial object. onSuccessGetCircleInfoFromDb can later show the comment views again.
     */
    private CircleInfo circleInfo = new CircleInfo();
    private CircleDynamicDetailsAdapter adapter;

    @Override
    protected String getActivityName() {
        return "班级圈动态详情页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details_new_system);
        // The component injection supplies presenter and context, ButterKnife binds the views, and
        // ARouter fills the intent fields. All three must finish before attachView and initData,
        // which sends circleId in the first request.
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter.attachView(this);
        // initData only starts a request, and its callback posts its work to the main looper.
        // initView therefore finishes creating the adapter that later callbacks use.
        initData();
        initView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter from calling back into this destroyed view.
        presenter.detachView();
    }

    /**
     * 日志打点专用参数
     *
     * @return 键值对
     */
    @Override
    protected Map<String, String> getAccessLogParam() {
        // dynamicId is turned into text because the map holds strings only.
        return ImmutableMap.of("dynamicId", String.valueOf(dynamicId));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at key-up and consumed by finishing. If finish throws, the exception is
        // logged and the event falls through to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            try {
                finish();
                return true;
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * No UI follows the local delete result: onSuccessDeleteDynamic finishes the activity right
     * after requesting it.
     */
    @Override
    public void onFailedDeleteDynamicFromDb() {

    }

    @Override
    public void onSuccessDeleteDynamicFromDb() {

    }

    @Override
    public void onSuccessGetCircleInfoFromDb(CircleInfo circleInfo) {
        // Every presenter callback with a body follows this pattern. Observable.just wraps the
        // argument and observeOn(mainThread) moves the view work onto the UI thread, whatever
        // thread the presenter answered on.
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
                        CircleNewDynamicDetailsActivity.this.circleInfo = circleInfo;
                        // A comment flag of 1 shows the comment icon and input bar. Any other
                        // value leaves them as initView set them.
                        if (CircleNewDynamicDetailsActivity.this.circleInfo.getUserCommentFlag() == 1) {
                            iftvComment.setVisibility(View.VISIBLE);
                            rlSendEditText.setVisibility(View.VISIBLE);
                        } else if (CircleNewDynamicDetailsActivity.this.circleInfo.getUserCommentFlag() == 1 && CircleNewDynamicDetailsActivity.this.circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                            iftvComment.setVisibility(View.VISIBLE);
                            rlSendEditText.setVisibility(View.VISIBLE);
                        }
                        // The detail is requested only after circle info arrives, because the
                        // server detail, praise and comment requests all pass
                        // circleInfo.getCircleId().
                        getData();
                    }
                });

    }

    /**
     * No request follows a failed circle-info read, so getData is not reached on this path and the
     * loading view stays as it was.
     */
    @Override
    public void onFailedGetCircleInfoFromDb() {

    }

    @Override
    public void onSuccessGetDynamicDetailFromDb(CircleDynamic circleDynamic) {
        Observable.just(circleDynamic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(CircleDynamic dynamicFromDb) {
                        rlLoading.setVisibility(View.GONE);
                        rlDynamicContent.setVisibility(View.VISIBLE);
                        rlEmptyView.setVisibility(View.GONE);
                        dynamicModel = dynamicFromDb;
                        dynamicText = dynamicModel.getDynamicContent().getText();
                        // A dynamic without media data leaves mediaType and photoInfoList as they
                        // were before this result.
                        if (dynamicModel.getDynamicContent().getMediaData() != null) {
                            mediaType = dynamicModel.getDynamicContent().getMediaData().getMediaType();
                            photoInfoList.clear();
                            photoInfoList.addAll(dynamicModel.getDynamicContent().getMediaData().getFiles());
                        }
                        praiseModelList.clear();
                        praiseModelList.addAll(dynamicModel.getPraiseList());
                        if (praiseModelList.size() > 0) {
                            hasPraise = true;
                        }
                        commentModelList.clear();
                        commentModelList.addAll(dynamicModel.getCommentList());
                        if (commentModelList.size() > 0) {
                            hasComment = true;
                        }
                        // Both refresh methods post again to the main thread, so their view
                        // updates run after this onNext returns, in this order.
                        refreshDynamicContentUi();
                        refreshPraiseAndCommentUI();
                    }
                });
    }

    @Override
    public void onFailedGetDynamicDetailFromDb() {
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
                        // The empty view is used only when no dynamic has been shown yet.
                        // Otherwise the earlier content stays visible.
                        if (dynamicModel.getDynamicId() == 0) {
                            rlLoading.setVisibility(View.GONE);
                            rlDynamicContent.setVisibility(View.GONE);
                            rlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onSuccessGetDynamicDetail(CircleDynamic circleDynamic) {
        Observable.just(circleDynamic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        rlLoading.setVisibility(View.GONE);
                        rlDynamicContent.setVisibility(View.VISIBLE);
                        rlEmptyView.setVisibility(View.GONE);
                        dynamicModel = circleDynamic;
                        dynamicText = dynamicModel.getDynamicContent().getText();
                        if (dynamicModel.getDynamicContent().getMediaData() != null) {
                            mediaType = dynamicModel.getDynamicContent().getMediaData().getMediaType();
                            photoInfoList.clear();
                            photoInfoList.addAll(dynamicModel.getDynamicContent().getMediaData().getFiles());
                        }
                        refreshDynamicContentUi();
                        getPraises();
                        getComments();
                    }
                });
    }

    @Override
    public void onFailedGetDynamicDetail() {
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
                        // Same rule as the database failure path: an already shown dynamic is
                        // kept.
                        if (dynamicModel.getDynamicId() == 0) {
                            rlLoading.setVisibility(View.GONE);
                            rlDynamicContent.setVisibility(View.GONE);
                            rlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    public void onSuccessGetPraises(List<DynamicPraise> dynamicPraiseList) {
        Observable.just(dynamicPraiseList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicPraise>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicPraise> dynamicPraiseList) {
                        // The list is replaced wholesale. An empty result clears the list but
                        // leaves hasPraise as an earlier load set it.
                        praiseModelList.clear();
                        praiseModelList.addAll(dynamicPraiseList);
                        if (praiseModelList.size() > 0) {
                            hasPraise = true;
                        }
                        refreshPraiseAndCommentUI();
                    }
                });
    }

    /**
     * A failed praise or comment fetch leaves the lists and the UI untouched.
     */
    @Override
    public void onFailedGetPraises() {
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

    @Override
    public void onSuccessGetComments(List<DynamicComment> dynamicCommentList) {
        Observable.just(dynamicCommentList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicComment> dynamicCommentList) {
                        // Refilled in place because the adapter holds this same list object.
                        commentModelList.clear();
                        commentModelList.addAll(dynamicCommentList);
                        if (commentModelList.size() > 0) {
                            hasComment = true;
                        }
                        refreshPraiseAndCommentUI();
                    }
                });
    }

    @Override
    public void onFailedGetComments() {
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
     * The praise returned by the server is appended locally instead of reloading the list.
     */
    @Override
    public void onSuccessPraiseDynamic(DynamicPraise dynamicPraise) {
        Observable.just(dynamicPraise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicPraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicPraise praise) {
                        // The highlight colour marks the icon as praised, the same colour
                        // refreshPraiseAndCommentUI uses when isPraised() is true.
                        iftvPraise.setTextColor(getResources().getColor(R.color.stress_clickable));
                        praiseModelList.add(praise);

                        llDigCommentBody.setVisibility(View.VISIBLE);
                        praiseListView.setVisibility(View.VISIBLE);
                        // The divider between the praise and comment sections shows only when both
                        // have entries.
                        if (commentModelList.size() > 0) {
                            lineDig.setVisibility(View.VISIBLE);
                        } else {
                            lineDig.setVisibility(View.GONE);
                        }
                        praiseListView.setDatas(praiseModelList);
                    }
                });
    }

    @Override
    public void onFailedPraiseDynamic() {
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
                        ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessUndoPraiseDynamic() {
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
                        // Removes the first praise whose praiser id equals the current user's. The
                        // break ends the for-each right after the removal, so its iterator is not
                        // advanced over the changed list.
                        for (DynamicPraise dynamicPraise : praiseModelList) {
                            if (currentUserWebId == dynamicPraise.getPraiserWid()) {
                                praiseModelList.remove(dynamicPraise);
                                break;
                            }
                        }
                        // Example: 0 praises left and 3 comments hide the praise list and the
                        // divider but keep the body visible for the comments. 0 of both hides the
                        // body as well.
                        if (praiseModelList.size() > 0) {
                            praiseListView.setVisibility(View.VISIBLE);
                            if (commentModelList.size() > 0) {
                                lineDig.setVisibility(View.VISIBLE);
                            } else {
                                lineDig.setVisibility(View.GONE);
                            }
                        } else {
                            praiseListView.setVisibility(View.GONE);
                            lineDig.setVisibility(View.GONE);
                            if (commentModelList.size() == 0) {
                                llDigCommentBody.setVisibility(View.GONE);
                            } else {
                                llDigCommentBody.setVisibility(View.VISIBLE);
                            }
                        }
                        iftvPraise.setTextColor(getResources().getColor(R.color.tab_gray));
                        praiseListView.setDatas(praiseModelList);
                    }
                });
    }

    @Override
    public void onFailedUndoPraiseDynamic() {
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
                        ToastUtil.displayToastShort(context, "取消点赞失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessCommentDynamic(DynamicComment dynamicComment) {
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
                    public void onNext(DynamicComment comment) {
                        UIUtil.hideKeyBoard(context, etInput);
                        // Clearing the text raises an after-text-change event, and
                        // updateSendButtonStatus then disables the send button again.
                        etInput.setText("");
                        // Returns the input to plain comment mode after a comment or a reply.
                        etInput.setHint("评论");
                        commentModelList.add(comment);
                        llDigCommentBody.setVisibility(View.VISIBLE);
                        iftvCommentListComment.setVisibility(View.VISIBLE);
                        if (praiseModelList.size() > 0) {
                            lineDig.setVisibility(View.VISIBLE);
                        } else {
                            lineDig.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // The scroll is posted to the main looper so it runs after the
                        // RecyclerView has taken in the new row.
                        final Handler handler = new Handler();
                        handler.post(new Runnable() {
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                });
    }

    @Override
    public void onFailedCommentDynamic() {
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
                        // The typed text is left in place so the same comment can be sent again.
                        UIUtil.hideKeyBoard(context, etInput);
                        ToastUtil.displayToastShort(context, "评论失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessDeleteComment(int position) {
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
                        // The deleted comment's id is read before removal, because
                        // remove(position) shifts later items. The map is broadcast on the tag so
                        // any subscriber can drop the same comment. position is the index captured
                        // when the menu opened.
                        Map<String, Object> map = new HashMap<>();
                        map.put("KEY_DELETE_COMMENT", 1);
                        map.put("KEY_DELETED_COMMENT_ID", commentModelList.get(position).getCommentId());
                        RxBusWithTag.getInstance().send("TAG_DELETE_COMMENT_RXBUS", map);
                        // commentModelList is the adapter's list, so removing here and calling
                        // notifyDataSetChanged below is what takes the row off screen.
                        commentModelList.remove(position);
                        if (commentModelList.size() > 0) {
                            iftvCommentListComment.setVisibility(View.VISIBLE);
                            if (praiseModelList.size() > 0) {
                                lineDig.setVisibility(View.VISIBLE);
                            } else {
                                lineDig.setVisibility(View.GONE);
                            }
                        } else {
                            iftvCommentListComment.setVisibility(View.GONE);
                            lineDig.setVisibility(View.GONE);
                            if (praiseModelList.size() == 0) {
                                llDigCommentBody.setVisibility(View.GONE);
                            } else {
                                llDigCommentBody.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedDeleteComment() {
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

    @Override
    public void onSuccessDeleteDynamic() {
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
                        // The local copy is removed and the deletion broadcast with dynamicId from
                        // the intent before finish() closes the screen.
                        deleteDynamicFromDb();
                        Map<String, Object> map = new HashMap<>();
                        map.put("KEY_DELETE_DYNAMIC", 1);
                        map.put("KEY_DELETED_DYNAMIC_ID", dynamicId);
                        RxBusWithTag.getInstance().send("TAG_DELETE_DYNAMIC_RXBUS", map);
                        finish();
                    }
                });
    }

    @Override
    public void onFailedDeleteDynamic() {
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
                        ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");

                    }
                });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Visitors and signed-out users leave currentUserWebId at 0.
        UserDetailInfo userInfo = Login.getInstance(context).getCurrentUserInfo();
        if (userInfo != null && (UserTypeEnum.VISITOR.getId() != userInfo.getUserType())) {
            currentUserWebId = userInfo.getWebId();
        }
        // Starts the load chain: the success callback for this call runs getData.
        presenter.getCircleInfoFromDb(context, currentUserWebId, circleId);

    }

    /**
     * 初始化视图
     */
    private void initView() {
        //标题栏
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setText("详情");
        iftvDownArrow.setVisibility(View.VISIBLE);
        iftvDownArrow.setText(getString(R.string.iconfont_more_gululu));

        //输入框
        rlSendEditText.setFocusable(true);
        rlSendEditText.setFocusableInTouchMode(true);
        // In reply mode the send button answers replyCommentId as passed in the intent, or -1 if
        // the intent gave none.
        if (msgIsPraise) {
            etInput.setHint("评论");
        } else {
            etInput.setHint("回复" + creatorName + ":");
            isReply = true;
        }

        XxtLinearLayoutManager xxtLinearLayoutManager = new XxtLinearLayoutManager(this);
        xxtLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvCommentList.setLayoutManager(xxtLinearLayoutManager);
        // The adapter receives commentModelList itself, so callbacks that change the list only
        // need notifyDataSetChanged.
        adapter = new CircleDynamicDetailsAdapter(context, R.layout.item_dynamic_detail_comment_new_system, commentModelList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping someone else's comment enters reply mode toward it when the comment flag
                // is 1. Tapping one's own comment opens the copy and delete menu instead.
                if (currentUserWebId != commentModelList.get(position).getCommenterWid()) {
                    if (circleInfo.getUserCommentFlag() == 1) {
                        UIUtil.getFocusAndShowKeyBoard(context, etInput);
                        etInput.setHint("回复" + commentModelList.get(position).getCommenterName() + ":");
                        isReply = true;
                        // The adapter position maps straight to commentModelList because the
                        // adapter was built on that list.
                        replyCommentId = commentModelList.get(position).getCommentId();
                        Logger.getInstance(context).writeClickLog("点击别人的评论", getActivityName(), getActivityUrl(), "");
                    } else if (circleInfo.getUserCommentFlag() == 1 && circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                        UIUtil.getFocusAndShowKeyBoard(context, etInput);
                        etInput.setHint("回复" + commentModelList.get(position).getCommenterName() + ":");
                        isReply = true;
                        replyCommentId = commentModelList.get(position).getCommentId();
                        Logger.getInstance(context).writeClickLog("点击别人的评论", getActivityName(), getActivityUrl(), "");
                    }
                } else {
                    List<String> itemDealList = new ArrayList<>();
                    itemDealList.add("复制");
                    itemDealList.add("删除");
                    showItemDealPopupList(itemDealList, position, view);
                    Logger.getInstance(context).writeClickLog("点击自己的评论", getActivityName(), getActivityUrl(), "");
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Copy is offered for every comment. Delete is added for one's own comments, and
                // for other people's comments only when the circle role is MASTER.
                if (currentUserWebId != commentModelList.get(position).getCommenterWid()) {
                    if (circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {
                        List<String> itemDealList = new ArrayList<>();
                        itemDealList.add("复制");
                        itemDealList.add("删除");
                        showItemDealPopupList(itemDealList, position, view);
                        Logger.getInstance(context).writeClickLog("班主任长按其他人的评论", getActivityName(), getActivityUrl(), "");
                    } else {
                        List<String> itemDealList = new ArrayList<>();
                        itemDealList.add("复制");
                        showItemDealPopupList(itemDealList, position, view);
                        Logger.getInstance(context).writeClickLog("非班主任长按别人的评论", getActivityName(), getActivityUrl(), "");
                    }
                } else {
                    List<String> itemDealList = new ArrayList<>();
                    itemDealList.add("复制");
                    itemDealList.add("删除");
                    showItemDealPopupList(itemDealList, position, view);
                    Logger.getInstance(context).writeClickLog("长按自己的评论", getActivityName(), getActivityUrl(), "");
                }
                // Returning true marks the long press as handled.
                return true;
            }
        });
        rvCommentList.setAdapter(adapter);
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    //弹出输入法
                    UIUtil.showKeyBoard(context, etInput);
                } else {
                    // Losing focus leaves reply mode, so a later send goes out as a plain comment
                    // unless a comment is tapped again.
                    if (isReply) {
                        isReply = !isReply;
                    }
                    //收起输入法
                    UIUtil.hideKeyBoard(context, etInput);
                }
            }
        });

        // This runs before the circle info arrives, so it tests the initial CircleInfo.
        // onSuccessGetCircleInfoFromDb may show these views again.
        if (circleInfo.getUserCommentFlag() != 1) {
            iftvComment.setVisibility(View.GONE);
            rlSendEditText.setVisibility(View.GONE);
        }
        clickEvent();
    }

    /**
     * 点击事件
     */
    private void clickEvent() {
        //返回图标
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)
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
                        // The keyboard is hidden before finishing so it does not stay up over the
                        // previous screen.
                        UIUtil.hideKeyBoard(context, etInput);
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回图标", getActivityName(), getActivityUrl(), "");
                    }
                });
        //标题栏右侧图标
        RxView.clicks(iftvDownArrow).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        final List<String> menuList = new ArrayList<>();
                        // Delete is offered to a circle MASTER or SUBMASTER or to the dynamic's
                        // creator. Because && binds tighter than ||, the creator test is evaluated
                        // even when circleInfo is null.
                        if (circleInfo != null && (circleInfo.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole() || circleInfo.getUnitRole() == CircleUserRoleEnum.SUBMASTER.getUserRole()) || dynamicModel.getCreatorWid() == CommonUtil.getWebId(context)) {
                            menuList.add("删除");
                        }
                        menuList.add("投诉");
                        // Menu items are matched by label, not index, because the list holds one
                        // or two entries depending on the check above.
                        new MenuPop(context).setMenus(menuList).setAnchor(iftvDownArrow).setPopMenuClickListener(position -> {
                            final String menuStr = menuList.get(position);
                            if ("删除".equals(menuStr)) {
                                showDeleteDynamicConfirmDialog();
                                Logger.getInstance(context).writeClickLog("点击删除", getActivityName(), getActivityUrl(), "");
                            } else if ("投诉".equals(menuStr)) {
                                // The complaint URL is built from the content type and dynamicId
                                // and opened in the web view route.
                                final String url = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
                                ARouter.getInstance().build("/webview/WebViewPageActivity")
                                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                        .navigation();
                                Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), "");
                            }
                        }).popUp();

                    }
                });

        //点赞
        RxView.clicks(iftvPraise).throttleFirst(1, TimeUnit.SECONDS)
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
                        // The toggle depends on whether the current user's id appears in
                        // praiseModelList. That list must match the server state for the right
                        // request to be chosen.
                        if (isPraised()) {
                            undoPraiseDynamic();
                            Logger.getInstance(context).writeClickLog("取消点赞", getActivityName(), getActivityUrl(), "");
                        } else {
                            praiseDynamic();
                            Logger.getInstance(context).writeClickLog("点赞", getActivityName(), getActivityUrl(), "");
                        }
                    }
                });
        //评论
        RxView.clicks(iftvComment).throttleFirst(1, TimeUnit.SECONDS)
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
                        // The comment icon always switches to plain comment mode, dropping any
                        // reply target before focusing the input.
                        etInput.setHint("评论");
                        if (isReply) {
                            isReply = !isReply;
                        }
                        UIUtil.getFocusAndShowKeyBoard(context, etInput);
                        Logger.getInstance(context).writeClickLog("点击评论", getActivityName(), getActivityUrl(), "");
                    }
                });

        //输入框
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
                        // When dealInputComment shortens the text, its setText raises another
                        // event. That event finds the text within the limit and only refreshes the
                        // button.
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

        //发送按钮
        RxView.clicks(btnSendComment).throttleFirst(1, TimeUnit.SECONDS)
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
                        // The same trim, emoji filter and HTML-decimal encoding as
                        // dealInputComment, so the sent text is exactly the text whose length was
                        // checked.
                        String commentContent = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));
                        if (isReply) {
                            commentDynamic(dynamicId, commentContent, replyCommentId);
                            isReply = !isReply;
                        } else {
                            // -1 marks a comment that answers no earlier comment.
                            commentDynamic(dynamicId, commentContent, -1);
                        }
                        Logger.getInstance(context).writeClickLog("点击发送按钮", getActivityName(), getActivityUrl(), "");
                    }
                });
        // Tapping the empty view retries the whole detail load. Like the other click streams here,
        // throttleFirst drops repeat taps within one second, and bindToLifecycle ends the
        // subscription with the activity.
        RxView.clicks(rlEmptyView).throttleFirst(1, TimeUnit.SECONDS)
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
                        getData();
                    }
                });
    }

    /**
     * 弹出删除确认提示框
     */
    private void showDeleteDynamicConfirmDialog() {
        // Only the confirm button sends the delete request. Cancel and a tap outside just close
        // the dialog.
        XXTNewTwoButtonDialog deleteDialog = new XXTNewTwoButtonDialog(context)
                .setTitle("删除动态")
                .setTip("确认要删除此条动态吗？")
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        deleteDynamic();
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build();
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();

    }

    /**
     * 刷新动态详情UI
     */
    private void refreshDynamicContentUi() {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // An empty creator name leaves whatever the view already shows.
                        if (!TextUtils.isEmpty(dynamicModel.getCreatorName())) {
                            tvDynamicDetailCreatorName.setText(dynamicModel.getCreatorName());
                        }
                        if (!TextUtils.isEmpty(dynamicText)) {
                            // URLs in the text are formatted as links, and CircleMovementMethod
                            // makes them clickable in the given colour.
                            tvDynamicDetailContent.setText(UrlUtils.formatUrlString(dynamicText, context));
                            tvDynamicDetailContent.setMovementMethod(new CircleMovementMethod(context, getResources().getColor(R.color.name_selector_color)));
                        }
                        tvDynamicDetailContent.setVisibility(TextUtils.isEmpty(dynamicText) ? View.GONE : View.VISIBLE);
                        // Images are shown only for a media dynamic whose media type is IMAGE.
                        // Otherwise the stub is left untouched.
                        if (DynamicTypeEnum.MEDIA.getDynamicType() == dynamicModel.getDynamicType() && DynamicMediaTypeEnum.IMAGE.getMediaType() == mediaType) {
                            // The layout is set once, and inflate() replaces the stub and can run
                            // once, so the null test on multiImageView keeps later refreshes from
                            // inflating again.
                            if (viewStub.getLayoutResource() == 0) {
                                viewStub.setLayoutResource(R.layout.multi_images_new_system);
                            }
                            if (multiImageView == null) {
                                View rootView = viewStub.inflate();
                                multiImageView = rootView.findViewById(R.id.multiimageview);
                            }
                            if (photoInfoList != null && photoInfoList.size() > 0) {
                                multiImageView.setVisibility(View.VISIBLE);
                                multiImageView.setList(photoInfoList);
                                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // The index is checked against the list before building
                                        // the URL list and opening the viewer at that position.
                                        if (position >= 0 && position < photoInfoList.size()) {
                                            ArrayList<String> imageUrlList = new ArrayList<>();
                                            for (CirclePhotoInfo photo : photoInfoList) {
                                                imageUrlList.add(photo.getUrl());
                                            }
                                            ARouter.getInstance()
                                                    .build("/basecommons/ImageShowNewActivity")
                                                    .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imageUrlList)
                                                    .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", position)
                                                    .navigation();
                                        }
                                        Logger.getInstance(context).writeClickLog("点击图片", getActivityName(), getActivityUrl(), "");
                                    }
                                });
                            } else {
                                multiImageView.setVisibility(View.GONE);
                            }
                        }
                        // An empty formatted date leaves the previous date text in place.
                        if (!TextUtils.isEmpty(getCreateDate(dynamicModel.getCreateDate()))) {
                            tvDynamicCreateDate.setText(getCreateDate(dynamicModel.getCreateDate()));
                        }
                    }
                });
    }

    /**
     * 更新点赞和评论的UI
     */
    private void refreshPraiseAndCommentUI() {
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
                        // The praise icon is highlighted only when the current user is among the
                        // praisers. An empty list always gives the grey colour.
                        if (praiseModelList.size() > 0) {
                            if (isPraised()) {
                                iftvPraise.setTextColor(getResources().getColor(R.color.stress_clickable));
                            } else {
                                iftvPraise.setTextColor(getResources().getColor(R.color.tab_gray));
                            }
                        } else {
                            iftvPraise.setTextColor(getResources().getColor(R.color.tab_gray));
                        }
                        // The body shows when either flag is set. Each section inside it shows
                        // only when its own flag is set.
                        if (hasPraise || hasComment) {
                            llDigCommentBody.setVisibility(View.VISIBLE);
                            if (hasPraise) {
                                praiseListView.setVisibility(View.VISIBLE);
                                praiseListView.setDatas(praiseModelList);
                            } else {
                                praiseListView.setVisibility(View.GONE);
                            }
                            if (hasComment) {
                                iftvCommentListComment.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                iftvCommentListComment.setVisibility(View.GONE);
                            }
                        } else {
                            llDigCommentBody.setVisibility(View.GONE);
                        }
                        // The divider needs both sections, since it sits between them.
                        lineDig.setVisibility((hasComment && hasPraise) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 获取详情和点赞评论数据
     */
    private void getData() {
        // Both requests go out together. Whichever success arrives last sets dynamicModel, and a
        // failure shows the empty view only if neither source has loaded.
        rlDynamicContent.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        rlEmptyView.setVisibility(View.GONE);
        //获取本地详情加载快速进行内容刷新
        getDynamicDetailFromDb();
        //服务器获取动态详情
        getDynamicDetailFromServer();
    }

    /**
     * 获取数据库中的动态详情数据
     */
    private void getDynamicDetailFromDb() {
        presenter.getDynamicDetailFromDb(context, currentUserWebId, dynamicId);
    }

    /**
     * 获取服务器动态详情数据
     */
    private void getDynamicDetailFromServer() {
        // The server request uses the circle id from the loaded circle info, while praise, comment
        // and delete requests pass circleId from the intent.
        presenter.getDynamicDetail(context, currentUserWebId, circleInfo.getCircleId(), dynamicId);
    }

    /**
     * 获取点赞列表
     */
    private void getPraises() {
        // Praise and comment lists are requested with dynamicId as text.
        presenter.getPraises(context, circleInfo.getCircleId(), String.valueOf(dynamicId));
    }

    /**
     * 获取评论列表
     */
    private void getComments() {
        presenter.getComments(context, circleInfo.getCircleId(), String.valueOf(dynamicId));
    }

    /**
     * 点赞
     */
    private void praiseDynamic() {
        presenter.praiseDynamic(context, circleId, dynamicId);
    }

    /**
     * 取消点赞
     */
    private void undoPraiseDynamic() {
        // Finds the current user's praise with indexOf on a probe holding only praiserWid, so the
        // match depends on DynamicPraise.equals. The probe takes the id from CommonUtil.getWebId
        // rather than currentUserWebId.
        DynamicPraise dp = new DynamicPraise();
        dp.praiserWid = CommonUtil.getWebId(context);
        int index = praiseModelList.indexOf(dp);
        DynamicPraise dynamicPraise = praiseModelList.get(index);
        if (dynamicPraise != null) {
            presenter.undoPraiseDynamic(context, circleId, dynamicId, dynamicPraise);
        }
    }

    /**
     * 评论动态
     */
    private void commentDynamic(long dynamicId, String content, long replyCommentId) {
        presenter.commentDynamic(context, circleId, dynamicId, content, replyCommentId);
    }

    /**
     * 删除评论
     *
     * @param dynamicComment
     */
    private void deleteComment(DynamicComment dynamicComment, int position) {
        // The position travels with the request so onSuccessDeleteComment can remove the same row.
        presenter.deleteComment(context, dynamicComment, position);
    }

    /**
     * 删除动态
     */
    private void deleteDynamic() {
        presenter.deleteDynamic(dynamicId);
    }

    /**
     * 获取创建时间
     *
     * @param createDate
     */
    private String getCreateDate(long createDate) {
        // The timestamp is passed to DateUtil as text for formatting.
        return DateUtil.dealCreateDate(String.valueOf(createDate));
    }

    /**
     * @param contentList 操作选项名称：复制，删除
     * @param position    索引
     */
    private void showItemDealPopupList(final List<String> contentList, final int position, View view) {
        // The option labels are copied into a new list, and the comment row found by
        // rl_comment_item serves as the anchor for placement.
        List<String> dealItemList = new ArrayList<>();
        dealItemList.addAll(contentList);
        RelativeLayout anchor = view.findViewById(R.id.rl_comment_item);
        if (dealItemList.size() > 0) {
            // Each action cell is 56 dp by 56 dp, and 20 dp of edge protection keeps the bubble
            // off the screen edge.
            QMUIQuickAction action = QMUIPopups.quickAction(this.context, QMUIDisplayHelper.dp2px(this.context, 56), QMUIDisplayHelper.dp2px(this.context, 56)
            ).shadow(true).skinManager(QMUISkinManager.defaultInstance(this.context)).preferredDirection(0).edgeProtection(QMUIDisplayHelper.dp2px(this.context, 20));
            if (dealItemList.contains("复制")) {
                action.addAction(new QMUIQuickAction.Action().icon(R.drawable.icon_quick_action_copy).text("复制").onClick((quickAction, clickedAction, actionPosition) -> {
                    quickAction.dismiss();
                    copy(position);
                    Logger.getInstance(context).writeClickLog("点击复制", getActivityName(), getActivityUrl(), "");
                }));
            }
            if (dealItemList.contains("删除")) {
                action.addAction(new QMUIQuickAction.Action().icon(R.drawable.icon_quick_action_delete).text("删除").onClick((quickAction, clickedAction, actionPosition) -> {
                    quickAction.dismiss();
                    delete(position);
                    Logger.getInstance(context).writeClickLog("点击删除评论", getActivityName(), getActivityUrl(), "");
                }));
            }
            // The quick action opens on the tapped view, and a PopupWindow with the same options
            // is then built and placed beside the comment row.
            action.show(view);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Density turns the dp paddings into pixels.
            float dens = context.getResources().getDisplayMetrics().density;
            int anchorHeight = location[1];
            float paddingTop = 50 * dens;
            float paddingBottom = 40 * dens;
            // Example at density 3: paddingTop 150 px and paddingBottom 120 px. An anchor at y 200
            // gives 200 - 270 < 0, choosing msg_menu_pop_up_circle shown below the row. At y 600
            // it gives 330, choosing msg_menu_pop_down_circle shown 120 px above it.
            int resource;
            // 上方空间不足时向下弹出
            if (anchorHeight - paddingTop - paddingBottom >= 0.0F) {
                resource = R.layout.msg_menu_pop_down_circle;
            } else {
                resource = R.layout.msg_menu_pop_up_circle;
            }

            // The window wraps its content (-2 is WRAP_CONTENT), and the background drawable lets
            // an outside touch close it.
            View itemView = LayoutInflater.from(context).inflate(resource, null);
            final PopupWindow popupWindow = new PopupWindow(itemView, -2, -2);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout lvThreePoint = itemView.findViewById(R.id.ll_content);
            for (int i = 0; i < dealItemList.size(); i++) {
                View layoutView = LayoutInflater.from(context).inflate(R.layout.item_msg_menu_circle, null);
                TextView tvItemText = layoutView.findViewById(R.id.tv_item_text);
                tvItemText.setText(dealItemList.get(i));
                // The last option has no divider after it.
                if (i == dealItemList.size() - 1) {
                    ImageView ivDivider =layoutView.findViewById(R.id.iv_divider);
                    ivDivider.setVisibility(View.GONE);
                }
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView item = v.findViewById(R.id.tv_item_text);
                        // The tapped row is identified by its label text, so the labels here must
                        // match those built by the callers.
                        if ("删除".equals(item.getText())) {
                            delete(position);
                        } else if ("复制".equals(item.getText())) {
                            copy(position);
                        }
                        popupWindow.dismiss();
                    }
                });
                lvThreePoint.addView(layoutView);
            }

            // The anchor size feeds the horizontal centring and the below-row offset.
            int anchor_width = anchor.getWidth();
            int anchor_height = anchor.getHeight();

            //设置点击窗口外边窗口消失
            popupWindow.setOutsideTouchable(true);
            // A non-focusable window leaves keyboard focus with the input while outside touches
            // still close it.
            popupWindow.setFocusable(false);
            // Centres a popup about 8 + 61 dp per option wide. Example: width 1080 px, 2 options,
            // density 3 gives (1080 - 130 * 3) / 2 = 345, so showX is the anchor's x plus 345.
            int pupWidth = (int) ((anchor_width - (8 + 61 * dealItemList.size()) * dens) / 2);
            int showX = location[0] + pupWidth;
            // This uses the same test as the layout choice: below the row when there is no room
            // above, otherwise paddingBottom above its top.
            int showY = (location[1] - paddingTop - paddingBottom) < 0 ? location[1] + anchor_height : location[1] - (int) (paddingBottom);

            //设置显示的位置
            popupWindow.showAtLocation(itemView, Gravity.NO_GRAVITY, showX, showY);
            popupWindow.update();
        }


    }

    private void delete(int position) {
        // Sends the comment at this position. The list changes only when the success callback
        // arrives.
        deleteComment(commentModelList.get(position), position);
    }

    private void copy(int position) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Comment content is stored with HTML entities, so it is turned back into displayable text
        // before copying.
        cm.setText(HtmlUtil.htmlFromWithLineFeed(commentModelList.get(position).getCommentContent()));
        ToastUtil.displayToastShort(context, "已复制");
    }

    /**
     * 删除动态数据库
     */
    private void deleteDynamicFromDb() {
        presenter.deleteDynamicFromDb(context, currentUserWebId, circleId, dynamicId);
    }

    /**
     * 当前用户是否已点赞
     *
     * @return true代表已点赞，false未点赞
     */
    private boolean isPraised() {
        // An empty list gives false. currentUserWebId is 0 for visitors, so they match only a
        // praise whose praiser id is 0.
        boolean isPraised = false;
        for (DynamicPraise dynamicPraise : praiseModelList) {
            if (currentUserWebId == dynamicPraise.getPraiserWid()) {
                isPraised = true;
                break;
            } else {
                isPraised = false;
            }
        }
        return isPraised;
    }

    /**
     * 处理评论输入内容
     */
    private void dealInputComment() {
        // Length is counted after emoji become HTML decimal entities, so the 2000 limit applies to
        // the text as it will be sent. One emoji such as "&#128512;" counts as 9 characters.
        String inputText = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));
        // 超过2000字
        if (inputText.length() > 2000) {
            // A value of 0 means no emoji entity spans the limit, so the text is cut at exactly
            // 2000 characters.
            int selectDeleteIndex = 0;
            Matcher matcher = EMOJI_PATTERN.matcher(inputText);
            // 查找跨越第2000个字符的表情编码，从其起始处截断
            while (matcher.find()) {
                String group = matcher.group();
                int start = matcher.start();
                int selectLen = start + group.length() - 1;
                // selectLen is the entity's last index. Example: a 9-character entity starting at
                // 1995 ends at 2003, so it spans index 1999 and the text is cut to its first 1995
                // characters.
                if (start <= 1999 && selectLen > 1999) {
                    selectDeleteIndex = start;
                    break;
                }
            }
            if (selectDeleteIndex > 0) {
                inputText = inputText.substring(0, selectDeleteIndex);
            } else {
                inputText = inputText.substring(0, 2000);
            }
            // The shortened text is converted back from HTML so emoji show as symbols. The cursor
            // is then moved to the end, because setText resets it.
            etInput.setText(HtmlUtil.htmlFromWithLineFeed(inputText));
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }

    /**
     * 控制发送按钮的状态
     */
    private void updateSendButtonStatus() {
        // The button is enabled only when text remains after trimming and removing special emoji,
        // so whitespace alone cannot be sent.
        String content = StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString());
        if (content.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }
    }

}
