package cn.solvitia.gradenew.internal.domain;

/**
 * 成绩表格中的一个分数单元格：与 cn.solvitia.grade.internal.domain.OrderInfo 相同，本包的页面以本包的名字引用它。
 */
public class OrderInfo extends cn.solvitia.grade.internal.domain.OrderInfo {
}
