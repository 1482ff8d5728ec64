/*
 * Shows a bottom-anchored DialogFragment with a vertical, divided list backed by the adapter
 * passed to the constructor. onCreateView removes the title, inflates the layout, sets up the
 * RecyclerView and attaches the adapter if one was given. onStart then makes the window background
 * transparent, applies the bottomDialog animation, and pins the window to the bottom at full
 * screen width and half screen height. With the no-argument constructor, the adapter stays null
 * and the list is empty.
 */
package com.solvitia.nm.campus.widget.xiaoyuankaoqin;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.attendance.KaoQingSeleTimeAdapter;

public class SelectTimeDialog extends DialogFragment {


    RecyclerView dialogSeletimeRecyc;

    private View frView;

    private KaoQingSeleTimeAdapter kaoQingSeleTimeAdapter;
    private Window window;

    public SelectTimeDialog(){
    }

    public SelectTimeDialog(KaoQingSeleTimeAdapter adapter){
        kaoQingSeleTimeAdapter=adapter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The title feature has to be removed before the dialog gets its content, which is why
        // this is done here and not in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fr_bottom, null);
        dialogSeletimeRecyc = (RecyclerView) frView.findViewById(R.id.dialog_seletime_recyc);

        dialogSeletimeRecyc.setLayoutManager(new LinearLayoutManager(getActivity()));
        dialogSeletimeRecyc.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));

        initData();

        return frView;
    }


    private void initData() {
        // A null adapter leaves the RecyclerView without one, so nothing is listed.
        if (kaoQingSeleTimeAdapter != null){
            dialogSeletimeRecyc.setAdapter(kaoQingSeleTimeAdapter);
        }

    }


    @Override
    public void onStart() {
        super.onStart();

        // This runs after onCreateView, so the sizing below applies to the window when the dialog
        // appears.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.BOTTOM;
        wl.width = getResources().getDisplayMetrics().widthPixels;
        // Sized from the screen, for example a 1080x1920 display gives 1080 wide by 960 tall.
        wl.height = getResources().getDisplayMetrics().heightPixels / 2 ;

        window.setAttributes(wl);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
