/*
 * Feeds an expandable list with contact groups and their people, and draws a check mark for each
 * group or person found in the shared chosen list. Groups are maps with unitName, unitType and a
 * unitPersonList of person maps. Entries flagged isHeader are drawn as plain section titles. When
 * selectedType is "tea" or "stu", groups and people of the other type are greyed out, and groups
 * of that other type report no children. A tap on a group's check icon is not handled here; it is
 * posted on RxBusWithTag under TAG with the group position, so selection changes are left to the
 * listener.
 */
package cn.solvitia.jxt.ui.contactchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人选择列表适配器
 */
public class ContactsListAdapter extends BaseExpandableListAdapter {
    /**
     * Bus tag sent when a group's check icon is tapped. Listeners filter bus events on this value.
     */
    public static final String TAG = "ContactsListAdapter";

    private Context context;
    private List<Map<String, Object>> contactsList;// 联系人列表数据
    /**
     * The constructor replaces the initial list with the caller's own list object, so selections
     * added elsewhere appear the next time rows are drawn. Matching uses equals, so a map counts
     * as chosen when an equal map is in the list.
     */
    private ArrayList<Map<String, Object>> choosedList = new ArrayList<>();// 已选择的列表数据
    /**
     * Overwritten on every getChildView call and carries no state between calls. getGroupView uses
     * a local variable with the same name instead.
     */
    private Map<String, Object> groupMap = new HashMap<>();
    private Map<String, Object> childMap = new HashMap<>();
    private LayoutInflater inflater;
    /**
     * An empty string means no type restriction. Otherwise the value is compared with "tea" or
     * "stu", which is derived from each row.
     */
    private String selectedType = "";//选择的联系人类型：tea/stu

    public ContactsListAdapter(Context context, List<Map<String, Object>> contactsList, ArrayList<Map<String, Object>> choosedList) {
        super();
        this.context = context;
        this.contactsList = contactsList;
        this.choosedList = choosedList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Counts and colors are only computed when rows are drawn, so the list has to be redrawn for a
     * change to show.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Map<String, Object> groupMap = (Map<String, Object>) contactsList.get(groupPosition);
        // Requires the group to have a unitPersonList and childPosition to be inside it.
        return (Object) ((List<Map<String, Object>>) groupMap.get("unitPersonList")).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        // Out-of-range positions return the recycled view unchanged, and that view is null when
        // there is nothing to recycle.
        if (!ListUtil.isPositionLegal(groupPosition, contactsList)) {
            return convertView;
        }
        if (!ListUtil.isPositionLegal(childPosition, contactsList.get(groupPosition).get("unitPersonList"))) {
            return convertView;
        }
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_choose_contacts_list_child_jxt, null);
            childViewHolder.iftvCheck = (IconFontTextView) convertView.findViewById(R.id.iv_check);
            childViewHolder.ivDividerTop = (ImageView) convertView.findViewById(R.id.iv_divider_top);
            childViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Only a group's first child shows the top divider, which separates the people from the
        // group row above them.
        if (childPosition == 0) {
            childViewHolder.ivDividerTop.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ivDividerTop.setVisibility(View.GONE);
        }
        groupMap = (Map<String, Object>) contactsList.get(groupPosition);
        childMap = (Map<String, Object>) ((List<Map<String, Object>>) groupMap.get("unitPersonList")).get(childPosition);
        // A row with no itemType gets an empty type. Its name then stays null, and whenever
        // selectedType is set the row counts as a type mismatch.
        String itemType = "";
        if (childMap.containsKey("itemType")) {
            itemType = childMap.get("itemType").toString();
        }
        String name = null;
        if ("stu".equals(itemType)) {
            name = childMap.get("stuName").toString();
        } else if ("tea".equals(itemType)) {
            name = childMap.get("teaName").toString();
        }
        // A person shows as chosen when the whole group map is in the chosen list or when the
        // person's own map is.
        if (choosedList != null && choosedList.size() > 0 && choosedList.contains(groupMap)) {
            childViewHolder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
            childViewHolder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
        } else if (choosedList != null && choosedList.size() > 0 && choosedList.contains(childMap)) {
            childViewHolder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
            childViewHolder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
        } else {
            childViewHolder.iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
            childViewHolder.iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
        }
        childViewHolder.tvName.setText(name);

