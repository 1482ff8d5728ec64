// Stand-in for the XPopup library (com.lxj.xpopup): a popup that opens right under the view given by XPopup.Builder.atView,
// full width, dimming only the part of the window below that view (placed by BasePopupView).
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }
}
