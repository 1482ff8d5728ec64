package cn.solvitia.jxq.internal.domain;

/**
 * One teaching resource folder of the home page (cloud/teacher-resource/get-home-page-resource).
 */
public class TeachingResInfo {

    private String resourceId;
    private String resourceName;

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }
}
