/*
 * Shows a drop-down list of strings under an anchor view and reports the entry the user taps. show
 * inflates the popup layout and displays it below the anchor. It then fills its ListView through
 * LevelAdapter. On an item click it passes that string to the ILevelCallBack and closes the popup.
 */
package cn.solvitia.grade.ui.gradeinput.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.solvitia.grade.R;
import cn.solvitia.gradenew.ui.gradeinput.LevelAdapter;

import java.util.List;

public class LevelPopupWindow {

    public void show(Context context, View v, List<String> list, ILevelCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_level, null);
        PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置外部触摸事件自动消失
        mPopupWindow.setOutsideTouchable(true);

        // On API 24 only, the popup is shown, dismissed and shown again; on other versions it is
        // shown once and then update() is called.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            // 点击其他地方消失
            mPopupWindow.setFocusable(true);
            // 7.0 上先关闭再重新显示
            mPopupWindow.showAsDropDown(v, 0, 0);
            mPopupWindow.dismiss();
            mPopupWindow.showAsDropDown(v, 0, 0);
        } else {
            // 点击其他地方消失
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAsDropDown(v, 0, 0);

            mPopupWindow.update();
        }

        ListView listView = (ListView) view.findViewById(R.id.list_view);

        // The adapter and the click listener are attached after showing, to the same inflated view
        // that the popup displays.
        listView.setAdapter(new LevelAdapter(context, list));

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // position indexes list directly, so the callback gets the exact string of the tapped
            // row before the popup is dismissed.
            callBack.onSelected(list.get(position));
            mPopupWindow.dismiss();
        });
    }


    /**
     * Receives the string of the row the user picked from the popup.
     */
    public interface ILevelCallBack {
        void onSelected(String name);
    }

}
