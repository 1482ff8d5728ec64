/*
 * Drives the old grade module end to end under Robolectric against a local server that is started
 * and signed into before each test. The single test walks from the grade home's publish button
 * through the template setting screen, the score entry grid and the publish screen. No screen
 * starts by itself: next() takes each Intent the application recorded and builds that activity
 * from it, so every step must tap the button that starts the next screen before next() is called.
 * Helpers find the choice sheet that is showing, pick a row's choice, collect the enabled score
 * cells and read the saved template back over HTTP.
 */
package cn.solvitia.grade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.solvitia.grade.ui.gradehome.GradeHomeActivity;
import cn.solvitia.grade.ui.gradeinput.GradeInputActivity;
import cn.solvitia.grade.ui.gradepublish.GradePublishActivity;
import cn.solvitia.grade.ui.settinggrade.SettingGradeActivity;
import cn.solvitia.jxq.ScreenDump;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The old grades of an old-platform teacher: a template set up (class, exam type, subject) from the
 * grade list's publish button opens the score entry of that class and subject, whose scores are
 * entered, saved and published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class GradeJobsTest {

    /**
     * The account signed in before each test; the classes, subjects and pupils asserted below are
     * the ones the server returns for it.
     */
    private static final String OLD_PLATFORM_TEACHER = "13900000004";

    private StandInServer server;
    private Application app;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The order matters: the router is set up first, then the server is started, then the
        // sign-in, which goes to that running server.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, OLD_PLATFORM_TEACHER);
    }

    @After
    public void stopServer() {
        // Stops the server that the @Before started, so it does not outlive the test.
        server.stop();
    }

    @Test
    public void oldPlatformTeacherSetsUpEntersSavesAndPublishesGrades() throws Exception {
        // The module entry built by seedModule is opened as a user would open it, and the result
        // is typed by the assignment as the grade home screen.
        GradeHomeActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("UNIT", 205));
        View publishGrade = home.findViewById(R.id.iv_publish_grade);
        // waitUntil returns whether the condition came true, and assertTrue turns a false into a
        // named failure instead of a later null or tap error.
        assertTrue("no publish button", ModuleEntry.waitUntil(() -> Finger.onScreen(publishGrade)));
        Finger.tap(publishGrade);
        // Tapping the button only records an Intent; next() builds the setting screen from it.
        SettingGradeActivity setting = next(SettingGradeActivity.class);
        View rows = setting.getWindow().getDecorView();
        // The result is kept in a variable so the screen is dumped before the assertion can fail,
        // which leaves a picture of the screen on failure too.
        boolean shown = ModuleEntry.waitUntil(() -> ModuleEntry.shows(rows, "选择班级", "考试类型", "科目"));
        ScreenDump.show(setting);
        assertTrue("no setting rows", shown);

        choose(setting, "选择班级", "一年级2班");
        // the exam types' 自定义 row: its dialog takes a type of one's own, which the row then shows
        Finger.tap(ModuleEntry.itemWithText(rows, "考试类型").findViewById(R.id.cl_root));
        // Both parts are waited for, because sheet() returns null until a dialog fragment is
        // showing, and findViewById on that null would throw.
        assertTrue(ModuleEntry.waitUntil(() -> sheet(setting) != null && Finger.onScreen(sheet(setting).findViewById(R.id.cl_other_item_root))));
        Finger.tap(sheet(setting).findViewById(R.id.cl_other_item_root));
        Dialog examType = ModuleEntry.showingDialog("填写考试类型");
        ((EditText) examType.findViewById(R.id.et_input)).setText("月考");
        Finger.tap(examType.findViewById(R.id.qmui_btn_confirm));
        // The sheet stays open after the dialog closes, so the custom type is looked for in the
        // sheet rather than in the rows.
        assertTrue("custom exam type not taken", ModuleEntry.waitUntil(() -> ModuleEntry.shows(sheet(setting), "月考")));
        Finger.tap(sheet(setting).findViewById(R.id.cl_cancel_root));
        choose(setting, "考试类型", "期中");
        choose(setting, "科目", "英语");
        // After the subject choice, the sheet's done button has to be tapped before the row shows
        // the subject.
        Finger.tap(sheet(setting).findViewById(R.id.tv_done));
        boolean chosen = ModuleEntry.waitUntil(() -> ModuleEntry.shows(rows, "英语"));
        ScreenDump.show(setting);
        assertTrue("subject not chosen", chosen);
        // 等第制's 添加等第类型: a fifth level row added, two levels filled, the new level type listed and chosen
        choose(setting, "计分规则", "等第制");
        Finger.tap(ModuleEntry.itemWithText(rows, "等第类型").findViewById(R.id.cl_root));
        assertTrue(ModuleEntry.waitUntil(() -> sheet(setting) != null && ModuleEntry.shows(sheet(setting), "添加等第类型")));
        // In this sheet the cl_cancel_root row opens the level dialog, which is then found by its
        // add-level button id.
        Finger.tap(sheet(setting).findViewById(R.id.cl_cancel_root));
        Dialog levels = ModuleEntry.showingDialog(R.id.iftv_add_level);
        Finger.tap(levels.findViewById(R.id.iftv_add_level));
        ViewGroup levelRows = levels.findViewById(R.id.rlv_level_list);
        // Rows 0 and 4 are filled below, the first row and the one just added; the rows between
        // them stay empty.
        assertTrue(ModuleEntry.waitUntil(() -> levelRows.getChildCount() == 5));
        ((EditText) levelRows.getChildAt(0).findViewById(R.id.et_input)).setText("优");
        ((EditText) levelRows.getChildAt(4).findViewById(R.id.et_input)).setText("良");
        ScreenDump.show(setting);
        Finger.tap(levels.findViewById(R.id.qmui_btn_confirm));
        // The new type is listed by its filled levels joined with a full-width comma: "优" in row 0
        // and "良" in row 4 give "优，良", and the empty rows in between add nothing.
        assertTrue("level type not added", ModuleEntry.waitUntil(() -> ModuleEntry.shows(sheet(setting), "优，良")));
        Finger.tap(ModuleEntry.itemWithText(sheet(setting), "优，良").findViewById(R.id.cl_root));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(rows, "优，良")));
        // The rule goes back to 分数制 before the next button, so the saved template must come out as
        // a score exam, which is checked after saving.
        choose(setting, "计分规则", "分数制");
        Finger.tap(setting.findViewById(R.id.qmui_btn_next));

        GradeInputActivity input = next(GradeInputActivity.class);
        boolean entry = ModuleEntry.waitUntil(() -> ModuleEntry.shows(input.getWindow().getDecorView(), "一年级2班期中考试", "英语"));
        ScreenDump.show(input);
        assertTrue("score entry not set up", entry);
        // The exam name is class plus exam type plus 考试 once; this guards against the suffix being
        // repeated.
        assertFalse("exam name doubled", ModuleEntry.shows(input.getWindow().getDecorView(), "考试考试"));
        View panel = input.findViewById(R.id.scrollable_panel);
        assertTrue("no student rows", ModuleEntry.waitUntil(() -> ModuleEntry.shows(panel, "赵小刚")));
        View pupil = ModuleEntry.itemWithText(panel, "赵小刚");
        // The ratio depends on the w360dp-h760dp qualifiers in @Config: the panel must be at least
        // five pupil rows tall.
        assertTrue("the score grid has no room for several pupils", panel.getHeight() >= 5 * pupil.getHeight());
        // 取消 beside the empty search field leaves the pupils shown
        Finger.tap(input.findViewById(R.id.cancel_tv));
        assertTrue("取消 emptied the grid", ModuleEntry.waitUntil(() -> ModuleEntry.shows(panel, "赵小刚")));
        // 添加学生: the dialog takes the pupil's name, and 确定 adds the pupil's row to the grid
        Finger.tap(input.findViewById(R.id.add_tv));
        Dialog addPupil = ModuleEntry.showingDialog("添加学生");
        ((EditText) addPupil.findViewById(R.id.edit_text)).setText("孙小美");
        Finger.tap(addPupil.findViewById(R.id.done_tv));
        assertTrue("pupil not added", ModuleEntry.waitUntil(() -> ModuleEntry.shows(panel, "孙小美")));

        List<EditText> cells = new ArrayList<>();
        scoreCells(panel, cells);
        assertTrue("no score cells", cells.size() > 0);
        // Every enabled score cell gets 88, each focused before its text is set, as a user would
        // focus a cell before typing.
        for (EditText cell : cells) {
            cell.requestFocus();
            cell.setText("88");
        }
        Finger.tap(input.findViewById(R.id.save_tv));
        // The save is confirmed only through the text of the latest toast.
        assertTrue("not saved", ModuleEntry.waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast())));
        // 计分规则 went 等第制 and back to 分数制: the stand-in holds a score exam
        assertEquals(1, savedTemplate("一年级2班期中考试").get("scoreType").getAsInt());
        Finger.tap(input.findViewById(R.id.next_tv));
        GradePublishActivity publish = next(GradePublishActivity.class);
        ScreenDump.show(publish);
        Finger.tap(publish.findViewById(R.id.qmui_btn_publish));
        // Publishing asks for confirmation; the confirm button is looked up in the latest dialog
        // shown.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm));
        // A finishing publish screen is taken as proof of the publish, and the toast is checked
        // after that.
        assertTrue("not published", ModuleEntry.waitUntil(publish::isFinishing));
        assertTrue("发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The setting screen was built by Robolectric and never finished, so it is still there to
        // be left through its top-left button.
        Finger.tap(setting.findViewById(R.id.iftv_top_left));
        assertTrue("‹ does not leave the set-up", ModuleEntry.waitUntil(setting::isFinishing));
    }

    /** The score cells of the input grid (the enabled EditTexts for scores), row by row. */
    private static void scoreCells(View view, List<EditText> cells) {
        // The walk is depth first, children in index order, so cells come back in layout order; a
        // disabled cell or an EditText with another id is skipped.
        if (view instanceof EditText && view.getId() == R.id.guest_name && view.isEnabled()) {
            cells.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scoreCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /** The signed-in teacher's template whose name ends so (the school's name leads it), as the stand-in's template detail gives it. */
    private JsonObject savedTemplate(String name) throws IOException {
        // Lists the signed-in teacher's templates, with type 0 in the body.
        JsonObject list = post("gettemplatelisttoxx", "{\"type\":0}");
        for (JsonElement item : list.getAsJsonArray("resultList")) {
            if (item.getAsJsonObject().get("templateName").getAsString().endsWith(name)) {
                // The templateId is spliced in as its JSON form, so a number stays bare and a
                // string stays quoted, and the body remains valid JSON either way.
                return post("gettemplatedetail", "{\"templateId\":" + item.getAsJsonObject().get("templateId") + "}")
                        .getAsJsonObject("templateDetail");
            }
        }
        // The failure message carries the whole list, to show which templates the server did hold.
        throw new AssertionError("no template " + name + " in " + list);
    }

    private JsonObject post(String path, String body) throws IOException {
        return ModuleEntry.post(app, "https://rest.service.example/unified/jxlx/cjgl/" + path, body);
    }

    /** Taps the setting row and, in the sheet it opens, the choice. */
    private void choose(SettingGradeActivity setting, String row, String choice) throws InterruptedException {
        // Each row is tapped through its cl_root child, the view that takes the tap.
        Finger.tap(ModuleEntry.itemWithText(setting.getWindow().getDecorView(), row).findViewById(R.id.cl_root));
        // The wait covers both a sheet being shown and the choice being in it; the assertion below
        // names a choice that never appeared.
        boolean offered = ModuleEntry.waitUntil(() -> sheet(setting) != null && ModuleEntry.itemWithText(sheet(setting), choice) != null);
        assertTrue(choice + " not offered", offered);
        Finger.tap(ModuleEntry.itemWithText(sheet(setting), choice).findViewById(R.id.cl_root));
        ModuleEntry.waitUntil(() -> true);
    }

    /** The view of the choice sheet that is showing, or null. */
    private static View sheet(SettingGradeActivity setting) {
        List<Fragment> fragments = setting.getSupportFragmentManager().getFragments();
        // The search runs from the last fragment to the first, so the most recently added showing
        // dialog wins when several are held.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null
                    && ((DialogFragment) fragments.get(i)).getDialog().isShowing()) {
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private <T extends android.app.Activity> T next(Class<T> screen) throws InterruptedException {
        // The one-element array holds the Intent, because the lambda cannot assign to a local
        // variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each call to next() takes the
        // next screen that was started.
        boolean opened = ModuleEntry.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The message carries the latest toast, so a screen that reported an error instead of
        // starting the next one shows that text.
        assertTrue(screen.getSimpleName() + " not started; shown: " + ShadowToast.getTextOfLatestToast(), opened);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test looks for them.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
