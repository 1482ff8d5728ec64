/*
 * Runs the class-management home screen: it loads the classes the user may manage, selects one,
 * fetches that class's details, and sends taps on the setting rows to other screens when the
 * loaded permission flags allow it. onResume asks the presenter for either the organization's
 * classes (manager users) or the classes matching authCodes, and the replies arrive through the
 * overridden view callbacks. The callbacks that touch views first move to the main thread. A list
 * reply fills classList, fixes unitId and calls getUnitInfoFromServer, whose reply fills in the
 * class code, nickname, head teacher and the two permission flags. unitId, classMasterId and the
 * flags are shared state read by the click handlers, and unitId and authCodes survive recreation
 * through the saved instance state.
 */
package cn.solvitia.jxhd.ui.unitmanager.classesmanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.actionsheet.ActionSheet;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.AuthorityEnum;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>班级管理首页</>
 */
public class ClassManagementActivity extends JxhdBaseActivity implements ClassManagementMvpView {

    /**
     * Injected in onCreate, so it is null until getJxhdActivityComponent().inject(this) has run;
     * initView and every server request use it.
     */
    @Inject @ActivityContext Context context;
    /**
     * Attached in onCreate and detached in onDestroy; all server work for this screen goes through
     * it.
     */
    @Inject ClassManagementPresenter classManagementPresenter;

    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;

    private Button btnChooseClass;//选择班级
    private TextView tvClassName;//班级名称
    private TextView tvClassCodeId;//班级号
    private TextView tvClassMasterName;//班主任
    private LinearLayout rlSetClassNickName;//班级昵称
    private TextView tvClassNickName;//班级昵称
    private RelativeLayout rlSetMaster;//班主任设置
    private RelativeLayout rlStudentGroup;//设置班内学生群
    private RelativeLayout rlTeaSet;//任课老师设置
    private RelativeLayout rlClassMemberManager;//班级成员管理
    private RelativeLayout rlSmsOpen;//开通短信条目

    private LinearLayout llNotEmpty;
    private RelativeLayout rlEmptyPage;

    /**
     * Zero means no class has been picked yet. The list callbacks then fill it from the first
     * class, and the chooser overwrites it when the user picks a different class.
     */
    private long unitId;//班级id
    /**
     * Sent to the presenter when fetching the classes a non-manager may see. It is restored from
     * the saved state, or set to the two teacher authority codes in onCreate when still empty.
     */
    private String authCodes;//班级管理权限码
    /**
     * Reset to 0 by clearData and set from the "teaId" field of the unit-info reply. It is handed
     * to the teacher chooser as the currently chosen head teacher.
     */
    private long classMasterId;//班主任ID

    /**
     * Gates the member-management row. It is false after clearData until a unit-info reply sets
     * it.
     */
    public boolean personAuthFlag = false;//  成员管理权限
    /**
     * Gates the nickname, head-teacher, subject-teacher and SMS rows. Like personAuthFlag, it
     * reads false between clearData and the next unit-info reply, so taps in that window show the
     * no-permission toast.
     */
    public boolean unitAuthFalg = false;//    编辑

    /**班级管理*/
    private static final String TITLE = "班级管理";
    /**选择班级*/
    private static final String CHOOSE_CLASS = "选择班级";
    /**班级昵称设置*/
    private static final String SET_CLASS_NICKNAME = "班级昵称设置";
    /**班主任设置*/
    private static final String SET_MASTER = "班主任设置";
    /**班级列表为空*/
    private static final String CLASS_LIST_IS_NULL = "班级列表为空";
    /**您暂无管理权限*/
    private static final String HAVE_NO_AUTH = "您暂无管理权限";

    /** 班级数据*/
    private List<Map<String,Object>> classList = new ArrayList<Map<String,Object>>();
    /**显示班级名称的数组*/
    private String[] classUnitArray = new String[]{};

