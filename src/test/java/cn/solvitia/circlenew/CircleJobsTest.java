/*
 * Drives the circle's head-teacher and member jobs through the real screens under Robolectric,
 * with a server started and a teacher signed in before each test and the server stopped
 * afterwards. Robolectric only records a screen that is started, and does not run it. So each test
 * builds the next activity from the recorded intent, acts on it, and hands its result back to the
 * caller with receiveResult, in the order the app would see. Outcomes are checked on screen with
 * waitUntil and the ModuleEntry text lookups, and on the server by reading the circle list back
 * through circleOf. toUpload is the one piece of state shared between pickPicture and the album
 * and schedule tests.
 */
package cn.solvitia.circlenew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circlenew.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImageCropActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewMessageActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxhd.ui.contactschooser.ContactsChooserActivity;
import cn.solvitia.jxhd.ui.msglist.MsgReceiveAndSendJxhdActivity;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The new class circle's jobs beside posting, from the home screen's tab 班级圈: the head teacher's
 * background, settings, album and timetable, the circle messages, opening a circle and reminding
 * the head teacher to open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class CircleJobsTest {

    /**
     * The text of class 1101's welcome post; once it shows, that class's feed has loaded.
     */
    private static final String WELCOME = "欢迎来到一年级1班的班级圈！";

    private StandInServer server;
    private Application app;
    /** The intent that opened the upload screen, for its result. */
    private Intent toUpload;

    @Before
    public void signInAsHeadTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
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
    public void theHeadTeachersCroppedPhotoBecomesTheCirclesBackground() throws Exception {
        // CircleTab.open returns the home screen once the given text shows, so passing WELCOME
        // means class 1101's feed is up before the background is tapped.
        HomeMainActivity home = CircleTab.open(WELCOME);
        home.findViewById(R.id.iv_circle_background).performClick();
        // Idling the main looper runs the work posted by the click, so the confirm dialog exists
        // before showingDialog looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm).performClick();
        // The confirm starts the image chooser for a result; the intent is kept as toChooser
        // because home's result is keyed on it at the end.
        Intent toChooser = shadowOf(home).getNextStartedActivityForResult().intent;
        // setup runs create, start and resume, so the chooser is ready for onImageTakeClicked.
        CircleImageChooseActivity chooser = Robolectric.buildActivity(CircleImageChooseActivity.class, toChooser).setup().get();

        // the camera takes a photo, which the crop screen cuts to 2:1
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA granted just above, this starts the camera for a result instead of asking
        // for the permission; the started intent carries in EXTRA_OUTPUT the Uri that the photo
        // must be written to.
        chooser.onImageTakeClicked();
        Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The test plays the camera: it writes a 300x200 JPEG to that Uri, a 3:2 frame, so a 2:1
        // cut can take at most 300x150 of it.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data intent because the photo lies at the Uri the chooser
        // supplied; the chooser answers by starting the crop screen.
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toCrop = shadowOf(chooser).getNextStartedActivityForResult().intent;
        CircleNewImageCropActivity crop = Robolectric.buildActivity(CircleNewImageCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        // Saving may post work to the main thread, so idling lets it finish before the crop's
        // result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        // RESULT_OK from the crop shows the save ran; its result intent is what the chooser
        // receives next.
        assertEquals("the crop is saved", Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Results are handed back innermost first, crop to chooser and then chooser to home, each
        // under the intent that started it, so the cropped picture reaches home as it would in the
        // app.
        shadowOf(chooser).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(home).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        String[] background = new String[1];
        // The one-element array lets the lambda pass out the URL it read; waitUntil keeps
        // rereading the server's circle for 1101 until backgroundUrl is not empty, since the
        // upload finishes later.
        assertTrue("no background stored", waitUntil(() -> !(background[0] = circleOf1101().get("backgroundUrl").getAsString()).isEmpty()));
        // A 200 for that address shows that the stored URL also serves the file.
        try (Response response = get(background[0])) {
            assertEquals(200, response.code());
        }
    }

    @Test
    public void turningCommentsOffInTheSettingsIsSavedAndShown() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        home.findViewById(R.id.iftv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen is started for a result and built from the recorded intent; if the
        // click started nothing, reading .intent would throw here.
        CircleNewSettingActivity settings = Robolectric.buildActivity(CircleNewSettingActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        TextView commentSwitch = settings.findViewById(R.id.iftv_comment_flag);
        // The switch is an icon-font glyph, so its state is read by comparing its text with the on
        // and off icon strings.
        assertEquals(settings.getString(R.string.iconfont_switch_on), commentSwitch.getText().toString());

        commentSwitch.performClick();
        // contentEquals compares the string with the CharSequence that the TextView holds, which
        // need not be a String.
        assertTrue("switch not turned off", waitUntil(() ->
                settings.getString(R.string.iconfont_switch_off).contentEquals(commentSwitch.getText())));
        // Checked on the server as well: commentFlag 0 for class 1101 means the change reached it,
        // not only the screen.
        assertEquals(0, circleOf1101().get("commentFlag").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPictureUploadedToTheAlbumShowsAndCanBeDeleted() throws Exception {
        // Runs at the fixed 360x760 dp screen set by the qualifiers above, so the add button has a
        // real position on screen for Finger.tap.
        Activity album = openFromTheClassGrid("/circlenew/CircleAlbumActivity");
        Finger.tap(album.findViewById(R.id.fab_add_album));
        // pickPicture also stores the upload's starting intent in toUpload, which the result below
        // is keyed on.
        CircleNewPicUploadActivity upload = pickPicture(album);
        upload.findViewById(R.id.iftv_top_right).performClick();
        // The latest toast goes into the failure message, so a failed upload shows the app's own
        // reason.
        assertTrue("upload screen not closed: " + ShadowToast.getTextOfLatestToast(), waitUntil(upload::isFinishing));
        // Hands the upload's result back to the album under the intent that started it;
        // waitForText then waits for the uploading teacher's name in the list.
        shadowOf(album).receiveResult(toUpload, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        ModuleEntry.waitForText(album, "李华");

        // the new batch comes first; its picture opens the preview, whose menu deletes it
        View batch = ModuleEntry.itemWithText(album.getWindow().getDecorView(), "李华");
        // The batch's picture grid holds one wrapper per picture, and the first wrapper's first
        // child is the image that opens the preview.
        ViewGroup pictures = batch.findViewById(R.id.multiimageview_album);
        ((ViewGroup) pictures.getChildAt(0)).getChildAt(0).performClick();
        // The preview is started for a result and, like the other screens, built from the recorded
        // intent.
        CircleNewImagePreviewActivity preview = Robolectric.buildActivity(CircleNewImagePreviewActivity.class,
                shadowOf(album).getNextStartedActivityForResult().intent).setup().get();
        preview.findViewById(R.id.iftv_top_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete action asks again in a dialog, and the button with that label inside the
        // dialog's window confirms it.
        ModuleEntry.withText(ModuleEntry.showingDialog("删除").getWindow().getDecorView(), "删除").performClick();
        // The batch has one picture, so the preview closes once that picture is gone; finishing is
        // taken as a successful delete.
        assertTrue("preview not closed after deleting its only picture", waitUntil(preview::isFinishing));
        // A second check on the outcome: the latest toast must not be the app's delete-failed
        // text.
        assertFalse("删除失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTimetablePictureUploadedShowsInTheSchedule() throws Exception {
        // The same flow as the album test, through the schedule's own add button; it ends once the
        // uploader's name shows in the schedule.
        Activity schedule = openFromTheClassGrid("/circlenew/CircleScheduleActivity");
        Finger.tap(schedule.findViewById(R.id.fab_add_schedule));
        CircleNewPicUploadActivity upload = pickPicture(schedule);
        upload.findViewById(R.id.iftv_top_right).performClick();
        assertTrue("upload screen not closed: " + ShadowToast.getTextOfLatestToast(), waitUntil(upload::isFinishing));
        shadowOf(schedule).receiveResult(toUpload, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        ModuleEntry.waitForText(schedule, "李华");
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPraiseAndACommentOnAPostAreTwoMessagesToItsAuthor() throws Exception {
        // a parent of the class praises and comments on the teacher's welcome post in the feed
        StandInSession.signIn(app, "13800000001");
        // Signed in as a parent of class 1101, the same feed opens on the teacher's welcome post.
        HomeMainActivity feed = CircleTab.open(WELCOME);
        // itemWithText returns the list item that holds the text, so the praise and comment
        // buttons are looked up inside that post alone.
        View post = ModuleEntry.itemWithText(feed.getWindow().getDecorView(), WELCOME);
        post.findViewById(R.id.iftv_praised_not).performClick();
        // The screen dump is the failure message; the praise list turning visible shows the praise
        // was accepted.
        assertTrue(ScreenDump.show(feed).toString(), waitUntil(() -> post.findViewById(R.id.praiseListView).getVisibility() == View.VISIBLE));
        post.findViewById(R.id.iftv_comment).performClick();
        // Idles so the comment input opened by the click exists before its text is set.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feed.findViewById(R.id.et_input)).setText("老师辛苦了");
        feed.findViewById(R.id.btn_send_comment).performClick();
        // The comment's text showing in the feed shows it was accepted before the test switches
        // user.
        assertTrue(ScreenDump.show(feed).toString(), waitUntil(() -> ModuleEntry.shows(feed.getWindow().getDecorView(), "老师辛苦了")));

        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Back as the teacher, the header must announce two new messages: one for the praise and
        // one for the comment.
        HomeMainActivity home = CircleTab.open("2条新消息");
        assertNotNull(((ImageView) home.findViewById(R.id.iv_new_message_head)).getDrawable());
        Finger.tap(home.findViewById(R.id.cl_new_message));
        shadowOf(Looper.getMainLooper()).idle();
        // This screen is started without a result, so its intent is taken from the application's
        // queue of started activities.
        Activity messages = Robolectric.buildActivity(CircleNewMessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleEntry.waitForText(messages, "老师辛苦了");
        RecyclerView list = messages.findViewById(R.id.rv_msgs);
        // Exactly two entries: the praise and the comment each make one message, with none merged
        // or doubled.
        assertEquals(2, list.getAdapter().getItemCount());

        // back on the feed, a finger's swipe up scrolls the list or collapses the header above it, and loads nothing
        RecyclerView posts = home.findViewById(R.id.xxt_dynamic_rv);
        // The collapsing bar's parent is the header that moves up; a top below 0 means it has
        // collapsed.
        View header = (View) home.findViewById(R.id.collapsing_topbar_layout).getParent();
        // (the feed's refresh layout holds the frame that holds the list; other tabs have one under the same id)
        SmartRefreshLayout refresh = (SmartRefreshLayout) posts.getParent().getParent();
        // Waits until any load in progress has ended, so the refresh state and call count below
        // start from a settled feed.
        assertTrue(waitUntil(() -> refresh.getState() == RefreshState.None));
        // The number of feed-list requests so far; an unchanged count after the swipes means they
        // loaded nothing.
        int asked = server.calls("/circle/dynamic/getdynamics");
        Finger.swipeUp(posts);
        // Either effect counts, because the swipe may collapse the header before the list itself
        // scrolls.
        assertTrue(ScreenDump.show(home).toString(), posts.computeVerticalScrollOffset() > 0 || header.getTop() < 0);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(asked, server.calls("/circle/dynamic/getdynamics"));
        // swipes down bring the list back to its first post and open the header again, and refresh nothing
        for (int swipe = 0; swipe < 8 && (header.getTop() < 0 || posts.computeVerticalScrollOffset() > 0); swipe++) {
            Finger.swipeDown(posts);
        }
        // Header top 0 and scroll offset 0 together mark the start position; the state and count
        // checks below show that no swipe turned into a pull to refresh.
        assertTrue(ScreenDump.show(home).toString(), header.getTop() == 0 && posts.computeVerticalScrollOffset() == 0);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(asked, server.calls("/circle/dynamic/getdynamics"));
    }

    @Test
    public void aHeadTeacherOpensTheCircleOfHisClassAndSeesItsEmptyFeed() throws Exception {
        // A head teacher of class 1201 as well as a member of 1101.
        StandInSession.signIn(app, "13900000003");
        // the homepage keeps the class it showed last: his class without a circle
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1201);
        HomeMainActivity home = CircleTab.open("二年级1班");

        // The school and class name showing without 1101's welcome post means 1201's empty feed is
        // shown, not the earlier 1101 feed.
        assertTrue(ScreenDump.show(home).toString(), waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), "示例实验小学二年级1班")
                && !ModuleEntry.shows(home.getWindow().getDecorView(), WELCOME)));
        // A positive circleId from the server shows the circle was created when the tab opened,
        // not only drawn.
        assertTrue(circleOf(1201).get("circleId").getAsLong() > 0);
    }

    @Test
    public void aHeadTeacherOpensTheCircleByHandAfterTheAutomaticOpeningFailed() throws Exception {
        StandInSession.signIn(app, "13900000003");
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1101);
        // Starts on 1101, so that switching to 1201 below sets off the automatic opening.
        HomeMainActivity home = CircleTab.open(WELCOME);
        // the circle service is out of reach (the debug hosts table points it at a closed port) as he switches to his class
        Map<String, String> hosts = DebugUtil.getHosts();
        // A copy is changed, so the original map can be put back once the opening has failed.
        Map<String, String> offline = new HashMap<>(hosts);
        offline.put("rest.example", "127.0.0.1:1");
        DebugUtil.setHosts(app, offline);
        home.findViewById(R.id.btn_change_circle).performClick();
        // The class picker is a dialog; waiting for it before the click keeps the lookup from
        // running too early.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog("二年级1班") != null));
        ModuleEntry.itemWithText(ModuleEntry.showingDialog("二年级1班").getWindow().getDecorView(), "二年级1班").performClick();
        // the automatic opening's hud goes when its call has failed
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.tv_widget_hud_msg) == null) && ModuleEntry.waitForCalls(app));
        // With the hosts restored, the manual opening below reaches the server.
        DebugUtil.setHosts(app, hosts);

        View decor = home.getWindow().getDecorView();
        assertTrue(ScreenDump.show(home).toString(), waitUntil(() -> ModuleEntry.shows(decor, "我已阅读并同意班级圈服务协议", "开通班级圈")));
        // A zero width would mean the label is laid out but squeezed out of view.
        assertTrue("the agreement's label has no room", home.findViewById(R.id.tv_circle_agreement).getWidth() > 0);
        Button open = home.findViewById(R.id.btn_open_circle);
        // The open button stays disabled until the agreement box is ticked.
        assertFalse("开通班级圈 enabled before the agreement is ticked", open.isEnabled());
        home.findViewById(R.id.iftv_circle_agreement_cb_uncheck).performClick();
        assertTrue(waitUntil(open::isEnabled));
        open.performClick();
        // Success is the class header showing and the open button no longer shown.
        assertTrue(ScreenDump.show(home).toString(), waitUntil(() -> ModuleEntry.shows(decor, "示例实验小学二年级1班") && !open.isShown()));
    }

    @Test
    public void aTeacherWhoIsNotTheClassHeadRemindsTheHeadTeacherWhoReadsItInHisMessages() throws Exception {
        // 钱磊 teaches class 1202, whose head teacher 何军 (a jxhd-platform teacher) has not opened its circle
        StandInSession.signIn(app, "13900000041");
        // A teacher who is not the head teacher gets the reminder prompt, and the open button must
        // not appear for him.
        HomeMainActivity home = CircleTab.open("提醒开通");
        assertFalse(ModuleEntry.shows(home.getWindow().getDecorView(), "开通班级圈"));
        // 什么是班级圈 opens the circle's introduction page in the web view
        home.findViewById(R.id.tv_what_is_circle).performClick();
        Intent[] page = new Intent[1];
        // The web page is started without a result, so it is taken from the application's queue;
        // the array carries the intent out of the lambda.
        assertTrue(waitUntil(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals("https://web.app.example/circle/introduction.htm", page[0].getStringExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING"));

        // the reminder goes to the head teacher picked among the contacts, as a home-school message (a jxhd conversation)
        home.findViewById(R.id.btn_remind_open_circle).performClick();
        // next checks the started screen's class before building it, so a wrong screen fails here.
        ContactsChooserActivity chooser = next(ContactsChooserActivity.class);
        CircleTab.pickPerson(chooser.findViewById(R.id.elv_contacts), "何军");
        // The confirm label gains a count in parentheses once someone is picked; waiting for it
        // shows the pick took.
        assertTrue(waitUntil(() -> ModuleEntry.shows(chooser.getWindow().getDecorView(), "确定(")));
        chooser.findViewById(R.id.tv_top_right).performClick();
        MsgReceiveAndSendJxhdActivity chat = next(MsgReceiveAndSendJxhdActivity.class);
        // sent once the server has taken it: neither the sending spinner nor the failure mark shows
        String remind = app.getString(R.string.remind_open_circle_text);
        boolean sent = waitUntil(() -> ModuleEntry.shows(chat.getWindow().getDecorView(), remind)
                && chat.findViewById(R.id.sv_msg_state).getVisibility() != View.VISIBLE
                && chat.findViewById(R.id.iftv_msg_state).getVisibility() != View.VISIBLE);
        // The chat screen's dump goes into the message, to show which state the message stuck in.
        assertTrue("the reminder not sent: " + ScreenDump.show(chat), sent);

        // 何军 reads it among his home-school messages (家校消息, module 111)
        StandInSession.signIn(app, "13900000006");
        // The message list is opened directly as the user module numbered 111, not through the
        // home tab.
        Activity messages = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 111));
        // Both the sender's name and the reminder text must show on the reader's screen.
        assertTrue("the head teacher has no reminder: " + ScreenDump.show(messages),
                waitUntil(() -> ModuleEntry.shows(messages.getWindow().getDecorView(), "钱磊", remind)));
    }

    /** The screen that the app started next, of this class, set up. */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        // A one-element array carries the intent out of the lambda; waitUntil polls because the
        // screen may be started after the call returns.
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        // Compares the intent's component class by name, so a different screen fails before it is
        // built.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /** The class 1101's module of the circle homepage's class grid, opened as the grid opens it. */
    private Activity openFromTheClassGrid(String entrance) throws Exception {
        // Opening the tab on WELCOME leaves 1101 as the class the homepage shows, which the unit
        // module then uses; no unit id is set by hand here.
        CircleTab.open(WELCOME);
        Activity screen = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, entrance));
        // Waits for a class member's name, so the caller gets a loaded screen.
        ModuleEntry.waitForText(screen, "张伟");
        return screen;
    }

    /** The upload screen that the add button opened, with one picture picked through the image chooser. */
    private CircleNewPicUploadActivity pickPicture(Activity from) throws Exception {
        // Idles first, so the add button's click has started the upload screen before its intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Stored in the field, because the caller hands the upload's result back under this
        // intent.
        toUpload = shadowOf(from).getNextStartedActivityForResult().intent;
        CircleNewPicUploadActivity upload = Robolectric.buildActivity(CircleNewPicUploadActivity.class, toUpload).setup().get();
        // the upload screen opens the image chooser at once
        Intent choose = shadowOf(upload).getNextStartedActivityForResult().intent;
        // A small 40x30 JPEG written to the cache directory is the picked picture; the chooser's
        // result carries only its path.
        File picture = new File(app.getCacheDir(), "class.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is built as the chooser returns it: a string list of paths under this extra
        // key, here with one path.
        shadowOf(upload).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        // the grid lays out the picked picture
        GridView grid = upload.findViewById(R.id.gv_pic_upload);
        // Measures the grid at an exact 1080 px width and free height, so its cell for the picture
        // is laid out before the upload is sent.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        return upload;
    }

    /** The class 1101 as the stand-in's circle list gives it to the signed-in user. */
    private JsonObject circleOf1101() {
        return circleOf(1101);
    }

    /** The class as the stand-in's circle list gives it to the signed-in user. */
    private JsonObject circleOf(int classId) {
        // Reads the circle list through the app's own OkHttp client, the one its requests go
        // through.
        try (Response response = get("https://rest.service.example/circle/unit/getauthunitsandcircles")) {
            // Scans unitList and returns the first entry whose unitId matches; the body is read
            // once, as a string.
            for (com.google.gson.JsonElement unit : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("unitList")) {
                if (unit.getAsJsonObject().get("unitId").getAsInt() == classId) {
                    return unit.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            // IO failures become AssertionError, so callers inside waitUntil lambdas need not
            // declare IOException.
            throw new AssertionError(e);
        }
        // A class missing from the list fails the test with its id.
        throw new AssertionError("no class " + classId);
    }

    private Response get(String url) throws java.io.IOException {
        // A blocking execute on the calling thread; callers close the Response with
        // try-with-resources.
        return RemoteServiceUtil.getOkHttpClient(app).newCall(new Request.Builder().url(url).build()).execute();
    }
}
