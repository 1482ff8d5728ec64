/*
 * Bottom-sheet style dialog fragment that shows a list through an adapter the caller supplies.
 * newInstance stores the adapter in the fragment arguments, and onCreateView reads it back and
 * attaches it to the list. onStart then pins the dialog window to the bottom of the screen at full
 * width and half the screen height. The adapter has to come through newInstance, because
 * onCreateView reads it only from the arguments.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoQingSeleTimeAdapter;

import java.io.Serializable;

public class SelectTimeDialog extends AppCompatDialogFragment {
    private View frView;
    private Window window;


    RecyclerView dialogSeletimeRecyc;
    private KaoQingSeleTimeAdapter kaoQingSeleTimeAdapter;

    /**
     * The adapter is stored as a Serializable argument under the key "adapter", the same key
     * onCreateView reads.
     */
    public static SelectTimeDialog newInstance(KaoQingSeleTimeAdapter adapter) {
        Bundle args = new Bundle();
        args.putSerializable("adapter", adapter);

        SelectTimeDialog fragment = new SelectTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉dialog的标题，需要在setContentView()之前
        // The layout is inflated with a null parent, so the root's own layout width and height are
        // not applied; the window size is set in onStart instead.
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);

        dialogSeletimeRecyc = frView.findViewById(R.id.dialog_seletime_recyc);

        Serializable serializable = getArguments().getSerializable("adapter");
        // Without an adapter argument, the list gets no layout manager and no adapter.
        if (serializable != null) {
            kaoQingSeleTimeAdapter = (KaoQingSeleTimeAdapter) serializable;
            dialogSeletimeRecyc.setLayoutManager(new LinearLayoutManager(getActivity()));
            dialogSeletimeRecyc.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

            initData();
        }


        return frView;
    }

    private void initData() {
        if (kaoQingSeleTimeAdapter != null)
            dialogSeletimeRecyc.setAdapter(kaoQingSeleTimeAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();

        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);//去掉dialog默认的padding
        window.setWindowAnimations(R.style.bottomDialog);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // For example, on a 1080 by 2340 pixel screen these values give a 1080 by 1170 window
        // anchored at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;//设置dialog宽度为屏幕的宽度
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        window.setAttributes(layoutParams);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


}
