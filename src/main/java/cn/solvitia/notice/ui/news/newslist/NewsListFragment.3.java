package cn.solvitia.notice.ui.news.newslist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.commons.widget.BottomPublishGradeOptionSheet;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.domain.HomeFunctionMenuModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * News list screen that also hosts the teacher's floating publish menu. The menu is built either
 * from the list cached in shared preferences or from the built-in buttons.
 */
public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView , NewsListAdapter.NewsListAdapterListener, SharedImgAdapter.SharedImgAdapterListener {

    @Inject
    @ActivityContext
    Context context;
    @Inject
    NewsListPresenter newsListPresenter;
    @BindView(R2.id.fab_publish_homework)
    FloatingActionButton fabPublishHomework;
    @BindView(R2.id.fab_publish_notice)
    FloatingActionButton fabPublishNotice;
    @BindView(R2.id.fab_publish_smart_notice)
    FloatingActionButton fabPublishSmartNotice;
    @BindView(R2.id.fab_publish_clock_task)
    FloatingActionButton fabPublishClockTask;
    @BindView(R2.id.fab_publish_grade)
    FloatingActionButton fabPublishGrade;
    @BindView(R2.id.floating_action_menu)
    FloatingActionMenu floatingActionMenu;
    /**
     * homeFunctionMenuRequesting and homeFunctionMenuPendingOpen track an outstanding menu load
     * and an open request that could not be carried out yet.
     */
    private boolean isTeacher;
    private boolean homeFunctionMenuRequesting;
    private boolean homeFunctionMenuPendingOpen;
    private final List<Target> dynamicHomeFunctionButtonTargets = new ArrayList<>();

    private void showLegacyHomeFunctionButtons(boolean openMenuIfNeeded) {
        if (!isTeacher) {
            logHomeFunctionMenu("showLegacyHomeFunctionButtons -> 非教师身份，禁止展示");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        clearDynamicHomeFunctionButtons();
        setLegacyHomeFunctionButtonsVisible(true);
        setHomeFunctionMenuVisible(true);

        // The menu opens when the caller asks, when an earlier open is still pending, or when it
        // was already open, so re-rendering does not collapse it. The pending flag stays set if
        // the menu view does not exist yet.
        boolean needOpenMenu = openMenuIfNeeded
                || homeFunctionMenuPendingOpen
                || (floatingActionMenu != null && floatingActionMenu.isOpened());
        if (floatingActionMenu != null && needOpenMenu) {
            logHomeFunctionMenu("showLegacyHomeFunctionButtons -> 自动展开老菜单");
            floatingActionMenu.open(true);
            homeFunctionMenuPendingOpen = false;
        }
    }

    private void renderHomeFunctionMenuFromSp(boolean openMenuIfNeeded) {
        // Non-teachers get no menu at all. Both flags are reset so a pending open cannot reappear
        // later.
        if (!isTeacher) {
            logHomeFunctionMenu("renderHomeFunctionMenuFromSp -> 非教师身份，直接隐藏");
            clearDynamicHomeFunctionButtons();
            setLegacyHomeFunctionButtonsVisible(false);
            setHomeFunctionMenuVisible(false);
            homeFunctionMenuPendingOpen = false;
            homeFunctionMenuRequesting = false;
            return;
        }
        List<HomeFunctionMenuModel> homeFunctionMenuList = getHomeFunctionMenuListFromSp();
        // An empty cached list falls back to the built-in buttons instead of showing an empty
        // menu.
        if (homeFunctionMenuList.isEmpty()) {
            logHomeFunctionMenu("renderHomeFunctionMenuFromSp -> SP 为空，回退老菜单");
            showLegacyHomeFunctionButtons(openMenuIfNeeded);
            return;
        }
        showDynamicHomeFunctionButtons(homeFunctionMenuList, openMenuIfNeeded);
    }

    private void setLegacyHomeFunctionButtonsVisible(boolean visible) {
        // isTeacher overrides the caller. The smart-notice button additionally needs the user's
        // new-platform flag.
        if (!isTeacher) {
            visible = false;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (fabPublishHomework != null) {
            fabPublishHomework.setVisibility(visibility);
        }
        if (fabPublishNotice != null) {
            fabPublishNotice.setVisibility(visibility);
        }
        if (fabPublishSmartNotice != null) {
            // 智能通知仅在新平台展示
            boolean shouldShowSmartNotice = getUserInfo() != null && getUserInfo().isNewPlatformFlag();
            fabPublishSmartNotice.setVisibility(visible && shouldShowSmartNotice ? View.VISIBLE : View.GONE);
            fabPublishSmartNotice.setLabelText("发智能通知");
        }
        if (fabPublishClockTask != null) {
            fabPublishClockTask.setVisibility(visibility);
        }
        if (fabPublishGrade != null) {
            fabPublishGrade.setVisibility(visibility);
        }
    }

    private void setHomeFunctionMenuVisible(boolean visible) {
        boolean menuVisible = visible && isTeacher;
        if (floatingActionMenu != null) {
            floatingActionMenu.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
            // A hidden menu must not react to outside touches, and it is closed at once without
            // animation.
            floatingActionMenu.setClosedOnTouchOutside(menuVisible);
            if (!menuVisible) {
                floatingActionMenu.close(false);
            }
        }
    }

    /**
     * Builds the five built-in entries in a fixed order: homework, notice, smart notice, clock
     * task, grade. Each entrance depends on the uni flags and the new-platform flag.
     */
    private List<HomeFunctionMenuModel> getLegacyHomeFunctionMenuList() {
        List<HomeFunctionMenuModel> data = new ArrayList<>();

        HomeFunctionMenuModel homework = new HomeFunctionMenuModel();
        homework.setModuleName("发作业");
        if (CommonUtil.getEnableUniHomework(context)) {
            homework.setModuleType(4);
            homework.setModuleEntrance("unimp://10001:__UNI__A9BA932:pages/teacher/send-homework-type/send-homework-type?tType=1");
        } else {
            homework.setModuleType(1);
            homework.setModuleEntrance("/homeworknew/ChooseHomeworkTypeActivity");
            homework.getModuleParams().setRouteType(1);
        }
        data.add(homework);

        HomeFunctionMenuModel notice = new HomeFunctionMenuModel();
        notice.setModuleName("发通知");
        notice.setModuleType(1);
        if (getUserInfo().isNewPlatformFlag()) {
            notice.setModuleEntrance("/notice/NewsSendActivity");
        } else {
            notice.setModuleEntrance("/hnxxt/NewsSendActivity");
        }
        notice.getModuleParams().setRouteType(1);
        data.add(notice);

        HomeFunctionMenuModel smartNotice = new HomeFunctionMenuModel();
        smartNotice.setModuleName("发智能通知");
        smartNotice.setModuleType(4);
        smartNotice.setModuleEntrance("unimp://10003:__UNI__680F645:pages/teacher/notice-create/notice-create");
        data.add(smartNotice);

        HomeFunctionMenuModel clock = new HomeFunctionMenuModel();
        clock.setModuleName("发打卡");
        boolean uniClock = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_clock), false);
        if (uniClock) {
            clock.setModuleType(4);
            clock.setModuleEntrance("unimp://10006:__UNI__F8C3713:pages/teacher/clock-template/clock-type-select");
        } else {
            clock.setModuleType(1);
            if (getUserInfo().isNewPlatformFlag()) {
                clock.setModuleEntrance("/clocktasknew/ClockTemplateActivity");
            } else {
                clock.setModuleEntrance("/clocktask/ClockTaskAssignActivity");
            }
            clock.getModuleParams().setRouteType(1);
        }
        data.add(clock);

        HomeFunctionMenuModel grade = new HomeFunctionMenuModel();
        grade.setModuleName("发成绩");
        if (getUserInfo().isNewPlatformFlag()) {
            // On the new platform, grade has no entrance of its own. It carries route type 3, a
            // sheet title and three items. Item route type 1 is an ARouter path and 2 is a uni
            // URL.
            grade.setModuleType(1);
            grade.getModuleParams().setRouteType(3);
            grade.getModuleParams().setName("选择成绩来源");
            List<HomeFunctionMenuModel.HomeFunctionMenuItem> gradeMenuList = new ArrayList<>();
            HomeFunctionMenuModel.HomeFunctionMenuItem gradeMenu = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            gradeMenu.setName("手动录入");
            if (ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_enable_uni_grade), false)) {
                gradeMenu.setRouteType(2);
                gradeMenu.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/online-fill/online-fill");
            } else {
                gradeMenu.setRouteType(1);
                gradeMenu.setUrl("/gradenew/SettingGradeNewActivity");
            }
            gradeMenuList.add(gradeMenu);

            HomeFunctionMenuModel.HomeFunctionMenuItem gradeMenu1 = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            gradeMenu1.setName("导入微信聊天记录文件");
            gradeMenu1.setRouteType(2);
            gradeMenu1.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/publish-score/publish-score");
            gradeMenuList.add(gradeMenu1);

            HomeFunctionMenuModel.HomeFunctionMenuItem gradeMenu2 = new HomeFunctionMenuModel.HomeFunctionMenuItem();
            gradeMenu2.setName("拍照识别成绩入口");
            gradeMenu2.setRouteType(2);
            gradeMenu2.setUrl("unimp://10002:__UNI__A660AD7:pages/teacher/photo-score/photo-score");
            gradeMenuList.add(gradeMenu2);
            grade.getModuleParams().setMenu(gradeMenuList);
        } else {
            grade.setModuleType(1);
            grade.setModuleEntrance("/grade/SettingGradeActivity");
            grade.getModuleParams().setRouteType(1);
        }
        data.add(grade);
        return data;
    }

    private int resolveHomeFunctionMenuIconRes(HomeFunctionMenuModel menu) {
        if (menu == null) {
            return R.drawable.ic_publish_notice;
        }
        // 先把 logo 路径当作本地 drawable 名称查找（去掉开头的 "/" 和扩展名）
        String moduleLogoUrl = menu.getModuleLogoUrl();
        if (!TextUtils.isEmpty(moduleLogoUrl)) {
            String drawableName = moduleLogoUrl;
            if (drawableName.startsWith("/")) {
                drawableName = drawableName.substring(1);
            }
            int dotIndex = drawableName.lastIndexOf('.');
            // Using dotIndex > 0 keeps a name that starts with a dot whole. For example,
            // "/icon_x.png" becomes "icon_x", while ".png" stays ".png".
            if (dotIndex > 0) {
                drawableName = drawableName.substring(0, dotIndex);
            }
            int resId = getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name. In that case the icon is
            // chosen from the module type below.
            if (resId != 0) {
                return resId;
            }
        }
        int moduleType = menu.getModuleType();
        // The order of these checks sets the icon. Type 4 wins over a dialog menu, and a type-1
        // dialog menu gets the grade icon rather than the notice icon.
        if (moduleType == 4) {
            return R.drawable.ic_publish_smart_notice;
        }
        if (menu.isDialogType()) {
            return R.drawable.ic_publish_grade;
        }
        if (moduleType == 1) {
            return R.drawable.ic_publish_notice;
        }
        return R.drawable.ic_publish_notice;
    }

    private void bindFabRemoteIcon(FloatingActionButton button, String logoUrl, int fallbackRes) {
        // The button is held weakly so a pending image load does not keep the view alive. Each
        // callback checks for null before touching it.
        WeakReference<FloatingActionButton> buttonRef = new WeakReference<>(button);
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                FloatingActionButton current = buttonRef.get();
                if (current != null) {
                    current.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                FloatingActionButton current = buttonRef.get();
                // A fallbackRes of 0 is not a valid resource id, so the current image is left
                // unchanged instead.
                if (current != null && fallbackRes != 0) {
                    current.setImageResource(fallbackRes);
                }
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                FloatingActionButton current = buttonRef.get();
                if (current != null && fallbackRes != 0) {
                    current.setImageResource(fallbackRes);
                }
            }
        };
        // 持有 Target 的强引用，防止加载过程中被回收
        dynamicHomeFunctionButtonTargets.add(target);
        Picasso.get().load(logoUrl).into(target);
    }

    private void handleHomeFunctionMenuClick(HomeFunctionMenuModel menu) {
        if (menu == null) {
            return;
        }
        logHomeFunctionMenu("handleHomeFunctionMenuClick -> menu=" + new Gson().toJson(menu));
        // The menu is closed without animation before any navigation or dialog.
        floatingActionMenu.close(false);
        int moduleType = menu.getModuleType();
        if (moduleType == 4) {
            openUni(menu.getModuleEntrance(), menu.getModuleParams());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        // The dialog check must come before the plain type-1 branch, or a dialog menu would be
        // routed as a direct entrance.
        if (moduleType == 1 && menu.isDialogType()) {
            showHomeFunctionMenuDialog(menu);
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName() + "_dialog");
            return;
        }
        if (moduleType == 1) {
            handleHomeFunctionRoute(menu.getModuleParams().getRouteType(), menu.getModuleEntrance(), menu.getModuleParams(), menu.getModuleName());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        if (moduleType == 3) {
            openWebView(menu.getModuleEntrance());
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }
        if(moduleType == 5){
            AppPageRouterUtil.router(context, menu.getModuleEntrance(), 0);
            Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
            return;
        }

        // Type 2 only shows a toast, and unlike the other branches it writes no click log.
        if (moduleType == 2) {
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
            return;
        }
        // Any module type not handled above is passed on as the route type. Type 0 therefore opens
        // a native page, and any other value ends in the unsupported-type toast.
        handleHomeFunctionRoute(menu.getModuleType(), menu.getModuleEntrance(), menu.getModuleParams(), menu.getModuleName());
        Logger.getInstance(context).writeClickLog("点击首页功能菜单", getFragmentName(), getFragmentUrl(), menu.getModuleName());
    }

    private void showHomeFunctionMenuDialog(HomeFunctionMenuModel menu) {
        HomeFunctionMenuModel.HomeFunctionMenuParams params = menu.getModuleParams();
        List<HomeFunctionMenuModel.HomeFunctionMenuItem> menuItems = params.getMenu();
        if (menuItems == null || menuItems.isEmpty()) {
            ToastUtil.displayToastShort(context, "暂无可用菜单");
            return;
        }
        logHomeFunctionMenu("showHomeFunctionMenuDialog -> title=" + params.getName() + ", menuItems=" + new Gson().toJson(menuItems));
        String title = TextUtils.isEmpty(params.getName()) ? menu.getModuleName() : params.getName();
        String[] titles = new String[menuItems.size()];
        for (int i = 0; i < menuItems.size(); i++) {
            // Null items get an empty title so each title position still matches its index in
            // menuItems. The sheet's position is used directly on that list.
            titles[i] = menuItems.get(i) == null ? "" : menuItems.get(i).getName();
        }
        BottomPublishGradeOptionSheet bottomPublishGradeOptionSheet = new BottomPublishGradeOptionSheet(context, R.layout.view_publish_grade_multi_option, R.layout.item_publish_grade_multi_option)
                .setStringData(title, titles, null)
                .setCheckedPosition(-1)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        HomeFunctionMenuModel.HomeFunctionMenuItem item = menuItems.get(position);
                        logHomeFunctionMenu("showHomeFunctionMenuDialog -> 选择项 position=" + position + ", item=" + new Gson().toJson(item));
                        // No params are forwarded here, so a uni target gets no unimpParams and a
                        // native target gets no module params.
                        handleHomeFunctionRoute(item.getRouteType(), item.getUrl(), null, item.getName());
                    }
                });
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isViewMode = true;
        // The sheet is destroyed when dismissed and dismisses itself after a selection, so each
        // click builds a new one.
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.autoDismiss = true;
        bottomPublishGradeOptionSheet.popupInfo = popupInfo;
        bottomPublishGradeOptionSheet.show();
    }

    /**
     * Route types: 0 opens a native page through ModuleUtil with params as JSON, 1 navigates by
     * ARouter path, and 2 opens a uni URL. Anything else shows a toast. An empty url is rejected
     * before any of these.
     */
    private void handleHomeFunctionRoute(int routeType, String url, Object params, String title) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        if (routeType == 0) {
            try {
                ModuleInfo moduleInfo = new ModuleInfo();
                moduleInfo.setModuleEntrance(url);
                if (params != null) {
                    moduleInfo.setModuleParams(new Gson().toJson(params));
                }
                ModuleUtil.gotoNativeActivity(context, moduleInfo, getUserInfo());
            } catch (Exception e) {
                Logger.saveException(context, e);
            }
        } else if (routeType == 1) {
            ARouter.getInstance().build(url).navigation();
        } else if (routeType == 2) {
            openUni(url,params);
        }else {
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
        }
    }

    private void logHomeFunctionMenuState(String action) {
        // State logging must never break the caller, so any exception while gathering the values
        // is saved instead of thrown.
        try {
            logHomeFunctionMenu(action + " | isTeacher=" + isTeacher
                    + ", requesting=" + homeFunctionMenuRequesting
                    + ", pendingOpen=" + homeFunctionMenuPendingOpen
                    + ", hasCache=" + hasHomeFunctionMenuCache()
                    + ", webId=" + CommonUtil.getWebId(context)
                    + ", userType=" + CommonUtil.getCurrentUserType(context));
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    private void logHomeFunctionMenu(String message) {
        // A null or empty message is logged as "empty", so at least one line is always written.
        String content = TextUtils.isEmpty(message) ? "empty" : message;
        // 按 3000 字符分段输出
        int chunkSize = 3000;
        // Long messages such as JSON dumps are split into lines of at most 3000 characters. For
        // example, 7000 characters are logged as 3000, 3000 and 1000.
        for (int i = 0; i < content.length(); i += chunkSize) {
            int end = Math.min(i + chunkSize, content.length());
            Log.e("首页功能菜单", content.substring(i, end));
        }
    }

    /**
     * The url is passed to the web view page as its path extra.
     */
    private void openWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation(context);
    }

    /**
     * This does not open the page itself. It posts the URL, plus the params as JSON when there are
     * any, on the RXBUS_TAG_OPEN_UNIMP bus for a subscriber to handle.
     */
    private void openUni(String url, Object params) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("unimpUrl", url);
        if (params != null) {
            map.put("unimpParams", new Gson().toJson(params));
        }
        RxBusWithTag.getInstance().send("RXBUS_TAG_OPEN_UNIMP", map);
    }

    /**
     * After a sync finishes, the whole news list is reloaded.
     */
    @Override
    public void syncComplete() {
        newsListPresenter.getAllNewsList(context);
    }

}
