/*
 * A bottom-sheet dialog that lists the given actions as full-width rows, followed by a separate
 * cancel row. Each show call builds a new dialog and rows from the stored action list. Tapping an
 * action closes the dialog, then reports the action's index and text. Tapping cancel, or tapping
 * outside the dialog, only closes it.
 */
package cn.solvitia.base.commons.widget.xxtmoreaction;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.solvitia.base.commons.R;

/**
 * 底部弹出的操作列表，最后一项为“取消”。点击操作项后关闭并回调 onSelected(位置, 名称)。
 */
public class XxtMoreAction {

    private final Context context;
    /**
     * A copy of the caller's list; a null list leaves only the cancel row.
     */
    private final List<String> actions = new ArrayList<>();
    private final OnSelectedListener onSelectedListener;

    public XxtMoreAction(Context context, List<String> actions, OnSelectedListener onSelectedListener) {
        this.context = context;
        if (actions != null) {
            this.actions.addAll(actions);
        }
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * @param parent 所在页面中的任一View
     */
    public void show(View parent) {
        final Dialog dialog = new Dialog(context, R.style.WidgetBottomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        for (int i = 0; i < actions.size(); i++) {
            // Final copies for the click listener. The index matches the position in the list
            // given to the constructor.
            final int index = i;
            final String name = actions.get(i);
            TextView item = createItem(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before the callback, so the callback can open another
                    // dialog.
                    dialog.dismiss();
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(index, name);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            // A 1-pixel gap lets the grey root background show as a divider line between rows.
            lp.bottomMargin = 1;
            root.addView(item, lp);
        }
        // Cancel uses a string resource, sits 6dp below the last action and triggers no callback.
        TextView cancel = createItem(context.getString(R.string.widget_dialog_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelLp.topMargin = dp(6);
        root.addView(cancel, cancelLp);
        dialog.setContentView(root);
        // Tapping outside closes the dialog without a callback.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full screen width, sized to its rows and pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    private TextView createItem(String text) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setGravity(Gravity.CENTER);
        item.setBackgroundColor(Color.WHITE);
        return item;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnSelectedListener {
        void onSelected(int position, String name);
    }
}
