/*
 * Shows one student's details and up to two contacts, and routes to screens for editing the
 * student, editing a contact, adding a contact or confirming a deletion. onCreate injects the
 * presenter, attaches this view, lets ARouter fill groupId, stuId and stuName, then builds the
 * views and click handlers. Each onResume shows a HUD and asks the presenter for the student. The
 * presenter answers through the StudentInfoShowMvpView callbacks, which hop to the main thread
 * with Observable.just(1).observeOn(mainThread). showStuInfo fills the views and rebuilds the
 * contacts list, and the edit and delete handlers later read that list by position 0 or 1.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTDialog;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 学生信息展示页面
 */

public class StudentInfoShowActivity extends JxhdBaseActivity implements StudentInfoShowMvpView {
    /**
     * Holds the activity itself, set in onCreate before initViews. It is used for the HUD, the
     * dialog, string lookups and logging.
     */
    private Context context;
    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;

    private TextView tvEditStu;
    private TextView tvStuName;
    private TextView tvStuGender;
    private TextView tvStuPetName;
    private TextView tvStuBirth;
    private TextView tvEditFirstContact;
    private TextView tvAddContact;
    private TextView tvFirstContactRelation;
    private TextView tvFirstContactName;
    private TextView tvFirstContactPhone;
    private TextView tvFirstContactSms;
    private IconFontTextView iftvFirstContactSmsStatus;
    /**
     * Besides showing the second contact, its visibility is the flag that the tvAddContact handler
     * reads to choose between deleting the first contact and adding a new one.
     */
    private LinearLayout llSecondContact;
    private TextView tvEditSecondContact;
    private TextView tvDeleteSecondContact;
    private TextView tvSecondContactRelation;
    private TextView tvSecondContactName;
    private TextView tvSecondContactPhone;
    private TextView tvSecondContactSms;
    private IconFontTextView iftvSecondContactSmsStatus;

    /**
     * Filled by getJxhdActivityComponent().inject(this) in onCreate, so it is null before that
     * call.
     */
    @Inject
    StudentInfoShowPresenter studentInfoShowPresenter;

    //页面数据传递参数
    @Autowired(name = "PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_GROUP_ID_LONG")
    long groupId;
    /**
     * Starts as the route value, but showStuInfo may overwrite it with the stuId in the server
     * reply. The current value goes into every later request and route.
     */
    @Autowired(name = "PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_ID_LONG")
    long stuId;
    /**
     * Null when the extra is missing. initData turns null into "" before initViews puts it in the
     * title.
     */
    @Autowired(name = "PARAM_JXHD_STUDENT_INFO_SHOW_ACTIVITY_STU_NAME_STRING")
    String stuName;

    /**
     * Keys read from the stuInfo object inside the student reply.
     */
    public static final String KEY_STUDENT_NAME = "name";
    public static final String KEY_STUDENT_PET_NAME = "petName";
    public static final String KEY_STUDENT_GENDER = "gender";
    public static final String KEY_STUDENT_BIRTH = "birth";

    //学生ID
    public static final String KEY_STUID = "stuId";

    /**
     * Key of the contact array in the reply. Only elements 0 and 1 are read, so any further
     * contacts are ignored.
     */
    public static final String KEY_FEATURES = "features";

    /**
     * Keys read from each contact object. featureId is stored as a string and relId as an int.
     */
    public static final String KEY_FEATURE_MOBILE = "mobile";
    public static final String KEY_FEATURE_NAME = "name";
    public static final String KEY_FEATURE_ID = "featureId";
    public static final String KEY_FEATURE_LIST = "featureList";
    public static final String KEY_FEATURE_SMS = "smsFlag";
    public static final String KEY_FEATURE_RELATION_ID = "relId";
    public static final String KEY_FEATURE_RELATION_NAME = "relName";

    public static final String KEY_STUINFO = "stuInfo";

    private ArrayList<Map<String,Object>> relations = new ArrayList<Map<String,Object>>();
    /**
     * One map per contact in reply order, rebuilt on each showStuInfo. It holds featureId as a
     * String, name, mobile and relId as an Integer. The edit and delete handlers index it with 0
     * for the first row and 1 for the second.
     */
    private ArrayList<Map<String,Object>> contacts = new ArrayList<Map<String,Object>>();

    /**
     * bundle参数
     */
    public final static String BUNDLE_STU_ID = "stuId";
    public final static String BUNDLE_STU_NAME = "stuName";

