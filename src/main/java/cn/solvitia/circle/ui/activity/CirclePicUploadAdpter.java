/*
 * Feeds the grid on the upload page with one cell per selected image path, plus a trailing add
 * cell while the count is below the limit. It keeps the activity's own list object, so the
 * activity edits that list and calls notifyDataSetChanged to refresh. Every cell view carries a
 * ViewHolder tag marking it as an image cell or an add cell, and a recycled view of the wrong kind
 * is replaced by a fresh inflation.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 照片上传 适配器
 */
public class CirclePicUploadAdpter extends BaseAdapter{
    /**
     * Stored as each cell view's tag. isAddPic tells getView whether a recycled view can be reused
     * for the kind of cell it needs now.
     */
    static class ViewHolder {
        /**
         * true - 添加照片按钮  false - 已选图片的预览图
         */
        boolean isAddPic;
        ImageView imageView;
    }

    /**
     * 选择图片的数量限制
     */
    private int numLimitOfPic;
    private Context context;
    /**
     * The same list instance the activity owns and edits; it is never copied here.
     */
    private List<String> selectedImgList;

    public CirclePicUploadAdpter(Context context, List<String> selectedImgList, int numLimitOfPic) {
        this.context = context;
        this.selectedImgList = selectedImgList;
        this.numLimitOfPic = numLimitOfPic;
    }

    /**
     * With a limit of 9, three images give four cells, the fourth being the add cell, and nine
     * images give nine cells with no add cell. A null list gives only the add cell.
     */
    @Override
    public int getCount() {
        if (selectedImgList != null) {
            if (selectedImgList.size() < numLimitOfPic) {
                /**已选图片的数量 < 图片选择的上限数，+1表示容纳"+"按钮*/
                return selectedImgList.size() + 1;
            }
            /**已选图片的数量 >= 图片选择的上限数，最后一个位置不需要容纳"+"按钮*/
            return selectedImgList.size();
        }
        return 1;
    }

    /**
     * Callers must pass an image position. The add cell's position lies past the list end and has
     * no item.
     */
    @Override
    public Object getItem(int position) {
        return selectedImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Positions inside the list are image cells. Any other position, which is the last one
        // when below the limit, is the add cell.
        if (selectedImgList != null && position >= 0 && position < selectedImgList.size()) {
            /**当前为已选图片区域*/
            if (convertView == null || convertView != null && ((ViewHolder) convertView.getTag()).isAddPic) {
                viewHolder = new ViewHolder();
                viewHolder.isAddPic = false;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_upload_one_pic, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
                float scale = context.getResources().getDisplayMetrics().density;
                // Fits three square cells per row after removing 60 dp. For example, 1080 px wide
                // at density 3 gives (1080 - 120 - 60) / 3 = 300 px per side.
                int itemSize = (int) (context.getResources().getDisplayMetrics().widthPixels - 40 * scale - 20 * scale) / 3;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                viewHolder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder);
            } else {
                if (!((ViewHolder) convertView.getTag()).isAddPic) {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
            String imgPath = selectedImgList.get(position);
            if (!StringUtil.isEmpty(imgPath)) {
                /** 转换为https图片地址 */
                imgPath = StringUtil.urlStr2HttpsUrlStr(imgPath);
                // Skips the memory cache on read and write and decodes as RGB_565, at 2 bytes per
                // pixel. fit() waits for the view to be measured before loading.
                Picasso.get()
                        .load(StringUtil.connectStrings("file://") + imgPath)
                        .fit()
                        .centerCrop()
                        .placeholder(cn.solvitia.base.commons.R.drawable.bg_placeholder_loading)
                        .error(cn.solvitia.base.commons.R.drawable.bg_placeholder_load_fail)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .config(Bitmap.Config.RGB_565)
                        .into(viewHolder.imageView);
            } else {
                // An empty path shows the load-failure drawable and skips any file load.
                Picasso.get().load(R.drawable.bg_placeholder_load_fail).into(viewHolder.imageView);
            }
        } else {
            /**当前已选的图片数量 < 用户能选的总数量，在已选图片区最后显示“+”按钮供用户选图*/
            if (convertView == null || convertView != null && !((ViewHolder) convertView.getTag()).isAddPic) {
                viewHolder = new ViewHolder();
                viewHolder.isAddPic = true;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_upload_one_pic, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
                float scale = context.getResources().getDisplayMetrics().density;
                int itemSize = (int) (context.getResources().getDisplayMetrics().widthPixels - 40 * scale - 20 * scale) / 3;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemSize, itemSize);
                viewHolder.imageView.setLayoutParams(layoutParams);
                convertView.setTag(viewHolder);
            } else {
                if (((ViewHolder) convertView.getTag()).isAddPic) {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
            viewHolder.imageView.setImageResource(R.drawable.icon_addpic);
            // FIT_XY stretches the add icon to fill the whole square cell.
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return convertView;
    }
}
