/*
 * Shows praises as a single line of plain text, with names separated by the Chinese enumeration
 * comma. Each setDatas call rebuilds and replaces the whole text from the given list and keeps no
 * reference to it. Names get no colored spans, so they all share the view's text color.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.solvitia.clocktasknew.internal.domain.ClockPraiseModel;

import java.util.List;

/**
 * 点赞列表：一行写出点赞人的名字，以顿号分隔
 */
public class PraiseListView extends AppCompatTextView {

    public PraiseListView(Context context) {
        this(context, null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so no default style attribute is applied.
        this(context, attrs, 0);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDatas(List<ClockPraiseModel> praiseList) {
        StringBuilder names = new StringBuilder();
        if (praiseList != null) {
            for (ClockPraiseModel praiseModel : praiseList) {
                // Skips null entries and null names, so neither can throw or add a separator.
                if (praiseModel == null || praiseModel.getUserName() == null) {
                    continue;
                }
                // The separator check uses the builder length, not the position in the list, so
                // skipped entries never leave a leading separator.
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(praiseModel.getUserName());
            }
        }
        // A null or empty list sets empty text, which clears the previous names.
        setText(names.toString());
    }
}
