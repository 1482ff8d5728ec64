/*
 * Binds CloudResModel entries into one row layout shared by folders and files. convert fills in
 * either folder details or file details, with image files getting a Picasso thumbnail and other
 * types an icon. editFlag and moveFlag, set by the owner, choose the trailing widget. In move mode
 * getItemCount counts only folders. Changing a flag does not refresh the list by itself, so the
 * owner must notify the adapter afterwards.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudResModel;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CloudFileItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    private boolean editFlag;//可编辑
    private boolean moveFlag;//可移动
    /**
     * The owner passes this list in and keeps it; convert reads it with contains, so selection
     * depends on CloudResModel equality. The empty initial value is always replaced in the
     * constructor.
     */
    private List<MultiItemEntity> selectedCloudResModelList = new ArrayList<>();//已选择的文件

    public boolean isEditFlag() {
        return editFlag;
    }

    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }

    public boolean isMoveFlag() {
        return moveFlag;
    }

    public void setMoveFlag(boolean moveFlag) {
        this.moveFlag = moveFlag;
    }

    public CloudFileItemAdapter(Context context, List<MultiItemEntity> data, List<MultiItemEntity> selectedCloudResModelList) {
        super(data);
        this.context = context;
        this.selectedCloudResModelList = selectedCloudResModelList;

        // Only the file view type is registered, so folders and files share item_cloud_file and
        // are told apart in convert by isFolderFlag.
        addItemType(CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType(), R.layout.item_cloud_file);
    }

    /**
     * In move mode the count is the number of folders rather than the list size, and positions
     * start at index 0 of the data. Example: data [folder, folder, file] gives 2, so positions 0
     * and 1 are bound.
     */
    @Override
    public int getItemCount() {
        if (isMoveFlag()) {
            return calculateFolderCount();
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        try {
            // Every entity must be a CloudResModel. A failed cast or any other binding error falls
            // to the final catch, which blanks the name and date.
            CloudResModel cloudResModel = (CloudResModel) item;
            if (cloudResModel.isFolderFlag()) {
                // For folders, the detail row and thumbnail are hidden, and the icon view shows
                // the folder drawable with the folder name.
                helper.setGone(R.id.ll_file_child_detail, true);
                helper.setGone(R.id.iv_image, true);
                helper.setGone(R.id.iv_icon, false);
                helper.setBackgroundResource(R.id.iv_icon, R.drawable.big_cloud_folder);
                helper.setText(R.id.tv_file_name, cloudResModel.getFolderName());
            } else {
                helper.setVisible(R.id.ll_file_child_detail, true);
                helper.setGone(R.id.iv_icon, true);
                helper.setGone(R.id.iv_image, true);
                // Image files get a thumbnail from the https form of filePath, with loading and
                // failure placeholders, scaled to the view. Other types get an icon chosen from
                // the path.
                if (cloudResModel.getFileType() == FileTypeEnum.FILE_TYPE_IMAGE.getCode()) {
                    helper.setGone(R.id.iv_image, false);

                    String imgUrl = StringUtil.urlStr2HttpsUrlStr(cloudResModel.getFilePath());
                    Picasso.get().load(imgUrl)
                            .placeholder(R.drawable.bg_placeholder_loading)
                            .error(R.drawable.bg_placeholder_load_fail)
                            .fit()
                            .into((ImageView) helper.getView(R.id.iv_image));
                } else {
                    helper.setGone(R.id.iv_icon, false);
                    helper.setBackgroundResource(R.id.iv_icon, FileUtil.getDrawableIdWithUrl(cloudResModel.getFilePath()));
                }

                helper.setText(R.id.tv_file_name, cloudResModel.getFileName());
                helper.setText(R.id.tv_file_size, FileUtil.formetFileSize(cloudResModel.getFileSize()));
                helper.setText(R.id.tv_creator_name, cloudResModel.getCreatorName());
                helper.setText(R.id.tv_download_person_num, cloudResModel.getDownloadPersonNum() + "人");
            }

            helper.setText(R.id.tv_date, cloudResModel.getUpdateDateStr());

            // Both trailing widgets are hidden at the start of every bind because holders are
            // recycled. The branches below only reveal what the current mode needs.
            helper.setGone(R.id.cb_file, true);
            helper.setGone(R.id.iftv_right_down_arror, true);

            if (!moveFlag) {
                if (editFlag) {//可编辑状态
                    helper.setGone(R.id.cb_file, false);

                    // The checked state comes from the shared selection list rather than the view,
                    // so it stays correct across recycling.
                    if (selectedCloudResModelList.contains(cloudResModel)) {//已选中
                        ((CheckBox) helper.getView(R.id.cb_file)).setChecked(true, false);
                    } else {//未选中
                        ((CheckBox) helper.getView(R.id.cb_file)).setChecked(false, false);
                    }
                } else {//不可编辑状态

                    // Outside edit mode, the arrow shows only for items not flagged as downloaded,
                    // and among those only for files and for folders the user can manage.
                    // Downloaded items keep it hidden.
                    if (!cloudResModel.isDownloadFlag()) {//不是已下载资源
                        helper.setGone(R.id.iftv_right_down_arror, true);
                        if (cloudResModel.isFolderFlag() && !cloudResModel.isManageAuthFlag())
                            helper.setGone(R.id.iftv_right_down_arror, true);
                        else {
                            helper.setGone(R.id.iftv_right_down_arror, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CloudFileItemAdapter", "Failed to bind item", e);
            helper.setText(R.id.tv_file_name, "");
            helper.setText(R.id.tv_date, "");
        }
    }

    /**
     * Requires every data entry to be a CloudResModel, because the whole list is cast at once and
     * a foreign entry throws while iterating.
     */
    private Integer calculateFolderCount() {
        int folderCount = 0;
        List<CloudResModel> cloudResModels = (List<CloudResModel>) (List) getData();
        for (CloudResModel cloudResModel : cloudResModels) {
            if (cloudResModel.isFolderFlag()) {
                folderCount += 1;
            }
        }
        return folderCount;
    }
}
