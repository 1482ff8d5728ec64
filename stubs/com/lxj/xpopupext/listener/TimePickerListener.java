// Stand-in for the XPopup extension library (com.lxj.xpopupext): what a TimePickerPopup reports: the date as the wheels turn, and the
// date confirmed with the popup's confirm button.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    default void onTimeChanged(Date date) {
    }

    void onTimeConfirm(Date date, View view);
}
