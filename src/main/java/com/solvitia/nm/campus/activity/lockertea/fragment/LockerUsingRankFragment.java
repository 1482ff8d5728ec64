/*
 * Shows a read-only list of group usage statistics passed in through newInstance. newInstance
 * stores the list in the fragment arguments under "list", and onViewCreated copies it into
 * groupUsedStats and binds that list to a LockerUsedStatAdapter in a vertical RecyclerView. Unlike
 * LockerManagerUsingRankFragment, it sets up no sorting or click handling.
 */
package com.solvitia.nm.campus.activity.lockertea.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerUsedStatAdapter;
import com.solvitia.nm.campus.entity.lockertea.GroupUsedStat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用情况统计
 *
 */

public class LockerUsingRankFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private RelativeLayout barRl;
    /**
     * 调用方传进的机构统计列表
     */
    private List<GroupUsedStat> groupUsedStats = new ArrayList<>();
    private LockerUsedStatAdapter adapter;

    /**
     * Callers must pass a Serializable list such as an ArrayList, or the cast throws
     * ClassCastException.
     */
    public static LockerUsingRankFragment newInstance(List<GroupUsedStat> groupUsedStats) {
        LockerUsingRankFragment using = new LockerUsingRankFragment();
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
        view = inflater.inflate(R.layout.fragment_locker_using_rank, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        barRl = view.findViewById(R.id.bar_rl);
        // Cleared first so that a recreated view does not append the argument list a second time.
        groupUsedStats.clear();
        // Only newInstance supplies these arguments; without them getArguments() returns null and
        // this line throws.
        List<GroupUsedStat> showItemList = ( List<GroupUsedStat>) getArguments().getSerializable("list");
        if (showItemList != null) {
            groupUsedStats.addAll(showItemList);
        }
        // An empty list hides the header bar while keeping its layout space, and the adapter then
        // shows the empty layout set below.
        if (groupUsedStats == null || groupUsedStats.size() == 0) {
            barRl.setVisibility(View.INVISIBLE);
        }
        adapter = new LockerUsedStatAdapter(groupUsedStats);
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.attend_item_empty_view, null));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
