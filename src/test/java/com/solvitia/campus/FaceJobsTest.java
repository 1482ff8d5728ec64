/*
 * Runs the face-photo and attendance-card screens end to end under Robolectric, against a server
 * that StandInSession starts before each test. Each test signs in a user by mobile number, opens a
 * screen through its module entry, then taps through dialogs and the screens that get started.
 * Robolectric records activity starts without performing them, so `started` polls the launching
 * activity for its next started intent and the test builds that activity itself. Dialog fragments
 * are found by tag through `dialog`. Results that arrive asynchronously are awaited with waitUntil
 * on toasts or view text, and the camera's result is handed back to its caller with receiveResult.
 */
package com.solvitia.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.ModuleEntry.itemWithText;
import static standin.ModuleEntry.userModule;
import static standin.ModuleEntry.waitUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.solvitia.jxq.HostedJxqApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvitia.campus.ui.attendance.AttendCardMoreActivity;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.campus.ui.attendance.TakeManagerActivity;
import com.solvitia.campus.ui.attendance.TakeUserManagerActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.attendance.PunchedInAvaterActivity;
import com.solvitia.nm.campus.activity.attendance.TeacherManageActivity;
import com.solvitia.nm.campus.activity.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Face photos, from their module: a teacher takes a student's face photo with the camera screen (its stand-in
 * camera), uploads it, sees it again from the module's list, and revokes it; a parent binds an extra attendance card to the child and unbinds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceJobsTest {

    /**
     * Set by startServer before every test and stopped by stopServer after it.
     */
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInSession.start(app);
        // Runs after the server starts and before any test opens a screen, so routes looked up by
        // the opened screens find ARouter initialised.
        ARouter.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 150 times, so a start that follows a server reply has about 15 s to appear. It
     * fails with "<screen> not started" if no start comes, and also fails if the first start taken
     * targets a different class.
     */
    private static Intent started(Activity from, String screen) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            // The real sleep gives work off the main thread time to finish; idleFor then runs what
            // that work posted to the main looper, including posts delayed by up to 100 ms.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(from).getNextStartedActivity();
        }
        assertTrue(screen + " not started", started != null);
        // Only the first queued start is checked, so an unrelated start queued earlier fails the
        // test instead of being skipped.
        assertEquals(screen, started.getComponent().getClassName());
        return started;
    }

    /**
     * Waits until a fragment is registered under this tag and has created its Dialog, then returns
     * the dialog window's root view so callers can find buttons in it. The one-element array lets
     * the lambda hand the fragment out, because a lambda cannot assign a local variable.
     */
    private static View dialog(FragmentActivity screen, String tag) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        assertTrue(tag + " not shown", waitUntil(() -> (found[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getDialog() != null));
        return found[0].getDialog().getWindow().getDecorView();
    }

    /** The open status teacher management's list shows for this teacher, scrolled to his row; null while not listed. */
    private static String status(Activity manage, String name) {
        // A RecyclerView binds only rows near its viewport, so each position is scrolled to and
        // the looper idled before the bound rows are searched by name. The scan stops at the first
        // position whose scroll brings that name's row into view.
        androidx.recyclerview.widget.RecyclerView list = manage.findViewById(R.id.rv_container);
        // The adapter is read again on every pass. With no adapter or an empty one the loop never
        // runs and null comes back, which lets waitUntil retry until the list has loaded.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = itemWithText(list, name);
            if (row != null) {
                return ((android.widget.TextView) row.findViewById(R.id.tv_status)).getText().toString();
            }
        }
        return null;
    }

    /** Whole on the screen and at least 120dp a side, so the face on it can be checked. */
    private static boolean shownLarge(ImageView photo) {
        // The density turns 120dp into pixels; at density 2.0, for example, both sides must be at
        // least 240 px.
        float dp = photo.getResources().getDisplayMetrics().density;
        android.graphics.Rect shown = new android.graphics.Rect();
        // Comparing the visible rectangle with the full size fails any view clipped by the screen
        // or a parent; getGlobalVisibleRect returns false when nothing of the view shows.
        return photo.getGlobalVisibleRect(shown) && shown.width() == photo.getWidth() && shown.height() == photo.getHeight()
                && photo.getWidth() >= 120 * dp && photo.getHeight() >= 120 * dp;
    }

    private static int centre(Bitmap bitmap) {
        // Integer division takes the lower-right of the middle pixels for even sizes; a 200×100
        // bitmap is read at (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aTeacherTakesUploadsAndRevokesAStudentsFacePhoto() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        // Camera and storage permissions are granted and storage marked mounted before any screen
        // opens, so the capture path can write its file.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TakeUserManagerActivity students = ModuleEntry.open(app, userModule(app, TakeUserManagerActivity.class.getName()));
        // The student list comes from the server, so the row is awaited before it is clicked.
        assertTrue(waitUntil(() -> itemWithText(students.getWindow().getDecorView(), "刘小明") != null));
        itemWithText(students.getWindow().getDecorView(), "刘小明").performClick();
        TakeManagerActivity take = Robolectric.buildActivity(TakeManagerActivity.class,
                started(students, TakeManagerActivity.class.getName())).setup().get();
        // The privacy dialog is confirmed before the camera button is pressed.
        dialog(take, "show_privacy_dialog").findViewById(R.id.done_btn).performClick();

        take.findViewById(R.id.select_camera).performClick();
        // The intent is kept because receiveResult must later be given the same intent that
        // launched the camera.
        Intent cameraIntent = started(take, CameraActivity.class.getName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup();
        assertTrue(waitUntil(() -> camera.get().findViewById(R.id.capture_button) != null));
        camera.get().findViewById(R.id.capture_button).performClick();
        // Capture finishes the camera screen with a result whose filePath extra must name a
        // non-empty file.
        assertTrue(camera.get().isFinishing());
        Intent photo = shadowOf(camera.get()).getResultIntent();
        assertTrue(new File(photo.getStringExtra("filePath")).length() > 0);

        // Delivers RESULT_OK and the photo to the take screen, which uploads it; success is
        // visible only through the latest toast.
        shadowOf(take).receiveResult(cameraIntent, Activity.RESULT_OK, photo);
        assertTrue(waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // the module's list, opened anew, holds the photo, and the student's screen loads it from the server
        TakeUserManagerActivity again = ModuleEntry.open(app, userModule(app, TakeUserManagerActivity.class.getName()));
        // The student list is opened anew, so its rows come from a fresh server request.
        assertTrue(waitUntil(() -> itemWithText(again.getWindow().getDecorView(), "刘小明") != null));
        itemWithText(again.getWindow().getDecorView(), "刘小明").performClick();
        TakeManagerActivity shown = Robolectric.buildActivity(TakeManagerActivity.class,
                started(again, TakeManagerActivity.class.getName())).setup().get();
        ImageView face = shown.findViewById(R.id.stu_face_pic);
        // The centre pixel's red channel must lie within 15 of Color.GRAY's red (136), so values
        // from 121 to 151 pass.
        assertTrue("the uploaded photo did not load", waitUntil(() -> face.getDrawable() instanceof BitmapDrawable
                && Math.abs(Color.red(centre(((BitmapDrawable) face.getDrawable()).getBitmap())) - Color.red(Color.GRAY)) < 16));
        assertTrue("the photo is too small to check the face", shownLarge(face));
        // The revoke control is read from the first take screen's title bar and awaited until it
        // becomes visible.
        View revoke = take.findViewById(R.id.title_view).findViewById(R.id.tv_top_right);
        assertTrue(waitUntil(() -> revoke.getVisibility() == View.VISIBLE));

        assertEquals("撤销授权", ((TextView) revoke).getText().toString());
        Finger.tap(revoke);
        dialog(take, "show_cancel_face_auth_dialog").findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> "撤销授权成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful revoke removes the control from layout (GONE), not merely hides it.
        assertEquals(View.GONE, revoke.getVisibility());
    }

    @Test
    public void theSchoolMasterTakesATeachersFacePhotoFromTeacherManagement() throws Exception {
        StandInSession.signIn(app, "13900000001");
        // Both permissions are granted again because this flow uses the same camera screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AttendanceHomeActivity home = ModuleEntry.open(app, userModule(app, AttendanceHomeActivity.class.getName()));
        // The title bar's right control and then the teacher-management entry are each awaited
        // until shown before being clicked.
        assertTrue(waitUntil(() -> home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).isShown()));
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_teacher_manage) != null && home.findViewById(R.id.tv_teacher_manage).isShown()));
        home.findViewById(R.id.tv_teacher_manage).performClick();
        TeacherManageActivity manage = Robolectric.buildActivity(TeacherManageActivity.class,
                started(home, TeacherManageActivity.class.getName())).setup().get();
        assertTrue(waitUntil(() -> itemWithText(manage.findViewById(R.id.rv_container), "李华") != null));
        // The click goes to the row's avatar image, which is what starts the photo screen.
        itemWithText(manage.findViewById(R.id.rv_container), "李华").findViewById(R.id.iv_avater).performClick();
        PunchedInAvaterActivity photo = Robolectric.buildActivity(PunchedInAvaterActivity.class,
                started(manage, PunchedInAvaterActivity.class.getName())).setup().get();

        // 采集人脸: the consent popup, then the camera
        photo.findViewById(R.id.tv_upload_avater).performClick();
        // The consent confirm may sit in a separate Dialog window or in the photo screen's own
        // layout, so either is accepted, and the one found is clicked.
        assertTrue(waitUntil(() -> ModuleEntry.showingDialog(R.id.tv_confirm) != null || photo.findViewById(R.id.tv_confirm) != null));
        android.app.Dialog consent = ModuleEntry.showingDialog(R.id.tv_confirm);
        (consent != null ? consent.findViewById(R.id.tv_confirm) : photo.findViewById(R.id.tv_confirm)).performClick();
        assertTrue(ModuleEntry.shows(ShadowToast.getLatestToast().getView(), "已允许"));
        Intent cameraIntent = started(photo, CameraActivity.class.getName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup();
        assertTrue(waitUntil(() -> camera.get().findViewById(R.id.capture_button) != null));
        camera.get().findViewById(R.id.capture_button).performClick();
        // Here the camera's result is passed straight through, without checking its file.
        shadowOf(photo).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());

        // The null check runs first, so a poll made before any toast exists returns false.
        assertTrue(waitUntil(() -> ShadowToast.getLatestToast() != null && ModuleEntry.shows(ShadowToast.getLatestToast().getView(), "上传成功")));
        ImageView taken = photo.findViewById(R.id.iv_kaoqin_upload_picture_logo_active);
        assertTrue("the taken photo is not shown large enough to check the face",
                waitUntil(() -> taken.getDrawable() instanceof BitmapDrawable && shownLarge(taken)));

        // the photo is 李华's, not the master's: in teacher management opened anew his row reads 已开通
        home.findViewById(R.id.title_view).findViewById(R.id.tv_top_right).performClick();
        // The same home's menu is used again; a fresh TeacherManageActivity is built so its list
        // reloads from the server.
        assertTrue(waitUntil(() -> home.findViewById(R.id.tv_teacher_manage) != null && home.findViewById(R.id.tv_teacher_manage).isShown()));
        home.findViewById(R.id.tv_teacher_manage).performClick();
        TeacherManageActivity again = Robolectric.buildActivity(TeacherManageActivity.class,
                started(home, TeacherManageActivity.class.getName())).setup().get();
        // status returns null until 李华's row is bound, so it is polled before being compared; 王建国
        // still reading 未开通 shows the upload went to one teacher only.
        assertTrue("the photo was not filed under 李华", waitUntil(() -> status(again, "李华") != null));
        assertEquals("已开通", status(again, "李华"));
        assertEquals("未开通", status(again, "王建国"));
    }

    @Test
    public void aTeacherFiltersTheFaceListByPersonType() throws Exception {
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
        TakeUserManagerActivity students = ModuleEntry.open(app, userModule(app, TakeUserManagerActivity.class.getName()));
        assertTrue(waitUntil(() -> itemWithText(students.getWindow().getDecorView(), "刘小明") != null));
        // The filter popup is opened only after the list has loaded.
        students.findViewById(R.id.filter_layout).performClick();
        // the popup offers the school's person types; 住校生 keeps the class's boarders (刘小明 among them)
        assertTrue(waitUntil(() -> shown(students, "走读生") != null && shown(students, "住校生") != null));
        shown(students, "住校生").performClick();
        shown(students, "确定").performClick();
        // Waiting for the header to read 筛选(1) confirms that one type was applied before the
        // filtered list is checked.
        assertTrue(waitUntil(() -> ModuleEntry.shows(students.getWindow().getDecorView(), "筛选(1)")));
        assertTrue(itemWithText(students.findViewById(R.id.recycler_view), "刘小明") != null);
    }

    /** The view showing this text on the screen or in a popup over it, or null. */
    private static View shown(Activity screen, String text) {
        // The activity's own views are searched first.
        View view = ModuleEntry.withText(screen.getWindow().getDecorView(), text);
        android.app.Dialog dialog = ModuleEntry.showingDialog(text);
        // A dialog's window is searched only when nothing on the screen matches and
        // ModuleEntry.showingDialog finds a dialog for the text; otherwise view is returned, which
        // may be null.
        return view != null || dialog == null ? view : ModuleEntry.withText(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aParentBindsAnExtraCardOfFourteenCharactersAndUnbindsIt() throws Exception {
        // 陈妈妈, whose child 30002 the module's params name for her
        StandInSession.signIn(app, "13800000002");
        AttendCardMoreActivity cards = ModuleEntry.open(app, userModule(app, AttendCardMoreActivity.class.getName()));
        // The empty-list text is awaited first, so the card bound later cannot be mistaken for one
        // already present.
        assertTrue(waitUntil(() -> ModuleEntry.shows(cards.getWindow().getDecorView(), "暂无附属卡")));

        cards.findViewById(R.id.add_btn).performClick();
        // The dialog's view is kept and reused for the second try, since the rejected number
        // leaves the dialog open.
        View input = dialog(cards, "show_input_dialog");
        ((EditText) input.findViewById(R.id.content_ed)).setText("1234567");
        // A 7-character number is rejected with the 14-digit prompt as a toast.
        input.findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> "输入14位考勤卡卡号".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) input.findViewById(R.id.content_ed)).setText("10000000000099");
        input.findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitUntil(() -> itemWithText(cards.findViewById(R.id.recycler_view), "10000000000099") != null));

        // Inside the card's row, the view with id add_btn is the unbind control; its confirmation
        // dialog is answered before 解绑成功 is awaited.
        itemWithText(cards.findViewById(R.id.recycler_view), "10000000000099").findViewById(R.id.add_btn).performClick();
        dialog(cards, "show_binding_card_confirm").findViewById(R.id.done_btn).performClick();
        assertTrue(waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast())));
        // The list returning to its empty text shows that the card is gone.
        assertTrue(waitUntil(() -> ModuleEntry.shows(cards.getWindow().getDecorView(), "暂无附属卡")));
    }
}
