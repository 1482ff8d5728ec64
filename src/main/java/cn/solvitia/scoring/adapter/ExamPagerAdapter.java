/*
 * Pages a fixed list of prebuilt ScorePagerView pages in a ViewPager. Each page is tagged with its
 * position when it is attached, so getItemPosition can compare that tag with the activity's
 * current page. setPrimaryItem records the page in front, which getView returns. In history review
 * every page reports POSITION_NONE, so notifyDataSetChanged rebuilds them all; otherwise only the
 * page whose tag matches ScoreReviewActivity's current index is rebuilt.
 */
package cn.solvitia.scoring.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.solvitia.scoring.ScoreReviewActivity;
import cn.solvitia.scoring.bean.ImageUrl;
import cn.solvitia.scoring.view.ScorePagerView;

import java.util.List;

public class ExamPagerAdapter extends PagerAdapter {

    private Context mContext;
    private boolean isHistoryReview;

    List<ScorePagerView> pagerViewList;
    List<ImageUrl> urlList;
    private View mCurrentView;

    public ExamPagerAdapter(Context context, List<ScorePagerView> pagerViewList, List<ImageUrl> urlList, boolean isHistoryReview) {
        this.mContext = context;
        this.pagerViewList = pagerViewList;
        this.urlList = urlList;
        this.isHistoryReview = isHistoryReview;
    }

    @Override
    public int getCount() {
        return pagerViewList == null ? 0 : pagerViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The caller builds the pages, so this only attaches the existing view and returns that
        // same object as its key, which isViewFromObject compares by identity.
        ScorePagerView view = pagerViewList.get(position);
        view.setTag(position);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentView = (View) object;
    }

    public View getView() {
        return mCurrentView;
    }

    @Override
    public int getItemPosition(Object object) {
        if(isHistoryReview){
            return POSITION_NONE;
        }else {
            View view = (View) object;
            // Outside history review the context must be a ScoreReviewActivity, or this cast
            // throws ClassCastException.
            if(((ScoreReviewActivity)mContext).getCurrentPagerIdx() == (int)view.getTag()){
                return POSITION_NONE;
            }else {
                // -1 is PagerAdapter.POSITION_UNCHANGED, so every page other than the current one
                // keeps its place.
                return -1;
            }
        }
    }
}
