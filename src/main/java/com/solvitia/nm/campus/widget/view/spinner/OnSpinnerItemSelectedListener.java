/*
 * Callback for AlexNiceSpinner selections, called with the spinner itself as parent.
 */
package com.solvitia.nm.campus.widget.view.spinner;

import android.view.View;

/**
 * AlexNiceSpinner 选中某一项时回调
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(AlexNiceSpinner parent, View view, int position, long id);
}
