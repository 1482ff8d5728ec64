/*
 * Data object filled by Gson. HomeModuleDb stores each one whole as JSON and copies moduleId,
 * moduleSeq and moduleBadgeFlag into their own columns, for badge updates, ordering and overlaying
 * the stored badge.
 */
package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;

/**
 * One module of a module list: a class name, an ARouter path, a web URL or a unimp:// link in
 * moduleEntrance, and its parameters (JSON) in moduleParams.
 */
public class ModuleInfo implements Serializable {

    /**
     * Key for updateModuleBadgeFlag's match and the id sent by editUserHomeModules.
     */
    private String moduleId;
    private String moduleName;
    /**
     * Values match ModuleTypeEnum: 1 for H5, 2 for Android.
     */
    private int moduleType;
    private String moduleEntrance;
    private String moduleParams;
    /**
     * Sort key of getModuleList; modules with equal values keep the order they were saved in.
     */
    private int moduleSeq;
    /**
     * On reads from HomeModuleDb this is replaced by the stored column, which
     * updateModuleBadgeFlag changes without rewriting the JSON.
     */
    private int moduleBadgeFlag;
    private int topFlag;
    /**
     * Gson builds the object through its implicit no-argument constructor, so this stays true when
     * the JSON has no canUse field.
     */
    private boolean canUse = true;
    private int needLogin;
    private String moduleLogoUrl;
    private String middleLogoUrl;
    private String bigLogoUrl;
    private String resourceName;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleEntrance() {
        return moduleEntrance;
    }

    public void setModuleEntrance(String moduleEntrance) {
        this.moduleEntrance = moduleEntrance;
    }

    public String getModuleParams() {
        return moduleParams;
    }

    public void setModuleParams(String moduleParams) {
        this.moduleParams = moduleParams;
    }

    public int getModuleSeq() {
        return moduleSeq;
    }

    public void setModuleSeq(int moduleSeq) {
        this.moduleSeq = moduleSeq;
    }

    public int getModuleBadgeFlag() {
        return moduleBadgeFlag;
    }

    public void setModuleBadgeFlag(int moduleBadgeFlag) {
        this.moduleBadgeFlag = moduleBadgeFlag;
    }

    public int getTopFlag() {
        return topFlag;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * 1 when the module opens only for a signed-in user.
     */
    public int getNeedLogin() {
        return needLogin;
    }

    public String getModuleLogoUrl() {
        return moduleLogoUrl;
    }

    public String getMiddleLogoUrl() {
        return middleLogoUrl;
    }

    public void setMiddleLogoUrl(String middleLogoUrl) {
        this.middleLogoUrl = middleLogoUrl;
    }

    public String getBigLogoUrl() {
        return bigLogoUrl;
    }

    public String getResourceName() {
        return resourceName;
    }
}
