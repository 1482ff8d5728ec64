/*
 * Adds to the base fields the per-reader state a feed row draws: read flag, tag, finish and order
 * state, progress counts and a status text from the server. It holds no logic; NewsListAdapter
 * reads these values to draw a row, and NewsDiffCallback compares them to decide whether a row
 * must be rebound.
 */
package cn.solvitia.notice.internal.domain;

/**
 * The data of one news item as the server sends it in "newsData" and in the detail lists.
 */
public class NewsDetailModel extends NewsDetailBaseModel {
    /**
     * The feed shows the unread dot only when this is 0; any other value hides it.
     */
    private int readFlag;
    private String newsTag;
    private boolean viewStatus;
    private int orderStatus;
    /**
     * A value above 0 makes the feed show the look-detail button for this news.
     */
    private int orderType;
    /**
     * Any nonzero value is shown as finished when the feed is filtered by finish state.
     */
    private int finishStatus;
    private int showType;
    /**
     * When not empty, this text is the status line and overrides the progress and finish texts.
     */
    private String showText;
    /**
     * Together with totalNum, shown to teachers as a progress count only when totalNum is above 0.
     */
    private int currentNum;
    private int totalNum;
    private int enableFlag;
    private String tagImageUrl;

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getNewsTag() {
        return newsTag;
    }

    public void setNewsTag(String newsTag) {
        this.newsTag = newsTag;
    }

    public boolean isViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(boolean viewStatus) {
        this.viewStatus = viewStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getTagImageUrl() {
        return tagImageUrl;
    }

    public void setTagImageUrl(String tagImageUrl) {
        this.tagImageUrl = tagImageUrl;
    }
}
