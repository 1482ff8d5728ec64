/*
 * Bottom sheet popup from XPopup that shows layout_collect_demo_view, closes itself when its close
 * icon is tapped and caps its height at 70 percent of the screen.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.solvitia.nm.campus.R;

public class CollectDemoView extends BottomPopupView {

    public CollectDemoView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_collect_demo_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close_self);
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Left empty, so nothing extra runs when the sheet is dismissed.
     */
    @Override
    protected void onDismiss() {

    }

    @Override
    protected int getMaxHeight() {
        // On a 2000 px tall screen this gives 1400 px; the cast drops any fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.7f);
    }

}
