/*
 * Builds the intro pager's pages, one per IntroResModel, each inflated from the normal or the
 * small-screen layout. Logo pages show the splash container, and feature pages load their top,
 * title and indicator images through Picasso and set the detail text. Only the page at clickPos
 * gets a click listener, which calls IntroListener. Each page view is added in instantiateItem,
 * serves as its own key, and is removed in destroyItem.
 */
package cn.solvitia.jxq.ui.intro;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import cn.solvitia.base.commons.util.StringUtil;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.solvitia.jxlxandroid.R;

import java.util.List;

/**
 * 引导页的adapter
 *
 */

public class IntroAdapter extends PagerAdapter {
    private List<IntroResModel> resModelList;
    private Context context;
    private IntroAdapter.IntroListener listener;
    /**
     * Index of the page whose tap ends the intro; a value outside the page range leaves every page
     * without a listener.
     */
    private int clickPos;
    /**
     * Read only when a page is inflated, so it must be set before the pager first asks for pages.
     */
    private boolean smallScreenFlag;

    public void setSmallScreenFlag(boolean smallScreenFlag) {
        this.smallScreenFlag = smallScreenFlag;
    }

    public IntroAdapter(Context context, List<IntroResModel> resModelList, int clickPos) {
        this.resModelList = resModelList;
        this.context = context;
        this.clickPos = clickPos;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with zero pages.
        return resModelList != null ? resModelList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a view matches only its own key.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and added to the container below; on small screens
        // it is replaced by the 720 layout.
        View view = inflater.inflate(R.layout.item_intro, null);
        if (smallScreenFlag) {
            view = inflater.inflate(R.layout.item_intro_720, null);
        }
        final ConstraintLayout clSplash = view.findViewById(R.id.cl_splash);
        final ImageView ivSplash = view.findViewById(R.id.iv_splash);
        // These ids resolve through other modules' R classes but must still name views in both
        // item layouts, or later calls on them fail.
        final ImageView ivTop = view.findViewById(cn.solvitia.notice.R.id.iv_top);
        final ImageView ivTitle = view.findViewById(R.id.iv_title);
        final TextView tvDetail = view.findViewById(cn.solvitia.circle.R.id.tv_detail);
        final ImageView ivBottomIndicator = view.findViewById(R.id.iv_bottom_indicator);
        //设置图片背景
        if (resModelList != null && position >= 0 && position < resModelList.size()) {
            IntroResModel model = resModelList.get(position);
            if (model != null) {
                // Unset drawable ids are 0, so a logo model shows only its splash container and
                // skips the three image loads, while a feature model hides that container.
                if (model.getSplashImg() > 0) {
                    clSplash.setVisibility(View.VISIBLE);
                    ivSplash.setImageDrawable(ContextCompat.getDrawable(context, model.getSplashImg()));
                }else{
                    clSplash.setVisibility(View.GONE);
                }
                if (model.getTopImg() > 0) {
                    // NO_CACHE and NO_STORE mean the bitmap is neither read from nor kept in
                    // Picasso's memory cache, so every page decodes its image afresh; fit() waits
                    // for ivTop to have a size.
                    Picasso.get()
                            .load(model.getTopImg())
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .config(Bitmap.Config.ARGB_8888)
                            .into(ivTop);
                }
                if (model.getTitleImg() > 0) {
                    Picasso.get()
                            .load(model.getTitleImg())
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .config(Bitmap.Config.ARGB_8888)
                            .into(ivTitle);
                }
                if (model.getIndicatorImg() > 0) {
                    Picasso.get()
                            .load(model.getIndicatorImg())
                            .fit()
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .config(Bitmap.Config.ARGB_8888)
                            .into(ivBottomIndicator);
                }
                // An empty or null detail leaves the text view as the layout defines it.
                if (!StringUtil.isEmpty(model.getStrDetail())) {
                    tvDetail.setText(model.getStrDetail());
                }
            }
        }

        if (position == clickPos) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIntroFinish();
                    }
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    /**
     * Implemented by IntroActivity to store the shown flag and close the intro.
     */
    public interface IntroListener {
        void onIntroFinish();
    }

    public void setIntroListener(IntroAdapter.IntroListener listener) {
        this.listener = listener;
    }
}
