/*
 * Binds each CircleAlbum to a list row: uploader name, a formatted upload date, a grid of the
 * album's photos and the uploader's avatar. Photo taps are forwarded, with the album and the
 * tapped position, to an optional CircleAlbumAdapterLister set after construction. Every branch in
 * convert sets both the shown and the hidden state, so a row reused for another album does not
 * keep the previous album's images or avatar.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.CircleAlbum;
import cn.solvitia.circlenew.widget.MultiImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CircleAlbumAdapter extends BaseQuickAdapter<CircleAlbum, BaseViewHolder> {
    private Context context;
    /**
     * Null until setCircleAlbumAdapterLister is called; photo taps are silently ignored while it
     * is null.
     */
    private CircleAlbumAdapterLister circleAlbumAdapterLister;

    public void setCircleAlbumAdapterLister(CircleAlbumAdapterLister circleAlbumAdapterLister) {
        this.circleAlbumAdapterLister = circleAlbumAdapterLister;
    }

    public CircleAlbumAdapter(Context context, int layoutResId, List<CircleAlbum> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CircleAlbum item) {
        // createDate is a long turned into its decimal string before DateUtil formats it.
        helper.setText(R.id.tv_uploader_name, item.getUploaderName())
                .setText(R.id.tv_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));

        MultiImageView mImageView = helper.getView(R.id.multiimageview_album);
        // The grid is shown only when the album has at least one photo; an empty list hides it
        // with GONE so it takes no space in the row.
        if (item.getCirclePhotoInfoList().size() > 0) {
            mImageView.setVisibility(View.VISIBLE);
            mImageView.setList(item.getCirclePhotoInfoList());
            mImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (circleAlbumAdapterLister != null) {
                        circleAlbumAdapterLister.changeToImagePreviewActivity(item, position);
                    }
                }
            });
        } else {
            mImageView.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(item.getUploaderPhoto())) {
            // Stored avatar values go through urlStr2HttpUrlStr before loading. The row shows the
            // loading placeholder while the image loads and the fail drawable if the load fails.
            String picUrl = StringUtil.urlStr2HttpUrlStr(item.getUploaderPhoto());
            Picasso.get()
                    .load(picUrl)
                    .placeholder(R.drawable.bg_placeholder_loading)
                    .error(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        } else {
            // With no avatar, the fail drawable is loaded explicitly, which also replaces any
            // avatar left in this view from a previous album.
            Picasso.get()
                    .load(R.drawable.bg_placeholder_load_fail)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        }
    }

    //跳转到专辑图片预览页面接口
    public interface CircleAlbumAdapterLister {
        /**
         * Receives the album and the position reported by MultiImageView for the tapped image.
         */
        void changeToImagePreviewActivity(CircleAlbum item, int position);
    }
}
