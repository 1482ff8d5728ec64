/*
 * Sorts, classifies and converts cloud-drive resource lists. sortRes and matchRepeatFile treat
 * every list element as a CloudResModel. getDeleteFileParam splits a selection into folder and
 * file id lists, getFolderSize walks a local directory tree, and handleFileUrl maps an image's
 * stored path to another path. The methods keep no state between calls; hasFileTransing only asks
 * the CloudDB singleton whether a transfer record is still loading.
 */
package cn.solvitia.cloud.util;

import android.content.Context;

import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.cloud.internal.data.local.CloudDB;
import cn.solvitia.cloud.internal.domain.CloudCommonValue;
import cn.solvitia.cloud.internal.domain.CloudResModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUtil {

    /**
     * Returns a new sorted list and leaves resList untouched. Every element is cast to
     * CloudResModel, so any other MultiItemEntity type throws ClassCastException during the sort.
     * Both name and time modes put folders before files. The size mode, or a sort type matching no
     * mode, yields 0 for every pair, and because Collections.sort is stable the copy then keeps
     * the input order.
     */
    public static List<MultiItemEntity> sortRes(List<MultiItemEntity> resList, int sortType) {
        List<MultiItemEntity> list = new ArrayList<>();
        list.addAll(resList);
        if (list.size() > 0) {
            Collections.sort(list, new Comparator<MultiItemEntity>() {
                @Override
                public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                    CloudResModel res1 = (CloudResModel) o1;
                    CloudResModel res2 = (CloudResModel) o2;
                    if (sortType == CloudCommonValue.ResSortTypeEnum.SORT_TYPE_NAME.getSortType()) {
                        if (res1.isFolderFlag() && !res2.isFolderFlag()) {
                            return -1;
                        } else if (!res1.isFolderFlag() && res2.isFolderFlag()) {
                            return 1;
                        } else {
                            if (res1.isFolderFlag()) {
                                // By this point both items are folders or both are files, so the
                                // ternary on res2 always picks the same kind of name as res1.
                                // Names compare with String.compareTo, which is case-sensitive.
                                return res1.getFolderName().compareTo(res2.isFolderFlag() ? res2.getFolderName() : res2.getFileName());
                            } else {
                                return res1.getFileName().compareTo(res2.isFolderFlag() ? res2.getFolderName() : res2.getFileName());
                            }
                        }

                    } else if (sortType == CloudCommonValue.ResSortTypeEnum.SORT_TYPE_TIME.getSortType()) {
                        if (res1.isFolderFlag() && !res2.isFolderFlag()) {
                            return -1;
                        } else if (!res1.isFolderFlag() && res2.isFolderFlag()) {
                            return 1;
                        } else {
                            // Newer comes first: update dates 200 and 100 give a difference of
                            // 100, so -1 places res1 ahead. Reducing the long difference to -1, 0
                            // or 1 avoids narrowing it to int.
                            long comLng =  res1.getUpdateDate() - res2.getUpdateDate();
                            if (comLng > 0) {
                                return -1;
                            } else if (comLng == 0) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    } else if (sortType == CloudCommonValue.ResSortTypeEnum.SORT_TYPE_SIZE.getSortType()) {
                        return 0;
                    }
                    return 0;
                }
            });
        }
        return list;
    }
    /**
     * 判断是否包含相同文件，一次只匹配一个相同项，减少对比次数
     *
     * @param curResList 选择需要添加或复制到云盘的数据(可以包含文件夹)
     * @param resList    将要放入的文件夹数据
     * @param folderId   目标文件夹id
     * @return 重复类型, 见CloudCommonValue.CloudFileRepeatType, 无重复为0
     */
    public static int matchRepeatFile(List<MultiItemEntity> curResList, List<MultiItemEntity> resList, int folderId) {
        // Same-directory detection wins over everything. While a kind has no match yet, an item of
        // that kind lying directly in folderId stops the loop and returns that type, whether or
        // not resList contains it. Otherwise files and folders are each checked with
        // resList.contains until one match per kind is found. For example, one matching file and
        // no matching folder gives REPEAT_TYPE_FILE, and both give REPEAT_TYPE_BOTH. Null lists or
        // no match give 0.
        int repeatType = 0;
        if (null == curResList || null == resList) {
            return repeatType;
        }
        boolean hasRepeatFile = false;
        boolean hasRepeatFolder = false;
        for (CloudResModel resModel : (List<CloudResModel>) (List) curResList) {
            if (!hasRepeatFile && !resModel.isFolderFlag()) {
                // contains relies on CloudResModel's equals, which decides what counts as the same
                // resource.
                hasRepeatFile = resList.contains(resModel);
                if(((CloudResModel)resModel).getParentFolderId() == folderId){
                    repeatType = CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_SAME_DIR.getType();
                    break;
                }
            }
            if (!hasRepeatFolder && resModel.isFolderFlag()) {
                hasRepeatFolder = resList.contains(resModel);
                if(((CloudResModel)resModel).getParentFolderId() == folderId){
                    repeatType = CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_SAME_DIR.getType();
                    break;
                }
            }
            if (hasRepeatFile && hasRepeatFolder) {
                break;
            }
        }
        if(repeatType == CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_SAME_DIR.getType()){
            return repeatType;
        }
        if (hasRepeatFile && !hasRepeatFolder) {
            repeatType = CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_FILE.getType();
        } else if (hasRepeatFolder && !hasRepeatFile) {
            repeatType = CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_FOLDER.getType();
        } else if (hasRepeatFile && hasRepeatFolder) {
            repeatType = CloudCommonValue.CloudFileRepeatType.REPEAT_TYPE_BOTH.getType();
        }
        return repeatType;
    }

    /**
     * 组装删除文件参数
     *
     * @param resList
     * @return
     */
    public static Map<String, Object> getDeleteFileParam(List<MultiItemEntity> resList) {
        // When no folders are selected the folderIds key is left out rather than sent as an empty
        // list, and likewise for fileIds, so an empty resList yields an empty map.
        HashMap<String, Object> param = new HashMap<>();
        List<Integer> folderIdList = new ArrayList<>();
        List<Integer> fileIdList = new ArrayList<>();
        Integer folderId;
        Integer fileId;
        for (CloudResModel resModel : (List<CloudResModel>) (List) resList) {
            if (resModel.isFolderFlag()) {
                folderId = resModel.getFolderId();
                folderIdList.add(folderId);
            } else {
                fileId = resModel.getFileId();
                fileIdList.add(fileId);
            }
        }
        if (folderIdList.size() > 0) {
            param.put("folderIds",folderIdList);
        }
        if (fileIdList.size() > 0) {
            param.put("fileIds",fileIdList);
        }
        return param;
    }

    /**
     * 获取文件夹的大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        // Sums file lengths recursively through subdirectories. When listFiles returns null, as
        // for a path that is not a readable directory, the exception is swallowed and the size
        // gathered so far is returned, so a missing folder reports 0.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * 查看是否有文件正在传输
     *
     * @param context
     * @return
     */
    public static boolean hasFileTransing(Context context) {
        // True while the local transfer database still holds a record in loading state; each call
        // goes through CloudDB.getInstance.
        return CloudDB.getInstance(context).hasCloudFileRecordLoading();
    }

    /**
     * 处理文件路径
     *
     * @param item
     * @return
     */
    public static String handleFileUrl(CloudResModel item) {
        String url = "";
        String originUrl = item.getFilePath();

        // Image paths lose only the "_s" just before their extension, so "my_school/a_s.jpg"
        // becomes "my_school/a.jpg". Other types return the path unchanged.
        if (FileTypeEnum.FILE_TYPE_IMAGE.getCode() == (item.getFileType())) {
            url = item.getFilePath().replaceFirst("_s(\\.[^./]*)$", "$1");
        }else {
            url = originUrl;
        }
        return url;
    }

}
