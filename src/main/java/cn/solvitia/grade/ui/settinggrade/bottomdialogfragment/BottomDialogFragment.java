/*
 * Shows a full-screen picker whose title, list and buttons depend on settingType. Modes 1, 2 and 5
 * pick one item, mode 4 toggles several subjects and confirms them with the done button, and mode
 * 7 picks a level type. Arguments are injected in onCreateView before initData and initViews use
 * them. Every selection or newly entered item is handed to the hosting SettingGradeActivity
 * through refreshDataAndUi rather than being returned. Save and delete notices then arrive on the
 * RxBusWithTag tag TAG_DEAL_CUSTOM_FUNCTION, subscribed in onCreateView and dropped in
 * onDestroyView, so settingModelList and selectedSubjectSettingModelList are changed both by
 * clicks and by bus events.
 */
package cn.solvitia.grade.ui.settinggrade.bottomdialogfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.MaxHeightRecyclerView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.grade.R2;
import cn.solvitia.grade.internal.domain.GradeLevelModel;
import cn.solvitia.grade.internal.domain.SettingModel;
import cn.solvitia.grade.ui.settinggrade.SettingGradeActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("All")
public class BottomDialogFragment extends DialogFragment implements BottomSettingListAdapter.BottomSettingListAdapterListener {

    /**
     * Picker mode, read from the arguments. initViews and the click handlers act only on 1, 2, 4,
     * 5 and 7; any other value gets an empty title, and its item and bottom-left button taps do
     * nothing.
     */
    int settingType;


    /**
     * Items shown by the adapter. The same list instance is passed to BottomSettingListAdapter, so
     * adding or removing here and then calling notifyDataSetChanged changes the rows. A null from
     * the arguments is replaced with an empty list in initData.
     */
    ArrayList<SettingModel> settingModelList;

    /**
     * Custom exam type used as the label of the extra row in mode 2. It is overwritten with the
     * raw typed text when a new exam type is confirmed in showInputDialog.
     */
    String inputOtherExamSort;

    /**
     * Views bound by ButterKnife in onCreateView; they can only be used after that bind call.
     */
    @BindView(R2.id.rlv_bottom_setting_list)
    MaxHeightRecyclerView rlvBottomSettingList;

    @BindView(R2.id.cl_other_item_root)
    ConstraintLayout clOtherItemRoot;

    @BindView(R2.id.tv_custom_exam_type)
    TextView tvCustomExamType;

    @BindView(R2.id.iftv_add_subject)
    IconFontTextView iftvAddSubject;

    @BindView(R2.id.iftv_custom_exam_type)
    IconFontTextView iftvCustomExamType;

    @BindView(R2.id.cl_root)
    ConstraintLayout clRoot;

    @BindView(R2.id.tv_done)
    TextView tvDone;

    @BindView(R2.id.tv_cancel)
    TextView tvCancel;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    private BottomSettingListAdapter bottomSettingListAdapter;

    /**
     * Bus stream kept so that unRegisterRxBus can hand the same instance back when unregistering.
     */
    private Observable<Map<String, Object>> dealCustomFunctionObservable;
    public static final String TAG_DEAL_CUSTOM_FUNCTION = "TAG_DEAL_CUSTOM_FUNCTION";
    /**
     * Keys of the map carried on that tag. The bus handler checks a non-null delete entry first
     * and looks at the save entry only when there is none.
     */
    public static final String KEY_SAVE_CUSTOM_FUNCTION = "KEY_SAVE_CUSTOM_FUNCTION";
    public static final String KEY_DELETE_CUSTOM_FUNCTION = "KEY_DELETE_CUSTOM_FUNCTION";

    /**
     * Set once an exam type is confirmed in this fragment; after that, tapping the custom row
     * selects that value instead of reopening the input dialog. It starts false even when
     * inputOtherExamSort arrived in the arguments.
     */
    private boolean hasInputOtherExamSort;

    /**
     * Host context saved in onAttach. The casts to SettingGradeActivity depend on the host being
     * that activity; when it is not, the surrounding try blocks only print the exception.
     */
    private Context context;

