/*
 * Builds a settings row with a title, an optional tip and a switch, all set from XML attributes in
 * the constructor. The switch is the only view kept as a field, and isChecked reads its state
 * back.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.R;

/**
 * 带开关的设置项行。布局属性 xsivTitle、xsivTip、xsivChecked。
 */
public class XxtSwitchItemView extends LinearLayout {

    /**
     * Held so that isChecked can query the switch after construction.
     */
    private final SwitchView svSwitch;

    public XxtSwitchItemView(Context context) {
        this(context, null);
    }

    public XxtSwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XxtSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_xxt_switch_item_view, this, true);
        TextView tvTitle = (TextView) findViewById(R.id.tv_widget_switch_item_title);
        TextView tvTip = (TextView) findViewById(R.id.tv_widget_switch_item_tip);
        svSwitch = (SwitchView) findViewById(R.id.sv_widget_switch_item);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XxtSwitchItemView);
        tvTitle.setText(ta.getString(R.styleable.XxtSwitchItemView_xsivTitle));
        String tip = ta.getString(R.styleable.XxtSwitchItemView_xsivTip);
        tvTip.setText(tip);
        // A null or empty tip hides the tip line.
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? GONE : VISIBLE);
        // The switch starts off unless xsivChecked is set to true.
        svSwitch.setOpened(ta.getBoolean(R.styleable.XxtSwitchItemView_xsivChecked, false));
        ta.recycle();
    }

    /**
     * Delegates to the switch; this class has no setter and no change listener, so callers read
     * the state through this method.
     */
    public boolean isChecked() {
        return svSwitch.isOpened();
    }
}
