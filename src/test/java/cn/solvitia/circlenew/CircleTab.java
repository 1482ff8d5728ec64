package cn.solvitia.circlenew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;

import standin.Finger;
import standin.ModuleEntry;

/**
 * Test helper: the home screen of the signed-in user with its tab 班级圈 picked, as a user opens the
 * class circle (the new circle for new-platform accounts, the old one for old-platform accounts),
 * and the person picked in the contacts chooser that the circle's reminder opens.
 */
public final class CircleTab {

    private CircleTab() {
    }

    /** The home screen on its circle tab, once the tab shows this text. */
    public static HomeMainActivity open(String shown) throws InterruptedException {
        HomeMainActivity home = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        HomeBottomBarNew bar = home.findViewById(com.solvitia.jxlxandroid.R.id.bottom_bar_new);
        String circle = home.getString(com.solvitia.jxlxandroid.R.string.home_moudel_class);
        assertTrue(ModuleEntry.waitUntil(() -> bar.getAllTabNames().contains(circle)));
        bar.getChildAt(bar.getAllTabNames().indexOf(circle)).performClick();
        boolean ok = ModuleEntry.waitUntil(() -> ModuleEntry.shows(home.getWindow().getDecorView(), shown));
        assertTrue(shown + " not shown: " + ScreenDump.show(home), ok);
        return home;
    }

    /** Taps the add-post disc once it lies whole on the screen, before any scroll (the header still open). */
    public static void tapAddPost(HomeMainActivity home) throws InterruptedException {
        View disc = home.findViewById(com.solvitia.jxlxandroid.R.id.iv_dynamic);
        int[] at = new int[2];
        assertTrue("add-post disc off the screen", ModuleEntry.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            disc.getLocationOnScreen(at);
            return disc.isShown() && disc.getHeight() > 0 && at[1] + disc.getHeight() <= home.getWindow().getDecorView().getHeight();
        }));
        Finger.tap(disc);
    }

    /** Taps the person with this name in the contacts chooser's class list, once the list holds it. */
    public static void pickPerson(ExpandableListView list, String name) throws InterruptedException {
        int[] at = new int[2];
        assertTrue(name + " not among the contacts", ModuleEntry.waitUntil(() -> {
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            for (int group = 0; adapter != null && group < adapter.getGroupCount(); group++) {
                for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                    if (ModuleEntry.shows(adapter.getChildView(group, child, false, null, list), name)) {
                        at[0] = group;
                        at[1] = child;
                        return true;
                    }
                }
            }
            return false;
        }));
        list.expandGroup(at[0]);
        list.performItemClick(list.getExpandableListAdapter().getChildView(at[0], at[1], false, null, list),
                list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(at[0], at[1])), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
