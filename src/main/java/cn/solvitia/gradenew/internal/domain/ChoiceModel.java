package cn.solvitia.gradenew.internal.domain;

/**
 * 筛选条件（班级、状态）的一项：与 cn.solvitia.grade.internal.domain.ChoiceModel 相同，本包的页面以本包的名字引用它。
 */
public class ChoiceModel extends cn.solvitia.grade.internal.domain.ChoiceModel {
}
