/*
 * Fills information cells with a picture, a title and a summary. setTablet decides whether the
 * summary is shown. Taps go to an external ItemClickInterface that is looked up when the tap
 * happens.
 */
package cn.solvitia.homemodule.widget.xxtgridmoduleview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.homemodule.R;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickAdapter;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.adapter.XQuickViewHolder;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Cells of information items: picture, title and (on tablets) summary; a tap goes to the
 * ItemClickInterface.
 */
public class StudyInformationGrideAdapter extends XQuickAdapter<InformationInfo> {

    public interface ItemClickInterface {
        void onItemClick(InformationInfo data);
    }

    /**
     * Starts false, so the summary is hidden until setTablet(true) is called.
     */
    private boolean isTablet;
    private ItemClickInterface itemClickInterface;

    public StudyInformationGrideAdapter(Context context, List<InformationInfo> data) {
        super(context, R.layout.item_xxt_grid_information, data);
    }

    public void setTablet(boolean tablet) {
        isTablet = tablet;
        // Triggers the owning layout's rebuild, so existing cells pick up the new summary
        // visibility.
        notifyDataSetChanged();
    }

    public void setItemClickInterface(ItemClickInterface itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    @Override
    public void convert(XQuickViewHolder helper, InformationInfo item, int position) {
        TextView tvTitle = helper.getView().findViewById(R.id.tv_grid_information_title);
        TextView tvSummary = helper.getView().findViewById(R.id.tv_grid_information_summary);
        ImageView ivPic = helper.getView().findViewById(R.id.iv_grid_information_pic);
        tvTitle.setText(item.getTitle());
        tvSummary.setText(item.getSummary());
        tvSummary.setVisibility(isTablet ? android.view.View.VISIBLE : android.view.View.GONE);
        // With no picture path, nothing is loaded. Cells are newly inflated on every rebuild, so
        // no old image can remain.
        if (!TextUtils.isEmpty(item.getPicPath())) {
            Picasso.get().load(item.getPicPath()).fit().centerCrop().into(ivPic);
        }
        helper.getView().setOnClickListener(v -> {
            // Read at tap time, so the interface can be set after the cells are built.
            if (itemClickInterface != null) {
                itemClickInterface.onItemClick(item);
            }
        });
    }
}
