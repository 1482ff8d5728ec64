// Stand-in for the pickerview library (org.jaaksi.pickerview): the bar above a picker's wheels with its cancel and
// confirm buttons and title.
package org.jaaksi.pickerview.topbar;

import android.view.View;
import android.widget.TextView;

public interface ITopBar {
    View getTopBarView();

    TextView getBtnCancel();

    TextView getBtnConfirm();

    TextView getTitleView();
}
