/*
 * Groups the enums that fix the module's numeric codes and labels; each constant stores one value
 * set at construction and returns it through its single getter, so code reads that value rather
 * than the ordinal.
 */
package cn.solvitia.cloud.internal.domain;

/**
 * 云盘模块的公共取值
 */
public class CloudCommonValue {

    /**
     * 资源列表的条目布局类型
     */
    public enum ItemViewTypeEnum {
        /**文件（文件夹）条目**/
        ITEM_VIEW_TYPE_FILE(1);

        /**
         * CloudResModel.getItemType returns this for every resource, so with one constant the list
         * has a single layout type, 1.
         */
        private int itemViewType;

        public int getItemViewType() {
            return itemViewType;
        }

        ItemViewTypeEnum(int itemViewType) {
            this.itemViewType = itemViewType;
        }
    }

    /**
     * 按类型展示文件的页面类型，取值即接口的fileType（见FileTypeEnum）
     */
    public enum ResFragmentType {
        /**图片**/
        FILE_TYPE_PHOTO(1),
        /**音频**/
        FILE_TYPE_AUDIO(3),
        /**文档**/
        FILE_TYPE_DOC(4);

        /**
         * Only codes 1, 3 and 4 have pages; a fileType of 2 matches none of these constants.
         */
        private int type;

        public int getType() {
            return type;
        }

        ResFragmentType(int type) {
            this.type = type;
        }
    }

    /**
     * 资源的操作菜单项
     */
    public enum ResOperTypeEnum {
        RES_OPER_TYPE_DOWNLOAD("下载"),
        RES_OPER_TYPE_SHOW("打开"),
        RES_OPER_TYPE_RENAME("重命名"),
        RES_OPER_TYPE_MOVE("移动"),
        RES_OPER_TYPE_DELETE("删除"),
        RES_OPER_TYPE_COMPLAINT("投诉"),
        RES_OPER_TYPE_MORE("更多");

        /**
         * Holds the menu text; changing a label changes only what getOperName returns, not which
         * operation the constant means.
         */
        private String operName;

        public String getOperName() {
            return operName;
        }

        ResOperTypeEnum(String operName) {
            this.operName = operName;
        }
    }

    /**
     * 资源排序方式
     */
    public enum ResSortTypeEnum {
        /**按名称**/
        SORT_TYPE_NAME(1),
        /**按时间**/
        SORT_TYPE_TIME(2),
        /**按大小**/
        SORT_TYPE_SIZE(3);

        private int sortType;

        public int getSortType() {
            return sortType;
        }

        ResSortTypeEnum(int sortType) {
            this.sortType = sortType;
        }
    }

    /**
     * 移动时与目标文件夹中资源的重名情况，无重名为0
     */
    public enum CloudFileRepeatType {
        /**有同名文件**/
        REPEAT_TYPE_FILE(1),
        /**有同名文件夹**/
        REPEAT_TYPE_FOLDER(2),
        /**同名文件和文件夹都有**/
        REPEAT_TYPE_BOTH(3),
        /**已在目标文件夹中**/
        REPEAT_TYPE_SAME_DIR(4);

        /**
         * No constant holds 0, so a code lookup over values() finds nothing for the no-clash case,
         * and callers must handle 0 themselves.
         */
        private int type;

        public int getType() {
            return type;
        }

        CloudFileRepeatType(int type) {
            this.type = type;
        }
    }

    /**
     * 移动方式，大于0时随请求发送
     */
    public enum CloudFileMoveType {
        /**直接移动**/
        MOVE_TYPE_MOVE(0),
        /**生成副本**/
        MOVE_TYPE_COPY(1);

        /**
         * A plain move carries 0, so under the greater-than-zero rule only a copy adds this value
         * to the request.
         */
        private int type;

        public int getType() {
            return type;
        }

        CloudFileMoveType(int type) {
            this.type = type;
        }
    }

    /**
     * 传输列表的分组
     */
    public enum TransGroupTypeEnum {
        /**传输中**/
        TRANS_GROUP_TYPE_TRANSING(1),
        /**已完成**/
        TRANS_GROUP_TYPE_COMPLETE(2);

        private int groupType;

        public int getGroupType() {
            return groupType;
        }

        TransGroupTypeEnum(int groupType) {
            this.groupType = groupType;
        }
    }
}