        // Example: with selectedType "stu", a person with itemType "tea" gets a grey name and a
        // check icon at 0.3 alpha. The alpha is only applied when the version helper returns true.
        if (!"".equals(selectedType) && !selectedType.equals(itemType)) {
            if (CommonUtil.isAndroidVersionGreaterThanThree())
                childViewHolder.iftvCheck.setAlpha(0.3f);
            childViewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else {
            if (CommonUtil.isAndroidVersionGreaterThanThree())
                childViewHolder.iftvCheck.setAlpha(1.0f);
            childViewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String type = "";
        // unitType must parse as an integer. Types 0 and 2 both map to "tea", and 1 maps to "stu".
        // Any other value leaves type empty, which matches only when selectedType is also empty.
        // Example: with selectedType "tea", a group with unitType 1 reports 0 children, so its
        // people cannot be shown.
        int unitType = Integer.valueOf(contactsList.get(groupPosition).get("unitType").toString());
        if (unitType == 0 || unitType == 2) {
            type = "tea";
        } else if (unitType == 1) {
            type = "stu";
        }
        //未限定类型或类型匹配时才显示子项
        if ("".equals(selectedType) || selectedType.equals(type)) {
            List<Map<String, Object>> partList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
            return partList == null ? 0 : partList.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (Object) contactsList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return contactsList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        Map<String, Object> groupMap = (Map<String, Object>) contactsList.get(groupPosition);

        // Header rows are inflated fresh each time and get no tag, so a recycled header view has
        // no holder. The null-tag check below makes normal group rows inflate their own layout
        // instead of reusing such a view.
        if ((groupMap.get("isHeader") == null ? false : (boolean) groupMap.get("isHeader"))) {
            convertView = inflater.inflate(R.layout.item_choose_contacts_list_header_jxt, null);
            TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_header);
            tvTitle.setText(groupMap.get("unitName").toString());
            return convertView;
        }

        GroupViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.item_choose_contacts_list_group_jxt, null);
            holder.iftvCheck = (IconFontTextView) convertView.findViewById(R.id.iv_check);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.iftvArrow = (IconFontTextView) convertView.findViewById(R.id.iv_arrow);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        String tempName = contactsList.get(groupPosition).get("unitName").toString();
        holder.tvName.setText(tempName);
        List<Map<String, Object>> tempList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
        // The count shows the full group size even when selectedType hides the children. Example:
        // 3 people gives "(3人)".
        holder.tvCount.setText("(" + (tempList == null ? 0 : tempList.size()) + "人)");
        if (isExpanded) {
            holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_top));
            holder.iftvArrow.setTextSize(16);
        } else {
            holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_right));
            holder.iftvArrow.setTextSize(16);
        }

        String type = "";
        int unitType = Integer.valueOf(groupMap.get("unitType").toString());
        if (unitType == 0 || unitType == 2) {
            type = "tea";
        } else if (unitType == 1) {
            type = "stu";
        }
        // Groups of the wrong type are greyed out and lose their arrow, because they have no
        // children to expand.
        if (!"".equals(selectedType) && !selectedType.equals(type)) {
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.iftvArrow.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray));
            if (CommonUtil.isAndroidVersionGreaterThanThree())
                holder.iftvCheck.setAlpha(0.3f);
        } else {
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            holder.iftvArrow.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            if (CommonUtil.isAndroidVersionGreaterThanThree())
                holder.iftvCheck.setAlpha(1.0f);
        }
        // A group shows as checked when the group map itself is in the chosen list, or else when
        // any one of its people is. The loop stops at the first match.
        if (choosedList != null && choosedList.size() > 0 && choosedList.contains(groupMap)) {
            holder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
            holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
        } else {
            boolean groupHaveChoosed = false;
            for (int i = 0; tempList != null && i < tempList.size(); i++) {
                Map<String, Object> map = tempList.get(i);
                if (choosedList != null && choosedList.size() > 0 && choosedList.contains(map)) {
                    groupHaveChoosed = true;
                    break;
                }
            }
            if (groupHaveChoosed) {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
            } else {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
            }
        }
        // A new listener is set on every bind, so the position sent matches this row even after
        // the view has been recycled for another group.
        holder.iftvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBusWithTag.getInstance().send(TAG, groupPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, greyed-out ones included.
        return true;
    }

    /**
     * Kept in a group row's tag so that findViewById only runs when that row is inflated.
     */
    private static class GroupViewHolder {

        private IconFontTextView iftvCheck;
        private TextView tvCount;
        private IconFontTextView iftvArrow;
        private TextView tvName;
    }

    /**
     * Kept in a child row's tag so that recycled child views skip the view lookups.
     */
    private static class ChildViewHolder {
        private ImageView ivDividerTop;
        private IconFontTextView iftvCheck;
        private TextView tvName;
    }

}
