/*
 * Shows each string unchanged in the score_tv of a score_score_item cell, with no click handling.
 */
package cn.solvitia.scoring.adapter;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.List;

public class ScoreScoreAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScoreScoreAdapter(List<String> data) {
        super(R.layout.score_score_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.score_tv, item);
    }
}
