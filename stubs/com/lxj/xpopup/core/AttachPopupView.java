// Stand-in for the XPopup library (com.lxj.xpopup): a popup that drops down from the view given by XPopup.Builder.atView (placed by BasePopupView).
package com.lxj.xpopup.core;

import android.content.Context;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }
}
