/*
 * Subclasses supply only getView. getCount treats a null list as empty, getItem indexes the list
 * directly, and each item's id is its position.
 */
package com.solvitia.nm.campus.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 适配器的基类：数据放在 list 中，子类只需实现 getView
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