    public static final String BUNDLE_GROUP_ID = "groupId";
    public static final String BUNDLE_NAME = "name";
    public static final String BUNDLE_PETNAME = "petName";
    public static final String BUNDLE_MOBILE = "mobile";
    /**
     * BUNDLE_FEATUREID and BUNDLE_RELID have the same values as KEY_FEATURE_ID and
     * KEY_FEATURE_RELATION_ID, which lets gotoEditContact and the delete dialog read the contacts
     * maps with them.
     */
    public static final String BUNDLE_FEATUREID = "featureId";
    public static final String BUNDLE_RELID = "relId";
    public static final String BUNDLE_GENDER = "gender";
    public static final String BUNDLE_BIRTH = "birth";
    public static final String BUNDLE_RELNAME = "relName";

    /**
     * The order matters: the layout must exist before initViews calls findViewById, and the route
     * fields must be filled before initData and initViews read stuName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info_show_jxhd);

        // Must run before attachView, because studentInfoShowPresenter is null until this
        // injection.
        getJxhdActivityComponent().inject(this);

        context = this;
        //引入PRESENTER层
        studentInfoShowPresenter.attachView(this);

        // Fills groupId, stuId and stuName from the Intent extras.
        ARouter.getInstance().inject(this);

        // initData must run before initViews, because the title is built from stuName.
        initData();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The student is loaded again on every resume, so returning from the edit or add screen shows
     * the updated data without any result callback.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The HUD is closed again by showStuInfo, onCompleteDealUI or the error callbacks once the
        // main-thread hop runs.
        XXTHud.show(context, "加载中...", true);
        //初始化数据
        studentInfoShowPresenter.getStudentInfo(context,stuId,groupId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view attached in onCreate.
        studentInfoShowPresenter.detachView();
    }

    /**
     * The presenter may call this from any thread. Emitting a single item observed on the main
     * thread moves all view work there. The subscriber's onError also dismisses the HUD if a step
     * throws.
     */
    @Override
    public void showStuInfo(final JsonObject stuInfoObj) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XXTHud.dismiss();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();

                        llSecondContact.setVisibility(View.GONE);
                        tvAddContact.setText(context.getResources().getString(R.string.jxhd_student_add_contact));

                        //填充学生信息
                        if(stuInfoObj.has(KEY_STUINFO) && (!stuInfoObj.get(KEY_STUINFO).isJsonNull())){
                            JsonObject student = stuInfoObj.get(KEY_STUINFO).getAsJsonObject();
                            if(student.has(KEY_STUDENT_NAME) && !student.get(KEY_STUDENT_NAME).isJsonNull()){
                                tvStuName.setText(student.get(KEY_STUDENT_NAME).getAsString());
                            }

                            if(student.has(KEY_STUDENT_PET_NAME) && !student.get(KEY_STUDENT_PET_NAME).isJsonNull()){
                                tvStuPetName.setText(student.get(KEY_STUDENT_PET_NAME).getAsString());
                            }

                            // A gender of 1 shows 男, and any other number, such as 0 or 2, shows
                            // 女. A missing or null gender leaves the old text.
                            if(student.has(KEY_STUDENT_GENDER) && !student.get(KEY_STUDENT_GENDER).isJsonNull()){
                                if(student.get(KEY_STUDENT_GENDER).getAsInt()==1){
                                    tvStuGender.setText("男");
                                }else{
                                    tvStuGender.setText("女");
                                }
                            }

                            if(student.has(KEY_STUDENT_BIRTH) && !student.get(KEY_STUDENT_BIRTH).isJsonNull()){
                                // Passes the birth value as a string to DateUtil together with the
                                // yyyy-MM-dd pattern. gotoEditStudent later forwards the displayed
                                // text, not the raw value.
                                tvStuBirth.setText(DateUtil.getDateStrBytime(student.get(KEY_STUDENT_BIRTH).getAsString(),"yyyy-MM-dd"));
                            }

                            if(student.has(KEY_STUID) && !student.get(KEY_STUID).isJsonNull()){
                                 // Replaces the route stuId, so later edits, adds and refreshes
                                 // use the server's id.
                                 stuId = student.get(KEY_STUID).getAsLong();
                            }
                        }

