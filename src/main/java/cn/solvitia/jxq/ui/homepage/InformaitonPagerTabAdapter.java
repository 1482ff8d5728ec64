/*
 * Supplies a pager with one ResourcesFragment per entry of an information-type list, and takes
 * each tab title from the entry's name. The constructor works on a deep copy of the caller's list,
 * so when the copy succeeds, later edits to the caller's list do not change the tabs. It builds
 * the titles array once. getItem creates each page through an ARouter route, passing the position
 * code, the phase and that entry's information type. setPrimaryItem records the page on screen so
 * getCurrentFragment can return it.
 */
package cn.solvitia.jxq.ui.homepage;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.solvitia.base.commons.util.DeepCopyUtil;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformaitonPagerTabAdapter extends FragmentPagerAdapter {
    private List<InformationTypeInfo> list;
    /**
     * Filled by handleList2Array only for a non-empty list; otherwise it stays null.
     */
    private String[] titles;
    private String positionCode;
    private int phase;
    private FragmentManager fm;
    private ResourcesFragment resourcesFragment;

    public InformaitonPagerTabAdapter(FragmentManager fm, String positionCode, int phase, List<InformationTypeInfo> list) {
        super(fm);
        this.positionCode = positionCode;
        this.phase = phase;
        this.fm = fm;
        try {
            // If serialization fails with ClassNotFoundException or IOException, the adapter keeps
            // the caller's own list instead.
            this.list= DeepCopyUtil.deepCopy(list);
        } catch (ClassNotFoundException | IOException e) {
            this.list = list;
        }
        handleList2Array();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return list!=null?list.size():0;
    }

    @Override
    public long getItemId(int position) {
        if(list.size()!=0&&list.size()>position) {
            // Returns the position for every valid position, so the id stays the same across calls
            // and the fragment manager finds the stored fragment under that tag.
            return position;
        }else{
            // Out-of-range positions, including any position on an empty list, all map to id 0.
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Stays 0 when the position is outside the list.
        int informationType = 0;
        if(position>=0&&position<list.size()){
            informationType = list.get(position).getInformationType();
        }
        // The route is the one declared on ResourcesFragment; the three values become arguments
        // that its Autowired injector copies into fields during onCreate.
        ResourcesFragment resourcesFragment = (ResourcesFragment) ARouter.getInstance().build("/app/ResourcesFragment")
                .withString("PARAM_APP_RESOURCES_FRAGMENT_POSITION_CODE_STRING", positionCode)
                .withInt("PARAM_APP_RESOURCES_FRAGMENT_PHASE_INT", phase)
                .withInt("PARAM_APP_RESOURCES_FRAGMENT_INFORMATION_TYPE_ID_INT", informationType)
                .navigation();
        return resourcesFragment;
    }

    private void handleList2Array(){
        if(list!=null&&list.size()>0){
            List<String> titleList = new ArrayList<>();
            for(int i=0;i<list.size();i++){
                // Titles keep list order, so a title's index equals its page position.
                String refName = list.get(i).getInformationName();
                titleList.add(refName);
            }
            titles = titleList.toArray(new String[titleList.size()]);
        }
    }

    private boolean checkMapKeyAndValue(Map<String,Object> map, String key){
        return map.containsKey(key)&&map.get(key)!=null;
    }

    /**
     * 得到当前显示的fragment
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //得到当前显示的Fragment
        resourcesFragment = (ResourcesFragment) object;
        super.setPrimaryItem(container, position, object);
    }
    /**
     * 获取当前fragment
     */
    public ResourcesFragment getCurrentFragment(){
        // Null until the pager first calls setPrimaryItem.
        return resourcesFragment;
    }
}
