/*
 * Feeds a ViewPager with one zoomable PhotoView for each CirclePhotoInfo and loads the full-size
 * url through Picasso with loading and failure placeholders. instantiateItem builds each page and
 * attaches it to the container. The view itself serves as the page key, so isViewFromObject
 * compares identity and destroyItem removes that same view. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after notifyDataSetChanged. A caller can therefore change
 * the list it passed in and then refresh the pager.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;

import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片预览的翻页适配器：每页一张可缩放的大图
 */
public class CircleImagePreviewAdapter extends PagerAdapter {

    private final Context context;
    private final List<CirclePhotoInfo> imageList;

    public CircleImagePreviewAdapter(Context context, List<CirclePhotoInfo> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem never reads it.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        String url = imageList.get(position).getUrl();
        // When StringUtil reports the url empty, the network load is skipped and the failure image
        // is shown at once.
        if (!StringUtil.isEmpty(url)) {
            Picasso.get().load(StringUtil.urlStr2HttpUrlStr(url)).placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail).into(photoView);
        } else {
            photoView.setImageResource(R.drawable.bg_placeholder_load_fail);
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 删除图片后重新生成所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
