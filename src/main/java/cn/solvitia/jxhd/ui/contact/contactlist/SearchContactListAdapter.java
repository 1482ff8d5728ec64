/*
 * Shows the presenter's flat search result list. Rows whose itemType is "header" show their
 * nickname as a section label. Other rows show the unit nickname and the contact name, with the
 * searched text wrapped in a colored font tag and rendered as HTML. The constructor keeps the list
 * reference as given, so a caller that refills that list and notifies the adapter shows new data.
 * Highlighting always uses the searchContent last passed to the constructor or setSearchContent.
 */
package cn.solvitia.jxhd.ui.contact.contactlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.ContactTypeEnum;

import java.util.List;
import java.util.Map;

public class SearchContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_HEAD = 1;
    private final int VIEW_USER = VIEW_HEAD + 1;

    private Context context;
    private String searchContent;
    private List<Map<String, Object>> searchPersonList;

    OnRecyclerListListener onRecyclerListListener;

    public SearchContactListAdapter(String searchContent, List<Map<String, Object>> list, Context context) {
        this.searchContent = searchContent;
        this.searchPersonList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return searchPersonList.size();
    }

    @Override
    public int getItemViewType(int position) {

        Map<String, Object> dataMap = searchPersonList.get(position);
        // A row without itemType is treated as a contact row.
        String itemType = getValueFromMap(dataMap, "itemType");
        if (itemType.equals("header")) {
            return VIEW_HEAD;
        }
        return VIEW_USER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (viewType == VIEW_HEAD) {
            View view = inflater.inflate(R.layout.item_contact_list_header_jxhd, null);
            viewHolder = new HeaderViewHolder(view);

        } else if (viewType == VIEW_USER) {
            View view = inflater.inflate(R.layout.item_search_contact_jxhd, null);
            viewHolder = new UserViewHolder(view);

        } else {
            // Unreachable for rows of this list, since getItemViewType only returns the two types
            // above.
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Map<String, Object> dataMap = searchPersonList.get(position);

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            String time = getValueFromMap(dataMap, "nickname");
            headerHolder.tvHeader.setText(time);
        }

        if (holder instanceof UserViewHolder) {
            UserViewHolder userHolder = (UserViewHolder) holder;

            String nickname = getValueFromMap(dataMap, "nickname");

            userHolder.tvUserIdentity.setText(nickname);

            // The presenter sets unitType to the STUDENT or TEACHER value, which decides whether
            // stuName or teaName is shown.
            int unitType = IntUtil.parseInt(getValueFromMap(dataMap, "unitType"));
            String name = getContactName(unitType,dataMap);

            // A query like "zh" starts with 'z' (code 122), is not treated as Chinese, and takes
            // the else branch. There spelling2Chinese is asked which part of the name to highlight
            // for that spelling.
            if(isChinese(searchContent)){
                String nameFinal = name.replace(searchContent,"<font color='#9ec481'>" + searchContent + "</font>");
                userHolder.tvContactName.setText(HtmlUtil.htmlFromWithLineFeed(nameFinal));
            } else {
                String spell = ChineseTransformUtil.spelling2Chinese(searchContent,name);
                String nameFinal = name.replace(spell,"<font color='#9ec481'>" + spell + "</font>");
                userHolder.tvContactName.setText(HtmlUtil.htmlFromWithLineFeed(nameFinal));
            }

            userHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time. The listener must be set before
                    // a contact row is clicked.
                    onRecyclerListListener.onClickSearchItem(position);
                }
            });
        }
    }

    private String getContactName(int unitType, Map<String, Object> previousMap) {

        if (ContactTypeEnum.STUDENT.getUnitType() == unitType) {
            return getValueFromMap(previousMap, "stuName");
        }

        if (ContactTypeEnum.TEACHER.getUnitType() == unitType ||
                ContactTypeEnum.COMPANION.getUnitType() == unitType ) {
            return getValueFromMap(previousMap, "teaName");
        }

        // Unknown types show an empty name.
        return "";
    }

    /**
     * Turns a null map or a missing or null value into an empty string, so callers can use equals
     * and replace without null checks.
     */
    private String getValueFromMap(Map<String, Object> map, String key) {
        if (null != map && null != map.get(key)) {
            return map.get(key).toString();
        }
        return "";
    }

    /**
     * Looks only at the first character and checks whether its code lies in 913..65509. The string
     * must be non-empty, because charAt(0) throws on an empty string.
     */
    boolean isChinese(String str) {
        char c = str.charAt(0);
        int ascii = (int) c;
        return (ascii >= 913 && ascii <= 65509);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView tvContactName;
        TextView tvUserIdentity;

        public UserViewHolder(View itemView) {
            super(itemView);
            tvContactName = (TextView) itemView.findViewById(R.id.tv_searched_contact_name);
            tvUserIdentity = (TextView) itemView.findViewById(R.id.tv_identity);
        }
    }


    public interface OnRecyclerListListener {
        void onClickSearchItem(int position);
    }

    public void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        this.onRecyclerListListener = onRecyclerListListener;
    }

    public void setSearchContent(String searchContent){
        this.searchContent = searchContent;
    }
}
