/*
 * Adds an overload that takes this package's listener and adapts it to NiceSpinner's own listener
 * type, so callers receive the AlexNiceSpinner itself rather than the library's parent argument.
 */
package com.solvitia.nm.campus.widget.view.spinner;

import android.content.Context;
import android.util.AttributeSet;

import org.angmarch.views.NiceSpinner;

/**
 * 弹窗里用的下拉选择框：在 NiceSpinner 的基础上，选中回调带回本控件
 */
public class AlexNiceSpinner extends NiceSpinner {

    public AlexNiceSpinner(Context context) {
        super(context);
    }

    public AlexNiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener is passed on as null, clearing any earlier one; otherwise a lambda forwards
     * view, position and id unchanged and replaces the library's parent argument with this
     * instance.
     */
    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        super.setOnSpinnerItemSelectedListener(listener == null ? null
                : (parent, view, position, id) -> listener.onItemSelected(AlexNiceSpinner.this, view, position, id));
    }
}
