/*
 * Lists the four cloud resource types, each pairing a numeric code from 1 to 4 with a display name
 * that the constructor sets.
 */
package cn.solvitia.cloud.internal.domain;

/**
 * 云资源类型枚举
 *
 */
public enum CloudTypeEnum {
    /**学校云**/
    CLOUD_TYPE_SCHOOL(1,"学校云"),
    /**班级云**/
    CLOUD_TYPE_CLASS(2,"班级云"),
    /**众享云**/
    CLOUD_TYPE_ZX(3,"众享云"),
    /**私有云**/
    CLOUD_TYPE_PERSONAL(4,"私有云");

    private int cloudCode;
    private String cloudName;

    public int getCloudCode() {
        return cloudCode;
    }

    /**
     * Each constant is a single shared instance, so a setter changes that type's code or name for
     * every reader in the process.
     */
    public void setCloudCode(int cloudCode) {
        this.cloudCode = cloudCode;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    CloudTypeEnum(int cloudCode,String cloudName){
        this.cloudCode = cloudCode;
        this.cloudName = cloudName;
    }
}
