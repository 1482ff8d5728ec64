/*
 * Feeds an ExpandableListView with contact units as groups and their members as children. Check
 * marks come from a shared chosen list, and rows whose type differs from the selected type are
 * greyed out. Each group map carries unitType, nickname, an optional isHeader flag and a
 * unitPersonList of member maps; each member carries itemType and stuName or teaName. Taps on a
 * header row reach ContactsListAdapterListener with its unit type, while ordinary group rows post
 * their position on RxBusWithTag. The adapter never modifies contactsList or choosedList; callers
 * change them, and the change shows on the next render.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class ContactsListAdapter extends BaseExpandableListAdapter {

    /**
     * Also serves as the RxBusWithTag tag under which a group row's check tap posts its group
     * position.
     */
    public static final String TAG = "ContactsListAdapter";
    private Context context;
    private List<Map<String, Object>> contactsList;
    private LayoutInflater inflater;
    /**
     * An empty string means no restriction. "tea" or "stu" greys out, and keeps collapsed, every
     * row whose derived type differs.
     */
    private String selectedType = "";
    /**
     * The constructor replaces this with the caller's list, so the caller's later edits are what
     * the rows read. Row checks use contains, which compares maps by equals.
     */
    private ArrayList<Map<String, Object>> choosedList = new ArrayList<>();
    /**
     * groupMap and childMap are overwritten by every getChildView call, so they hold the row bound
     * most recently.
     */
    private Map<String, Object> groupMap = new HashMap<>();
    private Map<String, Object> childMap = new HashMap<>();
    private ContactsListAdapterListener contactsListAdapterListener;

    public ContactsListAdapter(Context context, List<Map<String, Object>> contactsList, ArrayList<Map<String, Object>> choosedList) {
        this.context = context;
        this.contactsList = contactsList;
        this.choosedList = choosedList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect on the next getGroupView, getChildView and getChildrenCount calls; it does not
     * redraw by itself.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    public int getGroupCount() {
        // A null contacts list is shown as zero groups.
        int groupCount = 0;
        if (contactsList != null) {
            groupCount = contactsList.size();
        }
        return groupCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object group = null;
        // Out-of-range positions return null instead of throwing.
        if (groupPosition >= 0 && groupPosition < contactsList.size()) {
            group = contactsList.get(groupPosition);
        }
        return group;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; hasStableIds returns false to match.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View resultView = null;

        final Map<String, Object> groupItem = contactsList.get(groupPosition);
        // A missing isHeader flag counts as an ordinary group. unitType must be present, or
        // toString throws NullPointerException.
        boolean isHeader = groupItem.get("isHeader") == null ? false : (boolean) groupItem.get("isHeader");
        final int unitType = Integer.valueOf(groupItem.get("unitType").toString());

        // Only the teacher and student ids get a type. Any other unit type keeps "", which counts
        // as a mismatch once selectedType is set.
        String itemType = "";
        if (unitType == UserTypeEnum.TEACHER.getId()) {
            itemType = "tea";
        } else if (unitType == UserTypeEnum.STUDENT.getId()) {
            itemType = "stu";
        }

        // Header rows ignore convertView and inflate a fresh layout every time, setting no tag on
        // it.
        if (isHeader) {
            resultView = inflater.inflate(R.layout.item_choose_contacts_list_header_jxhd, null);
            TextView tvHeader = (TextView) resultView.findViewById(R.id.tv_header);
            tvHeader.setText(groupItem.get("nickname").toString());

            IconFontTextView iftvCheck = (IconFontTextView) resultView.findViewById(R.id.iv_check);
            iftvCheck.setVisibility(View.VISIBLE);

            // Mismatched header: grey title and a faded, empty check mark.
            if (!"".equals(selectedType) && !selectedType.equals(itemType)) {
                iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
                iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
                tvHeader.setTextColor(ContextCompat.getColor(context, R.color.gray));
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    iftvCheck.setAlpha((float) 0.3);
                }
            } else {
                iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
                iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
                tvHeader.setTextColor(ContextCompat.getColor(context, R.color.divider_gray2));
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    iftvCheck.setAlpha(1);
                }

                // The header shows filled only when isUnitTypeAllSelected finds every group of the
                // chosen type picked.
                if (isUnitTypeAllSelected()) {
                    iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
                    iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
                }
            }

            // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
            // reaches the listener once. Each header bind subscribes to its newly inflated view.
            RxView.clicks(iftvCheck).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<Void>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Void aVoid) {
                            // With no listener set, header taps do nothing.
                            if (contactsListAdapterListener != null) {
                                contactsListAdapterListener.clickHeaderIftv(unitType);
                            }
                        }
                    });
        } else {
            GroupViewHolder holder;
            // Header views carry no tag, so a recycled header fails this check and a fresh group
            // layout is inflated instead of casting a null holder.
            if (convertView == null || convertView.getTag() == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.item_choose_contacts_list_group_jxhd, null);
                holder.iftvCheck = (IconFontTextView) convertView.findViewById(R.id.iv_check);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                holder.iftvArrow = (IconFontTextView) convertView.findViewById(R.id.iv_arrow);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            String nickname = groupItem.get("nickname").toString();
            holder.tvName.setText(nickname);

            List<Map<String, Object>> teaPersonList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
            // Shows the member count, for example "(12人)" for twelve members, or "(0人)" when
            // unitPersonList is missing.
            holder.tvCount.setText("(" + (teaPersonList == null ? 0 : teaPersonList.size()) + "人)");

            // The arrow points up when expanded and right when collapsed.
            if (isExpanded) {
                holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_top));
                holder.iftvArrow.setTextSize(16);
            } else {
                holder.iftvArrow.setText(context.getString(R.string.iconfont_arrow_right));
                holder.iftvArrow.setTextSize(16);
            }

            // For a mismatched type the arrow is hidden as well as greyed, matching
            // getChildrenCount returning 0 so the group shows no children.
            if (!"".equals(selectedType) && !selectedType.equals(itemType)) {
                holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.gray));
                holder.iftvArrow.setVisibility(View.INVISIBLE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray));
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    holder.iftvCheck.setAlpha((float) 0.3);
                }
            } else {
                holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                holder.iftvArrow.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    holder.iftvCheck.setAlpha(1);
                }
            }

            // A group is ticked only if its own map is in choosedList; chosen members alone do not
            // tick it.
            if (choosedList.contains(groupItem)) {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
            } else {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
            }

            // The listener is set again on every bind, so a recycled view posts its current
            // groupPosition, not the one it was first built for.
            holder.iftvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBusWithTag.getInstance().send(TAG, groupPosition);
                }
            });

            resultView = convertView;
        }

        return resultView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Mismatched groups report no children. Example: with selectedType "tea", a student group
        // with five members returns 0, and the same group returns 5 when selectedType is "".
        int unitType = Integer.valueOf(contactsList.get(groupPosition).get("unitType").toString());
        String itemType = "";
        if (unitType == UserTypeEnum.TEACHER.getId()) {
            itemType = "tea";
        } else if (unitType == UserTypeEnum.STUDENT.getId()) {
            itemType = "stu";
        }

        int childrenCount = 0;
        if ("".equals(selectedType) || selectedType.equals(itemType)) {
            List<Map<String, Object>> childrenList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
            childrenCount = childrenList != null ? childrenList.size() : 0;
        }
        return childrenCount;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        // A bad group or child position returns null.
        if (groupPosition >= 0 && groupPosition < contactsList.size()) {
            List<Map<String, Object>> childrenList = (List<Map<String, Object>>) contactsList.get(groupPosition).get("unitPersonList");
            if (childPosition >= 0 && childPosition < childrenList.size()) {
                child = childrenList.get(childPosition);
            }
        }
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View resultView = convertView;
        // If either position is out of range, convertView is returned exactly as passed, without
        // binding.
        if (ListUtil.isPositionLegal(groupPosition, contactsList)
                && ListUtil.isPositionLegal(childPosition, contactsList.get(groupPosition).get("unitPersonList"))) {
            ChildViewHolder holder;
            String userName = null;
            String itemType = "";
            // Reuse assumes any convertView came from this method and carries a ChildViewHolder
            // tag.
            if (convertView == null) {
                holder = new ChildViewHolder();
                resultView = inflater.inflate(R.layout.item_choose_contacts_list_child_jxhd, null);
                holder.iftvCheck = (IconFontTextView) resultView.findViewById(R.id.iv_check);
                holder.tvName = (TextView) resultView.findViewById(R.id.tv_name);
                resultView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
                resultView = convertView;
            }

            groupMap = contactsList.get(groupPosition);
            childMap = ((List<Map<String, Object>>) groupMap.get("unitPersonList")).get(childPosition);
            // The greying decision uses the member's own itemType, not the group's unitType.
            if (childMap.containsKey("itemType")) {
                itemType = childMap.get("itemType").toString();
            }

            // The name key follows itemType. With an itemType other than "stu" or "tea", userName
            // stays null.
            if ("stu".equals(itemType)) {
                userName = childMap.get("stuName").toString();
            } else if ("tea".equals(itemType)) {
                userName = childMap.get("teaName").toString();
            }

            // A member shows ticked when either its whole group or the member itself is in
            // choosedList.
            if (choosedList.contains(groupMap)) {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
            } else if (choosedList.contains(childMap)) {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_choosed_fill));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.stress_clickable));
            } else {
                holder.iftvCheck.setText(context.getString(R.string.iconfont_not_choosed));
                holder.iftvCheck.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
            }

            holder.tvName.setText(userName);

            // Mismatched members are faded and greyed; matching ones are reset to full opacity,
            // because recycled views keep their old styling.
            if (!"".equals(selectedType) && !selectedType.equals(itemType)) {
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    holder.iftvCheck.setAlpha((float) 0.3);
                }
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else {
                if (CommonUtil.isAndroidVersionGreaterThanThree()) {
                    holder.iftvCheck.setAlpha(1);
                }
                holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            }
        }

        return resultView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches a group row's views in the row's tag so findViewById runs only when a new layout is
     * inflated.
     */
    private static class GroupViewHolder {
        public IconFontTextView iftvCheck;
        public TextView tvCount;
        public IconFontTextView iftvArrow;
        public TextView tvName;
    }

    /**
     * Same caching for member rows.
     */
    private static class ChildViewHolder {
        public IconFontTextView iftvCheck;
        public TextView tvName;
    }

    // True when every non-header group of the first chosen item's unit type is chosen as a group
    public boolean isUnitTypeAllSelected() {
        // selectedUnitType stays -1 if the first chosen item has no unitType; only groups whose
        // unitType is -1 would then be counted.
        boolean isSelectAll = false;
        int selectedUnitType = -1;

        // An empty or null chosen list yields false.
        if (choosedList != null && choosedList.size() > 0) {
            Map<String, Object> choosedMap = choosedList.get(0);
            if (choosedMap.containsKey("unitType")) {
                selectedUnitType = Integer.valueOf(choosedMap.get("unitType").toString());
            }

            // Counts the non-header groups in contactsList whose unitType matches the first chosen
            // item's.
            int count = 0;
            for (Map<String, Object> map : contactsList) {
                boolean isNotHeader = map.get("isHeader") == null ? true : !(boolean) map.get("isHeader");
                if (isNotHeader) {
                    int unitType = Integer.valueOf(map.get("unitType").toString());
                    if (selectedUnitType == unitType) {
                        count++;
                    }
                }
            }

            // Counts every chosen item whose itemType is "group", whatever its unit type.
            int choosedCount = 0;
            for (Map<String, Object> choosedItem : choosedList) {
                String itemType = "";
                if (choosedItem.containsKey("itemType")) {
                    itemType = choosedItem.get("itemType").toString();
                }

                if ("group".equals(itemType)) {
                    choosedCount++;
                }
            }

            // Example: three non-header groups share the first chosen item's unit type and
            // choosedList holds three group items, so 3 == 3 gives true. With two chosen groups
            // the result is false, and a zero on either side also gives false.
            if (count != 0 && choosedCount != 0 && (count == choosedCount)) {
                isSelectAll = true;
            }
        }

        return isSelectAll;
    }

    /**
     * Implemented by the screen to react to a header check tap for a whole unit type.
     */
    public interface ContactsListAdapterListener {
        void clickHeaderIftv(int unitType);
    }

    /**
     * Can be set at any time; header taps read the current value when they fire.
     */
    public void setContactsListAdapterListener(ContactsListAdapterListener contactsListAdapterListener) {
        this.contactsListAdapterListener = contactsListAdapterListener;
    }
}
