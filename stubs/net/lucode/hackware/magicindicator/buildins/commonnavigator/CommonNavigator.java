// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a row of titles from a CommonNavigatorAdapter
// with the adapter's indicator drawn over them. In adjust mode the titles share the width; otherwise they keep
// their own widths and the row scrolls to keep the selected title in view (at scrollPivotX of the width).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private float mScrollPivotX = 0.5f;
    private int mLeftPadding;
    private int mRightPadding;
    private int mCurrentIndex;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Unlike the library, which builds the titles when the navigator is attached to a
     * MagicIndicator, this stub rebuilds at once through init(). Adjust mode and padding must
     * therefore be set before this call, or be followed by notifyDataSetChanged.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public boolean getAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /** When set, titles passed over during a long jump are not told they were entered and left. */
    public void setSkimOver(boolean skimOver) {
        mSkimOver = skimOver;
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
    }

    public void notifyDataSetChanged() {
        init();
    }

    /** Rebuilds the titles and the indicator from the adapter. */
    private void init() {
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
        mIndicatorContainer = new LinearLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (!(title instanceof View)) {
                continue;
            }
            // Each title gets weight 1 in adjust mode. The library's adapter can give other
            // weights through getTitleWeight, which this stub's adapter does not have.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView((View) title, lp);
            if (i == mCurrentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Content bounds here come from measuring a TextView's text. The library asks titles
            // that implement IMeasurablePagerTitleView, so a wrapped title such as
            // BadgePagerTitleView gets its full bounds in this stub, not its text's.
            if (v instanceof TextView) {
                TextView text = (TextView) v;
                int textWidth = (int) text.getPaint().measureText(text.getText().toString());
                int center = data.mLeft + (data.mRight - data.mLeft) / 2;
                data.mContentLeft = center - textWidth / 2;
                data.mContentRight = center + textWidth / 2;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentRight = data.mRight;
            }
            data.mContentTop = data.mTop;
            data.mContentBottom = data.mBottom;
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mCurrentIndex, 0, 0);
        }
        scrollToIndex(mCurrentIndex, 0f);
    }

    private void scrollToIndex(int index, float offset) {
        if (mScrollView == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = mPositionDataList.get(Math.min(index, mPositionDataList.size() - 1));
        PositionData next = mPositionDataList.get(Math.min(index + 1, mPositionDataList.size() - 1));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        if (positionOffset > 0 && position + 1 < count) {
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
        scrollToIndex(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (mTitleContainer == null) {
            mCurrentIndex = position;
            return;
        }
        int count = mTitleContainer.getChildCount();
        int old = mCurrentIndex;
        mCurrentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
                title(i).onEnter(i, count, 1f, old < position);
            } else if (i == old || !mSkimOver) {
                title(i).onDeselected(i, count);
                if (i == old) {
                    title(i).onLeave(i, count, 1f, old < position);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            mIndicator.onPageScrolled(position, 0, 0);
        }
        scrollToIndex(position, 0f);
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }
}
