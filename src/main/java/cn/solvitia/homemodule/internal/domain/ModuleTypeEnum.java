package cn.solvitia.homemodule.internal.domain;

/**
 * How a module opens: as a web page or as a native screen.
 */
public enum ModuleTypeEnum {
    H5(1),
    Android(2);

    private final int moduleType;

    ModuleTypeEnum(int moduleType) {
        this.moduleType = moduleType;
    }

    public int getModuleType() {
        return moduleType;
    }
}
