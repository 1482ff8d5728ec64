package cn.solvitia.commons.util.getactivityutil;

/**
 * One activity shown in a module page's activity bar: its title and the page it opens.
 */
public class ActivityModel {

    private String title;
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * The activity bar shows each item by its text, which is the title.
     */
    @Override
    public String toString() {
        return title == null ? "" : title;
    }
}
