package cn.solvitia.circle.ui.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.data.remote.CircleActivityControlTask;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.SharePrefUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.PopInputViewNew;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circle.internal.domain.CircleActivityStatus;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.internal.domain.DynamicTypeEnum;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.util.CircleCommonUtils;
import cn.solvitia.circle.widget.CommentListView;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleHomepageFragment extends XxtBaseFragment implements
        CircleHomepageMvpView,
        CircleDynamicMvpView,
        OpenCircleFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    /**
     * Matches an HTML decimal entity of one to six digits, the form EmojiParser.parseToHtmlDecimal
     * gives each emoji, so a cut can avoid splitting one.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    @BindView(R.id.top_bar)
    QMUITopBar topBar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.cl_body)
    ConstraintLayout clBody;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rlBottomEdit)
    RelativeLayout rlBottomEdit;

    @BindView(R.id.etInput)
    EmojiEditText etInput;

    @BindView(R.id.btnSendComment)
    Button btnSendComment;

    @BindView(R.id.iv_activity_enter)
    ImageView ivActivityEnter;

    private Context context;

    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();

    /**
     * 班级圈切换标志
     */
    private boolean circleChangeFlag = true;

    private int editTextBodyHeight;
    private int currentKeyboardH;
    private int screenHeight;
    private int selectDynamicItemHeight;
    private int selectCommentItemOffset;
    private CommentConfig commentConfig;

    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    /**
     * 0 means no dynamic has joined the activity.
     */
    private long participatedDynamicId = 0;

    private CircleActivityControlTask.CircleControlModel circleControlModel;

    private XxtLinearLayoutManager layoutManager;

    @Override
    public void onFailedParticipateCircleActivity(final String errorMsg) {
        // The toast is delivered on the main thread whatever thread calls this.
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>()

        {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                String value = errorMsg;
                // An empty server message falls back to a generic network failure text.
                if (errorMsg.length() == 0) {
                    value = "参与失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, value);
            }
        });

    }

    @Override
    public void onSuccessCircleActivityInvitaStuVote() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "邀请发送成功");
            }
        });

    }

    @Override
    public void onFailedCircleActivityInvitaStuVote(final String errorMsg) {
        Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                String value = errorMsg;
                if (errorMsg.length() == 0) {
                    value = "邀请失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, value);
            }
        });
    }

    @Override
    public void onFailedGetCircleActivityDetail(String errorMsg) {

    }

    @Override
    public void onParticipateCircleActivity(CircleDynamic circleDynamic) {
        String msg = "";
        // Only normal-source media dynamics whose media is an image can join the activity. Every
        // other source gets its own toast.
        if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
            if (circleDynamic.dynamicType != DynamicTypeEnum.MEDIA.getDynamicType() || circleDynamic.dynamicContent.mediaData.mediaType != DynamicMediaTypeEnum.IMAGE.getMediaType()) {
                msg = "活动仅支持含有图片的班级圈动态参赛";
            } else {
                // A participated id of 0 means this dynamic has not joined yet. That choice is
                // passed as the dialog's flag.
                if (circleDynamic.getParticipatedDynamicId() == 0) {
                    popupParticipateActivityConfirmDialog(false, circleDynamic);
                } else {
                    popupParticipateActivityConfirmDialog(true, circleDynamic);
                }
            }
        } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
            msg = "暂不支持相册模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
            msg = "暂不支持课程表模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
            msg = "暂不支持投票模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
            msg = "暂不支持调查模块发起的动态参加活动";
        }

        // An empty msg means the dialog path was taken or the source is unknown, so no toast is
        // shown. The click log below is written either way.
        if (msg.length() > 0) {
            ToastUtil.displayToastLong(context, msg);
        }

        Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(), getFragmentUrl(), "dynamicId:" + circleDynamic.getDynamicId());

    }

    @Override
    public int getCircleActivityStatus() {
        return this.circleActivityStatus;
    }

    @Override
    public long getCircleParticipatedDynamicId() {
        return this.participatedDynamicId;
    }

    @Override
    public void onClickHead(long userId) {

    }

    private void handleEtinput(final String defaultStr) {
        // The hint is only replaced while the box is empty, so typed text is kept.
        if (StringUtil.isEmpty(this.etInput.getText().toString())) {
            this.etInput.setHint(defaultStr);
        }
    }

    /**
     * 设置键盘的监听
     */
    private void setViewTreeObserver() {
        final ViewTreeObserver swipeRefreshLayoutVTO = clBody.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Converted to pixels once, when the listener is created.
            private final int visibleThreshold = DensityUtil.dip2px(context, 100);

            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    View decorView = ((XxtBaseActivity) getLifecycleActivity()).getWindow().getDecorView();
                    decorView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度

                    int screenH = decorView.getHeight();
                    // Forcing top to the status bar height keeps the visible height consistent,
                    // whatever top the window reports.
                    if (r.top != statusBarH) {
                        //以状态栏高度作为r.top
                        r.top = statusBarH;
                    }
                    // Keyboard height is the window height minus the visible height. For example,
                    // screenH 2400 with top 80 and bottom 1500 gives 2400 - 1420 = 980. With the
                    // keyboard closed, bottom equals screenH and the result is about the status
                    // bar height.
                    int keyboardH = screenH - (r.bottom - r.top);
                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

                    // Global layout fires on every layout pass. Acting only when the height
                    // changes keeps the list from re-scrolling each time.
                    if (keyboardH == currentKeyboardH) {//有变化时才处理
                        return;
                    }

                    // These are stored before the hidden check so that getListviewOffset always
                    // reads the latest keyboard, screen and input bar heights.
                    currentKeyboardH = keyboardH;
                    screenHeight = screenH;//应用屏幕的高度
                    editTextBodyHeight = rlBottomEdit.getHeight();

                    // Any height at or below 100dp counts as hidden. This absorbs the
                    // status-bar-sized leftover seen when no keyboard is shown.
                    if (keyboardH <= visibleThreshold) {//说明键盘是隐藏状态

                        hideBottomInputView();
                        return;
                    }
                    //偏移listview
                    if (layoutManager != null && commentConfig != null) {
                        layoutManager.scrollToPositionWithOffset(0 + commentConfig.dynamicPosition, getListviewOffset(commentConfig));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // The system status bar dimension. If it is not found, the result is 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取列表滚动到所选条目时所需的偏移量<br/>
     * 输入框和底部栏的高度都是可变的 不能写死高度
     */
    private int getListviewOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        //这里如果你的listview上面还有其它占高度的控件，则需要减掉该控件高度，listview的headview除外
        int listviewOffset = screenHeight - topBar.getHeight() - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight;
        // When replying to a comment, the chosen comment row, not the item's bottom, is lined up
        // above the input bar.
        if (null != config && config.comment != null && config.comment.commentId > 0) {
            listviewOffset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    private void showBottomInputView(final CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        //测量高度
        measureDynamicItemHighAndCommentItemOffset(commentConfig);

        PopInputViewNew popInputViewNew = new PopInputViewNew();
        popInputViewNew.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                .setMultiLine(true)

                .setForceClearGone(true)
                .setDefaultContent("")
                .setHint("请输入评论内容")
                .setOnInputChangedListener((dialogFragment, inputString) -> {
                    String trimInputStr = StringUtil.trimAndDeleteSpecialEmoji(inputString);
                    if (StringUtil.isEmpty(trimInputStr)) {
                        ToastUtil.displayToastShort(context, "请输入评论内容");
                        return;
                    }
                    // Emoji are sent as HTML decimal entities.
                    String commentContent = EmojiParser.parseToHtmlDecimal(trimInputStr);

                    // 0 means a comment on the dynamic itself. Otherwise the id of the comment
                    // being answered is sent.
                    long toSlaveId = commentConfig != null && commentConfig.comment != null ? commentConfig.comment.commentId : 0;

                    commentDynamic(commentConfig.dynamicId, commentContent, toSlaveId);

                    hideBottomInputView();
                    this.etInput.setText("");
                    this.etInput.clearFocus();
                    dialogFragment.dismiss();
                }).show(((AppCompatActivity) context).getSupportFragmentManager(), "popInputView");

    }

    private void hideBottomInputView() {
        // Cleared first so that a later keyboard change does not scroll to a stale target.
        this.commentConfig = null;//清除
        if (this.rlBottomEdit != null) {
            this.rlBottomEdit.setVisibility(View.GONE);
        }
        //隐藏软键盘
        CircleCommonUtils.hideSoftInput(this.etInput.getContext(), this.etInput);
    }

    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig config) {
        if (config == null) {
            return;
        }

        int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
        //得到要更新的item的view
        View selectCircleItem = this.layoutManager.getChildAt(config.dynamicPosition + 0 - firstPosition);

        if (selectCircleItem != null) {
            selectDynamicItemHeight = selectCircleItem.getHeight();
        }
        if (config.commentType == CommentConfig.Type.REPLY) {//回复评论
            //得到要更新的item的评论view
            CommentListView viewCommentList = (CommentListView) selectCircleItem.findViewById(R.id.commentListView);
            if (viewCommentList != null) {
                View selectCommentItem = viewCommentList.getChildAt(config.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the comment row to the item root, adding the gap between each
                    // view's bottom and its parent's bottom. For example, a row ending 40px above
                    // the bottom of a list that ends 60px above the item's bottom gives 100.
                    do {
                        int subItemHeight = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemHeight);
                            selectCommentItem = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    private void dealInputComment() {
        String commentText = this.etInput.getText().toString();
        commentText = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(commentText));
        // The 2000 limit applies to the encoded text, so each emoji counts as its whole entity
        // length, not as one character.
        if (commentText.length() > 2000) {
            int startIndex = 0;
            int endIndex = 0;

            Matcher matcher = EMOJI_PATTERN.matcher(commentText);
            // Looks for an entity that straddles index 1999. For example, a nine-character entity
            // starting at 1995 ends at 2003, so the text is cut to 1995 characters and the emoji
            // is dropped whole.
            while (matcher.find()) {
                String charStr = matcher.group();
                startIndex = matcher.start();
                endIndex = startIndex + charStr.length() - 1;
                if (startIndex <= 1999 && endIndex > 1999) {
                    break;
                }
                // Reset after every match that does not straddle the limit, so after the loop
                // startIndex is non-zero only when the loop broke on a straddling entity.
                startIndex = endIndex = 0;

            }
            // With no straddling entity, a plain cut at 2000 cannot split an entity.
            commentText = startIndex > 0 ? commentText.substring(0,
                    startIndex) : commentText.substring(0, 2000);
            this.etInput.setText(HtmlUtil.htmlFromWithLineFeed(commentText));
            this.etInput.setSelection(this.etInput.getText().length(),
                    this.etInput.getText().length());

            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }

    private void updateSendButtonStatus() {
        String inputStr = StringUtil.trimAndDeleteSpecialEmoji(this.etInput.getText().toString());
        // Send is enabled only when the text is non-empty after trimming and removing special
        // emoji.
        if (inputStr.length() > 0) {
            this.btnSendComment.setEnabled(true);
            this.btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);//设置按钮背景图片
            this.btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            this.btnSendComment.setEnabled(false);
            this.btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);//设置按钮背景图片
            this.btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
        }

    }

    private void getCircleActivityControl() {
        // Only fetched while the fragment is attached and visible. The request starts 500ms later.
        if (!this.isAdded() || !this.getUserVisibleHint()) {
            return;
        }
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCircleActivityControl(false);
            }
        }, 500L);


    }

    private void getCircleActivityControl(boolean isShowToast) {
        CircleActivityControlTask.getControl(this.context, new CircleActivityControlTask.GetListener() {
            @Override
            public void onSuccess(CircleActivityControlTask.CircleControlModel model) {
                circleControlModel = model;
                ivActivityEnter.setVisibility(model.isShowFlag() ? View.VISIBLE : View.GONE);

                // The last flag is kept so a failed fetch can restore it. Before any success it
                // defaults to hidden.
                SharePrefUtil.saveBoolean(context, "circle_activity_show_flag", model.isShowFlag());

                loadCircleActivityEnterIcon(model.getIcon());
            }

            @Override
            public void onFailure() {
                boolean showFlag = SharePrefUtil.getBoolean(context, "circle_activity_show_flag", false);
                ivActivityEnter.setVisibility(showFlag ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadCircleActivityEnterIcon(final String url) {
        loadCircleActivityEnterIcon(url, 0);
    }

    private void loadCircleActivityEnterIcon(final String url, final int retryTimes) {
        // At most three load attempts (retryTimes 0, 1, 2), each retry starting two seconds after
        // a failure.
        if (retryTimes > 2) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ivActivityEnter.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        loadCircleActivityEnterIcon(url, retryTimes + 1);
                    }
                });
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.get().load(url).into(target);
    }

    private void getDynamicData() {
        // All five lists and the database load are reset together, only when the circle has
        // changed.
        if (circleChangeFlag) {
            this.dynamicDataSource.clear();
            this.dynamicCommentDataSource.clear();
            this.dynamicPraiseDataSource.clear();
            this.surveyDynamicSourceAttrDataSource.clear();
            this.voteDynamicSourceAttrDataSource.clear();
            getDynamicFromDb(false);
        }
        // If the refresh layout is not bound yet, the flag stays set, so the next call clears and
        // reloads again.
        if (this.smartRefreshLayout == null || !circleChangeFlag) {
            return;
        }
        // Posted so the scroll and auto refresh run after the cleared list has been laid out.
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(0);
            this.smartRefreshLayout.autoRefresh();
        });
        // Cleared so repeated calls do nothing until the circle changes again.
        circleChangeFlag = false;
    }

    private void refreshContactEnterStatus() {

    }

    @Override
    protected String getFragmentName() {
        return "班级圈首页";
    }

    @Override
    public void onFailedGetModuleListFromServer(String errorMsg) {

    }

    @Override
    public void onFailedGetModuleListFromDb(String errorMsg) {

    }

    @Override
    public void onFailedGetMyCircleActivityInfo(String errorMsg) {

    }

    @Override
    public void onFailedGetCircleNewMessage() {

    }

}
