// Stand-in for the adapter library com.alex.library.adapter.base (a BaseQuickAdapter-style RecyclerView helper):
// an adapter whose items (MultiItemEntity) each pick one of several row layouts registered by addItemType.
package com.alex.library.adapter.base;

import android.util.SparseIntArray;

import com.alex.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : -255;
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    int getLayoutId(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType);
    }
}
