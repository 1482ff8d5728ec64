/*
 * Drives the old class circle end to end under Robolectric, against a StandInServer started for
 * each test, with the old-platform head teacher signed in before each test. Each test opens the
 * circle tab through CircleTab and taps real views; when the app starts a screen, the test reads
 * the started intent from the shadow, builds that activity itself and hands results back by hand
 * with receiveResult. Outcomes are checked both on screen and by asking the same server through
 * the app's OkHttp client. Conditions are wrapped in waitUntil rather than checked once, because
 * replies arrive after the taps.
 */
package cn.solvitia.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.shows;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.CircleCommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsActivity;
import cn.solvitia.circle.ui.activity.CircleImageChooseActivity;
import cn.solvitia.circle.ui.activity.CircleImageCropActivity;
import cn.solvitia.circle.ui.activity.CircleMessageActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.activity.CircleScheduleActivity;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.circlenew.CircleTab;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxt.ui.contactchooser.ContactsChooserActivity;
import cn.solvitia.jxt.ui.jxlx.MsgReceiveAndSendJxtActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The old class circle (cn.solvitia.circle), which the home tab 班级圈 shows to old-platform accounts:
 * the seed's head teacher 周强 of the class 1102, whose circle is open, and a parent of the class
 * 1201, whose circle is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class)
public class OldCircleJobsTest {

    /**
     * Sign-in of the old-platform head teacher, used by setup and again when a test switches back
     * to him.
     */
    private static final String OLD_TEACHER = "13900000004";
    /**
     * Text of the seed's welcome post; most tests open the tab on it.
     */
    private static final String WELCOME = "欢迎来到一年级2班的班级圈！";

    private StandInServer server;
    private Application app;

