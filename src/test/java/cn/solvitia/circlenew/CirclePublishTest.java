package cn.solvitia.circlenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxq.util.SwitchUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The class circle's main jobs on its homepage, the home screen's tab 班级圈: a teacher publishes a
 * post, and the class's members then see it in the circle's list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CirclePublishTest {

    private static final String WELCOME = "欢迎来到一年级1班的班级圈！";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // the server's switches keep the class circle native (seed enableUniCircle false), as the app reads them
        SwitchUtil.getSwitchConfig(app);
        String uniCircle = app.getString(R.string.commons_sp_key_enable_uni_circle);
        assertTrue(waitUntil(() -> !ApplicationSharedPreference.getInstance(app).getBoolean(uniCircle, true)));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aTeachersPostShowsInTheCircleOfTheClassesParents() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);

        home.findViewById(R.id.iv_dynamic).performClick();
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        Intent toPublish = started[0];
        assertEquals(CircleNewPublishDynamicActivity.class.getName(), toPublish.getComponent().getClassName());
        CircleNewPublishDynamicActivity publish = Robolectric.buildActivity(CircleNewPublishDynamicActivity.class, toPublish).setup().get();
        ((EditText) publish.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText("明天上午八点在操场集合春游");
        publish.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue("publish screen not closed", waitUntil(publish::isFinishing));

        StandInSession.signIn(app, "13800000001");
        CircleTab.open("明天上午八点在操场集合春游");
    }
}
