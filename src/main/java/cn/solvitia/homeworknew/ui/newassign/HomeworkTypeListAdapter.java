/*
 * Shows one card per HomeworkTypeModel, with an image loaded by Picasso from a drawable resource
 * id, a title, a subtitle, and a click handler on the card. The adapter reads the list the caller
 * passed in, so the caller controls the row count and order. The nested view holder caches the
 * card's four child views once per inflated item. The listener interface is how a tap reaches the
 * owner. Without a listener set, taps do nothing.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.HomeworkTypeModel;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeworkTypeListAdapter extends RecyclerView.Adapter<HomeworkTypeListAdapter.HomeworkTypeViewHolder> {

    private Context context;
    private HomeworkTypeListAdapterListener listener;
    private List<HomeworkTypeModel> homeworkTypeModelList;

    public HomeworkTypeListAdapter(Context context, List<HomeworkTypeModel> homeworkTypeModelList) {
        this.context = context;
        this.homeworkTypeModelList = homeworkTypeModelList;
    }

    public void setListener(HomeworkTypeListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeworkTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        HomeworkTypeViewHolder viewHolder = new HomeworkTypeViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_homework_type_list_new_system, viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeworkTypeViewHolder viewHolder, int position) {
        try {
            // The position is checked against the list bounds, and a null list binds nothing.
            if(homeworkTypeModelList != null && position >= 0 && position < homeworkTypeModelList.size()){
                HomeworkTypeModel homeworkTypeModel = homeworkTypeModelList.get(position);

                //加载图片
                int homeworkTypeImgId = homeworkTypeModel.getImgId();
                // The image is loaded from a resource id, resized to the view and center-cropped.
                // MemoryPolicy NO_CACHE and NO_STORE skip Picasso's memory cache both ways, so
                // each bind decodes again. RGB_565 uses two bytes per pixel and has no alpha
                // channel.
                Picasso.get()
                        .load(homeworkTypeImgId)
                        .placeholder(cn.solvitia.base.commons.R.drawable.bg_placeholder_loading)
                        .error(cn.solvitia.base.commons.R.drawable.bg_placeholder_load_fail)
                        .fit()
                        .centerCrop()
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.civTip);

                // A null or empty title or subtitle is shown as an empty string.
                String title = "";
                if(!TextUtils.isEmpty(homeworkTypeModel.getTitle())){
                    title = homeworkTypeModel.getTitle();
                }
                viewHolder.tvTitle.setText(title);

                String subTitle = "";
                if(!TextUtils.isEmpty(homeworkTypeModel.getSubTitle())){
                    subTitle = homeworkTypeModel.getSubTitle();
                }
                viewHolder.tvSubTitle.setText(subTitle);

                // A new listener is set on every bind and replaces the old one, so a recycled card
                // reports the model of the row it now shows.
                viewHolder.cvRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the click happens, so a setListener call made
                        // after binding still takes effect.
                        if (listener != null) {
                            listener.clickItem(homeworkTypeModel);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception during binding is printed and not thrown again, so the row keeps
            // whatever was set before it.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return homeworkTypeModelList != null ? homeworkTypeModelList.size() : 0;
    }

    public static class HomeworkTypeViewHolder extends RecyclerView.ViewHolder {

        private CardView cvRoot;
        private CircleImageView civTip;
        private TextView tvTitle;
        private TextView tvSubTitle;

        /**
         * The item layout must contain these four ids with the matching view types, or the casts
         * and later calls fail.
         */
        public HomeworkTypeViewHolder(View itemView) {
            super(itemView);
            cvRoot = (CardView) itemView.findViewById(R.id.root_card_view);
            civTip = (CircleImageView) itemView.findViewById(R.id.civ_tip);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
        }

    }

    /**
     * The activity implements this interface, and it receives the model of the tapped row.
     */
    public interface HomeworkTypeListAdapterListener {

        /**
         * 点击列表项
         *
         * @param homeworkTypeModel
         */
        void clickItem(HomeworkTypeModel homeworkTypeModel);

    }

}
