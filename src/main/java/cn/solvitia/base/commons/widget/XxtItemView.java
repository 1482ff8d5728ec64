/*
 * Lays out a settings row from an inflated layout and sets its title, content, tip and arrow from
 * XML attributes at construction. After that, only the content and the tip can change, through
 * setContent and setTip. A tap anywhere on the row goes to an optional listener.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.R;

/**
 * 设置项行：左侧标题，右侧内容和箭头，下方可选提示。
 * 布局属性 xivTitle、xivContent、xivTip、xivShowArrow。
 */
public class XxtItemView extends LinearLayout {

    /**
     * Kept as fields because setContent and setTip update these views after construction; the
     * title and the arrow are set only once.
     */
    private final TextView tvContent;
    private final TextView tvTip;
    private OnXxtItemViewClickListener onXxtItemViewClickListener;

    public XxtItemView(Context context) {
        this(context, null);
    }

    public XxtItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XxtItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_xxt_item_view, this, true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_widget_item_title);
        tvContent = (TextView) findViewById(R.id.tv_widget_item_content);
        tvTip = (TextView) findViewById(R.id.tv_widget_item_tip);
        View arrow = findViewById(R.id.tv_widget_item_arrow);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XxtItemView);
        tvTitle.setText(ta.getString(R.styleable.XxtItemView_xivTitle));
        tvContent.setText(ta.getString(R.styleable.XxtItemView_xivContent));
        // Goes through setTip, so a missing tip attribute hides the tip line, the same as a later
        // empty call would.
        setTip(ta.getString(R.styleable.XxtItemView_xivTip));
        // The arrow shows unless xivShowArrow is explicitly false, because the default passed here
        // is true.
        arrow.setVisibility(ta.getBoolean(R.styleable.XxtItemView_xivShowArrow, true) ? VISIBLE : GONE);
        ta.recycle();

        // The listener is set on the whole row, so a later setOnClickListener call on this view
        // replaces it and the OnXxtItemViewClickListener stops being called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onXxtItemViewClickListener != null) {
                    onXxtItemViewClickListener.onXxtItemViewClick(v);
                }
            }
        });
    }

    /**
     * Null or empty content just shows blank text; unlike the tip, the content view is never
     * hidden.
     */
    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
    }

    public void setOnXxtItemViewClickListener(OnXxtItemViewClickListener listener) {
        this.onXxtItemViewClickListener = listener;
    }

    /**
     * Receives the row view itself as its argument.
     */
    public interface OnXxtItemViewClickListener {
        void onXxtItemViewClick(View view);
    }
}
