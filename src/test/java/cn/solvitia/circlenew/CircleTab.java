package cn.solvitia.circlenew;

import static org.junit.Assert.assertTrue;

import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarNew;
import cn.solvitia.jxq.ScreenDump;
import cn.solvitia.jxq.ui.main.HomeMainActivity;

import org.robolectric.Robolectric;

import standin.ModuleEntry;

/**
 * Test helper: the home screen of the signed-in user with its tab 班级圈 picked, as a user opens the
 * class circle (the new circle for new-platform accounts, the old one for old-platform accounts).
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
}
