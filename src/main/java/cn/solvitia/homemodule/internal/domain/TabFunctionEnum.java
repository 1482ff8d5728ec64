package cn.solvitia.homemodule.internal.domain;

/**
 * The module lists the server keeps per user: the home modules, the class (unit) modules, the
 * study modules and the home function menu.
 */
public enum TabFunctionEnum {
    USER_MODULE(1),
    UNIT(2),
    STUDY(3),
    HOME_MENU(4);

    private final int functionId;

    TabFunctionEnum(int functionId) {
        this.functionId = functionId;
    }

    public int getFunctionId() {
        return functionId;
    }
}