    /**
     * initView must run after inject because it reads the injected context for the back-icon
     * string, and before the authCodes check because that check switches llNotEmpty and
     * rlEmptyPage.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management_jxhd);
        getJxhdActivityComponent().inject(this);
        classManagementPresenter.attachView(this);

        initView();

        //恢复页面数据
        if (savedInstanceState != null) {
            // Restores the class that was selected before the activity was recreated, so onResume
            // can request its details straight away.
            unitId = savedInstanceState.getLong("unitId");
            authCodes = savedInstanceState.getString("authCodes");
        }

        // Only runs when nothing was restored. After recreation the saved codes are reused and the
        // visibility of the two panels keeps its layout default.
        if (authCodes == null || authCodes.isEmpty()) {
            // Teachers get both management authority codes, which StringUtil.connectStrings
            // combines with a comma separator. Any other user type with no codes sees the empty
            // page. The list callbacks only ever hide llNotEmpty and never show it, so that page
            // stays in place.
            if (getUserInfo().getUserType() == UserTypeEnum.TEACHER.getId()) {
                //老师拥有班级管理和编辑权限
                authCodes = StringUtil.connectStrings(AuthorityEnum.STU_UNIT_MANAGE.getCode(), ",",
                        AuthorityEnum.UNIT_MANAGE.getCode());
                llNotEmpty.setVisibility(View.VISIBLE);
                rlEmptyPage.setVisibility(View.GONE);
            } else {
                llNotEmpty.setVisibility(View.GONE);
                rlEmptyPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on every return to the screen, so the class list and details are refreshed after a
     * sub-screen such as the nickname editor closes.
     */
    @Override protected void onResume() {
        super.onResume();
        //从服务器获取班级数据
        if (getUserInfo().isManagerFlag()) {
            // Manager users are given the organization's classes, which arrive in
            // onSuccessGetOrgClassesList with the display name under "name".
            getOrgClassesFromServer();
        } else {
            // Other users are given the classes allowed by authCodes, which arrive in
            // setClassUnitList with the display name under "unitName".
            getAuthClassesFromServer();
        }
        // When a class is already selected its details are requested at once. The list reply then
        // calls getUnitInfoFromServer again for the same unitId.
        if (unitId != 0) {
            getUnitInfoFromServer(context, unitId);
        }

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops the presenter from delivering callbacks to a destroyed activity.
        classManagementPresenter.detachView();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two keys must match the ones read back in onCreate.
        outState.putLong("unitId", unitId);
        outState.putString("authCodes", authCodes);
    }

    /**
     * 根据班级ID获取班级信息
     */
    public void getUnitInfoFromServer(Context context, long unitId) {
        // clearData runs before the request so the previous class's code, head teacher, nickname
        // and permissions do not stay on screen or stay active while the new class loads.
        XXTHud.show(context);
        clearData();
        classManagementPresenter.getUnitInfoFromServer(context, unitId);
    }

    /**
     * A null map leaves the cleared values from getUnitInfoFromServer in place. With a non-null
     * map, each key is applied only when present, so a missing key keeps the cleared default, such
     * as an empty label or a false flag.
     */
    @Override public void onSuccessGetUnitInfoFromServer(Map<String, Object> map) {
        if (map != null) {
            Observable.just(map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Map<String, Object>>() {
                        @Override public void onCompleted() {

                        }

                        @Override public void onError(Throwable e) {

                        }

                        @Override public void onNext(Map<String, Object> map) {
                            if (map.get("code") != null)
                                tvClassCodeId.setText(map.get("code").toString());
                            if (map.get("nickName") != null) {
                                tvClassNickName.setText(map.get("nickName").toString());
                            }
                            if (map.get("teaId") != null)
                                classMasterId = LongUtil.parseLong(map.get("teaId").toString());
                            if (map.get("masterName") != null) {
                                tvClassMasterName.setText(map.get("masterName").toString());
                            }
                            if (map.get("unitAuthFlag") != null) {
                                // Boolean.parseBoolean returns true only for the text "true" in
                                // any letter case. A Boolean true or the string "TRUE" enables the
                                // flag; "1", "yes" or any other value leaves it false.
                                unitAuthFalg = Boolean.parseBoolean(map.get("unitAuthFlag").toString());
                            }
                            if (map.get("personAuthFlag") != null) {
                                personAuthFlag = Boolean.parseBoolean(map.get("personAuthFlag").toString());
                            }
                        }
                    });
        }
    }

