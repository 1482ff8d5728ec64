package cn.solvitia.base.commons.logger;

/**
 * Level of a log entry; getString() is the text written into the entry.
 */
public enum LogLevelEnum {
    INFO_LEVEL("INFO"),
    WARNING_LEVEL("WARNING"),
    ERROR_LEVEL("ERROR");

    private final String string;

    LogLevelEnum(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
