/*
 * Models one cloud item that is either a folder or a file. folderFlag decides which name field
 * identifies it, and equals and hashCode use only that flag and that name, so ids, sizes and dates
 * never affect equality. Being Serializable, the whole object, local fields included, can be
 * passed in an Intent or Bundle.
 */
package cn.solvitia.cloud.internal.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 云盘资源（文件夹或文件），由接口返回的json解析而来
 */
public class CloudResModel implements MultiItemEntity, Serializable {

    private int folderId;
    private String folderName;
    private int fileId;
    private String fileName;
    private String filePath;
    private long fileSize;
    private int fileType;
    private long fileParam;
    private String creatorName;
    private int downloadPersonNum;
    private long createDate;
    private long updateDate;
    private boolean manageAuthFlag;
    /**以下为本地字段**/
    private String createDateStr;
    private String updateDateStr;
    /**
     * Picks folderName or fileName as the identity, so it must be set before the model is compared
     * or put into a hash-based collection.
     */
    private boolean folderFlag;
    private int parentFolderId;
    private boolean downloadFlag;

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Changing fileName or folderFlag while the model is in a HashSet or is a HashMap key changes
     * its hash and strands the entry.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileParam() {
        return fileParam;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getDownloadPersonNum() {
        return downloadPersonNum;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public boolean isManageAuthFlag() {
        return manageAuthFlag;
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }

    public String getUpdateDateStr() {
        return updateDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        this.updateDateStr = updateDateStr;
    }

    public boolean isFolderFlag() {
        return folderFlag;
    }

    public void setFolderFlag(boolean folderFlag) {
        this.folderFlag = folderFlag;
    }

    public int getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(int parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public boolean isDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(boolean downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    /**
     * 列表中只有文件一种条目布局
     */
    @Override
    public int getItemType() {
        return CloudCommonValue.ItemViewTypeEnum.ITEM_VIEW_TYPE_FILE.getItemViewType();
    }

    /**
     * 同为文件夹（或同为文件）且名字相同即视为同一资源，用于移动时判断目标文件夹中的同名文件
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and lets a subclass instance equal a base instance with
        // the same flag and name.
        if (!(o instanceof CloudResModel)) {
            return false;
        }
        CloudResModel other = (CloudResModel) o;
        // Example: two files named a.txt with fileIds 5 and 9 are equal, while a file and a folder
        // both named a.txt are not.
        return folderFlag == other.folderFlag && Objects.equals(getResName(), other.getResName());
    }

    @Override
    public int hashCode() {
        String name = getResName();
        // Matches equals: the flag adds 31 or 0 and a null name adds 0, so file a.txt hashes to
        // the string hash of a.txt and folder a.txt to 31 more.
        return (folderFlag ? 1 : 0) * 31 + (name == null ? 0 : name.hashCode());
    }

    private String getResName() {
        // A folder with a null folderName yields null, which equals only another null-named item
        // of the same kind.
        return folderFlag ? folderName : fileName;
    }
}