    /**
     * Results may come from a background thread, so the list is handed on through
     * observeOn(mainThread) before any view is changed.
     */
    @Override public void onSuccessGetOrgClassesList(List<Map<String, Object>> data) {
        Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Map<String, Object>>>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onNext(List<Map<String, Object>> data) {
                        // The loading HUD shown by getOrgClassesFromServer is dismissed here. The
                        // button is hidden first and shown again only when there is more than one
                        // class to switch between.
                        XXTHud.dismiss();
                        btnChooseClass.setVisibility(View.INVISIBLE);
                        //判断是不是有班级
                        if (data != null && data.size() > 0) {
                            // classList is replaced rather than appended to, so repeated onResume
                            // refreshes do not pile up duplicate classes.
                            classList.clear();
                            classList.addAll(data);
                            if (classList.size() > 1) {
                                btnChooseClass.setVisibility(View.VISIBLE);
                            }
                            // A previously selected unitId is kept. If no entry matches it, the
                            // loop ends without changing the class-name label, but that unitId is
                            // still used for the detail request below.
                            if (unitId != 0) {
                                for(int i = 0;i<classList.size();i++) {
                                    // Each map's "unitId" value has to be a Long for this cast to
                                    // unbox. The cast throws for any other type.
                                    if (unitId == (long)classList.get(i).get("unitId")) {
                                        tvClassName.setText(classList.get(i).get("name").toString());
                                        break;
                                    }
                                }
                            } else {
                                // Example: three classes arrive with unitId 0, so the first class
                                // becomes the selection, its "name" fills the label, and the
                                // choose button is visible because 3 > 1.
                                unitId = (long) classList.get(0).get("unitId");
                                tvClassName.setText(classList.get(0).get("name").toString());
                            }
                            //根据班级ID获取班级信息
                            getUnitInfoFromServer(context,unitId);

                        } else {
                            /**班级列表为空*/
                            llNotEmpty.setVisibility(View.GONE);
                            rlEmptyPage.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Handles the class list for non-manager users and mirrors onSuccessGetOrgClassesList step for
     * step. The only difference is that the display name is read from "unitName" instead of
     * "name".
     */
    @Override public void setClassUnitList(List<Map<String,Object>> unitList) {
        Observable.just(unitList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onNext(List data) {
                        XXTHud.dismiss();
                        btnChooseClass.setVisibility(View.INVISIBLE);
                        //判断是不是有班级
                        if (data != null && data.size() > 0) {
                            classList.clear();
                            classList.addAll(data);
                            // With exactly one class the chooser button stays invisible, since
                            // there is nothing to switch to.
                            if (classList.size() > 1) {
                                btnChooseClass.setVisibility(View.VISIBLE);
                            }
                            if (unitId != 0) {
                                for(int i = 0;i<classList.size();i++) {
                                    if (unitId == (long)classList.get(i).get("unitId")) {
                                        tvClassName.setText(classList.get(i).get("unitName").toString());
                                        break;
                                    }
                                }
                            } else {
                                // Example: two classes arrive and nothing is selected yet, so the
                                // first class's unitId and "unitName" are taken and its details
                                // are requested next.
                                unitId = (long) classList.get(0).get("unitId");
                                tvClassName.setText(classList.get(0).get("unitName").toString());
                            }
                            //根据班级ID获取班级信息
                            getUnitInfoFromServer(context,unitId);

                        } else {
                            /**班级列表为空*/
                            llNotEmpty.setVisibility(View.GONE);
                            rlEmptyPage.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Called for failed requests. It dismisses the HUD, shows the request error and falls back to
     * the empty page.
     */
    @Override public void onFailed(final Throwable e) {
        // The emitted 1 carries no data. It only moves the error message and the switch to the
        // empty page onto the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override public void onCompleted() {
            }

            // This parameter shadows the outer e. The outer failure is the one shown in onNext.
            @Override public void onError(Throwable e) {
                XXTHud.dismiss();
                RemoteServiceUtil.showRequestErrorInfo(context, e);
            }

            @Override public void onNext(Integer integer) {
                XXTHud.dismiss();
                RemoteServiceUtil.showRequestErrorInfo(context, e);
                /**班级列表为空*/
                llNotEmpty.setVisibility(View.GONE);
                rlEmptyPage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The array is only stored here and no views change, so no thread switch is done. The chooser
     * reads it on the next tap, and tapped positions index classList, so it relies on the two
     * being in the same order.
     */
    @Override public void setClassUnitArray(String[] array) {
        classUnitArray = array;
    }

    private void getAuthClassesFromServer() {
        // The matching XXTHud.dismiss happens in setClassUnitList or onFailed.
        XXTHud.show(context);
        classManagementPresenter.getAuthClassesFromServer(context, authCodes);
    }

    private void getOrgClassesFromServer() {
        // The matching XXTHud.dismiss happens in onSuccessGetOrgClassesList or onFailed.
        XXTHud.show(context);
        classManagementPresenter.getOrgClasses(context);
    }

    /**
     * Resets only the detail fields of the current class. The class name label and unitId are left
     * alone because the caller has already set them for the class being loaded.
     */
    public void clearData(){
        /**班级号*/
        tvClassCodeId.setText("");
        /**班主任姓名*/
        tvClassMasterName.setText("");
        /**班级昵称*/
        tvClassNickName.setText("");
        /**班主任Id*/
        classMasterId = 0;
        /**编辑权限*/
        unitAuthFalg = false;
        /**成员管理权限*/
        personAuthFlag = false;
    }

    /**
     * Every view lookup must finish before setOnClickListener subscribes to those views.
     */
    private void initView() {
        btnChooseClass = (Button)findViewById(R.id.btn_choose_classes);
        tvClassName = (TextView)findViewById(R.id.tv_classes_name);
        tvClassCodeId = (TextView)findViewById(R.id.tv_classes_code_id);
        tvClassMasterName = (TextView)findViewById(R.id.tv_classes_master_name);
        rlSetClassNickName = (LinearLayout)findViewById(R.id.rl_set_classes_nickname);
        tvClassNickName = (TextView)findViewById(R.id.tv_class_nickname);
        rlStudentGroup = (RelativeLayout)findViewById(R.id.rl_student_group_in_classes);
        rlClassMemberManager = (RelativeLayout)findViewById(R.id.rl_classes_member_manager);
        rlSmsOpen = (RelativeLayout)findViewById(R.id.rl_open_msg_service);
        rlTeaSet = (RelativeLayout)findViewById(R.id.rl_teacher_setting);
        rlSetMaster = (RelativeLayout)findViewById(R.id.rl_classes_head_teacher);
        iftvBack = (IconFontTextView)findViewById(R.id.iftv_top_left);
        // Uses the injected context, which is why onCreate calls initView only after injection.
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);
        amtvTitle = (AlwaysMarqueeTextView)findViewById(R.id.tv_top_title);
        amtvTitle.setText(TITLE);
        amtvTitle.setVisibility(View.VISIBLE);
        llNotEmpty = (LinearLayout)findViewById(R.id.ll_not_empty);
        rlEmptyPage = (RelativeLayout)findViewById(R.id.rl_empty_page);

        setOnClickListener();
    }
    /**
     * Every row uses the same chain: throttleFirst passes the first tap and drops further taps for
     * one second, and bindToLifecycle ties the subscription to this activity. A click stream error
     * is saved through Logger.saveException instead of being shown.
     */
    private void setOnClickListener() {
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // The click is logged before finish so the entry records this screen's
                        // name and url.
                        Logger.getInstance(context)
                                .writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                        finish();
                    }
                });

        RxView.clicks(btnChooseClass)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        Logger.getInstance(context)
                                .writeClickLog("点击选择班级", getActivityName(), getActivityUrl(), "");
                        // An empty array means no list has been delivered yet, or the list was
                        // empty, so only a toast is shown.
                        if (classUnitArray != null && classUnitArray.length == 0) {
                            ToastUtil.displayToastShort(context,CLASS_LIST_IS_NULL);
                        } else {
                            final ActionSheet actionSheet = new ActionSheet(context);
                            actionSheet.setTitle(CHOOSE_CLASS);
                            actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
                            // The array is captured when the sheet opens. A later
                            // setClassUnitArray call therefore does not change the items of a
                            // sheet that is already showing.
                            final String[] items = classUnitArray;
                            actionSheet.addItems(items);
                            actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                                @Override
                                public void onItemClick(int itemPosition) {
                                    // Positions outside the captured array are ignored. The same
                                    // position is then used as an index into classList to get the
                                    // new unitId, and the details are reloaded for it.
                                    if (itemPosition >= 0 && itemPosition < items.length) {
                                        tvClassName.setText(items[itemPosition]);
                                        unitId = (long) classList.get(itemPosition).get("unitId");
                                        //获取班级信息
                                        getUnitInfoFromServer(context,unitId);
                                    }
                                }
                            });
                            actionSheet.showMenu();
                        }
                    }
                });
        RxView.clicks(rlSetClassNickName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // unitAuthFalg comes from the last unit-info reply. Until it arrives the
                        // user gets the no-permission toast instead of the editor.
                        if(!unitAuthFalg) {
                            ToastUtil.displayToastShort(context, HAVE_NO_AUTH);
                        } else {
                            // The editor title is the class name with SET_CLASS_NICKNAME added
                            // after it, and the current nickname label is passed as the original
                            // value to edit.
                            ARouter.getInstance()
                                    .build("/jxhd/ClassNameChangeActivity")
                                    .withLong("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_UNIT_ID_LONG", unitId)
                                    .withString("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_TITLE_STRING", tvClassName.getText().toString() + SET_CLASS_NICKNAME)
                                    .withString("PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_ORIGINAL_CLASS_NAME_STRING", tvClassNickName.getText().toString())
                                    .navigation();
                            Logger.getInstance(context)
                                    .writeClickLog("点击修改班级昵称", getActivityName(), getActivityUrl(), "进入修改班级昵称界面");
                        }
                    }
                });
        RxView.clicks(rlSetMaster)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // Setting the head teacher needs the same edit permission as the nickname.
                        if (!unitAuthFalg) {
                            ToastUtil.displayToastShort(context, HAVE_NO_AUTH);
                        } else {
                            // classMasterId is 0 when the reply had no "teaId". The flag value 0
                            // is passed to the chooser unchanged.
                            ARouter.getInstance()
                                    .build("/jxhd/TeacherChooserActivity")
                                    .withLong("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_CHOOSED_TEACHER_ID_LONG", classMasterId)
                                    .withInt("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_PARENT_ACTIVITY_FLAG_INT", 0)
                                    .withLong("PARAM_JXHD_TEACHER_CHOOSER_ACTIVITY_UNIT_ID_LONG", unitId)
                                    .navigation();
                            Logger.getInstance(context)
                                    .writeClickLog("点击修改班主任", getActivityName(), getActivityUrl(), "进入修改班主任界面");
                        }

                    }
                });
        RxView.clicks(rlStudentGroup)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // This row only writes a click log and opens no screen.
                    @Override public void onNext(Void aVoid) {
                        Logger.getInstance(context)
                                .writeClickLog("点击设置班内学生群", getActivityName(), getActivityUrl(), "进入学生群管理");
                    }
                });
        RxView.clicks(rlTeaSet)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // Subject-teacher settings are gated by the edit flag, not by
                        // personAuthFlag.
                        if (!unitAuthFalg) {
                            ToastUtil.displayToastShort(context, HAVE_NO_AUTH);
                        } else {
                            ARouter.getInstance()
                                    .build("/jxhd/TeacherSettingActivity")
                                    .withString("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_CLASS_NAME_STRING", tvClassName.getText().toString())
                                    .withLong("PARAM_JXHD_TEACHER_SETTING_ACTIVITY_UNIT_ID_LONG", unitId)
                                    .navigation();
                            Logger.getInstance(context)
                                    .writeClickLog("点击设置任课老师", getActivityName(), getActivityUrl(), "进入任课老师设置界面");
                        }

                    }
                });
        RxView.clicks(rlClassMemberManager)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // Member management is the only row gated by personAuthFlag.
                        if (!personAuthFlag) {
                            ToastUtil.displayToastShort(context, HAVE_NO_AUTH);
                        } else {
                            goToStudentManager(unitId);
                            Logger.getInstance(context)
                                    .writeClickLog("点击班级成员管理", getActivityName(), getActivityUrl(), "进入班级成员管理页面");
                        }

                    }
                });
        RxView.clicks(rlSmsOpen)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override public void onNext(Void aVoid) {
                        // Unlike the other gated rows, the click is logged before the permission
                        // check, so a denied tap is still recorded.
                        Logger.getInstance(context)
                                .writeClickLog("开通短信条目", getActivityName(), getActivityUrl(), "点击进入开通短信界面");
                        if (!unitAuthFalg) {
                            ToastUtil.displayToastShort(context, HAVE_NO_AUTH);
                        } else {
                            goToSmsServiceOpen(unitId, tvClassName.getText().toString());
                        }
                    }
                });
    }

    /**
     * The class id is sent under a group-id key, and the class name is read from the label at the
     * moment of the tap.
     */
    private void goToSmsServiceOpen(Long classId, String className) {
        ARouter.getInstance().build("/jxhd/SmsServiceOpenActivity")
                .withLong("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_GROUP_ID_LONG", classId)
                .withString("PARAM_JXHD_SMS_SERVICE_OPEN_ACTIVITY_CLASS_NAME_STRING", className)
                .navigation();
    }

    /**
     * unitId is boxed to Long at the call and unboxed again by withLong.
     */
    private void goToStudentManager(Long unitId) {
        ARouter.getInstance()
                .build("/jxhd/StudentsManagerActivtiy")
                .withLong("PARAM_JXHD_STUDENTS_MANAGER_ACTIVITY_GROUP_ID_LONG", unitId)
                .navigation();
    }

    /**
     * Passed as the screen name in every click log written by the handlers above.
     */
    @Override protected String getActivityName() {
        return "班级管理页面";
    }
}
