// Stand-in for the Android-PickerView wheel (com.contrarywind.view): the wheel view of a picker layout; the tree
// only declares it as a view type.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
