/*
 * Adds no behaviour to ViewPager: both constructors only forward, and layout inflation uses the
 * two-argument one.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 传输列表（下载/上传）的ViewPager，页签由顶部的选择器切换
 */
public class SelectorViewPager extends ViewPager {

    public SelectorViewPager(Context context) {
        super(context);
    }

    public SelectorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
