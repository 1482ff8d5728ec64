/*
 * Shows, as a list, the dynamics of one circle that myCirclePresenter returns, and lets each row
 * be praised, commented on, deleted, reported, opened as a web page or previewed as images.
 * onResume asks myCirclePresenter for the list from anchor 0, and load-more asks again from the
 * last loaded dynamicId; each non-empty page then triggers praise, comment, survey and vote
 * requests on circleDynamicPresenter. Each presenter answer that changes data hops to the main
 * thread, updates dynamicDataSource or the CircleDynamic objects in it, and notifies the wrapping
 * adapter. A bottom comment box is opened with a CommentConfig, and a global layout listener turns
 * keyboard height changes into a scroll that lifts the chosen row above the box, or into closing
 * the box.
 */
package cn.solvitia.circlenew.ui.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.emojiedittext.EmojiEditText;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.domain.CommentConfig;
import cn.solvitia.circlenew.internal.domain.DynamicSourceEnum;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.bean.CircleDynamic;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.bean.CirclePhotoInfo;
import cn.solvitia.circlenew.ui.bean.DynamicComment;
import cn.solvitia.circlenew.ui.bean.DynamicPraise;
import cn.solvitia.circlenew.ui.bean.DynamicSourceAttr;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicAdapter;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicMvpView;
import cn.solvitia.circlenew.ui.sourcefragment.CircleDynamicPresenter;
import cn.solvitia.circlenew.util.CircleCommonUtils;
import cn.solvitia.circlenew.util.EmptyViewUtil;
import cn.solvitia.circlenew.widget.CommentListView;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;
import com.vdurmont.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Every MyCircleMvpView and CircleDynamicMvpView callback that touches the list is wrapped in
 * Observable.just(...).observeOn(AndroidSchedulers.mainThread()), so list and adapter changes run
 * on the UI thread whichever thread the presenter answers on; callbacks with empty bodies leave
 * the screen as it is.
 */
