/*
 * Shows a row that lets the user pick groups through PersonChooseDialog and displays their names
 * joined by 、. It also turns the picks into plain maps. The tip and type setters only store
 * values, and build copies the tip into the view and renders the current picks. The click handler
 * reads choosePersonTip, choosePersonType and chosenList on every tap, and each dialog result
 * replaces chosenList and refreshes the value text.
 */
package cn.solvitia.commons.widget.msgsend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.domain.GroupTypeEnum;
import cn.solvitia.commons.R;
import cn.solvitia.library.domain.GroupModel;
import cn.solvitia.library.domain.UserModel;
import cn.solvitia.library.widget.msgsend.PersonChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择人员的一行：左边提示，右边已选的单位。点击后从通讯录选择单位(choosePersonType 为单位类型，
 * 0 表示教师和学生单位都可选)。getDataList 按单位给出所选人员：unitId、unitType、unitName 和
 * unitPersonList(每人 itemType 为 "tea" 或 "stu"，以及 teaId 或 stuId、name)。
 */
public class ChoosePersonView extends LinearLayout {

    private final TextView tvTip;
    private final TextView tvValue;
    private String choosePersonTip = "";
    /**
     * Defaults to 0 and is passed unchanged to the dialog on every tap.
     */
    private int choosePersonType;
    /**
     * Passed to the dialog as the existing selection; each result replaces it wholesale rather
     * than merging.
     */
    private List<GroupModel> chosenList = new ArrayList<>();

    public ChoosePersonView(Context context) {
        this(context, null);
    }

    public ChoosePersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_choose_person, this, true);
        tvTip = findViewById(R.id.tv_choose_person_tip);
        tvValue = findViewById(R.id.tv_choose_person_value);
        setOnClickListener(v -> PersonChooseDialog.show(getContext(), choosePersonTip, choosePersonType, null, chosenList, list -> {
            chosenList = list;
            refreshValue();
        }));
    }

    public ChoosePersonView setChoosePersonTip(String choosePersonTip) {
        this.choosePersonTip = choosePersonTip;
        return this;
    }

    public ChoosePersonView setChoosePersonType(int choosePersonType) {
        this.choosePersonType = choosePersonType;
        return this;
    }

    public void build() {
        tvTip.setText(choosePersonTip);
        refreshValue();
    }

    public List<Map<String, Object>> getDataList() {
        // Built fresh on every call from chosenList, so it reflects the last dialog result and is
        // empty when nothing was picked.
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (GroupModel group : chosenList) {
            // The group type decides every person's keys in that group: teacher units give "tea"
            // and teaId, all other types give "stu" and stuId.
            boolean teacher = group.getGroupType() == GroupTypeEnum.UNIT_TYPE_TEA.getUnitType();
            Map<String, Object> unit = new HashMap<>();
            unit.put("unitId", group.getGroupId());
            unit.put("unitType", group.getGroupType());
            unit.put("unitName", group.getGroupName());
            List<Map<String, Object>> personList = new ArrayList<>();
            // A group whose person list is empty yields an empty unitPersonList.
            for (UserModel user : group.getPersons()) {
                Map<String, Object> person = new HashMap<>();
                person.put("itemType", teacher ? "tea" : "stu");
                person.put(teacher ? "teaId" : "stuId", user.getUserId());
                person.put("name", user.getUserName());
                personList.add(person);
            }
            unit.put("unitPersonList", personList);
            dataList.add(unit);
        }
        return dataList;
    }

    private void refreshValue() {
        StringBuilder sb = new StringBuilder();
        for (GroupModel group : chosenList) {
            // The separator goes before every name but the first: groups A and B give A、B, and no
            // picks give empty text.
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(group.getGroupName());
        }
        tvValue.setText(sb.toString());
    }
}
