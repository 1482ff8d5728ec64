/*
 * Provides chained setters for the newer message view. Most pass to BaseMultiMediaMessageView
 * internal methods, while fold and homeworkCorrect are written straight into inherited fields for
 * the base class to read.
 */
package cn.solvitia.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 新版多媒体消息展示(作业、新版打卡)：标题前可带图标，正文可折叠，底部提示前的标签用填充色、边框色和
 * 文字颜色，可调整内容的外边距；批改作业时正文总是完整显示。
 */
public class MultiMediaMessageViewNew extends BaseMultiMediaMessageView<MultiMediaMessageViewNew> {

    public MultiMediaMessageViewNew(Context context) {
        this(context, null);
    }

    public MultiMediaMessageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiMediaMessageViewNew setTitleImageDrawable(Drawable drawable) {
        setTitleImageDrawableInternal(drawable);
        return this;
    }

    /**
     * 标签的文字、填充色、边框色和文字颜色；文字为空时不显示标签。
     */
    public MultiMediaMessageViewNew setBottomTipTitle(String bottomTipTitle, int fillColor, int strokeColor, int textColor) {
        // Builds the tag background from the fill and stroke colors through getTagBackground with
        // this view's context, then hands it to the same internal setter the older view uses.
        setBottomTipTitleInternal(bottomTipTitle, getTagBackground(getContext(), fillColor, strokeColor), textColor);
        return this;
    }

    public MultiMediaMessageViewNew setBottomTipTextColor(int color) {
        setBottomTipTextColorInternal(color);
        return this;
    }

    /**
     * true：正文超过三行时先折叠，点“展开”看全部。
     */
    public MultiMediaMessageViewNew setFold(boolean fold) {
        // Only stores the flag in the inherited field; nothing is redrawn here.
        this.fold = fold;
        return this;
    }

    public MultiMediaMessageViewNew setHomeworkCorrect(boolean homeworkCorrect) {
        // Stored in the inherited field only; no relayout happens in this setter.
        this.homeworkCorrect = homeworkCorrect;
        return this;
    }

    /**
     * 内容区域的左右、上下外边距(dp)。
     */
    public MultiMediaMessageViewNew setLlRootMargin(int horizontalDp, int verticalDp) {
        // Both values are in dp and are passed unconverted; the base class applies them.
        setLlRootMarginInternal(horizontalDp, verticalDp);
        return this;
    }
}
