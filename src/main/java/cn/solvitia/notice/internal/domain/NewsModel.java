/*
 * A single serializable type serves both as a feed row and as a news type chip, so feed fields
 * (ids, dates, receiveFlag, newsData, date header) and type fields (typeId, typeName, logo,
 * colours, entrance) sit side by side. typeSelected marks the chosen chip. equals and hashCode use
 * only six identity fields, so two copies that differ in loaded details or dates still compare
 * equal; content changes are found by NewsDiffCallback instead. buildTeaTypeNewsModel makes the
 * synthetic teacher chip.
 */
package cn.solvitia.notice.internal.domain;

import java.io.Serializable;
import java.util.Objects;

/**
 * One entry of the news feed, and also one news type (typeId, typeName, colours, entrance) in the
 * type strip. receiveFlag: 1 sent by the user, 2 received.
 */
public class NewsModel implements Serializable {
    /**
     * typeId of the "teacher" news type that connectors and students get as a filter.
     */
    public static final int TEA_TYPE_ID = 999;

    private int newsId;
    private int newsType;
    private int objectId;
    /**
     * Together with newsId, this identifies a row in NewsDiffCallback and is passed back when the
     * feed asks to reload failed details.
     */
    private long createDate;
    /**
     * The feed shows this as HH:mm when it is above 0 and shows no time otherwise.
     */
    private long sendDate;
    private int receiveFlag;
    private int deletedFlag;
    private int typeId;
    private String typeName;
    private String logoImageUrl;
    private String backgroundColor;
    /**
     * Parsed with Color.parseColor by the feed; an empty or unparsable value leaves the type name
     * in its default colour.
     */
    private String textColor;
    private int entranceType;
    private String entranceUrl;
    /**
     * Null while the details are not loaded; the feed then shows a loading or retry line in place
     * of the content.
     */
    private NewsDetailModel newsData;
    /**
     * The feed shows the date header above this row only when this is 1.
     */
    private int showDateFlag;
    private String showDate;
    /**
     * Not part of equals or hashCode, so selecting or deselecting a chip does not change its
     * equality.
     */
    private boolean typeSelected;

    /**
     * The type entry that keeps every type except 5 (showNewsType 999 in the news list).
     */
    public static NewsModel buildTeaTypeNewsModel() {
        // Only the id and name are set; every other field stays at its default of 0 or null, so
        // this chip has no logo, colours or entrance.
        NewsModel newsModel = new NewsModel();
        newsModel.setTypeId(TEA_TYPE_ID);
        newsModel.setTypeName("老师");
        return newsModel;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public int getReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(int receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public int getDeletedFlag() {
        return deletedFlag;
    }

    public void setDeletedFlag(int deletedFlag) {
        this.deletedFlag = deletedFlag;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    public String getEntranceUrl() {
        return entranceUrl;
    }

    public void setEntranceUrl(String entranceUrl) {
        this.entranceUrl = entranceUrl;
    }

    public NewsDetailModel getNewsData() {
        return newsData;
    }

    public void setNewsData(NewsDetailModel newsData) {
        this.newsData = newsData;
    }

    public int getShowDateFlag() {
        return showDateFlag;
    }

    public void setShowDateFlag(int showDateFlag) {
        this.showDateFlag = showDateFlag;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public boolean isTypeSelected() {
        return typeSelected;
    }

    public void setTypeSelected(boolean typeSelected) {
        this.typeSelected = typeSelected;
    }

    @Override
    public boolean equals(Object o) {
        // Same instance is equal at once; a null or an object of another class is never equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NewsModel that = (NewsModel) o;
        // Dates, newsData, colours, entrance and selection are left out, so a feed item and a copy
        // with a new readFlag or sendDate still compare equal.
        return newsId == that.newsId && newsType == that.newsType && objectId == that.objectId
                && typeId == that.typeId && receiveFlag == that.receiveFlag
                && Objects.equals(typeName, that.typeName);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the six fields equals compares, so equal objects always get equal hashes.
        return Objects.hash(newsId, newsType, objectId, typeId, receiveFlag, typeName);
    }

    @Override
    public String toString() {
        // Prints identity and entrance fields only; newsData, colours and the date header are
        // omitted.
        return "NewsModel{" +
                "newsId=" + newsId +
                ", newsType=" + newsType +
                ", objectId=" + objectId +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", receiveFlag=" + receiveFlag +
                ", sendDate=" + sendDate +
                ", entranceType=" + entranceType +
                ", entranceUrl='" + entranceUrl + '\'' +
                '}';
    }
}
