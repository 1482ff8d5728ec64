/*
 * Runs the home screen's study tab and related screens under Robolectric, with native graphics on
 * a 360 by 760 dp phone, signed in as the seeded teacher against a local server started for each
 * test. Each test either reaches its screen through the home screen's bottom bar or builds the
 * activity directly. It then checks the module texts, that names and logos fit inside their grid
 * cells, that taps start the expected activity, and that the work bench's edits can be read back
 * from the server. The helpers texts, clickable, gridsOf and stagePage walk view and fragment
 * trees recursively. Because answers arrive on other threads, waitUntil and nextStarted both sleep
 * and idle the main looper between checks.
 */
package cn.solvitia.jxq.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.base.commons.widget.dynamicgrid.DynamicGridView;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.jxq.HostedJxqApplication;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.resource.ResourceActivity;
import cn.solvitia.jxq.util.SDKInitUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Finger;
import standin.StandInSession;
import standin.server.StandInServer;

/**
 * The study tab of the home screen, signed in as the seed's teacher: the primary stage's modules
 * from the server, opening them, the notice strip and the header's icons, the all-stages screen and the information
 * list, on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedJxqApplication.class, qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyTabTest {

    /**
     * This value is matched against SemesterFragment.stage so that stagePage picks the primary
     * stage's page out of all the stage pages.
     */
    private static final int PRIMARY = 211;

    private Application app;
    private StandInServer server;

    @Before
    public void signInAgainstTheStandInServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(app, true);
        SDKInitUtil.getInstance().checkAndInit();
        // The agreement and the SDK init happen before the server starts and the teacher signs in.
        server = StandInSession.start(app);
        StandInSession.signIn(app, StandInSession.TEACHER_MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void studyTabListsTheStageModulesAndOpensThem() throws InterruptedException {
        // openStudyTab returns only once this grid holds more than one text and the stage pager
        // has come to rest.
        SemesterFragment primary = openStudyTab();
        View grid = primary.xxtGridModuleLayout;
        // Texts come out in depth-first child order, so the expected list's order is the cells'
        // order on screen.
        assertEquals(Arrays.asList("成长档案", "每日打卡", "阅读天地", "全部"), texts(grid));

        // the seed's notice strip with its arrow, and the header's icons with their words, on the phone's screen
        waitUntil(() -> Finger.onScreen(primary.iftvNotifyRightArrow));
        // Names are measured only after the arrow is on screen, so layout has already run.
        assertNamesWhole(grid);
        // The header belongs to the fragment two levels above the stage page, and the icons below
        // are looked up in its view.
        View header = primary.getParentFragment().getParentFragment().getView();
        for (int icon : new int[]{com.solvitia.jxlxandroid.R.id.iftv_news, com.solvitia.jxlxandroid.R.id.iftv_search, com.solvitia.jxlxandroid.R.id.iftv_scanner}) {
            // Each header icon must be on the phone's screen and carry non-empty text.
            assertTrue(Finger.onScreen(header.findViewById(icon)) && ((TextView) header.findViewById(icon)).length() > 0);
        }

        // clickable climbs from the cell's label to the first ancestor that has a click listener
        // and taps that view.
        clickable(grid, "每日打卡").performClick();
        // nextStarted drains the started intents and drops any of other classes, so later searches
        // start after this intent.
        assertNotNull("the clock task list opens", nextStarted(ClockTaskNewListParentActivity.class));

        clickable(grid, "全部").performClick();
        assertNotNull("all stages open", nextStarted(AllSemestersActivity.class));
    }

    @Test
    public void allStagesListsEachStagesModulesAndOpensThem() throws InterruptedException {
        AllSemestersActivity all = Robolectric.buildActivity(AllSemestersActivity.class,
                new Intent(app, AllSemestersActivity.class)).setup().get();
        // The fragment is looked up by the tag the activity gives it, and the cast assumes that
        // type.
        AllSemestersFragment fragment = (AllSemestersFragment) all.getSupportFragmentManager().findFragmentByTag("AllSemestersFragment");
        // The grids fill from the server, so one known module in the primary grid is waited for
        // before all three grids are compared.
        waitUntil(() -> texts(fragment.gvXiao).contains("成长档案"));
        assertTrue(ScreenDump.show(all).contains("全部学段"));
        assertEquals(Arrays.asList("每日打卡", "阅读天地"), texts(fragment.gvPre));
        assertEquals(Arrays.asList("成长档案", "每日打卡", "阅读天地"), texts(fragment.gvXiao));
        assertEquals(Arrays.asList("成长档案", "每日打卡"), texts(fragment.gvChu));
        // the cells' logos load from the server into the size their cells give them
        waitUntil(() -> {
            for (int i = 0; i < fragment.gvXiao.getChildCount(); i++) {
                ImageView logo = fragment.gvXiao.getChildAt(i).findViewById(cn.solvitia.ai.R.id.iv_bg);
                // Only visible logos must hold a loaded bitmap, so cells whose logo is hidden do
                // not hold up the wait.
                if (logo.getVisibility() == View.VISIBLE && !(logo.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        });
        assertNamesWhole(fragment.gvXiao);

        Finger.tap(fragment.gvXiao.getChildAt(0));
        // a grid takes the tap once its cell has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull("the grade book opens", nextStarted(GradeNewHomeActivity.class));
    }

    @Test
    public void moreOpensTheInformationOfTheStage() throws InterruptedException {
        // a first visit keeps the stage's information types, so the stored and the fresh list give the same title in whichever order they come
        SemesterFragment first = openStudyTab();
        // The first home screen is only waited on, and the second openStudyTab builds a new home
        // screen that reads the stored types.
        waitUntil(() -> first.infoGrid.getVisibility() == View.VISIBLE && !texts(first.infoGrid).isEmpty());
        SemesterFragment primary = openStudyTab();
        waitUntil(() -> primary.infoGrid.getVisibility() == View.VISIBLE && !texts(primary.infoGrid).isEmpty()
                && "教育资讯".contentEquals(primary.tvInformationTypeName.getText()));

        assertEquals("更多", primary.tvInformationMore.getText().toString());
        Finger.tap(primary.tvInformationMore);
        // nextStarted gives null after its time runs out, so the assert that follows reports a
        // screen that never opened.
        Intent toResources = nextStarted(ResourceActivity.class);
        assertNotNull(toResources);
        ResourceActivity resources = Robolectric.buildActivity(ResourceActivity.class, toResources).setup().get();
        assertTrue(ScreenDump.show(resources).containsAll(Arrays.asList("教育资讯", "学习方法")));
        List<List<String>> pages = new ArrayList<>();
        waitUntil(() -> {
            // The list is cleared on every attempt, so rows from a failed attempt do not count
            // towards the next one.
            pages.clear();
            for (Fragment page : resources.getSupportFragmentManager().getFragments()) {
                // Fragments without a view or without a recycler list are skipped, so only the
                // resource pages are read.
                View list = page.getView() == null ? null : page.getView().findViewById(cn.solvitia.ai.R.id.recyclerView);
                if (list == null) {
                    continue;
                }
                // the pager leaves its pages unmeasured here: lay the list out to read its rows
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                // The list is laid out at a fixed 480 by 1600 pixels so its rows get bounds and
                // their texts can be collected.
                list.layout(0, 0, 480, 1600);
                pages.add(texts(list));
            }
            // Exactly two pages, each with rows, are required before their contents are compared.
            return pages.size() == 2 && !pages.get(0).isEmpty() && !pages.get(1).isEmpty();
        });
        assertTrue(pages.toString(), pages.get(0).containsAll(Arrays.asList("新学期作息时间调整", "春季传染病预防提示", "小学生课外阅读书目")));
        assertTrue(pages.toString(), pages.get(1).containsAll(Arrays.asList("如何养成预习习惯", "错题本的用法")));
        // The second page must not hold a title from the first, which shows each page lists only
        // its own type.
        assertTrue(pages.toString(), !pages.get(1).contains("新学期作息时间调整"));
    }

    @Test
    public void workBenchSavesTheEditedHomeModulesOnTheServer() throws InterruptedException {
        WorkBenchActivity bench = Robolectric.buildActivity(WorkBenchActivity.class,
                new Intent(app, WorkBenchActivity.class)).setup().get();
        // Waits for more than one home cell and for the function list to include a category, which
        // shows both server lists have arrived.
        waitUntil(() -> bench.gridViewHomeModule.getCount() > 1 && texts(bench.rvFunctionModules).contains("教学"));
        // The count is recorded before editing, and both the grid and the saved list are compared
        // against one less than it.
        int shown = bench.gridViewHomeModule.getCount();
        List<String> screen = ScreenDump.show(bench);
        assertTrue(screen.toString(), screen.containsAll(Arrays.asList("家校", "办公", "教学", "班级圈", "打卡任务")));
        assertCellsApart(bench.gridViewHomeModule);
        for (int i = 0; i < bench.rvFunctionModules.getAdapter().getItemCount(); i++) {
            // Scrolling each row into view first gives the row a view holder, because
            // findViewHolderForAdapterPosition gives null for rows that are not laid out.
            bench.rvFunctionModules.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            gridsOf(bench.rvFunctionModules.findViewHolderForAdapterPosition(i).itemView).forEach(StudyTabTest::assertCellsApart);
        }

        // The first tap on the top-right label switches to editing, and the label reads "保存" while
        // editing.
        bench.tvTopRight.performClick();
        assertEquals("保存", bench.tvTopRight.getText().toString());
        // In edit mode a click on cell 0 takes that module off the home grid, so the count drops
        // by one.
        bench.gridViewHomeModule.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap leaves edit mode and returns the label to "管理". The change is then
        // checked on the server below.
        bench.tvTopRight.performClick();
        assertEquals("管理", bench.tvTopRight.getText().toString());
        assertEquals(shown - 1, bench.gridViewHomeModule.getCount());

        List<String> saved = new ArrayList<>();
        waitUntil(() -> {
            // Each attempt asks the server afresh for the user's module list, and a success
            // replaces saved's contents.
            new GetHomeModule(app).getHomeModuleListFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(),
                    new GetHomeModule.OnGetHomeModuleFromServerListener() {
                        @Override
                        public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList) {
                            saved.clear();
                            moduleList.forEach(module -> saved.add(module.getModuleName()));
                        }

                        // A failed request leaves saved as it was, so the wait simply tries again.
                        @Override
                        public void onFailedGetHomeModuleFromServer(String msg) {
                        }
                    });
            // Idling lets a callback posted to the main thread run before the size is checked.
            shadowOf(Looper.getMainLooper()).idle();
            return saved.size() == shown - 1;
        });
        assertEquals("校园云盘", saved.get(0));
        assertTrue(saved.toString(), !saved.contains("班级圈"));
        // a pull begun on the 首页应用 label at the bench's top reloads both module lists (the polls above may still ask for one)
        int homeAsked = server.calls("/devops/app-config/get-home-module");
        int allAsked = server.calls("/devops/app-config/get-all-function-module");
        Finger.pull(bench.tvHomeModule);
        // Requests for home modules need only grow, since earlier polls may still add some, but
        // the all-function list must be asked for exactly once.
        waitUntil(() -> server.calls("/devops/app-config/get-home-module") > homeAsked
                && server.calls("/devops/app-config/get-all-function-module") == allAsked + 1);
    }

    /** Each of the grid's cells laid out inside it below the row before, with its logo and its whole name. */
    private static void assertCellsApart(DynamicGridView grid) {
        // Every adapter item must have a child view, which means the whole grid is laid out inside
        // its height and nothing is recycled away.
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        int rowTop = 0;
        int rowBottom = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // At the start of each row, where the index is a multiple of the column count, the
            // row's top becomes the lowest bottom seen so far. With 4 columns, for example, cell 4
            // must begin at or below the bottoms of cells 0 to 3.
            if (i % grid.getNumColumns() == 0) {
                rowTop = rowBottom;
            }
            rowBottom = Math.max(rowBottom, cell.getBottom());
            TextView name = cell.findViewById(cn.solvitia.ai.R.id.tv_module_name);
            View logo = cell.findViewById(com.solvitia.jxlxandroid.R.id.iv_module_logo);
            String where = name.getText() + " " + i + ": cell " + cell.getTop() + ".." + cell.getBottom()
                    + " after " + rowTop + " in " + grid.getHeight() + ", name lines " + name.getLineCount();
            assertTrue(where, cell.getTop() >= rowTop && cell.getBottom() <= grid.getHeight());
            // Logo and name must not overlap, and their rectangles are compared as bounds relative
            // to each view's own parent.
            assertTrue(where, logo.getWidth() > 0 && logo.getHeight() > 0 && !Rect.intersects(bounds(logo), bounds(name)));
            // The name's text must fit its view's height, its last line must not be ellipsized,
            // and the name must end inside the cell.
            assertTrue(where, name.getLayout().getHeight() <= name.getHeight() && name.getLayout().getEllipsisCount(name.getLineCount() - 1) == 0
                    && name.getRight() <= cell.getWidth() && name.getBottom() <= cell.getHeight());
        }
    }

    /** Each name of the grid's cells whole inside its cell, above the cell's bottom padding. */
    private static void assertNamesWhole(View view) {
        // Only shown, non-empty text views are checked, and each one's direct parent is taken as
        // its cell.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
            View cell = (View) view.getParent();
            // The name must end above the cell's bottom padding, and its text layout must fit the
            // view's height.
            assertTrue(((TextView) view).getText() + " ends at " + view.getBottom() + " in a cell of " + cell.getHeight(),
                    view.getBottom() <= cell.getHeight() - cell.getPaddingBottom() && ((TextView) view).getLayout().getHeight() <= view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNamesWhole(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * The rectangle is in the coordinates of the view's parent, because getLeft and the other
     * getters are relative to it.
     */
    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static List<DynamicGridView> gridsOf(View view) {
        List<DynamicGridView> grids = new ArrayList<>();
        // Subtrees that are invisible or gone add no grids.
        if (view.getVisibility() != View.VISIBLE) {
            return grids;
        }
        // The search stops at a grid and does not look inside it for further grids.
        if (view instanceof DynamicGridView) {
            grids.add((DynamicGridView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                grids.addAll(gridsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return grids;
    }

    /** Starts the home screen, taps its study tab and waits for the primary stage's modules. */
    private SemesterFragment openStudyTab() throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        HomeBottomBarNew bar = home.findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        // The study tab is found by its label, so the bar's own tab order does not matter.
        String study = home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_study);
        waitUntil(() -> bar.getAllTabNames().contains(study));
        // The tap goes to the bar's child at the label's index, which assumes the children follow
        // the order of getAllTabNames.
        bar.getChildAt(bar.getAllTabNames().indexOf(study)).performClick();
        // A one-element array lets the lambda below store the page it finds.
        SemesterFragment[] primary = new SemesterFragment[1];
        waitUntil(() -> {
            primary[0] = stagePage(home.getSupportFragmentManager());
            return primary[0] != null && primary[0].xxtGridModuleLayout != null && texts(primary[0].xxtGridModuleLayout).size() > 1;
        });
        // the stages' pager has turned to the primary stage's page and come to rest, as a user waits for before tapping
        ViewPager pager = primary[0].getParentFragment().getParentFragment().getView().findViewById(com.solvitia.jxlxandroid.R.id.viewPager);
        // At rest, scrollX equals the current item times the pager's width. For example, item 1 on
        // a 1080-pixel pager gives a scrollX of 1080.
        waitUntil(() -> Finger.onScreen(pager) && pager.getScrollX() == pager.getCurrentItem() * pager.getWidth());
        ScreenDump.show(home);
        return primary[0];
    }

    /**
     * Searches depth first through each fragment and its child manager, and returns the first page
     * whose stage is PRIMARY.
     */
    private static SemesterFragment stagePage(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof SemesterFragment && ((SemesterFragment) fragment).stage == PRIMARY) {
                return (SemesterFragment) fragment;
            }
            SemesterFragment found = stagePage(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Text is taken from a parent before its children and left to right, and empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The view that takes the tap for the cell showing this text. */
    private static View clickable(View root, String text) {
        // contentEquals compares the label's CharSequence without converting it to a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started screen of this class; RxJava and ARouter start them from other threads too. */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        // There are up to 300 rounds of 100 ms of real sleep, about 30 seconds in all. Each round
        // idles the main looper and then drains every started intent, and intents of other classes
        // are lost.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null; started = shadowOf(app).getNextStartedActivity()) {
                if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The main looper is advanced 100 ms along with each real sleep, so delayed main-thread
        // work also gets its turn.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The condition is checked once more after the loop, so a change made in the last round
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