                        //生成联系人信息列表
                        contacts.clear();
                        if(stuInfoObj.has(KEY_FEATURES) && (!stuInfoObj.get(KEY_FEATURES).isJsonNull())){
                            JsonArray features = stuInfoObj.get(KEY_FEATURES).getAsJsonArray();
                            //第一联系人
                            if(features.size()>0 && !features.get(0).isJsonNull()){
                                JsonObject firstContact = features.get(0).getAsJsonObject();

                                // featureId is stored through getAsString, so a JSON number 123 is
                                // stored as "123". gotoEditContact and the delete dialog parse it
                                // back with Long.valueOf.
                                HashMap<String,Object> item = new HashMap<String,Object>();

                                if(firstContact.has(KEY_FEATURE_ID) && !firstContact.get(KEY_FEATURE_ID).isJsonNull()){
                                    item.put(KEY_FEATURE_ID,firstContact.get(KEY_FEATURE_ID).getAsString());
                                }

                                if(firstContact.has(KEY_FEATURE_NAME) && !firstContact.get(KEY_FEATURE_NAME).isJsonNull()){
                                    tvFirstContactName.setText(firstContact.get(KEY_FEATURE_NAME).getAsString());
                                    item.put(KEY_FEATURE_NAME,firstContact.get(KEY_FEATURE_NAME).getAsString());
                                }

                                if(firstContact.has(KEY_FEATURE_MOBILE) && !firstContact.get(KEY_FEATURE_MOBILE).isJsonNull()){
                                    String firstContactMobile = firstContact.get(KEY_FEATURE_MOBILE).getAsString();
                                    tvFirstContactPhone.setText(firstContactMobile);
                                    item.put(KEY_FEATURE_MOBILE,firstContactMobile);
                                }

                                if(firstContact.has(KEY_FEATURE_RELATION_ID) && !firstContact.get(KEY_FEATURE_RELATION_ID).isJsonNull()){
                                    item.put(KEY_FEATURE_RELATION_ID,firstContact.get(KEY_FEATURE_RELATION_ID).getAsInt());
                                }

                                // The relation name is only displayed and is not stored in item.
                                // gotoEditContact reads it back from tvFirstContactRelation.
                                if(firstContact.has(KEY_FEATURE_RELATION_NAME) && !firstContact.get(KEY_FEATURE_RELATION_NAME).isJsonNull()){
                                    String relationChineseName = firstContact.get(KEY_FEATURE_RELATION_NAME).getAsString();
                                    tvFirstContactRelation.setText(relationChineseName);
                                }

                                contacts.add(item);
                            }

                            //第二联系人
                            if(features.size()>1 && !features.get(1).isJsonNull()){
                                llSecondContact.setVisibility(View.VISIBLE);

                                JsonObject secondContact = features.get(1).getAsJsonObject();

                                HashMap<String,Object> item = new HashMap<String,Object>();

                                if(secondContact.has(KEY_FEATURE_ID) && !secondContact.get(KEY_FEATURE_ID).isJsonNull()){
                                    item.put(KEY_FEATURE_ID,secondContact.get(KEY_FEATURE_ID).getAsString());
                                }

                                if(secondContact.has(KEY_FEATURE_NAME) && !secondContact.get(KEY_FEATURE_NAME).isJsonNull()){
                                    tvSecondContactName.setText(secondContact.get(KEY_FEATURE_NAME).getAsString());
                                    item.put(KEY_FEATURE_NAME,secondContact.get(KEY_FEATURE_NAME).getAsString());
                                }

                                if(secondContact.has(KEY_FEATURE_MOBILE) && !secondContact.get(KEY_FEATURE_MOBILE).isJsonNull()){
                                    String secondContactMobile = secondContact.get(KEY_FEATURE_MOBILE).getAsString();
                                    tvSecondContactPhone.setText(secondContactMobile);
                                    item.put(KEY_FEATURE_MOBILE,secondContactMobile);
                                }

                                if(secondContact.has(KEY_FEATURE_RELATION_ID) && !secondContact.get(KEY_FEATURE_RELATION_ID).isJsonNull()){
                                    item.put(KEY_FEATURE_RELATION_ID,secondContact.get(KEY_FEATURE_RELATION_ID).getAsInt());
                                }

                                if(secondContact.has(KEY_FEATURE_RELATION_NAME) && !secondContact.get(KEY_FEATURE_RELATION_NAME).isJsonNull()){
                                    String relationChineseName = secondContact.get(KEY_FEATURE_RELATION_NAME).getAsString();
                                    tvSecondContactRelation.setText(relationChineseName);
                                }

                                // Only the label changes here. The click handler decides by
                                // llSecondContact's visibility, not by this text.
                                tvAddContact.setText(R.string.delete);
                                tvDeleteSecondContact.setVisibility(View.VISIBLE);

                                contacts.add(item);
                            }
                        }
                    }
                });
    }

    /**
     * The main-thread hop only shows the HUD. The reload request below is made at once on the
     * calling thread, and its result comes back through showStuInfo.
     */
    @Override
    public void refreshView() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XXTHud.dismiss();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.show(context, "加载中...", true);
                    }
                });

        //更新数据
        studentInfoShowPresenter.getStudentInfo(context,stuId,groupId);
    }

    /**
     * Called by the presenter when an operation finishes. It only closes the HUD, on the main
     * thread.
     */
    @Override
    public void onCompleteDealUI() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        XXTHud.dismiss();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * Always closes the HUD. Only error code 1 shows a toast, and any other code, such as 0 or 4,
     * just closes the HUD without a message. The context parameter shadows the field.
     */
    @Override
    public void onErrorGetStudentInfoDealUI(final Context context, final Throwable e) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable thr) {
                        XXTHud.dismiss();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();

                        int errorCode = RemoteServiceUtil.getExceptionCode(e);
                        if(errorCode == 1){//该班级不存在
                            ToastUtil.displayToastShort(context,context.getString(R.string.no_such_class));
                        }
                    }
                });
    }

    /**
     * Maps the delete failure codes to toasts: 1 gives no_such_class, 2 gives
     * no_such_student_contact and 3 gives parameter_isnot_legal. Any other code only closes the
     * HUD.
     */
    @Override
    public void onErrorDeleteFeatureInfo(final Context context, final Throwable e) {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable thr) {
                        XXTHud.dismiss();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();

                        int errorCode = RemoteServiceUtil.getExceptionCode(e);
                        if(errorCode == 1){//该班级不存在
                            ToastUtil.displayToastShort(context,context.getString(R.string.no_such_class));
                        }else if(errorCode == 2){//该联系人不存在
                            ToastUtil.displayToastShort(context,context.getString(R.string.no_such_student_contact));
                        }else if(errorCode == 3){//输入参数不合法
                            ToastUtil.displayToastShort(context,context.getString(R.string.parameter_isnot_legal));
                        }
                    }
                });
    }


    /********************************************** 私有方法 *********************************************/
    private void initData(){
        // Guarantees a non-null name for the title built in initViews.
        if(stuName == null){
            stuName = "";
        }
    }

    /**
     * Needs setContentView to have run first. clickAction comes last because it subscribes to the
     * views found here.
     */
    private void initViews(){
        iftvBack = (IconFontTextView)findViewById(R.id.iftv_top_left);
        amtvTitle = (AlwaysMarqueeTextView)findViewById(R.id.tv_top_title);

        tvEditStu = (TextView)findViewById(R.id.tv_edit_stu);
        tvStuName= (TextView)findViewById(R.id.tv_stu_name);
        tvStuGender = (TextView)findViewById(R.id.tv_stu_gender);
        tvStuPetName = (TextView)findViewById(R.id.tv_stu_petname);
        tvStuBirth = (TextView)findViewById(R.id.tv_stu_birth);
        tvEditFirstContact = (TextView)findViewById(R.id.tv_edit_first_contact);
        tvAddContact = (TextView)findViewById(R.id.tv_add_contact);
        tvFirstContactRelation = (TextView)findViewById(R.id.tv_first_contact_relation);
        tvFirstContactName = (TextView)findViewById(R.id.tv_first_contact_name);
        tvFirstContactPhone = (TextView)findViewById(R.id.tv_first_contact_phone);
        tvFirstContactSms = (TextView)findViewById(R.id.tv_first_contact_sms);
        iftvFirstContactSmsStatus = (IconFontTextView)findViewById(R.id.iftv_first_contact_sms_status);
        llSecondContact = (LinearLayout)findViewById(R.id.ll_second_contact);
        tvEditSecondContact = (TextView)findViewById(R.id.tv_edit_second_contact);
        tvDeleteSecondContact = (TextView)findViewById(R.id.tv_delete_second_contact);
        tvSecondContactRelation = (TextView)findViewById(R.id.tv_second_contact_relation);
        tvSecondContactName = (TextView)findViewById(R.id.tv_second_contact_name);
        tvSecondContactPhone = (TextView)findViewById(R.id.tv_second_contact_phone);
        tvSecondContactSms = (TextView)findViewById(R.id.tv_second_contact_sms);
        iftvSecondContactSmsStatus = (IconFontTextView)findViewById(R.id.iftv_second_contact_sms_status);

        //初始化
        iftvBack.setVisibility(View.VISIBLE);
        iftvBack.setText(R.string.iconfont_back);

        // The title is built once from the route name, so it does not follow a name change that
        // showStuInfo later displays in tvStuName.
        amtvTitle.setText(StringUtil.connectStrings(stuName, context.getString(R.string.jxhd_student_material)));

        clickAction();
    }

    /**
     * Each control's stream drops further taps for one second after the first, so a double tap
     * does not open two screens or two dialogs. bindToLifecycle ties each subscription to this
     * activity's lifecycle, and onError only records the exception.
     */
    private void clickAction() {
        //返回前一页面
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        finish();

                        Logger.getInstance(StudentInfoShowActivity.this.context)
                                .writeClickLog("返回",getActivityName(),getActivityUrl(),"点击返回按钮，返回前一个页面");
                    }
                });

        //编辑学生信息
        RxView.clicks(tvEditStu).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        gotoEditStudent();

                        Logger.getInstance(StudentInfoShowActivity.this.context)
                                .writeClickLog("编辑学生信息",getActivityName(),getActivityUrl(),"点击编辑按钮，进入学生信息编辑界面");
                    }
                });

        //编辑第一联系人信息
        RxView.clicks(tvEditFirstContact).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // With no contact loaded, gotoEditContact(0) would index an empty list, so
                        // the button opens the add screen instead.
                        if(contacts!=null && contacts.size()>0) {
                            gotoEditContact(0);

                            Logger.getInstance(StudentInfoShowActivity.this.context)
                                    .writeClickLog("编辑第一个联系人信息", getActivityName(), getActivityUrl(), "点击编辑按钮，进入联系人信息编辑界面");
                        }else{
                            gotoAddContact();

                            Logger.getInstance(StudentInfoShowActivity.this.context)
                                    .writeClickLog("编辑第一个联系人信息", getActivityName(), getActivityUrl(), "点击编辑按钮，进入新增联系人界面。（原学生信息没有联系人信息，所以进入新增联系人）");
                        }
                    }
                });
        //编辑第二个联系人信息
        RxView.clicks(tvEditSecondContact).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // This button sits inside llSecondContact, which showStuInfo makes visible
                        // only when a second contact element is present.
                        gotoEditContact(1);

                        Logger.getInstance(StudentInfoShowActivity.this.context)
                                .writeClickLog("编辑第二个联系人信息",getActivityName(),getActivityUrl(),"点击编辑按钮，进入联系人信息编辑界面");
                    }
                });
        //添加联系人
        RxView.clicks(tvAddContact).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // While two contacts are shown, this button deletes the first one after
                        // confirmation. Otherwise it opens the add screen, so this screen offers
                        // adding only while fewer than two contacts are shown.
                        if(llSecondContact.getVisibility() == View.VISIBLE){
                            //删除第一个联系人
                            deleteContactDialog(0);

                            Logger.getInstance(StudentInfoShowActivity.this.context)
                                    .writeClickLog("删除第一个联系人",getActivityName(),getActivityUrl(),"点击删除按钮，对话框提醒用户是否确定删除");
                        }else{
                            gotoAddContact();

                            Logger.getInstance(StudentInfoShowActivity.this.context)
                                    .writeClickLog("新增联系人",getActivityName(),getActivityUrl(),"点击新增联系人按钮，进入添加联系人信息界面");
                        }
                    }
                });
        //删除第二个联系人
        RxView.clicks(tvDeleteSecondContact).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(StudentInfoShowActivity.this.context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        deleteContactDialog(1);

                        Logger.getInstance(StudentInfoShowActivity.this.context)
                                .writeClickLog("删除第二个联系人",getActivityName(),getActivityUrl(),"点击删除按钮，对话框提醒用户是否确定删除");
                    }
                });
    }


    /**
     * 编辑学生信息
     */
    private void gotoEditStudent(){
        // Sends the displayed texts rather than raw reply values, so gender arrives as 男 or 女 and
        // birth arrives as the formatted date. The three routes to this screen differ by
        // from-flag: 2 here, 3 in gotoEditContact and 4 in gotoAddContact.
        ARouter.getInstance().build("/jxhd/StudentInfoAddAndEditActivity")
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG",groupId)
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_STU_ID_LONG",stuId)
                .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING",tvStuName.getText().toString())
                .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GENDER_STRING",tvStuGender.getText().toString())
                .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_PET_NAME_STRING",tvStuPetName.getText().toString())
                .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_BIRTH_STRING",tvStuBirth.getText().toString())
                .withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT",2)
                .navigation();
    }

    /**
     * 编辑联系人信息
     */
    private void gotoEditContact(int position){
        // Requires contacts to hold an entry at position with a featureId. Its stored string, for
        // example "123", is parsed with Long.valueOf into 123L.
        Postcard postcard = ARouter.getInstance().build("/jxhd/StudentInfoAddAndEditActivity");
        postcard.withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG",groupId)
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_STU_ID_LONG",stuId)
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FEATURE_ID_LONG",Long.valueOf(contacts.get(position).get(BUNDLE_FEATUREID).toString()));

        // relId is sent only when the reply had one. The stored Integer goes through toString and
        // Integer.valueOf to get back an int.
        if(contacts.get(position).containsKey(BUNDLE_RELID)){
            postcard.withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_ID_INT",Integer.valueOf(contacts.get(position).get(BUNDLE_RELID).toString()));
        }
        // Position 0 reads the first row's views, and any other value reads the second row's
        // views.
        if(position==0){
            postcard.withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING",tvFirstContactName.getText().toString())
                    .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_NAME_STRING",tvFirstContactRelation.getText().toString())
                    .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_MOBILE_STRING",tvFirstContactPhone.getText().toString());
        }else{
            postcard.withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_NAME_STRING",tvSecondContactName.getText().toString())
                    .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_REL_NAME_STRING",tvSecondContactRelation.getText().toString())
                    .withString("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_MOBILE_STRING",tvSecondContactPhone.getText().toString());
        }
        postcard.withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT",3)
                .navigation();
    }

    /**
     * 添加联系人
     */
    private void gotoAddContact(){
        // Only the group and student ids are passed, so the target screen starts with empty
        // contact fields.
        ARouter.getInstance().build("/jxhd/StudentInfoAddAndEditActivity")
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_GROUP_ID_LONG",groupId)
                .withLong("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_STU_ID_LONG",stuId)
                .withInt("PARAM_JXHD_STUDENT_INFO_ADD_AND_EDIT_ACTIVITY_FROM_FLAG_INT",4)
                .navigation();
    }

    /**
     * 删除联系人确认对话框
     * @param position 联系人在列表中的位置
     */
    private void deleteContactDialog(final int position){
        // Nothing is deleted until the user presses confirm.
        final XXTDialog dialog = new XXTDialog(context);
        dialog.setDialogTitle(context.getResources().getString(R.string.commons_tip));
        dialog.setTip(context.getResources().getString(R.string.jxhd_student_confirm_delete_contact));
        dialog.setBtnCancel(context.getResources().getString(R.string.cancel), 0);
        dialog.setBtnConfirm(context.getResources().getString(R.string.confirm), 0);
        dialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // The list may have been rebuilt by a reload while the dialog was open. For
                // example, position 1 with a list now of size 1 returns without a request.
                if(contacts == null || position >= contacts.size()){
                    return;
                }
                long featureID = Long.valueOf(contacts.get(position).get(BUNDLE_FEATUREID).toString());
                // The HUD is closed by onCompleteDealUI or onErrorDeleteFeatureInfo when the
                // presenter reports back.
                XXTHud.show(context, "处理中...", true);
                studentInfoShowPresenter.deleteContactInfo(context,featureID,groupId);

                Logger.getInstance(StudentInfoShowActivity.this.context)
                        .writeClickLog("确定删除联系人",getActivityName(),getActivityUrl(),"点击，则请求接口，删除该联系人");
            }

            @Override
            public void onBtnCancelClick() {
                Logger.getInstance(StudentInfoShowActivity.this.context)
                        .writeClickLog("取消删除联系人",getActivityName(),getActivityUrl(),"点击，则取消删除该联系人");
            }
        });
        // Touching outside does not close the dialog, so the user must choose a button, and each
        // choice is logged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected String getActivityName() {
        // Used as the page name in every click log written by this activity.
        return "学生信息展示页面";
    }
}
