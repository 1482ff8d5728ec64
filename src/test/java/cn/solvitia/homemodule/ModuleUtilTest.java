/*
 * Three tests of ModuleUtil.openModule, run with a plain Application, each reading what it started
 * from the application's shadow. An entrance naming an activity class of the Android type starts
 * that class with the module params passed on as a string extra. A web entrance of the H5 type
 * starts the web view through its route, with the url as an extra. A module that cannot be used
 * starts nothing and shows a toast instead.
 */
package cn.solvitia.homemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.ModuleTypeEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity;
import cn.solvitia.webview.ui.webviewpage.WebViewPageActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a module from its entrance, as the module lists that the server sends do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModuleUtilTest {

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = Shadows.shadowOf(app);
        // ARouter is initialised because the web-entrance case goes through a route.
        ARouter.init(app);
    }

    /**
     * The helper marks every module as usable; the closed-module test switches that off
     * afterwards.
     */
    private static ModuleInfo module(int type, String entrance, String params) {
        ModuleInfo info = new ModuleInfo();
        info.setModuleType(type);
        info.setModuleEntrance(entrance);
        info.setModuleParams(params);
        info.setCanUse(true);
        return info;
    }

    @Test
    public void classNameEntranceStartsThatScreenWithTheModuleParams() {
        ModuleUtil.openModule(app, module(ModuleTypeEnum.Android.getModuleType(),
                SimpleWebViewActivity.class.getName(), "{\"unitId\":1101}"), null);

        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The params string is expected unchanged, under the PARAM_MODULE_ROUTER_PARAMS key.
        assertEquals("{\"unitId\":1101}", started.getStringExtra(ModuleUtil.PARAM_MODULE_ROUTER_PARAMS));
    }

    @Test
    public void webEntranceOpensTheWebViewThroughItsRoute() {
        // The params are empty here, and only the entrance url is expected to reach the web view.
        ModuleUtil.openModule(app, module(ModuleTypeEnum.H5.getModuleType(), "http://web.app.example/help.htm", ""), null);

        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(WebViewPageActivity.class.getName(), started.getComponent().getClassName());
        // The url is read under the extra key shown here.
        assertEquals("http://web.app.example/help.htm",
                started.getStringExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING"));
    }

    @Test
    public void moduleThatCannotBeUsedOpensNothing() {
        ModuleInfo closed = module(ModuleTypeEnum.Android.getModuleType(), SimpleWebViewActivity.class.getName(), "");
        closed.setCanUse(false);

        ModuleUtil.openModule(app, closed, null);

        // A null next Intent means no activity was started.
        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
