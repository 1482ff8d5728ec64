// Stand-in for the adapter library com.alex.library.adapter.base (a BaseQuickAdapter-style RecyclerView helper):
// an item that tells the multi-type adapter which of its registered layouts it uses.
package com.alex.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
