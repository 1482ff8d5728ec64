/*
 * Holds one name entry. PersonSortView reads name and textColor when building, and personData is
 * passed unchanged to the click callback through the item.
 */
package cn.solvitia.commons.widget.personsort;

/**
 * 人员名单中的一个人：显示的姓名、文字颜色，以及调用方附带的原始数据(点击时取回)。
 */
public class PersonItemModel {

    private String name;
    /**
     * 0 means keep the layout's default color, because PersonSortView applies only non-zero
     * values.
     */
    private int textColor;
    private Object personData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Object getPersonData() {
        return personData;
    }

    public void setPersonData(Object personData) {
        this.personData = personData;
    }
}
