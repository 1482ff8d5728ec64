/*
 * Wraps one noNeedDate string, which can be set through the one-argument constructor or the
 * setter. The no-argument constructor leaves it null, and toString prints it in quotes.
 */
package com.solvitia.nm.campus.entity.attendence;

public class NotNeedWorkEntity {

    public NotNeedWorkEntity() {
    }

    public NotNeedWorkEntity(String noNeedDate) {
        this.noNeedDate = noNeedDate;
    }

    private String noNeedDate;

    public String getNoNeedDate() {
        return noNeedDate;
    }

    public void setNoNeedDate(String noNeedDate) {
        this.noNeedDate = noNeedDate;
    }

    @Override
    public String toString() {
        return "NotNeedWorkEntity{" +
                "noNeedDate='" + noNeedDate + '\'' +
                '}';
    }
}
