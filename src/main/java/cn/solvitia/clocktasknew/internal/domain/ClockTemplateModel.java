package cn.solvitia.clocktasknew.internal.domain;

/**
 * 打卡任务模板：与 cn.solvitia.clocktask.internal.domain.ClockTemplateModel 相同，本包的页面以本包的名字引用它。
 */
public class ClockTemplateModel extends cn.solvitia.clocktask.internal.domain.ClockTemplateModel {
}
