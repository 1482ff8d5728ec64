package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickAdapter;
import cn.solvitia.jxq.internal.domain.TeachingResInfo;

import java.util.List;

/**
 * Grid adapter of the teaching resources on the GllHome page; the page binds each cell in convert.
 */
public abstract class GllHomeTeachingResAdapter extends XQuickAdapter<TeachingResInfo> {

    public GllHomeTeachingResAdapter(Context context, List<TeachingResInfo> data) {
        super(context, com.solvitia.jxlxandroid.R.layout.item_gll_home_teaching_res, data);
    }

    public void setNewData(List<TeachingResInfo> data) {
        replaceAll(data);
    }
}
