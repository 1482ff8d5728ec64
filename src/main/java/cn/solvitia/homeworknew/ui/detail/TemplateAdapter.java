/*
 * Shows comment templates as rows of text, with a delete icon that is visible only for templates
 * whose templateType is 2. The layout resource and the initial data go to BaseQuickAdapter, which
 * calls convert for each visible row.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;

import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.CommentTemplateModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<CommentTemplateModel, BaseViewHolder> {


    private Context context;

    private List<CommentTemplateModel> templateList;

    public void setTemplateList(List<CommentTemplateModel> templateList) {
        this.templateList = templateList;
    }

    public TemplateAdapter(Context context, int layoutResId, List<CommentTemplateModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentTemplateModel item) {
        holder.setText(R.id.tv_content, item.getContent());
        // Both branches set the icon's visibility, so a recycled row never keeps the state of the
        // previous template; setGone with false shows the icon and true hides it.
        if (item.getTemplateType() == 2) {
            holder.setGone(R.id.iftv_delete, false);
        } else {
            holder.setGone(R.id.iftv_delete, true);
        }
    }
}
