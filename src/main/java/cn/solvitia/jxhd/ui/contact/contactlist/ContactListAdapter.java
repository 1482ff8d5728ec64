/*
 * Backs an expandable list of contact groups held as maps, where each group map supplies nickname,
 * an isHeader flag, a unitType and a unitPersonList of child maps. Header groups render as a plain
 * title row, while other groups show their name, member count and an arrow that follows the
 * expansion state. Child rows show a student or teacher name chosen by the group's unitType, with
 * a bottom divider only under a group's last child. The list passed in is kept by reference, so
 * later changes to it show once the adapter is refreshed.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.ContactTypeEnum;

import java.util.List;
import java.util.Map;

public class ContactListAdapter extends BaseExpandableListAdapter {

    /**
     * Group maps in display order; a null list is treated as zero groups by getGroupCount.
     */
    private List<Map<String,Object>> contactsList;
    private LayoutInflater inflater;
    private Context context;

    public ContactListAdapter(Context context, List<Map<String, Object>> list){
        this.context = context;
        this.contactsList = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {

        if(contactsList == null)
        {
            return 0;
        }else{
            return contactsList.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Out-of-range positions and groups without a unitPersonList report no children.
        if(groupPosition < 0 || groupPosition >= this.contactsList.size())
        {
            return 0;
        }
        List<Map<String,Object>> unitPersonList = (List<Map<String, Object>>) this.contactsList.get(groupPosition).get("unitPersonList");
        if(unitPersonList == null){
            return 0;
        }else{
            return unitPersonList.size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null instead of throwing for a null list or a position outside it.
        if(groupPosition >= 0 && contactsList != null && groupPosition < contactsList.size()){
            return contactsList.get(groupPosition);
        }

        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(contactsList != null && groupPosition >= 0 && groupPosition < contactsList.size()){
            List<Map<String,Object>> unitPersonList = (List<Map<String, Object>>) this.contactsList.get(groupPosition).get("unitPersonList");
            if(unitPersonList != null && childPosition >= 0 && childPosition < unitPersonList.size()){
                return unitPersonList.get(childPosition);
            }
        }

        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever data shifts, consistent with hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Map<String,Object> group = contactsList.get(groupPosition);
        // A missing isHeader key counts as false, so only groups whose value is Boolean true
        // become headers.
        boolean isHeader = group.get("isHeader") == null ? false : ((Boolean) group.get("isHeader")).booleanValue();
        View view = null;
        if(isHeader){
            // Header rows are inflated anew each time and never get a tag.
            view = inflater.inflate(R.layout.item_contact_list_header_jxhd, null);
            TextView tvHeader = (TextView) view.findViewById(R.id.tv_header);
            tvHeader.setText(group.get("nickname").toString());
        }else{
            GroupViewHolder holder;
            // A recycled view without a tag, such as a former header row, is inflated again
            // instead of reused, since only regular group rows carry a GroupViewHolder tag.
            if(convertView == null || convertView.getTag() == null){
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.item_contact_list_group_jxhd, null);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                holder.iftvArrow = (IconFontTextView) convertView.findViewById(R.id.tv_arrow);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            }else{
                holder = (GroupViewHolder) convertView.getTag();
            }
            String str = group.get("nickname").toString();
            holder.tvName.setText(str);

            List<Map<String,Object>> unitPersonList = contactsList.get(groupPosition).get("unitPersonList") != null ? (List<Map<String,Object>>) contactsList.get(groupPosition).get("unitPersonList") : null;
            // The count is the group's child count wrapped in the suffix text, e.g. 3 children
            // give "(3人)", and a missing list shows 0.
            String countText = "(" + (unitPersonList != null ? unitPersonList.size() : 0) + "人)";
            holder.tvCount.setText(countText);
            // The arrow icon is set on every bind, so a recycled row never keeps the previous
            // group's arrow.
            if(isExpanded){
                holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_down));
            }else{
                holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_right));
            }

            view = convertView;
        }



        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if(convertView == null){
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_contact_list_child_jxhd, null);
            holder.ivDividerTop = (ImageView) convertView.findViewById(R.id.iv_divider_top);
            holder.tvContactName = (TextView) convertView.findViewById(R.id.tv_contact_name);
            holder.ivDividerBottom = (ImageView) convertView.findViewById(R.id.iv_divider_bottom);
            convertView.setTag(holder);
        }else{
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The top divider is always shown and the bottom one only on the last child, e.g. with 3
        // children only childPosition 2 shows it.
        holder.ivDividerTop.setVisibility(View.VISIBLE);
        if(childPosition == ((List<Map<String,Object>>) this.contactsList.get(groupPosition).get("unitPersonList")).size() - 1){
            holder.ivDividerBottom.setVisibility(View.VISIBLE);
        }else{
            holder.ivDividerBottom.setVisibility(View.GONE);
        }

        Map<String,Object> child = ((List<Map<String,Object>>) this.contactsList.get(groupPosition).get("unitPersonList")).get(childPosition);

        String unitName  = "";
        // unitType is parsed from its string form; a student group shows stuName, teacher and
        // companion groups show teaName, and any other type leaves the name empty.
        int unitType = IntUtil.parseInt(String.valueOf(this.contactsList.get(groupPosition).get("unitType")));
        if(ContactTypeEnum.STUDENT.getUnitType() == unitType){
            unitName = child.get("stuName").toString();
        }else if(ContactTypeEnum.TEACHER.getUnitType() == unitType || ContactTypeEnum.COMPANION.getUnitType() == unitType){
            unitName = child.get("teaName").toString();
        }

        holder.tvContactName.setText(unitName);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder{
        private TextView tvName,tvCount;
        private IconFontTextView iftvArrow;
    }

    private static class ChildViewHolder{
        private ImageView ivDividerTop,ivDividerBottom;
        private TextView tvContactName;
    }
}
