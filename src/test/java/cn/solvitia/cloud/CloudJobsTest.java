/*
 * Runs the cloud's other jobs end to end against a StandInServer session: downloading and opening
 * a school-cloud file, opening a class-cloud picture, the folder-name check, the audio tab,
 * renaming in a type tab, and opening the transfer lists and the download screen. Setup matches
 * the entry tests but also readies the router through ModuleEntry.initRouter. Tests reach each
 * screen through ModuleEntry.userModule, then poll with waitUntil and shows until the server's
 * data is on screen, rather than reading the screen once. Where a tap starts another activity, the
 * test catches the started intent and checks its target and extras instead of running that screen.
 */
package cn.solvitia.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.solvitia.base.commons.ui.image.ImageShowNewActivity;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.file.internal.domain.FileInfo;
import cn.solvitia.file.ui.manager.FileOpenActivity;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.util.SDKInitUtil;

import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The cloud's jobs beside uploading: a file of the school cloud downloaded and opened, a picture of a class cloud's
 * folder opened, and the transfer lists and the download screen opened from the modules that the server lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CloudJobsTest {

    /**
     * Started for each test in setup and stopped in teardown.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void signInAsTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        ModuleEntry.initRouter(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aFileTappedInTheSchoolCloudIsDownloadedAndOpened() throws Exception {
        // The write permission is granted up front, because the test later reads the downloaded
        // copy from its local path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity cloud = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/SchoolCloudHomePageActivity"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "学期教学安排.docx")));

        ModuleEntry.itemWithText(cloud.getWindow().getDecorView(), "学期教学安排.docx").performClick();
        // A one-element array lets the polling lambda store the intent it finds, since a lambda
        // cannot assign a captured local. The wait ends on the first activity started.
        Intent[] opened = new Intent[1];
        boolean done = waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        // On failure, the message carries the latest toast and a dump of the screen to show why
        // nothing opened.
        assertTrue("nothing opened: " + ShadowToast.getTextOfLatestToast() + " " + ScreenDump.show(cloud), done);
        assertEquals(FileOpenActivity.class.getName(), opened[0].getComponent().getClassName());
        FileInfo file = (FileInfo) opened[0].getSerializableExtra("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO");
        // The bytes at the file's local path must equal this UTF-8 text byte for byte, which shows
        // that the download finished and wrote the document's content before the viewer was
        // started.
        assertArrayEquals("学期教学安排：第一周开学典礼，第二周起按课表上课，第十周期中考试，第二十周期末考试。".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(file.fileLocalPath).toPath()));
    }

    @Test
    public void aPictureTappedInAClassCloudsFolderOpensAtItsOwnAddress() throws Exception {
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        Activity cloud = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/cloud/UnitCloudHomepageActivity"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "班级活动")));
        // The folder must be opened first, because the picture is listed only inside 班级活动.
        Finger.tap(ModuleEntry.itemWithText(cloud.getWindow().getDecorView(), "班级活动"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "class_sports.jpg")));

        Finger.tap(ModuleEntry.itemWithText(cloud.getWindow().getDecorView(), "class_sports.jpg"));
        Intent[] opened = new Intent[1];
        assertTrue(waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(ImageShowNewActivity.class.getName(), opened[0].getComponent().getClassName());
        List<String> urls = opened[0].getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST");
        // The selected index picks the tapped picture out of the list. If that extra were absent,
        // the default of -1 would make get throw.
        String url = urls.get(opened[0].getIntExtra("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", -1));
        // The address must end in this picture's own file name, not in another item's.
        assertTrue(url, url.endsWith("/class_sports.jpg"));
    }

    @Test
    public void aOneLetterFolderNameGetsTheTipThatANameNeedsTwoCharacters() throws Exception {
        Activity cloud = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/SchoolCloudHomePageActivity"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "学期教学安排.docx")));
        cloud.findViewById(R.id.fab_create_folder).performClick();
        // The dialog is found by its name field once it shows. The toast is read with no wait
        // after the confirm click, so the length check must give its tip within the click itself.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.et_name) != null));
        Dialog dialog = ModuleEntry.showingDialog(R.id.et_name);
        ((EditText) dialog.findViewById(R.id.et_name)).setText("a");
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        assertEquals("文件夹名称至少两个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAudioTabListsTheCloudsAudioFromItsFolders() throws Exception {
        Activity cloud = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/SchoolCloudHomePageActivity"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "学期教学安排.docx")));
        // the bottom bar's tab (its label sits in the tab's inner layout) takes the click
        ((View) ModuleEntry.withText(cloud.getWindow().getDecorView(), "音频").getParent().getParent()).performClick();
        // the tab's list loads on its refresh layout's delayed auto refresh
        ModuleEntry.waitForText(cloud, "古诗朗读.mp3");
    }

    @Test
    public void aFileRenamedInATypeTabShowsItsNewName() throws Exception {
        Activity cloud = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/SchoolCloudHomePageActivity"));
        assertTrue(waitUntil(() -> shows(cloud.getWindow().getDecorView(), "学期教学安排.docx")));
        ((View) ModuleEntry.withText(cloud.getWindow().getDecorView(), "音频").getParent().getParent()).performClick();
        ModuleEntry.waitForText(cloud, "古诗朗读.mp3");
        // The row's arrow opens a menu dialog, found by its 重命名 entry. Tapping that entry opens a
        // name dialog with the same field and confirm ids that folder creation uses.
        ModuleEntry.itemWithText(cloud.getWindow().getDecorView(), "古诗朗读.mp3").findViewById(R.id.iftv_right_down_arror).performClick();
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog("重命名") != null));
        ModuleEntry.withText(ModuleEntry.showingDialog("重命名").getWindow().getDecorView(), "重命名").performClick();
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.et_name) != null));
        Dialog dialog = ModuleEntry.showingDialog(R.id.et_name);
        ((EditText) dialog.findViewById(R.id.et_name)).setText("班规公约");
        dialog.findViewById(R.id.tv_widget_dialog_confirm).performClick();
        // The new name must appear in the tab's list. A failure prints the latest toast and the
        // screen.
        assertTrue(ShadowToast.getTextOfLatestToast() + " " + ScreenDump.show(cloud),
                waitUntil(() -> shows(cloud.getWindow().getDecorView(), "班规公约")));
    }

    @Test
    public void theTransferListsOpenFromTheirModule() throws Exception {
        // the host starts the manifest's providers with the process, OkDownload's among them; Robolectric leaves that to the test
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.solvitia.jxlxandroid.com.liulishuo.okdownload");
        // The route opens the transfer screen. Waiting for all three titles confirms that both of
        // its tabs are built.
        Activity lists = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/CloudTransFileActivity"));
        assertTrue(ScreenDump.show(lists).toString(), waitUntil(() -> shows(lists.getWindow().getDecorView(), "传输列表", "上传列表", "下载列表")));

        // the 下载列表 tab lists the user's own download records, none here: no rows of made-up files
        Finger.tap(ModuleEntry.withText(lists.getWindow().getDecorView(), "下载列表"));
        // The pause control is fetched before the wait, and the wait checks that it is actually on
        // screen, which shows the download tab is the one in front.
        View pause = ModuleEntry.withText(lists.getWindow().getDecorView(), "暂停");
        assertTrue("download tab not shown", waitUntil(() -> Finger.onScreen(pause)));
        ViewGroup rows = lists.findViewById(R.id.cloud_trans_rcv);
        // Rows are waited for so that the later checks run on a laid-out list, not on an empty one
        // that would pass them trivially.
        assertTrue("download list not laid out", waitUntil(() -> rows.getChildCount() > 0));
        assertFalse("made-up rows in the download list: " + ScreenDump.show(lists), shows(rows, "文件1") || shows(rows, "文件6"));
        // 暂停 pauses the queue: it adds no row
        Finger.tap(pause);
        // Half a second of idling lets any work posted by the tap run before the list is checked
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse("暂停 added a row: " + ScreenDump.show(lists), shows(rows, "文件7"));
    }

    @Test
    public void theDownloadScreenOpensFromItsModule() throws Exception {
        Activity download = ModuleEntry.open(app, ModuleEntry.userModule(app, "/cloud/FileDownloadActivity"));
        // Passes once the archive's name and a text with 下载( are both on screen. The screen dump
        // serves as the failure message.
        assertTrue(ScreenDump.show(download).toString(), waitUntil(() -> shows(download.getWindow().getDecorView(), "八年级寒假作业.zip", "下载(")));
    }
}
