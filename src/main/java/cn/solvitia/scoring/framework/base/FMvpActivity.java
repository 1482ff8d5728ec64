/*
 * Base activity for the MVP screens. onCreate inflates the layout before injecting presenters,
 * binds views, runs the subclass hooks, and then registers the activity with ActivityManager.
 * onDestroy detaches presenters and unregisters it.
 */
package cn.solvitia.scoring.framework.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.solvitia.scoring.framework.mvp.BaseMvpView;
import cn.solvitia.scoring.framework.mvp.BasePresenter;
import cn.solvitia.scoring.framework.mvp.PresenterDispatch;
import cn.solvitia.scoring.framework.mvp.PresenterProviders;
import cn.solvitia.scoring.framework.util.ActivityManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class FMvpActivity <P extends BasePresenter> extends RxAppCompatActivity implements BaseMvpView{
    public AppCompatActivity activity = this;

    private PresenterProviders mPresenterProviders;
    private PresenterDispatch mPresenterDispatch;
    public String TAG = this.getClass().getName();
    public abstract int getLayoutRes();

    public abstract void initConfig();

    public abstract void initImmersionBar();

    public abstract void onCreateActivity(Bundle savedInstanceState);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind below, because binding looks up
        // views in it.
        setContentView(getView());
        mPresenterProviders = PresenterProviders.inject(this);
        mPresenterDispatch = new PresenterDispatch(mPresenterProviders);
        mPresenterDispatch.attachView(this, this);
        // The presenters are attached and given the saved bundle before the subclass hooks run, so
        // onCreateActivity can already call getPresenter.
        mPresenterDispatch.onCreatePresenter(savedInstanceState);
        ButterKnife.bind(this);
        initImmersionBar();
        initConfig();
        // Hook order is immersion bar, then config, then onCreateActivity; code in the later hooks
        // can rely on what the earlier ones did.
        onCreateActivity(savedInstanceState);
        ActivityManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenters write their state into the same bundle that onCreatePresenter later
        // receives.
        mPresenterDispatch.onSaveInstanceState(outState);
    }

    private View getView() {
        // With a null root, no parent layout params are created, so layout_* attributes on the XML
        // root are not applied when inflating.
        return getLayoutInflater().inflate(getLayoutRes(),
                null, true);
    }

    protected P getPresenter() {
        // Always returns the presenter at index 0, cast to P without a check.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are detached before the activity is popped from ActivityManager.
        mPresenterDispatch.detachView();
        ActivityManager.getInstance().popActivity(this);
    }
}
