/*
 * Builds small list-related views: empty and loading placeholders inflated for a parent container,
 * and a long-press popup menu anchored to a list row. showPopMenu measures the row's position on
 * screen and picks one of two popup layouts by how much room lies above the row. It fills the
 * popup with one entry per menu label, and a click on any entry reports back through
 * PopMenuInterface before the popup closes.
 */
package cn.solvitia.file.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solvitia.file.R;
import cn.solvitia.file.internal.domain.FileInfo;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UiUtil {



    /**
     * 获取空白试图
     *
     * @param context 上下文
     * @return 空白试图
     */
    public static View getEmptyView(Context context,ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout params, but the returned
        // view is not added to it; the caller must add it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.empty_view_file,parent,false);
    }

    public static View getLoadingView(Context context,ViewGroup parent){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(R.layout.loading_view_file,parent,false);
    }




    /**
     * Callback for the popup menu. It carries no position or file, so the receiver must already
     * know which item the menu was opened for.
     */
    public interface PopMenuInterface {

        void onItemClicked();
    }

    public static void showPopMenu(final Context context, BaseViewHolder holder, final FileInfo file, final PopMenuInterface popMenuInterface){

        // Each label here becomes one popup entry, in list order, and the count also sets the
        // popup's estimated width below.
        List<String> menuList = new ArrayList<>();
        menuList.add("删除");
        if (menuList.size() > 0) {
            int[] location = new int[2];
            holder.itemView.getLocationOnScreen(location);
            float scale = context.getResources().getDisplayMetrics().density;
            View contentView = null;
            // With density 2 and a row top at y=150px, 150 - 100 - 80 = -30 < 0. That leaves less
            // than 90dp above the row, so the upward layout is used. The test at the
            // showAtLocation step repeats this condition, so the chosen layout and the popup's
            // position always agree.
            if(location[1] - 50 * scale - 40 * scale < 0){
                contentView = LayoutInflater.from(context)  .inflate(R.layout.file_longpress_menu_pop_up_file, null);
            }else{
                contentView = LayoutInflater.from(context)  .inflate(R.layout.file_longpress_menu_pop_down_file, null);
            }
            final PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            final LinearLayout ll_content = contentView.findViewById(R.id.ll_content);
            for(int i = 0; i < menuList.size(); i++){
                final int position = i;
                View view = LayoutInflater.from(context)  .inflate(R.layout.item_file_longpress_menu_file, null);
                TextView tv_item_text = view.findViewById(R.id.tv_item_text);
                tv_item_text.setText(menuList.get(i));
                ImageView iv_divider = view.findViewById(R.id.iv_divider);
                // The last entry hides its divider so no separator trails the final item.
                if(i == menuList.size() - 1){
                    iv_divider.setVisibility(View.GONE);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popMenuInterface.onItemClicked();
                        popupWindow.dismiss();
                    }
                });
                ll_content.addView(view);
            }
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            // The offset centres a popup estimated at 61dp per entry plus 8dp over the row. For a
            // 1080px row at density 3 with one entry, (1080 - 207) / 2 gives 436px from the row's
            // left edge.
            int moveLength = holder.itemView.getWidth();
            int offset =(int)((moveLength - scale * (61 * menuList.size() + 8))/2);


            if(location[1] - 50 * scale - 40 * scale < 0){
                // When space above is short the popup sits just below the row; otherwise it is
                // placed 40dp above the row's top edge.
                popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, location[0]+offset, location[1] + holder.itemView.getHeight());
            }else{
                popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, location[0]+offset, location[1] - (int)(40 * scale));
            }
            popupWindow.update();
        }
    }


}
