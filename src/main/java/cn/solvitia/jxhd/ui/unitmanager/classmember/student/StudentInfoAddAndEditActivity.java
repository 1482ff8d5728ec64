/*
 * Provides one screen that adds a student, edits a student, edits a contact or adds a contact,
 * chosen by fromFlag from the route extras. onCreate injects and attaches the presenter, fills the
 * fields from the extras, binds the views, wires throttled click and debounced phone listeners,
 * and shows the sections for the mode. Save checks only the visible sections, builds a HashMap
 * request for the matching presenter call and shows a progress HUD. The presenter answers through
 * the MvpView callbacks, which move to the main thread, dismiss the HUD, and then show a toast or
 * finish. Back compares the current input with the starting values and asks before discarding
 * edits.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.actionsheet.ActionSheet;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 学生信息编辑和新增页面
 */
public class StudentInfoAddAndEditActivity extends JxhdBaseActivity implements StudentInfoAddAndEditMvpView {

    /**跳转到此页面进行学生信息的新增或者编辑，通过此标记区分*/
    public static final int FLAG_ADD_STUDENT = 0x001;
    /**
     * The mode values are compared by setPage, storeData and checkBeforeBack. Any other value
     * leaves every section at its layout visibility, makes Save send no request and makes Back do
     * nothing.
     */
    public static final int FLAG_EDIT_STUDENT = 0X002;
    public static final int FLAG_EDIT_CONTACT = 0X003;
    public static final int FLAG_ADD_CONTACT = 0X004;

    public static final String BUNDLE_FROM_FLAG = "fromFlag";
    public static final String BUNDLE_GROUPID_KEY = "groupId";
    public static final String BUNDLE_STUID_KEY = "stuId";
    public static final String BUNDLE_STUNAME_KEY = "stuName";
    private static final String DATE_TAG = "modifyDataPickerTag";

    /**
     * Filled by getJxhdActivityComponent().inject in onCreate. It stays null until then, so it
     * must not be used before that call.
     */
    @Inject
    StudentInfoAddAndEditPresenter studentInfoAddAndEditPresenter;
    /**
     * Set to this activity in onCreate and used for toasts, resources, dialogs and the
     * ActionSheet. The birth handler casts it to Activity, which relies on it being this activity.
     */
    Context context;

    // 公共控件
    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private IconFontTextView iftvSave;

    // 请求参数key
    public static final String KEY_STUID = "stuId";
    /**
     * Keys of the request maps built by the add and edit methods. KEY_NAME and KEY_MOBILE appear
     * both in the flat contact maps and inside each map of the features list.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PETNAME = "petName";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_BIRTH = "birth";
    public static final String KEY_MOBILE = "mobile";
    public static final String KEY_RELID = "relId";
    public static final String KEY_UNITID = "unitId";
    public static final String KEY_FEATUREID = "featureId";
    public static final String KEY_FEATURES = "features";
    public static final String KEY_STUINFO = "stuInfo";

    // 跳转前取到的数据
    // 跳转标记
    int fromFlag;
    // 班组ID
    long groupId;
    // 学生ID
    long stuId;
    // 特征ID
    long featureId;


    // 学生信息模块
    // 旧数据
    String oldStuName;
    /**
     * Starting student values from the route extras, turned from null into empty strings by
     * initData. In edit-student mode they prefill the form, and isStudentInfoChange compares
     * against them when the user goes back.
     */
    String oldStuGender;
    String oldStuPetName;
    String oldStuBirth;
    // 新数据
    private LinearLayout llStu;
    private EditText etStuName;
    private TextView tvStuGender;
    private RelativeLayout rlStuGender;// 用于点击事件
    private EditText etStuPetName;
    private TextView tvStuBirth;
    private RelativeLayout rlStuBirth;// 用于点击事件
    private LinearLayout llDividerStuModule;

    // 第一个联系人
    // 旧数据
    String oldFirstContactRelation;
    /**
     * Starting first-contact values. Besides prefilling edit-contact mode and the back check,
     * mobileAreaResult compares oldFirstContactPhone with the phone field to choose which SMS
     * label to restore.
     */
    String oldFirstContactName;
    String oldFirstContactPhone;
    // 新数据
    private LinearLayout llFirstContact;
    private TextView tvAddContact;
    private TextView tvFirstContactRelation;
    private RelativeLayout rlFirstContactRelation;// 用于点击事件
    private EditText etFirstContactName;
    private EditText etFirstContactPhone;
    private RelativeLayout rlFirstContactSms;
    private TextView tvFirstContactSms;
    private IconFontTextView iftvFirstContactSmsStatus;
    private IconFontTextView iftvGotoFirstContactSms;



    // 第二个联系人
    // 旧数据
    private String oldSecondContactRelation = "";
    /**
     * No extra fills these, so they stay empty. Any text typed into the second block, even while
     * it is hidden, counts as a change when backing out of add-student mode.
     */
    private String oldSecondContactName = "";
    private String oldSecondContactPhone = "";
    // 新数据
    private LinearLayout llSecondContact;
    private TextView tvDeleteSecondContact;
    private TextView tvSecondContactRelation;
    private RelativeLayout rlSecondContactRelation;// 用于点击事件
    private EditText etSecondContactName;
    private EditText etSecondContactPhone;
    private RelativeLayout rlSecondContactSms;
    private TextView tvSecondContactSms;
    private IconFontTextView iftvSecondContactSmsStatus;
    private IconFontTextView iftvGotoSecondContactSms;


