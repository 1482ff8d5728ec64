package cn.solvitia.commons.widget.personsortnew;

/**
 * 新版名单中的一个人，与旧版 {@link cn.solvitia.commons.widget.personsort.PersonItemModel} 相同。
 */
public class PersonItemModel extends cn.solvitia.commons.widget.personsort.PersonItemModel {
}
