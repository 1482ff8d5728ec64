package cn.solvitia.clocktasknew.internal.domain;

/**
 * 打卡任务模板
 */
public class ClockTemplateModel {

    private int templateId;
    private String theme;
    private String content;
    private String imagePath;

    public int getTemplateId() {
        return templateId;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public String getImagePath() {
        return imagePath;
    }
}
