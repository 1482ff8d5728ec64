/*
 * Pages through image locations in a ViewPager, inflating a fresh media_item_image layout for each
 * page and passing its string to PhotoImageView.setNormalUrl. Pages are not cached: destroyItem
 * removes the view, and instantiateItem inflates a new one when the page comes back. The inflated
 * root is both the added view and the page key, which is why isViewFromObject compares identity.
 */
package cn.solvitia.scoring.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.view.PhotoImageView;

import java.util.List;

public class MediaBrowseAdapter extends PagerAdapter {
    private int position = -1;
    private List<String> files;
    private Context mContext;
    private Handler handler;

    public MediaBrowseAdapter(Context context, List<String> files, Handler handler) {
        this.mContext = context;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // An empty list yields zero pages.
        return files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String file = files.get(position);
        ImageHolder imageHolder = new ImageHolder();
        imageHolder.photoIv.setNormalUrl(file);
        container.addView(imageHolder.rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return imageHolder.rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private class ImageHolder {

        private View rootView;
        private PhotoImageView photoIv;

        ImageHolder() {
            // Inflating with a null parent applies no layout params from the XML root, so the page
            // size comes from the addView call in instantiateItem: match-parent width,
            // wrap-content height.
            rootView = LayoutInflater.from(mContext).inflate(R.layout.media_item_image, null);
            photoIv = rootView.findViewById(R.id.photo_iv);
        }
    }

}
