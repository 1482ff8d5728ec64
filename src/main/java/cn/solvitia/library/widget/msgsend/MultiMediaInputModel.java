/*
 * Carries what the user enters in MultiMediaInputView. The view edits the lists returned by the
 * getters in place, so those lists are live and shared with it. Setters for the lists, the send
 * time and the deadline are package-private and used by the view and its draft reader. Callers can
 * set the title, content, date range and name lists before build(). The three name lists are not
 * written into drafts.
 */
package cn.solvitia.library.widget.msgsend;

import cn.solvitia.base.commons.widget.mediarecyclerview.MediaModel;
import cn.solvitia.library.domain.GroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 多媒体输入框的内容：接收人、标题、正文、图片、视频、其他媒体(语音、文件、链接)和时间设置。
 * 时间均为毫秒时间戳，0 表示未设置(发送时间为 0 即立即发送)。
 * unitNameList、deptNameList、schoolName 是选择接收人时可选的班级、部门和学校。
 */
public class MultiMediaInputModel {

    /**
     * The lists start empty rather than null because the view calls size, add and iteration on the
     * image, video and media lists without null checks; a supplied model has to keep those
     * non-null.
     */
    private List<GroupModel> personDataList = new ArrayList<>();
    private String title;
    private String content;
    private List<String> imageUrlList = new ArrayList<>();
    private List<String> videoUrlList = new ArrayList<>();
    private List<MediaModel> mediaModelList = new ArrayList<>();
    /**
     * 0 means send immediately; any other value is a future time in milliseconds chosen in the
     * view.
     */
    private long sendTime;
    private long sendStartDate;
    private long sendEndDate;
    private long deadLineTime;
    private ArrayList<String> unitNameList;
    private ArrayList<String> deptNameList;
    private String schoolName;

    public List<GroupModel> getPersonDataList() {
        return personDataList;
    }

    void setPersonDataList(List<GroupModel> personDataList) {
        this.personDataList = personDataList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<String> getVideoUrlList() {
        return videoUrlList;
    }

    void setVideoUrlList(List<String> videoUrlList) {
        this.videoUrlList = videoUrlList;
    }

    public List<MediaModel> getMediaModelList() {
        return mediaModelList;
    }

    void setMediaModelList(List<MediaModel> mediaModelList) {
        this.mediaModelList = mediaModelList;
    }

    public long getSendTime() {
        return sendTime;
    }

    void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getSendStartDate() {
        return sendStartDate;
    }

    /**
     * Returns this so readCache can chain it with setSendEndDate.
     */
    public MultiMediaInputModel setSendStartDate(long sendStartDate) {
        this.sendStartDate = sendStartDate;
        return this;
    }

    public long getSendEndDate() {
        return sendEndDate;
    }

    public MultiMediaInputModel setSendEndDate(long sendEndDate) {
        this.sendEndDate = sendEndDate;
        return this;
    }

    public long getDeadLineTime() {
        return deadLineTime;
    }

    void setDeadLineTime(long deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    ArrayList<String> getUnitNameList() {
        return unitNameList;
    }

    public void setUnitNameList(ArrayList<String> unitNameList) {
        this.unitNameList = unitNameList;
    }

    ArrayList<String> getDeptNameList() {
        return deptNameList;
    }

    public void setDeptNameList(ArrayList<String> deptNameList) {
        this.deptNameList = deptNameList;
    }

    String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
