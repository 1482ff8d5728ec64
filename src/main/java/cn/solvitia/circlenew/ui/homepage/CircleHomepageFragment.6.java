package cn.solvitia.circlenew.ui.homepage;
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
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.internal.data.remote.OpenCircleAuto;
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

/**
 * Home page of one circle. Every view callback below may arrive off the main thread, so each one
 * reposts its value through Observable.just(...).observeOn(mainThread) before it touches the data
 * lists or any view.
 */
public class CircleHomepageFragment extends XxtBaseFragment implements CircleHomepageMvpView,
        CircleDynamicMvpView, OpenCircleNewFragment.FragmentInteraction, OpenCircleAuto.OnOpenCircleListener,
        CircleDynamicAdapter.OnCircleDynamicAdapterListener {


    @BindView(5690)
    IconFontTextView iftvSetting;
    @BindView(6145)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(6285)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(6749)
    TextView tvCircleNickname;
    @BindView(6873)
    TextView tvPersonNum;
    @BindView(6989)
    TextView tvUserName;
    /**
     * 圈子动态的adapter
     */
    private CircleDynamicAdapter circleDynamicAdapter;
    /**
     * 圈子动态数据源
     */
    private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
    /**
     * 动态评论数据源
     */
    private List<DynamicComment> dynamicCommentDataSource = new ArrayList<DynamicComment>();
    /**
     * 动态点赞数据源
     */
    private List<DynamicPraise> dynamicPraiseDataSource = new ArrayList<DynamicPraise>();


    /**
     * 用于显示加载图标,支持加载更多,分页显示
     */
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * 当前的圈子信息
     */
    private CircleInfo currentCircleInfo = new CircleInfo();
    private Context context;
    private String myActivityUrl;
    /**
     * 圈子动态的presenter
     */
    @Inject
    CircleDynamicPresenter circleDynamicPresenter;

    /**
     * Message 200 re-fetches new circle messages. It is sent after a delete and after an undone
     * praise. Handler() with no Looper binds to the looper of the thread that creates the
     * fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 200:
                        getCircleNewMessageFromServer();
                        break;
                    default:
                        break;
                }
            }
        }
    };
    private boolean isStatusBarDarkMode;
    private boolean isTopBarVisiable;


    /**
     * Shows the participation-success dialog with the given sequence number. Any exception while
     * building it is printed and no dialog appears.
     */
    private void popupParticipateSuccessDialog(int sequence) {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
            LayoutInflater layoutInflater = LayoutInflater.from(getLifecycleActivity());
            View view = layoutInflater.inflate(R.layout.dialog_circle_activity_participate_success_new_system, null);

            final TextView tv2Activity = (TextView) view.findViewById(R.id.tv_2_activity);
            final TextView tvInvitaStuVote = (TextView) view.findViewById(R.id.tv_invita_stu_vote);
            final TextView tvSeq = (TextView) view.findViewById(R.id.tv_seq);
            final Dialog dialog = builder.setView(view).create();
            dialog.show();

            //固定宽度自适应高度
            Window window = dialog.getWindow();
            // Attributes are set after show(), once the dialog window exists. The width is 76% of
            // the screen, e.g. 1080 px gives (int) 820.8 = 820 px, and the height follows the
            // content.
            final WindowManager.LayoutParams attributes = window.getAttributes();
            int width = getResources().getDisplayMetrics().widthPixels;
            attributes.width = (int) (width * 0.76);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);

            tvSeq.setText(String.valueOf(sequence));
            tv2Activity.setOnClickListener(view1 -> {
                if (dialog != null) {

                    Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(), getFragmentUrl(), "");

                    dialog.dismiss();

                    // Opens the activity page in the web view route with myActivityUrl. The dialog
                    // is dismissed first, so it does not stay behind the new page.
                    ARouter.getInstance().build("/webview/WebViewPageActivity")
                            .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", myActivityUrl)
                            .navigation();
                }
            });

            tvInvitaStuVote.setOnClickListener(view1 -> {
                if (dialog != null) {

                    Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(), getFragmentUrl(), "");

                    dialog.dismiss();

                    // The dialog is dismissed before the invite flow starts.
                    invitaStuVoteCircleActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onSuccessGetDynamicListFromServer(final List<CircleDynamic> dynamicList, final long lastDynamicId) {

        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                if (dynamicList != null) {
                    // A null or empty result changes nothing and does not end load-more. Only the
                    // pull-to-refresh spinner below is stopped.
                    if (dynamicList.size() > 0) {
                        // lastDynamicId > 0 means the result is appended as a further page.
                        // Otherwise it is a pull-to-refresh and replaces the list.
                        if (lastDynamicId > 0) {
                            /**加载更多，底部加载*/
                            dynamicDataSource.addAll(dynamicList);
                        } else {
                            /**刷新，顶部刷新*/
                            dynamicDataSource.clear();
                            dynamicDataSource.addAll(dynamicList);
                        }
                        if (dynamicDataSource.size() == 0) {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                        } else {
                            circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                        }

                        recyclerAdapterWithHF.notifyDataSetChanged();
                        // Called after the list is filled, because the praise and comment
                        // callbacks rebuild dynamicDataSource from its current contents.
                        getDynamicPraiseCommentFromServer();

                        ptrFrameLayout.loadMoreComplete(true);
                    }
                }

                // Runs for every result, including null and empty ones, so the refresh spinner
                // always stops.
                smartRefreshLayout.finishRefresh();
            }
        }));
    }

    @Override
    public void onFailedGetDynamicListFromServer(final String msg) {

        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String msg) {
                // The toast is shown only while the fragment is visible. The empty-tip view and
                // the spinners are updated either way.
                if (isSupportVisible()) {

                    // A null or empty server message falls back to the generic network-failure
                    // text.
                    if (msg != null && msg.length() > 0) {
                        ToastUtil.displayToastShort(context, msg);
                    } else {
                        ToastUtil.displayToastShort(context, "获取动态失败，请检查网络连接后重试");
                    }
                }

                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                }
                recyclerAdapterWithHF.notifyDataSetChanged();
                smartRefreshLayout.finishRefresh();
                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }

    @Override
    public void onNullGetDynamicListFromServer() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                // No more data from the server. Load-more is switched off, and
                // loadMoreComplete(false) tells the footer there is nothing further to load.
                ptrFrameLayout.setLoadMoreEnable(false);
                ptrFrameLayout.loadMoreComplete(false);
                smartRefreshLayout.finishRefresh();

                if (dynamicDataSource.size() == 0) {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.VISIBLE);
                } else {
                    circleDynamicAdapter.getEmptyLayout().findViewById(R.id.ll_no_news_tip).setVisibility(View.GONE);
                }
                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onSuccessGetDynamicListFromDb(final List<CircleDynamic> dynamicList, final long dynamicId) {

        Observable.just(dynamicList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                // dynamicId > 0 means a further page to append. Otherwise this is the first page
                // and it replaces the list.
                if (dynamicId > 0) {

                    dynamicDataSource.addAll(dynamicList);

                } else {

                    dynamicDataSource.clear();
                    dynamicDataSource.addAll(dynamicList);
                }

                recyclerAdapterWithHF.notifyDataSetChanged();

                // An empty page from the database while paging falls back to the server. The id of
                // the last loaded dynamic is the cursor, and the request is made only when the
                // current circle has an id > 0.
                if (dynamicList == null || dynamicList.size() == 0) {

                    if (dynamicId > 0) {

                        CircleDynamic circleDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);

                        if (currentCircleInfo != null && currentCircleInfo.getCircleId() > 0) {

                            circleDynamicPresenter.getDynamicListFromServer(context, currentCircleInfo.getCircleId(), circleDynamic.getDynamicId());
                        }
                    }

                } else {

                    // A later page takes praises and comments from the server. The first page
                    // takes them from the local database.
                    if (dynamicId > 0) {

                        getDynamicPraiseCommentFromServer();
                    } else {

                        getDynamicPraiseCommentFromDb();
                    }
                }

                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }

    /**
     * Tints the header from the dominant colour of the bitmap. It only does this while the
     * fragment is visible and the top bar is hidden. A null bitmap, or a palette with no dominant
     * swatch, leaves the colours unchanged.
     */
    private void updateHeaderTextColor(Bitmap bitmap) {

        if (isSupportVisible()) {

            if (!isTopBarVisiable) {

                if (bitmap != null) {
                    // Palette runs asynchronously, and the listener runs later. By then the
                    // fragment's visibility may have changed.
                    Palette.from(bitmap).generate((palette) -> {
                        Palette.Swatch swatch = palette.getDominantSwatch();
                        if (swatch != null) {

                            // 取主色调对应swatch的标题文字颜色
                            int rgb = swatch.getTitleTextColor();

                            // 由r、g、b的值合成不含透明度的颜色值
                            int red = Color.red(rgb);
                            int green = Color.green(rgb);
                            int blue = Color.blue(rgb);
                            // Alpha is left out on purpose. An opaque colour such as 0xFF000000 is
                            // negative as an int, so testing rgb > 0 would always fail. Rebuilt
                            // from RGB only, white gives 0xFFFFFF = 16777215 (> 0) and black gives
                            // 0.
                            int total = (red << 16) | (green << 8) | blue;

                            int userNameTextColor = ContextCompat.getColor(context, R.color.stress_text);
                            int defaultTextColor = ContextCompat.getColor(context, R.color.normal_divider_block_text);
                            int defaultButtonColor = ContextCompat.getColor(context, R.color.stress_clickable);

                            // Any title colour other than pure black gives white header text and a
                            // dark status bar. Black keeps the default colours and a light status
                            // bar. isStatusBarDarkMode records which mode was set.
                            if (total > 0) {

                                userNameTextColor = ContextCompat.getColor(context, R.color.white);
                                defaultTextColor = ContextCompat.getColor(context, R.color.white);
                                defaultButtonColor = ContextCompat.getColor(context, R.color.white);

                                QMUIStatusBarHelper.setStatusBarDarkMode(getLifecycleActivity());
                                isStatusBarDarkMode = true;
                            } else {

                                QMUIStatusBarHelper.setStatusBarLightMode(getLifecycleActivity());
                                isStatusBarDarkMode = false;
                            }

                            tvUserName.setTextColor(userNameTextColor);
                            tvCircleNickname.setTextColor(defaultTextColor);
                            tvPersonNum.setTextColor(defaultTextColor);
                            iftvSetting.setTextColor(defaultButtonColor);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onFailedGetDynamicListFromDb() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

                // A database failure only ends the load-more state. The list and the empty tip are
                // left as they are.
                ptrFrameLayout.loadMoreComplete(true);
            }
        }));
    }

    @Override
    public void onSuccessDeleteDynamic(final CircleDynamic circleDynamic) {

        Observable.just(circleDynamic).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<CircleDynamic>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(CircleDynamic circleDynamic) {

                // Removal uses CircleDynamic equality, so the instance passed in need not be the
                // same object held in the list.
                dynamicDataSource.remove(circleDynamic);

                recyclerAdapterWithHF.notifyDataSetChanged();

                handler.sendEmptyMessage(200);
            }
        }));
    }

    @Override
    public void onFailedDeleteDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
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
        }));
    }

    @Override
    public void onSuccessGetDynamicPraiseListFromServer(final String circleCode, final List<DynamicPraise> dynamicPraiseList) {

        // Observable.just evaluates its argument at once, so handlePraiseListOfDynamics runs on
        // the calling thread and only its result is delivered on the main thread. That result
        // replaces the whole dynamic list.
        Observable.just(handlePraiseListOfDynamics(circleCode, dynamicPraiseList)).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                dynamicDataSource.clear();
                dynamicDataSource.addAll(dynamicList);

                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onFailedGetDynamicPraiseListFromServer() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        }));
    }

    @Override
    public void onSuccessPraiseDynamic(final CircleDynamic circleDynamic, final DynamicPraise dynamicPraise) {

        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicPraise dynamicPraise) {

                // The dynamic must still be in the list. It may have been removed or replaced
                // while the praise request was running. praiseList is created on first use because
                // it can be null.
                if (dynamicPraise != null && dynamicDataSource.contains(circleDynamic)) {

                    int index = dynamicDataSource.indexOf(circleDynamic);

                    CircleDynamic dynamic = dynamicDataSource.get(index);

                    if (dynamic.praiseList == null) {

                        dynamic.praiseList = new ArrayList<>();
                    }

                    dynamic.praiseList.add(dynamicPraise);

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }
            }
        }));
    }

    @Override
    public void onFailedPraiseDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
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
        }));
    }

    @Override
    public void onSuccessUndoPraiseDynamic(final DynamicPraise dynamicPraise) {

        Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<DynamicPraise>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DynamicPraise dynamicPraise) {

                // This probe object carries only dynamicId. contains and indexOf find the matching
                // entry only if CircleDynamic equality depends on dynamicId alone. If nothing
                // matches, only the refresh message below is sent.
                CircleDynamic o = new CircleDynamic();
                o.dynamicId = dynamicPraise.getDynamicId();
                if (dynamicDataSource.contains(o)) {

                    int index = dynamicDataSource.indexOf(o);

                    CircleDynamic dynamic = dynamicDataSource.get(index);

                    if (dynamic.praiseList != null) {

                        dynamic.praiseList.remove(dynamicPraise);
                    }

                    recyclerAdapterWithHF.notifyDataSetChanged();
                }

                // Sent whether or not the dynamic was found, so the new-message count is always
                // fetched again.
                handler.sendEmptyMessage(200);
            }
        }));
    }

    @Override
    public void onFailedUndoPraiseDynamic() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
            }
        }));
    }

    @Override
    public void onSuccessGetDynamicCommentListFromServer(final String circleCode, final List<DynamicComment> dynamicCommentList) {

        // As with praises, handleCommentListOfDynamics runs on the calling thread, and its merged
        // result replaces the whole dynamic list.
        Observable.just(handleCommentListOfDynamics(circleCode, dynamicCommentList)).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<CircleDynamic>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CircleDynamic> dynamicList) {

                dynamicDataSource.clear();
                dynamicDataSource.addAll(dynamicList);

                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);

                recyclerAdapterWithHF.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void onFailedGetDynamicCommentListFromServer() {

        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {

            }
        }));
    }

    @Override
    public void onSuccessGetDynamicCommentListFromDb(final List<DynamicComment> dynamicCommentList) {

        Observable.just(dynamicCommentList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<DynamicComment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicComment> dynamicCommentList) {

                // Only the comment list is replaced here, and the adapter is not notified. The
                // rows stay as drawn until another callback refreshes them.
                dynamicCommentDataSource.clear();
                dynamicCommentDataSource.addAll(dynamicCommentList);
            }
        }));
    }

    @Override
    public void onSuccessGetDynamicPraiseListFromDb(final List<DynamicPraise> dynamicPraiseList) {

        Observable.just(dynamicPraiseList).observeOn(AndroidSchedulers.mainThread()).subscribe((new Subscriber<List<DynamicPraise>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<DynamicPraise> dynamicPraiseList) {

                // Only the praise list is replaced here, and the adapter is not notified.
                dynamicPraiseDataSource.clear();
                dynamicPraiseDataSource.addAll(dynamicPraiseList);
            }
        }));
    }
}
