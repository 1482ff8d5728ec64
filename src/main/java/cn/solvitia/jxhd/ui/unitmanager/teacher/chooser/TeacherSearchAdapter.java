/*
 * Shows teacher search results as RecyclerView rows, highlighting the matched part of each name
 * and marking as chosen the row whose teacherId equals the id given to setChoosedTeacherId. The
 * text set through setSearchContent is wrapped in a font tag inside the name and rendered with
 * HtmlUtil. When ChineseTransformUtil.isChinese returns nonzero for that text, the highlighted
 * part is instead the string that spelling2Chinese derives from the search text and the name. Row
 * taps go to the listener by position.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ChineseTransformUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import java.util.List;
import java.util.Map;

public class TeacherSearchAdapter extends RecyclerView.Adapter<TeacherSearchAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> searchTeacherList;
    /**
     * teacherName and teacherId are fields, not locals, so a row whose map lacks a key reuses the
     * value from the row bound before it.
     */
    private String teacherName = "";
    private long teacherId;
    OnRecyclerListListener onRecyclerListListener;
    private String searchContent;
    /**
     * Defaults to zero, which matches any row whose teacherId is also zero.
     */
    private long choosedTeacherId;

    TeacherSearchAdapter(Context context, List<Map<String, Object>> searchTeacherList) {
        this.searchTeacherList = searchTeacherList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return searchTeacherList != null ? searchTeacherList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_teacher_jxhd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (ListUtil.isPositionLegal(position, searchTeacherList)) {
            if (searchTeacherList.get(position).containsKey("name")) {
                teacherName = searchTeacherList.get(position).get("name").toString();
            }
        }
        if (ListUtil.isPositionLegal(position, searchTeacherList)) {
            if (searchTeacherList.get(position).containsKey("teacherId")) {
                // The cast requires the stored value to be a Long, which is what an autoboxed long
                // put into the map is.
                teacherId = (Long) searchTeacherList.get(position).get("teacherId");
            }
        }
        // Example: with choosedTeacherId 7, the row for teacher 7 shows the chosen label, hides
        // its arrow and makes the layout unclickable, while every other row is reset to clickable
        // with its arrow shown.
        if (choosedTeacherId == teacherId) {
            viewHolder.relativeLayout.setClickable(false);
            viewHolder.tvHasChoosed.setVisibility(View.VISIBLE);
            viewHolder.iftvArrowRight.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.relativeLayout.setClickable(true);
            viewHolder.tvHasChoosed.setVisibility(View.INVISIBLE);
            viewHolder.iftvArrowRight.setVisibility(View.VISIBLE);
        }
        // setSearchContent must be called before binding, because String.replace in the else
        // branch throws when its target is null.
        if (ChineseTransformUtil.isChinese(searchContent) != 0){
            String str = ChineseTransformUtil.spelling2Chinese(searchContent, teacherName);
            // Every occurrence is wrapped: searching "n" in "Anna" tags both n characters, and no
            // match leaves the name as plain text.
            String strName = teacherName.replace(str, "<font color='#9ec481'>" + str + "</font>");
            viewHolder.tvTeacherName.setText(HtmlUtil.htmlFromWithLineFeed(strName));
        }else {
            String strName = teacherName.replace(searchContent, "<font color='#9ec481'>" + searchContent + "</font>");
            viewHolder.tvTeacherName.setText(HtmlUtil.htmlFromWithLineFeed(strName));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, and the listener must already be set.
                onRecyclerListListener.onClickTeacherItem(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTeacherName;
        private TextView tvHasChoosed;
        private IconFontTextView iftvArrowRight;
        private RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            tvTeacherName = (TextView) view.findViewById(R.id.tv_choose_teacher);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_search_teacher);
            tvHasChoosed = (TextView) view.findViewById(R.id.tv_has_choosed);
            iftvArrowRight = (IconFontTextView) view.findViewById(R.id.jxhd_ic_arrow_right);
        }
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public void setChoosedTeacherId(long choosedTeacherId) {
        this.choosedTeacherId = choosedTeacherId;
    }

    public void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        this.onRecyclerListListener = onRecyclerListListener;
    }

    public interface OnRecyclerListListener {
        void onClickTeacherItem(int position);
    }
}
