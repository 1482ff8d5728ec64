/*
 * Five fixed frequency choices, each pairing a number with a label; callers read timesNum directly
 * as a public final field and get the label through getTimesName().
 */
package cn.solvitia.library.ui.commonsend;

/**
 * 打卡频次。timesNum 是发给服务端的频次编号(frequencyId)，timesName 是界面上显示的名称。
 * CUSTUME_DAY 为自定义的星期几，具体的星期列表另行发送。
 */
public enum ClockFrequency {

    EVERY_DAY(1, "每天"),
    WORK_DAY(2, "工作日"),
    WEEKEND(3, "周末"),
    STEP_ONE_DAY(4, "隔天"),
    CUSTUME_DAY(5, "自定义");

    public final int timesNum;
    private final String timesName;

    ClockFrequency(int timesNum, String timesName) {
        this.timesNum = timesNum;
        this.timesName = timesName;
    }

    public String getTimesName() {
        return timesName;
    }
}
