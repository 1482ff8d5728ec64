/*
 * Renders grouped name lists. setTitle and setDataList only set text or store data, while build
 * inflates one section per PersonSortModel into llSections and lays out names in rows of COLUMNS.
 * build clears earlier sections first, so calling it again after setDataList redraws everything.
 * Click handlers look up the model's callbacks at tap time, so callbacks set on a model after
 * build still take effect.
 */
package cn.solvitia.commons.widget.personsort;

import android.content.Context;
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
 * 分组的人员名单：顶部标题，然后每组一段(标题、说明、操作文字、姓名网格)。点击姓名回调该组的
 * PersonItemClickListener，点击操作文字回调 PersonActionClickListener(带整组名单)。
 */
public class PersonSortView extends LinearLayout {

    /**
     * Sets the number of names per row; a shorter last row is padded with blank weighted views up
     * to this count.
     */
    static final int COLUMNS = 4;

    private final TextView tvTitle;
    private final LinearLayout llSections;
    private List<PersonSortModel> dataList = new ArrayList<>();

    public PersonSortView(Context context) {
        this(context, null);
    }

    public PersonSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_person_sort, this, true);
        tvTitle = findViewById(R.id.tv_person_sort_title);
        llSections = findViewById(R.id.ll_person_sort_sections);
    }

    public PersonSortView setTitle(String title) {
        tvTitle.setText(title);
        // A null or empty title hides the header text.
        tvTitle.setVisibility(StringUtil.isEmpty(title) ? GONE : VISIBLE);
        return this;
    }

    public PersonSortView setDataList(List<PersonSortModel> dataList) {
        // null is swapped for an empty list, so build then just clears the sections.
        this.dataList = dataList == null ? new ArrayList<PersonSortModel>() : dataList;
        return this;
    }

    public void build() {
        // Drops sections from an earlier build so repeated calls don't stack duplicates.
        llSections.removeAllViews();
        for (final PersonSortModel sortModel : dataList) {
            View section = LayoutInflater.from(getContext()).inflate(R.layout.item_person_sort_section, llSections, false);
            ((TextView) section.findViewById(R.id.tv_person_sort_section_title)).setText(sortModel.getTitle());
            TextView tvTip = section.findViewById(R.id.tv_person_sort_section_tip);
            tvTip.setText(sortModel.getTip());
            tvTip.setVisibility(StringUtil.isEmpty(sortModel.getTip()) ? GONE : VISIBLE);
            TextView tvAction = section.findViewById(R.id.tv_person_sort_section_action);
            tvAction.setText(sortModel.getAction());
            tvAction.setVisibility(StringUtil.isEmpty(sortModel.getAction()) ? GONE : VISIBLE);
            tvAction.setOnClickListener(v -> {
                // A null listener makes the tap do nothing; the list passed is the model's own
                // list, not a copy.
                if (sortModel.getPersonActionClickListener() != null) {
                    sortModel.getPersonActionClickListener().onPersonActionClick(sortModel.getPersonList());
                }
            });
            LinearLayout grid = section.findViewById(R.id.ll_person_sort_section_persons);
            List<PersonItemModel> persons = sortModel.getPersonList();
            LinearLayout row = null;
            for (int i = 0; i < persons.size(); i++) {
                // A new row starts at every multiple of COLUMNS: with 10 names, rows start at 0, 4
                // and 8 and hold 4, 4 and 2 names.
                if (i % COLUMNS == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(HORIZONTAL);
                    grid.addView(row);
                }
                final PersonItemModel item = persons.get(i);
                // The index counts within this section only, not across the whole view.
                final int position = i;
                // Inflated against row for its layout params but not attached; the addView below
                // attaches it.
                TextView tvName = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_person_sort_name, row, false);
                tvName.setText(item.getName());
                // 0 leaves the layout's color in place, so a fully transparent color cannot be set
                // this way.
                if (item.getTextColor() != 0) {
                    tvName.setTextColor(item.getTextColor());
                }
                tvName.setOnClickListener(v -> {
                    if (sortModel.getPersonItemClickListener() != null) {
                        sortModel.getPersonItemClickListener().onPersonItemClick(item, position);
                    }
                });
                row.addView(tvName);
            }
            // row stays null only when the section has no persons, so padding is skipped there.
            if (row != null) {
                // Fills the last row with blank views of width 0, height 1 and weight 1. With 10
                // names the last row holds 2, so 2 spacers are added and the row has as many
                // children as a full one.
                for (int i = row.getChildCount(); i < COLUMNS; i++) {
                    row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
                }
            }
            llSections.addView(section);
        }
    }
}
