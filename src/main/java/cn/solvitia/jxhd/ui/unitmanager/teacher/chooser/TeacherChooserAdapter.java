/*
 * Binds a list of teacher maps into RecyclerView rows, showing each map's "name" value and passing
 * row taps, by position, to the listener set through setOnRecyclerListListener. When
 * setChoosedTeacherId has been given a nonzero id, the first row is drawn as already chosen, with
 * its label shown and its arrow hidden. Rows are inflated from item_choose_teacher_jxhd, and
 * ViewHolder looks up their views once.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;

import java.util.List;
import java.util.Map;

public class TeacherChooserAdapter extends RecyclerView.Adapter<TeacherChooserAdapter.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> teacherList;
    /**
     * Package-visible and not null-checked in onClick, so it must be set before any row is tapped.
     */
    OnRecyclerListListener onRecyclerListListener;
    /**
     * Zero means nothing is chosen. Any other value only turns on the first-row marking in
     * onBindViewHolder; the id is never compared with row data.
     */
    private long choosedTeacherId;

    TeacherChooserAdapter(Context context, List<Map<String, Object>> teacherList) {
        this.context = context;
        this.teacherList = teacherList;
    }

    @Override
    public int getItemCount() {
        return teacherList != null ? teacherList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_teacher_jxhd, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // Guards the list lookup. A row whose map lacks "name" keeps whatever text the recycled
        // holder already showed.
        if (ListUtil.isPositionLegal(position, teacherList)) {
            if (teacherList.get(position).containsKey("name")) {
                viewHolder.tvTeacherName.setText(teacherList.get(position).get("name").toString());
            }
        }
        // Both branches set all three views, so a recycled holder never keeps the chosen state of
        // the row it showed before.
        if (0 != choosedTeacherId && position == 0) {
            viewHolder.relativeLayout.setClickable(false);
            viewHolder.tvHasChoosed.setVisibility(View.VISIBLE);
            viewHolder.iftvArrowRight.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.relativeLayout.setClickable(true);
            viewHolder.tvHasChoosed.setVisibility(View.INVISIBLE);
            viewHolder.iftvArrowRight.setVisibility(View.VISIBLE);
        }
        // The listener goes on itemView rather than relativeLayout, captures this bind's position,
        // and is replaced on every bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecyclerListListener.onClickTeacherItem(position);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTeacherName;
        private RelativeLayout relativeLayout;
        private TextView tvHasChoosed;
        private IconFontTextView iftvArrowRight;

        public ViewHolder(View view) {
            super(view);
            tvTeacherName = (TextView) view.findViewById(R.id.tv_choose_teacher);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_choose_teacher);
            tvHasChoosed = (TextView) view.findViewById(R.id.tv_has_choosed);
            iftvArrowRight = (IconFontTextView) view.findViewById(R.id.jxhd_ic_arrow_right);
        }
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
