/*
 * Pairs a name with a double score; compareTo reads only the score, so names never affect the
 * order.
 */
package cn.solvitia.grade.ui.gradeinput.comparator;

/**
 * 一名学生的姓名和某一科的分数，按分数从高到低排列
 */
public class ScoreSortReverseComparator implements Comparable<ScoreSortReverseComparator> {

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
    public int compareTo(ScoreSortReverseComparator o) {
        // Swapping the operands reverses Double.compare, so NaN sorts first and -0.0 comes after
        // 0.0; Collections.sort keeps equal scores in their input order.
        return Double.compare(o.score, score);
    }
}
