// Stand-in for the XPopup library (com.lxj.xpopup): a list popup reports the picked row.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
