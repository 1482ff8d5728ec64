/*
 * Adapter over a caller-owned template list: it keeps the list reference, so changes show once the
 * caller notifies the adapter, and each bound row reads its model by position and hands that model
 * to the listener on click.
 */
package cn.solvitia.commons.ui.templatelistfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.solvitia.commons.R;
import cn.solvitia.commons.domain.TemplateModel;

/**
 * 模板网格的适配器：type 为 1 的项显示“自定义”，其余显示模板主题与内容；点击回调 clickItem。
 */
public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.TemplateViewHolder> {

    private Context context;
    private List<TemplateModel> templateModelList;
    private int spanCount;
    private int templateType;
    private TemplateListAdapterListener templateListAdapterListener;

    public TemplateListAdapter(Context context, List<TemplateModel> templateModelList, int spanCount, int templateType) {
        this.context = context;
        this.templateModelList = templateModelList;
        this.spanCount = spanCount;
        this.templateType = templateType;
    }

    public void setTemplateListAdapterListener(TemplateListAdapterListener templateListAdapterListener) {
        this.templateListAdapterListener = templateListAdapterListener;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_template_list, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        final TemplateModel templateModel = templateModelList.get(position);
        // Type 1 ignores the model's theme and content and shows the fixed custom texts.
        if (templateModel.getType() == 1) {
            holder.tvTheme.setText(context.getString(R.string.commons_template_custom));
            holder.tvContent.setText(context.getString(R.string.commons_template_custom_tip));
        } else {
            holder.tvTheme.setText(templateModel.getTheme());
            holder.tvContent.setText(templateModel.getContent());
        }
        // The listener is read at click time, so one set after binding still gets clicks; the
        // captured model is the one bound here, and a recycled row gets a fresh click listener on
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateListAdapterListener != null) {
                    templateListAdapterListener.clickItem(templateModel);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return templateModelList == null ? 0 : templateModelList.size();
    }

    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        TextView tvTheme;
        TextView tvContent;

        TemplateViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does no view searches.
            tvTheme = itemView.findViewById(R.id.tv_template_theme);
            tvContent = itemView.findViewById(R.id.tv_template_content);
        }
    }

    public interface TemplateListAdapterListener {
        void clickItem(TemplateModel templateModel);
    }
}