    // UI跳转相关标记常量 和 初始化
    // 标记从开通页面返回时获取的信息
    private int smsServiceFirstFlag = 0;        // 0/1 ：未开通/ 开通
    /**
     * Set from the SMS page result in onActivityResult, and the first flag is read by
     * editContactView. The values 0 and 1 match SMS_NOT_OPEN and SMS_OPENED.
     */
    private int smsServiceSecondFlag = 0;       // 0/1 ：未开通/开通
    private static final int SMS_NOT_OPEN = 0;
    private static final int SMS_OPENED = 1;
    /**
     * Holds the open mode last returned for each contact. onActivityResult treats 2 as the
     * verification-code path and any other nonzero value as the reply path. The value is sent back
     * to the mode page on the next SMS click, so that page starts from the previous choice.
     */
    private int smsOpenModeFirstFlag = 0;        // 第一步中时0/1/2 ： 未开通；已开通-回复开通，已开通-免回复开通
    private int smsOpenModeSecondFlag = 0;
    // 请求码常量
    private static final int REQUEST_CODE_FOR_FIRST_CONTACT = 1;    // 第一联系人
    private static final int REQUEST_CODE_FOR_SECOND_CONTACT = 2;  // 第二联系人
    // 联系人关系 和 验证码信息
    int contactFirstRelation = 0;
    private int contactSecondRelation = 0;
    /**
     * Filled only when a contact's SMS result has open mode 2. It is passed back to the mode page
     * on later SMS clicks.
     */
    private String verificationCodeFirst = "";
    private String verificationCodeSecond = "";
    // 判断是否第一次进入开通页面
    private int oldFirstContactSmsFlag = 0; // 记录编辑信息前的通知功能信息（没有流程中的开通过程）
    /**
     * With the old SMS flags, these pick the SMS row's target. While a contact's old flag is
     * SMS_OPENED and its load flag is still true, a click opens the SMS opening page and clears
     * the load flag, so every later click goes to the mode page.
     */
    private boolean firstContactLoadFlag = true;
    private int oldSecondContactSmsFlag = 0;
    private boolean secondContactLoadFlag = true;

