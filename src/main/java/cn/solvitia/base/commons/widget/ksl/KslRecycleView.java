/*
 * Specializes WebLinkListView for KslModel items. The constructor supplies the "去练习" button label,
 * titleOf and urlOf read each item's name and URL, and setData forwards the list, the canOperate
 * flag and the end tip unchanged to setItems.
 */
package cn.solvitia.base.commons.widget.ksl;

import android.content.Context;
import android.util.AttributeSet;

import cn.solvitia.base.commons.widget.WebLinkListView;

import java.util.List;

/**
 * 课时练作业的资源列表：每行资源名称和“去练习”按钮，按钮打开练习页面。
 */
public class KslRecycleView extends WebLinkListView<KslModel> {

    public KslRecycleView(Context context) {
        this(context, null);
    }

    public KslRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KslRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, "去练习");
    }

    public void setData(List<KslModel> list, boolean canOperate, String endTip) {
        setItems(list, canOperate, endTip);
    }

    @Override
    protected String titleOf(KslModel item) {
        return item.getResourceName();
    }

    @Override
    protected String urlOf(KslModel item) {
        return item.getUrl();
    }
}
