package cn.solvitia.circle.ui.homepage;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.internal.data.remote.OpenCircleAuto;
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
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CircleHomepageFragment extends XxtBaseFragment
        implements CircleHomepageMvpView, CircleDynamicMvpView,
        OpenCircleFragment.FragmentInteraction,
        OpenCircleAuto.OnOpenCircleListener,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {


    //<editor-fold desc="PRIVATE FIELDS">
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;
    private CircleDynamicAdapter circleDynamicAdapter;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    /**
     * Holds the dynamics backing the adapter. It is changed only inside main-thread callbacks.
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();     //圈子动态数据源
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<>();     //圈子动态评论数据源
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<>();     //圈子动态点赞数据源
    /**
     * Set by updateHeaderTextColor to record the status-bar mode that was last applied.
     */
    private boolean isStatusBarDarkMode = false;      //沉浸式模式标志
    private boolean isTopBarVisiable = false;
    private CircleInfo currentCircleInfo = new CircleInfo();
    private String myActivityUrl;     //我的活动链接地址

    // 收到消息 200 时拉取圈子新消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 200 triggers a fetch. Other messages are ignored.
            if (msg != null && msg.what == 200) {
                getCircleNewMessageFromServer();
            }
        }
    };
    //</editor-fold>

    //<editor-fold desc="VIEWS">
    @BindView(R2.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.tv_circle_nickname)
    TextView tvCircleNickname;
    @BindView(R2.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R2.id.iftv_setting)
    IconFontTextView iftvSetting;
    @BindView(R2.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private Context context;
    //</editor-fold>


    private void popupParticipateSuccessDialog(int seq) {
        // Any failure while building or showing the dialog is only printed. In that case no dialog
        // appears.
        try {
            AlertDialog.Builder myDialogBuilder = new AlertDialog.Builder(getLifecycleActivity());
            View dialogView = LayoutInflater.from(getLifecycleActivity())
                    .inflate(R.layout.dialog_circle_activity_participate_success, null);

            TextView tvActivity2 = (TextView) dialogView.findViewById(R.id.tv_2_activity);
            TextView tvInvitaFriend = (TextView) dialogView.findViewById(R.id.tv_invita_stu_vote);
            TextView tvSeq = (TextView) dialogView.findViewById(R.id.tv_seq);

            // The dialog is shown before its window is sized, so the width below applies to the
            // window that is displayed.
            Dialog myDialog = myDialogBuilder.setView(dialogView).create();
            myDialog.show();

            Window myDialogWindow = myDialog.getWindow();
            WindowManager.LayoutParams params = myDialogWindow.getAttributes();
            // The dialog takes 76% of the screen width, truncated. For example, 1080 px * 0.76 =
            // 820.8, which becomes 820 px.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            myDialogWindow.setAttributes(params);

            // Converts seq to text. Passing the int directly to setText would treat it as a string
            // resource id.
            tvSeq.setText(seq + "");

            // 点击前往活动页面
            tvActivity2.setOnClickListener(view -> {
                if (myDialog != null) {
                    Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(), getFragmentUrl(), "");

                    myDialog.dismiss();

                    // Opens the activity page at myActivityUrl through the router path.
                    ARouter.getInstance()
                            .build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                            .navigation();
                }
            });

            // 点击前往邀请投票
            tvInvitaFriend.setOnClickListener(view -> {
                if (myDialog != null) {
                    Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(), getFragmentUrl(), "");

                    myDialog.dismiss();

                    // The dialog is dismissed before the vote invitation starts.
                    invitaStuVoteCircleActivity();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取圈子最新动态成功回调接口
     *
     * @param dynamicList 圈子最新动态列表
     */
    @Override
    public void onSuccessGetDynamicListFromServer(List<CircleDynamic> dynamicList, long lastDynamicId) {
        // Results are switched to the main thread before touching the lists and views. All
        // mutations of the data sources happen there, and errors are ignored.
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(List<CircleDynamic> circleDynamics) {

                // A null or empty server list leaves the data source and the list UI untouched.
                // Only the refresh header is finished below.
                if (circleDynamics != null && circleDynamics.size() > 0) {
                    // 如果是上拉操作刷新的，需要添加到已有动态数据集
                    if (lastDynamicId > 0) {
                        dynamicDataSource.addAll(circleDynamics);
                    } else {
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamics);
                    }

                    // 设置圈子动态列表提示状态
                    if (dynamicDataSource.size() == 0) {
                        circleDynamicAdapter.getEmptyLayout()
                                .findViewById(R.id.ll_no_news_tip)
                                .setVisibility(View.VISIBLE);
                    } else {
                        circleDynamicAdapter.getEmptyLayout()
                                .findViewById(R.id.ll_no_news_tip)
                                .setVisibility(View.GONE);
                    }

                    // 通知数据集更新
                    recyclerAdapterWithHF.notifyDataSetChanged();

                    // 拉取最新动态的相关点赞和评论
                    getDynamicPraiseCommentFromServer();

                    ptrFrameLayout.loadMoreComplete(true);
                }

                // The refresh header is finished whether or not any data arrived.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取圈子最新动态失败回调接口
     */
    @Override
    public void onFailedGetDynamicListFromServer(String msg) {
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(String s) {

                // The toast is shown only while the fragment is visible to the user. A null or
                // empty message falls back to the default text.
                if (isSupportVisible()) {
                    if (s != null && s.length() > 0) {
                        ToastUtil.displayToastShort(context, s);
                    } else {
                        ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                    }
                }

                // 设置圈子动态列表提示状态
                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.GONE);
                }

                // 通知数据集更新
                recyclerAdapterWithHF.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }

    /**
     * 获取最新圈子动态时，圈子动态列表为空时的回调接口
     */
    @Override
    public void onNullGetDynamicListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                // The server returned nothing more, so further load-more is turned off until
                // something enables it again.
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
                
                smartRefreshLayout.finishRefresh();
                // 设置圈子动态列表提示状态
                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout()
                            .findViewById(R.id.ll_no_news_tip)
                            .setVisibility(View.GONE);
                }

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取圈子动态本地缓存数据成功回调接口
     * @param dynamicList 圈子动态列表
     */
    @Override
    public void onSuccessGetDynamicListFromDb(List<CircleDynamic> dynamicList, long lastDynamicId) {
        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
            @Override public void onCompleted() { }
            @Override public void onError(Throwable e) { }
            @Override public void onNext(List<CircleDynamic> circleDynamics) {
                // Same paging rule as the server callback: a positive lastDynamicId appends,
                // anything else replaces.
                if (lastDynamicId > 0) {
                    dynamicDataSource.addAll(circleDynamics);
                } else {
                    dynamicDataSource.clear();
                    dynamicDataSource.addAll(circleDynamics);
                }

                // 在数据集加载完毕后加载评论和点赞
                recyclerAdapterWithHF.notifyDataSetChanged();

                if (circleDynamics == null || circleDynamics.size() == 0) {
                    // 本地缓存没有更多动态时，从服务器拉取最后一条动态之后的动态
                    if (lastDynamicId > 0) {
                        // Relies on the data source holding at least one item. With lastDynamicId
                        // > 0 the earlier pages are expected to be present.
                        CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
                        // The server is asked only for a circle with a positive id.
                        if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {
                            circleDynamicPresenter.getDynamicListFromServer(
                                    context, currentCircleInfo.getCircleId(),
                                    lastDynamic.getDynamicId());
                        }
                    }
                } else {
                    // Praises and comments for a later page come from the server. An initial load
                    // reads them from the local cache first.
                    if (lastDynamicId > 0) {
                        getDynamicPraiseCommentFromServer();
                    } else {
                        getDynamicPraiseCommentFromDb();
                    }
                }

                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }

    /**
     * 获取圈子动态本地缓存数据失败回调接口
     */
    @Override
    public void onFailedGetDynamicListFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                // Only ends the load-more state. The current list is kept as it was.
                ptrFrameLayout.loadMoreComplete(true);
            }
        });
    }

    /**
     * 根据提供的背景图片改变页面的顶部颜色
     * @param topBackgroundBitmap 顶部背景图片
     */
    private void updateHeaderTextColor(Bitmap topBackgroundBitmap) {
        // Runs only while the fragment is visible and the top bar is hidden, so header colors are
        // not recolored when the top bar is visible. The generate call takes a listener, so the
        // colors are applied later in its callback rather than inside this method.
        if (isSupportVisible() && !isTopBarVisiable && topBackgroundBitmap != null) {
            Palette.from(topBackgroundBitmap).generate(palette -> {
                Palette.Swatch textSwatch = palette.getDominantSwatch();

                if (textSwatch != null) {
                    // Drops the alpha byte and packs only RGB, so black gives 0 and any other
                    // color is positive. For example, RGB(255,255,255) gives 0xFFFFFF = 16777215,
                    // and RGB(0,0,0) gives 0. The largest value, 0xFFFFFF, stays below 2^31, so
                    // the shifts never make it negative.
                    int bodyTextColor =
                            (Color.red(textSwatch.getTitleTextColor()) << 16)
                                    | (Color.green(textSwatch.getTitleTextColor()) << 8)
                                    | (Color.blue(textSwatch.getTitleTextColor()));

                    int textColorPrimary = ContextCompat.getColor(context, R.color.stress_text);
                    int textColorSecondary = ContextCompat.getColor(context, R.color.normal_divider_block_text);
                    int textColorHighlight = ContextCompat.getColor(context, R.color.stress_clickable);

                    // A positive value means the swatch suggests non-black title text over the
                    // image. In that case the header switches to white text and dark status-bar
                    // mode, and isStatusBarDarkMode records which mode was applied.
                    if (bodyTextColor > 0) {
                        textColorPrimary = ContextCompat.getColor(context, R.color.white);
                        textColorSecondary = ContextCompat.getColor(context, R.color.white);
                        textColorHighlight = ContextCompat.getColor(context, R.color.white);

                        QMUIStatusBarHelper.setStatusBarDarkMode(getLifecycleActivity());
                        isStatusBarDarkMode = true;
                    } else {
                        QMUIStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
                        isStatusBarDarkMode = false;
                    }

                    // 更换背景图片主题后进行重绘
                    tvUserName.setTextColor(textColorPrimary);
                    tvCircleNickname.setTextColor(textColorSecondary);
                    tvPersonNum.setTextColor(textColorSecondary);
                    iftvSetting.setTextColor(textColorHighlight);
                }
            });
        }
    }

    /**
     * 删除自己的动态成功时的回调
     * @param dynamic 被删除的动态
     */
    @Override
    public void onSuccessDeleteDynamic(CircleDynamic dynamic) {
        Observable.just(dynamic).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CircleDynamic>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CircleDynamic dynamic) {
                dynamicDataSource.remove(dynamic);
                recyclerAdapterWithHF.notifyDataSetChanged();

                // Message 200 makes the handler pull new circle messages after the delete.
                handler.sendEmptyMessage(200);
            }
        });
    }

    /**
     * 删除自己的动态失败时的回调
     */
    @Override
    public void onFailedDeleteDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) {}
            @Override public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "删除动态失败，请检查网络连接后重试");
            }
        });
    }

    /**
     * 获取动态点赞成功的回调
     * @param dynamicIdListStr 动态ID列表
     * @param dynamicPraiseList 动态点赞列表
     */
    @Override
    public void onSuccessGetDynamicPraiseListFromServer(String dynamicIdListStr, List<DynamicPraise> dynamicPraiseList) {
        // handlePraiseListOfDynamics runs on the calling thread when the argument is built. Only
        // the list swap below is moved to the main thread.
        Observable.just(handlePraiseListOfDynamics(dynamicIdListStr, dynamicPraiseList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}
                    @Override public void onNext(List<CircleDynamic> circleDynamicList) {
                        // The whole data source is replaced by the list returned from
                        // handlePraiseListOfDynamics.
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamicList);
                        dynamicPraiseDataSource.clear();
                        dynamicPraiseDataSource.addAll(dynamicPraiseList);

                        // 通知数据集更新
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取动态点赞失败的回调
     */
    @Override
    public void onFailedGetDynamicPraiseListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }

    /**
     * 点赞动态成功的回调
     * @param circleDynamic 圈子动态
     * @param dynamicPraise 点赞信息
     */
    @Override
    public void onSuccessPraiseDynamic(CircleDynamic circleDynamic, DynamicPraise dynamicPraise) {
        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(DynamicPraise dynamicPraise) {
                // The dynamic is found through CircleDynamic equality. If it is no longer listed,
                // for example after a refresh replaced the list, the praise is dropped.
                if (dynamicPraise != null &&
                        dynamicDataSource.contains(circleDynamic)) {
                    int currentDynamicPosition = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic currentDynamic = dynamicDataSource.get(currentDynamicPosition);
                    if (currentDynamic.praiseList == null) {
                        currentDynamic.praiseList = new ArrayList<>();
                    }
                    // There is no duplicate check, so a repeated success callback for the same
                    // praise adds it again.
                    currentDynamic.praiseList.add(dynamicPraise);

                    // 更新点赞后通知数据集更新，重绘表现层
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 点赞动态失败的回调
     */
    @Override
    public void onFailedPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {
                ToastUtil.displayToastShort(context, "点赞失败，请检查网络连接后重试");
            }
        });
    }

    /**
     * 取消点赞动态成功的回调
     * @param dynamicPraise 被取消的点赞
     */
    @Override
    public void onSuccessUndoPraiseDynamic(DynamicPraise dynamicPraise) {
        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(DynamicPraise dynamicPraise) {
                // A probe with only dynamicId set. contains and indexOf find the shown item only
                // if CircleDynamic equality matches on dynamicId alone.
                CircleDynamic circleDynamic = new CircleDynamic();
                circleDynamic.dynamicId = dynamicPraise.getDynamicId();

                if (dynamicDataSource.contains(circleDynamic)) {
                    int currentDynamicPosition = dynamicDataSource.indexOf(circleDynamic);
                    CircleDynamic currentDynamic = dynamicDataSource.get(currentDynamicPosition);
                    if (currentDynamic.praiseList != null) {
                        // Removal matches through DynamicPraise equality. If nothing matches, the
                        // list is left unchanged.
                        currentDynamic.praiseList.remove(dynamicPraise);
                    }

                    // 更新点赞后通知数据集更新，重绘表现层
                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                // Message 200 is sent even if the dynamic was not found in the list.
                handler.sendEmptyMessage(200);
            }
        });
    }

    /**
     * 取消点赞动态失败的回调
     */
    @Override
    public void onFailedUndoPraiseDynamic() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }

    /**
     * 获取动态评论成功的回调
     * @param dynamicIdListStr 动态ID列表
     * @param dynamicCommentList 动态评论列表
     */
    @Override
    public void onSuccessGetDynamicCommentListFromServer(String dynamicIdListStr, List<DynamicComment> dynamicCommentList) {
        // handleCommentListOfDynamics is evaluated on the calling thread. Only the replacement of
        // the data sources runs on the main thread.
        Observable.just(handleCommentListOfDynamics(dynamicIdListStr, dynamicCommentList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleDynamic>>() {
                    @Override public void onCompleted() {}
                    @Override public void onError(Throwable e) {}
                    @Override public void onNext(List<CircleDynamic> circleDynamicList) {
                        // The whole data source is replaced by the list returned from
                        // handleCommentListOfDynamics.
                        dynamicDataSource.clear();
                        dynamicDataSource.addAll(circleDynamicList);

                        dynamicCommentDataSource.clear();
                        dynamicCommentDataSource.addAll(dynamicCommentList);

                        // 通知数据集更新
                        recyclerAdapterWithHF.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 获取动态评论失败的回调
     */
    @Override
    public void onFailedGetDynamicCommentListFromServer() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(Integer integer) {}
        });
    }

    @Override
    public void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> dynamicCommentList) {
        Observable.just(dynamicCommentList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicComment>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(List<DynamicComment> dynamicCommentList) {
                // Replaces the cached comment list only. No adapter update happens here.
                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);
            }
        });
    }

    @Override
    public void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> dynamicPraiseList) {
        Observable.just(dynamicPraiseList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<DynamicPraise>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(List<DynamicPraise> dynamicPraiseList) {
                // Replaces the cached praise list only. No adapter update happens here.
                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);
            }
        });
    }
}
