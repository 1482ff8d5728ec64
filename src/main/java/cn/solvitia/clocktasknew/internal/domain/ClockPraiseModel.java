/*
 * One praise on a clock-in result. Its identity is praiseId alone: equals and hashCode both read
 * only that field, so list lookups such as contains or remove find a praise by id, whatever its
 * userName or ownerFlag.
 */
package cn.solvitia.clocktasknew.internal.domain;

import java.io.Serializable;

/**
 * 打卡成果的一个赞
 */
public class ClockPraiseModel implements Serializable {

    private long praiseId;
    private String userName;
    private int ownerFlag;

    public long getPraiseId() {
        return praiseId;
    }

    public String getUserName() {
        return userName;
    }

    public int getOwnerFlag() {
        return ownerFlag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return praiseId == ((ClockPraiseModel) o).getPraiseId();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, the same formula Long.hashCode uses. For
        // praiseId (1L << 32) | 5 the result is 1 ^ 5 = 4.
        return (int) (praiseId ^ (praiseId >>> 32));
    }
}