    /**
     * The steps run in a set order. The component injects the presenter before attachView uses it.
     * The router fills the extra fields before initData replaces their nulls. initData runs before
     * initViews because setPage and the phone listeners call equals on those strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info_add_and_edit_jxhd);

        // 依赖注入
        getJxhdActivityComponent().inject(this);
        // 注册MVP view并拿到上下文对象
        context = this;
        studentInfoAddAndEditPresenter.attachView(this);

        // 注入路由参数
        ARouter.getInstance().inject(this);

        initData();
        // 初始化View
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches after the activity is destroyed, so the presenter stops holding this view once
        // the screen is gone.
        studentInfoAddAndEditPresenter.detachView();
    }


    /**
     * Both request codes handle the same two results. 100 carries relationId and relationName from
     * the relation page. 200 carries openMode, plus verificationCode for mode 2, from the SMS
     * pages. Any other result code, such as a cancelled page, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支持向导开通短信服务
        if(requestCode == REQUEST_CODE_FOR_FIRST_CONTACT){
            if(resultCode == 100){//从联系人关系页面返回获取数据
                // A missing relationId reads as 0, the same value the field starts with.
                contactFirstRelation = data.getIntExtra("relationId", 0);
                String selectedRelation = data.getStringExtra("relationName");
                tvFirstContactRelation.setText(selectedRelation);
            }else if(resultCode == 200){//从短信开通页面返回获取数据
                smsOpenModeFirstFlag = data.getIntExtra("openMode", 0);
                // Open mode 0 resets the label and greys the status icon. For example, openMode 2
                // marks the contact opened in green, stores the code and shows the
                // verification-code label, while openMode 1 shows the reply label without touching
                // the stored code.
                if(smsOpenModeFirstFlag == 0){
                    smsServiceFirstFlag = SMS_NOT_OPEN;
                    tvFirstContactSms.setText(R.string.library_sms_not_open);
                    iftvFirstContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                }else{
                    smsServiceFirstFlag = SMS_OPENED;
                    iftvFirstContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.xxt_primary_green));
                    // 2：验证码开通
                    if(smsOpenModeFirstFlag == 2){
                        verificationCodeFirst = data.getStringExtra("verificationCode");
                        tvFirstContactSms.setText(R.string.library_sms_open_with_verification_code);
                    }else{
                        tvFirstContactSms.setText(R.string.library_sms_open_with_reply);
                    }
                }
            }
        }else if(requestCode == REQUEST_CODE_FOR_SECOND_CONTACT){
            if(resultCode == 100){//从联系人关系页面返回获取数据
                contactSecondRelation = data.getIntExtra("relationId", 0);
                String selectedRelation = data.getStringExtra("relationName");
                tvSecondContactRelation.setText(selectedRelation);
            }else if(resultCode == 200){//从短信开通页面返回获取数据
                // Same mapping as for the first contact, writing the second contact's flags, code
                // and views.
                smsOpenModeSecondFlag = data.getIntExtra("openMode", 0);
                if(smsOpenModeSecondFlag == 0){
                    smsServiceSecondFlag = SMS_NOT_OPEN;
                    tvSecondContactSms.setText(R.string.library_sms_not_open);
                    iftvSecondContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                }else{
                    smsServiceSecondFlag = SMS_OPENED;
                    iftvSecondContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.xxt_primary_green));
                    // 2：验证码开通
                    if(smsOpenModeSecondFlag == 2){
                        verificationCodeSecond = data.getStringExtra("verificationCode");
                        tvSecondContactSms.setText(R.string.library_sms_open_with_verification_code);
                    }else{
                        tvSecondContactSms.setText(R.string.library_sms_open_with_reply);
                    }
                }
            }
        }
    }


    /**
     * Called when a student add or edit succeeds. observeOn moves the work to the main thread, so
     * the caller may be on any thread. The body dismisses the HUD that the submit method showed,
     * picks the add or edit message by isAdded, and closes the screen.
     */
    @Override
    public void modifyFinished(final boolean isAdded) {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        // 吐出提示
                        String displayMessage = isAdded ?
                                getResources().getString(R.string.add_student_success) :
                                getResources().getString(R.string.edit_student_success);
                        ToastUtil.displayToastLong(context, displayMessage);
                        // 结束当前activity
                        StudentInfoAddAndEditActivity.this.finish();
                    }
                });
    }


    /**
     * Same main-thread step for a contact add or edit. The activity finishes in both branches. The
     * lockLag branch first routes to the students manager page for groupId.
     */
    @Override
    public void modifyContactFinished(final Boolean lockLag, final boolean isAdded) {
        // 更新UI显示
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        // 吐出提示
                        String displayMessage = isAdded ?
                                getResources().getString(R.string.add_contact_success) :
                                getResources().getString(R.string.edit_contact_success);
                        ToastUtil.displayToastLong(context, displayMessage);
                        // lockLag must not be null, because unboxing it for this test would throw
                        // NullPointerException. When true, NEW_TASK and CLEAR_TOP are added to the
                        // route before finishing.
                        if(lockLag){
                            ARouter.getInstance().build("/jxhd/StudentsManagerActivtiy").withLong("PARAM_JXHD_STUDENTS_MANAGER_ACTIVITY_GROUP_ID_LONG",
                                    groupId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
                            // 结束当前页面
                            StudentInfoAddAndEditActivity.this.finish();
                        }else{
                            StudentInfoAddAndEditActivity.this.finish();
                        }
                    }
                });
    }


    /**
     * Updates one contact's SMS row: contactFlag 1 is the first contact and 2 the second. A
     * non-empty mobileArea replaces the label and hides the arrow and status icon, which also
     * makes the row click do nothing. An empty mobileArea shows them again and restores the label
     * from the stored state.
     */
    @Override
    public void mobileAreaResult(String mobileArea, int contactFlag) {
        if(!"".equals(mobileArea)){
            if (contactFlag == 1) {
                tvFirstContactSms.setText(mobileArea);
                iftvGotoFirstContactSms.setVisibility(View.INVISIBLE);
                iftvFirstContactSmsStatus.setVisibility(View.INVISIBLE);
            }else if(contactFlag == 2){
                tvSecondContactSms.setText(mobileArea);
                iftvGotoSecondContactSms.setVisibility(View.INVISIBLE);
                iftvSecondContactSmsStatus.setVisibility(View.INVISIBLE);
            }
        }else{
            if(contactFlag == 1){
                iftvGotoFirstContactSms.setVisibility(View.VISIBLE);
                iftvFirstContactSmsStatus.setVisibility(View.VISIBLE);
                // While the phone still equals the starting phone, the label follows the old SMS
                // flag. Any edited number shows not open in half-transparent black; for example,
                // changing one digit of the starting number gives the not-open label.
                if(oldFirstContactPhone.equals(etFirstContactPhone.getText().toString())){
                    if(oldFirstContactSmsFlag == SMS_NOT_OPEN){
                        tvFirstContactSms.setText(R.string.library_sms_not_open);
                        iftvFirstContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                    }else{
                        tvFirstContactSms.setText(R.string.library_sms_opened);
                        iftvFirstContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.xxt_primary_green));
                    }
                }else{
                    tvFirstContactSms.setText(R.string.library_sms_not_open);
                    iftvFirstContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                }
            }else if(contactFlag == 2){
                iftvGotoSecondContactSms.setVisibility(View.VISIBLE);
                iftvSecondContactSmsStatus.setVisibility(View.VISIBLE);
                if(oldSecondContactPhone.equals(etSecondContactPhone.getText().toString())){
                    if(oldSecondContactSmsFlag == SMS_NOT_OPEN){
                        tvSecondContactSms.setText(R.string.library_sms_not_open);
                        iftvSecondContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                    }else{
                        tvSecondContactSms.setText(R.string.library_sms_opened);
                        iftvSecondContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.xxt_primary_green));
                    }
                }else{
                    tvSecondContactSms.setText(R.string.library_sms_not_open);
                    iftvSecondContactSmsStatus.setTextColor(ContextCompat.getColor(context, R.color.half_trans_black));
                }
            }else{
                // With an empty area and any contactFlag other than 1 or 2, all four SMS icons are
                // hidden.
                iftvGotoFirstContactSms.setVisibility(View.INVISIBLE);
                iftvFirstContactSmsStatus.setVisibility(View.INVISIBLE);
                iftvGotoSecondContactSms.setVisibility(View.INVISIBLE);
                iftvSecondContactSmsStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Only dismisses the HUD on the main thread, with no toast and no finish, so the form stays
     * open for another attempt.
     */
    @Override
    public void onCompleteDealUI() {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * After dismissing the HUD, maps the code read by RemoteServiceUtil.getExceptionCode to a
     * short toast. Codes 1 to 5 and 7 to 9 have messages, and any other code, including 6, shows
     * nothing. Inside onNext, e is this method's Throwable; the subscriber's onError has its own
     * parameter of the same name.
     */
    @Override
    public void onErrorEditContactInfoDealUI(final Context context, final Throwable e) {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        int exceptionCode = RemoteServiceUtil.getExceptionCode(e);
                        if (exceptionCode == 1) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_class));
                        } else if (exceptionCode == 2) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_contact));
                        } else if (exceptionCode == 3) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.mobile_connot_be_same));
                        } else if (exceptionCode == 4) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.unique_protected));
                        } else if (exceptionCode == 5) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.parameter_isnot_legal));
                        } else if (exceptionCode == 7) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.abnormal_contact_information));
                        } else if (exceptionCode == 8) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.contact_mobile_existed));
                        } else if (exceptionCode == 9) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_repeat_existed));
                        }
                    }
                });
    }

    /**
     * Same chain as the edit-contact handler, but code 2 uses the no-such-student message and code
     * 6 gets a message of its own. Codes outside 1 to 9 show no toast.
     */
    @Override
    public void onErrorAddContactInfoDealUI(final Context context, final Throwable e) {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        int exceptionCode = RemoteServiceUtil.getExceptionCode(e);
                        if (exceptionCode == 1) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_class));
                        } else if (exceptionCode == 2) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_student));
                        } else if (exceptionCode == 3) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.mobile_connot_be_same));
                        } else if (exceptionCode == 4) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.unique_protected));
                        } else if (exceptionCode == 5) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.parameter_isnot_legal));
                        } else if (exceptionCode == 6) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.only_two_contact));
                        } else if (exceptionCode == 7) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.abnormal_contact_information));
                        } else if (exceptionCode == 8) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.contact_mobile_existed));
                        } else if (exceptionCode == 9) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_repeat_existed));
                        }
                    }
                });
    }

    /**
     * Only codes 1 to 4 have messages, and they map to different strings than in the contact
     * handlers. The same number therefore means different things per operation; for example, 3
     * here is the student-exists message.
     */
    @Override
    public void onErrorEditStudentInfoDealUI(final Context context, final Throwable e) {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        int exceptionCode = RemoteServiceUtil.getExceptionCode(e);
                        if (exceptionCode == 1) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_class));
                        } else if (exceptionCode == 2) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_student));
                        } else if (exceptionCode == 3) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_existed));
                        } else if (exceptionCode == 4) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_repeat_existed1));
                        }
                    }
                });
    }

    /**
     * Codes 1 to 6 have messages, in a different order from the other handlers. For example, 2
     * here gives the same-mobile message that code 3 gives for contacts. Any other code shows
     * nothing.
     */
    @Override
    public void onErrorAddStudentInfoDealUI(final Context context, final Throwable e) {
        // 使用RXJAVA在主线程更新UI
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 结束提示框
                        XXTHud.dismiss();
                        int exceptionCode = RemoteServiceUtil.getExceptionCode(e);
                        if (exceptionCode == 1) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.no_such_class));
                        } else if (exceptionCode == 2) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.mobile_connot_be_same));
                        } else if (exceptionCode == 3) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.unique_protected));
                        } else if (exceptionCode == 4) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.parameter_isnot_legal));
                        } else if (exceptionCode == 5) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_existed));
                        } else if (exceptionCode == 6) {
                            ToastUtil.displayToastShort(context, context.getString(R.string.student_and_contact_existed));
                        }
                    }
                });
    }




    /**
     * Replaces null route strings with empty strings. isStudentInfoChange,
     * isFirstContactInfoChange and mobileAreaResult call equals on these fields, and the edit
     * views copy them into text fields.
     */
    private void initData(){
        // 初始化数据
        if(oldStuName == null){
            oldStuName = "";
        }
        if(oldStuGender == null){
            oldStuGender = "";
        }
        if(oldStuPetName == null){
            oldStuPetName = "";
        }
        if(oldStuBirth == null){
            oldStuBirth = "";
        }
        if(oldFirstContactRelation == null){
            oldFirstContactRelation = "";
        }
        if(oldFirstContactName == null){
            oldFirstContactName = "";
        }
        if(oldFirstContactPhone == null){
            oldFirstContactPhone = "";
        }
    }

    /**
     * Binds every view first, then sets up the shared title bar, then wires the listeners, and
     * finally lets setPage set visibility, titles and prefilled text. Because setPage runs last,
     * its title replaces the add-student title set here.
     */
    private void initViews(){
        // 公共部分
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        iftvSave = (IconFontTextView) findViewById(R.id.iftv_top_right);

        // 学生信息模块
        llStu = (LinearLayout) findViewById(R.id.ll_stu);
        etStuName = (EditText) findViewById(R.id.et_stu_name);
        tvStuGender = (TextView) findViewById(R.id.tv_stu_gender);
        rlStuGender= (RelativeLayout) findViewById(R.id.rl_stu_gender);
        etStuPetName = (EditText) findViewById(R.id.et_stu_petname);
        tvStuBirth = (TextView) findViewById(R.id.tv_stu_birth);
        rlStuBirth = (RelativeLayout) findViewById(R.id.rl_stu_birth);
        llDividerStuModule = (LinearLayout) findViewById(R.id.ll_divider_stu);

        // 第一个联系人
        llFirstContact = (LinearLayout) findViewById(R.id.ll_first_contact);
        tvAddContact = (TextView) findViewById(R.id.tv_add_contact);
        tvFirstContactRelation = (TextView) findViewById(R.id.tv_first_contact_relation);
        rlFirstContactRelation = (RelativeLayout) findViewById(R.id.rl_first_contact_relation);
        etFirstContactName = (EditText) findViewById(R.id.et_contact1_name);
        etFirstContactPhone = (EditText) findViewById(R.id.et_contact1_phone);
        rlFirstContactSms = (RelativeLayout) findViewById(R.id.rl_first_contact_sms);
        tvFirstContactSms = (TextView) findViewById(R.id.tv_first_contact_sms);
        iftvFirstContactSmsStatus = (IconFontTextView) findViewById(R.id.iftv_first_contact_sms_status);
        iftvGotoFirstContactSms = (IconFontTextView) findViewById(R.id.iftv_goto_first_contact_sms);

        // 第二个联系人
        llSecondContact = (LinearLayout) findViewById(R.id.ll_second_contact);
        tvDeleteSecondContact = (TextView) findViewById(R.id.tv_delete_second_contact);
        tvSecondContactRelation = (TextView) findViewById(R.id.tv_second_contact_relation);
        rlSecondContactRelation = (RelativeLayout) findViewById(R.id.rl_second_contact_relation);
        etSecondContactName = (EditText) findViewById(R.id.et_contact2_name);
        etSecondContactPhone = (EditText) findViewById(R.id.et_contact2_phone);
        rlSecondContactSms = (RelativeLayout) findViewById(R.id.rl_second_contact_sms);
        tvSecondContactSms = (TextView) findViewById(R.id.tv_second_contact_sms);
        iftvSecondContactSmsStatus = (IconFontTextView) findViewById(R.id.iftv_second_contact_sms_status);
        iftvGotoSecondContactSms = (IconFontTextView) findViewById(R.id.iftv_goto_second_contact_sms);

        // 公共控件相关设置
        iftvBack.setVisibility(View.VISIBLE);
        iftvBack.setText(R.string.iconfont_back);
        amtvTitle.setVisibility(View.VISIBLE);
        amtvTitle.setText(R.string.jxhd_student_add_title);
        // A single-argument setTextSize is in scaled pixels.
        iftvSave.setTextSize(18);
        iftvSave.setVisibility(View.VISIBLE);
        iftvSave.setText(R.string.save);


        // 事件绑定
        clickAction();
        // 设置具体显示UI
        setPage();
    }

    // 事件点击
    private void clickAction(){
        // 学生信息模块
        // 点击 学生生日
        RxView.clicks(rlStuBirth)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    // Each click chain in this method uses throttleFirst of one second, so only
                    // the first tap in any one-second window is handled and a double tap cannot
                    // open a page twice. Errors are written with Logger.saveException.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // 隐藏输入法
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard first so it does not cover the picker.
                        // getCurrentFocus returns null when no view has focus, hence the null
                        // check.
                        if (inputMethodManager.isActive()) {
                            View focusView = ((Activity) context).getCurrentFocus();
                            if(focusView != null){
                                inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),0);
                            }
                        }

                        // 设置日期选择器
                        TimePickerView pvTime = new TimePickerView(StudentInfoAddAndEditActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
                        Calendar calendar = Calendar.getInstance();
                        // The picker opens at today and allows years from 100 before to 100 after
                        // the current year: for a current year Y, the range is Y-100 to Y+100.
                        pvTime.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR) + 100);
                        pvTime.setTime(new Date());
                        pvTime.setCyclic(false);
                        pvTime.setCancelable(true);
                        // 添加监听
                        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date) {
                                // 设置UI显示时间
                                String time = DateUtil.format(date, "yyyy-MM-dd");
                                tvStuBirth.setText(time);
                                // 打日志
                                Logger.getInstance(context).writeClickLog("选择生日",
                                        getActivityName(),
                                        getActivityUrl(),
                                        "\"birth\":\"" + time + "\"");
                            }
                        });

                        pvTime.show();
                    }
                });

        // 点击 学生性别
        RxView.clicks(rlStuGender)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // ActionSheet  弹出控件
                        ActionSheet actionSheet = new ActionSheet(context);
                        actionSheet.setCancelButtonTitle(context.getString(R.string.cancel));
                        final String[] items = new String[]{
                                context.getString(R.string.jxhd_student_male),
                                context.getString(R.string.jxhd_student_female)
                        };
                        actionSheet.addItems(items);
                        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                            @Override
                            public void onItemClick(int itemPosition) {
                                // A position other than 0 or 1 leaves the gender unchanged.
                                if(itemPosition >= 0 && items != null && itemPosition < items.length){
                                    String genderSelected = items[itemPosition];
                                    tvStuGender.setText(items[itemPosition]);
                                    // 打日志
                                    Logger.getInstance(context).writeClickLog("选择学生性别",
                                            getActivityName(),
                                            getActivityUrl(),
                                            "\"stuGender\":\"" + genderSelected + "\"");
                                }
                            }
                        });

                        actionSheet.showMenu();
                    }
                });


        // 第一个联系人
        //点击 第一个联系人-关系
        RxView.clicks(rlFirstContactRelation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Opens the relation list with the current relation id preselected. The
                        // choice comes back as resultCode 100 under REQUEST_CODE_FOR_FIRST_CONTACT
                        // and is applied in onActivityResult.
                        ARouter.getInstance().build("/library/ContactRelationsActivity")
                                .withInt("PARAM_LIBRARY_CONTACT_RELATIONS_ACTIVITY_SELECTED_RELATION_ID_INT", contactFirstRelation)
                                .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_FIRST_CONTACT);
                        // 打日志
                        Logger.getInstance(context).writeClickLog("第一个联系人关系点击事件",
                                getActivityName(),
                                getActivityUrl(),
                                "选择与第一个联系人的关系");
                    }
                });


        // 第二个联系人
        // 点击 第二个联系人-关系
        RxView.clicks(rlSecondContactRelation)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Same as the first contact, but preselects contactSecondRelation and
                        // returns under REQUEST_CODE_FOR_SECOND_CONTACT.
                        ARouter.getInstance().build("/library/ContactRelationsActivity")
                                .withInt("PARAM_LIBRARY_CONTACT_RELATIONS_ACTIVITY_SELECTED_RELATION_ID_INT", contactSecondRelation)
                                .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_SECOND_CONTACT);
                        // 打日志
                        Logger.getInstance(context).writeClickLog("第二个联系人关系点击事件",
                                getActivityName(),
                                getActivityUrl(),
                                "选择与第二个联系人的关系");
                    }
                });
        // 点击 添加第二个联系人
        RxView.clicks(tvAddContact)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // INVISIBLE keeps the add button's space in the layout. checkData and
                    // addStudentInfo include the second contact only while its block is VISIBLE,
                    // so this tap is what brings it into the save.
                    @Override
                    public void onNext(Void aVoid) {
                        // 显示第二个联系人
                        llSecondContact.setVisibility(View.VISIBLE);
                        // 显示删除按钮
                        tvDeleteSecondContact.setVisibility(View.VISIBLE);
                        // 隐藏添加按钮
                        tvAddContact.setVisibility(View.INVISIBLE);
                        // 打日志
                        Logger.getInstance(context).writeClickLog("添加联系人",
                                getActivityName(),
                                getActivityUrl(),
                                "点击后，增加第二个联系人的信息输入区域");
                    }
                });
        // 点击 删除第二个联系人
        RxView.clicks(tvDeleteSecondContact)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // Hides the block but keeps its typed text and relation, so adding it again
                    // shows the old input. While hidden it is left out of validation and the
                    // request, but isSecondContactInfoChange still compares it on back.
                    @Override
                    public void onNext(Void aVoid) {
                        // 隐藏第二个联系人的信息框
                        llSecondContact.setVisibility(View.INVISIBLE);
                        // 隐藏删除按钮
                        tvDeleteSecondContact.setVisibility(View.INVISIBLE);
                        // 显示添加按钮
                        tvAddContact.setVisibility(View.VISIBLE);
                        // 打日志
                        Logger.getInstance(context).writeClickLog("删除联系人",
                                getActivityName(),
                                getActivityUrl(),
                                "点击后，删除第二个联系人的信息");
                    }
                });

        // 输入 第一个联系人-电话
        RxTextView.afterTextChangeEvents(etFirstContactPhone)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Runs 500 ms after typing stops. An empty or invalid number hides the SMS
                        // arrow, which also disables the SMS row click. A valid number brings the
                        // arrow and label back.
                        if ("".equals(etFirstContactPhone.getText().toString()) ||
                                !StringUtil.isMobile(etFirstContactPhone.getText().toString())) {
                            tvFirstContactSms.setText("");
                            iftvGotoFirstContactSms.setVisibility(View.INVISIBLE);
                            iftvFirstContactSmsStatus.setVisibility(View.INVISIBLE);
                        } else {
                            mobileAreaResult("", 1);
                        }
                        // 打日志
                        Logger.getInstance(context).writeClickLog("输入手机号码",
                                getActivityName(),
                                getActivityUrl(),
                                "编辑第一个联系人的手机号码");
                    }
                });
        // 输入 第二个联系人-电话
        RxTextView.afterTextChangeEvents(etSecondContactPhone)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                        // Same rule as the first phone: an empty or invalid second number clears
                        // the label and hides the arrow, and a valid one calls mobileAreaResult
                        // with contactFlag 2.
                        if ("".equals(etSecondContactPhone.getText().toString()) ||
                                !StringUtil.isMobile(etSecondContactPhone.getText().toString())) {
                            tvSecondContactSms.setText("");
                            iftvGotoSecondContactSms.setVisibility(View.INVISIBLE);
                            iftvSecondContactSmsStatus.setVisibility(View.INVISIBLE);
                        } else {
                            mobileAreaResult("", 2);
                        }
                        // 打日志
                        Logger.getInstance(context).writeClickLog("输入手机号码",
                                getActivityName(),
                                getActivityUrl(),
                                "编辑第二个联系人的手机号码");
                    }
                });


        // 点击 第一个联系人-通信服务开通按钮
        RxView.clicks(rlFirstContactSms)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The arrow's visibility gates the whole row. The phone listener hides it
                        // for an invalid number and mobileAreaResult hides it for a known area,
                        // and in both cases the click does nothing.
                        if (iftvGotoFirstContactSms.getVisibility() == View.VISIBLE) {
                            // The opening-page path runs at most once per screen, because the load
                            // flag is cleared right after navigating. Results from either path
                            // come back under REQUEST_CODE_FOR_FIRST_CONTACT and are read in
                            // onActivityResult.
                            if(oldFirstContactSmsFlag == SMS_OPENED && firstContactLoadFlag){
                                // 跳转到短信开通页面
                                Logger.getInstance(context).writeClickLog("开通短信服务按钮",
                                        getActivityName(),
                                        getActivityUrl(),
                                        "已经开通，进入取消开通的页面");
                                ARouter.getInstance().build("/library/SmsOpeningActivity")
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_HANDLE_FLAG_INT",
                                                2)
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_REQUEST_INTERFACE_OR_NOT_INT",
                                                2)
                                        .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_FIRST_CONTACT);
                                firstContactLoadFlag = false;
                            }else{
                                // 跳转到开通方式选择页面
                                ARouter.getInstance().build("/library/SmsOpeningModeActivity")
                                        .withString("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_MOBILE_STRING",
                                                etFirstContactPhone.getText().toString())
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_OPEN_MODE_FLAG_INT",
                                                smsOpenModeFirstFlag)
                                        .withString("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_VERIFICATION_CODE_STRING",
                                                verificationCodeFirst)
                                        .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_FIRST_CONTACT);
                                Logger.getInstance(context).writeClickLog("开通短信服务按钮",
                                        getActivityName(),
                                        getActivityUrl(),
                                        "点击开通短信服务，进入开通方式选择页面");
                            }
                        }
                    }
                });
        // 点击 第二个联系人-通信服务开通按钮
        RxView.clicks(rlSecondContactSms)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Same gate and path choice as the first contact, using the second
                        // contact's flags, phone, open mode and code.
                        if (iftvGotoSecondContactSms.getVisibility() == View.VISIBLE) {
                            if(oldSecondContactSmsFlag == SMS_OPENED && secondContactLoadFlag){
                                // 打日志
                                Logger.getInstance(context).writeClickLog("开通短信服务按钮",
                                        getActivityName(),
                                        getActivityUrl(),
                                        "已经开通，进入取消开通的页面");
                                ARouter.getInstance().build("/library/SmsOpeningActivity")
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_HANDLE_FLAG_INT",
                                                2)
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_ACTIVITY_REQUEST_INTERFACE_OR_NOT_INT",
                                                2)
                                        .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_SECOND_CONTACT);
                                secondContactLoadFlag = false;
                            }else{
                                // 跳转到开通方式选择页面
                                ARouter.getInstance().build("/library/SmsOpeningModeActivity")
                                        .withString("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_MOBILE_STRING",
                                                etSecondContactPhone.getText().toString())
                                        .withInt("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_OPEN_MODE_FLAG_INT",
                                                smsOpenModeSecondFlag)
                                        .withString("PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_VERIFICATION_CODE_STRING",
                                                verificationCodeSecond)
                                        .navigation(StudentInfoAddAndEditActivity.this, REQUEST_CODE_FOR_SECOND_CONTACT);
                                Logger.getInstance(context).writeClickLog("开通短信服务按钮",
                                        getActivityName(),
                                        getActivityUrl(),
                                        "点击开通短信服务，进入开通方式选择页面");
                            }
                        }
                    }
                });


        // 点击 返回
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
                        Logger.saveException(context, e);
                    }

                    // Runs the same change check as the hardware back key in onKeyDown.
                    @Override
                    public void onNext(Void aVoid) {
                        // 检查更改，返回上级页面
                        checkBeforeBack();
                        // 打日志
                        Logger.getInstance(context).writeClickLog("返回",
                                getActivityName(),
                                getActivityUrl(),
                                "点击返回按钮，返回前一个页面");
                    }
                });
        // 点击 保存
        RxView.clicks(iftvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    // storeData checks the input and submits it. The click is logged even when a
                    // check fails.
                    @Override
                    public void onNext(Void aVoid) {
                        // 更改相关数据，调用相关后台接口
                        storeData();
                        Logger.getInstance(context).writeClickLog("保存",
                                getActivityName(),
                                getActivityUrl(),
                                "点击保存按钮，则请求接口保存信息");
                    }
                });
    }

    // 设置具体显示UI
    private void setPage(){
        getIntent().getExtras();
        // 设置具体页面显示
        // 路由跳转的标记来进行页面的设置
        switch (fromFlag) {
            // In each mode only the listed sections and texts change. For example,
            // FLAG_EDIT_STUDENT shows the student block prefilled and hides both contacts.
            case FLAG_ADD_STUDENT:
                addStduentView();
                break;
            case FLAG_EDIT_STUDENT:
                editStudentView();
                break;
            case FLAG_EDIT_CONTACT:
                editContactView();
                break;
            case FLAG_ADD_CONTACT:
                addContactView();
                break;
            default:
                break;
        }
    }
    // 添加学生的UI显示
    private void addStduentView(){
        // Shows the student block, the first contact and the add-contact button. The second
        // contact block appears only after the add button is tapped.
        llStu.setVisibility(View.VISIBLE);
        llFirstContact.setVisibility(View.VISIBLE);
        tvAddContact.setVisibility(View.VISIBLE);
        llDividerStuModule.setVisibility(View.VISIBLE);
    }
    // 编辑学生信息UI显示
    private void editStudentView(){
        // Hides both contact blocks with GONE, so checkData checks only the student fields. The
        // form is prefilled with the starting values, so going back without edits closes the page
        // at once.
        amtvTitle.setText(context.getString(R.string.jxhd_student_edit_info));
        llStu.setVisibility(View.VISIBLE);
        llFirstContact.setVisibility(View.GONE);
        llSecondContact.setVisibility(View.GONE);
        // 设置数据
        etStuName.setText(oldStuName);
        tvStuGender.setText(oldStuGender);
        etStuPetName.setText(oldStuPetName);
        tvStuBirth.setText(oldStuBirth);
    }
    // 编辑联系人的UI显示
    private void editContactView(){
        // Prefills the first contact. Setting the phone text also fires the debounced phone
        // listener, which sets the SMS row again through mobileAreaResult about 500 ms later.
        amtvTitle.setText(context.getString(R.string.jxhd_student_edit_info));
        llFirstContact.setVisibility(View.VISIBLE);
        // 设置数据
        etFirstContactName.setText(oldFirstContactName);
        tvFirstContactRelation.setText(oldFirstContactRelation);
        etFirstContactPhone.setText(oldFirstContactPhone);
        if(smsServiceFirstFlag == 1){
            tvFirstContactSms.setText(R.string.library_sms_opened);
        }else{
            tvFirstContactSms.setText(R.string.library_sms_not_open);
        }
    }
    // 添加联系人的UI显示
    private void addContactView(){
        // Uses only the first contact block, which starts empty; addContactInfo attaches it to
        // stuId.
        amtvTitle.setText(context.getString(R.string.jxhd_student_add_contact));
        llFirstContact.setVisibility(View.VISIBLE);
    }

    // 更改相关数据，调用相关后台接口
    private void storeData(){
        // Stops at the first failed check, which has already shown its toast. An unknown fromFlag
        // can pass the checks but sends nothing.
        if(checkData()){
            if(fromFlag == FLAG_ADD_STUDENT){
                addStudentInfo();
            }else if(fromFlag == FLAG_EDIT_STUDENT){
                editStudentInfo();
            }else if(fromFlag == FLAG_EDIT_CONTACT){
                editContactInfo();
            }else if(fromFlag == FLAG_ADD_CONTACT){
                addContactInfo();
            }
        }
    }


    // 调用相关后台接口，具体相关实现
    private void addStudentInfo() {
        // 构造学生信息
        HashMap<String, Object> stuInfoMap = new HashMap<>();
        // Builds stuInfo, a features list of one or two contact maps, and unitId from groupId.
        // When the second block is visible and both phones are equal, it shows a toast and returns
        // without showing the HUD or calling the presenter.
        stuInfoMap.put(KEY_NAME, etStuName.getText().toString());
        stuInfoMap.put(KEY_PETNAME, etStuPetName.getText().toString());
        stuInfoMap.put(KEY_BIRTH, tvStuBirth.getText().toString());
        // Only the exact text 男 sends 1, and any other text sends 0.
        if("男".equals(tvStuGender.getText().toString())){
            stuInfoMap.put(KEY_GENDER, 1);
        }else{
            stuInfoMap.put(KEY_GENDER, 0);
        }
        // 构造联系人信息
        ArrayList<HashMap<String, Object>> featureList = new ArrayList<>();
        HashMap<String, Object> featureFirstMap = new HashMap<>();
        featureFirstMap.put(KEY_MOBILE, etFirstContactPhone.getText().toString());
        featureFirstMap.put(KEY_NAME, etFirstContactName.getText().toString());
        featureFirstMap.put(KEY_RELID, contactFirstRelation);
        if(verificationCodeFirst != null && !"".equals(verificationCodeFirst)){
        }
        featureList.add(featureFirstMap);

        // 有第二联系人的情况
        if(llSecondContact.getVisibility() == View.VISIBLE){
            // Exact string comparison, so only phone texts that are identical character by
            // character are rejected.
            if(etSecondContactPhone.getText().toString().equals(etFirstContactPhone.getText().toString())){
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_mobile_must_different));
            }else{
                // 有第二联系人
                HashMap<String, Object> featureSecondMap = new HashMap<>();
                featureSecondMap.put(KEY_MOBILE, etSecondContactPhone.getText().toString());
                featureSecondMap.put(KEY_NAME, etSecondContactName.getText().toString());
                featureSecondMap.put(KEY_RELID, contactSecondRelation);
                if(verificationCodeSecond != null && !"".equals(verificationCodeSecond)){
                }
                featureList.add(featureSecondMap);
                // 构造全部信息
                HashMap<String, Object> paramsMap = new HashMap<>();
                paramsMap.put(KEY_STUINFO, stuInfoMap);
                paramsMap.put(KEY_FEATURES, featureList);
                paramsMap.put(KEY_UNITID, groupId);
                // The HUD stays until the presenter calls back; the finish, completion and error
                // callbacks each dismiss it.
                XXTHud.show(context, "处理中...", true);
                studentInfoAddAndEditPresenter.addStudentInfo(context, paramsMap);

            }
        }else{
            // 构造全部信息
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Without a visible second block, the features list holds only the first contact map.
            paramsMap.put(KEY_UNITID, groupId);
            paramsMap.put(KEY_STUINFO, stuInfoMap);
            paramsMap.put(KEY_FEATURES, featureList);
            XXTHud.show(context, "处理中...", true);
            studentInfoAddAndEditPresenter.addStudentInfo(context, paramsMap);
        }
    }
    /**
     * Sends a flat map in which unitId and stuId identify the student and the rest are the edited
     * fields. Gender follows the same rule of 男 to 1, otherwise 0.
     */
    private void editStudentInfo() {
        // 构造参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(KEY_UNITID, groupId);
        paramsMap.put(KEY_NAME, etStuName.getText().toString());
        paramsMap.put(KEY_PETNAME, etStuPetName.getText().toString());
        paramsMap.put(KEY_STUID, stuId);
        paramsMap.put(KEY_BIRTH, tvStuBirth.getText().toString());
        if("男".equals(tvStuGender.getText().toString())){
            paramsMap.put(KEY_GENDER, 1);
        }else{
            paramsMap.put(KEY_GENDER, 0);
        }
        // 调用相关接口，提交相关信息
        XXTHud.show(context, "处理中...", true);
        studentInfoAddAndEditPresenter.editStudentInfo(context, paramsMap);
    }
    /**
     * Identifies the contact by featureId within unitId and sends its phone, name and relation id.
     */
    private void editContactInfo() {
        // 构造参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(KEY_UNITID, groupId);
        paramsMap.put(KEY_FEATUREID, featureId);
        paramsMap.put(KEY_MOBILE, etFirstContactPhone.getText().toString());
        paramsMap.put(KEY_NAME, etFirstContactName.getText().toString());
        paramsMap.put(KEY_RELID, contactFirstRelation);
        if(verificationCodeFirst != null && !"".equals(verificationCodeFirst)){
        }
        // 调用相关接口，提交相关信息
        XXTHud.show(context, "处理中...", true);
        studentInfoAddAndEditPresenter.editContactInfo(context, paramsMap);
    }
    /**
     * Sends the same contact fields as editContactInfo, but keyed by stuId instead of featureId.
     */
    private void addContactInfo() {
        // 构造参数
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(KEY_UNITID, groupId);
        paramsMap.put(KEY_MOBILE, etFirstContactPhone.getText().toString());
        paramsMap.put(KEY_NAME, etFirstContactName.getText().toString());
        paramsMap.put(KEY_RELID, contactFirstRelation);
        paramsMap.put(KEY_STUID, stuId);
        if(verificationCodeFirst != null && !"".equals(verificationCodeFirst)){
        }
        // 调用相关接口，提交相关信息
        XXTHud.show(context, "处理中...", true);
        studentInfoAddAndEditPresenter.addContactInfo(context, paramsMap);
    }

    // 检查数据的准确性
    private boolean checkData(){
        // 学生信息部分
        if(llStu.getVisibility() == View.VISIBLE){
            // 学生姓名 和 性别
            if("".equals(etStuName.getText().toString())){
                // Checks run in screen order and return at the first failure with its own toast,
                // so one save reports only one problem. Sections hidden by the current mode are
                // skipped.
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_name));
                return false;
            }
            // Length counts UTF-16 chars and must be 2 to 10 inclusive: a two-character name
            // passes and an eleven-character name fails.
            if(etStuName.getText().toString().length() < 2 || etStuName.getText().toString().length() > 10){
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_name_length));
                return false;
            }
            if("".equals(tvStuGender.getText().toString())){
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_gender));
                return false;
            }
        }

        // 第一个联系人
        if(llFirstContact.getVisibility() == View.VISIBLE){
            // 第一联系人 关系 和 手机
            if("".equals(tvFirstContactRelation.getText().toString())){
                // The relation is checked by its label text, not by contactFirstRelation.
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_relation));
                return false;
            }
            if("".equals(etFirstContactPhone.getText().toString()) ||
                    !StringUtil.isMobile(etFirstContactPhone.getText().toString())){
                // An empty phone and a phone rejected by StringUtil.isMobile give the same toast.
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_mobile));
                return false;
            }
        }

        // 第二个联系人
        if(llSecondContact.getVisibility() == View.VISIBLE){
            // 第二联系人 关系 和 手机
            if("".equals(tvSecondContactRelation.getText().toString())){
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_relation));
                return false;
            }
            if("".equals(etFirstContactPhone.getText().toString()) ||
                    !StringUtil.isMobile(etSecondContactPhone.getText().toString())){
                ToastUtil.displayToastLong(context, context.getString(R.string.jxhd_student_check_mobile));
                return false;
            }
        }
        return true;
    }

    // 检查更改，返回上级页面
    private void checkBeforeBack(){
        // Each is...Change method returns true when every field still equals its starting value.
        // So true here means nothing was edited and the page closes at once, while any difference
        // opens the give-up dialog. In add-student mode all three sections must be untouched: for
        // example, changing only the pet name already brings up the dialog.
        switch (fromFlag){
            case FLAG_ADD_STUDENT:
                if(isStudentInfoChange() && isFirstContactInfoChange() && isSecondContactInfoChange()){
                    finish();
                }else{
                    giveupInfoEditDialog();
                }
                break;
            case FLAG_ADD_CONTACT:
                if(isFirstContactInfoChange()){
                    finish();
                }else{
                    giveupInfoEditDialog();
                }
                break;
            case FLAG_EDIT_STUDENT:
                if(isStudentInfoChange()){
                    finish();
                }else{
                    giveupInfoEditDialog();
                }
                break;
            case FLAG_EDIT_CONTACT:
                if(isFirstContactInfoChange()){
                    finish();
                }else{
                    giveupInfoEditDialog();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Compares exact texts. The pickers write gender and birth as plain text, so choosing the same
     * value again counts as unchanged.
     */
    private boolean isStudentInfoChange(){
        if(oldStuName.equals(etStuName.getText().toString()) && oldStuGender.equals(tvStuGender.getText().toString())
                && oldStuPetName.equals(etStuPetName.getText().toString()) && oldStuBirth.equals(tvStuBirth.getText().toString())){
            return true;
        }else{
            return false;
        }
    }
    private boolean isFirstContactInfoChange(){
        if(oldFirstContactPhone.equals(etFirstContactPhone.getText().toString()) && oldFirstContactName.equals(etFirstContactName.getText().toString())
                && oldFirstContactRelation.equals(tvFirstContactRelation.getText().toString())){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The second contact is compared even while its block is hidden, because hiding it does not
     * clear the fields.
     */
    private boolean isSecondContactInfoChange(){
        if(oldSecondContactPhone.equals(etSecondContactPhone.getText().toString()) && oldSecondContactName.equals(etSecondContactName.getText().toString())
                && oldSecondContactRelation.equals(tvSecondContactRelation.getText().toString())){
            return true;
        }else{
            return false;
        }
    }
    /**
     * The cancel button carries the give-up text and finishes the activity. The confirm button
     * carries the continue-editing text and only writes a log entry. Touching outside does not
     * close it, so the user must pick a button.
     */
    private void giveupInfoEditDialog(){
        XXTDialog xxtDialog = new XXTDialog(context);
        xxtDialog.setDialogTitle(context.getResources().getString(R.string.commons_tip));
        xxtDialog.setTip(context.getResources().getString(R.string.jxhd_give_up_edit_info));
        xxtDialog.setBtnCancel(context.getResources().getString(R.string.jxhd_give_up),
                0);
        xxtDialog.setBtnConfirm(context.getResources().getString(R.string.jxhd_continue_edit),
                0);
        xxtDialog.setOnXxtDialogBtnClickListener(new XXTDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                Logger.getInstance(context).writeClickLog("继续编辑资料",
                        getActivityName(),
                        getActivityUrl(),
                        "点击，则继续编辑资料");
            }

            @Override
            public void onBtnCancelClick() {
                // finish only asks the activity to close, so the log call after it still runs.
                finish();
                Logger.getInstance(context).writeClickLog("放弃对资料的修改",
                        getActivityName(),
                        getActivityUrl(),
                        "点击，则放弃对资料的修改");
            }
        });
        xxtDialog.setCanceledOnTouchOutside(false);
        xxtDialog.show();
    }

    // 监听返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is consumed and sent to checkBeforeBack. Repeats while the
        // key is held, and all other keys, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkBeforeBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected String getActivityName() {
        // Passed as the screen name in every click log entry this activity writes.
        return "学生信息编辑页面";
    }
}
