/*
 * Mutable bean for one option in the homework type list, with a getter and setter for every field;
 * imgId holds an int that identifies the icon rather than image data, and Serializable lets the
 * whole object pass in an Intent or Bundle.
 */
package cn.solvitia.homeworknew.internal.domain;

import java.io.Serializable;

/**
 * 布置作业时可选的一种作业类型：标题、副标题、图标和类型编号。
 */
public class HomeworkTypeModel implements Serializable {
    private String title;
    private String subTitle;
    private int imgId;
    private int homeworkType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }
}
