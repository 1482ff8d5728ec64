/*
 * Shows each string option as a radio button, appends every bound button to a caller-supplied list
 * and forwards clicks to IDifficultCallback with the clicked button. A button starts checked when
 * it is the only option or when its text is exactly "1".
 */
package cn.solvitia.scoring.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.List;

public class MarkScoreSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private IDifficultCallback callback;
    private List<RadioButton> rtList;
    private List<String> data;

    public MarkScoreSettingAdapter(IDifficultCallback callback, List<String> data, List<RadioButton> rtList) {
        super(R.layout.mark_score_setting_item, data);
        this.callback = callback;
        this.rtList = rtList;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item);
        rtList.add(rt);
        // A single option is checked whatever its text; with several, only an exact "1" is
        // checked, e.g. ["0.5","1","2"] checks just the middle button.
        if (data.size() == 1) {
            rt.setChecked(true);
        } else {
            if (item.equals("1")) {
                rt.setChecked(true);
            }
        }
        rt.setOnClickListener(v -> {
            if (null == callback)
                return;
            callback.rtClick(rt);
        });

    }

    public interface IDifficultCallback {
        void rtClick(View view);
    }
}
