package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A function of the module catalogue with its modules by study stage.
 */
public class FunctionModel implements Serializable {

    private String functionName;
    private List<StageModuleInfo> moduleList;

    public String getFunctionName() {
        return functionName;
    }

    public List<StageModuleInfo> getModuleList() {
        return moduleList;
    }
}
