/*
 * Holds one tab's data for PersonSortNewView, which puts the title on the tab, lays out the person
 * list as the name grid and calls the listener when a name is tapped.
 */
package cn.solvitia.commons.widget.personsortnew;

import java.util.ArrayList;
import java.util.List;

/**
 * 名单的一个页签：标题(如“已完成(3)”)、调用方定义的类型、名单和点击姓名的回调。
 */
public class PersonSortModel {

    private String title;
    private int type;
    private List<PersonItemModel> personList = new ArrayList<>();
    private PersonItemClickListener personItemClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PersonItemModel> getPersonList() {
        return personList;
    }

    public void setPersonList(List<PersonItemModel> personList) {
        // A null list is replaced by an empty one, so the view can read its size without a null
        // check.
        this.personList = personList == null ? new ArrayList<PersonItemModel>() : personList;
    }

    /**
     * Package-private: the view reads it at click time, so a listener set after build still takes
     * effect.
     */
    PersonItemClickListener getPersonItemClickListener() {
        return personItemClickListener;
    }

    public void setPersonItemClickListener(PersonItemClickListener personItemClickListener) {
        this.personItemClickListener = personItemClickListener;
    }
}
