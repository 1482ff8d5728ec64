package cn.solvitia.clocktasknew.internal.domain;

/**
 * 打卡成果的一条评论：与 cn.solvitia.clocktask.internal.domain.CommentModel 相同，本包的页面以本包的名字引用它。
 */
public class CommentModel extends cn.solvitia.clocktask.internal.domain.CommentModel {
}
