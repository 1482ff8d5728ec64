/*
 * A WebView subclass with only the XML-inflation constructor, so it is created from layout files.
 */
package com.solvitia.nm.campus.base;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 模块网页容器所用的 WebView
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
