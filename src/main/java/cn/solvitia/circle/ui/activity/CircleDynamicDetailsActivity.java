/*
 * Shows one circle dynamic with its praises and comments, and lets the user praise, comment,
 * reply, copy, delete or report. onCreate injects the presenter and routed extras, and then asks
 * for the circle info; its success callback starts getData, which queries the local database and
 * the server in parallel. Every presenter callback moves to the main thread through
 * Observable.just(...).observeOn, then updates the shared fields dynamicModel, praiseModelList,
 * commentModelList, hasPraise and hasComment and redraws. Praise, comment and delete actions go to
 * the presenter, and their success callbacks patch the lists and visibilities locally instead of
 * reloading the page.
 */
package cn.solvitia.circle.ui.activity;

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
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.circlepopupwindow.CommonPopupWindow;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.internal.domain.CircleCommentPermissionEnum;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circle.internal.domain.DynamicTypeEnum;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.widget.CircleMovementMethod;
import cn.solvitia.circle.widget.MultiImageView;
import cn.solvitia.circle.widget.PraiseListView;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;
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
 * 圈子详情动态详情页面
 */
public class CircleDynamicDetailsActivity extends CircleBaseActivity implements CircleDynamicDetailsMvpView, CommonPopupWindow.ViewInterface {
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R2.id.amtv_title)
    AlwaysMarqueeTextView amtvTitle;
    @BindView(R2.id.rl_dynamic_content)
    RelativeLayout rlDynamicContent;
    /**
     * Inflated at most once, into multiImageView, and only when an image dynamic is shown; see
     * refreshDynamicContentUi.
     */
    @BindView(R2.id.view_stub)
    ViewStub viewStub;
    @BindView(R2.id.tv_dynamic_detail_content)
    TextView tvDynamicDetailContent;
    @BindView(R2.id.iv_dynamic_detail_head)
    ImageView ivDynamicDetailHead;
    @BindView(R2.id.tv_dynamic_detail_creator_name)
    TextView tvDynamicDetailCreatorName;
    @BindView(R2.id.tv_dynamic_create_date)
    TextView tvDynamicCreateDate;
    @BindView(R2.id.iftv_praise)
    IconFontTextView iftvPraise;
    @BindView(R2.id.iftv_comment)
    IconFontTextView iftvComment;
    @BindView(R2.id.ll_dig_comment_body)
    LinearLayout llDigCommentBody;
    @BindView(R2.id.praiseListView)
    PraiseListView praiseListView;
    @BindView(R2.id.rv_comment_list)
    RecyclerView rvCommentList;
    @BindView(R2.id.iftv_comment_list_comment)
    IconFontTextView iftvCommentListComment;
    @BindView(R2.id.et_input)
    EmojiEditText etInput;
    @BindView(R2.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R2.id.line_dig)
    View lineDig;
    @BindView(R2.id.rl_empty_view)
    RelativeLayout rlEmptyView;
    @BindView(R2.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R2.id.iftv_down_arrow)
    IconFontTextView iftvDownArrow;
    @BindView(R2.id.rl_send_edit_text)
    RelativeLayout rlSendEditText;
    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    /**
     * Stays null until the first image dynamic inflates the stub; later refreshes reuse it.
     */
    private MultiImageView multiImageView;
    /**
     * Handed to multiImageView through setList and read by the image click handler to build the
     * URL list. It is cleared and refilled only when a loaded dynamic carries media data, so a
     * later dynamic without media keeps the earlier photos.
     */
    List<CirclePhotoInfo> photoInfoList = new ArrayList<>();

    /**
     * Built in initView over commentModelList; that list is edited in place and each edit is
     * followed by notifyDataSetChanged.
     */
    private CircleDynamicDetailsAdapter adapter;

    private String dynamicText;// 动态的文本内容
    /**
     * Compared with DynamicMediaTypeEnum.IMAGE; it keeps its previous value when a loaded dynamic
     * has no media data.
     */
    private int mediaType;// 动态的媒体类型

    /**
     * Placeholder until a load succeeds; both load-failure callbacks test its id against 0 to
     * decide whether any content has been shown yet.
     */
    private CircleDynamic dynamicModel = new CircleDynamic();// 动态
    /**
     * Cleared and refilled rather than reassigned, then passed to praiseListView.setDatas after
     * each change.
     */
    private List<DynamicPraise> praiseModelList = new ArrayList<>();// 动态的点赞列表
    /**
     * Cleared and refilled rather than reassigned, because the adapter was built over this same
     * list object.
     */
    private List<DynamicComment> commentModelList = new ArrayList<>();// 动态的评论列表

    /**
     * hasPraise follows each praise list that arrives; hasComment is set to true when a non-empty
     * list arrives and is not set back to false here.
     */
    private boolean hasPraise = false;// 是否有点赞
    private boolean hasComment = false;// 是否有评论

    /**
     * Rebuilt on every arrow tap; the click handlers wired in getChildView dismiss whichever
     * instance is current.
     */
    private CommonPopupWindow popupWindow; // 删除和举报窗口
    private XXTTwoBtnDialog xxtTwoBtnDialog; // 删除对话框

    @Inject
    CircleDynamicDetailsPresenter presenter;

    /**
     * True while the next send should go out as a reply to replyCommentId. It is set by initView
     * for a non-praise message or by tapping another user's comment, and cleared by sending, by
     * tapping the comment icon, or when the input loses focus.
     */
    private boolean isReply = false;// 判断是否为回复

    /**
     * Stays 0 for visitors or when no user info is available, so ownership checks then compare
     * creator and commenter ids against 0.
     */
    private int currentUserWebId;// 当前用户的id

    /**
     * Order matters: the component injects presenter and context, ButterKnife binds the views, and
     * ARouter fills dynamicId, circleId and the other extras. initData needs circleId and initView
     * reads msgIsPraise and creatorName, so both run last, after attachView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_details);
        getCircleActivityComponent().inject(this);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        presenter.attachView(this);
        initData();
        initView();
    }

    /**
     * Pairs with attachView in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected String getActivityName() {
        return "班级圈动态详情页面";
    }

    /**
     * The access log carries only the routed dynamic id; for example, id 42 gives the single entry
     * dynamicId=42.
     */
    @Override
    protected Map<String, String> getAccessLogParam() {

        return ImmutableMap.of("dynamicId", String.valueOf(dynamicId));
    }

    /**
     * The release of the back key finishes the page and returns true, so the superclass does not
     * handle the same event again. If finish throws, the exception is saved and the event falls
     * through to super.dispatchKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {// 屏蔽KEYCODE_BACK键的抬起事件
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                try {
                    finish();
                    return true;
                } catch (Exception e) {
                    Logger.saveException(context, e);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Callback registered with setViewOnclickListener when the arrow menu is built; only the
     * delete-and-complain layout is handled, and any other layout id is ignored.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.layout_delete_and_complain) {
            LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.ll_delete);
            LinearLayout llComplain = (LinearLayout) view.findViewById(R.id.ll_complain);
            View lineDeleteAndComplain = view.findViewById(R.id.line_delete_and_complain);
            // 班主任和动态的创建者能够删除自己的动态，班主任还能删除任何人的动态，而其他人看不到删除选项
            if (circleInfo_.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {// 班主任
                llDelete.setVisibility(View.VISIBLE);
                lineDeleteAndComplain.setVisibility(View.VISIBLE);
                llComplain.setVisibility(View.VISIBLE);
            } else {// 其他人
                // For a non-master, delete shows only on the user's own dynamic. In the else
                // branch the complain row keeps whatever visibility the layout gives it.
                if (currentUserWebId == dynamicModel.getCreatorWid()) {// 动态的创建者
                    llDelete.setVisibility(View.VISIBLE);
                    lineDeleteAndComplain.setVisibility(View.VISIBLE);
                    llComplain.setVisibility(View.VISIBLE);
                } else {
                    llDelete.setVisibility(View.GONE);
                    lineDeleteAndComplain.setVisibility(View.GONE);
                }
            }

            // Clicks are throttled to one per second and unsubscribed with the activity lifecycle
            // through bindToLifecycle. A confirmed delete goes through deleteDynamic, whose
            // success callback clears the cached copy and finishes the page.
            RxView.clicks(llDelete)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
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
                            try {
                                xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
                                xxtTwoBtnDialog.setDialogTitle("提示");
                                xxtTwoBtnDialog.setTip("确定删除当前动态吗？");
                                xxtTwoBtnDialog.setBtnCancel("取消", 0);
                                xxtTwoBtnDialog.setBtnConfirm("删除", 0);
                                xxtTwoBtnDialog.show();
                                xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                    @Override
                                    public void onBtnConfirmClick() {
                                        deleteDynamic();
                                    }

                                    @Override
                                    public void onBtnCancelClick() {
                                        xxtTwoBtnDialog.dismiss();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Logger.getInstance(context).writeClickLog(
                                    "点击删除动态", getActivityName(), getActivityUrl(), "");
                        }
                    });

            // Builds the report URL from the fixed "circle-dynamic" type and the routed dynamic
            // id, and opens it in the routed web view page.
            RxView.clicks(llComplain)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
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
                            popupWindow.dismiss();
                            String complaintUrl = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
                            ARouter.getInstance().build("/webview/WebViewPageActivity")
                                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
                                    .navigation();
                            Logger.getInstance(context).writeClickLog(
                                    "点击举报", getActivityName(), getActivityUrl(), "");
                        }
                    });
        }
    }

    /**
     * Stores the circle info and shows the comment icon and input when comments are open, or when
     * they are closed and the user is the circle master. For any other flag or role the controls
     * keep their earlier visibility. Only after this does getData start, so the server and list
     * requests read this circle's id.
     */
    @Override
    public void onSuccessGetCircleInfoFromDb(CircleInfo circleInfo) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        circleInfo_ = circleInfo;
                        if (circleInfo_.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission()) {
                            iftvComment.setVisibility(View.VISIBLE);
                            rlSendEditText.setVisibility(View.VISIBLE);
                        } else if (circleInfo_.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_DENY.getCommentPermission()) {
                            if (circleInfo_.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {// 班主任可以评论
                                iftvComment.setVisibility(View.VISIBLE);
                                rlSendEditText.setVisibility(View.VISIBLE);
                            }
                        }
                        getData();
                    }
                }
        );
    }

    /**
     * Nothing is loaded when the circle info cannot be read, because getData is started only from
     * the success path above and from the retry tap.
     */
    @Override
    public void onFailedGetCircleInfoFromDb() {

    }

    /**
     * Takes praises and comments straight from the stored dynamic. The server path instead fetches
     * them in two further requests. Either path ends in the same two redraw methods.
     */
    @Override
    public void onSuccessGetDynamicDetailFromDb(CircleDynamic dynamic) {
        Observable.just(dynamic).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(CircleDynamic dynamic) {
                        rlLoading.setVisibility(View.GONE);
                        rlDynamicContent.setVisibility(View.VISIBLE);
                        rlEmptyView.setVisibility(View.GONE);
                        dynamicModel = dynamic;
                        dynamicText = dynamicModel.getDynamicContent().getText();
                        if (dynamicModel.getDynamicContent().getMediaData() != null) {
                            mediaType = dynamicModel.getDynamicContent().getMediaData().getMediaType();
                            photoInfoList.clear();
                            photoInfoList.addAll(dynamicModel.getDynamicContent().getMediaData().getFiles());
                        }
                        praiseModelList.clear();
                        praiseModelList.addAll(dynamicModel.getPraiseList());
                        hasPraise = praiseModelList.size() > 0;
                        commentModelList.clear();
                        commentModelList.addAll(dynamicModel.getCommentList());
                        if (commentModelList.size() > 0) {
                            hasComment = true;
                        }
                        refreshDynamicContentUi();
                        refreshPraiseAndCommentUI();
                    }
                }
        );
    }

    /**
     * Shows the empty view only while dynamicModel's id is still 0. A database failure that
     * arrives after the server result, or the reverse, therefore leaves the loaded content on
     * screen.
     */
    @Override
    public void onFailedGetDynamicDetailFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (dynamicModel.getDynamicId() == 0) {
                            rlLoading.setVisibility(View.GONE);
                            rlDynamicContent.setVisibility(View.GONE);
                            rlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    /**
     * Redraws the dynamic at once and then requests praises and comments separately; their
     * callbacks replace the lists and refresh the lower section.
     */
    @Override
    public void onSuccessGetDynamicDetail(CircleDynamic dynamic) {
        Observable.just(dynamic).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CircleDynamic dynamic) {
                        rlLoading.setVisibility(View.GONE);
                        rlDynamicContent.setVisibility(View.VISIBLE);
                        rlEmptyView.setVisibility(View.GONE);
                        dynamicModel = dynamic;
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
                }
        );
    }

    /**
     * Same rule as the database failure: content already shown from either source stays visible.
     */
    @Override
    public void onFailedGetDynamicDetail() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (dynamicModel.getDynamicId() == 0) {
                            rlLoading.setVisibility(View.GONE);
                            rlDynamicContent.setVisibility(View.GONE);
                            rlEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );
    }

    /**
     * Replaces the whole praise list with the server's list and recomputes hasPraise from its size
     * before redrawing.
     */
    @Override
    public void onSuccessGetPraises(List<DynamicPraise> praises) {
        Observable.just(praises).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<List<DynamicPraise>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicPraise> dynamicPraises) {
                        praiseModelList.clear();
                        praiseModelList.addAll(dynamicPraises);
                        hasPraise = praiseModelList.size() > 0;
                        refreshPraiseAndCommentUI();
                    }
                }
        );
    }

    /**
     * A failed praise fetch leaves the current list and its display unchanged.
     */
    @Override
    public void onFailedGetPraises() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                    }
                }
        );
    }

    /**
     * Replaces the comment list in place, which keeps the adapter's list reference valid. An empty
     * result does not reset hasComment, so the comment header stays as it was.
     */
    @Override
    public void onSuccessGetComments(List<DynamicComment> comments) {
        Observable.just(comments).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<List<DynamicComment>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicComment> dynamicComments) {
                        commentModelList.clear();
                        commentModelList.addAll(dynamicComments);
                        if (commentModelList.size() > 0) {
                            hasComment = true;
                        }
                        refreshPraiseAndCommentUI();
                    }
                }
        );
    }

    @Override
    public void onFailedGetComments() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                    }
                }
        );
    }

    /**
     * Appends the returned praise locally and colours the icon as praised instead of refetching.
     * lineDig, the separator between the two parts, shows only when comments exist as well.
     * hasPraise is not touched here.
     */
    @Override
    public void onSuccessPraiseDynamic(DynamicPraise praise) {
        Observable.just(praise).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<DynamicPraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicPraise praise) {
                        iftvPraise.setTextColor(getResources().getColor(R.color.stress_clickable)); // 区分点赞和未点赞
                        praiseModelList.add(praise);
                        llDigCommentBody.setVisibility(View.VISIBLE);
                        praiseListView.setVisibility(View.VISIBLE);
                        if (commentModelList.size() > 0) {
                            lineDig.setVisibility(View.VISIBLE);
                        } else {
                            lineDig.setVisibility(View.GONE);
                        }
                        praiseListView.setDatas(praiseModelList);
                    }
                }
        );
    }

    @Override
    public void onFailedPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context,
                                "点赞失败，请检查网络连接后重试");
                    }
                }
        );
    }

    /**
     * Removes the current user's praise, matched by praiserWid, then recomputes visibility. With
     * no praises left, the praise list and separator hide, and the whole section hides unless
     * comments remain.
     */
    @Override
    public void onSuccessUndoPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 取消点赞
                        for (DynamicPraise praise : praiseModelList) {
                            if (currentUserWebId == praise.getPraiserWid()) {
                                // Breaking right after remove stops the for-each from advancing
                                // its iterator over the changed list, which ArrayList would reject
                                // with ConcurrentModificationException.
                                praiseModelList.remove(praise);
                                break;
                            }
                        }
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
                }
        );
    }

    @Override
    public void onFailedUndoPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context,
                                "取消点赞失败，请检查网络连接后重试");
                    }
                }
        );
    }

    /**
     * Resets the input to an empty plain-comment state and appends the new comment locally. The
     * separator shows only if praises also exist.
     */
    @Override
    public void onSuccessCommentDynamic(DynamicComment comment) {
        Observable.just(comment).observeOn(
                AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<DynamicComment>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicComment comment) {
                        UIUtil.hideKeyBoard(context, etInput);
                        etInput.setText("");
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
                        // Deferring the scroll to a later main-thread message gives the list a
                        // chance to lay out the new row before fullScroll moves to the bottom.
                        new Handler().post(new Runnable() {
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onFailedCommentDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        UIUtil.hideKeyBoard(context, etInput);
                        ToastUtil.displayToastShort(context,
                                "评论失败，请检查网络连接后重试");
                    }
                }
        );
    }

    /**
     * position is the index that was passed to deleteComment. The list must not change between the
     * request and this callback, or a different comment would be broadcast and removed.
     */
    @Override
    public void onSuccessDeleteComment(int position) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 本地删除评论
                        Map<String, Object> param = new HashMap<>();
                        param.put("KEY_DELETE_COMMENT", 1);
                        // The id is read before the remove that follows. Reversing the two steps
                        // would broadcast the id of the next comment, or go out of range for the
                        // last one.
                        param.put("KEY_DELETED_COMMENT_ID", commentModelList.get(position).getCommentId());
                        RxBusWithTag.getInstance().send("TAG_DELETE_COMMENT_RXBUS", param);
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
                }
        );
    }

    @Override
    public void onFailedDeleteComment() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context,
                                "删除评论失败，请检查网络连接后重试");
                    }
                }
        );
    }

    /**
     * Removes the cached copy, broadcasts the deleted id on the delete-dynamic RxBus tag, and then
     * closes the page.
     */
    @Override
    public void onSuccessDeleteDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        deleteDynamicFromDb();
                        // 本地删除动态
                        Map<String, Object> param = new HashMap<>();
                        param.put("KEY_DELETE_DYNAMIC", 1);
                        param.put("KEY_DELETED_DYNAMIC_ID", dynamicId);
                        RxBusWithTag.getInstance().send("TAG_DELETE_DYNAMIC_RXBUS", param);
                        finish();
                    }
                }
        );
    }

    @Override
    public void onFailedDeleteDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtil.displayToastShort(context,
                                "删除动态失败，请检查网络连接后重试");
                    }
                }
        );
    }

    /**
     * The result of deleting the cached copy is not acted upon in either outcome.
     */
    @Override
    public void onSuccessDeleteDynamicFromDb() {

    }

    @Override
    public void onFailedDeleteDynamicFromDb() {

    }

    // 初始化数据
    private void initData() {
        // Visitors and missing user info leave currentUserWebId at 0. The circle-info lookup below
        // is what eventually starts getData.
        UserDetailInfo detailInfo = Login.getInstance(context).getCurrentUserInfo();
        if (detailInfo != null && UserTypeEnum.VISITOR.getId() != (detailInfo.getUserType())) {
            currentUserWebId = detailInfo.getWebId();
        }
        presenter.getCircleInfoFromDb(context, currentUserWebId, circleId);

    }

    // 初始化页面
    private void initView() {
        // 标题
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setText("详情");
        // 评论输入区域
        rlSendEditText.setFocusable(true);
        rlSendEditText.setFocusableInTouchMode(true);


        // When opened from a praise message, the input starts as a plain comment. Otherwise it
        // starts as a reply to creatorName, sent to the routed replyCommentId, which stays -1 when
        // that extra is missing.
        if (msgIsPraise) {// 点赞
            etInput.setHint("评论");
        } else {// 评论或回复

            etInput.setHint("回复" + creatorName + ":");
            isReply = true;
        }

        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommentList.setLayoutManager(linearLayoutManager);
        adapter = new CircleDynamicDetailsAdapter(context, R.layout.item_dynamic_detail_comment, commentModelList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping someone else's comment sets up a reply to it when comments are open, or
                // when they are closed and the user is the master; in other cases the tap does
                // nothing. Tapping one's own comment offers copy and delete instead.
                if (currentUserWebId != commentModelList.get(position).getCommenterWid()) {// 当前用户不是评论的所有者
                    if (circleInfo_.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_OK.getCommentPermission()) {
                        UIUtil.getFocusAndShowKeyBoard(context, etInput);
                        etInput.setHint("回复" + commentModelList.get(position).getCommenterName() + ":");
                        isReply = true;
                        replyCommentId = commentModelList.get(position).getCommentId();
                        Logger.getInstance(context).writeClickLog(
                                "点击别人的评论", getActivityName(), getActivityUrl(), "");
                    } else if (circleInfo_.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_DENY.getCommentPermission()) {
                        if (circleInfo_.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {// 班主任可以回复
                            UIUtil.getFocusAndShowKeyBoard(context, etInput);
                            etInput.setHint("回复" + commentModelList.get(position).getCommenterName() + ":");
                            isReply = true;
                            replyCommentId = commentModelList.get(position).getCommentId();
                            Logger.getInstance(context).writeClickLog(
                                    "点击别人的评论", getActivityName(), getActivityUrl(), "");
                        }
                    }
                } else {
                    List<String> items = new ArrayList<>();
                    items.add("复制");
                    items.add("删除");
                    showItemDealPopupList(items, position, view);
                    Logger.getInstance(context).writeClickLog(
                            "点击自己的评论", getActivityName(), getActivityUrl(), "");
                }
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press always offers copy. Delete is added for the comment's author and
                // for the master. Returning true consumes the press so no click follows.
                if (currentUserWebId != commentModelList.get(position).getCommenterWid()) {// 当前用户不是评论的所有者
                    if (circleInfo_.getUnitRole() == CircleUserRoleEnum.MASTER.getUserRole()) {// 班主任可以删除评论
                        List<String> items = new ArrayList<>();
                        items.add("复制");
                        items.add("删除");
                        showItemDealPopupList(items, position, view);
                        Logger.getInstance(context).writeClickLog(
                                "班主任长按其他人的评论", getActivityName(), getActivityUrl(), "");
                    } else {
                        List<String> items = new ArrayList<>();
                        items.add("复制");
                        showItemDealPopupList(items, position, view);
                        Logger.getInstance(context).writeClickLog(
                                "非班主任长按别人的评论", getActivityName(), getActivityUrl(), "");
                    }
                } else {
                    List<String> items = new ArrayList<>();
                    items.add("复制");
                    items.add("删除");
                    showItemDealPopupList(items, position, view);
                    Logger.getInstance(context).writeClickLog(
                            "长按自己的评论", getActivityName(), getActivityUrl(), "");
                }
                return true;
            }
        });
        rvCommentList.setAdapter(adapter);

        // Losing focus cancels any pending reply, so a reply target chosen earlier is dropped. The
        // hint text is not reset here.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    UIUtil.showKeyBoard(context, etInput);
                } else {
                    // 隐藏键盘，初始化数据
                    if (isReply) {// 之前为回复评论
                        // Inside this guard the toggle always yields false.
                        isReply = !isReply;
                    }
                    UIUtil.hideKeyBoard(context, etInput);
                }
            }
        });

        // circleInfo_ may still be the default instance here, because the circle-info callback
        // does its work in a posted main-thread task. That callback sets the final visibility of
        // these controls.
        if (circleInfo_.getCommentFlag() == CircleCommentPermissionEnum.COMMENT_DENY.getCommentPermission()) {
            iftvComment.setVisibility(View.GONE);
            rlSendEditText.setVisibility(View.GONE);
        }

        clickEvent();
    }

    private void clickEvent() {
        // 返回
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        UIUtil.hideKeyBoard(context, etInput);
                        finish();

                        Logger.getInstance(context).writeClickLog(
                                "点击返回图标", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(iftvDownArrow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        // A new popup is built on each tap, and getChildView decides which menu
                        // rows it shows.
                        popupWindow = new CommonPopupWindow.Builder(context)
                                .setView(R.layout.layout_delete_and_complain)
                                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setAnimationStyle(R.style.AnimDown)
                                .setViewOnclickListener(CircleDynamicDetailsActivity.this)// 设置itemView中控件的点击事件
                                .setOutsideTouchable(true)
                                .create();
                        // 以某个控件的x和y的坐标来设置弹出popWindow的x，y，从而实现PopWindow跟随某个控件
                        int[] iftvXY = new int[2];// 0:控件左边在x轴的位置，1:控件距离屏幕顶部的距离
                        iftvDownArrow.getLocationOnScreen(iftvXY);
                        popupWindow.getContentView().findViewById(R.id.ll_delete_and_complain).setBackgroundResource(R.drawable.delete_and_complain_dialog_up_bg);
                        // Places the menu just below the arrow and shifts it left by 65% of the
                        // popup's width. For example, an arrow at x=900 with a 400-pixel popup
                        // gives x=900-260=640.
                        popupWindow.showAtLocation(iftvDownArrow.getRootView(), Gravity.NO_GRAVITY, iftvXY[0] - (int) (popupWindow.getWidth() * 0.65), iftvXY[1] + iftvDownArrow.getHeight());
                        Logger.getInstance(context).writeClickLog(
                                "点击下拉箭头", getActivityName(), getActivityUrl(), "");
                    }
                });

        // 点赞
        RxView.clicks(iftvPraise)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // isPraised scans the local praise list, so the toggle follows the last
                        // known state rather than asking the server.
                        if (isPraised()) {// 已点赞
                            undoPraiseDynamic();
                            Logger.getInstance(context).writeClickLog(
                                    "取消点赞", getActivityName(), getActivityUrl(), "");
                        } else {// 没有点赞
                            praiseDynamic();
                            Logger.getInstance(context).writeClickLog(
                                    "点赞", getActivityName(), getActivityUrl(), "");
                        }
                    }
                });

        // 评论UI
        RxView.clicks(iftvComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        etInput.setHint("评论");
                        if (isReply) {// 之前为回复评论
                            isReply = !isReply;
                        }
                        UIUtil.getFocusAndShowKeyBoard(context, etInput);
                        Logger.getInstance(context).writeClickLog(
                                "点击评论", getActivityName(), getActivityUrl(), "");
                    }
                });


        // 输入框
        RxTextView.afterTextChangeEvents(etInput)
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
                        // Truncation runs first because it may rewrite the text, and the button
                        // state must match the final text. The setText inside dealInputComment
                        // fires this listener again for the shortened text.
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });

        RxView.clicks(btnSendComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Emoji are sent as HTML decimal entities, the same form that
                        // dealInputComment measures against the 2000-character limit.
                        String content = EmojiParser.parseToHtmlDecimal(
                                StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));
                        if (isReply) {// 回复
                            // isReply is cleared right after a reply is sent, but replyCommentId
                            // keeps the old id until another comment is chosen.
                            commentDynamic(dynamicId, content, replyCommentId);
                            isReply = !isReply;
                        } else {// 评论
                            // A plain comment passes -1 as the comment id.
                            commentDynamic(dynamicId, content, -1);
                        }
                        Logger.getInstance(context).writeClickLog(
                                "点击发送按钮", getActivityName(), getActivityUrl(), "");
                    }
                });

        // 重试
        RxView.clicks(rlEmptyView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Reachable only through the empty view, which the failure callbacks show;
                        // it reruns both loads.
                        getData();
                    }
                });
    }

    // 刷新动态内容
    private void refreshDynamicContentUi() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Uses the placeholder head image both while loading and on error, and
                        // loads it directly when the creator has no photo.
                        if (!TextUtils.isEmpty(dynamicModel.getCreatorPhoto())) {
                            String url = StringUtil.urlStr2HttpUrlStr(dynamicModel.getCreatorPhoto());
                            Picasso.get()
                                    .load(url)
                                    .placeholder(R.drawable.icon_head_bg)
                                    .error(R.drawable.icon_head_bg)
                                    .into(ivDynamicDetailHead);
                        } else {
                            Picasso.get()
                                    .load(R.drawable.icon_head_bg)
                                    .into(ivDynamicDetailHead);
                        }
                        if (!TextUtils.isEmpty(dynamicModel.getCreatorName())) {
                            tvDynamicDetailCreatorName.setText(dynamicModel.getCreatorName());
                        }

                        if (!TextUtils.isEmpty(dynamicText)) {
                            tvDynamicDetailContent.setText(
                                    UrlUtils.formatUrlString(dynamicText, context));
                            tvDynamicDetailContent.setMovementMethod(
                                    new CircleMovementMethod(context, getResources().getColor(R.color.name_selector_color)));
                        }
                        tvDynamicDetailContent.setVisibility(
                                TextUtils.isEmpty(dynamicText) ? View.GONE : View.VISIBLE);

                        // Only image media builds the grid. Other media types add nothing here,
                        // and an existing grid keeps its state.
                        if (DynamicTypeEnum.MEDIA.getDynamicType() == dynamicModel.getDynamicType()) {// 多媒体
                            if (DynamicMediaTypeEnum.IMAGE.getMediaType() == mediaType) {// 图片
                                // ViewStub只能加载一次，再次刷新时复用已加载的控件
                                if (multiImageView == null) {
                                    // A layout already set on the stub is kept; multi_images is
                                    // used only when none was set.
                                    if (viewStub.getLayoutResource() == 0) {
                                        viewStub.setLayoutResource(R.layout.multi_images);
                                    }
                                    View inflate = viewStub.inflate();
                                    multiImageView = (MultiImageView) inflate.findViewById(R.id.multiimageview);
                                }
                                if (photoInfoList != null && photoInfoList.size() > 0) {
                                    multiImageView.setVisibility(View.VISIBLE);
                                    multiImageView.setList(photoInfoList);
                                    multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {// 图片点击
                                            // The bounds check skips positions outside the current
                                            // photo list. The full URL list is sent together with
                                            // the tapped index; for example, tapping the third of
                                            // five photos opens the viewer at index 2.
                                            if (position >= 0 && position < photoInfoList.size()) {
                                                ArrayList<String> urls = new ArrayList<String>();
                                                for (CirclePhotoInfo photoInfo : photoInfoList) {
                                                    urls.add(photoInfo.getUrl());
                                                }
                                                ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                                                        .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", urls)
                                                        .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", position)
                                                        .navigation();
                                            }
                                            Logger.getInstance(context).writeClickLog(
                                                    "点击图片", getActivityName(), getActivityUrl(), "");
                                        }
                                    });
                                } else {
                                    multiImageView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // The date text is set only when the formatted value is non-empty, so an
                        // empty result leaves the previous text in place.
                        if (!TextUtils.isEmpty(getCreateDate(dynamicModel.getCreateDate()))) {
                            tvDynamicCreateDate.setText(getCreateDate(dynamicModel.getCreateDate()));
                        }
                    }
                }
        );
    }

    // 刷新动态内容中的点赞和评论UI
    private void refreshPraiseAndCommentUI() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The praise icon is highlighted only when the current user appears in a
                        // non-empty praise list.
                        if (praiseModelList.size() > 0) {
                            if (isPraised()) {
                                iftvPraise.setTextColor(getResources().getColor(R.color.stress_clickable)); // 区分点赞和未点赞
                            } else {
                                iftvPraise.setTextColor(getResources().getColor(R.color.tab_gray));
                            }
                        } else {
                            iftvPraise.setTextColor(getResources().getColor(R.color.tab_gray));
                        }

                        // The section shows if either flag is true, and each part inside it
                        // follows its own flag.
                        if (hasPraise || hasComment) {
                            llDigCommentBody.setVisibility(View.VISIBLE);
                            if (hasPraise) {// 有点赞
                                praiseListView.setVisibility(View.VISIBLE);
                                praiseListView.setDatas(praiseModelList);
                            } else {
                                praiseListView.setVisibility(View.GONE);
                            }
                            if (hasComment) {// 有评论
                                iftvCommentListComment.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            } else {
                                iftvCommentListComment.setVisibility(View.GONE);
                            }
                        } else {
                            llDigCommentBody.setVisibility(View.GONE);
                        }

                        // The separator needs both parts. For example, two praises and no comments
                        // give GONE.
                        lineDig.setVisibility(hasComment && hasPraise ? View.VISIBLE : View.GONE);
                    }
                }
        );
    }

    // 获取数据
    private void getData() {
        // Both sources are queried together without waiting. The first success reveals the content
        // and a later success redraws it.
        rlDynamicContent.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        rlEmptyView.setVisibility(View.GONE);
        getDynamicDetailFromDb();// 数据库中的动态
        getDynamicDetailFromServer();// 服务器中的动态
    }

    // 数据库获取动态
    private void getDynamicDetailFromDb() {
        presenter.getDynamicDetailFromDb(context, currentUserWebId, dynamicId);
    }

    // 服务器获取动态
    private void getDynamicDetailFromServer() {
        // Server and list requests use the id from circleInfo_, while praise, comment and cache
        // deletion use the routed circleId.
        presenter.getDynamicDetail(context, currentUserWebId, circleInfo_.getCircleId(), dynamicId);
    }

    // 获取点赞
    private void getPraises() {
        presenter.getPraises(context, circleInfo_.getCircleId(), String.valueOf(dynamicId));
    }

    // 获取评论
    private void getComments() {
        presenter.getComments(context, circleInfo_.getCircleId(), String.valueOf(dynamicId));
    }

    // 点赞
    private void praiseDynamic() {
        presenter.praiseDynamic(context, circleId, dynamicId);
    }

    // 取消点赞
    private void undoPraiseDynamic() {
        // Builds a probe praise that holds only a web id and finds the matching entry through
        // indexOf, so the lookup depends on how DynamicPraise defines equality. This id comes from
        // CommonUtil.getWebId, not from currentUserWebId.
        DynamicPraise currentPraise = new DynamicPraise();
        currentPraise.praiserWid = CommonUtil.getWebId(context);
        DynamicPraise praise = praiseModelList.get(praiseModelList.indexOf(currentPraise));
        if (praise != null) {
            presenter.undoPraiseDynamic(context, circleId, dynamicId, praise);
        }
    }

    // 评论
    private void commentDynamic(long dynamicId, String comment, long commentId) {
        presenter.commentDynamic(context, circleId, dynamicId, comment, commentId);
    }

    // 删除评论
    private void deleteComment(DynamicComment comment, int position) {
        presenter.deleteComment(context, comment, position);
    }

    // 删除动态
    private void deleteDynamic() {
        presenter.deleteDynamic(dynamicId);
    }

    // 删除本地数据库中的动态
    private void deleteDynamicFromDb() {
        presenter.deleteDynamicFromDb(context, currentUserWebId, circleId, dynamicId);
    }

    // 获取创建日期
    private String getCreateDate(long createDate) {
        // Formats the raw timestamp by passing its decimal string to DateUtil.dealCreateDate.
        return DateUtil.dealCreateDate(String.valueOf(createDate));
    }

    // 动态评论长按或点击事件
    private void showItemDealPopupList(List<String> items, int position, View anchor) {
        // Works on a copy, so the caller's list is not changed.
        List<String> tempItems = new ArrayList<>();
        tempItems.addAll(items);

        final RelativeLayout rlBody = (RelativeLayout) anchor.findViewById(R.id.rl_comment_item);

        if (tempItems.size() > 0) {
            // 获取评论条目在屏幕上的位置
            int[] anchorLoc = new int[2];
            rlBody.getLocationOnScreen(anchorLoc);
            float scale = context.getResources().getDisplayMetrics().density;
            // The heights are given in dp and converted to pixels. At density 3 the menu needs
            // 150+120=270 pixels above the row, so a row whose top is at y=200 gets the menu below
            // it.
            float popUpHeight = 50 * scale;
            float triangleHeight = 40 * scale;
            // 头顶空间不足以显示popUp时显示在anchor的底部，否则在顶部
            int layoutRes = (anchorLoc[1] - popUpHeight - triangleHeight) < 0
                    ? R.layout.msg_menu_pop_up_circle : R.layout.msg_menu_pop_down_circle;
            View contentView = LayoutInflater.from(context).inflate(
                    layoutRes, null);
            final PopupWindow window = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout popUpContainer = (LinearLayout) contentView
                    .findViewById(R.id.ll_content);
            for (int i = 0; i < tempItems.size(); i++) {
                View popUpItem = LayoutInflater.from(context).inflate(
                        R.layout.item_msg_menu_circle, null);
                ((TextView) popUpItem.findViewById(R.id.tv_item_text))
                        .setText(tempItems.get(i));
                if (i == tempItems.size() - 1)
                    ((ImageView) popUpItem.findViewById(R.id.iv_divider))
                            .setVisibility(View.GONE);// 去掉最后一项的分隔线
                popUpItem.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        TextView tvPopupItem = (TextView) v
                                .findViewById(R.id.tv_item_text);
                        // Dispatches on the visible label, so these strings must match the labels
                        // the click handlers put in items.
                        if ("删除".equals(tvPopupItem.getText()))
                            delete(position);
                        else if ("复制".equals(tvPopupItem.getText()))
                            copy(position);
                        window.dismiss();
                    }

                });
                popUpContainer.addView(popUpItem);
            }

            window.setFocusable(false);
            window.setOutsideTouchable(true);
            int width = rlBody.getWidth();
            int height = rlBody.getHeight();
            // Centres the menu on the row using an estimated width of items×61+8 dp. With density
            // 2, a 1000-pixel row and two items, the width is 260 pixels and x = rowLeft+370. y is
            // the row's bottom when placed below, or 40 dp above the row's top otherwise.
            window.showAtLocation(contentView, Gravity.NO_GRAVITY,
                    anchorLoc[0]
                            + (int) ((width - (tempItems.size() * 61 + 8) * scale) / 2),
                    (anchorLoc[1] - popUpHeight - triangleHeight) < 0 ? anchorLoc[1]
                            + height : anchorLoc[1] - (int) triangleHeight);// PopUp具体的显示位置
            window.update();
        }
    }

    // 复制
    private void copy(int position) {
        // Converts the stored HTML content to plain text with line feeds before putting it on the
        // clipboard.
        ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String commentText = HtmlUtil.htmlFromWithLineFeed(commentModelList.get(position).getCommentContent());
        c.setText(commentText);
        ToastUtil.displayToastShort(context, "已复制");
    }

    // 删除
    private void delete(int position) {
        deleteComment(commentModelList.get(position), position);
    }

    // 判断动态是否已点赞
    private boolean isPraised() {
        // 判断该条动态是否已经点赞
        boolean flag = false;
        // Compares against currentUserWebId; a visitor, whose id is 0, matches only a praise whose
        // praiserWid is 0.
        for (DynamicPraise dig : praiseModelList) {
            if (currentUserWebId == dig.getPraiserWid()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    // 评论内容过长时进行截断，避免截断在表情编码中间
    private void dealInputComment() {
        String str = EmojiParser.parseToHtmlDecimal(
                StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));
        // Length is measured on the entity form, where one emoji takes up to nine characters, so
        // fewer emoji fit under the 2000 limit than their on-screen count suggests.
        if (str.length() > 2000) {
            Matcher matcher = EMOJI_PATTERN.matcher(str);
            int emojiStartIndex = 0;
            while (matcher.find()) {
                String matcherStr = matcher.group();
                int matchStart = matcher.start();
                // Index of the entity's last character. For example, "&#128512;" starting at 1995
                // ends at 2003.
                int emojiEndIndex = matchStart + matcherStr.length() - 1;
                // Looks for the entity that covers index 1999, the last character kept, and cuts
                // at its start so no entity is split. If no entity covers that index, the text is
                // cut at exactly 2000.
                if (matchStart <= 1999 && emojiEndIndex > 1999) {
                    emojiStartIndex = matchStart;
                    break;
                }
            }
            // emojiStartIndex stays 0 when nothing covers index 1999. A covering entity starts at
            // 1991 or later, so 0 can only mean none was found.
            str = emojiStartIndex > 0 ? str.substring(0, emojiStartIndex) : str.substring(0, 2000);

            // Shows the truncated entity string as display text again and moves the cursor to the
            // end.
            etInput.setText(HtmlUtil.htmlFromWithLineFeed(str));
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
            return;
        }
    }

    // 根据输入评论框的内容加载发送按钮内容
    private void updateSendButtonStatus() {
        // Enables sending only when the input is non-empty after trimming and removing special
        // emoji; for example, input of spaces alone leaves the button disabled and grey.
        String inputComment = StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString());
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
     * Matches one HTML decimal entity with one to six digits, the form
     * EmojiParser.parseToHtmlDecimal produces.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    /**
     * The routed fields are filled by ARouter's inject in onCreate. Their initial values apply
     * when an extra is absent.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_DYNAMIC_ID_LONG")
    long dynamicId;// 动态的id

    @Autowired(name = "PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CREATOR_NAME_STRING")
    String creatorName;

    @ActivityContext

    @Inject
    Context context;

    @Autowired(name = "PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_MSG_IS_PRAISE_BOOLEAN")
    boolean msgIsPraise;

    /**
     * Stays -1 when the extra is missing, and is overwritten by tapping another user's comment to
     * reply.
     */
    @Autowired(name = "PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_REPLY_COMMENT_ID_LONG")
    long replyCommentId = -1;

    @Autowired(name = "PARAM_CIRCLE_CIRCLE_DYNAMIC_DETAILS_ACTIVITY_CIRCLE_ID_LONG")
    long circleId;

    /**
     * Default instance until the circle-info callback replaces it, so role and comment-flag checks
     * made before then see its default values.
     */
    private CircleInfo circleInfo_ = new CircleInfo();
}
