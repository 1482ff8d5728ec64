/*
 * Screen for choosing a destination folder when moving files within the cloud identified by
 * cloudId. It hosts an AllFileParentFragment in fl_container and routes the top-bar back,
 * create-folder, cancel and move-here buttons to that fragment or to finish, each through a
 * throttled click stream that first logs the click. Back navigation walks the fragment's folder
 * levels and closes the screen once at most one level remains.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.ui.base.CloudBaseActivity;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.AllFileParentFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MoveFileActivity extends CloudBaseActivity {
    @ActivityContext
    @Inject
    Context context;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView tvRight;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_move_here)
    TextView tvMoveHere;
    /**
     * Set from the intent extra of the same key during ARouter injection in onCreate; it stays 0
     * if never supplied.
     */
    @Autowired(name = "PARAM_CLOUD_MOVE_FILE_ACTIVITY_CLOUD_ID_INT")
    int cloudId;

    /**
     * 获取云盘id
     */
    public int getCloudId() {
        return cloudId;
    }
    @Override
    protected Map<String, String> getAccessLogParam() {
        // The id is turned into a string for the access-log map, e.g. 42 becomes "42".
        return ImmutableMap.of("cloudId", getCloudId()+"");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: Dagger fills context first, views can only be bound after setContentView,
        // ARouter then sets cloudId, and initViews uses the context and the bound views.
        getCooperActivityComponent().inject(this);
        setContentView(R.layout.activity_move_file);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initViews();
    }

    @Override
    public void onBackPressedSupport() {
        pressBack();
    }

    private void pressBack() {
        AllFileParentFragment allFileParentFragment = findFragment(AllFileParentFragment.class);
        // The fragment handles back only while attached and visible; it pops a level itself, and
        // when childSize reports at most one left the activity finishes as well.
        if (allFileParentFragment != null  && allFileParentFragment.isAdded() && allFileParentFragment.isSupportVisible()) {
            allFileParentFragment.pressBack();
            if (allFileParentFragment.childSize() <= 1) {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initViews() {
        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText("选择移动位置");
        tvRight.setText(context.getResources().getString(R.string.string_create_folder));
        tvRight.setVisibility(View.VISIBLE);
        // The parent fragment is built from its route path, and the cast requires that route to
        // yield an AllFileParentFragment.
        AllFileParentFragment allFileParentFragment = (AllFileParentFragment) ARouter.getInstance()
                .build("/cloud/AllFileParentFragment").navigation();
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, allFileParentFragment)
                .commitAllowingStateLoss();
        // Only the first click in each 1-second window is handled, on the main thread, and the
        // subscription ends with the activity lifecycle; the other three buttons follow the same
        // pattern.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are passed to Logger.saveException.
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回按钮",MoveFileActivity.this.getActivityName(),
                        MoveFileActivity.this.getActivityUrl(),"");
                pressBack();
            }
        });

        RxView.clicks(tvRight).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                // After logging, folder creation is delegated to the AllFileFragment currently on
                // top of the parent fragment.
                Logger.getInstance(context).writeClickLog("点击新建文件夹按钮",MoveFileActivity.this.getActivityName(),
                        MoveFileActivity.this.getActivityUrl(),"");
                ((AllFileFragment)allFileParentFragment.getTopChildFragment()).createFolder();
            }
        });

        RxView.clicks(tvCancel).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击取消按钮",MoveFileActivity.this.getActivityName(),
                        MoveFileActivity.this.getActivityUrl(),"");
                // Cancel finishes directly, bypassing the fragment's own back handling.
                finish();
            }
        });

        RxView.clicks(tvMoveHere).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context,e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The move itself is carried out by move2Here on the top child fragment; this
                // screen does not finish here.
                Logger.getInstance(context).writeClickLog("点击移动到这里按钮",MoveFileActivity.this.getActivityName(),
                        MoveFileActivity.this.getActivityUrl(),"");
                ((AllFileFragment)allFileParentFragment.getTopChildFragment()).move2Here();
            }
        });
    }

    /**
     * This String overload is separate from Activity.setTitle(CharSequence) and writes to the
     * custom top-bar label, not the window title.
     */
    public void setTitle(String title) {
        tvTopTitle.setText(title);
    }

    @Override
    protected String getActivityName() {
        // Fixed page name passed into every click log written above.
        return "资源移动页面";
    }
}
