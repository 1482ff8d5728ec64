/*
 * Shows contact search results in a RecyclerView as a flat list of maps, each tagged by its
 * "itemType" value as a letter header, a unit group or a single person. getItemViewType turns that
 * tag into one of three view types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands each row to a per-type binder. The binders grey out rows whose user type
 * differs from selectedType, mark rows found in the shared choosedList, highlight the search text
 * inside names, and pass throttled taps on the check icon to the listener by position. Both lists
 * are the caller's own, and searchContent must be set before rows bind.
 */
package cn.solvitia.jxhd.ui.contactschooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.MapUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ContactsSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor replaces the empty initial list. Both lists are kept by reference, so the
     * caller's later changes show up after the adapter is notified.
     */
    private List<Map<String, Object>> choosedList, searchPersonList = new ArrayList<>();
    /**
     * View type ids: "header" maps to 0, "group" to 2, and any other or missing itemType value
     * maps to 1 (a person).
     */
    private int FLAG_ITEM_TYPE_HEADER = 0,     // 头部的字母header子项
            FLAG_ITEM_TYPE_SEARCH_LIST = 1,     // 子项为人
            FLAG_ITEM_TYPE_SERACH_GROUP = 2;    // 子项为部门

    /**
     * May stay null; taps on the check icon are then ignored.
     */
    OnRecyclerListListener onRecyclerListListener;

    /**
     * The user's query text. setSearchedContent replaces it inside every displayed name.
     */
    private String searchContent;

    // 当前用户选中的是老师还是学生   ""为什么都不选中  stu为学生 tea为老师
    private String selectedType = "";

    public ContactsSearchListAdapter(Context con, List<Map<String, Object>> searchPersonList,
                                     List<Map<String, Object>> choosedList) {
        context = con;
        this.choosedList = choosedList;
        this.searchPersonList = searchPersonList;
    }

    public void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        this.onRecyclerListListener = onRecyclerListListener;
    }

    @Override
    public int getItemViewType(int position) {
        String itemType;
        // A position outside the list falls back to the base adapter, which returns 0, the header
        // type.
        if (ListUtil.isPositionLegal(position, searchPersonList)) {
            Map<String, Object> mData = searchPersonList.get(position);
            if (mData.containsKey("itemType")) {
                itemType = mData.get("itemType").toString();
            } else {
                itemType = "";
            }

            if (itemType.equals("header")) {
                return FLAG_ITEM_TYPE_HEADER;
            } else if (itemType.equals("group")) {
                return FLAG_ITEM_TYPE_SERACH_GROUP;
            } else {
                // Person rows store their user type ("tea" or "stu") in itemType, so every value
                // other than "header" or "group" lands here.
                return FLAG_ITEM_TYPE_SEARCH_LIST;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == FLAG_ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_contacts_list_header_jxhd, viewGroup, false);
            return new HeaderViewHolder(view);
        } else if (viewType == FLAG_ITEM_TYPE_SEARCH_LIST) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_contacts_search_person_jxhd, viewGroup, false);
            return new SearchItemViewHolder(view);
        } else if (viewType == FLAG_ITEM_TYPE_SERACH_GROUP) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_choose_contacts_search_person_group_jxhd, viewGroup, false);
            return new SearchedPersonsGroupViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return searchPersonList != null ? searchPersonList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Map<String, Object> mData;
        // An out-of-range position binds nothing and leaves the recycled row's old content on
        // screen.
        if (ListUtil.isPositionLegal(position, searchPersonList)) {
            mData = searchPersonList.get(position);
            if (viewHolder instanceof HeaderViewHolder) {
                // Header rows keep their index letter under the "nickname" key.
                String letter = String.valueOf(mData.get("nickname"));
                ((HeaderViewHolder) viewHolder).tvHeader.setText(letter);
            } else if (viewHolder instanceof SearchedPersonsGroupViewHolder) {
                // Each binder reads the map again by position rather than using mData.
                setDataAndOperationForGroupHolder((SearchedPersonsGroupViewHolder) viewHolder, position);
            } else if (viewHolder instanceof SearchItemViewHolder) {
                setDataAndOperationForSearchItemHolder((SearchItemViewHolder) viewHolder, position);
            }
        }
    }

    /**
     * Read only while binding, so a change shows only after the caller triggers a rebind.
     */
    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * The person's name comes from "teaName" when itemType is "tea" and from "stuName" otherwise.
     * The row is greyed when a type is selected and differs. For example, selectedType "stu" on a
     * "tea" row gives grey text.
     */
    private void setDataAndOperationForSearchItemHolder(SearchItemViewHolder holder, final int position) {
        Map<String, Object> mData = searchPersonList.get(position);
        String type = MapUtil.getStringFromMap(mData, "itemType");
        if (selectedType.equals("") || selectedType.equals(type)) {
            setSearchItemViewHolderEnable(true, holder);
        } else {
            setSearchItemViewHolderEnable(false, holder);
        }
        String unitName = MapUtil.getStringFromMap(mData, "nickname");
        String userName = type.equals("tea") ? MapUtil.getStringFromMap(mData, "teaName")
                : MapUtil.getStringFromMap(mData, "stuName");
        boolean isSelected = checkItemIsSelected(mData);
        setSelectedIconFont(isSelected, holder.iftvSelect);
        setSearchedContent(holder.tvPersonName, userName);
        holder.tvUnitName.setText(unitName);
        setClickEvent(holder.iftvSelect, position);
    }

    /**
     * The group's type is derived from the numeric "unitType" compared with the UserTypeEnum ids.
     * A group whose unitType matches neither id keeps type "", so it stays enabled only while
     * selectedType is "".
     */
    private void setDataAndOperationForGroupHolder(SearchedPersonsGroupViewHolder holder, final int position) {
        Map<String, Object> mData = searchPersonList.get(position);
        if (mData == null) return;
        boolean isSelected = checkItemIsSelected(mData);
        String unitName = MapUtil.getStringFromMap(mData, "nickname");
        // Group maps must contain "unitType", because its string form is parsed as an integer.
        Integer unitType = Integer.valueOf(mData.get("unitType").toString());
        String showUserName = "", showType = "", type = "";
        if (unitType == UserTypeEnum.TEACHER.getId()) {
            showType = "教师";
            type = "tea";
            // When "teaName" is absent, the highlighted name stays an empty string.
            if (mData.containsKey("teaName")) {
                showUserName = MapUtil.getStringFromMap(mData, "teaName");
            }
        } else if (unitType == UserTypeEnum.STUDENT.getId()) {
            showType = "学生";
            type = "stu";
            showUserName = MapUtil.getStringFromMap(mData, "stuName");
        }
        if (selectedType.equals("") || selectedType.equals(type)) {
            setGroupViewHolderEnable(true, holder);
        } else {
            setGroupViewHolderEnable(false, holder);
        }
        // The member count is the size of "unitPersonList", or 0 when the key is missing or null.
        // For example, unit "Class 1" with three members shows "Class 1(3人)".
        int unitPersonNum = 0;
        if (mData.containsKey("unitPersonList") && mData.get("unitPersonList") != null) {
            unitPersonNum = ((List) mData.get("unitPersonList")).size();
        }
        unitName = unitName + "(" + unitPersonNum + "人)";
        holder.tvGroupUnitName.setText(unitName);
        holder.tvSearchedGroupUserType.setText(showType);
        setSearchedContent(holder.tvSearchedPersonsName, showUserName);
        setSelectedIconFont(isSelected, holder.iftvGroupCheck);
        setClickEvent(holder.iftvGroupCheck, position);
    }

    /**
     * The position is captured at bind time. throttleFirst lets only the first tap in each
     * one-second window through to the listener.
     */
    private void setClickEvent(IconFontTextView view, final int position) {
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures in the click stream are logged through Logger rather than rethrown.
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                if (onRecyclerListListener != null) {
                    onRecyclerListListener.onItemClickSearchItem(position);
                }
            }
        });
    }

    /**
     * An item counts as chosen when choosedList holds an equal map (Map equality compares
     * entries), or when any chosen "group" entry has the same "unitId". Choosing a group therefore
     * checks every row with that unitId, e.g. chosen group "12" marks a person with unitId "12".
     */
    private boolean checkItemIsSelected(Map<String, Object> item) {
        String unitId = MapUtil.getStringFromMap(item, "unitId");
        boolean ifSelected = false;
        if (choosedList.contains(item)) {
            ifSelected = true;
        } else {
            for (int i = 0; i < choosedList.size(); i++) {
                Map<String, Object> choosedItem = choosedList.get(i);
                // Chosen group entries must carry "unitId", since toString is called on it.
                if (choosedItem.containsKey("itemType")
                        && "group".equals(choosedItem.get("itemType"))
                        && choosedItem.get("unitId").toString().equals(unitId)) {
                    ifSelected = true;
                    break;
                }
            }
        }
        return ifSelected;
    }

    /**
     * The icon font glyph and its color both switch together, so the check state is shown by both
     * the symbol and the tint.
     */
    private void setSelectedIconFont(boolean isSelected, IconFontTextView view) {
        if (isSelected) {
            view.setText(context.getString(R.string.iconfont_choosed_fill));
            view.setTextColor(context.getResources().getColor(R.color.stress_clickable));
        } else {
            view.setText(context.getString(R.string.iconfont_not_choosed));
            view.setTextColor(context.getResources().getColor(R.color.stress_text));
        }
    }

    /**
     * String.replace wraps every literal, case-sensitive occurrence. For example, query "an" in
     * "Dan and Ann" highlights the "an" in "Dan" and the one in "and", but not "Ann". When
     * isChinese returns nonzero, the query and name go through spelling2Chinese first, and its
     * result is the text that gets wrapped. The HTML string is then rendered into the view.
     */
    private void setSearchedContent(TextView view, String content) {
        if (ChineseTransformUtil.isChinese(searchContent) != 0) {
            String chineseWords = ChineseTransformUtil.spelling2Chinese(searchContent, content);
            String replacedContent = content.replace(chineseWords,
                    "<font color='#9ec481'>" + chineseWords + "</font>");
            view.setText(HtmlUtil.htmlFromWithLineFeed(replacedContent));
        } else {
            String replacedContent = content.replace(searchContent,
                    "<font color='#9ec481'>" + searchContent + "</font>");
            view.setText(HtmlUtil.htmlFromWithLineFeed(replacedContent));
        }
    }

    /**
     * Disabling only recolors the text; the check icon still receives its click handler in the
     * binder.
     */
    private void setSearchItemViewHolderEnable(boolean ifEnable, SearchItemViewHolder holder) {
        if (ifEnable) {
            holder.tvPersonName.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
            holder.tvUnitName.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
        } else {
            holder.tvPersonName.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.tvUnitName.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    /**
     * Same rule as for person rows: grey text marks a group outside the selected type, and clicks
     * are not blocked.
     */
    private void setGroupViewHolderEnable(boolean ifEnable, SearchedPersonsGroupViewHolder holder) {
        if (ifEnable) {
            holder.tvSearchedGroupUserType.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
            holder.tvSearchedPersonsName.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
            holder.tvGroupUnitName.setTextColor(ContextCompat.getColor(context, R.color.choose_contact_text));
        } else {
            holder.tvSearchedGroupUserType.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.tvSearchedPersonsName.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.tvGroupUnitName.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    /**
     * Holds the index letter shown above a run of results.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * tvPersonName receives highlighted HTML, while tvUnitName gets plain text.
     */
    class SearchItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvPersonName, tvUnitName;
        IconFontTextView iftvSelect;

        public SearchItemViewHolder(View itemView) {
            super(itemView);
            tvPersonName = (TextView) itemView.findViewById(R.id.tv_person_name);
            iftvSelect = (IconFontTextView) itemView.findViewById(R.id.iftv_check);
            tvUnitName = (TextView) itemView.findViewById(R.id.tv_unit_name);
        }
    }

    /**
     * Shows the unit name with its member count, the type label and the highlighted name.
     */
    class SearchedPersonsGroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupUnitName, tvSearchedPersonsName, tvSearchedGroupUserType;
        IconFontTextView iftvGroupCheck;

        public SearchedPersonsGroupViewHolder(View itemView) {
            super(itemView);
            iftvGroupCheck = (IconFontTextView) itemView.findViewById(R.id.iftv_group_check);
            tvGroupUnitName = (TextView) itemView.findViewById(R.id.tv_group_unit_name);
            tvSearchedPersonsName = (TextView) itemView.findViewById(R.id.tv_searched_persons_name);
            tvSearchedGroupUserType = (TextView) itemView.findViewById(R.id.tv_searched_contacts_group_user_type);
        }


    }

    /**
     * Receives the adapter position of the row whose check icon was tapped. The implementer
     * decides what toggling choosedList means and must notify the adapter afterwards.
     */
    public interface OnRecyclerListListener {
        void onItemClickSearchItem(int position);
    }
}
