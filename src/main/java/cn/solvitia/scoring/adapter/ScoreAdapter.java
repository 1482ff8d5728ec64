/*
 * Lists exams, each row showing the exam name, its begin and end dates and a nested list of
 * subjects. Each bind builds a new SubjectAdapter holding only subjects whose comma-separated
 * authority list contains "1". That adapter's child clicks open ScoreDetailActivity with the exam
 * and subject ids, the exam name and a grade-plus-subject title. The type extra is 1 for the score
 * button and 2 for the difficult button.
 */
package cn.solvitia.scoring.adapter;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.scoring.R;
import cn.solvitia.scoring.ScoreDetailActivity;
import cn.solvitia.scoring.bean.Exam;
import cn.solvitia.scoring.bean.Subject;
import cn.solvitia.scoring.library.BaseQuickAdapter;
import cn.solvitia.scoring.library.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {

    /**
     * Reassigned on every bind, so it refers only to the most recently bound row's adapter.
     */
    private SubjectAdapter adapter;

    public ScoreAdapter(List<Exam> data) {
        super(R.layout.score_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        helper.setText(R.id.exam_name_tv, item.getExamName());
        helper.setText(R.id.begin_time_tv, item.getExamBeginDate());
        helper.setText(R.id.end_time_tv, item.getExamEndDate());

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        List<Subject> subjectList = getSubjectList(item);
        adapter = new SubjectAdapter(subjectList,item.getGradeName());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The lambda captures this row's item and filtered list, so position indexes subjectList,
        // not item.getSubjectList().
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            Intent intent = new Intent(mContext, ScoreDetailActivity.class);
            intent.putExtra("examId", item.getExamId());
            intent.putExtra("examSubjectId", subjectList.get(position).getExamSubjectId());
            intent.putExtra("examName", item.getExamName());
            intent.putExtra("subjectName", String.format("%s%s",item.getGradeName(),subjectList.get(position).getSubjectName()));//六年级 语文
            if (view.getId() == R.id.score_tv) {
                intent.putExtra("type", 1);
            } else if (view.getId() == R.id.difficult_tv) {
                intent.putExtra("type", 2);
            }
            mContext.startActivity(intent);
        });
    }

    private List<Subject> getSubjectList(Exam item) {
        List subjectList = new ArrayList<>();
        for (int i = 0; i < item.getSubjectList().size(); i++) {
            Subject subject = item.getSubjectList().get(i);
            // Matches whole tokens: "1,2" and "2,1" pass, but "12" or "2" does not, and " 1" after
            // a spaced comma would not match.
            List<String> authorityList = Arrays.asList(subject.getAuthorityList().split(","));//1.阅卷；2.疑难
            if (authorityList.contains("1")) {
                subjectList.add(subject);
            }
        }
        return subjectList;
    }
}
