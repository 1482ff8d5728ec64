// Stand-in for the XPopup library (com.lxj.xpopup): the settings of one popup, filled by XPopup.Builder and read when it shows.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** The popup is laid over the activity's own window (this stand-in always does so). */
    public boolean isViewMode = false;
    /** A list popup dismisses itself after a pick; a confirm popup after its confirm button. */
    public boolean autoDismiss = true;
    /** The popup's views are created anew the next time it shows. */
    public boolean isDestroyOnDismiss = false;
    public boolean isDarkTheme = false;
    /** Corner radius in pixels of the popup's background. */
    public float borderRadius = 15f;

    public boolean hasShadowBg = true;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean enableDrag = true;
    public boolean moveUpToKeyboard = true;
    public int maxWidth;
    public int popupHeight;
    public View atView;
}
