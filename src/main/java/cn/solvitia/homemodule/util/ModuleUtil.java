package cn.solvitia.homemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.library.util.AppPageRouterUtil;
import cn.solvitia.login.Login;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens modules of the server's module lists and keeps when each list was last fetched.
 */
public class ModuleUtil {

    /**
     * The extra (String, the module's moduleParams) every native module screen is opened with.
     */
    public static final String PARAM_MODULE_ROUTER_PARAMS = "PARAM_MODULE_ROUTER_PARAMS";

    private static final String PREFERENCE = "home_module";
    private static final String KEY_GET_MODULE_TIME = "get_module_time_";
    /**
     * A list fetched longer ago than this is fetched again.
     */
    private static final long MODULE_REFRESH_INTERVAL = 60L * 60 * 1000;

    /**
     * Opens a module: sends a visitor or signed-out user to the login screen when the module needs
     * a sign-in, opens a unimp:// link in its mini program, a web module in the web view, and
     * anything else as a native screen.
     */
    public static void openModule(Context context, ModuleInfo moduleInfo, UserDetailInfo userDetailInfo) {
        if (moduleInfo == null) {
            return;
        }
        if (!moduleInfo.isCanUse()) {
            ToastUtil.displayToastShort(context, "该功能暂未开放");
            return;
        }
        boolean signedIn = Login.getLoginFlag(context) && userDetailInfo != null
                && userDetailInfo.getUserType() != UserTypeEnum.VISITOR.getId();
        if (moduleInfo.getNeedLogin() == 1 && !signedIn) {
            ARouter.getInstance().build("/app/LoginActivity").navigation(context);
            return;
        }
        String entrance = moduleInfo.getModuleEntrance();
        if (TextUtils.isEmpty(entrance)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        if (XXTUnimpUtil.isUnimpUrl(entrance)) {
            XXTUnimpManager.openUnimp(context, entrance, moduleInfo.getModuleParams() == null ? "" : moduleInfo.getModuleParams());
        } else if (moduleInfo.getModuleType() == ModuleTypeEnum.H5.getModuleType()
                || entrance.startsWith("http://") || entrance.startsWith("https://")) {
            AppPageRouterUtil.router(context, entrance);
        } else {
            gotoNativeActivity(context, moduleInfo, userDetailInfo);
        }
    }

    /**
     * Opens the module's screen, named by an ARouter path ("/group/Name") or a class name, with
     * the module's parameters in PARAM_MODULE_ROUTER_PARAMS.
     */
    public static void gotoNativeActivity(Context context, ModuleInfo moduleInfo, UserDetailInfo userDetailInfo) {
        String entrance = moduleInfo.getModuleEntrance();
        if (TextUtils.isEmpty(entrance)) {
            ToastUtil.displayToastShort(context, "跳转地址为空");
            return;
        }
        String params = moduleInfo.getModuleParams() == null ? "" : moduleInfo.getModuleParams();
        entrance = entrance.trim();
        if (entrance.startsWith("/")) {
            ARouter.getInstance().build(entrance).withString(PARAM_MODULE_ROUTER_PARAMS, params).navigation(context);
            return;
        }
        try {
            Intent intent = new Intent(context, Class.forName(entrance));
            intent.putExtra(PARAM_MODULE_ROUTER_PARAMS, params);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger.saveException(context, e);
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
        }
    }

    public static boolean shouldGetModuleFromServer(int functionId, Context context) {
        long time = preferences(context).getLong(KEY_GET_MODULE_TIME + functionId, 0L);
        return System.currentTimeMillis() - time > MODULE_REFRESH_INTERVAL;
    }

    public static void setGetModuleTimeToSP(int functionId, Context context) {
        preferences(context).edit().putLong(KEY_GET_MODULE_TIME + functionId, System.currentTimeMillis()).apply();
    }

    /**
     * Makes every module list due for fetching.
     */
    public static void resetGetModuleTimeToSP(Context context) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (TabFunctionEnum function : TabFunctionEnum.values()) {
            editor.remove(KEY_GET_MODULE_TIME + function.getFunctionId());
        }
        editor.apply();
    }

    /**
     * The study modules shown before the server's list arrives. The app ships no module catalogue,
     * so the list is empty and the server's list fills the page.
     */
    public static List<ModuleInfo> getDefaultStudyModuleList(Context context, int userType, int stage, boolean isNewPlatform) {
        return new ArrayList<>();
    }

    /**
     * The home modules of a user whose list was never fetched. The app ships no module catalogue,
     * so the list is empty.
     */
    public static List<ModuleInfo> getDefaultUserHomeDefaultModuleList(Context context, int hostId, int userType) {
        return new ArrayList<>();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }
}
