/*
 * Bean for a teacher's contact entry: numeric id, mobile number and description text.
 */
package cn.solvitia.jxhd.internal.domain;

public class TeaContactInfo {
    /**
     * Starts at 0 until set, since no constructor sets it.
     */
    private long teaId;
    /**
     * Stored as text, so leading zeros and any symbols in the number are kept as given.
     */
    private String teaMobile;
    private String teaDescription;

    public long getTeaId() {
        return teaId;
    }

    public void setTeaId(long teaId) {
        this.teaId = teaId;
    }

    public String getTeaMobile() {
        return teaMobile;
    }

    public void setTeaMobile(String teaMobile) {
        this.teaMobile = teaMobile;
    }

    public String getTeaDescription() {
        return teaDescription;
    }

    public void setTeaDescription(String teaDescription) {
        this.teaDescription = teaDescription;
    }
}