    /**
     * Subjects picked in mode 4. initViews seeds it from items already selected, item taps toggle
     * entries, bus save and delete events update it, and the done button passes it to the
     * activity.
     */
    List<SettingModel> selectedSubjectSettingModelList = new ArrayList<>();

    public BottomDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the status-bar setup only after the fragment's view exists.
        ImmersionBar.with(this).init();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen dialog style; together with the MATCH_PARENT window layout set in
        // onCreateView, the dialog covers the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content view is set, so the window setup
        // stays here, ahead of the view being returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // ADJUST_NOTHING stops the window from resizing or panning when the keyboard opens.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = inflater.inflate(cn.solvitia.grade.R.layout.layout_bottom_dialog, container, false);
        view.setFocusable(true);
        // Order matters: views are bound first, then arguments are injected, then initData
        // guarantees a non-null list before initViews builds the adapter from it, and the bus is
        // registered last.
        ButterKnife.bind(this, view);
        ARouter.getInstance().inject(this);
        initData();
        initViews();
        registerRxBus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unRegisterRxBus();
    }

    @Override
    public void clickBottomSettingItem(SettingModel settingModel) {
        // Modes 1, 2 and 5 forward the tapped model itself and close. Mode 4 only toggles the
        // selection and waits for the done button. Mode 7 forwards a new copy and closes.
        if (settingType == 1
                || settingType == 2
                || settingType == 5) {
            refreshActivityDataAndUi(settingModel);
            dismiss();
        } else if (settingType == 4) {
            // The selected flag and membership in the picked list are flipped together, so they
            // stay matched as long as they started in step. contains and remove go by
            // SettingModel.equals.
            settingModel.setSelected(!settingModel.isSelected());
            if (selectedSubjectSettingModelList != null) {
                if (selectedSubjectSettingModelList.contains(settingModel)) {
                    selectedSubjectSettingModelList.remove(settingModel);
                } else {
                    selectedSubjectSettingModelList.add(settingModel);
                }
            }
            bottomSettingListAdapter.notifyDataSetChanged();
        } else if (settingType == 7) {
            // A new model is sent rather than the tapped one. It carries only type 7, the id and
            // the value, with extraAdded false.
            SettingModel levelModel = new SettingModel();
            levelModel.setSettingType(7);
            levelModel.setId(settingModel.getId());
            levelModel.setSettingValue(settingModel.getSettingValue());
            levelModel.setExtraAdded(false);
            refreshActivityDataAndUi(levelModel);
            dismiss();
        }
    }

    @Override
    public void deleteCustomSettingModel(SettingModel settingModel) {
        // Only asks for confirmation. settingModelList changes later, when a delete entry arrives
        // on the bus.
        showDeleteTipDialog(settingModel);
    }

    private void initData() {
        if (settingModelList == null) {
            settingModelList = new ArrayList<>();
        }
    }

    private void initViews() {
        // Titles cover only modes 1, 2, 4, 5 and 7; any other settingType leaves the title empty.
        String title = "";
        switch (settingType) {
            case 1:
                title = "请选择班级";
                break;
            case 2:
                title = "请选择考试类型";
                break;
            case 4:
                title = "请选择科目";
                break;
            case 5:
                title = "请选择计分规则";
                break;
            case 7:
                title = "请选择等第类型";
                break;
            default:
                break;
        }
        tvTitle.setText(title);

        // Only the multi-select subject mode needs an explicit done button; the single-pick modes
        // close on the item tap.
        if (4 == settingType) {
            tvDone.setVisibility(View.VISIBLE);
        } else {
            tvDone.setVisibility(View.GONE);
        }
        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
        rlvBottomSettingList.setLayoutManager(linearLayoutManager);
        // The adapter reports taps and delete requests back through this fragment's
        // clickBottomSettingItem and deleteCustomSettingModel.
        bottomSettingListAdapter = new BottomSettingListAdapter(context, settingModelList);
        bottomSettingListAdapter.setBottomSettingListAdapterListener(this);
        rlvBottomSettingList.setAdapter(bottomSettingListAdapter);

        // Seeds the picked subjects from the incoming list, so done returns the earlier choices
        // even when nothing is tapped. For example, three subjects with two marked selected give a
        // picked list of those two.
        if (4 == settingType) {
            //进行已选中科目集合的初始化
            if (settingModelList != null && settingModelList.size() > 0) {
                for (SettingModel settingModel : settingModelList) {
                    if (settingModel.isSelected()) {
                        selectedSubjectSettingModelList.add(settingModel);
                    }
                }
            }
        }

        // Only exam-type mode shows the extra custom row. Its label is the earlier custom type, or
        // the default "自定义" when none was passed.
        if (2 == settingType) {
            clOtherItemRoot.setVisibility(View.VISIBLE);
            String customExamType = "自定义";
            if (!TextUtils.isEmpty(inputOtherExamSort)) {
                customExamType = inputOtherExamSort;
            }

            tvCustomExamType.setText(customExamType);
            iftvCustomExamType.setVisibility(View.VISIBLE);
        } else {
            clOtherItemRoot.setVisibility(View.GONE);
        }

        // The bottom-left button cancels in modes 1, 2 and 5 but becomes an add button in modes 4
        // and 7, matching the branches in clickTvCancel. Other modes keep the layout's own text
        // and visibility.
        if (1 == settingType
                || 2 == settingType
                || 5 == settingType) {
            tvCancel.setText("取消");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.grade.R.color.color_cancel_red_color));
            iftvAddSubject.setVisibility(View.GONE);
        } else if (4 == settingType) {
            tvCancel.setText("添加科目");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.grade.R.color.stress_clickable));
            iftvAddSubject.setVisibility(View.VISIBLE);
        } else if (7 == settingType) {
            tvCancel.setText("添加等第类型");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.grade.R.color.stress_clickable));
            iftvAddSubject.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the root layout closes the picker without sending anything.
     */
    @OnClick(R2.id.cl_root)
    public void clickClRoot() {
        dismiss();
    }

    @OnClick(R2.id.tv_done)
    public void clickTvDone() {
        // Only mode 4 hands the picked subjects to the activity before closing. If the cast
        // throws, dismiss is skipped and the dialog stays open.
        try {
            if (4 == settingType) {
                ((SettingGradeActivity) context).setSelectedSubjectList(selectedSubjectSettingModelList);
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.cl_other_item_root)
    public void clickIftvOtherItem() {
        // Once a custom exam type has been confirmed, the row acts as a selection with fixed id 6
        // and type 2. Before that, it opens the text dialog in exam-type mode.
        if (hasInputOtherExamSort) {
            SettingModel settingModel = new SettingModel();
            settingModel.setId(6);
            settingModel.setSettingType(2);
            settingModel.setSettingValue(inputOtherExamSort);
            refreshActivityDataAndUi(settingModel);
            dismiss();
        } else {
            showInputDialog(true);
        }
    }

    /**
     * Handler for the bottom-left button. It closes the picker in modes 1, 2 and 5, opens the
     * subject form in mode 4, and opens the level form in mode 7.
     */
    @OnClick(4835)
    public void clickTvCancel() {
        if (1 == settingType
                || 2 == settingType
                || 5 == settingType) {
            dismiss();
        } else if (4 == settingType) {
            showInputSubjectDialog();
        } else if (7 == settingType) {
            showAddLevelListDialog();
        }
    }

    /**
     * 添加科目的输入弹窗
     */
    @SuppressLint("CheckResult")
    private void showInputSubjectDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customView = LayoutInflater.from(getActivity()).inflate(cn.solvitia.grade.R.layout.dialog_subject_add, null);
            EditText etSubjectTitle = customView.findViewById(cn.solvitia.grade.R.id.et_input);
            EditText etMaxScore = customView.findViewById(cn.solvitia.grade.R.id.et_input_max_score);
            EditText etExcellentScore = customView.findViewById(cn.solvitia.grade.R.id.et_input_excellent_score);
            EditText etPassScore = customView.findViewById(cn.solvitia.grade.R.id.et_input_pass_score);
            QMUIRoundButton qmuiBtnCancel = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_cancel);
            QMUIRoundButton qmuiBtnConfirm = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_confirm);

            AlertDialog inputSubjectDialog = builder.setView(customView).create();
            inputSubjectDialog.show();
            Window window = inputSubjectDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog is shown before its window attributes are changed. Its width is 76% of
            // the screen width: for example, 1080 px gives (int) 820.8 = 820 px.
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            // On every text change, the subject name is checked against the 20-character limit of
            // dealInputContent, and confirm is enabled only for non-empty input.
            RxTextView.afterTextChangeEvents(etSubjectTitle)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TextViewAfterTextChangeEvent event) {
                            dealInputContent(etSubjectTitle, 4, qmuiBtnConfirm);
                        }
                    });

            qmuiBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputSubjectDialog.dismiss();
                }
            });

            qmuiBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //科目添加
                    String subjectTitle = StringUtil.clearSpace(etSubjectTitle.getText().toString());
                    // Duplicate check: the name after StringUtil.clearSpace is compared with every
                    // listed getSettingTitle by exact equals, stopping at the first match.
                    boolean isSubjectExist = false;
                    if (settingModelList.size() > 0) {
                        for (SettingModel settingModel : settingModelList) {
                            if (settingModel.getSettingTitle().equals(subjectTitle)) {
                                isSubjectExist = true;
                                break;
                            }
                        }
                    }

                    if (!isSubjectExist) {//不存在相同的科目，那么就可以进行新科目的添加了
                        // The three scores are checked in the order max, excellent, pass, and only
                        // the first one that is not positive is reported. For example, 100, 0, 60
                        // stops at the excellent score. The scores are never compared with each
                        // other.
                        int maxScore = IntUtil.parseInt(etMaxScore.getText().toString());
                        int excellentScore = IntUtil.parseInt(etExcellentScore.getText().toString());
                        int passScore = IntUtil.parseInt(etPassScore.getText().toString());
                        if (maxScore <= 0) {
                            ToastUtil.displayToastShort(context, "最大分数需要大于0哟~");
                        } else if (excellentScore <= 0) {
                            ToastUtil.displayToastShort(context, "优秀分数需要大于0哟~");
                        } else if (passScore <= 0) {
                            ToastUtil.displayToastShort(context, "及格分数需要大于0哟~");
                        } else {
                            // The new subject is created already selected and marked extraAdded,
                            // then sent to the activity. It joins this list and the picked list
                            // only if a save entry later comes over the bus.
                            SettingModel settingModel = new SettingModel();
                            settingModel.setSettingType(4);
                            settingModel.setSelected(true);
                            settingModel.setSettingTitle(subjectTitle);
                            settingModel.setSettingValue(subjectTitle);//科目新加直接使用科目名字
                            settingModel.setMax(maxScore);
                            settingModel.setExcellentScore(excellentScore);
                            settingModel.setPassScore(passScore);
                            settingModel.setExtraAdded(true);

                            refreshActivityDataAndUi(settingModel);
                            inputSubjectDialog.dismiss();
                        }
                    } else {//存在相同的科目了
                        ToastUtil.displayToastShort(context, "当前科目已存在了哟~");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-field text dialog: it asks for a custom exam type when isInputExamSort is true and
     * for a subject name otherwise. The only call here, from clickIftvOtherItem, passes true.
     */
    private void showInputDialog(boolean isInputExamSort) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customView = LayoutInflater.from(getActivity()).inflate(cn.solvitia.grade.R.layout.dialog_with_edit_text, null);
            TextView tvDialogTitle = customView.findViewById(cn.solvitia.grade.R.id.tv_title);
            EditText etInput = customView.findViewById(cn.solvitia.grade.R.id.et_input);
            QMUIRoundButton qmuiBtnCancel = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_cancel);
            QMUIRoundButton qmuiBtnConfirm = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_confirm);

            AlertDialog inputDialog = builder.setView(customView).create();
            inputDialog.show();
            Window window = inputDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            if (isInputExamSort) {
                tvDialogTitle.setText("填写考试类型");
                etInput.setHint("请输入考试类型");
                // Prefills the earlier custom type and places the cursor at its end.
                if (!TextUtils.isEmpty(inputOtherExamSort)) {
                    etInput.setText(inputOtherExamSort);
                    etInput.setSelection(inputOtherExamSort.length(), inputOtherExamSort.length());
                }
            } else {
                tvDialogTitle.setText("添加科目");
                etInput.setHint("请输入科目");
            }

            RxTextView.afterTextChangeEvents(etInput)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(TextViewAfterTextChangeEvent event) {
                            // The type passed in sets the limit in dealInputContent: 7 characters
                            // for exam types, 20 for subjects.
                            dealInputContent(etInput,
                                    isInputExamSort ? 2 : 4,
                                    qmuiBtnConfirm);
                        }
                    });

            qmuiBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.dismiss();
                }
            });

            qmuiBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String settingName = StringUtil.clearSpace(etInput.getText().toString());
                    boolean isSettingNameExist = false;
                    // The name is checked against every listed title; in exam-type mode the list
                    // holds the exam types.
                    if (settingModelList.size() > 0) {
                        for (SettingModel settingModel : settingModelList) {
                            if (settingModel.getSettingTitle().equals(settingName)) {
                                isSettingNameExist = true;
                                break;
                            }
                        }
                    }
                    if (!isSettingNameExist) {//不存在相同的科目，那么就可以进行新科目的添加了
                        SettingModel settingModel = new SettingModel();
                        // Exam types get fixed id 6, the same id the custom row sends in
                        // clickIftvOtherItem. Subjects are created already selected.
                        if (isInputExamSort) {
                            settingModel.setSettingType(2);
                            settingModel.setId(6);
                        } else {
                            settingModel.setSettingType(4);
                            settingModel.setSelected(true);
                        }
                        settingModel.setSettingTitle(settingName);
                        settingModel.setSettingValue(settingName);//科目新加直接使用科目名字
                        settingModel.setExtraAdded(true);

                        refreshActivityDataAndUi(settingModel);

                        // The row label and inputOtherExamSort take the raw typed text, while the
                        // model sent to the activity carries the space-cleared name.
                        if (!TextUtils.isEmpty(etInput.getText().toString()) && isInputExamSort) {
                            tvCustomExamType.setText(etInput.getText().toString());
                            iftvCustomExamType.setVisibility(View.GONE);
                        }
                        if (isInputExamSort) {
                            // Later taps on the custom row now select this value directly instead
                            // of opening the dialog again.
                            hasInputOtherExamSort = true;
                            inputOtherExamSort = etInput.getText().toString();
                        }
                        inputDialog.dismiss();
                    } else {//存在相同的科目了
                        String tip = "当前科目已存在了哟~";
                        if (isInputExamSort) {
                            tip = "当前考试类型已存在了呦~";
                        }
                        ToastUtil.displayToastShort(context, tip);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void showAddLevelListDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customView = LayoutInflater.from(getActivity()).inflate(cn.solvitia.grade.R.layout.dialog_with_edit_text_list, null);
            MaxHeightRecyclerView rlvLevelList = customView.findViewById(cn.solvitia.grade.R.id.rlv_level_list);
            IconFontTextView iftvAddLevel = customView.findViewById(cn.solvitia.grade.R.id.iftv_add_level);
            QMUIRoundButton qmuiBtnCancel = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_cancel);
            QMUIRoundButton qmuiBtnConfirm = customView.findViewById(cn.solvitia.grade.R.id.qmui_btn_confirm);

            AlertDialog addLevelListDialog = builder.setView(customView).create();
            addLevelListDialog.show();
            // Clearing these flags lets the EditTexts inside the list take focus and bring up the
            // keyboard.
            addLevelListDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            Window window = addLevelListDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            List<GradeLevelModel> gradeLevelModelList = new ArrayList<>();
            // Four starting rows titled 等级1 to 等级4, each with the same 1-to-7-character hint.
            for (int i = 0; i < 4; i++) {
                GradeLevelModel gradeLevelModel = new GradeLevelModel();
                gradeLevelModel.setLevelTitle("等级" + (1 + i));
                gradeLevelModel.setLevelHint("请输入1~7个字");
                gradeLevelModelList.add(gradeLevelModel);
            }
            XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(context);
            rlvLevelList.setLayoutManager(linearLayoutManager);
            GradeLevelListAdapter gradeLevelListAdapter = new GradeLevelListAdapter(context,
                    gradeLevelModelList, new GradeLevelListAdapter.GradeLevelListAdapterListener() {
                @Override
                public void afterTextChanged(EditText editText) {
                    // Confirm is enabled as soon as any row has a non-empty value, and disabled
                    // again when every row is empty.
                    if (gradeLevelModelList != null) {
                        boolean isEnable = false;
                        for (GradeLevelModel levelModel : gradeLevelModelList) {
                            if (!TextUtils.isEmpty(levelModel.getLevelValue())) {
                                isEnable = true;
                                break;
                            }
                        }
                        qmuiBtnConfirm.setEnabled(isEnable);
                    }
                }
            }
            );
            rlvLevelList.setAdapter(gradeLevelListAdapter);

            iftvAddLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At most ten rows; at ten, only a toast is shown. A new row continues the
                    // numbering: with 4 rows, the new one is titled 等级5.
                    if (gradeLevelModelList != null && gradeLevelModelList.size() < 10) {
                        GradeLevelModel gradeLevelModel = new GradeLevelModel();
                        gradeLevelModel.setLevelTitle("等级" + (1 + gradeLevelModelList.size()));
                        gradeLevelModel.setLevelHint("请输入1~7个字");
                        gradeLevelModel.setExtraAdded(true);
                        gradeLevelModelList.add(gradeLevelModel);
                        rlvLevelList.smoothScrollToPosition(gradeLevelModelList.size() - 1);
                        gradeLevelListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.displayToastShort(context, "最多只能输入10个等级哦~");
                    }
                }
            });

            qmuiBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addLevelListDialog.dismiss();
                }
            });

            qmuiBtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //SettingModel的整理
                    if (gradeLevelModelList != null) {
                        // Empty rows are dropped. Each remaining value is appended with
                        // StringUtil.connectStrings using a full-width comma, and the last
                        // character of the result is then removed.
                        List<GradeLevelModel> clearEmptyList = new ArrayList<>();
                        for (int i = 0; i < gradeLevelModelList.size(); i++) {
                            if (!TextUtils.isEmpty(gradeLevelModelList.get(i).getLevelValue())) {
                                clearEmptyList.add(gradeLevelModelList.get(i));
                            }
                        }
                        String title = "";
                        ArrayList<String> levelList = new ArrayList<>();
                        if (clearEmptyList.size() > 0) {
                            for (GradeLevelModel levelModel : clearEmptyList) {
                                if (!TextUtils.isEmpty(levelModel.getLevelValue())) {
                                    title = StringUtil.connectStrings(title, levelModel.getLevelValue(), "，");
                                    levelList.add(levelModel.getLevelValue());
                                }
                            }
                        }
                        if (title.length() > 0) {
                            title = title.substring(0, title.length() - 1);
                        }

                        // The joined text is used as both title and value, while levelList keeps
                        // the separate values in row order.
                        SettingModel settingModel = new SettingModel();
                        settingModel.setSettingType(7);
                        settingModel.setSettingTitle(title);
                        settingModel.setSettingValue(title);
                        settingModel.setExtraAdded(true);
                        settingModel.setLevelList(levelList);

                        refreshActivityDataAndUi(settingModel);
                    }
                    // The form closes on confirm in every case, including when no row was filled;
                    // then the title and levelList are empty.
                    addLevelListDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caps the text at 20 characters, or 7 for types 2 and 7, and enables the confirm button only
     * when the trimmed text is non-empty. Over the limit, the field is replaced with the first
     * MaxCount characters of the trimmed text: for example, 22 characters in subject mode become
     * 20, and a toast names the limit. That setText fires another after-text event, which then
     * finds the text within the limit.
     */
    private void dealInputContent(EditText editText, int inputContentType, QMUIRoundButton qmuiBtnRight) {
        int MaxCount = 20;
        if (inputContentType == 2 ||
                inputContentType == 7) {
            MaxCount = 7;
        }
        String content = StringUtil.trim(editText.getText().toString());
        if (content.length() > MaxCount) {
            editText.setText(content.substring(0, MaxCount));
            editText.setSelection(editText.getText().length(), editText.getText().length());
            String toastTip = StringUtil.connectStrings("您最多可以输入", String.valueOf(MaxCount), "个字!");
            ToastUtil.displayToastShort(context, toastTip);
        }
        if (content.length() > 0) {
            qmuiBtnRight.setEnabled(true);
        } else {
            qmuiBtnRight.setEnabled(false);
        }
    }

    /**
     * Type 4 gets the subject title, type 7 the level-type title, and any other type an empty
     * title. Confirm sends the model to the activity's deleteCustomSettingModel; cancel does
     * nothing.
     */
    private void showDeleteTipDialog(SettingModel settingModel) {
        String title = "";
        if (4 == settingModel.getSettingType()) {
            title = "是否确定删除此科目？";
        } else if (7 == settingModel.getSettingType()) {
            title = "是否删除此等第类型？";
        }

        new XXTNewTwoButtonDialog(context)
                .setTitle(title)
                .setConfirmText("删除")
                .setConfirmTextColor(ContextCompat.getColor(context, cn.solvitia.grade.R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        try {
                            ((SettingGradeActivity)context).deleteCustomSettingModel(settingModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                })
                .build()
                .show();
    }

    //数据刷新
    private void refreshActivityDataAndUi(SettingModel settingModel) {
        // Every selection and new item reaches the activity through this cast. If the host is not
        // SettingGradeActivity, the exception is only printed and nothing is forwarded.
        try {
            ((SettingGradeActivity)context).refreshDataAndUi(settingModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerRxBus() {
        // Unregistering first means a repeated call does not leave the earlier stream registered
        // on the tag.
        unRegisterRxBus();
        dealCustomFunctionObservable = RxBusWithTag.getInstance().register(TAG_DEAL_CUSTOM_FUNCTION);
        dealCustomFunctionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> objectMap) {
                        if (objectMap != null) {
                            // Delete removes the first listed item whose id equals the deleted
                            // model's id. Subjects are also removed from the picked list by
                            // equals. Nothing happens when settingModelList is empty.
                            if (objectMap.containsKey(KEY_DELETE_CUSTOM_FUNCTION) && objectMap.get(KEY_DELETE_CUSTOM_FUNCTION) != null) {
                                SettingModel deleteSettingModel = (SettingModel) objectMap.get(KEY_DELETE_CUSTOM_FUNCTION);
                                if (settingModelList != null && settingModelList.size() > 0) {
                                    for (SettingModel settingModel : settingModelList) {
                                        if (settingModel.getId() == deleteSettingModel.getId()) {
                                            settingModelList.remove(settingModel);
                                            break;
                                        }
                                    }

                                    if (4 == deleteSettingModel.getSettingType()) {
                                        if (selectedSubjectSettingModelList != null && selectedSubjectSettingModelList.size() > 0) {
                                            selectedSubjectSettingModelList.remove(deleteSettingModel);
                                        }
                                    }
                                    //有删除objectMap的一定不会有保存了吧！
                                    bottomSettingListAdapter.notifyDataSetChanged();
                                }
                            } else if (objectMap.containsKey(KEY_SAVE_CUSTOM_FUNCTION) && objectMap.get(KEY_SAVE_CUSTOM_FUNCTION) != null) {
                                SettingModel saveSettingModel = (SettingModel) objectMap.get(KEY_SAVE_CUSTOM_FUNCTION);

                                // Saved subjects are appended at the end and also counted as
                                // picked, with a scroll to the new last row once there is more
                                // than one item. Saved level types go to the top. Other types
                                // change no list, but the adapter still refreshes.
                                if (4 == saveSettingModel.getSettingType()) {
                                    if (settingModelList != null) {
                                        settingModelList.add(saveSettingModel);
                                        selectedSubjectSettingModelList.add(saveSettingModel);
                                    }
                                    if (settingModelList != null && settingModelList.size() > 1) {
                                        rlvBottomSettingList.scrollToPosition(settingModelList.size() - 1);
                                    }
                                } else if (7 == saveSettingModel.getSettingType()) {
                                    if (settingModelList != null) {
                                        settingModelList.add(0, saveSettingModel);
                                    }
                                }
                                bottomSettingListAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void unRegisterRxBus() {
        // Unregisters only after a registration; the field keeps its old stream afterwards.
        if (dealCustomFunctionObservable != null) {
            RxBusWithTag.getInstance().unregister(TAG_DEAL_CUSTOM_FUNCTION, dealCustomFunctionObservable);
        }
    }
}
