/*
 * Builds the rows of a contact search result list, where each row is backed by a map. A row whose
 * itemType is "header" becomes a freshly inflated section title. Every other row reuses a
 * ViewHolder kept in the view's tag and works out a person type, "tea" or "stu", from its itemType
 * or, for groups, from unitType. The row is greyed when setSelectedType has set a different type,
 * the search text in its name is highlighted, and it is checked when it is in the chosen list or
 * shares a unitId with a chosen group. getView reads both setter values, and searchContent has no
 * default, so setSearchContent must be called before rows are bound.
 */
package cn.solvitia.jxt.ui.contactchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsSearchListAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> searchPersonList;// 搜索结果
    /**
     * The constructor replaces this empty list with the caller's list. Rows read it at bind time,
     * so a change the caller makes shows on the next redraw.
     */
    private List<Map<String, Object>> choosedList = new ArrayList<>();// 已选
    /**
     * An empty selectedType means no type filter, so no row is greyed. searchContent stays null
     * until it is set.
     */
    private String selectedType = "", searchContent;

    /**
     * Both lists are kept by reference rather than copied into the adapter.
     */
    public ContactsSearchListAdapter(Context context, List<Map<String, Object>> searchPersonList, List<Map<String, Object>> choosedList) {
        this.context = context;
        this.choosedList = choosedList;
        this.searchPersonList = searchPersonList;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    @Override
    public int getCount() {
        return searchPersonList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchPersonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inf = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = convertView;
        // For a position outside the list, convertView is returned unchanged, and it may be null.
        if (ListUtil.isPositionLegal(position, searchPersonList)) {
            final Map<String, Object> map = searchPersonList.get(position);
            // 列表项的类型
            String listItemType = map.containsKey("itemType") ? map.get("itemType").toString() : "";
            // A map without itemType gets "", so it is bound as a person row, not as a header.
            if ("header".equals(listItemType)) {// 分割性质的特殊处理操作
                // Header views are inflated without a holder tag, so if one comes back as
                // convertView it fails the tag check below and a person row is inflated instead.
                // Header maps must carry a non-null unitName.
                View headerView = inf.inflate(R.layout.item_choose_contacts_list_header_jxt, null);
                ((TextView) headerView.findViewById(R.id.tv_header)).setText(map.get("unitName").toString());
                return headerView;
            } else {
                ViewHolder holder = null;
                // A reused view may come from a unit row, which showed tvUnit and tvName1 and hid
                // tvName, so the default visibility is restored before binding.
                if (convertView != null && convertView.getTag() != null) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                    holder.tvUnit.setVisibility(View.GONE);
                    holder.tvName1.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                } else {
                    holder = new ViewHolder();
                    view = inf.inflate(R.layout.item_choose_contacts_search_person_jxt, null);
                    holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                    holder.tvName1 = (TextView) view.findViewById(R.id.tv_name1);
                    holder.iftvSelect = (IconFontTextView) view.findViewById(R.id.iv_check);
                    holder.tvTip = (TextView) view.findViewById(R.id.tv_tip);
                    holder.tvUnit = (TextView) view.findViewById(R.id.tv_unit);

                    holder.tvUnit.setVisibility(View.GONE);
                    holder.tvName1.setVisibility(View.GONE);
                    holder.tvName.setVisibility(View.VISIBLE);
                    view.setTag(holder);
                }

                //根据当前Item的type判断当前item的 类型
                String personType = "";
                // For example, a group with unitType "2" gets "tea" and one with "1" gets "stu".
                // Any other unitType leaves personType "", and unitType must parse as an integer.
                if ("tea".equals(listItemType)
                        || "stu".equals(listItemType)) {
                    personType = listItemType;

                } else {
                    // 如果是群组的类型
                    if ("group".equals(listItemType)) {
                        Integer unitType = Integer.valueOf(map.get("unitType").toString());
                        if (unitType == 0 || unitType == 2) {
                            personType = "tea";
                        } else if (unitType == 1) {
                            personType = "stu";
                        }
                    }
                }

                // For example, with selectedType "stu", a "tea" row is grey. A row whose
                // personType is "" is grey whenever any type is selected.
                if (!"".equals(selectedType) && !selectedType.equals(personType)) {
                    holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    holder.tvTip.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.gray));
                    holder.tvName1.setTextColor(ContextCompat.getColor(context, R.color.gray));
                } else {
                    holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
                    holder.tvTip.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
                    holder.tvUnit.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
                    holder.tvName1.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
                }

                // unitName stays "" when the key is missing or null. It is shown as the tip unless
                // a unit row replaces it with a role label.
                String unitName = "";
                if (map.containsKey("unitName") && map.get("unitName") != null) {
                    unitName = map.get("unitName").toString();
                }


                holder.tvTip.setText(unitName);

                String name = "";
                // A group row uses the name key that matches its derived type. A missing key
                // leaves name as "", and then the highlighting below changes nothing.
                if ("stu".equals(listItemType) || "stu".equals(personType)) {
                    if (map.containsKey("stuName")) {
                        name = map.get("stuName").toString();
                    }
                } else if ("tea".equals(listItemType) || "tea".equals(personType)) {
                    if (map.containsKey("teaName")) {
                        name = map.get("teaName").toString();
                    }
                }

                // For pinyin input (no Chinese characters), spelling2Chinese picks the text in name to highlight.
                // Otherwise the search text itself is matched. String.replace wraps every
                // occurrence: name "abab" with search "b" gives
                // "a<font…>b</font>a<font…>b</font>".
                if (ChineseTransformUtil.isChinese(searchContent) != 0) {
                    String matchText = ChineseTransformUtil.spelling2Chinese(searchContent, name);
                    String htmlName = name.replace(matchText, "<font color='#9ec481'>" + matchText + "</font>");
                    holder.tvName.setText(HtmlUtil.htmlFromWithLineFeed(htmlName));

                } else {
                    String htmlName = name.replace(searchContent, "<font color='#9ec481'>" + searchContent + "</font>");
                    holder.tvName.setText(HtmlUtil.htmlFromWithLineFeed(htmlName));
                }

                //判断当前的item是否已经选中
                boolean isChecked = false;
                // Every non-header row must carry a unitId, because toString is called on it
                // unconditionally.
                String unitId = map.get("unitId").toString();
                // List.contains compares maps with equals, so an equal map also counts as chosen,
                // not only the same instance. Otherwise, a chosen group with the same unitId
                // checks this row: choosing group unitId "7" checks every row whose unitId is "7".
                if (choosedList.contains(map)) {
                    isChecked = true;
                } else {
                    for (int i = 0; i < choosedList.size(); i++) {
                        Map<String, Object> choosedMap = choosedList.get(i);
                        if (choosedMap.containsKey("itemType") && "group".equals(choosedMap.get("itemType"))) {
                            if (choosedMap.get("unitId").toString().equals(unitId)) {
                                isChecked = true;
                                break;
                            }
                        }

                    }
                }
                if (isChecked) {
                    // The check mark is an icon-font glyph taken from a string resource, coloured
                    // to show its state.
                    holder.iftvSelect.setText(context.getString(R.string.iconfont_choosed_fill));
                    holder.iftvSelect.setTextColor(context.getResources().getColor(R.color.stress_clickable));
                } else {
                    holder.iftvSelect.setText(context.getString(R.string.iconfont_not_choosed));
                    holder.iftvSelect.setTextColor(context.getResources().getColor(R.color.normal_minor_text));
                }

                // 如果是单位 第一行为单位名称 第二行为高亮的搜索人员
                if (map.containsKey("isUnit")) {

                    //先将显示的人员姓名
                    if ("stu".equals(personType)) {
                        if (map.containsKey("stuName")) {
                            name = map.get("stuName").toString();
                        }
                    } else if ("tea".equals(personType)) {
                        if (map.containsKey("teaName")) {
                            name = map.get("teaName").toString();
                        }
                    }

                    int unitPersonNum = 0;
                    // 但其中有无单位人员则需要做相对应的处理
                    if (map.containsKey("unitPersonList") && map.get("unitPersonList") != null) {
                        List<Map<String, Object>> memberList = (List<Map<String, Object>>) map.get("unitPersonList");
                        // The count is the size of unitPersonList, or 0 when that list is missing.
                        // For example, "Class A" with 12 members reads "Class A(12人)".
                        unitPersonNum = memberList.size();
                    }

                    holder.tvUnit.setVisibility(View.VISIBLE);
                    holder.tvUnit.setText(unitName + "(" + unitPersonNum + "人)");
                    holder.tvName1.setVisibility(View.VISIBLE);
                    // The highlight rule is the same one used for tvName above, applied to the
                    // second line.
                    String matchText = ChineseTransformUtil.isChinese(searchContent) != 0
                            ? ChineseTransformUtil.spelling2Chinese(searchContent, name) : searchContent;
                    String htmlName = name.replace(matchText, "<font color='#9ec481'>" + matchText + "</font>");
                    holder.tvName1.setText(HtmlUtil.htmlFromWithLineFeed(htmlName));
                    holder.tvName.setVisibility(View.GONE);

                    // The tip becomes a role label. With personType "", it keeps showing unitName.
                    if ("stu".equals(personType)) {
                        holder.tvTip.setText("学生");
                    } else if ("tea".equals(personType)) {
                        holder.tvTip.setText("教师");
                    }
                }
            }
        }
        return view;
    }

    /**
     * Stored in the row view's tag, so findViewById runs only when a view is first inflated.
     */
    private static class ViewHolder {
        IconFontTextView iftvSelect;
        TextView tvName;
        TextView tvName1;
        TextView tvTip, tvUnit;
    }
}
