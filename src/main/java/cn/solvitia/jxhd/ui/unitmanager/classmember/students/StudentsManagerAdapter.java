/*
 * Fills a four-column grid of class students from a list passed in by the caller. When stuListFlag
 * is 0 the grid ends with an add cell and a delete cell and is capped at twenty cells; any other
 * flag shows only the students. getView inflates or reuses a cell and picks its icon and name
 * through getPressItemType. It also registers a one-shot layout listener that uses the shared
 * rowHolders, rowViews and itemMaxHeight to stretch each cell of a row to the tallest name seen so
 * far in that row.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import java.util.List;

public class StudentsManagerAdapter extends BaseAdapter {
    private Context context;
    private List<StudentModel> studentsList;
    /**
     * Student count at which itemNum stops growing and returns the fixed full size of CLOUMN_NUM *
     * 5 cells.
     */
    public static final int STUDENT_ITEM_NUM_MAX = 18;// 设置数目上限
    private final static int TYPE_STUDENT_ITEM_ADD = 0;// 数据 item：添加
    private final static int TYPE_STUDENT_ITEM_DELETE = 1;// 数据 item：删除
    private final static int TYPE_STUDENT_ITEM_STU = 2;// 数据 item：班级学生
    private static final int CLOUMN_NUM = 4;
    private int stuListFlag;// 0：带增删项的学生列表；其他：仅学生

    public StudentsManagerAdapter(Context context, List<StudentModel> studentsList, int stuListFlag) {
        this.context = context;
        this.studentsList = studentsList;
        this.stuListFlag = stuListFlag;
    }

    @Override
    public int getCount() {
        // With flag 0 the count includes the add and delete cells from itemNum; otherwise it is
        // exactly the list size.
        if (stuListFlag == 0) {
            return itemNum();
        } else {
            return studentsList.size();
        }
    }

    @Override
    public Object getItem(int position) {

        return studentsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout root's own params are not applied;
            // setHeight later replaces whatever params the grid has given the cell.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_students_manager_jxhd, null);
            viewHolder.tvStudentHead = convertView.findViewById(R.id.iv_oper);
            viewHolder.tvStudentName = convertView.findViewById(R.id.tv_oper);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new layout listener is registered on every bind, reused views included, and it removes
        // itself on its first call, so each bind triggers one height pass.
        initKeyTextView(viewHolder, position, convertView);

        // 设置不省略
        viewHolder.tvStudentName.setSingleLine(false);
        // Names may wrap to two lines with no ellipsis, which is why cell heights can differ and
        // are equalised per row.
        viewHolder.tvStudentName.setMaxLines(2);
        viewHolder.tvStudentName.setTextSize(12);
        viewHolder.tvStudentName.setEllipsize(null);
        viewHolder.tvStudentName.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        //正常学生
        if (getPressItemType(position) == TYPE_STUDENT_ITEM_STU) {
            // Only reached for positions getPressItemType classes as students, which are always
            // below the list size, so get stays in range.
            StudentModel student = studentsList.get(position);
            viewHolder.tvStudentHead.setText(R.string.iconfont_contact_head_portrait_with_circle);
            viewHolder.tvStudentName.setText(student.getStuName());
            //添加按钮
        } else if (getPressItemType(position) == TYPE_STUDENT_ITEM_ADD) {
            // Add and delete cells show only an icon; the name is cleared because a reused view
            // may still hold a student's name.
            viewHolder.tvStudentHead.setText(R.string.iconfont_add_with_circle);
            viewHolder.tvStudentName.setText("");
          //删除按钮
        } else if (getPressItemType(position) == TYPE_STUDENT_ITEM_DELETE) {
            viewHolder.tvStudentHead.setText(R.string.iconfont_delete_with_circle);
            viewHolder.tvStudentName.setText("");
        }
        return convertView;
    }

    /**
     * Cell count for flag 0. For example, 5 students give 5 + 2 = 7 cells, and 18 or more give 20,
     * with positions 18 and 19 as add and delete. An empty list gives 1 cell holding only the add
     * button.
     */
    private int itemNum() {
        int num = 0;
        if (studentsList.size() >= STUDENT_ITEM_NUM_MAX) {
            num = CLOUMN_NUM * 5;
        } else if (studentsList.size() > 0) {
            num += studentsList.size() + 2;
        } else {
            num++;
        }
        return num;
    }

    /**
     * 点击条目type
     */
    private int getPressItemType(int position) {
        int itemType = -1;
        //仅 stuListFlag 为 0 时需要加删组件
        if (position >= 0 && stuListFlag == 0) {
            //初始状态
            if (itemNum() == 1) {
                // A count of 1 only happens for an empty list, so the single cell is the add
                // button.
                itemType = TYPE_STUDENT_ITEM_ADD;
                //满员时
            } else if (itemNum() == CLOUMN_NUM * 5) {
                // Full grid: positions 0 to 17 are students, 18 is add and 19 is delete; students
                // beyond the eighteenth are not shown.
                if (position <= CLOUMN_NUM * 5 - 3) {
                    itemType = TYPE_STUDENT_ITEM_STU;
                } else if (position == CLOUMN_NUM * 5 - 2) {
                    itemType = TYPE_STUDENT_ITEM_ADD;
                } else if (position == CLOUMN_NUM * 5 - 1) {
                    itemType = TYPE_STUDENT_ITEM_DELETE;
                }
            } else {
                //正常
                if (position <= itemNum() - 3) {
                    // For n students there are n + 2 cells: positions up to n - 1 are students, n
                    // is add and n + 1 is delete. For example, with 3 students, positions 0 to 2
                    // are students, 3 is add and 4 is delete.
                    itemType = TYPE_STUDENT_ITEM_STU;
                } else if (position == itemNum() - 2) {
                    itemType = TYPE_STUDENT_ITEM_ADD;
                } else {
                    itemType = TYPE_STUDENT_ITEM_DELETE;
                }
            }
        } else {
            // Negative positions, and lists without add and delete cells, treat every position as
            // a student.
            itemType = TYPE_STUDENT_ITEM_STU;
        }
        return itemType;
    }

    /**
     * 布局完成后按每行最高的文字统一 item 高度
     */
    public void initKeyTextView(final ViewHolder viewHolder, final int position, final View convertView) {
        final TextView tvName = viewHolder.tvStudentName;
        convertView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Before API 16 only the older removal method exists; either way the listener is
                // removed so it fires once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tvName.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tvName.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                // The first column starts a new row, so the running maximum left from the previous
                // row is dropped.
                if (position % CLOUMN_NUM == 0) {
                    itemMaxHeight = 0;
                }
                // For example, position 6 falls in column 2, so cells 4, 5 and 6 of the second row
                // are resized to the largest text height recorded among them so far.
                int column = position % CLOUMN_NUM;
                rowHolders[column] = viewHolder;
                rowViews[column] = convertView;

                if (tvName.getMeasuredHeight() > itemMaxHeight) {
                    itemMaxHeight = tvName.getMeasuredHeight();
                }

                // Earlier cells of the row are resized again, so a taller name in column 2 also
                // grows columns 0 and 1; later columns are handled when their own callbacks run.
                for (int i = 0; i <= column; i++) {
                    if (rowHolders[i] != null && rowViews[i] != null) {
                        setHeight(rowHolders[i], itemMaxHeight, rowViews[i]);
                    }
                }
            }
        });
    }

    /**
     * Row height is the shared text height plus the icon view's current height; the width fills
     * the column.
     */
    public void setHeight(ViewHolder viewHolder, int itemMaxHeight, View convertView) {
        AbsListView.LayoutParams startParams = new AbsListView.LayoutParams(convertView.getLayoutParams());
        startParams.width = AbsListView.LayoutParams.MATCH_PARENT;
        startParams.height = itemMaxHeight + viewHolder.tvStudentHead.getHeight();
        convertView.setLayoutParams(startParams);
    }

    /**
     * Tallest name height in the row being laid out; reset at column 0 and raised by each callback
     * in that row.
     */
    private int itemMaxHeight = 0;

    /**
     * One slot per column holding the latest cell laid out there; entries are overwritten, never
     * cleared, so they may refer to an earlier row's views until replaced.
     */
    private final ViewHolder[] rowHolders = new ViewHolder[CLOUMN_NUM];
    private final View[] rowViews = new View[CLOUMN_NUM];

    /**
     * Attached to each cell with setTag so that a reused view skips findViewById.
     */
    private static class ViewHolder {
        private IconFontTextView tvStudentHead;// 显示的图标
        private TextView tvStudentName;// 显示的文字
    }
}
