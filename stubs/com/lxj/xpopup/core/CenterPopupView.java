// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content sits in the middle of the window (placed by BasePopupView).
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
