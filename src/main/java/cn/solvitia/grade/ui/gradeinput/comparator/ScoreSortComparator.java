/*
 * Pairs a name with a double score; compareTo reads only the score, so different names with equal
 * scores rank as equal.
 */
package cn.solvitia.grade.ui.gradeinput.comparator;

/**
 * 一名学生的姓名和某一科的分数，按分数从低到高排列
 */
public class ScoreSortComparator implements Comparable<ScoreSortComparator> {

    private String name;

    private double score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public int compareTo(ScoreSortComparator o) {
        // Double.compare places NaN above every number and -0.0 below 0.0, so NaN sorts last.
        return Double.compare(score, o.score);
    }
}
