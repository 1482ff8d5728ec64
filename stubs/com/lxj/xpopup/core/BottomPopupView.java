// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content spans the bottom of the window (placed by BasePopupView).
package com.lxj.xpopup.core;

import android.content.Context;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }
}
