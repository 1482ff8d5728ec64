/*
 * Builds a tabbed roster view: callers set the title, status and PersonSortModel list, then call
 * build, which makes one tab per model and selects the first. Selecting a tab restyles every tab,
 * rebuilds the name grid four cells per row from that tab's list, and notifies the page listener.
 * dataList and selectedIndex are the state shared between build and the tab click handlers, and
 * changing the list shows nothing until build runs again.
 */
package cn.solvitia.commons.widget.personsortnew;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.commons.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页签的人员名单：标题、完成情况(完成人数/总人数)，每个 PersonSortModel 一个页签，下面是所选页签的
 * 姓名网格。切换页签(包括 build 时选中第一个)回调 OnTabPageChangeListener，点击姓名回调该页签的
 * PersonItemClickListener。
 */
public class PersonSortNewView extends LinearLayout {

    /**
     * Cells per grid row; also the count the last row is padded up to.
     */
    private static final int COLUMNS = 4;

    public interface OnTabPageChangeListener {
        void onPageChangeListener(PersonSortModel personSortModel);
    }

    private final TextView tvTitle;
    private final TextView tvStatus;
    private final LinearLayout llTabs;
    private final LinearLayout llPersons;
    /**
     * Never null, because setDataList swaps null for an empty list.
     */
    private List<PersonSortModel> dataList = new ArrayList<>();
    private OnTabPageChangeListener onTabPageChangeListener;
    private int selectedIndex;

    public PersonSortNewView(Context context) {
        this(context, null);
    }

    public PersonSortNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_person_sort_new, this, true);
        tvTitle = findViewById(R.id.tv_person_sort_new_title);
        tvStatus = findViewById(R.id.tv_person_sort_new_status);
        llTabs = findViewById(R.id.ll_person_sort_new_tabs);
        llPersons = findViewById(R.id.ll_person_sort_new_persons);
    }

    public PersonSortNewView setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(StringUtil.isEmpty(title) ? GONE : VISIBLE);
        return this;
    }

    /**
     * 完成情况，例如 12/40；总人数为 0 时不显示。
     */
    public void setStatus(int finishNum, int totalNum) {
        tvStatus.setText(StringUtil.connectStrings("完成情况 ", String.valueOf(finishNum), "/", String.valueOf(totalNum)));
        tvStatus.setVisibility(totalNum > 0 ? VISIBLE : GONE);
    }

    /**
     * Only stores the list; build must be called afterwards to redraw the tabs and grid.
     */
    public PersonSortNewView setDataList(List<PersonSortModel> dataList) {
        this.dataList = dataList == null ? new ArrayList<PersonSortModel>() : dataList;
        return this;
    }

    public PersonSortNewView setOnPageChangeListener(OnTabPageChangeListener onTabPageChangeListener) {
        this.onTabPageChangeListener = onTabPageChangeListener;
        return this;
    }

    public void build() {
        // Old tabs are removed first so repeated build calls don't stack tabs.
        llTabs.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            final int index = i;
            TextView tab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_person_sort_new_tab, llTabs, false);
            tab.setText(dataList.get(i).getTitle());
            tab.setOnClickListener(v -> selectTab(index));
            llTabs.addView(tab);
        }
        // With no tabs the grid is cleared, and the page listener is not called.
        if (dataList.isEmpty()) {
            llPersons.removeAllViews();
            return;
        }
        selectTab(0);
    }

    /**
     * Runs on every tab click, including a click on the tab already selected, which rebuilds the
     * grid and calls the page listener again.
     */
    private void selectTab(int index) {
        selectedIndex = index;
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            TextView tab = (TextView) llTabs.getChildAt(i);
            boolean selected = i == selectedIndex;
            tab.setSelected(selected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setTextColor(selected ? 0xFF057DFF : 0xFF666666);
        }
        final PersonSortModel sortModel = dataList.get(selectedIndex);
        llPersons.removeAllViews();
        List<PersonItemModel> persons = sortModel.getPersonList();
        LinearLayout row = null;
        for (int i = 0; i < persons.size(); i++) {
            // A new row starts at indexes 0, 4, 8 and so on; for example, 10 names give rows of 4,
            // 4 and 2.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                llPersons.addView(row);
            }
            final PersonItemModel item = persons.get(i);
            final int position = i;
            TextView tvName = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_person_sort_name, row, false);
            tvName.setText(item.getName());
            // A text color of 0 keeps the color from the name layout.
            if (item.getTextColor() != 0) {
                tvName.setTextColor(item.getTextColor());
            }
            // The tab's listener is looked up when the name is clicked, not when the grid is
            // built.
            tvName.setOnClickListener(v -> {
                if (sortModel.getPersonItemClickListener() != null) {
                    sortModel.getPersonItemClickListener().onPersonItemClick(item, position);
                }
            });
            row.addView(tvName);
        }
        // row stays null only when the tab has no names. A short last row gets empty weight-1
        // views until it has COLUMNS children: with 10 names two are added, and with 8 names none
        // are.
        if (row != null) {
            for (int i = row.getChildCount(); i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
            }
        }
        if (onTabPageChangeListener != null) {
            onTabPageChangeListener.onPageChangeListener(sortModel);
        }
    }
}
