/*
 * Backs a scrollable grade-entry grid. Row 0 holds headers, column 0 holds student names, and
 * every other cell holds one score. getItemViewType maps each (row, column) to one of four cell
 * kinds; onCreateViewHolder inflates the matching layout and onBindViewHolder routes to the
 * set*View method for that kind. The adapter shares three lists, gradeInfo and the sort fields
 * across all cells, and gradeInfo must be set before header or score cells are bound because they
 * read it without a null check. Header clicks update the sort fields and report to SortListener,
 * and cell edits report to EditListener; the adapter never reorders its own lists.
 */
package cn.solvitia.grade.ui.gradeinput;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.grade.R;
import cn.solvitia.grade.internal.domain.GradeInfo;
import cn.solvitia.grade.internal.domain.OrderInfo;
import cn.solvitia.grade.internal.domain.StudentName;
import cn.solvitia.grade.internal.domain.Subject;
import cn.solvitia.grade.ui.gradeinput.view.LevelPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScrollablePanelAdapter extends PanelAdapter {

    /**
     * View types: TITLE_TYPE is the corner cell, ROOM_TYPE the name column, DATE_TYPE the subject
     * header row and ORDER_TYPE the score cells. getItemViewType returns them and both switch
     * statements branch on them.
     */
    private final static int ROOM_TYPE = 0;
    private final static int DATE_TYPE = 1;
    private final static int ORDER_TYPE = 2;
    private final static int TITLE_TYPE = 4;

    private Context context;

    private List<StudentName> studentNameList = new ArrayList<>();

    private List<Subject> subjectList = new ArrayList<>();

    /**
     * One inner list per student row, read as scoreList.get(row - 1).get(column - 1).
     */
    private List<List<OrderInfo>> scoreList = new ArrayList<>();

    /**
     * Name-header sort state: 0 shows the default icon, 1 the up icon and 2 the down icon. It
     * starts at 1, so the name header first shows the up icon.
     */
    private int isUpNameSort = 1;

    /**
     * Sort state for the subject named in subjectName, with the same 0/1/2 icon encoding.
     */
    private int isUpSubjectSort;

    /**
     * Subject header currently sorted, compared against header text; null means no subject sort is
     * active.
     */
    private String subjectName;

    /**
     * Gates both header click handlers; only the name header shows a toast when sorting is off.
     */
    private boolean isCanSort = true;

    private SortListener sortListener;

    private EditListener editListener;

    private GradeInfo gradeInfo;

    public ScrollablePanelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getRowCount() {
        // One header row plus one row per student, so 30 students give 31 rows.
        return studentNameList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the student name column left of the subjects.
        return subjectList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case ROOM_TYPE: {
                RoomViewHolder viewHolder = (RoomViewHolder) holder;

                setRoomView(row, viewHolder);
            }
            break;
            case DATE_TYPE: {
                DateViewHolder viewHolder = (DateViewHolder) holder;

                setDateView(column, viewHolder);
            }
            break;
            case TITLE_TYPE: {
                TitleViewHolder viewHolder = (TitleViewHolder) holder;

                setTitleView(viewHolder);
            }
            break;
            // Covers ORDER_TYPE and any other value getItemViewType could return.
            default: {
                OrderViewHolder viewHolder = (OrderViewHolder) holder;

                setOrderView(row, column, viewHolder);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROOM_TYPE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false);

                return new RoomViewHolder(view);
            }
            case DATE_TYPE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false);

                return new DateViewHolder(view);
            }
            case TITLE_TYPE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false);

                return new TitleViewHolder(view);
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false);

                return new OrderViewHolder(view);
            }
        }
    }

    /**
     * Reads column - 1 before the column > 0 check, so it relies on DATE_TYPE only being produced
     * for row 0 with column at least 1.
     */
    private void setDateView(int column, final DateViewHolder viewHolder) {
        String subject =  subjectList.get(column - 1).getSubjectName();

        if(subject != null && column > 0) {
            viewHolder.dateTextView.setText(subject);
        }

        // The up or down icon is shown only on the header matching subjectName. If that header has
        // state 0, no drawable is set here.
        if (getSubjectName() != null && getSubjectName().equals(subject)) {
            if (getIsUpSubjectSort() == 1) {
                viewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_up_icon), null);
            } else if (getIsUpSubjectSort() == 2) {
                viewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_down_icon), null);
            }
        } else {
            viewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_default_icon), null);
        }

        // Subject headers become clickable only in score mode (type 1) with an automatic total.
        // Otherwise this bind sets no click listener.
        if(gradeInfo.getScoreType() == 1 && gradeInfo.getAutoCalculateTotalScore() == 1) {
            viewHolder.dateTextView.setOnClickListener(view -> {//点击科目标题事件
                if (isCanSort()) {
                    // Clicking the sorted subject again flips 1 to 2, 2 to 1, and 0 to 1; a
                    // different subject starts at 1. For example, Math, Math, Math gives 1, 2, 1.
                    // The name state is then reset to 0 so the name header shows the default icon.
                    // sortListener is called without a null check, so it must be set.
                    if (getSubjectName() != null && getSubjectName().equals(viewHolder.dateTextView.
                            getText().toString())) {
                        if (getIsUpSubjectSort() == 0) {
                            isUpSubjectSort = 1;
                        } else {
                            if (getIsUpSubjectSort() == 1) {
                                isUpSubjectSort = 2;
                            } else if (getIsUpSubjectSort() == 2) {
                                isUpSubjectSort = 1;
                            }
                        }
                    } else {
                        isUpSubjectSort = 1;
                    }

                    setIsUpNameSort(0);
                    setSubjectName(viewHolder.dateTextView.getText().toString());

                    sortListener.onSubjectSort(subjectName, isUpSubjectSort);
                }
            });
        }
    }

    private void setRoomView(int row, RoomViewHolder viewHolder) {
        // The row - 1 lookup happens before the row > 0 check, which is safe only because
        // ROOM_TYPE requires row at least 1.
        StudentName studentName = studentNameList.get(row - 1);

        if(row > 0) {
            //学生类型为2时名字显示蓝色
            if(studentName.getStudentType() == 2) {
                viewHolder.roomTypeTextView.setTextColor(context.getResources().getColor(R.color.blue_2b8aff));
            } else {
                viewHolder.roomTypeTextView.setTextColor(context.getResources().getColor(R.color.black_222222));
            }

            // Alternating bands by row parity: row 1 is white, row 2 orange, and so on.
            if (isOdd(row)) {//奇数
                viewHolder.roomLl.setBackground(context.getResources().getDrawable(R.drawable.white_bg_item));
            } else {//偶数
                viewHolder.roomLl.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_item));
            }
        }

        if(studentName != null && row > 0) {
            // Removes the watcher a previous bind left in the tag before setText. Otherwise
            // rebinding a recycled holder would feed this row's name into the old row's watcher.
            if (viewHolder.roomTypeTextView.getTag() instanceof TextWatcher) {
                viewHolder.roomTypeTextView.removeTextChangedListener((TextWatcher) viewHolder.roomTypeTextView.getTag());
            }

            viewHolder.roomTypeTextView.setText(studentName.getName());

            // Only type-2 students get an enabled, editable, long-clickable name; every other type
            // is disabled.
            if(studentName.getStudentType() == 2) {//只有类型为2的学生才能修改名字
                viewHolder.roomTypeTextView.setEnabled(true);

                TextWatcher textWatcher = new TextWatcher() {//名字修改监听事件
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable name) {
                        String s = name.toString();

                        // An empty name or one over 8 characters shows a toast, keeps focus and
                        // saves nothing. Disallowed characters are stripped with filter and the
                        // cursor moved to the end. That setText runs this watcher again with the
                        // cleaned text, which is then validated and saved, so "Li#Ming" becomes
                        // "LiMing".
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.displayToastShort(context, "姓名不能为空");

                            viewHolder.roomTypeTextView.requestFocus();

                            return;
                        }

                        if (s.length() > 8) {
                            ToastUtil.displayToastShort(context, "学生姓名最长8个字");

                            viewHolder.roomTypeTextView.requestFocus();

                            return;
                        } else {
                            if (!isLetterDigitOrChinese(s)) {
                                ToastUtil.displayToastShort(context, "学生姓名不能含有特殊字符");

                                String filter = filter(s);

                                viewHolder.roomTypeTextView.setText(filter);

                                viewHolder.roomTypeTextView.setSelection(filter.length());
                            } else {
                                // Saves only on a real change. It mutates the StudentName in place
                                // and passes the previous name to the listener.
                                String sname = studentName.getName();

                                if (!sname.equals(s)) {
                                    studentName.setName(s);

                                    setStudentNameList(studentNameList);

                                    if (editListener != null) {
                                        editListener.onStudentNameChanged(studentName, sname);
                                    }
                                }
                            }
                        }
                    }
                };

                // The watcher is attached only while the field has focus, so setText during
                // binding never counts as an edit. Removing before adding avoids a double
                // registration, and the tag lets the next bind detach it.
                viewHolder.roomTypeTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        viewHolder.roomTypeTextView.removeTextChangedListener(textWatcher);
                        viewHolder.roomTypeTextView.addTextChangedListener(textWatcher);
                        viewHolder.roomTypeTextView.setTag(textWatcher);
                    } else {
                        viewHolder.roomTypeTextView.removeTextChangedListener(textWatcher);
                    }
                });

                // A holder that is already focused when rebound gets no focus-change callback, so
                // the watcher is attached here directly.
                if (viewHolder.roomTypeTextView.hasFocus()) {
                    viewHolder.roomTypeTextView.addTextChangedListener(textWatcher);
                    viewHolder.roomTypeTextView.setTag(textWatcher);
                }

                viewHolder.roomTypeTextView.setOnLongClickListener(view -> {//长按学生名字
                    if (editListener != null) {
                        editListener.onStudentNameLongClicked(studentName);
                    }

                    return true;
                });
            } else {
                viewHolder.roomTypeTextView.setEnabled(false);
            }
        }
    }

    private void setTitleView(TitleViewHolder viewHolder) {
        if (getIsUpNameSort() == 0) {
            viewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_default_icon), null);
        } else if (getIsUpNameSort() == 1) {
            viewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_up_icon), null);
        } else if (getIsUpNameSort() == 2) {
            viewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_down_icon), null);
        }

        /**
         * 点击姓名标题
         */
        viewHolder.titleTextView.setOnClickListener(view -> {
            if (isCanSort()) {
                // Cycles 0 to 1, 1 to 2, 2 to 1. Clearing subjectName makes every subject header
                // fall back to the default icon on the next bind, while isUpSubjectSort keeps its
                // value.
                if (getIsUpNameSort() == 0) {
                    isUpNameSort = 1;
                } else if (getIsUpNameSort() == 1) {
                    isUpNameSort = 2;
                } else if (getIsUpNameSort() == 2) {
                    isUpNameSort = 1;
                }

                setSubjectName(null);//按名字排序的时候要把科目的排序状态去掉

                // Called without a null check, like the subject sort.
                sortListener.onNameSort(isUpNameSort);
            } else {
                ToastUtil.displayToastShort(context, "不支持排序");
            }
        });
    }

    /**
     * headType stays 1 when the row has no OrderInfo, so numeric validation then applies in score
     * mode.
     */
    private void setOrderView(int row, int column, final OrderViewHolder viewHolder) {
        int headType = 1;

        // Detaches the watcher left by the previous bind of this recycled holder, for the same
        // reason as in setRoomView.
        if(viewHolder.nameTextView.getTag() instanceof TextWatcher) {
            viewHolder.nameTextView.removeTextChangedListener((TextWatcher) viewHolder.nameTextView.getTag());
        }

        // Rows beyond scoreList get nothing bound: no text, background, watcher or focus listener
        // is set.
        if(row <= scoreList.size()) {
            List<OrderInfo> rowOrderInfoList = scoreList.get(row - 1);

            // For an empty row list the text is cleared, but the focus listeners below are still
            // installed.
            if (rowOrderInfoList.size() > 0) {
                // Each row list needs one entry per subject column, indexed from column 1.
                OrderInfo rowOrderInfo = rowOrderInfoList.get(column - 1);

                String score = rowOrderInfo.getScore();

                rowOrderInfo.getMax();

                // headType decides whether the numeric checks in the watcher run.
                headType = rowOrderInfo.getHeadType();

                if(row > 0) {
                    if (isOdd(row)) {//奇数
                        viewHolder.guestLl.setBackground(context.getResources().getDrawable(R.drawable.white_bg_item));
                    } else {//偶数
                        viewHolder.guestLl.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_item));
                    }
                }

                //总分自动计算不可编辑
                if (gradeInfo.getScoreType() == 1 && gradeInfo.getAutoCalculateTotalScore() == 1) {
                    // Subject columns run from 1 to subjectList.size(), so this is the last
                    // column. With 5 subjects, column 5 is read-only while totals are computed
                    // automatically.
                    if (column == subjectList.size()) {
                        viewHolder.nameTextView.setEnabled(false);
                    } else {
                        viewHolder.nameTextView.setEnabled(true);
                    }
                } else {
                    viewHolder.nameTextView.setEnabled(true);
                }

                // A null or empty score shows as a blank cell.
                if(!TextUtils.isEmpty(score)) {
                    viewHolder.nameTextView.setText(score);
                } else {
                    viewHolder.nameTextView.setText("");
                }
            } else {
                viewHolder.nameTextView.setText("");
            }

            final int finalHeadType = headType;

            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Editable ed = viewHolder.nameTextView.getText();
                    int iend = Selection.getSelectionEnd(ed);
                    String str = String.valueOf(ed);

                    boolean isStrNumber = false;

                    // Checks run only in score mode with headType 1. Text must be empty, digits,
                    // or digits.digits; anything else, such as "12." while typing, returns without
                    // notifying the listener.
                    if (gradeInfo.getScoreType() == 1) {
                        if (finalHeadType == 1) {
                            if ((StringUtil.isEmpty(str) || str.matches("\\d+\\.\\d+") || str.matches("\\d+"))) {
                                isStrNumber = true;
                            }

                            if (!isStrNumber) {
                                return;
                            }

                            if (!TextUtils.isEmpty(str)) {
                                // A value of 10,000,000 or more loses the character before the
                                // cursor, or the last character when the cursor is at 0 or unset.
                                // Typing "10000000" with the cursor at the end gives cut 7, the
                                // text "1000000" and cursor 7. The setText re-enters this watcher,
                                // which reports the shortened value.
                                if (Double.parseDouble(str) >= 1.0E7) {
                                    int cut = iend > 0 ? iend - 1 : str.length() - 1;
                                    str = str.substring(0, cut) + str.substring(cut + 1);
                                    iend = cut;

                                    viewHolder.nameTextView.setText(str);

                                    ed = viewHolder.nameTextView.getText();

                                    //新字符串的长度
                                    int tEnd = ed.length();

                                    //光标位置不超过新字符串的长度
                                    if (iend > tEnd) {
                                        iend = tEnd;
                                    }

                                    Selection.setSelection(ed, iend);

                                    Toast.makeText(context, "输入分值过长了哟~", Toast.LENGTH_SHORT).show();

                                    return;
                                }
                            }
                        }
                    }

                    // Reports the current text with this cell's row and column, and passes the
                    // watcher itself to the listener as well.
                    if (editListener != null) {
                        editListener.onScoreEdit(viewHolder.nameTextView, row, column, scoreList, ed.toString(), this);
                    }
                }
            };

            // Three input modes by scoreType: 1 uses a numeric keyboard with decimals, 2 opens a
            // level picker, and 3 keeps the layout's input type. For any other type no focus
            // listener is set here, so the watcher is never attached.
            if(gradeInfo.getScoreType() == 1) {//分数
                viewHolder.nameTextView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

                viewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    // Focus swaps in the red-stroked version of the row's band colour, and losing
                    // focus restores the plain band.
                    setItemBgDrawable(viewHolder.guestLl, row, hasFocus);
                    if (hasFocus) {
                        EditText editText = (EditText) v;

                        editText.addTextChangedListener(textWatcher);

                        editText.setTag(textWatcher);

                        if (editListener != null) {
                            editListener.onScoreFocus(row);
                        }
                    } else {
                        EditText editText = (EditText) v;

                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            } else if(gradeInfo.getScoreType() == 2) {//等级
                // TYPE_NULL keeps the soft keyboard away. Each focus gain opens the popup over
                // gradeInfo's level list, and the chosen value is written with setText, which
                // fires the watcher attached just after.
                viewHolder.nameTextView.setInputType(InputType.TYPE_NULL);
                viewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    EditText editText = (EditText)v;

                    setItemBgDrawable(viewHolder.guestLl, row, hasFocus);

                    if (hasFocus) {
                        new LevelPopupWindow().show(context, viewHolder.guestLl, gradeInfo.getLevelList(),
                                value -> editText.setText(value));

                        editText.addTextChangedListener(textWatcher);
                        editText.setTag(textWatcher);

                        if (editListener != null) {
                            editListener.onScoreFocus(row);
                        }
                    } else {
                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            } else if (gradeInfo.getScoreType() == 3) {
                viewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    setItemBgDrawable(viewHolder.guestLl, row, hasFocus);
                    if (hasFocus) {
                        EditText editText = (EditText)v;

                        editText.addTextChangedListener(textWatcher);

                        editText.setTag(textWatcher);

                        if (editListener != null) {
                            editListener.onScoreFocus(row);
                        }
                    } else {
                        EditText editText = (EditText)v;

                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            }
        }
    }

    /**
     * Row 0 is never restyled; other rows keep their parity colour and only add or drop the red
     * stroke.
     */
    private void setItemBgDrawable(View view, int row, boolean hasFocus) {
        if(hasFocus) {
            if(row > 0) {
                if (isOdd(row)) {//奇数
                    view.setBackground(context.getResources().getDrawable(R.drawable.bg_white_solid_red_stroke_rect));
                } else {//偶数
                    view.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_solid_red_stroke_rect));
                }
            }
        } else {
            if(row > 0) {
                if (isOdd(row)) {//奇数
                    view.setBackground(context.getResources().getDrawable(R.drawable.white_bg_item));
                } else {//偶数
                    view.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_item));
                }
            }
        }
    }

    /**
     * The name cell is an EditText so type-2 names can be edited in place; roomLl carries the band
     * background.
     */
    private static class RoomViewHolder extends RecyclerView.ViewHolder {

        public EditText roomTypeTextView;
        public LinearLayout roomLl;

        public RoomViewHolder(View itemView) {
            super(itemView);

            roomTypeTextView = itemView.findViewById(R.id.room_type);
            roomLl = itemView.findViewById(R.id.room_ll);
        }

    }

    private static class DateViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTextView;

        public DateViewHolder(View itemView) {
            super(itemView);

            dateTextView =  itemView.findViewById(R.id.date);
        }

    }

    private static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);

            titleTextView =  itemView.findViewById(R.id.title);
        }

    }

    /**
     * guestLl carries both the band colour and the focus highlight of a score cell.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {

        public EditText nameTextView;

        public View view;

        private LinearLayout guestLl;

        public OrderViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;

            nameTextView =  itemView.findViewById(R.id.guest_name);
            guestLl = itemView.findViewById(R.id.guest_layout);
        }

    }

    /**
     * These setters only replace references and do not trigger a redraw.
     */
    public void setStudentNameList(List<StudentName> studentNameList) {
        this.studentNameList = studentNameList;
    }

    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    public void setScoreList(List<List<OrderInfo>> scoreList) {
        this.scoreList = scoreList;
    }

    public GradeInfo getGradeInfo() {
        return gradeInfo;
    }

    public void setGradeInfo(GradeInfo gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public List<StudentName> getStudentNameList() {
        return this.studentNameList;
    }

    public List<Subject> getSubjectList() {
        return this.subjectList;
    }

    public List<List<OrderInfo>> getScoreList() {
        return this.scoreList;
    }

    public EditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public int getIsUpNameSort() {
        return isUpNameSort;
    }

    public void setIsUpNameSort(int isUpNameSort) {
        this.isUpNameSort = isUpNameSort;
    }

    public int getIsUpSubjectSort() {
        return isUpSubjectSort;
    }

    public void setIsUpSubjectSort(int isUpSubjectSort) {
        this.isUpSubjectSort = isUpSubjectSort;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public boolean isCanSort() {
        return isCanSort;
    }

    public void setCanSort(boolean canSort) {
        isCanSort = canSort;
    }

    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * Deletes every character outside the set isLetterDigitOrChinese accepts, so "A-1 b" becomes
     * "A1b".
     */
    public static String filter(String str) {
        String regEx = "[^a-zA-Z0-9\\u4e00-\\u9fa5]"; // 要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        String result = p.matcher(str).replaceAll("");
        return result;
    }

    /**
     * The [0-9]* pattern lets the empty string count as numeric; "12a" does not.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式
        Matcher isNum = pattern.matcher(str);

        if (!isNum.matches()) { //matches()方法就是判断是否全部符合正则表达式
            return false;
        }
        return true;
    }

    /**
     * Keeps only ASCII digits, so "a1b2" becomes "12".
     */
    public static String filterNoNumber(String str) {
        String regEx = "[^0-9]"; // 要过滤掉的字符 [] 除数字外的所有字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    public int getItemViewType(int row, int column) {
        // For example, (0,0) is the title, (3,0) a name, (0,2) a subject header and (3,2) a score
        // cell.
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        } else if (column == 0) {
            return ROOM_TYPE;
        } else if (row == 0) {
            return DATE_TYPE;
        }

        return ORDER_TYPE;
    }

    public boolean isOdd(int num) {
        // Tests the lowest bit, so 5 is odd and 4 is even.
        return (num & 0x01) == 1;
    }

    /**
     * Called after the adapter has updated its own sort fields. The adapter does not reorder any
     * list itself.
     */
    public interface SortListener {

        void onNameSort(int isUpNameSort);

        void onSubjectSort(String subjectName, int isUpSubjectSort);

    }

    /**
     * Optional: every call site checks it for null, unlike SortListener.
     */
    public interface EditListener {

        void onStudentNameLongClicked(StudentName studentName);

        void onStudentNameChanged(StudentName studentName, String oldName);

        void onScoreEdit(EditText editText, int row, int column, List<List<OrderInfo>> scoreList, String value, TextWatcher textWatcher);

        void onScoreFocus(int row);

    }

}
