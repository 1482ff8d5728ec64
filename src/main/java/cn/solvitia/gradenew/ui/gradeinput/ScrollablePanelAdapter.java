/*
 * Drives a two-dimensional scrolling grade table: the header row lists subjects, the first column
 * lists student names, and each other cell is an editable score for one student and subject. The
 * panel asks for the row count, the column count and each cell's view type, then calls
 * onBindViewHolder, which sends the cell to one of four setters by its position. Edits and sort
 * clicks go out through EditListener and SortListener, while the sort fields shared by the header
 * setters decide which arrow icon each header shows. gradeInfo must be set before any subject
 * header or score cell is bound, because both read its score type.
 */
package cn.solvitia.gradenew.ui.gradeinput;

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
import cn.solvitia.gradenew.R;
import cn.solvitia.gradenew.internal.domain.GradeInfo;
import cn.solvitia.gradenew.internal.domain.OrderInfo;
import cn.solvitia.gradenew.internal.domain.StudentName;
import cn.solvitia.gradenew.internal.domain.Subject;
import cn.solvitia.grade.ui.gradeinput.view.LevelPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ScrollablePanelAdapter extends PanelAdapter {

    /**
     * One entry per table row below the header; cell row r uses index r - 1.
     */
    private List<StudentName> studentNameList = new ArrayList<>();
    /**
     * One entry per column right of the name column; cell column c uses index c - 1.
     */
    private List<Subject> subjectList = new ArrayList<>();
    /**
     * Scores indexed as scoreList[row - 1][column - 1]; inner lists may be shorter than the
     * subject list, and such cells are shown blank.
     */
    private List<List<OrderInfo>> scoreList = new ArrayList<>();


    private EditListener editListener;

    private GradeInfo gradeInfo;
    private SortListener sortListener;

    /**
     * Name sort state: 0 shows the neutral icon, 1 ascending, 2 descending. It starts at 1, so the
     * name header first shows the up arrow.
     */
    private int isUpNameSort = 1;
    /**
     * Subject sort state with the same 0/1/2 meaning, applied only to the header whose text equals
     * subjectName.
     */
    private int isUpSubjectSort;
    /**
     * Subject currently sorted on; null means no subject header is highlighted, which is the case
     * after a name sort.
     */
    private String subjectName;

    private Context context;
    /**
     * When false, a click on the name header only shows a toast and a click on a subject header
     * does nothing.
     */
    private boolean isCanSort = true;
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int ROOM_TYPE = 0;
    private static final int DATE_TYPE = 1;
    private static final int ORDER_TYPE = 2;
    private static final int TITLE_TYPE = 4;

    public ScrollablePanelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getRowCount() {
        // The extra row is the subject header row above the students; for example 3 students give
        // 4 rows.
        return studentNameList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The extra column is the student name column left of the subjects.
        return subjectList.size() + 1;
    }

    /**
     * Binds by cell type; the types come from getItemViewType, so each holder cast matches the
     * holder built for that type in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        switch (getItemViewType(row, column)) {
            case ROOM_TYPE:
                setRoomView(row, (RoomViewHolder) holder);
                break;
            case DATE_TYPE:
                setDateView(column, (DateViewHolder) holder);
                break;
            case TITLE_TYPE:
                setTitleView((TitleViewHolder) holder);
                break;
            case ORDER_TYPE:
            default:
                setOrderView(row, column, (OrderViewHolder) holder);
                break;
        }
    }

    /**
     * Inflates one layout per view type; unknown types fall back to a score cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ROOM_TYPE:
                return new RoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_room_info, parent, false));
            case DATE_TYPE:
                return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_date_info, parent, false));
            case ORDER_TYPE:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
            case TITLE_TYPE:
                return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_title, parent, false));
            default:
                return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_order_info, parent, false));
        }
    }

    /**
     * Holder for the top-left corner cell, which is the clickable name sort header.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for a score cell; guestLl is the background container recoloured for striping and
     * focus.
     */
    private static class OrderViewHolder extends RecyclerView.ViewHolder {
        public EditText nameTextView;
        public View view;
        private LinearLayout guestLl;

        public OrderViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            nameTextView = (EditText) itemView.findViewById(R.id.guest_name);
            this.guestLl = (LinearLayout) itemView.findViewById(R.id.guest_layout);
        }
    }

    /**
     * Holder for a student name cell in column 0.
     */
    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        public EditText roomTypeTextView;
        public LinearLayout roomLl;

        public RoomViewHolder(View itemView) {
            super(itemView);
            roomTypeTextView = (EditText) itemView.findViewById(R.id.room_type);
            roomLl = (LinearLayout) itemView.findViewById(R.id.room_ll);
        }
    }

    /**
     * Holder for a subject header cell in row 0.
     */
    private static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateTextView;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateTextView = (TextView) itemView.findViewById(R.id.date);
        }
    }

    /**
     * Shows the subject name for column c from subjectList[c - 1], sets its sort icon, and in
     * automatic scoring mode makes the header clickable for sorting.
     */
    private void setDateView(int column, DateViewHolder dateViewHolder) {
        String date = subjectList.get(column - 1).getSubjectName();
        if (date != null && column > 0) {
            dateViewHolder.dateTextView.setText(date);
        }

        // Only the header matching subjectName shows an up or down arrow; every other header shows
        // the neutral icon, so a single subject appears sorted at a time.
        if (getSubjectName() != null && getSubjectName().equals(date)) {
            if (getIsUpSubjectSort() == 1) {
                dateViewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_up_icon), null);
            } else if (getIsUpSubjectSort() == 2) {
                dateViewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_down_icon), null);
            }
        } else {
            dateViewHolder.dateTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.mipmap.sort_default_icon), null);
        }

        // Subject sorting is offered only when scores are numeric (score type 1) and auto counting
        // is on; in other modes the header gets no click listener.
        if (gradeInfo.getScoreType() == 1 && gradeInfo.getAutoCountScore() == 1) {
            dateViewHolder.dateTextView.setOnClickListener(v -> {
                if (isCanSort()) {
                    if (getSubjectName() != null && getSubjectName().equals(dateViewHolder.dateTextView.getText().toString())) {
                        // Clicking the already sorted subject cycles 0 to 1, 1 to 2 and 2 back to
                        // 1, so after the first click it toggles between ascending and descending.
                        if (getIsUpSubjectSort() == 0) {
                            isUpSubjectSort = 1;
                        } else if (getIsUpSubjectSort() == 1) {
                            isUpSubjectSort = 2;
                        } else if (getIsUpSubjectSort() == 2) {
                            isUpSubjectSort = 1;
                        }
                    } else {
                        // Switching to a different subject always restarts at ascending.
                        isUpSubjectSort = 1;
                    }
                    // A subject sort clears the name sort state so the corner header falls back to
                    // the neutral icon when redrawn.
                    setIsUpNameSort(0);
                    setSubjectName(dateViewHolder.dateTextView.getText().toString());
                    sortListener.onSubjectSort(subjectName, isUpSubjectSort);
                }
            });
        }

    }

    /**
     * Shows a student name in column 0 with stripe colour by row parity and, for students of type
     * 2 only, makes the name editable with validation; other students get a disabled field.
     */
    private void setRoomView(int row, RoomViewHolder roomViewHolder) {
        StudentName studentName = studentNameList.get(row - 1);
        if (row > 0) {
            if (studentName.getStudentType() == 2) {
                roomViewHolder.roomTypeTextView.setTextColor(context.getResources().getColor(R.color.blue_2b8aff));
            } else {
                roomViewHolder.roomTypeTextView.setTextColor(context.getResources().getColor(R.color.black_222222));
            }
            if (isOdd(row)) {
                roomViewHolder.roomLl.setBackground(context.getResources().getDrawable(R.drawable.white_bg_item));
            } else {
                roomViewHolder.roomLl.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_item));
            }
        }
        if (studentName != null && row > 0) {
            // A recycled holder may still carry the watcher from its previous binding in its tag;
            // removing it first keeps the setText below from writing into another student's
            // record.
            if (roomViewHolder.roomTypeTextView.getTag() instanceof TextWatcher) {
                roomViewHolder.roomTypeTextView.removeTextChangedListener((TextWatcher) roomViewHolder.roomTypeTextView.getTag());
            }
            roomViewHolder.roomTypeTextView.setText(studentName.getStudentName());
            if (studentName.getStudentType() == 2) {
                roomViewHolder.roomTypeTextView.setEnabled(true);

                // Validates the edited name: empty or longer than 8 characters shows a toast and
                // keeps focus; a name of only letters, digits and CJK ideographs is committed and
                // reported with the old name; anything else is stripped of the other characters.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String studentNameStr = s.toString();
                        if (!TextUtils.isEmpty(studentNameStr)) {

                            // The length is checked before the character set, so a name longer
                            // than 8 characters is rejected even if its characters are allowed.
                            if (studentNameStr.length() > 8) {
                                ToastUtil.displayToastShort(context, "学生姓名最长8个字");
                                roomViewHolder.roomTypeTextView.requestFocus();
                            } else if (isLetterDigitOrChinese(studentNameStr)) {
                                String oldName = studentName.getStudentName();
                                // The listener is told only when the text really differs from the
                                // stored name, so retyping the same name causes no callback.
                                if (!oldName.equals(studentNameStr)) {
                                    studentName.setStudentName(studentNameStr);
                                    setStudentNameList(studentNameList);
                                    if (editListener != null) {
                                        editListener.onStudentNameChanged(studentName, oldName);
                                    }
                                }
                            } else {
                                ToastUtil.displayToastShort(context, "学生姓名不能含有特殊字符");
                                // setText re-enters this watcher with the filtered text, for
                                // example "Li_Ming!" becomes "LiMing", which then passes the
                                // character check and is committed.
                                String newFilter = filter(studentNameStr);
                                roomViewHolder.roomTypeTextView.setText(newFilter);
                                roomViewHolder.roomTypeTextView.setSelection(newFilter.length());
                            }
                        } else {
                            ToastUtil.displayToastShort(context, "姓名不能为空");
                            roomViewHolder.roomTypeTextView.requestFocus();
                        }
                    }
                };
                // The watcher is attached only while the field has focus, so text set during
                // binding never triggers a name change; remove-then-add keeps a single copy
                // attached.
                roomViewHolder.roomTypeTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        roomViewHolder.roomTypeTextView.removeTextChangedListener(textWatcher);
                        roomViewHolder.roomTypeTextView.addTextChangedListener(textWatcher);
                        roomViewHolder.roomTypeTextView.setTag(textWatcher);
                    } else {
                        roomViewHolder.roomTypeTextView.removeTextChangedListener(textWatcher);
                    }
                });
                // If the rebound view already has focus, no focus change will fire, so the watcher
                // is attached here instead.
                if (roomViewHolder.roomTypeTextView.hasFocus()) {
                    roomViewHolder.roomTypeTextView.addTextChangedListener(textWatcher);
                    roomViewHolder.roomTypeTextView.setTag(textWatcher);
                }

                // Long-pressing an editable name is passed to the listener; returning true
                // consumes the event.
                roomViewHolder.roomTypeTextView.setOnLongClickListener(v -> {
                    if (editListener != null) {
                        editListener.onStudentNameLongClicked(studentName);
                    }
                    return true;
                });
            } else {
                roomViewHolder.roomTypeTextView.setEnabled(false);
            }
        }

    }


    /**
     * Sets the corner header's icon from isUpNameSort and installs the click that cycles the name
     * sort.
     */
    private void setTitleView(TitleViewHolder titleViewHolder) {
        if (getIsUpNameSort() == 0) {
            titleViewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_default_icon), null);
        } else if (getIsUpNameSort() == 1) {
            titleViewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_up_icon), null);
        } else if (getIsUpNameSort() == 2) {
            titleViewHolder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.sort_down_icon), null);
        }
        // Same cycle as subject headers: 0 to 1, 1 to 2, 2 to 1, so the listener only ever
        // receives 1 or 2.
        titleViewHolder.titleTextView.setOnClickListener(v -> {
            if (isCanSort()) {
                if (getIsUpNameSort() == 0) {
                    isUpNameSort = 1;
                } else if (getIsUpNameSort() == 1) {
                    isUpNameSort = 2;
                } else if (getIsUpNameSort() == 2) {
                    isUpNameSort = 1;
                }
                // Clearing subjectName makes every subject header show the neutral icon on its
                // next bind.
                setSubjectName(null);
                sortListener.onNameSort(isUpNameSort);
            } else {
                ToastUtil.displayToastShort(context, "不支持排序");
            }
        });
    }


    /**
     * Binds one score cell: fills the text from scoreList, sets the stripe background and enabled
     * state, then installs a focus listener whose behaviour depends on the score type (1 numeric,
     * 2 level picker, 3 default input).
     */
    private void setOrderView(int row, int column, OrderViewHolder orderViewHolder) {
        // Removes a watcher left by an earlier binding of this recycled holder before the text is
        // replaced, so the old cell does not receive this cell's value.
        if (orderViewHolder.nameTextView.getTag() instanceof TextWatcher) {
            orderViewHolder.nameTextView.removeTextChangedListener((TextWatcher) orderViewHolder.nameTextView.getTag());
        }
        int headType = 1;
        // Rows without a score list get no text or listeners set here.
        if (row <= scoreList.size()) {
            List<OrderInfo> orderInfoList = scoreList.get(row - 1);
            if (orderInfoList.size() > 0 && column - 1 < orderInfoList.size()) {
                OrderInfo orderInfo = orderInfoList.get(column - 1);
                String score = orderInfo.getScore();
                orderInfo.getMax();
                headType = orderInfo.getHeadType();
                // 奇偶行背景色
                if (row > 0) {
                    if (isOdd(row)) {
                        orderViewHolder.guestLl.setBackground(context.getResources().getDrawable(R.drawable.white_bg_item));
                    } else {
                        orderViewHolder.guestLl.setBackground(context.getResources().getDrawable(R.drawable.orange_bg_item));
                    }
                }
                // In numeric auto counting mode the last subject column is read-only; every other
                // cell, and every cell in other modes, is editable.
                if (gradeInfo.getScoreType() == 1 && gradeInfo.getAutoCountScore() == 1) {
                    if (column == subjectList.size()) {
                        orderViewHolder.nameTextView.setEnabled(false);
                    } else {
                        orderViewHolder.nameTextView.setEnabled(true);
                    }
                } else {
                    orderViewHolder.nameTextView.setEnabled(true);
                }
                if (!TextUtils.isEmpty(score)) {
                    orderViewHolder.nameTextView.setText(score);
                } else {
                    orderViewHolder.nameTextView.setText("");
                }
            } else {
                orderViewHolder.nameTextView.setText("");
            }
            int finalHeadType = headType;
            // Checks typed numeric scores and reports each accepted change through onScoreEdit,
            // passing this watcher itself along with the field.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    Editable editable = orderViewHolder.nameTextView.getText();
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    String editableStr = editable.toString();
                    // Only numeric mode with head type 1 is checked; other head types and score
                    // types go straight to the listener.
                    if (gradeInfo.getScoreType() == 1) {
                        if (finalHeadType == 1) {
                            boolean isStrNumber = false;
                            // Empty text, a plain integer or digits.digits count as numbers; a
                            // partial entry like "12." matches none and returns without calling
                            // the listener until it becomes "12.5".
                            if (StringUtil.isEmpty(editableStr) || editableStr.matches("\\d+\\.\\d+") || editableStr.matches("\\d+")) {
                                isStrNumber = true;
                            }
                            if (!isStrNumber) {
                                return;
                            }
                            if (!TextUtils.isEmpty(editableStr)) {
                                // Values of 10,000,000 or more are cut back by removing the
                                // character just before the caret.
                                if (Double.parseDouble(editableStr) >= 1E07) {
                                    // Example: "12345678" with the caret at 8 gives cut 7 and the
                                    // text "1234567"; with the caret at 0 the last character is
                                    // removed instead.
                                    int cut = selectionEnd > 0 ? selectionEnd - 1 : editableStr.length() - 1;
                                    String substring = editableStr.substring(0, cut) + editableStr.substring(cut + 1);
                                    orderViewHolder.nameTextView.setText(substring);
                                    editable = orderViewHolder.nameTextView.getText();
                                    // setText moves the caret, so the caret is put back where the
                                    // removed character was, clamped to the shorter length.
                                    Selection.setSelection(editable, cut > editable.length() ? editable.length() : cut);
                                    Toast.makeText(context, "输入分值过长了哟~", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                    }
                    // Reached for accepted input, including the empty string when a score is
                    // cleared.
                    if (editListener != null) {
                        editListener.onScoreEdit(orderViewHolder.nameTextView, row, column, scoreList, editable.toString(), this);
                    }
                }
            };
            // Numeric mode shows a decimal number keyboard and, like the other modes, attaches the
            // watcher only while focused and highlights the cell border.
            if (gradeInfo.getScoreType() == 1) {
                orderViewHolder.nameTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                orderViewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    setItemBgDrawable(orderViewHolder.guestLl, row, hasFocus);

                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.addTextChangedListener(textWatcher);
                        editText.setTag(textWatcher);
                        if (editListener != null) {
                            editListener.onScoreFocus(row);
                        }
                    } else {
                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            } else if (gradeInfo.getScoreType() == 2) {
                // Level mode suppresses the soft keyboard; focusing the cell opens a popup of the
                // configured levels and the chosen level is written with setText.
                orderViewHolder.nameTextView.setInputType(InputType.TYPE_NULL);
                orderViewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    EditText editText = (EditText) v;
                    setItemBgDrawable(orderViewHolder.guestLl, row, hasFocus);
                    if (hasFocus) {
                        // The watcher is added just after the popup opens, so a level picked while
                        // the cell keeps focus runs through the watcher and reaches onScoreEdit.
                        LevelPopupWindow levelPopupWindow = new LevelPopupWindow();
                        levelPopupWindow.show(context, orderViewHolder.guestLl, gradeInfo.getScoreLevelGroup(), s -> {
                            editText.setText(s);
                        });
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
                // Free-text mode keeps the layout's input type and only handles focus highlighting
                // and the watcher.
                orderViewHolder.nameTextView.setOnFocusChangeListener((v, hasFocus) -> {
                    setItemBgDrawable(orderViewHolder.guestLl, row, hasFocus);
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.addTextChangedListener(textWatcher);
                        editText.setTag(textWatcher);
                        if (editListener != null) {
                            editListener.onScoreFocus(row);
                        }
                    } else {
                        editText.removeTextChangedListener(textWatcher);
                    }
                });
            }
        }
    }

    /**
     * Swaps a row's background between the plain stripe and the red-bordered stripe of the same
     * parity; row 0 is left unchanged.
     */
    private void setItemBgDrawable(View lay, int row, boolean hasFocus) {
        if (hasFocus) {
            if (row > 0) {
                if (isOdd(row)) {
                    lay.setBackground(context.getResources().getDrawable(R.drawable.bg_white_solid_red_stroke_rect));
                } else {
                    lay.setBackground(context.getResources().getDrawable(R.drawable.bg_orange_solid_red_stroke_rect));
                }
            }

        } else {
            if (row > 0) {
                if (isOdd(row)) {
                    lay.setBackground(context.getResources().getDrawable((R.drawable.white_bg_item)));
                } else {
                    lay.setBackground(context.getResources().getDrawable((R.drawable.orange_bg_item)));
                }
            }
        }
    }

    /**
     * These setters only swap references; nothing here triggers a redraw of the panel.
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

    /**
     * Must be set before binding, since header and score binding read its score type and auto
     * count flag.
     */
    public void setGradeInfo(GradeInfo gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    /**
     * Must be set before a sort click is handled, since the header clicks call it directly.
     */
    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    public List<StudentName> getStudentNameList() {
        return studentNameList;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public List<List<OrderInfo>> getScoreList() {
        return scoreList;
    }

    public EditListener getEditListener() {
        return editListener;
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Returns the name sort state: 0 neutral, 1 ascending, 2 descending.
     */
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

    /**
     * Gates sort clicks on both the name header and the subject headers.
     */
    public boolean isCanSort() {
        return isCanSort;
    }

    public void setCanSort(boolean canSort) {
        isCanSort = canSort;
    }

    /**
     * Callbacks for edits made in the table; all are called on the UI thread from view listeners.
     */
    public interface EditListener {
        /**
         * Called after an editable student's name has already been updated in place; oldLabel is
         * the previous name.
         */
        void onStudentNameChanged(StudentName student, String oldLabel);

        /**
         * Receives the field, its cell position, the whole score list, the accepted text and the
         * watcher that produced the call.
         */
        void onScoreEdit(EditText nameTextView, int row, int column, List<List<OrderInfo>> scoreList, String editableStr, TextWatcher textWatcher);

        void onStudentNameLongClicked(StudentName student);

        void onScoreFocus(int row);
    }

    /**
     * Callbacks for header clicks; isUp is 1 for ascending and 2 for descending.
     */
    public interface SortListener {
        void onNameSort(int isUp);

        void onSubjectSort(String subjectName, int isUp);
    }

    /**
     * True only for a non-empty string made of ASCII letters, digits and common CJK ideographs.
     */
    public static boolean isLetterDigitOrChinese(String str) {
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    /**
     * Removes every character outside ASCII letters, digits and common CJK ideographs.
     */
    public static String filter(String str) {
        String regex = "[^a-zA-Z0-9\\u4e00-\\u9fa5]";
        return str.replaceAll(regex, "");
    }

    /**
     * Matches zero or more ASCII digits, so the empty string also returns true.
     */
    public boolean isNumeric(String str) {
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps only ASCII digits, for example "a1b2" gives "12".
     */
    public static String filterNoNumber(String str) {
        String regex = "[^0-9]";
        return Pattern.compile(regex).matcher(str).replaceAll("").trim();

    }

    /**
     * (0, 0) is the name sort header, the rest of column 0 holds student names, the rest of row 0
     * holds subject headers, and every other cell is a score.
     */
    @Override
    public int getItemViewType(int row, int column) {
        if (column == 0 && row == 0) {
            return TITLE_TYPE;
        } else if (column == 0) {
            return ROOM_TYPE;
        } else if (row == 0) {
            return DATE_TYPE;
        } else {
            return ORDER_TYPE;
        }
    }

    /**
     * Tests the low bit, so row 1 gets the white stripe and row 2 the orange one.
     */
    public boolean isOdd(int num) {
        return ((num & 1) == 1);
    }
}
