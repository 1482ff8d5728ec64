/*
 * Serves pages straight from two parallel lists, so titleList must hold at least as many entries
 * as fragmentList.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 模板页签的 ViewPager 适配器：第 i 页为 fragmentList 的第 i 个，标题为 titleList 的第 i 个。
 */
public class TemplateListFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titleList;
    private List<Fragment> fragmentList;

    public TemplateListFragmentAdapter(FragmentManager fragmentManager, List<String> titleList, List<Fragment> fragmentList) {
        // With this behaviour only the shown page reaches RESUMED; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titleList = titleList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's existing instance; FragmentPagerAdapter calls this only when the
        // FragmentManager holds no fragment under that position's tag.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
