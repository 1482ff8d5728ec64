/*
 * Lets the user rename a class. onCreate injects the context and presenter, builds the toolbar and
 * edit box, then fills the title and current name from launch extras through ARouter. Edits are
 * debounced for 500 ms, trimmed and cut to 20 characters into nickname, which the save button
 * sends through ClassNameChangePresenter with unitId. The presenter answers with saveSuccess,
 * which closes the screen, or with saveFailed, which offers a retry dialog; both first move to the
 * main thread.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTSearchEditText;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 班级名称修改活动
 */
public class ClassNameChangeActivity extends JxhdBaseActivity implements ClassNameChangeMvpView {

    @Inject
    @ActivityContext
    Context context;

    @Inject
    ClassNameChangePresenter classNameChangePresenter;

    private IconFontTextView iftvBack,iftvSave;
    private AlwaysMarqueeTextView amtvTitle;
    private XXTSearchEditText xxtsetClassesName;

    /**
     * Cap on the trimmed name length; longer input is cut back in the text listener.
     */
    private final int TEXT_MAX = 20;// 昵称最大字数限制
    /**
     * Debounced, trimmed copy of the edit box. Saving uses this value rather than the live text,
     * and a save tap does nothing while it is empty.
     */
    private String nickname = "";

    /**
     * Filled by ARouter.inject from launch extras; these fields are package-visible because the
     * injector writes them directly.
     */
    @Autowired(name = "PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_TITLE_STRING")
    String title;
    @Autowired(name = "PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_ORIGINAL_CLASS_NAME_STRING")
    String originalClassName;
    @Autowired(name = "PARAM_JXHD_CLASS_NAME_CHANGE_ACTIVITY_UNIT_ID_LONG")
    long unitId;
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_ORIGNAL_CLASSNAME = "orignalClassName";
    public static final String BUNDLE_UNIT_ID = "unitId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_class_name_jxhd);
        // Must come before initViews, which reads the injected context for strings and colors.
        getJxhdActivityComponent().inject(this);
        // Attached only after injection, since the presenter field is set by the inject call
        // above.
        classNameChangePresenter.attachView(this);

        initViews();

        // Must run before initDataFromBundle, which reads the fields this call fills.
        ARouter.getInstance().inject(this);
        initDataFromBundle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classNameChangePresenter.detachView();
    }

    @Override
    protected String getActivityName() {
        // Screen name passed to each click log.
        return "班级昵称修改界面";
    }

    @Override
    public void saveSuccess() {
        // Moves onto the main thread with Observable.just, so the presenter may call this from any
        // thread; the hud is dismissed and the screen closed there.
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
                        XXTHud.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void saveFailed(Throwable e) {
        // Uses the same move to the main thread; after the hud is dismissed, a dialog offers to
        // resend the same name.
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
                        XXTHud.dismiss();
                        //请求失败后，提示是否重试
                        showTipDialog();
                    }
                });
    }

    private void initViews() {
        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.VISIBLE);

        amtvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);

        iftvSave = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftvSave.setVisibility(View.VISIBLE);
        iftvSave.setText(context.getString(R.string.save));
        iftvSave.setTextSize(18);
        // Save starts gray, the same color the text listener uses when the name is empty.
        iftvSave.setTextColor(ContextCompat.getColor(context, R.color.gray));

        xxtsetClassesName = (XXTSearchEditText) findViewById(R.id.et_classes_name);

        setOnClickListener();
    }

    /**
     * All three streams use bindToLifecycle, so they end with the activity's lifecycle.
     */
    private void setOnClickListener() {
        // throttleFirst passes the first tap and ignores any others within one second, so a double
        // tap logs and finishes only once.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("返回",
                                getActivityName(),
                                getActivityUrl(),
                                "返回");
                        finish();
                    }
                });

        // Same one-second throttle, so a quick double tap sends a single save request.
        RxView.clicks(iftvSave)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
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
                        Logger.getInstance(context).writeClickLog("保存按钮",
                                getActivityName(),
                                getActivityUrl(),
                                "向服务端保存班级昵称修改");
                        // While nickname is empty, including before the first debounced event, a
                        // tap only writes the click log.
                        if (nickname.length() > 0) {
                            XXTHud.show(context);
                            // 昵称不为空时调用修改昵称接口
                            classNameChangePresenter.putClassNickName(context, unitId, nickname);
                        }
                    }
                });

        // debounce waits until typing stops for 500 ms, so nickname and the save color lag the
        // edit box by that long; text typed just before tapping save may not be in nickname yet.
        RxTextView.afterTextChangeEvents(xxtsetClassesName)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(TextViewAfterTextChangeEvent event) {
                        nickname = StringUtil.trim(xxtsetClassesName.getText().toString());
                        // When over 20 characters, nickname is cut here at once. Writing back
                        // the cut text fires another event that stores it again 500 ms later.
                        if (nickname.length() > TEXT_MAX) {
                            String title = nickname.substring(0, TEXT_MAX);
                            nickname = title;
                            ToastUtil.displayToastShort(context, "您最多可以输入20个字");
                            xxtsetClassesName.setText(title);
                            // Puts the cursor at the end of the text after the cut text is written
                            // back.
                            xxtsetClassesName.setSelection(xxtsetClassesName.getText().length(), xxtsetClassesName.getText().length());
                        }

                        // Save is highlighted whenever there is a name to send, matching the check
                        // in the save click handler.
                        if (nickname.length() > 0) {
                            iftvSave.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                        } else {
                            iftvSave.setTextColor(ContextCompat.getColor(context, R.color.gray));
                        }
                    }
                });
    }

    /**
     * 根据获取的bundle信息设置
     */
    private void initDataFromBundle() {
        // Null extras become empty strings. Setting the original name fires the text listener, so
        // a non-empty name makes save active after 500 ms and becomes what an unedited save would
        // send.
        title = title == null ? "" : title;
        originalClassName = originalClassName == null ? "" : originalClassName;

        amtvTitle.setText(title);
        xxtsetClassesName.setText(originalClassName);
    }

    /**
     * 保存失败提示弹窗
     */
    private void showTipDialog() {
        XXTTwoBtnDialog dialog = new XXTTwoBtnDialog(this);
        dialog.setDialogTitle("提示");
        dialog.setTip("修改班级昵称失败,\n是否重试?");
        dialog.setBtnConfirm("确认", 0);
        dialog.setBtnCancel("取消", 0);
        // Touching outside closes the dialog without a retry, just as cancel does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // Retry reuses unitId and the current nickname and shows the hud again; the result
                // again arrives through saveSuccess or saveFailed.
                XXTHud.show(context);
                classNameChangePresenter.putClassNickName(context, unitId, nickname);
            }

            @Override
            public void onBtnCancelClick() {

            }
        });
        dialog.show();
    }
}
