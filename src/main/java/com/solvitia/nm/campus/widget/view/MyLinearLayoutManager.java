/*
 * Subclasses LinearLayoutManager without changing any behaviour; both constructors hand their
 * arguments straight to the superclass, so layout follows the stock manager.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表通用的 LinearLayoutManager
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
