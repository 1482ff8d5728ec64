package cn.solvitia.circlenew.ui.homepage;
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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
import cn.solvitia.circlenew.internal.domain.CircleActivityStatus;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.internal.domain.DynamicTypeEnum;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.util.CircleCommonUtils;
import cn.solvitia.circlenew.widget.CommentListView;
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

/**
 * 班级圈首页fragment
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView, CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener,CircleDynamicAdapter.OnCircleDynamicAdapterListener {

    //html十进制形式的emoji表情
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");

    @BindView(R.id.et_input) EmojiEditText etInput;
    @BindView(R.id.btn_send_comment) Button btnSendComment;
    @BindView(R.id.rl_bottom_edit) RelativeLayout rlBottomEdit;
    @BindView(R.id.cl_body) ConstraintLayout clBody;
    @BindView(6632) QMUITopBar topBar;

    @BindView(R.id.rv_list_activity) RecyclerView recyclerView;//动态主列表

    @BindView(R.id.refresh_layout) SmartRefreshLayout smartRefreshLayout;//刷新控件
    private CommentConfig commentConfig;//编辑评论配置实体类
    private XxtLinearLayoutManager layoutManager;//列表特殊布局
    private Context context;
    //动态列表数据源
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    //动态评论数据源
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();
    //动态点赞数据源
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();
    //调查动态附属数据源
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();
    //投票源动态附属数据源
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();

    private int currentKeyboardH;//当前键盘高度
    private int screenHeight;//当前屏幕高度
    private int selectCommentItemOffset;//选择评论条目的评论偏移
    private int selectDynamicItemHeight;//选择动态条目的动态高度
    private int editTextBodyHeight;//编辑评论框的高度
    private boolean circleChangeFlag = true;//班级是否发生改变
    @BindView(R.id.iv_activity_enter) ImageView ivActivityEnter;
    private CircleActivityControlTask.CircleControlModel circleControlModel;
    /**
     * The activity status starts as not started until it is updated. A participated id of 0 means
     * none.
     */
    private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
    private long participatedDynamicId=0;


    @Override
    public void onFailedParticipateCircleActivity(String error) {
        // The callback can arrive off the main thread, so the toast is moved to the main thread.
        // An empty message falls back to a default text.
        Observable.just(error).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(String s) {
                if (s.length() == 0) {
                    s = "参与失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }
        });
    }

    @Override public void onSuccessCircleActivityInvitaStuVote() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(Integer s) {
                ToastUtil.displayToastShort(context, "邀请发送成功");
            }
        });
    }

    @Override public void onFailedCircleActivityInvitaStuVote(String error) {
        Observable.just(error).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {

            }

            @Override public void onError(Throwable e) {

            }

            @Override public void onNext(String s) {
                if (s.length() == 0) {
                    s = "邀请失败，请检查网络后重试";
                }
                ToastUtil.displayToastShort(context, s);
            }
        });
    }

    @Override
    public void onParticipateCircleActivity(CircleDynamic circleDynamic) {
        String tips = "";
        if (circleDynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
            // Only NORMAL-source dynamics of media type with image media can take part. Every
            // other case sets a tip instead.
            if (circleDynamic.dynamicType != DynamicTypeEnum.MEDIA.getDynamicType() || circleDynamic.dynamicContent.mediaData.mediaType != DynamicMediaTypeEnum.IMAGE.getMediaType()) {
                tips = "活动仅支持含有图片的班级圈动态参赛";
            } else {
                // A participated id of 0 means the dynamic has not yet taken part.
                if (circleDynamic.getParticipatedDynamicId() == 0) {
                    //未参与-->参与
                    popupParticipateActivityConfirmDialog(false, circleDynamic);
                } else {
                    //已参赛-->查看我的参赛动态
                    popupParticipateActivityConfirmDialog(true, circleDynamic);
                }
            }
        } else if (circleDynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
            //从相册动态模块过来的
            tips = "暂不支持相册模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
            //从课程表动态模块过来的
            tips = "暂不支持课程表模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
            //从投票动态模块过来的
            tips = "暂不支持投票模块发起的动态参加活动";
        } else if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
            //从问卷调查动态模块过来的
            tips = "暂不支持调查模块发起的动态参加活动";
        }
        if (tips.length() > 0) {
            ToastUtil.displayToastLong(context, tips);
        }
        // The click is logged even when participation is refused.
        Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(), getFragmentUrl(), "dynamicId:" + circleDynamic.getDynamicId());
    }

    @Override public int getCircleActivityStatus() {
        return circleActivityStatus;
    }

    @Override public long getCircleParticipatedDynamicId() {
        return participatedDynamicId;
    }

    private void handleEtinput(String hintString) {
        // The hint is replaced only while the input is empty, so typed text is never covered.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            etInput.setHint(hintString);
        }

    }

    /**
     * <p>设置键盘高度监听</p>
     */
    private void setViewTreeObserver() {
        final int visibleThreshold = DensityUtil.dip2px(context, 100);
        final ViewTreeObserver swipeRefreshLayoutVTO = clBody.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    View decorView = ((XxtBaseActivity) getLifecycleActivity()).getWindow().getDecorView();
                    decorView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度
                    int screenH = decorView.getHeight();// 屏幕高度
                    // The top is forced to the status bar height so the result is the same with
                    // and without an immersive status bar.
                    if (r.top != statusBarH) {//在沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                        r.top = statusBarH;
                    }
                    // The keyboard height is the decor view height minus the visible frame height.
                    // Example: screenH 2000, r.bottom 1200 and r.top 60 give a visible height of
                    // 1140, so keyboardH is 860.
                    int keyboardH = screenH - (r.bottom - r.top);//计算键盘高度
                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                    // Layout fires many times for one keyboard change, so an unchanged height is
                    // ignored. currentKeyboardH starts at 0.
                    if (keyboardH == currentKeyboardH) {//键盘弹出后，会触发多次该事件，设置标记
                        return;
                    }
                    currentKeyboardH = keyboardH;//记录当前键盘高度
                    // The screen and edit-box heights are recorded before the hide check, because
                    // getListviewOffset reads them on the next show.
                    screenHeight = screenH;//记录当前屏幕高度

                    editTextBodyHeight = rlBottomEdit.getHeight();//编辑框的高度
                    // A height of 100dp or less counts as no keyboard. The input is then hidden
                    // and commentConfig is cleared, so no scroll follows.
                    if (keyboardH <= visibleThreshold) {//说明是隐藏键盘的情况
                        hideBottomInputView();
                        return;
                    }
                    // A scroll happens only while a comment is being edited. commentConfig is set
                    // in showBottomInputView and cleared in hideBottomInputView.
                    if (layoutManager != null && commentConfig != null) {
                        int offset = getListviewOffset(commentConfig);
                        layoutManager.scrollToPositionWithOffset(commentConfig.dynamicPosition + 0, offset);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 计算列表定位时选中条目的偏移量
     *
     * @param config
     */
    private int getListviewOffset(CommentConfig config) {
        if (config == null) {
            return 0;
        }
        // This is the offset that puts the selected item's bottom just above the edit box.
        // Example: 2000 - 150 (top bar) - 400 (item) - 800 (keyboard) - 120 (edit box) gives 530.
        // A negative value moves the item partly above the list top.
        int listviewOffset = screenHeight - topBar.getHeight() - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight;
        // A commentId above 0 means a reply to an existing comment. The comment row's distance to
        // the item bottom is then added, so that row sits above the edit box instead of the item
        // bottom.
        if (config != null && config.comment != null && config.comment.commentId > 0L) {
            //回复评论时加上评论条目的偏移
            listviewOffset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * 显示输入框并获取点击的item位置
     *
     * @param config
     */
    private void showBottomInputView(final CommentConfig config) {
        // The config is stored before the popup opens, so the keyboard layout pass that follows
        // can scroll to the item.
        commentConfig = config;
        // The item is measured now, while it is still laid out at its position before the keyboard
        // opens.
        measureDynamicItemHighAndCommentItemOffset(config);//测量条目动态和评论的偏移，方便列表定位
        new PopInputViewNew().setBackgroundColor(ContextCompat.getColor(context, R.color.transparent)).setMultiLine(true).setForceClearGone(true).setDefaultContent("").setHint("请输入评论内容").setOnInputChangedListener((pop, content) -> {
            String comment = StringUtil.trimAndDeleteSpecialEmoji(content);
            // Text that is empty after trimming is rejected with a toast, and the popup stays
            // open.
            if (StringUtil.isEmpty(comment)) {
                ToastUtil.displayToastShort(context, "请输入评论内容");
                return;
            }
            // Emoji are sent as HTML decimal entities, the same form that EMOJI_PATTERN matches.
            comment = EmojiParser.parseToHtmlDecimal(comment);
            // A commentId of 0 means a comment on the dynamic itself rather than a reply.
            long commentId= 0L;
            if(config!=null && config.comment!=null){
                commentId = config.comment.commentId;
            }
            commentDynamic(config.dynamicId, comment,commentId);
            hideBottomInputView();
            etInput.setText("");
            etInput.clearFocus();
            pop.dismiss();
        }).show(((AppCompatActivity) context).getSupportFragmentManager(), "popInputView");
    }

    /**
     * 隐藏输入框并清空位置记录
     */
    private void hideBottomInputView() {
        commentConfig = null;
        if (rlBottomEdit != null) rlBottomEdit.setVisibility(View.GONE);
        CircleCommonUtils.hideSoftInput(etInput.getContext(), etInput);
    }

    /**
     *测量动态条目和评论条目的距离
     *
     * @param config
     */
    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig config) {
        if (config == null) return;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // The child index is the adapter position minus the first visible position. It is null
        // when the item is off screen, and the earlier height then stays.
        View selectCircleItem = layoutManager.getChildAt(config.dynamicPosition + 0 - firstPosition);
        if (selectCircleItem != null) {
            selectDynamicItemHeight = selectCircleItem.getHeight();
        }
        if (config.commentType == CommentConfig.Type.REPLY) {
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentListView);

            if (commentLv != null) {
                View selectCommentItem = commentLv.getChildAt(config.commentPosition);
                if (selectCommentItem != null) {
                    // The offset is reset only when the comment row is found. Otherwise the
                    // earlier offset stays.
                    selectCommentItemOffset = 0;
                    View parentView;
                    // The loop walks up from the comment row and adds each view's gap between its
                    // own bottom and its parent's bottom. It stops at the dynamic item, so the sum
                    // is the distance from the comment's bottom to the item's bottom.
                    do {
                        int subItemBottomThisRowOffset = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottomThisRowOffset);
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * 评论输入控制
     */
    private void dealInputComment() {
        String body = EmojiParser.parseToHtmlDecimal(StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()));//发表评论过程中，去除前后空格 以及换行
        // Cuts the encoded text to at most 2000 characters without splitting an HTML entity. The
        // loop skips entities that end before index 1999 or start after it, and stops at the first
        // one that spans the limit. Example: "&#128512;" starting at 1995 ends at 2003, so the
        // body is cut to 1995 characters. If no entity spans the limit, start becomes 0 and the
        // cut falls at exactly 2000.
        if (body.length() > 2000) {
            Matcher matcher = EMOJI_PATTERN.matcher(body);
            int start;
            int end;
            do {//截取2000位置之前的字符，避免emoji表情出现问题
                if (!matcher.find()) {
                    start = 0;
                    break;
                }
                String tempStr = matcher.group();
                start = matcher.start();
                end = tempStr.length() + start - 1;
            } while (start > 1999 || end <= 1999);
            // start is 0 both when no entity spans the limit and when the spanning entity begins
            // at index 0. Either way the fixed 2000 cut applies.
            if (start > 0) {
                body = body.substring(0, start);
            } else {
                body = body.substring(0, 2000);
            }

            // The truncated entity text is turned back into displayable text, and the cursor moves
            // to the end so typing continues after it.
            etInput.setText(HtmlUtil.htmlFromWithLineFeed(body));
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }

    /**
     * 改变发送按钮的颜色
     */
    private void updateSendButtonStatus() {
        // The send button is enabled only when the text is non-empty after trimming and removing
        // special emoji.
        if (StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString()).length() > 0) {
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
     * 获取学校班级圈活动控制
     */
    private void getCircleActivityControl() {
        // Activity control is fetched only while the fragment is attached and visible, after a 500
        // ms delay on the list.
        if (isAdded() && getUserVisibleHint()) {
            recyclerView.postDelayed(new Runnable() {
                @Override public void run() {
                    getCircleActivityControl(false);
                }
            }, 500L);
        }
    }

    private void getCircleActivityControl(boolean fromServer) {
        CircleActivityControlTask.getControl(context, new CircleActivityControlTask.GetListener() {
            @Override public void onSuccess(CircleActivityControlTask.CircleControlModel circleControlModel) {
                CircleHomepageFragment.this.circleControlModel = circleControlModel;
                ivActivityEnter.setVisibility(circleControlModel.isShowFlag() ? View.VISIBLE : View.GONE);
                // The show flag is saved so that a failed request later falls back to the last
                // known value. The default is hidden.
                SharePrefUtil.saveBoolean(context, "circle_activity_show_flag", circleControlModel.isShowFlag());
                loadCircleActivityEnterIcon(circleControlModel.getIcon());
            }

            @Override public void onFailure() {
                boolean showFlag = SharePrefUtil.getBoolean(context, "circle_activity_show_flag", false);
                ivActivityEnter.setVisibility(showFlag ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadCircleActivityEnterIcon(String url) {
        loadCircleActivityEnterIcon(url, 0);
    }

    private void loadCircleActivityEnterIcon(final String url, final int retryTimes) {
        // There are at most three attempts (retryTimes 0, 1 and 2), with 2 seconds between them.
        if (retryTimes > 2) {
            return;
        }
        Picasso.get().load(url).into(new Target() {
            @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                ivActivityEnter.setImageBitmap(bitmap);
            }

            @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Log.e("abc_abc_load", "onBitmapFailed: " + e.toString());
                //延迟2秒后重试
                Observable.just(1).delay(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                    }

                    @Override public void onNext(Integer integer) {
                        loadCircleActivityEnterIcon(url, retryTimes + 1);
                    }
                });

            }

            @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });

    }

    /**
     * 获取动态内容
     */
    private void getDynamicData() {
        // Lists are cleared and reloaded only after a circle change.
        if (circleChangeFlag) {
            dynamicDataSource.clear();
            dynamicCommentDataSource.clear();
            dynamicPraiseDataSource.clear();
            surveyDynamicSourceAttrDataSource.clear();
            voteDynamicSourceAttrDataSource.clear();
            getDynamicFromDb(false);
        }
        if (smartRefreshLayout != null && circleChangeFlag) {
            // The post defers scrolling and refreshing until the list has been laid out with its
            // adapter.
            recyclerView.post(() -> {//解决adapter未加载完成的bug
                recyclerView.scrollToPosition(0);//重新获取数据时，列表跳到第一项
                smartRefreshLayout.autoRefresh();
            });
            // The flag is cleared only when the refresh was started. If smartRefreshLayout is
            // null, the next call clears and reloads again.
            circleChangeFlag = false;
        }
    }

    //刷新联系我状态
    private void refreshContactEnterStatus() {
    }

    //----------------------------------实现CircleDynamicAdapter接口----------------------------------------------------/
    @Override
    public void onClickHead(long userId) {
    }

    @Override
    protected String getFragmentName() {
        return "班级圈首页";
    }

    //------------------------------接口实现-------------------------------------------------------/
    @Override public void onFailedGetCircleNewMessage() {
    }

    @Override public void onFailedGetCircleActivityDetail(String msg) {
    }

    @Override public void onFailedGetMyCircleActivityInfo(String msg) {
    }

    @Override public void onFailedGetModuleListFromDb(String message) {
    }

    @Override public void onFailedGetModuleListFromServer(String message) {
    }

}
