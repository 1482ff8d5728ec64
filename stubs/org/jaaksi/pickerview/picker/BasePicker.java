// Stand-in for the pickerview library (org.jaaksi.pickerview): what the pickers share: a dialog at the bottom of the
// screen holding a top bar (cancel, title, confirm) and a row of wheels.
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jaaksi.pickerview.topbar.ITopBar;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePicker {

    final Context context;
    private final Dialog dialog;
    private final LinearLayout rootLayout;
    private final LinearLayout wheelLayout;
    private final List<PickerView> pickerViews = new ArrayList<>();
    private ITopBar topBar;

    BasePicker(Context context) {
        this.context = context;
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootLayout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public ViewGroup getRootLayout() {
        return rootLayout;
    }

    /** Puts the bar above the wheels: its cancel button closes the picker, its confirm button reports the pick. */
    public void setTopBar(ITopBar topBar) {
        if (this.topBar != null) {
            rootLayout.removeView(this.topBar.getTopBarView());
        }
        this.topBar = topBar;
        rootLayout.addView(topBar.getTopBarView(), 0);
        TextView cancel = topBar.getBtnCancel();
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        TextView confirm = topBar.getBtnConfirm();
        if (confirm != null) {
            // Here confirm closes the dialog and reports the pick at once, even while a wheel is
            // still scrolling; the library's picker first checks that no wheel is scrolling and
            // otherwise ignores the tap.
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                onConfirm();
            });
        }
    }

    public List<PickerView> getPickerViews() {
        return pickerViews;
    }

    PickerView addPickerView() {
        PickerView view = new PickerView(context);
        wheelLayout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        pickerViews.add(view);
        return view;
    }

    public void show() {
        dialog.show();
    }

    abstract void onConfirm();
}
