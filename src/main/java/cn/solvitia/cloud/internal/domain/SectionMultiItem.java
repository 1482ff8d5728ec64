/*
 * Wraps one row of a sectioned, multi-type list: either a group header carrying a title, a group
 * type and a file count, or a file row carrying a CloudFileRecord and a view type. The list
 * adapter reads isHeader and getItemType to choose how each row is laid out.
 */
package cn.solvitia.cloud.internal.domain;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SectionMultiItem  extends JSectionEntity implements MultiItemEntity {

    private boolean isHeader;
    private int headerType;
    private int itemType;
    private String header;
    private int transNum;
    private CloudFileRecord cloudFileRecord;


    /**
     * Header rows leave itemType at 0 and cloudFileRecord null; getItemType gives them the
     * adapter's HEADER_TYPE. transNum is the number of files listed under the header.
     */
    public SectionMultiItem(boolean isHeader ,int headerType,String header,int transNum){
        this.isHeader = isHeader;
        this.headerType = headerType;
        this.header = header;
        this.transNum = transNum;
    }


    /**
     * File rows leave isHeader false and header null, so getItemType returns the itemType given
     * here.
     */
    public SectionMultiItem(CloudFileRecord cloudFileRecord,int itemType){
        this.cloudFileRecord = cloudFileRecord;
        this.itemType = itemType;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public int getTransNum() {
        return transNum;
    }

    public void setTransNum(int transNum) {
        this.transNum = transNum;
    }

    public CloudFileRecord getCloudFileRecord() {
        return cloudFileRecord;
    }

    public void setCloudFileRecord(CloudFileRecord cloudFileRecord) {
        this.cloudFileRecord = cloudFileRecord;
    }

    @Override
    public int getItemType() {
        // Headers report the inherited HEADER_TYPE whatever itemType holds; file rows report their
        // own itemType.
        return isHeader ? HEADER_TYPE : itemType;
    }

}
