/*
 * Shows a sortable ranking of per-school usage statistics that is passed in through newInstance.
 * newInstance stores the list in the fragment arguments under "list". onViewCreated copies that
 * list into groupUsedStats, binds it to a LockerSchoolUsedStatAdapter in a RecyclerView, then
 * calls initEvent to attach click handlers to three header rows. Each click sorts groupUsedStats
 * in place with a comparator and tells the adapter to redraw, so the adapter and the handlers work
 * on one shared list.
 */
package com.solvitia.nm.campus.activity.lockertea.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerSchoolUsedStatAdapter;
import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;
import com.solvitia.nm.campus.utils.LockerTeaIntReverseSort;
import com.solvitia.nm.campus.utils.LockerTeaIntSort;
import com.solvitia.nm.campus.utils.LockerTeaReverseSort;
import com.solvitia.nm.campus.utils.LockerTeaSort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 学校的使用情况统计
 *
 */

public class LockerManagerUsingRankFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private RelativeLayout barRl;
    /**
     * 调用方传进的机构统计列表
     */
    private List<SchoolUsedStat> groupUsedStats = new ArrayList<>();
    private LockerSchoolUsedStatAdapter adapter;

    private LinearLayout unitOrderLl, usedNoOrderLl, usedTimesOrderLl;
    /**
     * Each flag belongs to one header and picks which comparator that header uses on its next
     * click. All start false, so the first click on a header uses the comparator whose name lacks
     * "Reverse".
     */
    private boolean isUnitReverse, isUsedNumReverse, isUsedTimesReverse;


    /**
     * The list is cast to Serializable, so callers must pass a Serializable list such as an
     * ArrayList, or the cast throws ClassCastException; onViewCreated reads it back under the same
     * "list" key.
     */
    public static LockerManagerUsingRankFragment newInstance(List<SchoolUsedStat> groupUsedStats) {
        LockerManagerUsingRankFragment using = new LockerManagerUsingRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) groupUsedStats);
        using.setArguments(bundle);
        return using;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_locker_manager_using_rank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        barRl = view.findViewById(R.id.bar_rl);
        unitOrderLl = view.findViewById(R.id.unit_order_ll);
        usedNoOrderLl = view.findViewById(R.id.used_no_order_ll);
        usedTimesOrderLl = view.findViewById(R.id.used_times_order_ll);
        // Clearing before copying keeps entries from doubling when the view is created again for
        // the same fragment instance while this field list survives.
        groupUsedStats.clear();
        // Relies on the arguments set by newInstance; a fragment built any other way has null
        // arguments and this line throws.
        List<SchoolUsedStat> showItemList = ( List<SchoolUsedStat>) getArguments().getSerializable("list");
        if (showItemList != null) {
            groupUsedStats.addAll(showItemList);
        }
        // With no entries the header bar is made invisible but still takes up its space, and the
        // adapter is given an empty-state layout to show instead of rows.
        if (groupUsedStats == null || groupUsedStats.size() == 0) {
            barRl.setVisibility(View.INVISIBLE);
        }
        // The adapter receives groupUsedStats itself, the same list the click handlers later
        // reorder in place.
        adapter = new LockerSchoolUsedStatAdapter(groupUsedStats);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.attend_item_empty_view, null));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        initEvent();
    }

    /**
     * 先做排序，然后更新状态
     */
    private void initEvent() {
        // Example: the first tap sorts with LockerTeaSort and sets isUnitReverse to true, and the
        // second tap sorts with LockerTeaReverseSort and sets it back to false, so repeated taps
        // alternate the order.
        unitOrderLl.setOnClickListener((v)->{
            if (isUnitReverse){
                Collections.sort(groupUsedStats, new LockerTeaReverseSort());
            }else {
                Collections.sort(groupUsedStats, new LockerTeaSort());
            }
            isUnitReverse = !isUnitReverse;
            // Sorting may move any entry, so every row is redrawn rather than a single changed
            // item.
            adapter.notifyDataSetChanged();
        });
        // The used-number and used-times headers share the same comparator classes and differ only
        // in the argument passed, 1 here and 2 below.
        usedNoOrderLl.setOnClickListener((v)->{
            if (isUsedNumReverse){
                Collections.sort(groupUsedStats, new LockerTeaIntReverseSort(1));
            }else{
                Collections.sort(groupUsedStats, new LockerTeaIntSort(1));
            }
            isUsedNumReverse = !isUsedNumReverse;
            adapter.notifyDataSetChanged();
        });
        usedTimesOrderLl.setOnClickListener((v)->{
            if (isUsedTimesReverse){
                Collections.sort(groupUsedStats, new LockerTeaIntReverseSort(2));
            }else{
                Collections.sort(groupUsedStats, new LockerTeaIntSort(2));
            }
            isUsedTimesReverse = !isUsedTimesReverse;
            adapter.notifyDataSetChanged();
        });
    }

}
