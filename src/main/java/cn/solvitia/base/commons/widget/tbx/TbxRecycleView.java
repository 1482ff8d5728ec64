/*
 * A list of study units that plugs TbxModel into WebLinkListView with the button label "去学习". Each
 * item's unit name and URL are given through titleOf and urlOf.
 */
package cn.solvitia.base.commons.widget.tbx;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvitia.base.commons.widget.WebLinkListView;

import java.util.List;

/**
 * 同步学习作业的单元列表：每行单元名称和“去学习”按钮，按钮打开学习页面。
 */
public class TbxRecycleView extends WebLinkListView<TbxModel> {

    public TbxRecycleView(Context context) {
        this(context, null);
    }

    public TbxRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TbxRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, "去学习");
    }

    /**
     * Forwards the list, the operate flag and the end tip unchanged to setItems.
     */
    public void setReadingData(List<TbxModel> list, boolean canOperate, String endTip) {
        setItems(list, canOperate, endTip);
    }

    @Override
    protected String titleOf(TbxModel item) {
        return item.getUnitName();
    }

    @Override
    protected String urlOf(TbxModel item) {
        return item.getUrl();
    }
}
