package cn.solvitia.gradenew.internal.domain;

/**
 * 自定义等级设置中的一个等级输入项：与 cn.solvitia.grade.internal.domain.GradeLevelModel 相同，本包的页面以本包的名字引用它。
 */
public class GradeLevelModel extends cn.solvitia.grade.internal.domain.GradeLevelModel {
}
