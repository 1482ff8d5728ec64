package cn.solvitia.homemodule.internal.domain;

/**
 * Modules that pushed messages point at, by module id: the timetable and the daily practice.
 */
public enum ModuleEnum {
    COURSE("course"),
    TTL("ttl");

    private final String moduleId;

    ModuleEnum(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }
}
