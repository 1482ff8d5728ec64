package com.solvitia.nm.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.campus.ui.leave.TchAttendMenuActivity;
import com.solvitia.nm.campus.activity.attendance.KaoqinApproveActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;
import com.solvitia.nm.campus.activity.presence.KaoqinWoyaoQingjiaActivity;
import com.solvitia.nm.campus.activity.presence.Xxt_Qingjia_Jilu_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * A parent asks leave for the child on the attendance calendar's leave screen; the class head approves it from the
 * leave menu's to-do list; the parent's leave records then show it approved and open its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class StudentLeaveTest {

    private static final String PARENT_MOBILE = "13800000001";

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aParentsLeaveIsApprovedByTheClassHeadAndShowsApprovedToTheParent() throws Exception {
        StandInSession.signIn(app, PARENT_MOBILE);
        KaoqinDakaActivity calendar = ModuleEntry.open(app, userModule(app, KaoqinDakaActivity.class.getName()));
        // 请假 asks leave for the child the calendar shows
        assertTrue(waitUntil(() -> "1".equals(text(calendar, R.id.dakaNumber)) && "刘小明".equals(text(calendar, R.id.stuName))));
        calendar.findViewById(R.id.tv_right_in_topbar).performClick();
        KaoqinWoyaoQingjiaActivity form = next(calendar, KaoqinWoyaoQingjiaActivity.class);
        // the child and the dorm room come from two calls, the leave types, which the form does not show, from a third
        assertTrue(waitUntil(() -> "101".equals(text(form, R.id.et_kaoqin_sushe_bianhao))
                && "刘小明".equals(text(form, R.id.tv_kaoqin_woyao_qingjia_qingjia_renyuan_active))));
        assertTrue(ModuleEntry.waitForCalls(app));
        form.findViewById(R.id.tv_fashao).performClick();
        form.findViewById(R.id.ll_qingjia_kaishi_shijian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.ll_qingjia_jieshu_shijian).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.tv_qingjia_tijiao).performClick();
        assertTrue(waitUntil(() -> dialog(form, "leave_info_dialog") != null));
        dialog(form, "leave_info_dialog").findViewById(R.id.done_tv).performClick();
        assertTrue(waitUntil(() -> dialog(form, "show_leave_submit_reault_dialog") != null));
        dialog(form, "show_leave_submit_reault_dialog").findViewById(R.id.done_btn).performClick();
        Intent records = shadowOf(form).getNextStartedActivity();
        Xxt_Qingjia_Jilu_Activity waiting = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        assertTrue(waitUntil(() -> shows(waiting.getWindow().getDecorView(), "刘小明", "请假 1.0 天", "待审核")));

        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        TchAttendMenuActivity menu = ModuleEntry.open(app, userModule(app, TchAttendMenuActivity.class.getName()));
        menu.findViewById(R.id.approve_text).performClick();
        KaoqinApproveActivity todo = next(menu, KaoqinApproveActivity.class);
        ListView list = todo.findViewById(R.id.lv_kaoqin_guanli);
        assertTrue(waitUntil(() -> shows(list, "刘小明（一年级1班）")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        LeaveDetailActivity detail = next(todo, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> visible(detail, R.id.approve_layout)));
        assertTrue(shows(detail.getWindow().getDecorView(), "发烧", "101"));
        detail.findViewById(R.id.confirm_btn).performClick();
        assertTrue(waitUntil(() -> dialog(detail, "show_approve_dialog") != null));
        dialog(detail, "show_approve_dialog").findViewById(R.id.button).performClick();
        assertTrue(waitUntil(() -> visible(detail, R.id.status_layout) && !visible(detail, R.id.approve_layout)));

        StandInSession.signIn(app, PARENT_MOBILE);
        Xxt_Qingjia_Jilu_Activity approved = Robolectric.buildActivity(Xxt_Qingjia_Jilu_Activity.class, records).setup().get();
        assertTrue(waitUntil(() -> shows(approved.getWindow().getDecorView(), "刘小明", "已通过")));
        // the list keeps its hidden header row: the first leave is row 1
        ListView rows = approved.findViewById(R.id.lv_kaoqin_qiangjia_jilu);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        LeaveDetailActivity mine = next(approved, LeaveDetailActivity.class);
        assertTrue(waitUntil(() -> shows(mine.getWindow().getDecorView(), "发烧", "101")));
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The view of the dialog shown under this tag by the screen or one of its fragments, or null. */
    static View dialog(FragmentActivity activity, String tag) {
        return dialog(activity.getSupportFragmentManager(), tag);
    }

    private static View dialog(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && tag.equals(fragment.getTag()) && fragment.getView() != null) {
                return fragment.getView();
            }
            View found = fragment.isAdded() ? dialog(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
