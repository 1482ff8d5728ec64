/*
 * A plain holder whose tab list has the element type that PersonSortNewView.setDataList takes; its
 * counts are strings, while setStatus takes ints.
 */
package cn.solvitia.commons.widget.personsortnew;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个单位(班级)的名单：单位信息、各页签的名单，以及完成人数和总人数。
 */
public class UnitPersonModel {

    private String unitId;
    private String unitType;
    private String unitName;
    /**
     * Starts as an empty list.
     */
    private List<PersonSortModel> personSortList = new ArrayList<>();
    /**
     * These strings have getters only; passing them to PersonSortNewView.setStatus needs a parse
     * to int first.
     */
    private String finishNum;
    private String totalNum;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public List<PersonSortModel> getPersonSortList() {
        return personSortList;
    }

    /**
     * Stores null as given, unlike PersonSortModel.setPersonList, so getPersonSortList can return
     * null after this call.
     */
    public void setPersonSortList(List<PersonSortModel> personSortList) {
        this.personSortList = personSortList;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public String getTotalNum() {
        return totalNum;
    }
}
