/*
 * Exposes chained setters that pass straight to the base class's internal methods and return this
 * typed as MultiMediaMessageView.
 */
package cn.solvitia.commons.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 多媒体消息展示(打卡任务、打卡结果)：可带发送人头像，底部提示前的标签用背景图和文字颜色。
 */
public class MultiMediaMessageView extends BaseMultiMediaMessageView<MultiMediaMessageView> {

    public MultiMediaMessageView(Context context) {
        this(context, null);
    }

    public MultiMediaMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiMediaMessageView setHeadSculptureUrl(String headSculptureUrl) {
        setHeadSculptureUrlInternal(headSculptureUrl);
        return this;
    }

    /**
     * Takes a ready-made background drawable for the tag, unlike the newer view, which builds one
     * from colors.
     */
    public MultiMediaMessageView setBottomTipTitle(String bottomTipTitle, Drawable background, int textColor) {
        setBottomTipTitleInternal(bottomTipTitle, background, textColor);
        return this;
    }
}
