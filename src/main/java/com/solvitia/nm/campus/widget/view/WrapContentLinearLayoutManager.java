/*
 * Passes its three constructor arguments unchanged to LinearLayoutManager and overrides nothing,
 * so it lays out exactly like the stock manager with that orientation.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 高度随内容变化的列表所用的 LinearLayoutManager
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
