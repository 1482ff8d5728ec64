// Stand-in for the nice-spinner library (org.angmarch.views): told which entry of a NiceSpinner was picked.
package org.angmarch.views;

import android.view.View;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
