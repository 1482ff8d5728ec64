/*
 * Adds nothing to LinearLayoutManager, because its one constructor only forwards the context, so
 * layout and measuring are those of the base class.
 */
package com.solvitia.nm.campus.widget.locker;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 储物柜页面中嵌套在滚动布局里的列表所用的 LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
