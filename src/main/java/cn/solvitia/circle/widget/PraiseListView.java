/*
 * A TextView that joins the non-empty praiser names of DynamicPraise items with commas and colours
 * each name with itemColor. That colour comes from the item_color styleable attribute and defaults
 * to the stress_text colour resource. setDatas stores the list and rebuilds the text at once.
 * notifyDataSetChanged can be called again after the same list changes.
 */
package cn.solvitia.circle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.DynamicPraise;

import java.util.List;

/**
 * 点赞列表：把点赞人的名字用逗号连成一行显示
 */
public class PraiseListView extends AppCompatTextView {

    private int itemColor;
    private List<DynamicPraise> datas;

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PraiseListView, 0, 0);
        try {
            itemColor = a.getColor(R.styleable.PraiseListView_item_color, ContextCompat.getColor(context, R.color.stress_text));
        } finally {
            // Calling recycle in finally releases the TypedArray even if reading the colour
            // throws.
            a.recycle();
        }
    }

    public void setDatas(List<DynamicPraise> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list sets empty text.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                String name = datas.get(i).praiserName;
                // Skipped names add no separator, so the text never shows doubled commas.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // A comma goes before every name except the first.
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                SpannableString span = new SpannableString(name);
                span.setSpan(new ForegroundColorSpan(itemColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
            }
        }
        setText(builder);
    }
}
