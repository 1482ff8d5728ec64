package cn.solvitia.gradenew.internal.domain;

/**
 * 成绩设置页的一项：与 cn.solvitia.grade 的 SettingModel 相同，新成绩的页面以本包的名字引用它。
 */
public class SettingModel extends cn.solvitia.grade.internal.domain.SettingModel {
}
