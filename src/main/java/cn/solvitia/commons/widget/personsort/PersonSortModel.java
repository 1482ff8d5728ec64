/*
 * Holds one section for PersonSortView: text fields, the person list and two optional callbacks.
 * The setters are public for callers, while the getters for tip, action and both listeners are
 * package-private and read by PersonSortView in the same package when it builds and clicks.
 */
package cn.solvitia.commons.widget.personsort;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员名单的一组：标题(如“已打卡 (3)”)、名单说明、右侧的操作文字(为空时不显示)及点击回调。
 */
public class PersonSortModel {

    private String title;
    private String tip;
    private String action;
    /**
     * Never null, because it defaults to an empty list and setPersonList swaps null for a new
     * empty list, so the view iterates it without checks.
     */
    private List<PersonItemModel> personList = new ArrayList<>();
    private PersonItemClickListener personItemClickListener;
    private PersonActionClickListener personActionClickListener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<PersonItemModel> getPersonList() {
        // Returns the stored list itself, so the action callback receives the same instance the
        // caller set.
        return personList;
    }

    public void setPersonList(List<PersonItemModel> personList) {
        this.personList = personList == null ? new ArrayList<PersonItemModel>() : personList;
    }

    PersonItemClickListener getPersonItemClickListener() {
        return personItemClickListener;
    }

    public void setPersonItemClickListener(PersonItemClickListener personItemClickListener) {
        this.personItemClickListener = personItemClickListener;
    }

    PersonActionClickListener getPersonActionClickListener() {
        return personActionClickListener;
    }

    public void setPersonActionClickListener(PersonActionClickListener personActionClickListener) {
        this.personActionClickListener = personActionClickListener;
    }
}
