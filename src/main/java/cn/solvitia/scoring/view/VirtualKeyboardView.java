/*
 * Builds the keypad in code: a top bar with cancel and confirm, then a three-column grid fed from
 * valueList through a SimpleAdapter. The view handles no presses itself. Callers attach listeners
 * to the two bar texts and to the grid, and look up the pressed key's name by its position in
 * getValueList().
 */
package cn.solvitia.scoring.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Score keypad: a bar with cancel and confirm, and twelve keys, "1" to "9" at positions 0 to 8,
 * "0.5" (added to the current score) at 9, "0" at 10 and backspace at 11. Each key's text is its
 * "name" in getValueList().
 */
public class VirtualKeyboardView extends LinearLayout {

    private final TextView tvCancel;

    private final TextView tvSure;

    private final GridView gridView;

    /**
     * The order here is the grid order, so a position reported by the grid indexes this list
     * directly.
     */
    private final ArrayList<Map<String, String>> valueList = new ArrayList<>();

    public VirtualKeyboardView(Context context) {
        this(context, null);
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        tvCancel = new TextView(context);
        tvCancel.setText("取消");
        tvCancel.setTextColor(0xFF999999);
        tvCancel.setPadding(padding, padding, padding, padding);
        // Both bar texts take equal width, and the confirm text is pushed to the end of its half.
        bar.addView(tvCancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvSure = new TextView(context);
        tvSure.setText("确定");
        tvSure.setTextColor(0xFF26C674);
        tvSure.setGravity(Gravity.END);
        tvSure.setPadding(padding, padding, padding, padding);
        bar.addView(tvSure, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 1; i <= 9; i++) {
            addKey(String.valueOf(i));
        }
        addKey("0.5");
        addKey("0");
        addKey("删除");

        // Twelve keys over three columns give four rows: 1-3, 4-6, 7-9, then 0.5, 0 and delete.
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        // simple_list_item_1 shows each key's "name" value in its text1 view.
        gridView.setAdapter(new SimpleAdapter(context, valueList, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addKey(String name) {
        Map<String, String> key = new HashMap<>();
        key.put("name", name);
        valueList.add(key);
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public TextView getTvSure() {
        return tvSure;
    }

    public GridView getGridView() {
        return gridView;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }
}
