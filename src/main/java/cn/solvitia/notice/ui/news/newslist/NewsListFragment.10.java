package cn.solvitia.notice.ui.news.newslist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.internal.domain.PromotionInfo;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.HomeTopModuleAdatper;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import cn.solvitia.notice.widget.newstypeview.NewsTypeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener  {

    @ActivityContext
    @Inject
    Context context;


    @Override
    protected String getFragmentName() {
        // Used as the page name in every click log written by this fragment.
        return "首页";
    }

    @BindView(R2.id.banner)
    Banner banner;


    @BindView(R2.id.bannerTrumpet)
    Banner bannerTrumpet;


    @BindView(R2.id.clNotify)
    QMUIConstraintLayout clNotify;

    @BindView(R2.id.cl_porcelain)
    ConstraintLayout clPorcelain;

    @BindView(R2.id.iv_left_porcelain)
    QMUIRadiusImageView2 ivLeftPorcelain;

    @BindView(R2.id.iv_right_porcelain)
    QMUIRadiusImageView2 ivRightPorcelain;

    private PromotionInfo leftPorcelainPromotionInfo;

    private PromotionInfo rightPorcelainPromotionInfo;

    //首页 表头
    @BindView(R2.id.civ_head_sculpture)
    CircleImageView civHeadSculpture;


    @BindView(R2.id.tv_user_name)
    TextView tvUserName;

    @BindView(R2.id.tv_school_name)
    TextView tvSchoolName;

    @BindView(R2.id.iv_identify_choose)
    ImageView ivIdentifyChoose;

    //首页表头结束

    @BindView(R2.id.xxtGridMenuView)
    XXTGridMenuView xxtGridMenuView;

    @BindView(R2.id.newsTypeView)
    NewsTypeView newsTypeView;

    HomeTopModuleAdatper topHomeTopModuleAdatper;

    /**
     * Owned by this fragment and refilled in place before being passed to the grid view.
     */
    List<ModuleInfo> gridMenuModuleInfoList = new ArrayList<ModuleInfo>();
    private ArrayList<PromotionInfo> trumpetPromotionInfoList = new ArrayList<>();
 
    // 记录每一个模块位置的Code
    private String trumpetPositionCode = "";


    private String bannerPositionCode = "";

    private String leftPorcelainPositionCode = "";


    private String rightPorcelainPositionCode = "";
    private Subscription chooseIdentitySubscription;



    private List<NewsModel> newsTypeModelList = new ArrayList<>();
    private int showNewsType = 0;
    private int hostId = 0;
    private int pageTargetLoad = 0;

    private void doUpdateNewsTypeData(List<NewsModel> list) {
        // A null or empty result is ignored, which keeps the types already shown.
        if (list != null && !list.isEmpty()) {
            newsTypeModelList.clear();
            newsTypeModelList.addAll(list);
            refreshNewsTypeList(newsTypeModelList);
            notifyDataSetChanged();
        }
    }

    /**
     * 取置顶模块（最多4个），不足时取前4个模块
     */
    private List<ModuleInfo> refreshTopModule(List<ModuleInfo> moduleInfoList) {
        // Same selection rule as the reactive path in refreshModuleView, but applied to the
        // adapter directly. A null or empty list leaves the adapter unchanged, and the method
        // returns whatever the adapter already holds.
        if (moduleInfoList != null && !moduleInfoList.isEmpty()) {
            List<ModuleInfo> topModuleList = new ArrayList<>();
            for (ModuleInfo moduleInfo : moduleInfoList) {
                if (moduleInfo != null && moduleInfo.getTopFlag() == 1) {
                    topModuleList.add(moduleInfo);
                }
            }
            if (topModuleList.size() > 3) {
                topHomeTopModuleAdatper.replaceAll(topModuleList.subList(0, 4));
            } else if (moduleInfoList.size() > 3) {
                topHomeTopModuleAdatper.replaceAll(new ArrayList<>(moduleInfoList).subList(0, 4));
            } else {
                topHomeTopModuleAdatper.replaceAll(moduleInfoList);
            }
        }
        return topHomeTopModuleAdatper.getData();
    }

    /**
     * Splits the modules into a top row and a grid: the top row is worked out on the io scheduler
     * and written to the adapter on the main thread, and then the grid list is built. With 10
     * modules of which 2 are flagged, there are fewer than 4 flags, so the first 4 modules form
     * the top row. The grid then gets the other 6, with "全部" inserted at index 4, giving 7 items.
     * With only 3 modules, all 3 go to the top row and the grid holds just "全部".
     */
    private void refreshModuleView(final List<ModuleInfo> moduleInfoList) {
        Observable.just(moduleInfoList)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<ModuleInfo>, Observable<List<ModuleInfo>>>() {
                    @Override
                    public Observable<List<ModuleInfo>> call(final List<ModuleInfo> moduleInfos) {
                        // 计算置顶模块
                        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
                            @Override
                            public List<ModuleInfo> call() throws Exception {
                                List<ModuleInfo> topModuleList = new ArrayList<>();
                                if (moduleInfos != null && !moduleInfos.isEmpty()) {
                                    for (ModuleInfo moduleInfo : moduleInfos) {
                                        if (moduleInfo != null && moduleInfo.getTopFlag() == 1) {
                                            topModuleList.add(moduleInfo);
                                        }
                                    }
                                    // subList(0, 4) needs at least 4 elements, which the "> 3"
                                    // checks guarantee. Flagged modules after the fourth stay in
                                    // the grid.
                                    if (topModuleList.size() > 3) {
                                        topModuleList = topModuleList.subList(0, 4);
                                    } else if (moduleInfoList.size() > 3) {
                                        topModuleList = new ArrayList<>(moduleInfos).subList(0, 4);
                                    } else {
                                        topModuleList.clear();
                                        topModuleList.addAll(moduleInfos);
                                    }
                                }
                                return topModuleList;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<ModuleInfo>>() {
                    @Override
                    public void call(List<ModuleInfo> topModuleList) {
                        topHomeTopModuleAdatper.replaceAll(topModuleList);
                    }
                })
                .flatMap(new Func1<List<ModuleInfo>, Observable<List<ModuleInfo>>>() {
                    @Override
                    public Observable<List<ModuleInfo>> call(final List<ModuleInfo> topModuleList) {
                        // 剩余模块加上“全部”入口
                        return Observable.fromCallable(new Callable<List<ModuleInfo>>() {
                            @Override
                            public List<ModuleInfo> call() throws Exception {
                                List<ModuleInfo> topModules = new ArrayList<>(topModuleList);
                                List<ModuleInfo> gridModuleList = new ArrayList<>(moduleInfoList);
                                // Removes the top-row modules by equals(), so the grid never
                                // repeats a module shown in the top row.
                                gridModuleList.removeAll(topModules);
                                ModuleInfo allModuleInfo = new ModuleInfo();
                                allModuleInfo.setModuleEntrance("cn.solvitia.jxq.ui.study.WorkBenchActivity");
                                allModuleInfo.setMiddleLogoUrl("https://img.example/n/csc/material/img/allmodule.png");
                                allModuleInfo.setModuleSeq(999);
                                allModuleInfo.setCanUse(true);
                                allModuleInfo.setModuleName("全部");
                                allModuleInfo.setModuleType(ModuleTypeEnum.Android.getModuleType());
                                // The "全部" entry goes in the fifth slot when the grid has more
                                // than 4 items. Otherwise it goes last.
                                if (gridModuleList.size() > 4) {
                                    gridModuleList.add(4, allModuleInfo);
                                } else {
                                    gridModuleList.add(allModuleInfo);
                                }
                                return gridModuleList;
                            }
                        }).subscribeOn(Schedulers.io());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ModuleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<ModuleInfo> gridModuleList) {
                        doRefreshModuleView(gridModuleList);
                    }
                });
    }

    private void doRefreshModuleView(List<ModuleInfo> moduleInfoList) {
        // Clears and refills in place, so the same list instance stays attached to the grid view.
        gridMenuModuleInfoList.clear();
        gridMenuModuleInfoList.addAll(moduleInfoList);
        xxtGridMenuView.setVisibility(View.VISIBLE);
        xxtGridMenuView.setData(gridMenuModuleInfoList, 5, 5);
    }

    private void refreshEachPromotionView(String positionCode, List<PromotionInfo> promotionInfoList) {
        // Position codes start as "". Returning on an empty code keeps it from matching codes that
        // have not been computed yet.
        if (StringUtil.isEmpty(positionCode)) {
            return;
        }
        // These are separate ifs rather than else-ifs, so one code that equals several positions
        // refreshes each of them.
        if (positionCode.contentEquals(trumpetPositionCode)) {
            refreshTrumpetView(promotionInfoList);
        }
        if (positionCode.contentEquals(bannerPositionCode)) {
            refreshBannerView(promotionInfoList);
        }
        // Each porcelain slot shows only the first promotion for its position. An empty list
        // clears the slot.
        if (positionCode.contentEquals(leftPorcelainPositionCode)) {
            if (promotionInfoList.size() > 0) {
                leftPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                leftPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }
        if (positionCode.contentEquals(rightPorcelainPositionCode)) {
            if (promotionInfoList.size() > 0) {
                rightPorcelainPromotionInfo = promotionInfoList.get(0);
            } else {
                rightPorcelainPromotionInfo = null;
            }
            refreshPorcelainView();
        }
    }

    private void refreshTrumpetView(List<PromotionInfo> promotionInfoList) {
        // Only the trumpet path treats a null list as empty. The other positions call size() on it
        // directly.
        if (promotionInfoList != null && promotionInfoList.size() > 0) {
            clNotify.setVisibility(View.VISIBLE);
            // Copied into the field list so the trumpet banner keeps its own list.
            trumpetPromotionInfoList.clear();
            trumpetPromotionInfoList.addAll(promotionInfoList);
            bannerTrumpet.setDatas(trumpetPromotionInfoList);
        } else {
            clNotify.setVisibility(View.GONE);
        }
    }

    private void refreshBannerView(List<PromotionInfo> promotionInfoList) {
        if (promotionInfoList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setDatas(promotionInfoList);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The container is hidden only when both sides are empty. A single empty side is made
     * INVISIBLE instead of GONE, so the other image keeps its place in the layout.
     */
    private void refreshPorcelainView() {
        if (leftPorcelainPromotionInfo == null && rightPorcelainPromotionInfo == null) {
            clPorcelain.setVisibility(View.GONE);
            return;
        }
        List<String> picPathList = new ArrayList<>();
        clPorcelain.setVisibility(View.VISIBLE);
        if (leftPorcelainPromotionInfo != null) {
            ivLeftPorcelain.setVisibility(View.VISIBLE);
            String picPath = leftPorcelainPromotionInfo.getPicPath();
            loadPorcelainIv(picPath, ivLeftPorcelain);
            picPathList.add(picPath);
        } else {
            ivLeftPorcelain.setVisibility(View.INVISIBLE);
        }
        if (rightPorcelainPromotionInfo != null) {
            ivRightPorcelain.setVisibility(View.VISIBLE);
            String picPath = rightPorcelainPromotionInfo.getPicPath();
            loadPorcelainIv(picPath, ivRightPorcelain);
            picPathList.add(picPath);
        } else {
            ivRightPorcelain.setVisibility(View.INVISIBLE);
        }
        // Broadcasts the paths of the images being shown, so subscribers of this key can check
        // them. The list has one or two entries, one per non-null side.
        RxBusWithTag.getInstance()
                .send(context.getString(R.string.commons_sp_key_check_refresh_webview_cache), picPathList);
    }

    private void loadPorcelainIv(String picPath, QMUIRadiusImageView2 imageView) {
        // An empty path still loads the placeholder explicitly, so the view never keeps a previous
        // promotion's image.
        if (!StringUtil.isEmpty(picPath)) {
            String httpUrl = StringUtil.urlStr2HttpUrlStr(picPath);
            Picasso.get()
                    .load(httpUrl)
                    .fit()
                    .placeholder(R.drawable.bg_placeholder_porcelain)
                    .config(Bitmap.Config.RGB_565)
                    .error(cn.solvitia.homemodule.R.drawable.bg_placeholder_porcelain)
                    .into(imageView);
        } else {
            Picasso.get()
                    .load(cn.solvitia.homemodule.R.drawable.bg_placeholder_porcelain)
                    .fit()
                    .into(imageView);
        }
    }

    /**
     * Codes depend on hostId, so this must run again after hostId changes. Otherwise incoming
     * promotions will not match any position.
     */
    private void updateEachPositionCode() {
        trumpetPositionCode = getPositionCode(AppPagePosiEnum.POSI_TRUMPET);
        bannerPositionCode = getPositionCode(AppPagePosiEnum.POSI_BANNER);
        leftPorcelainPositionCode = getPositionCode(AppPagePosiEnum.POSI_LEFT_PORCELAIN);
        rightPorcelainPositionCode = getPositionCode(AppPagePosiEnum.POSI_RIGHT_PORCELAIN);
    }

    private String getPositionCode(AppPagePosiEnum appPagePosiEnum) {
        return PositionCodeUtil.buildPositionCode(hostId, AppPageEnum.HOME_PAGE, appPagePosiEnum);
    }

    /**
     * 刷新消息类型列表
     * @param newsTypeModelList
     */
    private void refreshNewsTypeList(final List<NewsModel> newsTypeModelList) {

        // An empty list triggers a reload. An empty but non-null list still shows the view, and
        // only null hides it.
        if (newsTypeModelList == null || newsTypeModelList.isEmpty()) {
            getNewsTypeList(true);
        }

        if (newsTypeModelList != null ) {
            newsTypeView.setVisibility(View.VISIBLE);

            // Posted so the list is set and built after the view has been laid out.
            newsTypeView.post(new Runnable() {
                @Override
                public void run() {
                    newsTypeView.setNewsModelList(newsTypeModelList)
                            .setItemListener(new NewsTypeView.NewsTypeItemClickListener() {
                                @Override
                                public void onItemClick(NewsModel item) {
                                    selectNewsType(item);
                                    Logger.getInstance(context)
                                            .writeClickLog("点击消息类型:" + item.getTypeName(),
                                                    getFragmentName(), getFragmentUrl(), "");
                                }
                            })
                            .build();
                }
            });
            return;
        }

        newsTypeView.setVisibility(View.GONE);
    }
    private void selectNewsType(NewsModel item) {
        // The page target is reset to 1 before reloading, so a new type starts from that page.
        this.showNewsType = item.getTypeId();
        pageTargetLoad = 1;

        prepareShowNewsListDataSource();
    }


    private void refreshHeaderView() {
        doRefreshHeaderView();
    }

    private void doRefreshHeaderView() {
        String userName;
        String userInfo;
        int defSrcResId;

        // This guest condition must match the one in gotoLoginOrChooseIdentity, so the header and
        // the click action agree.
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            userName = "未登录";
            userInfo = "登录后查看更多内容";
            defSrcResId = R.drawable.ic_header_default_unlogin_new;
            ivIdentifyChoose.setVisibility(View.GONE);
        } else {
            // A negative user type gets no suffix. A teacher gets "老师", and every other type,
            // administrators included, gets "家长".
            userName = StringUtil.connectStrings("", getUserName(),
                    getUserType() < 0 ? "" : (getUserType() == UserTypeEnum.TEACHER.getId() ? "老师" : "家长"));
            // Teachers and administrators share the teacher avatar. All other logged-in types get
            // the student one.
            if (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId()) {
                defSrcResId = R.drawable.ic_header_default_tea_new;
            } else {
                defSrcResId = R.drawable.ic_header_default_stu_new;
            }
            if (getUserInfo().getSingleUser()){
                ivIdentifyChoose.setVisibility(View.GONE);
            } else {
                ivIdentifyChoose.setVisibility(View.VISIBLE);
            }

            //如果为网站账号 学校显示为网站注册
            if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                userInfo = "网站注册";
            } else {
                userInfo = getUserInfo().getSchoolName();
            }

            // Falls back to the user info text when there is no school name, and also when it is
            // empty.
            if (StringUtil.isEmpty(userInfo)) {
                userInfo = getUserInfo().getUserInfo();
            }

        }

        // Only the bundled default avatar is loaded. NO_CACHE together with NO_STORE makes Picasso
        // skip the memory cache for both reading and writing.
        Picasso.get()
                .load(defSrcResId)//要加载的图片
                .fit()//缩放到ImageView的尺寸
                .placeholder(defSrcResId)// 占位图 尽快显示一个图片作为占位图，在我们图片还未加载出来时，显示在图片展示位置上
                .error(defSrcResId)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .config(Bitmap.Config.RGB_565)
                .into(civHeadSculpture);

        tvUserName.setText(userName);
        tvSchoolName.setText(userInfo);

    }

    private void gotoLoginOrChooseIdentity() {
        //没有登入，弹出登入界面
        if (!Login.getLoginFlag(context) || getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();

            Logger.getInstance(context)
                    .writeClickLog("点击登录", getFragmentName(), getFragmentUrl(), "");

        } else {//已经登入，弹出选择
            // A logged-in single-identity user has nothing to switch, so the click does nothing.
            if (!getUserInfo().getSingleUser()){
                chooseIdentity();

                Logger.getInstance(context)
                        .writeClickLog("点击切换身份", getFragmentName(), getFragmentUrl(), "");
            }
        }
    }

    private void chooseIdentity() {
        // The listener is registered before the switch is started, so the login result cannot
        // arrive unheard. The HUD shown next is dismissed only by stopLogin.
        regRxBus();
        startLogin();
        Login.getInstance(context).chooseIdentity();
    }

    private void regRxBus() {
        // Drops any earlier listener, so only one login-result handler is ever active.
        if (chooseIdentitySubscription != null) {
            chooseIdentitySubscription.unsubscribe();
        }
        chooseIdentitySubscription = RxBusWithTag.getInstance()
                .registerOneshot("TAG_LOGIN")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopLogin(false);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> paramsMap = (Map<String, Object>) o;
                        // A missing result falls through to the generic failure branch.
                        LoginResultEnum result = (LoginResultEnum) paramsMap.get("KEY_LOGIN_RESULT_FLAG");
                        if (result == LoginResultEnum.RESULT_SUCCESS
                                || result == LoginResultEnum.RESULT_NO_NEED_AUTO_LOGIN) {
                            stopLogin(true);
                        } else {
                            if (result == LoginResultEnum.RESULT_FAIL_WITH_TIP) {
                                String loginTip = "登录失败，请重试";
                                // The tip from the login result replaces the default text only
                                // when it is present and non-null.
                                if (paramsMap.containsKey("KEY_LOGIN_RESULT_TIP") && paramsMap.get("KEY_LOGIN_RESULT_TIP") != null) {
                                    loginTip = paramsMap.get("KEY_LOGIN_RESULT_TIP").toString();
                                }
                                stopLogin(false, loginTip);
                            } else if (result == LoginResultEnum.RESULT_CANCEL) {
                                stopLogin(false, "取消登录");
                            } else {
                                stopLogin(false);
                            }
                        }
                    }
                });
    }

    private void startLogin() {
        XXTHud.show(context, getString(R.string.logining), true);
    }

    private void stopLogin(boolean success) {
        // On success the reason is empty, and no toast is shown.
        stopLogin(success, !success ? getString(R.string.login_fail) : "");
    }

    private void stopLogin(boolean success, String reason) {
        XXTHud.dismiss();
        if (!success) {
            // An empty failure reason falls back to a fixed message, so a failure always shows a
            // toast.
            if (!StringUtil.isEmpty(reason)) {
                ToastUtil.displayToastLong(context, reason);
            } else {
                ToastUtil.displayToastLong(context, "登录失败，请稍后再试");
            }
        }
    }



    private void getAdListFromACache() {

    }

    @Override
    public void onFailedGetNewsTypeListFromDb() {

    }
    @Override
    public void onFailedGetModuleListFromDb(String errorMessage) {
    }

    private enum HomeFunctionButtonType {
        HOMEWORK,
        NOTICE,
        SMART_NOTICE,
        CLOCK,
        GRADE,
    }




}
