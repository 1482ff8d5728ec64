/*
 * A full-screen bottom sheet that lists SettingModel options for one setting kind, chosen by
 * settingType, and reports choices to the hosting SettingGradeNewActivity. onCreateView binds the
 * views, injects the arguments, then runs initData, initViews and registerRxBus, in that order.
 * For single-choice kinds, a tapped model goes straight to refreshActivityDataAndUi and the sheet
 * closes. The subject kind keeps a multi-selection that is sent when done is tapped. Add dialogs
 * build new models and send them the same way, and deletions go to the activity after a confirm
 * dialog. The local list changes only when save or delete maps arrive on the RxBus tag.
 */
package cn.solvitia.gradenew.ui.settinggrade.bottomdialogfragment;

import android.app.Dialog;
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
import cn.solvitia.gradenew.R2;
import cn.solvitia.gradenew.internal.domain.GradeLevelModel;
import cn.solvitia.gradenew.internal.domain.SettingModel;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class BottomDialogFragment extends DialogFragment implements BottomSettingListAdapter.BottomSettingListAdapterListener {
    /**
     * RxBus tag that registerRxBus subscribes to. Each message is a map whose KEY_SAVE or
     * KEY_DELETE entry holds a SettingModel.
     */
    public static final String TAG_DEAL_CUSTOM_FUNCTION = "TAG_DEAL_CUSTOM_FUNCTION";//处理自定义方案
    public static final String KEY_SAVE_CUSTOM_FUNCTION = "KEY_SAVE_CUSTOM_FUNCTION";//保存自定义方案 key
    public static final String KEY_DELETE_CUSTOM_FUNCTION = "KEY_DELETE_CUSTOM_FUNCTION";//删除自定义方案 key

    /**
     * Stored in onAttach. Every call back to the host casts it to SettingGradeNewActivity, and it
     * also supplies colors, toasts and layout managers.
     */
    private Context context;

    @BindView(R2.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.rlv_bottom_setting_list)
    MaxHeightRecyclerView rlvBottomSettingList;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.tv_done)
    TextView tvDone;
    @BindView(R2.id.iftv_add_subject)
    IconFontTextView iftvAddSubject;
    @BindView(R2.id.tv_custom_exam_type)
    TextView tvCustomExamType;
    @BindView(R2.id.iftv_custom_exam_type)
    IconFontTextView iftvCustomExamType;
    @BindView(R2.id.cl_other_item_root)
    ConstraintLayout clOtherItemRoot;

    /**
     * Picks the title, the button labels and what taps do. Any value other than 1, 2, 4, 5 or 7
     * gets an empty title, and item and button taps then do nothing.
     */
    @Autowired(name = "PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_TYPE_INT")
    int settingType;//设置类型 下面弹框的不同类型（1为班级 2为考试类型 4为科目 5为计分规则 7为等第类型）
    /**
     * The same instance is handed to the adapter, so in-place changes made by the RxBus handler
     * show up after notifyDataSetChanged.
     */
    @Autowired(name = "PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_SETTING_MODEL_LIST")
    ArrayList<SettingModel> settingModelList;//数据列表

    /**
     * Shown on the custom exam row and prefilled in the input dialog. It is overwritten when a
     * custom exam type is confirmed.
     */
    @Autowired(name = "PARAM_GRADE_NEW_BOTTOM_DIALOG_FRAGMENT_INPUT_OTHER_EXAM_TYPE_STRING")
    String inputOtherExamSort;//type为考试类型 自定义的类型数据（如果有的话）


    private BottomSettingListAdapter bottomSettingListAdapter;
    private Observable<Map<String, Object>> dealCustomFunctionObservable;//rxBus 处理自定义方案
    /**
     * Starts false on every creation. The first tap on the custom row therefore opens the input
     * dialog even when inputOtherExamSort was passed in. After a confirm, later taps send the
     * stored value directly.
     */
    private boolean hasInputOtherExamSort;//是否输入其他考试
    /**
     * Holds the same instances as settingModelList. It is seeded in initViews, toggled on item
     * taps and appended on RxBus saves. contains and remove depend on SettingModel.equals.
     */
    List<SettingModel> selectedSubjectSettingModelList = new ArrayList<>();


    public BottomDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the full-screen dialog style, so the sheet's root layout can cover the whole
        // window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //让背景铺满窗口
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window fills the screen so the root container spans it, and taps that reach clRoot
        // close the sheet.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The soft keyboard neither resizes nor pans this window.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = inflater.inflate(cn.solvitia.gradenew.R.layout.layout_bottom_dialog, container, false);
        view.setFocusable(true);
        ButterKnife.bind(this, view);
        // Injection has to come before initData and initViews, which read the injected fields.
        // Binding comes first so that initViews finds its views.
        ARouter.getInstance().inject(this);

        initData();
        initViews();
        // Subscribed on view creation and paired with unRegisterRxBus in onDestroyView.
        registerRxBus();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus deliveries that would otherwise touch the adapter and RecyclerView after the
        // view is gone.
        unRegisterRxBus();
    }

    /**
     * A tap reaching the root closes the sheet without sending anything to the activity, so a
     * pending subject selection is dropped.
     */
    @OnClick(R2.id.cl_root)
    public void clickClRoot() {
        this.dismiss();
    }


    /**
     * Only visible for subjects. The selection list itself, not a copy, is passed to the activity.
     * If the cast throws, the exception is printed and the sheet stays open, because dismiss is
     * skipped.
     */
    @OnClick(R2.id.tv_done)
    public void clickTvDone() {
        try {
            if (4 == settingType) {
                ((SettingGradeNewActivity) context).setSelectedSubjectList(selectedSubjectSettingModelList);
            }
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.cl_other_item_root)
    public void clickIftvOtherItem() {
        // Once a custom type has been confirmed in this sheet, a tap sends a model built from the
        // stored text and closes. Before that, a tap opens the input dialog.
        if (hasInputOtherExamSort) {
            SettingModel model = new SettingModel();
            // The same id and type are set by the confirm path in showInputDialog, so both routes
            // send the same kind of model.
            model.setId(6);
            model.setSettingType(2);
            model.setSettingValue(inputOtherExamSort);
            refreshActivityDataAndUi(model);
            this.dismiss();
        } else {
            showInputDialog(true);
        }
    }

    /**
     * Acts by kind: kinds 1, 2 and 5 just close, kind 4 opens the subject add dialog, and kind 7
     * opens the level list dialog. Other kinds do nothing.
     */
    @OnClick(4835)
    public void clickTvCancel() {
        if (1 == settingType || 2 == settingType || 5 == settingType) {//班级 考试类型 计分规则
            this.dismiss();
        } else if (4 == settingType) {//科目
            showInputSubjectDialog();
        } else if (7 == settingType) {//等级类型
            showAddLevelListDialog();
        }
    }

    /**
     * Kinds 1, 2 and 5 are single-choice: the tapped model goes to the activity and the sheet
     * closes. Kind 4 toggles selection and keeps the sheet open.
     */
    @Override
    public void clickBottomSettingItem(SettingModel settingModel) {
        if (1 == settingType || 2 == settingType) {//班级 考试类型
            refreshActivityDataAndUi(settingModel);
            this.dismiss();
        } else if (4 == settingType) {//科目

            // The flag and list membership flip together. For example, a subject seeded as
            // selected is in the list; a tap sets the flag to false, contains returns true, so the
            // subject is removed. This stays in step only because initViews seeded the list from
            // the flags.
            settingModel.setSelected(!settingModel.isSelected());
            if (null != selectedSubjectSettingModelList) {
                if (selectedSubjectSettingModelList.contains(settingModel)) {
                    selectedSubjectSettingModelList.remove(settingModel);
                } else {
                    selectedSubjectSettingModelList.add(settingModel);
                }
            }
            bottomSettingListAdapter.notifyDataSetChanged();
        } else if (5 == settingType) {//计分规则
            refreshActivityDataAndUi(settingModel);
            this.dismiss();
        } else if (7 == settingType) {//等级类型
            // Sends a fresh model carrying only the id and value with extraAdded false, instead of
            // the list item itself.
            SettingModel model = new SettingModel();
            model.setSettingType(7);
            model.setId(settingModel.getId());
            model.setSettingValue(settingModel.getSettingValue());
            model.setExtraAdded(false);//此处的数据都是预设的
            refreshActivityDataAndUi(model);
            this.dismiss();
        }
    }


    /**
     * 删除自定义的设置项（先弹框确认）
     */
    @Override
    public void deleteCustomSettingModel(SettingModel settingModel) {
        // Only opens the confirm dialog. The list changes when a KEY_DELETE message arrives on the
        // bus.
        showDeleteTipDialog(settingModel);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Null when the argument key was missing. An empty list keeps the adapter and the later
        // size checks working.
        if (null == settingModelList) {
            settingModelList = new ArrayList<>();
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        String titleStr;
        switch (settingType) {
            case 1: {
                titleStr = "请选择班级";
            }
            break;
            case 2: {
                titleStr = "请选择考试类型";
            }
            break;
            case 4: {
                titleStr = "请选择科目";
            }
            break;
            case 5: {
                titleStr = "请选择计分规则";
            }
            break;
            case 7: {
                titleStr = "请选择等第类型";
            }
            break;
            default: {
                titleStr = "";
            }
            break;
        }

        tvTitle.setText(titleStr);
        // Done is shown only for the multi-select subject kind, where item taps don't close the
        // sheet.
        if (4 == settingType) {
            tvDone.setVisibility(View.VISIBLE);
        } else {
            tvDone.setVisibility(View.GONE);
        }
        final XxtLinearLayoutManager bottomSettingListlayoutManager = new XxtLinearLayoutManager(context);
        rlvBottomSettingList.setLayoutManager(bottomSettingListlayoutManager);
        // Receives the shared list instance, not a copy.
        bottomSettingListAdapter = new BottomSettingListAdapter(context, settingModelList);
        bottomSettingListAdapter.setBottomSettingListAdapterListener(this);
        rlvBottomSettingList.setAdapter(bottomSettingListAdapter);
        // Starts the selection from the models already flagged as selected, so done returns
        // earlier picks unless the user toggles them.
        if (4 == settingType) {//科目
            if (null != settingModelList && settingModelList.size() > 0) {
                for (SettingModel settingModel : settingModelList) {
                    if (settingModel.isSelected()) {
                        selectedSubjectSettingModelList.add(settingModel);
                    }
                }
            }
        }
        // Only the exam type kind shows the custom row. Its label is the passed-in custom text
        // when non-empty, else a default label.
        if (2 == settingType) {//考试类型
            clOtherItemRoot.setVisibility(View.VISIBLE);
            String typeStr;
            if (!TextUtils.isEmpty(inputOtherExamSort)) {
                typeStr = inputOtherExamSort;
            } else {
                typeStr = "自定义";
            }
            tvCustomExamType.setText(typeStr);
            iftvCustomExamType.setVisibility(View.VISIBLE);
        } else {
            clOtherItemRoot.setVisibility(View.GONE);
        }
        // For kinds outside these five, the button keeps its layout text and the add icon keeps
        // its layout visibility.
        if (1 == settingType || 2 == settingType || 5 == settingType) {//班级,考试类型 ,计分规则
            tvCancel.setText("取消");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.gradenew.R.color.color_cancel_red_color));
            iftvAddSubject.setVisibility(View.GONE);
        } else if (4 == settingType) {//科目
            tvCancel.setText("添加科目");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.gradenew.R.color.stress_clickable));
            iftvAddSubject.setVisibility(View.VISIBLE);
        } else if (7 == settingType) {//等级类型
            tvCancel.setText("添加等第类型");
            tvCancel.setTextColor(ContextCompat.getColor(context, cn.solvitia.gradenew.R.color.stress_clickable));
            iftvAddSubject.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示插入科目的dialog
     */
    private void showInputSubjectDialog() {
        // The dialog is sized to 76% of screen width after show; for example, 1080 px gives (int)
        // 820.8 = 820. Its confirm builds a selected subject with scores, which only goes to the
        // activity and is not added to the local list here.
        try {
            AlertDialog.Builder builderAddLevelListDialog = new AlertDialog.Builder(getActivity());
            View viewAddLevelListDialog = LayoutInflater.from(getActivity()).inflate(cn.solvitia.gradenew.R.layout.dialog_subject_add, null);
            EditText etSubjectTitle = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.et_input);
            EditText etInputMax = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.et_input_max_score);
            EditText etInputExcellentScore = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.et_input_excellent_score);
            EditText etInputPassScore = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.et_input_pass_score);
            QMUIRoundButton qRbtnCancel = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_cancel);
            QMUIRoundButton qRbtnConfirm = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_confirm);

            Dialog dialog = builderAddLevelListDialog.setView(viewAddLevelListDialog).create();

            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);// 定义宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 定义高度
            window.setAttributes(lp);

            // Each edit runs dealInputContent with kind 4, so the title is capped at 20
            // characters, and confirm is enabled only when the trimmed title is non-empty.
            RxTextView.afterTextChangeEvents(etSubjectTitle).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                    dealInputContent(etSubjectTitle, 4, qRbtnConfirm);
                }
            });

            qRbtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            qRbtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputStr = StringUtil.clearSpace(etSubjectTitle.getText().toString());
                    // Duplicates are found by exact equals between the cleaned input and each
                    // existing title. A title that differs only in case therefore counts as new,
                    // and the first match stops the loop.
                    boolean hasSubjectSame = false;
                    if (settingModelList.size() > 0) {
                        for (SettingModel model : settingModelList) {
                            if (model.getSettingTitle().equals(inputStr)) {
                                hasSubjectSame = true;
                                break;
                            }
                        }
                    }
                    if (!hasSubjectSame) {
                        // Scores are checked in the order max, excellent, pass. Only the first one
                        // at or below zero is reported, and return keeps the dialog open so the
                        // input can be corrected.
                        int max = IntUtil.parseInt(etInputMax.getText().toString());
                        int excellentScore = IntUtil.parseInt(etInputExcellentScore.getText().toString());
                        int passScore = IntUtil.parseInt(etInputPassScore.getText().toString());
                        if (max <= 0) {
                            ToastUtil.displayToastShort(context, "最大分数需要大于0哟~");
                            return;
                        } else if (excellentScore <= 0) {
                            ToastUtil.displayToastShort(context, "优秀分数需要大于0哟~");
                            return;
                        } else if (passScore <= 0) {
                            ToastUtil.displayToastShort(context, "及格分数需要大于0哟~");
                            return;
                        }
                        // The model is marked selected and extraAdded. It reaches settingModelList
                        // only if a KEY_SAVE message for it comes back over the bus.
                        SettingModel model = new SettingModel();
                        model.setSettingType(4);
                        model.setSelected(true);
                        model.setSettingTitle(inputStr);
                        model.setSettingValue(inputStr);
                        model.setMax(max);
                        model.setExcellentScore(excellentScore);
                        model.setPassScore(passScore);
                        model.setExtraAdded(true);
                        refreshActivityDataAndUi(model);
                        dialog.dismiss();
                    } else {
                        ToastUtil.displayToastShort(context, "当前科目已存在了哟~");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示插入输入自定义考试类型与自定义科目的dialog
     */
    private void showInputDialog(boolean isOtherExamType) {
        // true fills in a custom exam type and false adds a subject. The flag decides the title,
        // hint, length limit, model fields and duplicate toast.
        try {
            AlertDialog.Builder builderAddLevelListDialog = new AlertDialog.Builder(getActivity());
            View viewAddLevelListDialog = LayoutInflater.from(getActivity()).inflate(cn.solvitia.gradenew.R.layout.dialog_with_edit_text, null);
            TextView tvDialogTitle = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.tv_title);
            EditText etSubjectTitle = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.et_input);
            QMUIRoundButton qRbtnCancel = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_cancel);
            QMUIRoundButton qRbtnConfirm = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_confirm);

            Dialog dialog = builderAddLevelListDialog.setView(viewAddLevelListDialog).create();

            dialog.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);// 定义宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 定义高度
            window.setAttributes(lp);

            // Prefills the previous custom text and puts the cursor at its end so the user can
            // keep typing.
            if (isOtherExamType) {//填写自定义的考试类型
                tvDialogTitle.setText("填写考试类型");
                etSubjectTitle.setHint("请输入考试类型");
                if (!TextUtils.isEmpty(inputOtherExamSort)) {
                    etSubjectTitle.setText(inputOtherExamSort);
                    etSubjectTitle.setSelection(inputOtherExamSort.length(), inputOtherExamSort.length());
                }
            } else {//添加自定义科目
                tvDialogTitle.setText("添加科目");
                etSubjectTitle.setHint("请输入科目");
            }

            RxTextView.afterTextChangeEvents(etSubjectTitle).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                    // Gives a 7-character limit for exam types (kind 2) and 20 for subjects (kind
                    // 4).
                    dealInputContent(etSubjectTitle, isOtherExamType ? 2 : 4, qRbtnConfirm);
                }
            });

            qRbtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            qRbtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String inputStr = StringUtil.clearSpace(etSubjectTitle.getText().toString());
                    boolean hasSubjectSame = false;
                    // Exam type input is also checked against the titles in settingModelList, the
                    // list this sheet was opened with.
                    if (settingModelList.size() > 0) {
                        for (SettingModel model : settingModelList) {
                            if (model.getSettingTitle().equals(inputStr)) {
                                hasSubjectSame = true;
                                break;
                            }
                        }
                    }
                    if (!hasSubjectSame) {
                        SettingModel model = new SettingModel();
                        // A custom exam type gets id 6 and is not marked selected. A custom
                        // subject is marked selected so the activity treats it as picked.
                        if (isOtherExamType) {//填写自定义的考试类型
                            model.setSettingType(2);
                            model.setId(6);
                        } else {//添加自定义科目
                            model.setSettingType(4);
                            model.setSelected(true);
                        }
                        model.setSettingTitle(inputStr);
                        model.setSettingValue(inputStr);
                        model.setExtraAdded(true);
                        refreshActivityDataAndUi(model);

                        // The custom row shows the raw text and hides its arrow icon.
                        // inputOtherExamSort also stores the raw text, while the model sent used
                        // the cleaned inputStr.
                        if (!TextUtils.isEmpty(etSubjectTitle.getText().toString())) {
                            if (isOtherExamType) {//填写自定义的考试类型
                                tvCustomExamType.setText(etSubjectTitle.getText().toString());
                                iftvCustomExamType.setVisibility(View.GONE);
                            }
                        }

                        if (isOtherExamType) {//填写自定义的考试类型
                            hasInputOtherExamSort = true;
                            inputOtherExamSort = etSubjectTitle.getText().toString();
                        }
                        dialog.dismiss();
                    } else {
                        String tipStr;
                        if (isOtherExamType) {//填写自定义的考试类型
                            tipStr = "当前考试类型已存在了呦~";
                        } else {
                            tipStr = "当前科目已存在了哟~";
                        }
                        ToastUtil.displayToastShort(context, tipStr);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示添加等级列表的dialog
     */
    private void showAddLevelListDialog() {
        // Starts with four blank level rows and allows up to ten. Confirm joins the non-blank
        // values into one level-type model for the activity.
        try {
            AlertDialog.Builder builderAddLevelListDialog = new AlertDialog.Builder(getActivity());
            View viewAddLevelListDialog = LayoutInflater.from(getActivity()).inflate(cn.solvitia.gradenew.R.layout.dialog_with_edit_text_list, null);
            MaxHeightRecyclerView rlvLevelList = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.rlv_level_list);
            IconFontTextView iftvAddLevel = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.iftv_add_level);
            QMUIRoundButton qRbtnCancel = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_cancel);
            QMUIRoundButton qRbtnConfirm = viewAddLevelListDialog.findViewById(cn.solvitia.gradenew.R.id.qmui_btn_confirm);

            Dialog dialog = builderAddLevelListDialog.setView(viewAddLevelListDialog).create();
            dialog.show();
            //清除不可获取焦点的标志 使弹框内的输入框可以弹出软键盘
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.76);// 定义宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 定义高度
            window.setAttributes(lp);


            // Seeds rows titled 等级1 to 等级4 with empty values.
            List<GradeLevelModel> gradeLevelModelList = new ArrayList<>();
            for (int startIndex = 0; startIndex < 4; startIndex++) {
                GradeLevelModel model = new GradeLevelModel();
                model.setLevelTitle("等级" + (startIndex + 1));
                model.setLevelHint("请输入1~7个字");
                gradeLevelModelList.add(model);
            }
            final XxtLinearLayoutManager bottomSettingListlayoutManager = new XxtLinearLayoutManager(context);
            rlvLevelList.setLayoutManager(bottomSettingListlayoutManager);
            // After any row edit, confirm is enabled if at least one row has a non-empty value.
            GradeLevelListAdapter gradeLevelListAdapter = new GradeLevelListAdapter(context, gradeLevelModelList, new GradeLevelListAdapter.GradeLevelListAdapterListener() {
                @Override
                public void afterTextChanged(EditText etInput) {
                    if (gradeLevelModelList != null) {
                        boolean hasLevelValue = false;
                        for (GradeLevelModel model : gradeLevelModelList) {
                            if (!TextUtils.isEmpty(model.getLevelValue())) {
                                hasLevelValue = true;
                                break;
                            }
                        }
                        qRbtnConfirm.setEnabled(hasLevelValue);
                    }
                }
            });
            rlvLevelList.setAdapter(gradeLevelListAdapter);


            iftvAddLevel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // New rows are numbered size + 1, so with four rows the next one is titled
                    // 等级5. Once there are ten rows, a toast is shown instead.
                    if (gradeLevelModelList != null && gradeLevelModelList.size() < 10) {
                        GradeLevelModel model = new GradeLevelModel();
                        model.setLevelTitle("等级" + (gradeLevelModelList.size() + 1));
                        model.setLevelHint("请输入1~7个字");
                        model.setExtraAdded(true);
                        gradeLevelModelList.add(model);
                        rlvLevelList.smoothScrollToPosition(gradeLevelModelList.size() - 1);
                        gradeLevelListAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.displayToastShort(context, "最多只能输入10个等级哦~");
                    }
                }
            });
            qRbtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            qRbtnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Keeps only rows with values, in row order. The same values go both into the
                    // joined display string and into levels, which is the list the model carries.
                    if (gradeLevelModelList != null) {
                        List<GradeLevelModel> modelList = new ArrayList<>();
                        for (int i = 0; i < gradeLevelModelList.size(); i++) {
                            if (!TextUtils.isEmpty(gradeLevelModelList.get(i).getLevelValue())) {
                                modelList.add(gradeLevelModelList.get(i));
                            }
                        }
                        String connectString = "";
                        ArrayList<String> levels = new ArrayList<>();
                        if (modelList.size() > 0) {
                            for (GradeLevelModel levelModel : modelList) {
                                if (!TextUtils.isEmpty(levelModel.getLevelValue())) {
                                    connectString = StringUtil.connectStrings(connectString, levelModel.getLevelValue(), "，");
                                    levels.add(levelModel.getLevelValue());
                                }
                            }
                        }
                        if (connectString.length() > 0) {//去掉最末端的逗号
                            connectString = connectString.substring(0, connectString.length() - 1);
                        }

                        // Title and value are both the joined string. extraAdded marks the model
                        // as user-defined, unlike the preset items sent from
                        // clickBottomSettingItem.
                        SettingModel model = new SettingModel();
                        model.setSettingType(7);
                        model.setSettingTitle(connectString);
                        model.setSettingValue(connectString);
                        model.setExtraAdded(true);
                        model.setLevelList(levels);
                        refreshActivityDataAndUi(model);
                    }
                    // The dialog closes after confirm whether or not a model was sent.
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹框输入文字 限制长度并判断确认按钮是否可用
     */
    private void dealInputContent(EditText editText, int curSettingType, QMUIRoundButton qRbtnConfirm) {
        // The cap is 20 characters, or 7 for kinds 2 and 7. Nine characters typed for an exam type
        // are cut to the first 7 with the cursor at the end, and a toast is shown.
        int length = 20;
        if (curSettingType == 2 || curSettingType == 7) {
            length = 7;
        }
        // The check uses the trimmed text. setText with the cut text raises another change event,
        // which then passes, because its length equals the cap.
        String classStr = StringUtil.trim(editText.getText().toString());
        if (classStr.length() > length) {
            editText.setText(classStr.substring(0, length));
            editText.setSelection(editText.getText().length(), editText.getText().length());
            String tipStr = StringUtil.connectStrings("您最多可以输入", String.valueOf(length), "个字!");
            ToastUtil.displayToastShort(context, tipStr);
        }
        // Text that is only whitespace trims to empty, so confirm stays disabled.
        if (classStr.length() > 0) {
            qRbtnConfirm.setEnabled(true);
        } else {
            qRbtnConfirm.setEnabled(false);
        }
    }

    /**
     * 删除弹框
     */
    private void showDeleteTipDialog(SettingModel settingModel) {
        // The message follows the model's own type. Types other than 4 and 7 get an empty title.
        String message = "";
        if (4 == settingModel.getSettingType()) {
            message = "是否确定删除此科目？";
        } else if (7 == settingModel.getSettingType()) {
            message = "是否删除此等第类型？";
        }
        // Confirm asks the activity to delete the model, and cancel does nothing. A failed cast is
        // printed and ignored.
        XXTNewTwoButtonDialog dialogRemoveConfirm = new XXTNewTwoButtonDialog(context);
        dialogRemoveConfirm.setTitle(message)
                .setConfirmText("删除")
                .setConfirmTextColor(ContextCompat.getColor(context, cn.solvitia.gradenew.R.color.color_dialog_positive_color))
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        try {
                            ((SettingGradeNewActivity) context).deleteCustomSettingModel(settingModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build().show();
    }

    /**
     * 当点击推荐的下拉选项后类型的界面刷新
     */
    private void refreshActivityDataAndUi(SettingModel settingModelReal) {
        // Every choice and new model leaves the sheet through here. If the host isn't a
        // SettingGradeNewActivity, the exception is printed and the choice is lost.
        try {
            ((SettingGradeNewActivity) context).refreshDataAndUi(settingModelReal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册rxBus
     */
    private void registerRxBus() {
        // Unregistering first means a repeated call does not leave a second subscription for this
        // fragment.
        unRegisterRxBus();
        dealCustomFunctionObservable = RxBusWithTag.getInstance().register(TAG_DEAL_CUSTOM_FUNCTION);
        // Results are observed on the main thread because the handler changes the adapter's list
        // and scrolls the RecyclerView.
        dealCustomFunctionObservable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> map) {
                if (null != map) {
                    // When a map carries both keys, only the delete is handled.
                    if (map.containsKey(KEY_DELETE_CUSTOM_FUNCTION) && null != map.get(KEY_DELETE_CUSTOM_FUNCTION)) {
                        SettingModel model = (SettingModel) map.get(KEY_DELETE_CUSTOM_FUNCTION);
                        if (settingModelList != null && settingModelList.size() > 0) {
                            // Removes the first item with the same id. Breaking right after the
                            // remove is what keeps the for-each loop from throwing
                            // ConcurrentModificationException.
                            for (SettingModel settingModelOfList : settingModelList) {
                                if (settingModelOfList.getId() == model.getId()) {
                                    settingModelList.remove(settingModelOfList);
                                    break;
                                }
                            }
                            // The bus instance is removed from the selection by equals, so this
                            // works only if SettingModel.equals matches it to the stored item.
                            if (4 == model.getSettingType() && selectedSubjectSettingModelList != null && selectedSubjectSettingModelList.size() > 0) {
                                selectedSubjectSettingModelList.remove(model);
                            }
                            bottomSettingListAdapter.notifyDataSetChanged();
                        }
                    } else if (map.containsKey(KEY_SAVE_CUSTOM_FUNCTION) && null != map.get(KEY_SAVE_CUSTOM_FUNCTION)) {
                        SettingModel model = (SettingModel) map.get(KEY_SAVE_CUSTOM_FUNCTION);
                        // A subject is appended, added to the selection, and scrolled to when the
                        // list has more than one item. A level type is inserted at the top. Any
                        // other type only refreshes the adapter.
                        if (4 == model.getSettingType()) {
                            if (settingModelList != null) {
                                settingModelList.add(model);
                                selectedSubjectSettingModelList.add(model);
                            }
                            if (settingModelList != null && settingModelList.size() > 1) {
                                rlvBottomSettingList.scrollToPosition(settingModelList.size() - 1);
                            }
                        } else if (7 == model.getSettingType()) {
                            if (settingModelList != null) {
                                settingModelList.add(0, model);
                            }
                        }
                        bottomSettingListAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * rxBus退订
     */
    private void unRegisterRxBus() {
        // Skips the call when nothing was registered, as in the first call from registerRxBus.
        if (dealCustomFunctionObservable != null) {
            RxBusWithTag.getInstance().unregister(TAG_DEAL_CUSTOM_FUNCTION, dealCustomFunctionObservable);
        }
    }

}