    /**
     * Runs before each test: the agreement flag and SDK init come first, then a fresh server, the
     * sign-in and the router, all on the Robolectric application.
     */
    @Before
    public void signInAsOldPlatformTeacher() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        server = StandInSession.start(app);
        StandInSession.signIn(app, OLD_TEACHER);
        ModuleEntry.initRouter(app);
    }

    /**
     * Stops the server this test started, so the next setup begins with a new one.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Publishing from the app adds the tenth post of a full page, and the feed must then fetch the
     * next page exactly once.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aPostPublishedFromTheOldCircleShowsInItsFeed() throws Exception {
        // nine notices of his come first, so that with the post below the welcome post is the eleventh, one more than a page
        long circleId = circleOf1102().get("circleId").getAsLong();
        // Notices go through the app's own OkHttp client, so they reach the same server as the
        // signed-in user; each must succeed or the post count is off.
        for (int i = 1; i <= 9; i++) {
            try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(new Request.Builder()
                    .url("https://rest.service.example/circle/dynamic/publishdynamic")
                    .post(new FormBody.Builder().add("circleId", String.valueOf(circleId)).add("text", "通知" + i).build()).build()).execute()) {
                assertTrue(response.isSuccessful());
            }
        }
        HomeMainActivity home = CircleTab.open("通知9");
        // the add-post disc lies whole on the screen while the header is still open
        CircleTab.tapAddPost(home);
        // One-element array so the lambda can keep the intent it finds.
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        assertEquals(CirclePublishDynamicActivity.class.getName(), started[0].getComponent().getClassName());
        // Robolectric only records the start, so the test builds the publish activity from that
        // intent itself.
        CirclePublishDynamicActivity publish = Robolectric.buildActivity(CirclePublishDynamicActivity.class, started[0]).setup().get();
        ((EditText) publish.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText("下周一英语听写第三单元");
        publish.findViewById(R.id.qmui_btn_publish).performClick();
        // The latest toast goes into the failure message so a failed publish shows why.
        assertTrue("publish screen not closed: " + ShadowToast.getTextOfLatestToast(), waitUntil(publish::isFinishing));

        HomeMainActivity feed = CircleTab.open("下周一英语听写第三单元");
        // swiped to its end, the feed asks once for the next page, which brings the welcome post; its footer then hides
        RecyclerView posts = feed.findViewById(R.id.xxt_dynamic_rv);
        // The count before swiping is the baseline for the single extra page request checked at
        // the end.
        int asked = server.calls("/circle/dynamic/getdynamics");
        // the feed's presenter takes one ask a second, so the user reads the first posts for that long
        Thread.sleep(1000);
        // Swipes stop as soon as a new request is counted, at most ten of them, and each waits for
        // the app's calls before the next check.
        for (int swipe = 0; swipe < 10 && server.calls("/circle/dynamic/getdynamics") == asked; swipe++) {
            Finger.swipeUp(posts);
            assertTrue(ModuleEntry.waitForCalls(app));
        }
        // Eleven items: ten from the first page and the welcome post from the second.
        assertTrue(waitUntil(() -> posts.getAdapter().getItemCount() == 11));
        // A second of looper time lets delayed work, such as hiding the footer, run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ScreenDump.show(feed).toString(), ModuleEntry.shows((View) posts.getParent(), feed.getString(R.string.cube_ptr_loading_more)));
        // Exactly one more request: later swipes, if any, did not fetch again.
        assertEquals(asked + 1, server.calls("/circle/dynamic/getdynamics"));
    }

    /**
     * A praise makes the praise list show under the post; a comment sent from the input box then
     * appears on screen.
     */
    @Test
    public void aPraiseAndACommentShowUnderThePost() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        // The row is held so both checks read the same post.
        View post = ModuleEntry.itemWithText(home.getWindow().getDecorView(), WELCOME);
        post.findViewById(R.id.iftv_praised_not).performClick();
        assertTrue(ScreenDump.show(home).toString(), waitUntil(() -> post.findViewById(R.id.praiseListView).getVisibility() == View.VISIBLE));

        post.findViewById(R.id.iftv_comment).performClick();
        // Idling lets the comment input show before text is typed into it.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.et_input)).setText("请同学们带好英语书");
        home.findViewById(R.id.btn_send_comment).performClick();
        assertTrue(ScreenDump.show(home).toString(), waitUntil(() -> shows(home.getWindow().getDecorView(), "请同学们带好英语书")));
    }

    /**
     * Covers the campaign entrance, joining with a picture post, the vote invitation, the joined
     * state after reopening and the album sync.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTeachersPicturePostJoinsTheCircleCampaignAndTheClassIsInvitedToVote() throws Exception {
        // the feed shows the campaign's entrance, which opens the campaign's page
        HomeMainActivity home = CircleTab.open(WELCOME);
        View entrance = home.findViewById(R.id.iv_back_activity);
        // Each poll advances the main looper by 100 ms so delayed view updates get a chance to
        // run.
        assertTrue("no campaign entrance", waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return entrance.getVisibility() == View.VISIBLE;
        }));
        entrance.performClick();
        Intent[] campaignPage = new Intent[1];
        // This start is read from the application, not from the home activity.
        assertTrue(waitUntil(() -> (campaignPage[0] = shadowOf(app).getNextStartedActivity()) != null));
        // Checks the extra that names the page the web screen loads.
        assertEquals("https://web.app.example/circle/activity/1", campaignPage[0].getStringExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING"));

        // the campaign takes posts with pictures: the head teacher posts one
        Finger.tap(home.findViewById(R.id.iv_dynamic));
        Intent[] started = new Intent[1];
        assertTrue(waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null));
        CirclePublishDynamicActivity publish = Robolectric.buildActivity(CirclePublishDynamicActivity.class, started[0]).setup().get();
        // A 40×30 JPEG in the cache folder gives the post a real file to upload.
        File picture = new File(app.getCacheDir(), "cards.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        publish.findViewById(cn.solvitia.library.R.id.tv_mmiv_add_image).performClick();
        Intent choose = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The chooser's result is handed back by hand with the selected path, as the chooser
        // screen itself is never built.
        shadowOf(publish).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        ((EditText) publish.findViewById(cn.solvitia.library.R.id.et_mmiv_content)).setText("同学们做的单词卡片");
        publish.findViewById(R.id.qmui_btn_publish).performClick();
        assertTrue("publish screen not closed: " + ShadowToast.getTextOfLatestToast(), waitUntil(publish::isFinishing));

        HomeMainActivity feed = CircleTab.open("同学们做的单词卡片");
        View post = ModuleEntry.itemWithText(feed.getWindow().getDecorView(), "同学们做的单词卡片");
        post.findViewById(R.id.iftv_down_arrow).performClick();
        // the post's menu is built once the circle's details have come
        assertTrue(waitUntil(() -> menuShows("参加多彩班级圈")));
        // The menu is taken as the latest popup, which menuShows has just found showing.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ModuleEntry.withText(menu.getContentView(), "参加多彩班级圈").performClick();
        // Idling lets the confirmation dialog opened by the menu entry show before its button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm).performClick();

        // the success dialog numbers the entry; its button invites the class to vote
        assertTrue("not joined: " + ShadowToast.getTextOfLatestToast(), waitUntil(() -> ModuleEntry.showingDialog(R.id.tv_seq) != null));
        android.app.Dialog joined = ModuleEntry.showingDialog(R.id.tv_seq);
        // The dialog must number this entry 1, the campaign's first.
        assertEquals("1", ((android.widget.TextView) joined.findViewById(R.id.tv_seq)).getText().toString());
        joined.findViewById(R.id.tv_invita_stu_vote).performClick();
        // The invitation counts as sent once its success toast has shown.
        assertTrue(waitUntil(() -> ShadowToast.showedToast("邀请发送成功")));

        // the circle's entry stays: in the feed opened again, the post's menu tells that it has joined
        HomeMainActivity again = CircleTab.open("同学们做的单词卡片");
        // the feed shows the stored post first: its entry comes with the server's answer
        ModuleEntry.waitForCalls(app);
        // The arrow is looked up again because this is a new activity with its own views.
        ModuleEntry.itemWithText(again.getWindow().getDecorView(), "同学们做的单词卡片").findViewById(R.id.iftv_down_arrow).performClick();
        assertTrue(waitUntil(() -> menuShows("已参与多彩班级圈")));

        // 同步到班级相册 starts ticked: the post's picture is in the class album, uploaded by 周强
        Activity album = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/circle/CircleAlbumActivity"));
        ModuleEntry.waitForText(album, "周强");
    }

    /** Whether the latest popup menu is showing with this entry. */
    private boolean menuShows(String entry) {
        // Null until any popup has been shown; a dismissed popup reports not showing.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        return menu != null && menu.isShowing() && shows(menu.getContentView(), entry);
    }

    /**
     * The comment switch starts on, turns off after a tap, and the server then reports commentFlag
     * 0 for the class.
     */
    @Test
    public void turningCommentsOffInTheOldSettingsIsSavedAndShown() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        home.findViewById(R.id.iftv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen was started for a result, so it is built from the next
        // started-for-result intent.
        CircleSettingActivity settings = Robolectric.buildActivity(CircleSettingActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        TextView commentSwitch = settings.findViewById(R.id.iftv_comment_flag);
        // Compared by icon-font text, since the switch is a TextView showing one of two glyph
        // strings.
        assertEquals(settings.getString(R.string.iconfont_switch_on), commentSwitch.getText().toString());

        commentSwitch.performClick();
        assertTrue("switch not turned off: " + ShadowToast.getTextOfLatestToast(), waitUntil(() ->
                settings.getString(R.string.iconfont_switch_off).contentEquals(commentSwitch.getText())));
        // Read back from the server to prove the change was saved, not just shown.
        assertEquals(0, circleOf1102().get("commentFlag").getAsInt());
    }

    /**
     * Follows the path confirm dialog, chooser, camera and crop, handing each screen's result back
     * to the one that started it.
     */
    @Test
    public void theHeadTeachersCroppedPhotoBecomesTheOldCirclesBackground() throws Exception {
        HomeMainActivity home = CircleTab.open(WELCOME);
        home.findViewById(R.id.iv_circle_background).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The background tap opens a confirmation dialog; confirming starts the chooser for a
        // result.
        ModuleEntry.showingDialog(R.id.tv_widget_dialog_confirm).findViewById(R.id.tv_widget_dialog_confirm).performClick();
        Intent toChooser = shadowOf(home).getNextStartedActivityForResult().intent;
        CircleImageChooseActivity chooser = Robolectric.buildActivity(CircleImageChooseActivity.class, toChooser).setup().get();

        // the camera takes a photo, which the crop screen cuts
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The CAMERA permission was granted just before, so this tap is not held up by a
        // permission request.
        chooser.onImageTakeClicked();
        Intent camera = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The photo is written into the URI the app passed as EXTRA_OUTPUT, as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null result intent matches a camera that writes only to the given URI.
        shadowOf(chooser).receiveResult(camera, Activity.RESULT_OK, null);
        Intent toCrop = shadowOf(chooser).getNextStartedActivityForResult().intent;
        CircleImageCropActivity crop = Robolectric.buildActivity(CircleImageCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RESULT_OK shows the crop was saved before its result is passed on.
        assertEquals("the crop is saved", Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // Results go back in reverse order of the starts: crop to chooser, then chooser to home.
        shadowOf(chooser).receiveResult(toCrop, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        shadowOf(home).receiveResult(toChooser, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());

        String[] background = new String[1];
        // Polls the server's record of the class until backgroundUrl is non-empty, that is, until
        // the upload and save are done.
        assertTrue("no background stored: " + ShadowToast.getTextOfLatestToast(),
                waitUntil(() -> !(background[0] = circleOf1102().get("backgroundUrl").getAsString()).isEmpty()));
        // A 200 for the stored URL shows the file itself is served.
        try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(new Request.Builder().url(background[0]).build()).execute()) {
            assertEquals(200, response.code());
        }
    }

    /**
     * A parent's comment becomes one new-message notice for the teacher, which leads to the
     * message list and from there to the post.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aParentsCommentIsAMessageThatOpensThePost() throws Exception {
        // 赵爸爸, a parent of the class (on the new platform, in its circle tab), comments on the welcome post
        StandInSession.signIn(app, "13800000003");
        // Selects class 1102 as this parent's current unit so the tab shows that class's circle.
        CircleCommonUtil.setCurrentSelectedUnitId(app, 1102);
        HomeMainActivity feed = CircleTab.open(WELCOME);
        ModuleEntry.itemWithText(feed.getWindow().getDecorView(), WELCOME).findViewById(R.id.iftv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feed.findViewById(R.id.et_input)).setText("孩子会准时到");
        feed.findViewById(R.id.btn_send_comment).performClick();
        assertTrue(ScreenDump.show(feed).toString(), waitUntil(() -> shows(feed.getWindow().getDecorView(), "孩子会准时到")));

        // Back as the teacher, the tab must now show one new message.
        StandInSession.signIn(app, OLD_TEACHER);
        HomeMainActivity home = CircleTab.open("1条新消息");
        // A non-null drawable shows the notice's avatar was loaded.
        assertNotNull(((ImageView) home.findViewById(R.id.iv_new_message_head)).getDrawable());
        Finger.tap(home.findViewById(R.id.cl_new_message));
        shadowOf(Looper.getMainLooper()).idle();
        // The messages screen is started from the application, so its intent is read there.
        Activity messages = Robolectric.buildActivity(CircleMessageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleEntry.waitForText(messages, "孩子会准时到");

        ModuleEntry.itemWithText(messages.getWindow().getDecorView(), "孩子会准时到").performClick();
        Activity detail = Robolectric.buildActivity(CircleDynamicDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ModuleEntry.waitForText(detail, WELCOME);
    }

    /**
     * A parent sees no button to open the circle, picks the head teacher in the contact chooser
     * and sends the reminder as a home-school message, which the head teacher then finds.
     */
    @Test
    public void aParentRemindsTheHeadTeacherToOpenTheOldCircle() throws Exception {
        // 孙妈妈, an old-platform parent of class 1201, whose head teacher 张伟 has not opened its circle
        StandInSession.signIn(app, "13800000004");
        HomeMainActivity home = CircleTab.open("提醒开通");
        // The parent gets only the reminder button, not the one to open the circle.
        assertFalse(shows(home.getWindow().getDecorView(), "开通班级圈"));

        // the reminder goes to the head teacher picked among the contacts, as a home-school message
        home.findViewById(R.id.btn_remind_open_circle).performClick();
        ContactsChooserActivity chooser = next(ContactsChooserActivity.class);
        CircleTab.pickPerson(chooser.findViewById(R.id.elv_contacts), "张伟");
        // The top-right button confirms the picked contact and opens the chat.
        chooser.findViewById(R.id.iftv_top_right).performClick();
        MsgReceiveAndSendJxtActivity chat = next(MsgReceiveAndSendJxtActivity.class);
        // sent once the server has taken it: neither the sending spinner nor the failure mark shows
        String remind = app.getString(R.string.remind_open_circle_text);
        // Sent means the text shows while both the progress spinner and the failure icon are
        // hidden.
        boolean sent = waitUntil(() -> shows(chat.getWindow().getDecorView(), remind)
                && chat.findViewById(R.id.pb_msg_state).getVisibility() != View.VISIBLE
                && chat.findViewById(R.id.iftv_msg_state).getVisibility() != View.VISIBLE);
        assertTrue("the reminder not sent: " + ScreenDump.show(chat), sent);

        // the server lists a message from the second after it was sent (its executeDate counts whole seconds)
        Thread.sleep(1000);
        // Signs in as the head teacher to read his message list.
        StandInSession.signIn(app, "13900000003");
        // Opened through the user module route of the home-school message list.
        Activity messages = ModuleEntry.open(app, ModuleEntry.userModule(app, "/jxt/JxlxActivity"));
        assertTrue("the head teacher has no reminder", waitUntil(() -> shows(messages.getWindow().getDecorView(), remind)));
    }

    /**
     * A timetable picture chosen on the upload screen appears in the schedule with the teacher's
     * name as uploader.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void aTimetablePictureUploadedFromTheOldClassGridShowsInTheOldSchedule() throws Exception {
        CircleTab.open(WELCOME);
        // The class check makes sure the route really led to the schedule screen.
        Activity schedule = ModuleEntry.open(app, ModuleEntry.userModule(app, TabFunctionEnum.UNIT, "/circle/CircleScheduleActivity"));
        assertEquals(CircleScheduleActivity.class, schedule.getClass());
        View add = schedule.findViewById(R.id.fab_add_schedule);
        assertTrue(ScreenDump.show(schedule).toString(), waitUntil(() -> add.getVisibility() == View.VISIBLE));
        Finger.tap(add);
        shadowOf(Looper.getMainLooper()).idle();
        Intent toUpload = shadowOf(schedule).getNextStartedActivityForResult().intent;
        CirclePicUploadActivity upload = Robolectric.buildActivity(CirclePicUploadActivity.class, toUpload).setup().get();
        // the upload screen opens the image chooser at once
        Intent choose = shadowOf(upload).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "timetable.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", new ArrayList<>(Arrays.asList(picture.getPath()))));
        GridView grid = upload.findViewById(R.id.gv_pic_upload);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        upload.findViewById(R.id.iftv_top_right).performClick();
        assertTrue("upload screen not closed: " + ShadowToast.getTextOfLatestToast(), waitUntil(upload::isFinishing));
        // The upload's result goes back to the schedule, which must then list the picture with the
        // uploader's name.
        shadowOf(schedule).receiveResult(toUpload, Activity.RESULT_OK, shadowOf(upload).getResultIntent());
        ModuleEntry.waitForText(schedule, "周强");
    }

    /** The class 1102 as the stand-in's circle list gives it to the signed-in user. */
    private JsonObject circleOf1102() {
        // Asks the circle list as the current sign-in, so tests read what the server stored rather
        // than what the screen shows; try-with-resources closes the response.
        try (Response response = RemoteServiceUtil.getOkHttpClient(app).newCall(new Request.Builder()
                .url("https://rest.service.example/circle/unit/getauthunitsandcircles").build()).execute()) {
            // Walks unitList and returns the first entry whose unitId is 1102.
            for (com.google.gson.JsonElement unit : JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("unitList")) {
                if (unit.getAsJsonObject().get("unitId").getAsInt() == 1102) {
                    return unit.getAsJsonObject();
                }
            }
        } catch (java.io.IOException e) {
            // IO failures become AssertionError so callers need not declare IOException; a missing
            // class fails the same way below.
            throw new AssertionError(e);
        }
        throw new AssertionError("no class 1102");
    }

    /** The screen that the app started next, of this class, set up. */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        // Waits for the application's next started activity, fails if none comes or if it is of
        // another class, and otherwise builds and sets it up.
        Intent[] started = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
