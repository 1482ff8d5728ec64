/*
 * Bean for one sub-question's awarded mark: an id plus a float score, so half marks such as 0.5
 * fit.
 */
package cn.solvitia.scoring.bean;

import cn.solvitia.scoring.base.BaseBean;

public class Score extends BaseBean{
    /**
     * subId : 12
     * subScore : 0.5
     */

    private int subId;
    private float subScore;

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public float getSubScore() {
        return subScore;
    }

    public void setSubScore(float subScore) {
        this.subScore = subScore;
    }
}
