/*
 * Dialog for choosing a score step and an add or minus mode. The total score comes from the
 * constructor and is read back from the arguments in onCreate. It decides which step labels fill a
 * ten-column grid. The adapter receives the same label and radio button lists, and rtClick is its
 * callback, keeping one button checked. The caller sets the done listener before the view is built
 * and then reads getMarkStep and getMarkMode.
 */
package cn.solvitia.scoring.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.adapter.MarkScoreSettingAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarkScoreSettingDialog extends DialogFragment
        implements MarkScoreSettingAdapter.IDifficultCallback {
    private MarkScoreSettingAdapter difficultAdapter;
    private View.OnClickListener listener;
    private View view;

    private List<String> difficultList = new ArrayList<>();
    private List<RadioButton> rtList = new ArrayList<>();
    TextView cancleBtn;
    TextView doneBtn;
    TextView addModeTv;
    TextView minusModeTv;
    private RecyclerView gridView;
    /**
     * Starts in add mode. The add and minus tabs set this flag and swap their backgrounds.
     */
    private boolean isAddMode = true;
    private float totalScore;

    /**
     * Used when the system recreates the fragment. totalScore then comes from the saved arguments.
     */
    public MarkScoreSettingDialog() {
    }

    public MarkScoreSettingDialog(float totalScore) {
        this.totalScore = totalScore;
        // Kept as the argument, so a dialog the system recreates offers the same steps.
        Bundle args = new Bundle();
        args.putFloat("totalScore", totalScore);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Keeps the current field value when the key is absent.
            totalScore = getArguments().getFloat("totalScore", totalScore);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mark_score_setting_dialog, container, false);
        initView();
        initEvent();
        initData();
        return view;
    }

    private void initView() {
        cancleBtn = view.findViewById(R.id.cancle_btn);
        doneBtn = view.findViewById(R.id.done_btn);
        gridView = view.findViewById(R.id.grid_view);
        addModeTv = view.findViewById(R.id.add_mode_tv);
        minusModeTv = view.findViewById(R.id.minus_mode_tv);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10);
        difficultAdapter = new MarkScoreSettingAdapter(this, difficultList, rtList);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.setAdapter(difficultAdapter);

        // Highlights the add tab when the view is built in add mode.
        if (isAddMode) {
            addModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_green_difficult_selected_bg));
            minusModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_gray_bg));
        }

    }

    private void initEvent() {
        // setOnClickListener only stores the listener, so it must be called before the view is
        // created. Otherwise the done button keeps whatever listener was stored at creation time.
        doneBtn.setOnClickListener(listener);

        cancleBtn.setOnClickListener(view -> dismiss());

        addModeTv.setOnClickListener(view -> {
            addModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_green_difficult_selected_bg));
            minusModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_gray_bg));
            isAddMode = true;
        });

        minusModeTv.setOnClickListener(view -> {
            addModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_gray_bg));
            minusModeTv.setBackground(getContext().getResources().getDrawable(R.drawable.xml_green_difficult_selected_bg));
            isAddMode = false;
        });
    }

    /**
     * 初始化展示数据
     */
    private void initData() {
        // Labels run 0.5, 1, 1.5, then whole numbers up to the truncated total, capped at 9.
        // Example: total 4.5 gives maxNum 4 and the labels 0.5, 1, 1.5, 2, 3, 4. Total 25 gives
        // 0.5 through 9.
        int maxNum = (int) totalScore;
        // Exact comparisons, so only totals of exactly 0.5, 1 or 1.5 get the short lists.
        if (totalScore == 0.5) {
            difficultList.add("0.5");
        } else if (totalScore == 1) {
            difficultList.add("0.5");
            difficultList.add("1");
        } else if (totalScore == 1.5) {
            difficultList.add("0.5");
            difficultList.add("1");
            difficultList.add("1.5");
        } else if (maxNum >= 2 && maxNum < 10) {
            difficultList.add("0.5");
            difficultList.add("1");
            difficultList.add("1.5");
            for (int i = 2; i <= maxNum; i++) {
                difficultList.add(String.valueOf(i));
            }
        } else {
            difficultList.add("0.5");
            difficultList.add("1");
            difficultList.add("1.5");
            for (int i = 2; i < 10; i++) {
                difficultList.add(String.valueOf(i));
            }
        }

        // The adapter holds this same list, so notifying it is enough to show the new labels.
        difficultAdapter.notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void rtClick(View view) {
        // Checks the tapped button and unchecks all others, so the grid acts as a single-choice
        // group.
        if (rtList != null && rtList.size() > 0) {
            for (int i = 0; i < rtList.size(); i++) {
                RadioButton rt = rtList.get(i);
                if (view == rt) {
                    rt.setChecked(true);
                } else {
                    rt.setChecked(false);
                }

            }
        }
    }

    /**
     * Returns the checked button's text, or null when none is checked. If several are checked, the
     * last one in the list wins.
     */
    public String getMarkStep() {
        String markStep = null;
        for (RadioButton rt : rtList) {
            if (rt.isChecked()) {
                markStep =  rt.getText().toString();
            }
        }
        return markStep;
    }

    /**
     * True for add mode, false for minus mode.
     */
    public boolean getMarkMode() {
        return isAddMode;
    }
}
