/*
 * Builds and shows a bottom sheet dialog from values stored by chained setters: an optional grey
 * title, one row per item in the order added, and a cancel row set off by a wider gap. The setters
 * only store state, and showMenu reads it when called, so later changes do not reach a dialog
 * already shown. Tapping an item reports its index to the item listener without firing the cancel
 * listener. The cancel row, a tap outside the sheet and the back key all cancel the dialog, which
 * reaches the cancel listener.
 */
package cn.solvitia.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 底部弹出的操作菜单：可选标题、若干菜单项和取消按钮。点菜单项回调其下标，点取消或点外部回调取消。
 */
public class ActionSheet {

    private final Context context;
    private String title;
    /**
     * This is the default label. The cancel row is always shown, whatever its title.
     */
    private String cancelButtonTitle = "取消";
    /**
     * Rows appear in insertion order, and an entry's index here is exactly what onItemClick
     * receives. Duplicates are kept.
     */
    private final List<String> items = new ArrayList<>();
    private MenuItemClickListener itemClickListener;
    private MenuCancelButtonClickListener cancelButtonClickListener;

    public ActionSheet(Context context) {
        this.context = context;
    }

    public ActionSheet setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null array is ignored, but null entries inside it are kept and show as rows with no text.
     */
    public ActionSheet addItems(String... items) {
        if (items != null) {
            this.items.addAll(Arrays.asList(items));
        }
        return this;
    }

    public ActionSheet addItemList(List<String> itemList) {
        if (itemList != null) {
            this.items.addAll(itemList);
        }
        return this;
    }

    public ActionSheet setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
        return this;
    }

    public ActionSheet setItemClickListener(MenuItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public ActionSheet setCancelButtonClickListener(MenuCancelButtonClickListener cancelButtonClickListener) {
        this.cancelButtonClickListener = cancelButtonClickListener;
        return this;
    }

    /**
     * Each call builds a new dialog, so calling it twice stacks two sheets.
     */
    public void showMenu() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        // A null or empty title adds no row. The title row has no click listener.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = createItemView(title, Color.parseColor("#999999"), 13);
            root.addView(tvTitle, itemParams(1));
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each row's listener keeps its own index, for
            // example 2 for the third item.
            final int position = i;
            TextView tvItem = createItemView(items.get(i), Color.parseColor("#333333"), 16);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item tap closes the dialog with dismiss rather than cancel, and drops the
                    // cancel listener first, so a selection never reaches the cancel callback.
                    dialog.setOnCancelListener(null);
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            root.addView(tvItem, itemParams(1));
        }
        TextView tvCancel = createItemView(cancelButtonTitle, Color.parseColor("#333333"), 16);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses cancel rather than dismiss, so the one cancel listener set below
                // handles this row, outside taps and the back key alike.
                dialog.cancel();
            }
        });
        // The 8 dp top margin sets the cancel row apart. Between items the gap is 1 dp, so the
        // grey root background shows through as thin dividers.
        root.addView(tvCancel, itemParams(8));

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (cancelButtonClickListener != null) {
                    cancelButtonClickListener.onCancelButtonClick();
                }
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent background removes the default dialog frame, and the full-width
            // layout lets the sheet span the screen at the bottom.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Every row shares this style: centred text on white with 14 dp padding on each side. Only the
     * colour and size vary.
     */
    private TextView createItemView(String text, int textColor, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        int padding = dp(14);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private LinearLayout.LayoutParams itemParams(int topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(topMarginDp);
        return params;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 2.75, dp(14) = (int)(38.5 + 0.5) = 39.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    public interface MenuCancelButtonClickListener {
        void onCancelButtonClick();
    }
}
