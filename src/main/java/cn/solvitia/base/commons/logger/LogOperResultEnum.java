package cn.solvitia.base.commons.logger;

/**
 * Outcome of the operation a run log entry tells of; getString() is the text written into the entry.
 */
public enum LogOperResultEnum {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    INSERT_FAILED("INSERT_FAILED");

    private final String string;

    LogOperResultEnum(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
