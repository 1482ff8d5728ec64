package cn.solvitia.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.scoring.view.VirtualKeyboardView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.Finger;
import standin.ModuleEntry;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * Marking past its exam list: a teacher opens a subject's question blocks (我要阅卷), marks the
 * first answer card claimed for a block, and finds the mark in the block's history, whose row
 * reopens the card; a card handed on as 疑难 waits among the subject's doubts. The screens are a
 * phone's, each control tapped as a finger does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = cn.solvitia.jxq.HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
public class ScoringJobsTest {

    /**
     * Row text of the single-part block, used to find that block's row in the block list, the
     * history and the doubts list.
     */
    private static final String BLOCK = "第14题 看图写话";
    /**
     * Row text of the block whose card shows two sub-questions, labelled 13、1 and 13、2 on the
     * marking screen.
     */
    private static final String TWO_PARTS = "第13题 阅读理解";

    /**
     * Set in each setup and stopped in each teardown, so every test runs against a server of its
     * own.
     */
    private StandInServer server;
    private Application app;

    /**
     * The router is set up before the server starts and the teacher signs in, so every test opens
     * its first module already signed in.
     */
    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ModuleEntry.initRouter(app);
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Fresco decodes into the bitmaps it hands the platform decoder
    public void teacherMarksACardOfABlockAndFindsItInTheHistory() throws Exception {
        // Opens the exam list through the seeded user module; the arguments are passed through as
        // they stand.
        ScoreActivity exams = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 105));
        // Both entries must be drawn before the tap, since `withText` looks them up in the current
        // view tree.
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(exams.getWindow().getDecorView(), "我要阅卷", "疑难")));
        Finger.tap(ModuleEntry.withText(exams.getWindow().getDecorView(), "我要阅卷"));
        // Robolectric does not follow the tap's Intent, so `start` catches it and builds the block
        // list itself.
        ScoreDetailActivity blocks = start(exams, ScoreDetailActivity.class);
        View blockList = blocks.getWindow().getDecorView();
        // The screen is dumped before the assert, so a failed wait still leaves a picture of what
        // was drawn.
        boolean listed = ModuleEntry.waitUntil(() -> ModuleEntry.shows(blockList, BLOCK, "第13题 阅读理解", "我阅读量", "评卷"));
        ScreenDump.show(blocks);
        assertTrue("no question blocks", listed);

        // The tap goes to the review button inside the block's own row, not to the row itself.
        Finger.tap(ModuleEntry.itemWithText(blockList, BLOCK).findViewById(R.id.review_tv));
        ScoreReviewActivity review = start(blocks, ScoreReviewActivity.class);
        ViewGroup questions = review.findViewById(R.id.question_ll_content);
        // One child in the question container means one card was claimed and it has a single
        // question part.
        boolean claimed = ModuleEntry.waitUntil(() -> questions.getChildCount() == 1);
        ScreenDump.show(review);
        assertTrue("no card to mark", claimed);
        ViewGroup cards = review.findViewById(R.id.view_pager);
        // The mark is entered only once some pager page has a decoded picture, so the card is
        // fully on screen.
        assertTrue("the card's picture not shown", ModuleEntry.waitUntil(() -> showsPicture(cards)));
        ((android.widget.CheckBox) review.findViewById(R.id.auto_commit_cb)).setChecked(false);
        // the screen's keypad: keys 1 to 9 first, so the eighth key is 8
        ((VirtualKeyboardView) review.findViewById(R.id.keyboard)).getGridView().performItemClick(null, 7, 7);
        // Auto commit was switched off just above, so the typed 8 stays pending and the commit
        // control must be shown.
        View commit = review.findViewById(R.id.commit_tv);
        assertEquals(View.VISIBLE, commit.getVisibility());
        Finger.tap(commit);
        // The commit control hiding is taken as the sign that the server accepted the mark.
        assertTrue("mark not saved", ModuleEntry.waitUntil(() -> commit.getVisibility() == View.GONE));
        // Closes the marking screen before the next tap on the block list.
        review.finish();

        Finger.tap(ModuleEntry.itemWithText(blockList, BLOCK).findViewById(R.id.history_review_tv));
        ScoreHistoryReviewActivity history = start(blocks, ScoreHistoryReviewActivity.class);
        // Polls the history screen until a view whose text is the mark 8 appears.
        boolean marked = ModuleEntry.waitUntil(() -> ModuleEntry.withText(history.getWindow().getDecorView(), "8") != null);
        ScreenDump.show(history);
        assertTrue("mark not in the history", marked);
        String time = ((TextView) history.findViewById(R.id.time_tv)).getText().toString();
        // The marking time must read as four-digit year, then month, day, hours, minutes and
        // seconds, two digits each, joined by dashes, a space and colons.
        assertTrue("marking time " + time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // a tap on the row (what holds its mark) reopens the card with its mark
        Finger.tap((View) ModuleEntry.withText(history.getWindow().getDecorView(), "8").getParent());
        // The row's tap starts a fresh marking screen, which is built from the history screen's
        // Intent.
        ViewGroup reopened = start(history, ScoreReviewActivity.class).findViewById(R.id.question_ll_content);
        // The reopened card must carry the 8 given earlier.
        assertTrue("card not reopened with its mark", ModuleEntry.waitUntil(() -> ModuleEntry.withText(reopened, "8") != null));
    }

    @Test
    public void teacherMarksBothPartsOfATwoPartQuestion() throws Exception {
        ScoreActivity exams = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 105));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(exams.getWindow().getDecorView(), "我要阅卷")));
        Finger.tap(ModuleEntry.withText(exams.getWindow().getDecorView(), "我要阅卷"));
        ScoreDetailActivity blocks = start(exams, ScoreDetailActivity.class);
        View blockList = blocks.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(blockList, TWO_PARTS)));
        Finger.tap(ModuleEntry.itemWithText(blockList, TWO_PARTS).findViewById(R.id.review_tv));
        ScoreReviewActivity review = start(blocks, ScoreReviewActivity.class);
        ViewGroup questions = review.findViewById(R.id.question_ll_content);
        // Waits until both sub-question labels are drawn, so each part has its own row and score
        // field.
        assertTrue("no card to mark", ModuleEntry.waitUntil(() -> ModuleEntry.shows(questions, "13、1", "13、2")));
        ((android.widget.CheckBox) review.findViewById(R.id.auto_commit_cb)).setChecked(false);
        // 5 for part 1, the keypad's 确定 moves on to part 2, 3 for it
        VirtualKeyboardView keyboard = review.findViewById(R.id.keyboard);
        // Grid position 4 on the keypad is the key 5, entered into part 1.
        keyboard.getGridView().performItemClick(null, 4, 4);
        // The keypad's confirm moves input on to part 2 without committing.
        keyboard.getTvSure().performClick();
        // Position 2 is the key 3, which now goes to part 2.
        keyboard.getGridView().performItemClick(null, 2, 2);
        ScreenDump.show(review);
        // The second child row is part 2, so its score field must read 3; had 确定 not moved on, the
        // 3 would have landed in part 1.
        assertEquals("3", ((TextView) questions.getChildAt(1).findViewById(R.id.sub_score_edt)).getText().toString());
        View commit = review.findViewById(R.id.commit_tv);
        assertEquals(View.VISIBLE, commit.getVisibility());
        Finger.tap(commit);
        assertTrue("marks not saved", ModuleEntry.waitUntil(() -> commit.getVisibility() == View.GONE));
    }

    @Test
    public void teacherHandsACardOnAsDifficult() throws Exception {
        ScoreActivity exams = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 105));
        View examList = exams.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(examList, "我要阅卷")));
        Finger.tap(ModuleEntry.withText(examList, "我要阅卷"));
        ScoreDetailActivity blocks = start(exams, ScoreDetailActivity.class);
        View blockList = blocks.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(blockList, BLOCK)));
        Finger.tap(ModuleEntry.itemWithText(blockList, BLOCK).findViewById(R.id.review_tv));
        ScoreReviewActivity review = start(blocks, ScoreReviewActivity.class);
        ViewGroup questions = review.findViewById(R.id.question_ll_content);
        assertTrue("no card to mark", ModuleEntry.waitUntil(() -> questions.getChildCount() == 1));

        // The 疑难 control opens a dialog that asks for a reason before the card is handed on.
        Finger.tap(review.findViewById(R.id.difficult_iv));
        // The dialog is found by its title, 提交疑难卷, once it is showing.
        assertTrue("no reasons offered", ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog("提交疑难卷") != null));
        View reasons = ModuleEntry.showingDialog("提交疑难卷").getWindow().getDecorView();
        // A reason is chosen before 确定, which then submits the card with that reason.
        Finger.tap(ModuleEntry.withText(reasons, "字迹不清"));
        Finger.tap(ModuleEntry.withText(reasons, "确定"));
        // The dialog closing is taken as the sign that the card was handed on.
        assertTrue("card not handed on", ModuleEntry.waitUntil(() -> ModuleEntry.showingDialog("提交疑难卷") == null));
        review.finish();

        // the card now waits among the subject's doubts
        Finger.tap(ModuleEntry.withText(examList, "疑难"));
        // The 疑难 entry opens the same block list class, now listing doubts, so it is built with
        // the exam list as its origin.
        View doubts = start(exams, ScoreDetailActivity.class).getWindow().getDecorView();
        // The block must be listed with an unread count of exactly 1, the card just handed on;
        // `contentEquals` compares against the TextView's CharSequence.
        assertTrue("no doubt listed", ModuleEntry.waitUntil(() -> ModuleEntry.shows(doubts, BLOCK, "总剩余疑难量")
                && "1".contentEquals(((TextView) ModuleEntry.itemWithText(doubts, BLOCK).findViewById(R.id.ques_block_unread_num_tv)).getText())));
    }

    @Test
    public void theExpandedPaperAfterAJudgmentIsTheCardShown() throws Exception {
        ScoreActivity exams = ModuleEntry.open(app, ModuleEntry.seedModule("USER_MODULE", 105));
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(exams.getWindow().getDecorView(), "我要阅卷")));
        Finger.tap(ModuleEntry.withText(exams.getWindow().getDecorView(), "我要阅卷"));
        ScoreDetailActivity blocks = start(exams, ScoreDetailActivity.class);
        View blockList = blocks.getWindow().getDecorView();
        assertTrue(ModuleEntry.waitUntil(() -> ModuleEntry.shows(blockList, BLOCK)));
        Finger.tap(ModuleEntry.itemWithText(blockList, BLOCK).findViewById(R.id.review_tv));
        ScoreReviewActivity review = start(blocks, ScoreReviewActivity.class);
        // The container is looked up again on each poll, since `review` holds no local reference
        // to it.
        assertTrue("no card to mark", ModuleEntry.waitUntil(() -> ((ViewGroup) review.findViewById(R.id.question_ll_content)).getChildCount() == 1));
        ((android.widget.CheckBox) review.findViewById(R.id.auto_commit_cb)).setChecked(false);
        VirtualKeyboardView keyboard = review.findViewById(R.id.keyboard);
        View commit = review.findViewById(R.id.commit_tv);
        // the first card marked 8, turned back to and marked 8 again: the second card comes
        keyboard.getGridView().performItemClick(null, 7, 7);
        Finger.tap(commit);
        assertTrue("mark not saved", ModuleEntry.waitUntil(() -> commit.getVisibility() == View.GONE));
        // Turns the pager back to the first card, which has already been marked.
        swipeBack(review.findViewById(R.id.view_pager));
        // The second 8 is entered only after `waitForCalls` returns true.
        assertTrue(ModuleEntry.waitForCalls(app));
        keyboard.getGridView().performItemClick(null, 7, 7);
        Finger.tap(commit);
        assertTrue("mark not saved", ModuleEntry.waitUntil(() -> commit.getVisibility() == View.GONE));
        // the second card given 5, its paper expanded, and committed: the 5 is the second card's
        keyboard.getGridView().performItemClick(null, 4, 4);
        // The paper is expanded while the 5 is still pending, before it is committed.
        Finger.tap(review.findViewById(R.id.paper_expand_iv));
        // The commit below waits until `waitForCalls` returns true after the expand.
        assertTrue(ModuleEntry.waitForCalls(app));
        Finger.tap(commit);
        assertTrue("mark not saved", ModuleEntry.waitUntil(() -> commit.getVisibility() == View.GONE));
        review.finish();

        Finger.tap(ModuleEntry.itemWithText(blockList, BLOCK).findViewById(R.id.history_review_tv));
        View history = start(blocks, ScoreHistoryReviewActivity.class).getWindow().getDecorView();
        // The 5 must appear in the history, which places it on the second card.
        assertTrue("the second card's mark not in the history", ModuleEntry.waitUntil(() -> ModuleEntry.withText(history, "5") != null));
        // The first card's 8 must still be listed beside it.
        assertTrue("the first card's mark lost", ModuleEntry.withText(history, "8") != null);
    }

    /** Whether a page of the card pager shows its loaded picture. */
    private static boolean showsPicture(ViewGroup cards) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            SimpleDraweeView picture = cards.getChildAt(i).findViewById(R.id.framework_draweeview);
            if (picture != null && picture.getHierarchy().hasImage()) {
                return true;
            }
        }
        return false;
    }

    /** Swipes the card pager right, as a finger turns back to the card before, the screen drawn while the page settles. */
    private static void swipeBack(View pager) {
        // Gives the pager's top-left corner in window coordinates; the swipe runs along its
        // vertical middle.
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        float y = at[1] + pager.getHeight() / 2f;
        View window = pager.getRootView();
        // Every event of the gesture shares this down time, which keeps the events in one gesture.
        long down = SystemClock.uptimeMillis();
        // The finger goes down 10 pixels in from the pager's left edge.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 10, y, 0));
        // Ten moves, 16 ms of looper time apart; step k is at left + 10 + k × (width − 20) / 10,
        // so for a 360-pixel pager the finger moves 34 pixels per step and ends 10 pixels short of
        // the right edge.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, at[0] + 10 + step * (pager.getWidth() - 20) / 10f, y, 0));
        }
        // The finger lifts at that last position, so the pager sees a right swipe of its full
        // width less 20 pixels.
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + pager.getWidth() - 10, y, 0));
        // Sixty frames of 16 ms each, about 0.96 s, each drawing the window into a fresh bitmap so
        // that draw-driven scrolling can move on while the page settles.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // Runs whatever is still queued on the main looper once the frames are done.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the tap started, from this screen or through the application. */
    private <T extends Activity> T start(Activity from, Class<T> screen) throws InterruptedException {
        // A one-element array lets the lambda hand back the Intent it found.
        Intent[] started = new Intent[1];
        // The screen's own started Intents are checked first, then the application's, which
        // catches screens started through the application context.
        assertTrue(screen.getSimpleName() + " not started", ModuleEntry.waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        // `setup()` takes the built screen through create, start and resume before it is returned.
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }
}
