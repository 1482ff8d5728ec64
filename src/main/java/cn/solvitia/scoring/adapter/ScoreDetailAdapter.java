/*
 * Binds one question-block row with its name, the user's processed count and the total remaining
 * count. The captions depend on type, and a label shows the block's task assignment mode. The
 * review and history-review buttons are registered as child clicks for the owning screen.
 */
package cn.solvitia.scoring.adapter;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.bean.MarkBlockInfo;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.List;

public class ScoreDetailAdapter extends BaseQuickAdapter<MarkBlockInfo, BaseViewHolder> {

    private int type;//1.我的阅读；2.疑难

    public ScoreDetailAdapter(List<MarkBlockInfo> data, int type) {
        super(R.layout.score_detail_item, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkBlockInfo item) {
        helper.setText(R.id.ques_block_name_tv, item.getQuesBlockName());
        helper.setText(R.id.ques_block_read_num_tv, String.valueOf(item.getMyReadNum()));
        helper.setText(R.id.ques_block_unread_num_tv, String.valueOf(item.getAllRemainNum()));
        // Any type other than 1 or 2 leaves the captions as the layout defines them.
        if (type == 1) {
            helper.setText(R.id.ques_block_read_name_tv, "我阅读量");
            helper.setText(R.id.ques_block_unread_name_tv, "总剩余量");
        } else if (type == 2) {
            helper.setText(R.id.ques_block_read_name_tv, "已处理疑难量");
            helper.setText(R.id.ques_block_unread_name_tv, "总剩余疑难量");
        }

        helper.addOnClickListener(R.id.review_tv);
        helper.addOnClickListener(R.id.history_review_tv);

        // Starts empty so that mode values outside 1 to 3 show blank text rather than the previous
        // row's label.
        String taskAssign = "";
        if (item.getTaskAssign() == 1) {
            taskAssign = "效率优先";
        } else if (item.getTaskAssign() == 2) {
            taskAssign = "定量分配";
        } else if (item.getTaskAssign() == 3) {
            taskAssign = "平均分配";
        }
        helper.setText(R.id.task_assign_tv, taskAssign);
        // setGone shows the view when its flag is true, so mode 0 hides the label and any other
        // mode shows it.
        helper.setGone(R.id.task_assign_tv, item.getTaskAssign() != 0);
    }
}
