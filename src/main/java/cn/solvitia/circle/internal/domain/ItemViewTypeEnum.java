/*
 * Gives each of the six dynamic list item layouts an integer code from 1 to 6, returned by
 * getItemViewType, for choosing which item layout to use.
 */
package cn.solvitia.circle.internal.domain;

/**
 * 动态列表条目类型，定义动态列表中每种动态使用的条目布局
 * 枚举文字，图片，视频，音频，链接，投票调查6种类型
 */
public enum ItemViewTypeEnum {
    ITEM_VIEW_TYPE_TEXT(1),
    ITEM_VIEW_TYPE_PHOTO(2),
    ITEM_VIEW_TYPE_VIDEO(3),
    ITEM_VIEW_TYPE_AUDIO(4),
    ITEM_VIEW_TYPE_URL(5),
    ITEM_VIEW_TYPE_VOTE_SURVEY(6);

    private int itemViewType;

    ItemViewTypeEnum(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getItemViewType() {
        return itemViewType;
    }
}
