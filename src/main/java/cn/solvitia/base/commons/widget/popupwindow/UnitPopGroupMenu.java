/*
 * A drop-down list menu anchored below a view, 150dp wide, with its right edge lined up with the
 * anchor's right edge. Item taps go to the registered listener. The menu stays open until the
 * caller calls dismissPopWindow or the user taps outside.
 */
package cn.solvitia.base.commons.widget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角“更多”弹出菜单（列表），点击项回调 onMenuItemClick，由调用方关闭
 */
public class UnitPopGroupMenu {

    private final Context context;
    private final PopupWindow popupWindow;
    private final ListView listView;
    private OnUnitPopMenuBtnClickListener onUnitPopMenuBtnClickListener;

    public UnitPopGroupMenu(Context context, List<String> itemList) {
        this.context = context;
        listView = new ListView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        bg.setStroke(1, Color.parseColor("#E5E5E5"));
        listView.setBackground(bg);
        // Uses a copy of the items, and a null list gives an empty menu.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                itemList == null ? new ArrayList<String>() : new ArrayList<>(itemList)));
        // Taps are only forwarded; the popup does not close itself.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onUnitPopMenuBtnClickListener != null) {
                    onUnitPopMenuBtnClickListener.onMenuItemClick(parent, view, position, id);
                }
            }
        });
        // Focusable, so it takes touch and key input while shown.
        popupWindow = new PopupWindow(listView, dp(150), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with outside touch enabled, the background lets a tap outside the popup close
        // it.
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public UnitPopGroupMenu setOnUnitPopMenuBtnClickListener(OnUnitPopMenuBtnClickListener listener) {
        this.onUnitPopMenuBtnClickListener = listener;
        return this;
    }

    public void showAsDropDown(View anchor) {
        // The x offset is counted from the anchor's left edge. For an anchor 48dp wide the offset
        // is -102dp, so the 150dp menu ends where the anchor ends.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - dp(150), 0);
    }

    public void dismissPopWindow() {
        // Calling this when the menu is already closed does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnUnitPopMenuBtnClickListener {
        void onMenuItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
