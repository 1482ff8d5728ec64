/*
 * Binds the transfer list rows: section headers show a group title with its count. File rows show
 * a thumbnail or a type icon and the file name. They then show either a finished block with date
 * and size, or an in-progress block with the total size plus a waiting, error or progress widget.
 * The image source depends on each record's own operType: uploads load the local file and other
 * records load the remote URL. The adapter-wide operType and the controller set by the setters
 * decide whether an unfinished row is handed to the QueueDownloadController, which receives the
 * row's index among file rows as computed by getPosiInFilelist.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.widget.ImageView;

import cn.solvitia.base.commons.domain.FileStatusEnum;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudFileRecord;
import cn.solvitia.cloud.internal.domain.CloudFileRecordOperTypeEnum;
import cn.solvitia.cloud.internal.domain.SectionMultiItem;
import cn.solvitia.cloud.util.download.QueueDownloadController;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * 传输列表文件Item及分组Item适配器
 */
public class CloudTransFileAdapter extends BaseSectionQuickAdapter<SectionMultiItem, BaseViewHolder> {

    /**
     * Used only in convert, for unfinished rows when operType equals the download code; it must be
     * set before such rows are bound.
     */
    private QueueDownloadController controller;

    private Context context;

    /**
     * Adapter-wide type, separate from each record's operType; it only gates controller binding
     * and stays at the int default 0 unless setOperType is called.
     */
    private int operType;

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public void setController(QueueDownloadController controller) {
        this.controller = controller;
    }

    public CloudTransFileAdapter(Context context, int layoutResId, List<SectionMultiItem> data) {
        super(layoutResId, data);

        this.context = context;

        // File rows use item_cloud_trans_file; the layout passed to this constructor serves the
        // section header rows.
        addItemType(CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType(), R.layout.item_cloud_trans_file);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SectionMultiItem item) {
        holder.setText(R.id.tv_header, item.getHeader());
        // The count is wrapped in parentheses, e.g. a group of 3 records shows "(3)".
        holder.setText(R.id.tv_num, "(" + item.getTransNum() + ")");
    }