public class MyCircleNewActivity extends CircleNewBaseActivity
        implements MyCircleMvpView, CircleDynamicMvpView, CircleDynamicAdapter.OnCircleDynamicAdapterListener {
    @BindView(R2.id.iftv_back)
    IconFontTextView iftvBack;
    @BindView(R2.id.amtv_title)
    AlwaysMarqueeTextView amtvTitle;
    @BindView(R2.id.cl_body)
    ConstraintLayout clBody;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.rl_bottom_edit)
    RelativeLayout rlBottomEdit;//底部评论输入
    @BindView(R2.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R2.id.et_input)
    EmojiEditText etInput;
    @BindView(R2.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;
    @Inject
    MyCirclePresenter myCirclePresenter;
    /**
     * Injected with the ActivityContext qualifier; setViewTreeObserver casts it to XxtBaseActivity
     * to reach the window, so the binding has to supply this activity or another XxtBaseActivity.
     */
    @Inject
    @ActivityContext
    Context context;
    private XxtLinearLayoutManager layoutManager;
    /**
     * The same instance is handed to CircleDynamicAdapter in initViews and supplies the circle id
     * for the list, praise and comment requests.
     */
    CircleInfo circleInfo;
    /**
     * Int extra from the launch intent, left at 0 when the extra is missing; sent as the last
     * argument of every getUserDynamicListFromServer call, while the survey and vote lookups use
     * CommonUtil.getWebId(context) instead.
     */
    int webId;
    /**
     * Set by showBottomInputView and cleared by hideBottomInputView; while it is non-null, a
     * keyboard height change scrolls its dynamicPosition row above the input box.
     */
    private CommentConfig commentConfig;
    /**
     * Handed to the CircleDynamicAdapter constructor and afterwards changed only in place with
     * clear, addAll and remove, never reassigned, so the adapter and this class keep working on
     * one list object.
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    /**
     * Copies of the latest comment and praise results from the server, cleared and refilled in
     * their success callbacks; the rows themselves get their lists through
     * handleCommentListOfDynamics and handlePraiseListOfDynamics.
     */
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> surveyDynamicSourceAttrDataSource = new ArrayList<>();
    private List<DynamicSourceAttr> voteDynamicSourceAttrDataSource = new ArrayList<>();
    private CircleDynamicAdapter circleDynamicAdapter;
    /**
     * Set on the RecyclerView around circleDynamicAdapter; every data change in this class is
     * announced through this wrapper's notifyDataSetChanged rather than through the inner adapter.
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    /**
     * Matches one decimal HTML character reference such as "&#128512;". This is the form emoji
     * take after EmojiParser.parseToHtmlDecimal, and one reference is 4 to 9 characters long.
     */
    private static Pattern EMOJI_PATTERN = Pattern.compile("&#\\d{1,6};");
    /**
     * Rows placed before the first dynamic; it is added to a list index to get the layout position
     * used for scrolling and child lookup. With 0, dynamic index 4 is layout position 4.
     */
    public final static int HEADVIEW_SIZE = 0;
    /**
     * Keyboard height from the last layout pass in which it changed; later passes with an equal
     * value return early. Together with screenHeight, editTextBodyHeight, selectDynamicItemHeight
     * and selectCommentItemOffset it feeds getListviewOffset, all in pixels.
     */
    private int currentKeyboardH;
    private int screenHeight;
    private int editTextBodyHeight;
    private int selectDynamicItemHeight;// 选中动态的高度
    /**
     * Distance from the bottom of the comment being answered to the bottom of its dynamic row,
     * summed level by level in measureDynamicItemHighAndCommentItemOffset; it is added to the
     * scroll offset only for replies.
     */
    private int selectCommentItemOffset;

    /**
     * The order matters: the layout must be set before ButterKnife binds views, the component must
     * inject the presenters before attachView uses them, and ARouter must fill circleInfo and
     * webId before initViews builds the adapter with circleInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_circle_new_system);
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Both presenters answer through this screen's callbacks.
        circleDynamicPresenter.attachView(this);
        myCirclePresenter.attachView(this);
        ARouter.getInstance().inject(this);
        // When the intent has no circle (a module entry), a blank CircleInfo keeps the adapter and
        // later circleInfo.getCircleId() calls from dereferencing null.
        if (circleInfo == null) {
            circleInfo = new CircleInfo();
        }
        initViews();
    }

    /**
     * Pairs with the two attachView calls in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        circleDynamicPresenter.detachView();
        myCirclePresenter.detachView();
    }

    /**
     * Runs on first show and on each return to the foreground, so coming back from the web view or
     * the image viewer reloads the list from anchor 0 and then refetches its praises, comments,
     * surveys and votes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDynamicListFromServer();
    }

    @Override
    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> dynamics, String dynamicIds) {
    }

    @Override
    public void onSuccessGetDynamicListFromServer(final List<CircleDynamic> dynamics, final long direction) {

    }

    @Override
    public void onNullGetDynamicListFromServer() {

    }

    /**
     * direction decides where the page goes: a positive value appends it after the rows already
     * loaded, while zero or less replaces them.
     */
    @Override
    public void onSuccessGetUserDynamicListFromServer(final List<CircleDynamic> dynamics, final long direction) {
        Observable.just(dynamics)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<CircleDynamic> dynamics) {
                        // A null or empty page empties the list when it is not a load-more
                        // page, and ends load-more with no further pages.
                        if (dynamics != null && dynamics.size() > 0) {
                            if (direction > 0) {
                                dynamicDataSource.addAll(dynamics);
                            } else {
                                dynamicDataSource.clear();
                                dynamicDataSource.addAll(dynamics);
                            }
                            if (dynamicDataSource.size() == 0) {
                                circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                            } else {
                                circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                            // The follow-up requests take their ids from the whole list, not only
                            // from the new page, so after a load-more every loaded dynamic has its
                            // praises, comments, surveys and votes fetched again.
                            getDynamicPraiseCommentFromServer();
                            // true tells the layout that more pages may follow, so reaching the
                            // end can trigger load-more again.
                            ptrFrameLayout.loadMoreComplete(true);
                        } else {
                            if (direction <= 0) {
                                dynamicDataSource.clear();
                                circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                            ptrFrameLayout.loadMoreComplete(false);
                        }
                    }
                });
    }

    @Override
    public void onFailedGetDynamicListFromServer(final String error) {

    }

    /**
     * Shows the server message, or a default network hint when it is null or empty, keeps the rows
     * already loaded, and reports that more pages may follow, so another scroll to the end retries
     * the request.
     */
    @Override
    public void onFailedGetUserDynamicListFromServer(final String error) {
        Observable.just(error)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String error) {
                        if (error != null && error.length() > 0) {
                            ToastUtil.displayToastShort(context, error);
                        } else {
                            ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                        }
                        if (dynamicDataSource.size() == 0) {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                        } else {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                        }
                        recyclerAdapterWithHF.notifyDataSetChanged();
                        ptrFrameLayout.loadMoreComplete(true);
                    }
                });
    }

    @Override
    public void onSuccessDeleteDynamic(final CircleDynamic circleDynamic) {
        Observable.just(circleDynamic)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleDynamic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CircleDynamic circleDynamic) {
                        // remove matches through CircleDynamic.equals, so the passed object need
                        // not be the row instance itself as long as equals treats the two as
                        // equal; when nothing matches, the list is only redrawn.
                        dynamicDataSource.remove(circleDynamic);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedDeleteDynamic() {
        // The emitted 1 carries no data; it only moves the toast onto the main thread, and the
        // other failure callbacks below use the same pattern.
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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> praiseList) {

    }

    @Override
    public void onSuccessGetDynamicPraiseListFromServer(String dynamicIds, final List<DynamicPraise> praiseList) {
        // handlePraiseListOfDynamics runs on the main thread, after the hop. It works on a
        // shallow copy, so the praise lists of the displayed dynamic objects are rewritten there.
        Observable.just(dynamicIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String dynamicIds) {
                        // handlePraiseListOfDynamics returns a new list holding the same row
                        // objects, so the clear on the next line does not empty the result; the
                        // rows' praiseList fields have already been rewritten by then.
                        List<CircleDynamic> circleDynamics = handlePraiseListOfDynamics(dynamicIds, praiseList);
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                        dynamicPraiseDataSource.clear();
                        dynamicPraiseDataSource.addAll(praiseList);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedGetDynamicPraiseListFromServer() {

    }

    @Override
    public void onSuccessPraiseDynamic(final CircleDynamic dynamic, final DynamicPraise praise) {
        Observable.just(praise)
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
                        // The row is looked up by equality with the dynamic that was praised; if a
                        // reload removed it in the meantime, or praise is null, nothing changes. A
                        // row without a praise list gets a new one before the append.
                        if (praise != null && dynamicDataSource.contains(dynamic)) {
                            int position = dynamicDataSource.indexOf(dynamic);
                            CircleDynamic circleDynamic = dynamicDataSource.get(position);
                            if (circleDynamic.praiseList == null) {
                                circleDynamic.praiseList = new ArrayList<>();
                            }
                            circleDynamic.praiseList.add(praise);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessUndoPraiseDynamic(final DynamicPraise praise) {
        Observable.just(praise)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DynamicPraise>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DynamicPraise dynamicPraise) {
                        // A probe holding only the praise's dynamicId finds the row, which works
                        // only if CircleDynamic.equals compares dynamicId; the praise is then
                        // removed from the row through DynamicPraise.equals.
                        CircleDynamic dynamic = new CircleDynamic();
                        dynamic.dynamicId = dynamicPraise.getDynamicId();
                        if (dynamicDataSource.contains(dynamic)) {
                            int position = dynamicDataSource.indexOf(dynamic);
                            CircleDynamic circleDynamic = dynamicDataSource.get(position);
                            if (circleDynamic.praiseList != null) {
                                circleDynamic.praiseList.remove(dynamicPraise);
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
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
                    public void onNext(Integer error) {

                    }
                });
    }

    @Override
    public void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> commentList) {

    }

    @Override
    public void onSuccessGetDynamicCommentListFromServer(String dynamicIds, final List<DynamicComment> commentList) {
        // As with praises, handleCommentListOfDynamics runs on the main thread and rewrites
        // comment lists of the displayed objects.
        Observable.just(dynamicIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String dynamicIds) {
                        List<CircleDynamic> circleDynamics = handleCommentListOfDynamics(dynamicIds, commentList);
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                        dynamicCommentDataSource.clear();
                        dynamicCommentDataSource.addAll(commentList);
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onFailedGetDynamicCommentListFromServer() {

    }

    @Override
    public void onSuccessCommentDynamic(final CircleDynamic dynamic, final DynamicComment comment) {
        Observable.just(comment)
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
                        if (comment != null && dynamicDataSource.contains(dynamic)) {
                            int position = dynamicDataSource.indexOf(dynamic);
                            CircleDynamic circleDynamic = dynamicDataSource.get(position);
                            if (circleDynamic.commentList == null) {
                                circleDynamic.commentList = new ArrayList<>();
                            }
                            circleDynamic.commentList.add(comment);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onFailedCommentDynamic(final long replyCommenterId, final Throwable e) {
        Observable.just(replyCommenterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long replyCommenterId) {
                        // A positive replyCommenterId marks a reply. Example: a failed reply whose
                        // helper message is empty shows "回复评论失败，请检查网络连接后重试"; a failed plain
                        // comment shows e.getMessage() when that is non-empty, and "评论失败，" plus
                        // the helper message otherwise.
                        String msg = RemoteServiceUtil.getExceptionMessage(e);
                        if (msg.length() <= 0) {
                            msg = "请检查网络连接后重试";
                        }
                        if (replyCommenterId > 0) {
                            ToastUtil.displayToastShort(context, "回复评论失败，" + msg);
                        } else {
                            if (e.getMessage() != null && e.getMessage().length() > 0) {
                                ToastUtil.displayToastShort(context, e.getMessage());
                            } else {
                                ToastUtil.displayToastShort(context, "评论失败，" + msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void onSuccessDeleteDynamicComment(final DynamicComment comment) {
        Observable.just(comment)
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
                        // Same probe lookup as for undone praises: the row is found by dynamicId
                        // and the comment removed through DynamicComment.equals; a row with no
                        // comment list is only redrawn.
                        CircleDynamic dynamic = new CircleDynamic();
                        dynamic.dynamicId = comment.getDynamicId();
                        if (dynamicDataSource.contains(dynamic)) {
                            int position = dynamicDataSource.indexOf(dynamic);
                            CircleDynamic circleDynamic = dynamicDataSource.get(position);
                            if (circleDynamic.commentList != null) {
                                circleDynamic.commentList.remove(comment);
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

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
                    public void onNext(Integer error) {
                        ToastUtil.displayToastShort(context, "删除评论失败，请检查网络连接后重试");
                    }
                });
    }

    @Override
    public void onSuccessGetSurveyListFromServer(List<DynamicSourceAttr> dynamicSourceAttrs) {
        Observable.just(dynamicSourceAttrs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrs) {
                        // The passed attributes are not read; each SURVEY row instead gets its
                        // attribute list from CircleNewSystemDb for the web id from CommonUtil,
                        // the row's source and its sourceId, so rows show what the database holds
                        // at this moment. These reads run on the main thread, one per survey row.
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            for (int i = 0; i < dynamicDataSource.size(); i++) {
                                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                                if (circleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                                    circleDynamic.dynamicSourceAttr = CircleNewSystemDb.getInstance(context)
                                            .getDynamicSourceAttrList(CommonUtil.getWebId(context), circleDynamic.getSource(), circleDynamic.getSourceId());
                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onSuccessGetVoteListFromServer(List<DynamicSourceAttr> dynamicSourceAttrs) {
        Observable.just(dynamicSourceAttrs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DynamicSourceAttr>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<DynamicSourceAttr> dynamicSourceAttrs) {
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            for (int i = 0; i < dynamicDataSource.size(); i++) {
                                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                                // Same database refresh as in the survey callback, applied to VOTE
                                // rows.
                                if (circleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                                    circleDynamic.dynamicSourceAttr = CircleNewSystemDb.getInstance(context)
                                            .getDynamicSourceAttrList(CommonUtil.getWebId(context), circleDynamic.getSource(), circleDynamic.getSourceId());
                                }
                            }
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onFailedGetSurveyListFromServer() {

    }

    @Override
    public void onFailedGetVoteListFromServer() {

    }

    @Override
    public void onSuccessGetDynamicListFromDb(List<CircleDynamic> dynamics, long direction) {

    }

    @Override
    public void onFailedGetDynamicListFromDb() {

    }

    @Override
    public void onParticipateCircleActivity(CircleDynamic circleDynamic) {

    }

    @Override
    public long getCircleParticipatedDynamicId() {
        return 0;
    }

    @Override
    public int getCircleActivityStatus() {
        return 0;
    }

    @Override
    public void onSuccessParticipateCircleActivity(JsonObject jsonObject) {

    }

    @Override
    public void onFailedParticipateCircleActivity(String error) {

    }

    @Override
    public void onSuccessGetMyCircleActivityInfo(JsonObject jsonObject) {

    }

    @Override
    public void onFailedGetMyCircleActivityInfo(String error) {

    }

    @Override
    public void onSuccessCircleActivityInvitaStuVote() {

    }

    @Override
    public void onFailedCircleActivityInvitaStuVote(String error) {

    }

    @Override
    public void onSuccessGetCircleActivityDetail(JsonObject jsonObject) {

    }

    @Override
    public void onFailedGetCircleActivityDetail(String error) {

    }

    @Override
    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrs) {

    }

    @Override
    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> dynamicSourceAttrs) {

    }

    @Override
    public void onDeleteComment(long dynamicId, long commentId, DynamicComment comment) {
        deleteDynamicComment(dynamicId, commentId, comment);
    }

    @Override
    public void onCopyComment(DynamicComment comment) {
        // The clipboard receives HtmlUtil.htmlFromWithLineFeed of the stored comment content
        // rather than the stored text itself.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(HtmlUtil.htmlFromWithLineFeed(comment.getCommentContent()));
        ToastUtil.displayToastShort(context, "已复制");
    }

    @Override
    public void onReplyComment(CommentConfig commentConfig) {
        // The hint becomes the reply text followed by the commenter's name only if the box is
        // empty, so a draft already typed is kept; the config then sets which row and comment the
        // scroll lines up with.
        handleEtinput(StringUtil.connectStrings(getString(R.string.reply), commentConfig.comment.commenterName));
        showBottomInputView(commentConfig);
    }

    @Override
    public void onDeleteDynamic(final CircleDynamic dynamic) {
        // 提醒是否删除
        showDeleteDynamicConfirmDialog(dynamic);
    }

    @Override
    public void onComplaintsDynamic(CircleDynamic dynamic) {
        complaintDynamic(dynamic);
    }

    @Override
    public void onPreviewPhoto(long dynamicId, int index) {
        // Expects dynamicId to be in dynamicDataSource and the row to carry media files; their
        // URLs go to the image viewer in file order, and index picks the one shown first. Example:
        // files a, b, c with index 1 open on b.
        CircleDynamic circleDynamic = new CircleDynamic();
        circleDynamic.dynamicId = dynamicId;
        int position = dynamicDataSource.indexOf(circleDynamic);
        CircleDynamic dynamic = dynamicDataSource.get(position);
        List<CirclePhotoInfo> cirPhotoInfoDataSource = dynamic.dynamicContent.mediaData.files;
        Bundle bundle = new Bundle();
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < cirPhotoInfoDataSource.size(); i++) {
            imageList.add(cirPhotoInfoDataSource.get(i).getUrl());
        }
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imageList)
                .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", index)
                .navigation();
    }

    @Override
    public void onClickUrl(CircleDynamic circleDynamic) {
        // Only vote and survey clicks are logged; the web view opens with the dynamic's URL
        // whatever its source.
        if (circleDynamic != null) {
            if (circleDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
                Logger.getInstance(context).writeClickLog("点击投票", getActivityName(), getActivityUrl(), "dynamicId:" + circleDynamic.getDynamicId());
            } else if (circleDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                Logger.getInstance(context).writeClickLog("点击调查", getActivityName(), getActivityUrl(), "dynamicId:" + circleDynamic.getDynamicId());
            }
        }
        String pathStr = circleDynamic.getDynamicContent().getUrlData().getUrl();
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", pathStr)
                .navigation();
    }

    @Override
    public void onClickHead(long personId) {

    }

    /**
     * 初始化UI
     */
    private void initViews() {
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText("班级圈");
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divide_line));
        recyclerView.addItemDecoration(itemDecoration);
        layoutManager = new XxtLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        circleDynamicAdapter = new CircleDynamicAdapter(context, dynamicDataSource, circleInfo);
        circleDynamicAdapter.setOnCircleDynamicAdapterListener(this);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(circleDynamicAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);
        // While the list moves, Picasso requests tagged "photoTag" are paused, and they resume
        // once scrolling stops, so images of rows flung past are held back until the list is idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Picasso picasso = Picasso.get();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("photoTag");
                } else {
                    picasso.pauseTag("photoTag");
                }
            }
        });
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Without a presenter or a circle, load-more is switched off and closed as having
                // no further pages; only the setLoadMoreEnable(true) call later in initViews turns
                // it on.
                if (circleDynamicPresenter != null && circleInfo != null) {
                    try {
                        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
                            // The next page is anchored on the last loaded dynamicId. Example:
                            // rows 105, 98, 91 request from 91; an empty list requests from 0, the
                            // same anchor a full reload uses.
                            long dynamicId = dynamicDataSource.get(dynamicDataSource.size() - 1).getDynamicId();
                            MyCircleNewActivity.this.myCirclePresenter.getUserDynamicListFromServer(context, MyCircleNewActivity.this.circleInfo.getCircleId(), dynamicId, MyCircleNewActivity.this.webId);
                        } else {
                            MyCircleNewActivity.this.myCirclePresenter.getUserDynamicListFromServer(context, MyCircleNewActivity.this.circleInfo.getCircleId(), 0L, MyCircleNewActivity.this.webId);
                        }
                    } catch (Exception ex) {
                    }
                } else {
                    ptrFrameLayout.setLoadMoreEnable(false);
                    ptrFrameLayout.loadMoreComplete(false);
                }
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }
        });
        ptrFrameLayout.setLoadMoreEnable(true);
        // The list callbacks toggle ll_no_news_tip inside this empty view, so the view
        // EmptyViewUtil builds must contain that id.
        circleDynamicAdapter.setEmptyView(EmptyViewUtil.getEmptyView(context, (ViewGroup) recyclerView.getParent()));
        // Only these four child ids reach the listener below. position is taken straight from the
        // inner adapter as the dynamic's list index, which the scroll code turns into a layout
        // position by adding HEADVIEW_SIZE.
        circleDynamicAdapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);
        circleDynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                CircleDynamic dynamic = (CircleDynamic) adapter.getItem(position);
                if (viewId == R.id.iftv_praised_yes) {
                    Logger.getInstance(context).writeClickLog("点击取消点赞", getActivityName(), getActivityUrl(), "");
                    MyCircleNewActivity.this.undoPraiseDynamic(dynamic);
                } else if (viewId == R.id.iftv_praised_not) {
                    Logger.getInstance(context).writeClickLog("点击点赞", getActivityName(), getActivityUrl(), "");
                    MyCircleNewActivity.this.praiseDynamic(dynamic);
                } else if (viewId == R.id.iftv_comment) {
                    Logger.getInstance(context).writeClickLog("点击评论", getActivityName(), getActivityUrl(), "" + dynamic.getDynamicId());
                    // Posts the keyboardwillshow event, sets the comment hint if the box is empty,
                    // and opens the input for a PUBLIC comment on this row; the row's position is
                    // stored so the keyboard listener can scroll it above the box.
                    RxBusWithTag.getInstance().send("keyboardwillshow", "");
                    handleEtinput(getString(R.string.comment));
                    CommentConfig commentConfig = new CommentConfig();
                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
                    commentConfig.dynamicId = dynamic.dynamicId;
                    commentConfig.dynamicPosition = position;
                    showBottomInputView(commentConfig);
                } else if (viewId == R.id.iftv_join) {
                    Logger.getInstance(context).writeClickLog("点击立即参与", getActivityName(), getActivityUrl(), "" + dynamic.getDynamicId());
                    String pathStr = dynamic.getDynamicContent().getUrlData().getUrl();
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", pathStr)
                            .navigation();
                }
            }
        });
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap finishes the screen once; bindToLifecycle ends the subscription with the
        // activity.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("返回", getActivityName(), getActivityUrl(), "");
                        MyCircleNewActivity.this.finish();
                    }
                });
        // Each text change re-checks the length limit and the send button; when dealInputComment
        // truncates, its setText fires this listener once more with the shortened text.
        RxTextView.afterTextChangeEvents(etInput).
                observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent event) {
                        dealInputComment();
                        updateSendButtonStatus();
                    }
                });
        setViewTreeObserver();
    }

    private void setViewTreeObserver() {
        ViewTreeObserver swipeRefreshLayoutVTO = clBody.getViewTreeObserver();
        swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 100dp converted to pixels; a computed keyboard height up to this value counts as no
            // keyboard. Example: at density 3 the threshold is 300px.
            private final int visibleThreshold = DensityUtil.dip2px(context, 100.0f);

            @Override
            public void onGlobalLayout() {
                try {
                    Rect r = new Rect();
                    View rootView = ((XxtBaseActivity) context).getWindow().getDecorView();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int statusBarH = getStatusBarHeight();//状态栏高度
                    int screenH = rootView.getHeight();
                    // Forcing top to the status bar height makes r.bottom - r.top the height below
                    // the status bar, so keyboardH counts the status bar height in, and the
                    // threshold absorbs it when no keyboard is shown.
                    if (r.top != statusBarH) {
                        r.top = statusBarH;
                    }
                    // Example: screenH 2000, statusBarH 60 and r.bottom 1200 give 2000 - (1200 -
                    // 60) = 860, above a 300px threshold, so the list scrolls; with r.bottom 1940
                    // the result is 120 and the input box closes.
                    int keyboardH = screenH - (r.bottom - r.top);
                    Log.d("TAG", "screenH＝ " + screenH + " &keyboardH = " +
                            keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
                    if (keyboardH == currentKeyboardH) {//有变化时才处理
                        return;
                    }

                    currentKeyboardH = keyboardH;
                    screenHeight = screenH;//应用屏幕的高度
                    // Measured on each keyboard change, so getListviewOffset subtracts the box's
                    // current height.
                    editTextBodyHeight = rlBottomEdit.getHeight();
                    // Any drop to no keyboard, such as the back key closing it, also hides the box
                    // and clears commentConfig, so the box never stays open without a keyboard.
                    if (keyboardH <= visibleThreshold) {//说明是隐藏键盘的情况
                        hideBottomInputView();
                        return;
                    }

                    //偏移listview
                    if (layoutManager != null && commentConfig != null) {
                        // Places the row's top getListviewOffset pixels below the list's top edge;
                        // that offset is built so the row's bottom meets the input box.
                        layoutManager.scrollToPositionWithOffset(commentConfig.dynamicPosition + HEADVIEW_SIZE, getListviewOffset(commentConfig));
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
        Resources resources = getResources();
        // Looks up the platform dimen status_bar_height by name; when the id is not found the
        // height is 0, and the keyboard math then forces r.top to 0.
        int resourceid = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceid > 0) {
            height = resources.getDimensionPixelSize(resourceid);
        }
        return height;
    }

    /***
     * 评论框的偏移
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        // Example: screenHeight 2000, row height 500, keyboard 860 and box 120 give 2000 - 500 -
        // 860 - 120 = 520. A reply with selectCommentItemOffset 80 gives 600, pushing the row
        // lower so the replied comment, not the row's bottom, meets the box. A row taller than the
        // free space gives a negative offset, which scrolls its top off screen.
        int listviewOffset = screenHeight
                - selectDynamicItemHeight - currentKeyboardH
                - editTextBodyHeight;
        if (commentConfig != null && commentConfig.comment != null && commentConfig.comment.commentId > 0) {
            //如果是点击评论回复的话，则需要再偏移一个评论的高度
            listviewOffset += selectCommentItemOffset;
        }
        Log.i("list", "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    /**
     * 从服务端获取动态列表
     */
    private void getDynamicListFromServer() {
        if (myCirclePresenter != null && circleInfo != null) {
            // Requests the user's list from its start (anchor 0).
            myCirclePresenter.getUserDynamicListFromServer(context, circleInfo.getCircleId(), 0L, webId);
        }
    }

    /**
     * 处理评论字符串
     */
    private void dealInputComment() {
        String html = StringUtil.trimAndDeleteSpecialEmoji(etInput.getText().toString());
        // Emoji become decimal references before the length check, so the 2000 limit counts each
        // emoji by the length of its reference, not as one character.
        String commentString = EmojiParser.parseToHtmlDecimal(html);
        if (commentString.length() > 2000) {
            //如果超过了最大评论输入，那么就截断，不拆开跨越截断位置的表情
            int position = -1;
            // The loop walks the references until one spans index 1999 and cuts just before it;
            // when none does, position becomes 0 and the text is cut at 2000. Example: a
            // 9-character reference starting at 1995 ends at 2003, so 1995 characters remain; one
            // starting at 1991 ends at 1999 and stays whole inside the 2000-character cut.
            Matcher matcher = EMOJI_PATTERN.matcher(commentString);
            while (true) {
                if (!matcher.find()) {
                    position = 0;
                    break;
                }
                String emojiStr = matcher.group();
                position = matcher.start();
                int end = position + emojiStr.length() - 1;
                if (position <= 1999 && end > 1999) {
                    break;
                }
            }

            String string;
            if (position > 0) {
                string = commentString.substring(0, position);
            } else {
                string = commentString.substring(0, 2000);
            }
            // The cut string is turned back from HTML for display, and the cursor moves to the end
            // of the shortened text.
            etInput.setText(HtmlUtil.htmlFromWithLineFeed(string));
            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
            ToastUtil.displayToastShort(context, "您输入的内容过长!");
        }
    }

    /**
     * 更新发送按钮的状态
     */
    private void updateSendButtonStatus() {
        // The button is enabled, green with white text, only when text remains after
        // StringUtil.trimAndDeleteSpecialEmoji; otherwise it is disabled and gray.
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

    /**
     * 输入框为空时设置提示文字
     */
    private void handleEtinput(String hint) {
        // The hint changes only while the box is empty, so a typed draft is kept when the user
        // switches between commenting and replying.
        if (StringUtil.isEmpty(etInput.getText().toString())) {
            etInput.setHint(hint);
        }
    }

    /**
     * 显示 评论和回复框
     */
    private void showBottomInputView(CommentConfig commentConfig) {
        // The config and the measurements are stored before the keyboard is requested, because the
        // layout pass that sees the keyboard reads commentConfig and selectDynamicItemHeight to
        // scroll.
        this.commentConfig = commentConfig;
        rlBottomEdit.setVisibility(View.VISIBLE);
        measureDynamicItemHighAndCommentItemOffset(commentConfig);
        etInput.requestFocus();
        CircleCommonUtils.showSoftInput(etInput.getContext(), etInput);
    }

    /**
     * 隐藏输入框
     */
    private void hideBottomInputView() {
        // Clearing commentConfig stops later layout passes from scrolling toward the old row while
        // the keyboard closes.
        this.commentConfig = null;
        //评论布局恢复初始状态
        if (rlBottomEdit != null) {
            rlBottomEdit.setVisibility(View.GONE);
        }
        CircleCommonUtils.hideSoftInput(etInput.getContext(), etInput);
    }

    /***
     * 测量动态的高度和评论的偏移
     */
    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }
        // getChildAt takes an index among attached children, so the row's child index is its
        // layout position minus the first visible position. Example: first visible 3 and
        // dynamicPosition 5 give child 2. A row scrolled out of view yields null and leaves
        // selectDynamicItemHeight at its earlier value.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // 只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = layoutManager.getChildAt(commentConfig.dynamicPosition + HEADVIEW_SIZE - firstPosition);
        if (selectCircleItem != null) {
            selectDynamicItemHeight = selectCircleItem.getHeight();
        }
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // 回复类型的评论
            CommentListView commentLv = selectCircleItem.findViewById(R.id.commentListView);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem的bottom的y值 - 选择的CircleItem的bottom的y值
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Each step adds the gap between a view's bottom and its parent's bottom,
                    // climbing until the dynamic row is reached. Example: a comment ending at 150
                    // inside a list 200 high adds 50; that list ending at 700 inside a row 760
                    // high adds 60, for 110 in total.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += parentView.getHeight() - subItemBottom;
                        }
                        selectCommentItem = parentView;
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /*点赞某动态*/
    private void praiseDynamic(CircleDynamic dynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.praiseDynamic(context, dynamic);
        }
    }

    /*取消点赞某动态*/
    private void undoPraiseDynamic(CircleDynamic dynamic) {
        if (circleDynamicPresenter != null) {
            // The praise made under this account is found with a probe holding only praiserWid
            // from CommonUtil.getWebId, which works only if DynamicPraise.equals compares that
            // field; the stored praise, not the probe, goes to the presenter, so the success
            // callback can remove it from the row.
            List<DynamicPraise> dynamicPraiseList = dynamic.getPraiseList();
            DynamicPraise dynamicPraise = new DynamicPraise();
            dynamicPraise.praiserWid = CommonUtil.getWebId(context);
            int position = dynamicPraiseList.indexOf(dynamicPraise);
            dynamicPraise = dynamicPraiseList.get(position);
            if (dynamicPraise != null) {
                circleDynamicPresenter.undoPraiseDynamic(context, dynamic.getCircleId(), dynamic.getDynamicId(), dynamicPraise);
            }
        }
    }

    /*评论某动态*/
    private void commentDynamic(long dynamicId, String content, long beReplyCommenterId) {
        if (circleDynamicPresenter != null) {
            CircleDynamic circleDynamic = new CircleDynamic();
            circleDynamic.dynamicId = dynamicId;
            // Gives up if the dynamic has left the list in the meantime; otherwise the current row
            // object, not the probe, is sent to the presenter.
            if (!dynamicDataSource.contains(circleDynamic)) {
                return;
            }
            int position = dynamicDataSource.indexOf(circleDynamic);
            circleDynamicPresenter.commentDynamic(context, dynamicDataSource.get(position), content, beReplyCommenterId);
        }
    }

    /**
     * 删除某条评论
     */
    private void deleteDynamicComment(long dynamicId, long commentId, DynamicComment dynamicComment) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteComment(context, dynamicId, commentId, dynamicComment);
        }
    }

    /**
     * 服务器获取点赞评论信息
     */
    private void getDynamicPraiseCommentFromServer() {
        // Four independent requests whose callbacks may arrive in any order; each rewrites only
        // its own part of the rows (praise list, comment list or source attributes), so the
        // arrival order does not change the result.
        getPraiseFromServer();
        getCommentFromServer();
        getSurveyFromServer();
        getVoteFromServer();
    }

    /**
     * 从服务端获取点赞
     */
    private void getPraiseFromServer() {
        if (circleDynamicPresenter != null) {
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicPraiseListFromServer(context, circleInfo.getCircleId(), dynamicIds);
            }
        }
    }

    /**
     * 从服务端获取评论
     */
    private void getCommentFromServer() {
        if (circleDynamicPresenter != null) {
            String dynamicIds = getDynamicIds();
            if (!StringUtil.isEmpty(dynamicIds)) {
                circleDynamicPresenter.getDynamicCommentListFromServer(context, circleInfo.getCircleId(), dynamicIds);
            }
        }
    }

    /**
     * 从服务端获取调查信息
     */
    private void getSurveyFromServer() {
        if (circleDynamicPresenter != null) {
            String sourceIds = getSurveySourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicSurveyFromServer(context, sourceIds);
            }
        }
    }

    /**
     * 从服务端获取投票信息
     */
    private void getVoteFromServer() {
        if (circleDynamicPresenter != null) {
            String sourceIds = getVoteSourceIds();
            if (!StringUtil.isEmpty(sourceIds)) {
                circleDynamicPresenter.getDynamicVoteFromServer(context, sourceIds);
            }
        }
    }

    /**
     * 删除动态
     */
    private void deleteDynamic(CircleDynamic dynamic) {
        if (circleDynamicPresenter != null) {
            circleDynamicPresenter.deleteDynamic(context, dynamic);
        }
    }

    /**
     * 获取服务器点赞，评论的动态ID串，以逗号分隔
     */
    private String getDynamicIds() {
        String dynamicIds = "";
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                buffer.append(String.valueOf(dynamicDataSource.get(i).getDynamicId()));
                buffer.append(",");
            }
            // Example: rows 105, 98, 91 give "105,98,91", since each id is followed by a comma and
            // the last character is cut off. An empty list gives "", which the callers treat as
            // nothing to request.
            int length = buffer.length();
            dynamicIds = buffer.substring(0, length - 1);
        }
        return dynamicIds;
    }

    /**
     * 获取调查信息相关资源ID串
     */
    private String getSurveySourceIds() {
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                // Collects sourceId, not dynamicId, and only from SURVEY rows; with no survey rows
                // the buffer stays empty and "" comes back, so no survey request is sent.
                // getVoteSourceIds does the same for VOTE rows.
                if (circleDynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                    buffer.append(String.valueOf(circleDynamic.getSourceId()));
                    buffer.append(",");
                }
            }
            if (buffer.length() > 0) {
                int length = buffer.length();
                return buffer.substring(0, length - 1);
            }
        }
        return "";
    }

    /**
     * 获取投票信息相关资源ID串
     */
    private String getVoteSourceIds() {
        if (dynamicDataSource != null && dynamicDataSource.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < dynamicDataSource.size(); i++) {
                CircleDynamic circleDynamic = dynamicDataSource.get(i);
                if (circleDynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                    buffer.append(String.valueOf(circleDynamic.getSourceId()));
                    buffer.append(",");
                }
            }
            if (buffer.length() > 0) {
                int length = buffer.length();
                return buffer.substring(0, length - 1);
            }
        }
        return "";
    }

    /**
     * 对动态处理点赞信息
     */
    private List<CircleDynamic> handlePraiseListOfDynamics(String dynamicIds, List<DynamicPraise> dynamicPraiseList) {
        // Copies the row references, not the rows, so the praiseList changes below land on the
        // objects the adapter shows.
        List<CircleDynamic> circleDynamicList = new ArrayList<>();
        circleDynamicList.addAll(dynamicDataSource);
        // A null or empty praise result returns the copy unchanged, so earlier praises stay on the
        // rows. Otherwise, for each requested id, the matching praises are grouped and replace
        // that row's list: clear and addAll keep an existing list object, a missing list takes the
        // new group, and a row with no praises left ends with an empty list.
        if (dynamicPraiseList != null && dynamicPraiseList.size() > 0) {
            List<String> dynamicIdList = str2List(dynamicIds);
            for (int i = 0; i < dynamicIdList.size(); i++) {
                long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));
                List<DynamicPraise> praises = new ArrayList<>();
                for (int k = 0; k < dynamicPraiseList.size(); k++) {
                    DynamicPraise dynamicPraise = dynamicPraiseList.get(k);
                    if (dynamicPraise.getDynamicId() == dynamicId) {
                        praises.add(dynamicPraise);
                    }
                }
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                // A probe holding only dynamicId finds a row only if CircleDynamic.equals compares
                // that field; requested ids that are no longer listed are skipped.
                int position = circleDynamicList.indexOf(circleDynamic);
                if (position > -1) {
                    circleDynamic = circleDynamicList.get(position);
                    if (circleDynamic != null) {
                        if (circleDynamic.praiseList != null) {
                            circleDynamic.praiseList.clear();
                            circleDynamic.praiseList.addAll(praises);
                        } else {
                            circleDynamic.praiseList = praises;
                        }
                    }
                }
            }
        }
        return circleDynamicList;
    }

    /**
     * 对动态处理评论信息
     */
    private List<CircleDynamic> handleCommentListOfDynamics(String dynamicIds, List<DynamicComment> dynamicCommentList) {
        // Same steps as handlePraiseListOfDynamics, applied to commentList: an empty result leaves
        // old comments in place; otherwise each requested row's comments are replaced by those
        // whose dynamicId matches.
        List<CircleDynamic> circleDynamicList = new ArrayList<>();
        circleDynamicList.addAll(dynamicDataSource);
        if (dynamicCommentList != null && dynamicCommentList.size() > 0) {
            List<String> dynamicIdList = str2List(dynamicIds);
            for (int i = 0; i < dynamicIdList.size(); i++) {
                long dynamicId = LongUtil.parseLong(dynamicIdList.get(i));
                List<DynamicComment> comments = new ArrayList<>();
                for (int k = 0; k < dynamicCommentList.size(); k++) {
                    DynamicComment dynamicComment = dynamicCommentList.get(k);
                    if (dynamicComment.getDynamicId() == dynamicId) {
                        comments.add(dynamicComment);
                    }
                }
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicId;
                int position = circleDynamicList.indexOf(circleDynamic);
                if (position > -1) {
                    circleDynamic = circleDynamicList.get(position);
                    if (circleDynamic != null) {
                        if (circleDynamic.commentList != null) {
                            circleDynamic.commentList.clear();
                            circleDynamic.commentList.addAll(comments);
                        } else {
                            circleDynamic.commentList = comments;
                        }
                    }
                }
            }
        }
        return circleDynamicList;
    }

    /**
     * 字符串转数组
     */
    private List<String> str2List(String str) {
        String temp = str.replace(" ", "");
        String[] strArr = temp.split(",");
        // Example: "105, 98" becomes ["105", "98"] once spaces are removed. Arrays.asList gives a
        // fixed-size view of the split array, so callers can read it but not add or remove; an
        // empty string yields one empty element.
        List<String> stringList = Arrays.asList(strArr);
        return stringList;
    }

    /**
     * 客户提醒删除动态
     */
    private void showDeleteDynamicConfirmDialog(final CircleDynamic dynamic) {
        // Confirming only asks the presenter to delete; the row leaves the list in
        // onSuccessDeleteDynamic. Outside touches do not close the dialog, and the key listener
        // dismisses it when the back key is released.
        final XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        xxtTwoBtnDialog.setTip("删除动态");
        xxtTwoBtnDialog.setDialogTitle("确认要删除此条动态吗？");
        xxtTwoBtnDialog.setCanceledOnTouchOutside(false);
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // 删除动态
                MyCircleNewActivity.this.deleteDynamic(dynamic);
            }

            @Override
            public void onBtnCancelClick() {

            }
        });
        xxtTwoBtnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    xxtTwoBtnDialog.dismiss();
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 客户举报
     */
    private void complaintDynamic(CircleDynamic dynamic) {
        try {
            String contentUrl = "";
            long dynamicId = dynamic.getDynamicId();
            // Each of five sources maps to its own complaint type for
            // ComplaintUtil.getComplaintUrl; any other source leaves contentUrl empty, so no page
            // opens, though the click is still logged. Any exception is printed and dropped.
            if (dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()) {
                contentUrl = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()) {
                contentUrl = ComplaintUtil.getComplaintUrl("circle-album", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()) {
                contentUrl = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
                contentUrl = ComplaintUtil.getComplaintUrl("vote", String.valueOf(dynamicId));
            } else if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
                contentUrl = ComplaintUtil.getComplaintUrl("questionnaire", String.valueOf(dynamicId));
            }
            if (!StringUtil.isEmpty(contentUrl)) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", contentUrl)
                        .navigation();
            }
            Logger.getInstance(context).writeClickLog("点击举报", getActivityName(), getActivityUrl(), "dynamicId:" + dynamicId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Name passed with each click log written by this screen.
     */
    @Override
    protected String getActivityName() {
        return "我的班级圈页面";
    }
}
