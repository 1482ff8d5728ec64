/*
 * Lists previously marked blocks with score and time, registering the whole row as a child click
 * target so the owning screen receives row taps.
 */
package cn.solvitia.scoring.adapter;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.bean.ReadBlock;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ScoreHistoryReviewAdapter extends BaseQuickAdapter<ReadBlock, BaseViewHolder> {

    public ScoreHistoryReviewAdapter(List<ReadBlock> data) {
        super(R.layout.score_history_review_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadBlock item) {
        // Drops a trailing zero and rounds half-even, so 7.0 shows "7" and 7.25 shows "7.2".
        DecimalFormat df = new DecimalFormat("#.#");//保留一位小数
        helper.setText(R.id.score_tv, df.format(item.getScore()));
        helper.setText(R.id.time_tv, String.valueOf(item.getTime()));
        helper.addOnClickListener(R.id.history_review_rl);
    }
}