    @Override
    protected void convert(BaseViewHolder holder, SectionMultiItem item) {
        // Header rows go through convertHeader, so only file-type rows are filled here.
        if (CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType() == holder.getItemViewType()) {
            CloudFileRecord cloudFileRecord = item.getCloudFileRecord();

            //显示图片
            if (cloudFileRecord.getFileType() == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                //图片URL
                String fileUrl = cloudFileRecord.getFileUrl();
                //如果是上传。那么加载本地图片
                if (cloudFileRecord.operType == CloudFileRecordOperTypeEnum.OPER_TYPE_UPLOAD.getCode()) {
                    // Upload rows show the local source file; a missing or zero-length file gets
                    // the failure drawable instead of a load attempt.
                    String filePath = cloudFileRecord.getFilePath();
                    File file = new File(filePath);
                    if (file.exists() && file.length() > 0) {
                        Picasso.get()
                                .load(StringUtil.connectStrings("file://", filePath))
                                .placeholder(cn.solvitia.commons.R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .resize(DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 150))
                                .centerInside()
                                .into((ImageView) holder.getView(R.id.iv_image));
                    } else {
                        Picasso.get()
                                .load(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) holder.getView(R.id.iv_image));
                    }

                }
                //如果是下载，加载网络图片
                else {
                    if (fileUrl != null && fileUrl.length() > 0) {
                        // The stored URL is converted to an http URL string before loading; a null
                        // or empty URL skips the request and shows the failure drawable.
                        String httpUrl = StringUtil.urlStr2HttpUrlStr(fileUrl);
                        //显示图片
                        Picasso.get()
                                .load(httpUrl)
                                .placeholder(R.drawable.bg_placeholder_loading)
                                .error(R.drawable.bg_placeholder_load_fail)
                                .resize(DensityUtil.dip2px(context, 150), DensityUtil.dip2px(context, 150))
                                .centerInside()
                                .into((ImageView) holder.getView(R.id.iv_image));
                    } else {
                        Picasso.get()
                                .load(R.drawable.bg_placeholder_load_fail)
                                .into((ImageView) holder.getView(R.id.iv_image));
                    }
                }
            }
            //显示文件
            else {
                // Non-image files show an icon chosen from the type of the file URL.
                holder.setBackgroundResource(R.id.iv_icon, FileUtil.getDrawableIdWithUrl(cloudFileRecord.getFileUrl()));
            }
            //设置文件名
            holder.setText(R.id.tv_file_name, cloudFileRecord.getFileName());
            //设置隐藏部件
            holder.setGone(R.id.ll_trans_ing, true);
            // Rows are recycled, so all four state widgets are hidden first, and only those that
            // match this record's status are shown again below.
            holder.setGone(R.id.ll_trans_complete, true);
            holder.setGone(R.id.iftv_right_status, true);
            holder.setGone(R.id.sv_trans_state, true);
            //完成状态
            if (cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_NORMAL.getCode() || cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_FINISH.getCode()) {
                // NORMAL and FINISH both count as done, the same split CloudUploadFragment uses to
                // group its rows.
                holder.setGone(R.id.ll_trans_complete, false);
                //创建日期
                String createDate = DateUtil.dealCreateDateInShortType(String.valueOf(cloudFileRecord.getCreateDate()));
                holder.setText(R.id.tv_date, createDate);
                //文件总大小
                String fileSizeText = FileUtil.formetFileSize(cloudFileRecord.getFileSize());
                holder.setText(R.id.tv_file_size, fileSizeText);
            }
            //传输中状态
            else {
                //显示部件
                holder.setGone(R.id.ll_trans_ing, false);
                //显示文件总大小
                holder.setText(R.id.tv_trans_total, "/" + FileUtil.formetFileSize(cloudFileRecord.getFileSize()));
                //等待
                if (cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_WAITING.getCode()) {
                    // Waiting and error each show an icon-font glyph in iftv_right_status; a
                    // status other than the three checked here leaves only the in-progress block
                    // with its total size.
                    holder.setText(R.id.iftv_right_status, R.string.iconfont_cloud_waiting);
                    holder.setGone(R.id.iftv_right_status, false);
                }
                //失败
                else if (cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_ERROR.getCode()) {
                    holder.setText(R.id.iftv_right_status, R.string.iconfont_cloud_error);
                    holder.setGone(R.id.iftv_right_status, false);
                }
                //下载中
                else if (cloudFileRecord.getStatus() == FileStatusEnum.FILE_STATUS_DOWNLOADING.getCode()) {
                    // The downloading status shows sv_trans_state instead of an icon.
                    holder.setGone(R.id.sv_trans_state, false);
                }
            }
            //绑定控制器
            if (operType == CloudFileRecordOperTypeEnum.OPER_TYPE_DOWNLOAD.getCode()
                    && cloudFileRecord.getStatus() != FileStatusEnum.FILE_STATUS_NORMAL.getCode() && cloudFileRecord.getStatus() != FileStatusEnum.FILE_STATUS_FINISH.getCode()) {
                // The controller gets the row's position among file rows only, so headers above it
                // are not counted.
                controller.bind(holder, getPosiInFilelist(holder.getAdapterPosition()));
            }
        }
    }

    /**
     * 根据点击Item位置在数据集合中获取实际的位置
     */
    private int getPosiInFilelist(int position) {

        // Starts from the adapter position and subtracts one for each header before it. For
        // example, rows [header, file, file, header, file] at position 4 give 4 - 2 = 2, the third
        // file row. If getAdapterPosition returns NO_POSITION (-1), the loop doesn't run and -1 is
        // returned.
        int posiInList = new Integer(position);
        List<SectionMultiItem> dataList = this.getData();
        for (int posiInFilelist = 0; posiInFilelist < position; posiInFilelist++) {
            if (dataList.get(posiInFilelist).isHeader()) {
                posiInList = posiInList - 1;
            }
        }
        return posiInList;
    }
}
