/*
 * Full-screen viewer that pages through image URLs or local paths from the intent, starting at the
 * passed index, with a "current/total" counter and a black status bar; a tap on any image closes
 * it. Its ImagePagerAdapter, also used by ChosenImagePreviewActivity, makes one ImageView per page
 * on demand from the list it was handed and rebuilds all pages on notifyDataSetChanged, so callers
 * can edit that list in place.
 */
package cn.solvitia.base.commons.ui.image;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 图片浏览页面：左右滑动浏览 PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST 中的图片(地址或本地路径)，
 * 从 PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT 指定的一张开始；点击图片关闭。
 */
public class ImageShowNewActivity extends XxtBaseActivity {

    static final String PARAM_IMAGE_LIST = "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST";
    static final String PARAM_SELECTED_INDEX = "PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT";

    /**
     * Stays empty if the extra is missing, giving no pages and a blank counter.
     */
    private List<String> imageList = new ArrayList<>();
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show_new);
        ArrayList<String> images = getIntent().getStringArrayListExtra(PARAM_IMAGE_LIST);
        if (images != null) {
            imageList.addAll(images);
        }
        int selectedIndex = getIntent().getIntExtra(PARAM_SELECTED_INDEX, 0);

        tvIndex = (TextView) findViewById(R.id.tv_image_show_index);
        PhotoViewPager vpImages = (PhotoViewPager) findViewById(R.id.vp_image_show);
        // All pages share this listener, so tapping any image closes the viewer.
        vpImages.setAdapter(new ImagePagerAdapter(imageList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndex(position);
            }
        });
        // An out-of-range index, e.g. 7 for 5 images, is ignored and the first page shows.
        if (selectedIndex >= 0 && selectedIndex < imageList.size()) {
            vpImages.setCurrentItem(selectedIndex);
        }
        // Reads the pager's actual page, so an ignored index still shows "1/n".
        refreshIndex(vpImages.getCurrentItem());
    }

    private void refreshIndex(int position) {
        // 1-based, e.g. position 2 of 5 shows "3/5".
        tvIndex.setText(imageList.isEmpty() ? "" : (position + 1) + "/" + imageList.size());
    }

    @Override
    public void initImmersionBar() {
        // The base setup runs first; then the bar turns black with light icons to suit the dark
        // viewer.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(android.R.color.black).statusBarDarkFont(false).init();
    }

    @Override
    protected String getActivityName() {
        return "图片浏览页面";
    }

    /** 每页一张图片 */
    static class ImagePagerAdapter extends PagerAdapter {

        /**
         * The caller's list itself, not a copy.
         */
        private final List<String> imageList;
        private final View.OnClickListener onImageClickListener;

        ImagePagerAdapter(List<String> imageList, View.OnClickListener onImageClickListener) {
            this.imageList = imageList;
            this.onImageClickListener = onImageClickListener;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view as the page key, so matching is by identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(onImageClickListener);
            // Glide accepts both a URL and a file path string here.
            Glide.with(container.getContext()).load(imageList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Makes the pager drop and rebuild every page on notifyDataSetChanged, so a removed
            // image does not linger in a stale page.
            return POSITION_NONE;
        }
    }
}
