/*
 * Binds each album to a list row: uploader name, formatted creation date, the album's photos in a
 * MultiImageView and the uploader's avatar loaded with Picasso. A photo tap goes through the
 * optional CircleAlbumAdapterLister with the album and the tapped index, so the host screen
 * decides how to open the preview.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.bean.CircleAlbum;
import cn.solvitia.circle.widget.MultiImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CircleAlbumAdapter extends BaseQuickAdapter<CircleAlbum, BaseViewHolder> {
    private Context context;
    /**
     * Receives photo taps; it stays null until setCircleAlbumAdapterLister is called, and taps are
     * ignored while it is null.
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
        // createDate is a long, turned into a decimal string before DateUtil.dealCreateDate
        // formats it for display.
        helper
                .setText(R.id.tv_uploader_name, item.getUploaderName())
                .setText(R.id.tv_create_date, DateUtil.dealCreateDate(String.valueOf(item.getCreateDate())));
        MultiImageView multiImageView = helper.getView(R.id.multiimageview_album);
        // Rows are reused, so both branches set visibility: an album without photos must hide a
        // grid that a previous album may have filled.
        if (item.getCirclePhotoInfoList().size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(item.getCirclePhotoInfoList());
            // The listener is replaced on every bind so that it captures the album now shown in
            // this row, not an earlier one.
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(circleAlbumAdapterLister != null) {
                        circleAlbumAdapterLister.changeToImagePreviewActivity(item, position);
                    }
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        // 上传者头像
        if (!StringUtil.isEmpty(item.getUploaderPhoto())) {
            String photoHttpUrl = StringUtil.urlStr2HttpUrlStr(item.getUploaderPhoto());
            Picasso.get()
                    .load(photoHttpUrl)
                    .placeholder(R.drawable.ic_header_default_tea)
                    .error(R.drawable.ic_header_default_tea)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        } else {
            // With no uploader photo the default header image is loaded explicitly, which also
            // overwrites an avatar left from a reused row.
            Picasso.get()
                    .load(R.drawable.ic_header_default_tea)
                    .into((ImageView) helper.getView(R.id.iv_uploader_head));
        }
    }

    /**
     * Host callback for a photo tap; postiont is the index passed by MultiImageView's item click.
     */
    public interface CircleAlbumAdapterLister{
        void changeToImagePreviewActivity(CircleAlbum circleAlbum, int postiont);
    }
}
