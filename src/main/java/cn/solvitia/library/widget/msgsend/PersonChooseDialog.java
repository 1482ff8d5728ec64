/*
 * Shows a multi-choice dialog of address-book units for the current webId and the given unit type,
 * with the units already in chosenList ticked, and hands the ticked units to the listener when the
 * user confirms. The unit list is read synchronously on the calling thread, filtered by name, and
 * then turned into two arrays that share their index with the filtered list. One array holds the
 * labels and the other holds the tick state.
 */
package cn.solvitia.library.widget.msgsend;

import android.app.AlertDialog;
import android.content.Context;

import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.data.local.ContactDb;
import cn.solvitia.library.domain.GroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地通讯录选择接收单位(班级或教师部门)的多选对话框；选中的单位整体作为接收人(allChoose)。
 * groupType 为 {@link cn.solvitia.base.commons.domain.GroupTypeEnum} 的单位类型，0 表示全部单位；
 * nameList 不为空时只列出其中名称的单位。
 */
public class PersonChooseDialog {

    public interface OnPersonChosenListener {
        void onPersonChosen(List<GroupModel> chosenList);
    }

    public static void show(Context context, String title, int groupType, List<String> nameList,
                            List<GroupModel> chosenList, final OnPersonChosenListener listener) {
        List<GroupModel> all = ContactDb.getInstance(context).getGroupList(CommonUtil.getWebId(context), groupType);
        final List<GroupModel> groups = new ArrayList<>();
        for (GroupModel group : all) {
            // A null or empty nameList means no filter. A name in nameList that matches no unit
            // just adds nothing.
            if (nameList == null || nameList.isEmpty() || nameList.contains(group.getGroupName())) {
                groups.add(group);
            }
        }
        // No dialog is shown and the listener is never called, so the toast is the only sign of
        // this case.
        if (groups.isEmpty()) {
            ToastUtil.displayToastShort(context, "通讯录中没有可选择的人员");
            return;
        }
        String[] names = new String[groups.size()];
        // Both dialog listeners capture this array. The multi-choice listener keeps it current, so
        // the confirm handler reads the final ticks by the same index as groups.
        final boolean[] checked = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            GroupModel group = groups.get(i);
            names[i] = group.getGroupName();
            if (chosenList != null) {
                for (GroupModel chosen : chosenList) {
                    // A unit counts as chosen only when both id and type match, so units of
                    // different types that share an id are not ticked for each other.
                    if (chosen.getGroupId() == group.getGroupId() && chosen.getGroupType() == group.getGroupType()) {
                        checked[i] = true;
                    }
                }
            }
        }
        // Cancel only closes the dialog: the listener is not called and chosenList is left as it
        // was.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<GroupModel> result = new ArrayList<>();
                    for (int i = 0; i < groups.size(); i++) {
                        if (checked[i]) {
                            GroupModel group = groups.get(i);
                            // The flag is set on the objects read from the address book, and those
                            // same objects are returned. If nothing is ticked, the listener still
                            // receives an empty list.
                            group.setAllChoose(true);
                            result.add(group);
                        }
                    }
                    if (listener != null) {
                        listener.onPersonChosen(result);
                    }
                })
                .show();
    }
}
