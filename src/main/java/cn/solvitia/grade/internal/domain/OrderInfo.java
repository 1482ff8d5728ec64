/*
 * Holds one score cell: the score as text, an int max and a head type. Because the score is a
 * String, blank or non-numeric input is kept exactly as typed.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 成绩表格中的一个分数单元格
 */
public class OrderInfo implements Serializable {

    private String score;
    private int max;
    private int headType;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }
}
