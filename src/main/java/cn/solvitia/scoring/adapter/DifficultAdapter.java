/*
 * Binds each MarkErrType to a radio button, labelling it with the error name and tagging it with
 * the error id, and appends every bound button to a list the caller supplies. Clicks go to
 * IDifficultCallback with the button itself, so the receiver can read the error id back from the
 * tag.
 */
package cn.solvitia.scoring.adapter;

import android.view.View;
import android.widget.RadioButton;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.bean.MarkErrType;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.List;

public class DifficultAdapter extends BaseQuickAdapter<MarkErrType, BaseViewHolder> {
    private IDifficultCallback callback;
    private List<RadioButton> rtList;

    public DifficultAdapter(IDifficultCallback callback, List<MarkErrType> data, List<RadioButton> rtList) {
        super(R.layout.difficult_item, data);
        this.callback = callback;
        this.rtList = rtList;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkErrType item) {
        RadioButton rt = helper.getView(R.id.item_complain_rt);
        rt.setText(item.getMarkErrName());
        rt.setTag(item.getMarkErrId());
        rtList.add(rt);
        rt.setOnClickListener(v -> {
            // With no callback set, the adapter ignores the click.
            if (null == callback)
                return;
            callback.rtClick(rt);
        });
    }

    public interface IDifficultCallback {
        void rtClick(View view);
    }
}
