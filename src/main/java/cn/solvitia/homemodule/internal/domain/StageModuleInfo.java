/*
 * Serializable holder pairing a stage's name with its module list; both getters return the stored
 * fields as they are, which may be null.
 */
package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The modules of one study stage.
 */
public class StageModuleInfo implements Serializable {

    private String stageName;
    private List<ModuleInfo> stageModuleList;

    public String getStageName() {
        return stageName;
    }

    public List<ModuleInfo> getStageModuleList() {
        return stageModuleList;
    }
}
