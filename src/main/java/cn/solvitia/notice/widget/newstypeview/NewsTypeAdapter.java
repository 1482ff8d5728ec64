/*
 * Binds each NewsModel to one tab of the given layout: its type name, bold and in the stress
 * colour when isTypeSelected is true, plain and normal-coloured otherwise. Selection lives in the
 * models, so updating their flags and notifying the adapter restyles the tabs.
 */
package cn.solvitia.notice.widget.newstypeview;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.domain.NewsModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * The news type tabs; the selected type is bold in the stress colour.
 */
public class NewsTypeAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {

    /**
     * Kept to resolve the colour resources on each bind.
     */
    private final Context context;

    public NewsTypeAdapter(Context context, int layoutResId, List<NewsModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        TextView tvNewsType = helper.getView(R.id.tv_news_type);
        tvNewsType.setText(item.getTypeName());
        // Typeface and colour are set on every bind because rows are reused, so a row that was
        // selected returns to the normal style.
        tvNewsType.setTypeface(item.isTypeSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvNewsType.setTextColor(ContextCompat.getColor(context,
                item.isTypeSelected() ? R.color.stress_clickable : R.color.notice_news_type_normal));
    }
}
