/*
 * A ViewPager adapter that creates a fresh page for each position by inflating the subclass's
 * layout and passing a holder and that position's data item to convert. Each page's root view is
 * itself the key object for the pager. Replacing the data marks every page as changed, so the
 * pager rebuilds all of them.
 */
package cn.solvitia.base.commons.widget.slideshowview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 轮播的页面适配器：子类给出页面布局 getView() 并在 convert 中绑定数据
 */
public abstract class SlideShowPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Never null: a null argument becomes an empty list.
     */
    private ArrayList data;

    public SlideShowPagerAdapter(Context context, ArrayList data) {
        this.context = context;
        this.data = data == null ? new ArrayList() : data;
    }

    /**
     * Called once each time a page is created, including when it is rebuilt after new data.
     */
    public abstract void convert(SlideShowItemViewHolder holder, Object itemObj, int position);

    /**
     * @return 页面布局资源
     */
    public abstract int getView();

    public ArrayList getData() {
        return data;
    }

    /**
     * Package-private; SlideShowView2.setNewData calls it.
     */
    void setData(ArrayList data) {
        this.data = data == null ? new ArrayList() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity is the test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, so the returned object is the
        // page root.
        View itemView = LayoutInflater.from(context).inflate(getView(), container, false);
        SlideShowItemViewHolder holder = new SlideShowItemViewHolder(itemView);
        convert(holder, data.get(position), position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create all
     * of them.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据整体替换后重新创建页面
        return POSITION_NONE;
    }
}
