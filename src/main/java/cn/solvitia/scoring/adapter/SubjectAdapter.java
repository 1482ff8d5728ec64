/*
 * Binds one subject row, prefixing the subject name with the grade name it was given. The
 * subject's marking status sets the action text, clickability and colours. Only status 1 registers
 * score_tv as a child click, which ScoreAdapter turns into opening the detail screen with type 1.
 * The difficult button is shown only when the authority list holds "2", yet it is registered for
 * clicks on every bind.
 */
package cn.solvitia.scoring.adapter;

import android.widget.TextView;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.bean.Subject;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class SubjectAdapter extends BaseQuickAdapter<Subject, BaseViewHolder> {

    private String gradeName;

    public SubjectAdapter(List<Subject> data, String gradeName) {
        super(R.layout.score_subject_item, data);
        this.gradeName = gradeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, Subject item) {
        TextView subjectNameTv = helper.getView(R.id.subject_name_tv);
        TextView scoreTv = helper.getView(R.id.score_tv);

        subjectNameTv.setText(String.format("%s%s", gradeName, item.getSubjectName()));
        // Statuses outside 0 to 4 match no branch, so the row keeps the text, clickability and
        // colours the layout or an earlier bind left.
        if (item.getExamSubjectStatus() == 0) {//0.学科未开始阅卷
            scoreTv.setText("尚未开始");
            scoreTv.setClickable(false);
            subjectNameTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            scoreTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        } else if (item.getExamSubjectStatus() == 1) {//1.阅卷中
            scoreTv.setText("我要阅卷");
            scoreTv.setClickable(true);
            subjectNameTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            scoreTv.setTextColor(mContext.getResources().getColor(R.color.green_26c674));
            helper.addOnClickListener(R.id.score_tv);
        } else if (item.getExamSubjectStatus() == 2) {//2.暂停阅卷
            scoreTv.setText("阅卷暂停");
            scoreTv.setClickable(false);
            subjectNameTv.setTextColor(mContext.getResources().getColor(R.color.black_333333));
            scoreTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
        } else if (item.getExamSubjectStatus() == 3 || item.getExamSubjectStatus() == 4) {//3、4.阅卷结束
            scoreTv.setText("阅卷已结束");
            scoreTv.setClickable(false);
            subjectNameTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
            scoreTv.setTextColor(mContext.getResources().getColor(R.color.black_999999));
        }

        List<String> authorityList = Arrays.asList(item.getAuthorityList().split(","));//1.阅卷；2.疑难
        // This is the same whole-token match as in ScoreAdapter, so "1,2" shows the button and "1"
        // hides it.
        if (authorityList.contains("2")) {//有疑难权限
            helper.setGone(R.id.difficult_tv, true);
        } else {
            helper.setGone(R.id.difficult_tv, false);
        }
        // Registered whatever the visibility; a gone view receives no taps, so clicks only arrive
        // from subjects holding the authority.
        helper.addOnClickListener(R.id.difficult_tv);
    }
}
