/*
 * Runs the new grade book's main job and one edge case under Robolectric, against a local server
 * started and signed into before each test. The first test sets up an exam from the home's publish
 * button, adds a subject and a pupil, enters scores, saves and publishes, then signs in as other
 * users to check whose grade lists show the exam. The second test creates an exam with two pupils
 * of one name through the server API, sorts the grid and checks that an edited score is saved to
 * the right pupil. Each next screen is built from the Intent its predecessor recorded, and results
 * are read back from the server with savedExam.
 */
package cn.solvitia.gradenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity;
import cn.solvitia.gradenew.ui.gradeinput.GradeNewInputActivity;
import cn.solvitia.gradenew.ui.gradepublish.GradeNewPublishActivity;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity;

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
 * The main job of the new grade book: a teacher sets up an exam from the grade book's publish
 * button, enters the scores by hand, saves and publishes them; the exam then shows in the grade lists of the teacher and of a parent of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class)
public class GradeNewJobsTest {

    private StandInServer server;
    private Application app;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Router first, then server, then sign-in, which talks to that server.
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void teacherEntersScoresByHandAndPublishesThemToTheClass() throws Exception {
        GradeNewHomeActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 104));
        View publishGrade = home.findViewById(R.id.iv_publish_grade);
        assertTrue("no publish button", ModuleEntry.waitUntil(() -> Finger.onScreen(publishGrade)));
        Finger.tap(publishGrade);
        // peek leaves the Intent in the queue, so the getNextStartedActivity call below can build
        // the screen from it.
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        SettingGradeNewActivity settings = Robolectric.buildActivity(SettingGradeNewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = settings.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "选择班级")));

        // Each choice names the fragment tag of its sheet, which choose() waits for.
        choose(settings, "选择班级", "ChooseClass", "一年级2班");
        choose(settings, "考试类型", "ExamType", "期末");
        // 计分规则 to 等第制 and back, before the name (a choice renames the exam)
        choose(settings, "计分规则", "CountRule", "等第制");
        choose(settings, "计分规则", "CountRule", "分数制");
        // The name is typed into the row's et_value field after the rule choices, because those
        // choices rename the exam.
        EditText name = ModuleEntry.itemWithText(root, "考试名称").findViewById(R.id.et_value);
        name.setText("期末语数测验");
        // With two entries, choose() also taps the sheet's done button.
        choose(settings, "科目", "Subject", "语文", "数学");
        // 添加科目 in the subject sheet: its dialog adds 物理, listed and ticked with the others
        Finger.tap(ModuleEntry.itemWithText(root, "科目").findViewById(R.id.cl_root));
        // showingDialog may return null here, so the sheet's dialog is waited for before its view
        // is taken.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog(R.id.cl_cancel_root) != null));
        View sheet = ModuleEntry.showingDialog(R.id.cl_cancel_root).getWindow().getDecorView();
        // In the subject sheet the cl_cancel_root row opens the 添加科目 dialog.
        Finger.tap(sheet.findViewById(R.id.cl_cancel_root));
        Dialog addSubject = ModuleEntry.showingDialog("添加科目");
        ((EditText) addSubject.findViewById(R.id.et_input)).setText("物理");
        ((EditText) addSubject.findViewById(R.id.et_input_max_score)).setText("100");
        ((EditText) addSubject.findViewById(R.id.et_input_excellent_score)).setText("90");
        ((EditText) addSubject.findViewById(R.id.et_input_pass_score)).setText("60");
        // The new subject gets a maximum of 100, an excellent mark of 90 and a pass mark of 60.
        Finger.tap(addSubject.findViewById(R.id.qmui_btn_confirm));
        // The sheet view taken before the dialog opened is still the one that lists the new
        // subject.
        assertTrue("subject not added", ModuleEntry.waitUntil(() -> ModuleEntry.shows(sheet, "物理")));
        Finger.tap(sheet.findViewById(R.id.tv_done));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(root, "物理")));
        ScreenDump.show(settings);
        Finger.tap(settings.findViewById(R.id.qmui_btn_next));
        // Here the next screen is recorded by the settings activity itself, so its shadow is read
        // rather than the application's.
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));

        GradeNewInputActivity input = Robolectric.buildActivity(GradeNewInputActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        boolean inputShown = ModuleEntry.waitUntil(() -> ModuleEntry.shows(input.getWindow().getDecorView(), "赵小刚", "语文", "数学"));
        ScreenDump.show(input);
        assertTrue(inputShown);
        View panel = input.findViewById(R.id.scrollable_panel);
        View pupil = ModuleEntry.itemWithText(panel, "赵小刚");
        assertTrue("the score grid has no room for several pupils", panel.getHeight() >= 5 * pupil.getHeight());
        // 添加学生: the dialog takes the pupil's name, and 确定 adds the pupil's row to the grid
        Finger.tap(input.findViewById(R.id.add_tv));
        Dialog addPupil = ModuleEntry.showingDialog("添加学生");
        ((EditText) addPupil.findViewById(R.id.edit_text)).setText("钱多多");
        Finger.tap(addPupil.findViewById(R.id.done_tv));
        assertTrue("pupil not added", ModuleEntry.waitUntil(() -> ModuleEntry.shows(panel, "钱多多")));
        // a bracket typed after the added pupil's name is refused with a toast, and the name stays 钱多多
        EditText pupilName = ModuleEntry.itemWithText(panel, "钱多多").findViewById(R.id.room_type);
        Finger.tap(pupilName);
        // One bracket is appended to the name; the toast and the unchanged text show it was
        // refused.
        pupilName.append("(");
        assertTrue(ModuleEntry.waitUntil(() -> "学生姓名不能含有特殊字符".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("钱多多", pupilName.getText().toString());
        List<EditText> cells = new ArrayList<>();
        scoreCells(panel, cells);
        String[] scores = {"96", "89"};
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).requestFocus();
            // Scores alternate by cell index: cells 0, 2, 4 get "96" and cells 1, 3, 5 get "89",
            // which gives one score per subject if each row holds its two subject cells in order.
            cells.get(i).setText(scores[i % 2]);
        }
        ScreenDump.show(input);
        Finger.tap(input.findViewById(R.id.save_tv));
        assertTrue("not saved", ModuleEntry.waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast())));
        // 计分规则 went 等第制 and back to 分数制: the stand-in holds a score exam
        assertEquals(1, savedExam("期末语数测验").get("scoreType").getAsInt());
        Finger.tap(input.findViewById(R.id.next_tv));
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(input).peekNextStartedActivity() != null));

        GradeNewPublishActivity publish = Robolectric.buildActivity(GradeNewPublishActivity.class,
                shadowOf(input).getNextStartedActivity()).setup().get();
        ScreenDump.show(publish);
        Finger.tap(publish.findViewById(R.id.qmui_btn_publish));
        // Publishing asks for confirmation in a dialog, whose confirm button is found in the
        // latest dialog.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_widget_dialog_confirm));
        assertTrue(ModuleEntry.waitUntil(publish::isFinishing));
        Finger.tap(settings.findViewById(R.id.iftv_top_left));
        assertTrue("‹ does not leave the set-up", ModuleEntry.waitUntil(settings::isFinishing));

        // homeShows opens and closes its own home screen, so each call sees the list as the user
        // signed in at that moment gets it.
        assertTrue(homeShows("期末语数测验", "一年级2班"));
        // Signs in as a second account; the class javadoc has the exam reach a parent of the
        // class.
        StandInSession.signIn(app, "13800000003");
        assertTrue(homeShows("期末语数测验"));
        StandInSession.signIn(app, "13800000001");
        GradeNewHomeActivity otherClass = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 104));
        // An account of another class; waiting first for that class's own exam makes sure the list
        // has loaded before the absence is checked.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(otherClass.getWindow().getDecorView(), "第一单元测试")));
        assertFalse(ModuleEntry.shows(otherClass.getWindow().getDecorView(), "期末语数测验"));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void twoPupilsOfOneNameKeepTheirOwnScoresThroughSortAndSave() throws Exception {
        // a saved sheet with two pupils named 王芳, as only the server gives them (the add-pupil dialog refuses a repeat)
        String pupil = "{\"studentId\":%d,\"studentName\":\"王芳\",\"studentType\":1,\"scores\":[{\"subjectId\":1,\"score\":\"%d\"}]}";
        // The exam is created through the server API with pupil 31001 scoring 90 and pupil 31002
        // scoring 80, both under the same name.
        post("app-score/create-class-score", "{\"classId\":1201,\"examName\":\"同名测验\",\"examTypeCode\":1,\"subjects\":[{\"subjectId\":1,\"subjectName\":\"语文\"}],"
                + "\"studentScores\":[" + String.format(pupil, 31001, 90) + "," + String.format(pupil, 31002, 80) + "]}");
        GradeNewHomeActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 104));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), "同名测验")));
        Finger.tap(ModuleEntry.itemWithText(home.getWindow().getDecorView(), "同名测验"));
        assertTrue(ModuleEntry.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        GradeNewInputActivity input = Robolectric.buildActivity(GradeNewInputActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View panel = input.findViewById(R.id.scrollable_panel);
        // Both scores have to show before the sort is tried.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(panel, "王芳", "90", "80")));
        // 姓名 sorts the rows by name; each 王芳 keeps her own score
        Finger.tap(ModuleEntry.withText(panel, "姓名"));
        List<EditText> cells = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // The cells are collected again on each poll, because sorting can rebuild the rows; both
        // lists are cleared first so a pass never adds to the last one.
        ModuleEntry.waitUntil(() -> {
            cells.clear();
            scoreCells(panel, cells);
            shown.clear();
            cells.forEach(cell -> shown.add(cell.getText().toString()));
            return "[90, 80]".equals(shown.toString());
        });
        // The result of the wait is ignored; this assertion checks the last collected list and
        // gives a readable message.
        assertEquals("the scores after sorting", "[90, 80]", shown.toString());
        // the second 王芳's score changed and saved goes to her, not to the first
        Finger.tap(cells.get(1));
        cells.get(1).setText("85");
        // a finger's pause before 保存: the edit is recorded after a hop through an io thread
        long typed = System.currentTimeMillis();
        ModuleEntry.waitUntil(() -> System.currentTimeMillis() - typed > 500);
        Finger.tap(input.findViewById(R.id.save_tv));
        assertTrue("not saved", ModuleEntry.waitUntil(() -> "已保存".equals(ShadowToast.getTextOfLatestToast())));
        List<String> saved = new ArrayList<>();
        // The first score of each row is read in the order the server returns them: 90 for 31001,
        // then 85 for 31002.
        for (JsonElement row : savedExam("同名测验").getAsJsonArray("studentScores")) {
            saved.add(row.getAsJsonObject().getAsJsonArray("scores").get(0).getAsJsonObject().get("score").getAsString());
        }
        assertEquals("the saved scores", "[90, 85]", saved.toString());
    }

    /** The signed-in teacher's exam of this name, as the stand-in's score detail gives it. */
    private JsonObject savedExam(String name) throws IOException {
        // An empty search object in the body is sent to list the signed-in teacher's exams.
        JsonObject list = post("exam/get-app-exam-list", "{\"search\":{}}");
        for (JsonElement item : list.getAsJsonArray("resultList")) {
            // The exam name must match exactly.
            if (name.equals(item.getAsJsonObject().get("examName").getAsString())) {
                // The examId is spliced in as its JSON form, so the body stays valid JSON for a
                // number or a string.
                return post("app-score/get-app-score-detail", "{\"examId\":" + item.getAsJsonObject().get("examId") + "}")
                        .getAsJsonObject("detail");
            }
        }
        // The message carries the whole list, to show which exams the server did hold.
        throw new AssertionError("no exam " + name + " in " + list);
    }

    private JsonObject post(String path, String body) throws IOException {
        return ModuleEntry.post(app, "https://rest.gradebook.example/exam-score/" + path, body);
    }

    /** Taps the setting row, then these entries of the bottom sheet it opens (and "done" for several). */
    private static void choose(FragmentActivity screen, String row, String tag, String... entries) throws InterruptedException {
        Finger.tap(ModuleEntry.itemWithText(screen.getWindow().getDecorView(), row).findViewById(R.id.cl_root));
        // The sheet is found only by its fragment tag, once it has been added.
        assertTrue(ModuleEntry.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null));
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        for (String entry : entries) {
            Finger.tap(ModuleEntry.itemWithText(sheetRoot, entry).findViewById(R.id.cl_root));
            ModuleEntry.waitUntil(() -> true);
        }
        // Only a choice of several entries needs the done button; a single entry is chosen by its
        // tap alone.
        if (entries.length > 1) {
            Finger.tap(sheetRoot.findViewById(R.id.tv_done));
        }
        // At least one entry is needed, since entries[0] is read here; with several entries only
        // the first is checked on the screen.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(screen.getWindow().getDecorView(), entries[0])));
    }

    /** The score cells of the input grid (the enabled EditTexts for scores), row by row. */
    private static void scoreCells(View view, List<EditText> cells) {
        if (view instanceof EditText && view.getId() == R.id.guest_name && view.isEnabled()) {
            cells.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scoreCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }

    /** The grade book of the signed-in user, opened from the module list, shows these texts. */
    private boolean homeShows(String... texts) throws Exception {
        GradeNewHomeActivity home = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 104));
        // Dumped after the wait whatever its result, and finished afterwards so the screen does
        // not stay behind the next one opened.
        boolean shown = ModuleEntry.waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), texts));
        ScreenDump.show(home);
        home.finish();
        return shown;
    }
}
