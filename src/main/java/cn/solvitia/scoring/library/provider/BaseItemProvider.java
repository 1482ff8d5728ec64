/*
 * Describes one item kind for a list adapter: a provider gives its view type and layout, binds an
 * item in convert, and may handle payload rebinding, clicks and long clicks, which do nothing by
 * default.
 */
package cn.solvitia.scoring.library.provider;

import android.content.Context;

import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }

    public void onClick(V helper, T data, int position) {
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }

}
