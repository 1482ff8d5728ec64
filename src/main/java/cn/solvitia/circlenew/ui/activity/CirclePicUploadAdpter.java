/*
 * Feeds an AdapterView with one tile for each selected image path, plus a trailing add tile while
 * the list is under the limit. getView chooses the tile kind from the position. It reuses a
 * recycled view only when the view holder's isAddPic flag matches that kind; otherwise it inflates
 * a fresh square tile sized to a third of the screen width minus margins. Image tiles load local
 * files through Picasso without memory caching, and the add tile shows a fixed icon. The caller's
 * list is stored by reference, not copied.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 图片上传框架
 *
 */
public class CirclePicUploadAdpter extends BaseAdapter {
    private Context context;
    private List<String> selectedImgList;
    /**
     * When the list size reaches this value, the add tile is dropped from the count.
     */
    private int numLimitOfPic;//可上传图片的上限值

    public CirclePicUploadAdpter(Context context, List<String> selectedImgList, int numLimitOfPic) {
        this.context = context;
        this.selectedImgList = selectedImgList;
        this.numLimitOfPic = numLimitOfPic;
    }

    @Override
    public int getCount() {
        if (selectedImgList != null) {
            if (selectedImgList.size() < numLimitOfPic) {
                return selectedImgList.size() + 1;
            } else {
                return selectedImgList.size();
            }
        }
        return 1;
    }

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
        ViewHolder holder = null;
        //处理已经选中的图片
        if (selectedImgList != null && position >= 0 && position < selectedImgList.size()) {
            // A recycled view built as the add tile is not reused for an image; a fresh view is
            // inflated instead, so only image-tile views are reused here.
            if (convertView == null || ((ViewHolder) convertView.getTag()).isAddPic) {
                holder = new ViewHolder();
                holder.isAddPic = false;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_upload_one_pic_new_system, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
                float density = context.getResources().getDisplayMetrics().density;
                // Screen width minus 40dp and twice 10dp. For example, 1080px at density 3 gives
                // 1080 - 120 - 60 = 900, so each tile is 300 by 300 pixels.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels -
                        40 * density - 10 * 2 * density);
                int itemW = width / 3;
                int itemH = itemW;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemW, itemH);
                holder.imageView.setLayoutParams(lp);
                convertView.setTag(holder);
            } else if (!((ViewHolder) convertView.getTag()).isAddPic) {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = selectedImgList.get(position);
            if (!StringUtil.isEmpty(url)) {
                url = StringUtil.urlStr2HttpsUrlStr(url);
                // fit() decodes at the tile's measured size. NO_CACHE and NO_STORE keep these
                // bitmaps out of Picasso's memory cache for both reads and writes. RGB_565 uses 2
                // bytes per pixel instead of 4.
                Picasso.get().load(StringUtil.connectStrings("file://") + url).fit().centerCrop()
                        .placeholder(cn.solvitia.base.commons.R.drawable.bg_placeholder_loading)
                        .error(cn.solvitia.base.commons.R.drawable.bg_placeholder_load_fail)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).config(
                        Bitmap.Config.RGB_565).into(holder.imageView);
            } else {
                // An empty path shows the load-failure drawable instead of attempting a load.
                Picasso.get().load(R.drawable.bg_placeholder_load_fail).into(holder
                        .imageView);
            }
        }
        //处理添加图片
        else {
            // This mirrors the image branch: a recycled view built as an image tile is replaced by
            // a fresh add-tile view.
            if (convertView == null || !((ViewHolder) convertView.getTag()).isAddPic) {
                holder = new ViewHolder();
                holder.isAddPic = true;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_upload_one_pic_new_system, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_pic);
                float density = context.getResources().getDisplayMetrics().density;
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels -
                        40 * density - 10 * 2 * density);
                int itemW = width / 3;
                int itemH = itemW;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemW, itemH);
                holder.imageView.setLayoutParams(lp);
                convertView.setTag(holder);
            } else if (((ViewHolder) convertView.getTag()).isAddPic) {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imageView.setImageResource(R.drawable.icon_addpic);
            // FIT_XY stretches the add icon to fill the square tile.
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return convertView;
    }

    /**
     * Stored in each view's tag. isAddPic records which tile kind the view was built for, and that
     * decides whether getView may reuse it.
     */
    static class ViewHolder {
        ImageView imageView;
        boolean isAddPic;
    }
}
