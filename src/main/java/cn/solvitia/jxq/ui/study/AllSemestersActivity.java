/*
 * Shows the all-semesters screen: a header with a back button and a fixed title, plus a content
 * area holding one fragment obtained by router path. onCreate sets the layout, injects the
 * context, binds views and then builds the view, in that order because view binding needs the
 * inflated layout and the click logger uses the injected context.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxq.ui.base.AppBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.solvitia.jxlxandroid.R;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AllSemestersActivity extends AppBaseActivity {
  @Inject @ActivityContext Context context;

  @BindView(R.id.iftv_top_left)IconFontTextView iftvBack;
  @BindView(R.id.tv_top_title) AlwaysMarqueeTextView tvTopTitle;

  private FragmentManager fragmentManager;
  private Fragment allSemesterFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_semester);
    getActivityComponent().inject(this);
    ButterKnife.bind(this);
    initView();
  }

  /**
   * 初始化视图
   */
  private void initView() {
    iftvBack.setVisibility(View.VISIBLE);
    tvTopTitle.setVisibility(View.VISIBLE);
    tvTopTitle.setText("全部学段");
    // Back clicks pass at most once per second, because throttleFirst lets the first through and
    // drops the rest in that window. The subscription ends with the activity lifecycle, and each
    // accepted click is logged before the activity finishes.
    RxView.clicks(iftvBack)
            .throttleFirst(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe(new Subscriber<Void>() {
              @Override public void onCompleted() { }
              @Override public void onError(Throwable e) { Logger.saveException(context, e); }
              @Override public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("返回",
                        getActivityName(), getActivityUrl(),"");
                finish();
              }
            });
    fragmentManager = getSupportFragmentManager();
    // Looking up an existing fragment by tag keeps a restored instance from being added a second
    // time after the activity is recreated.
    allSemesterFragment = fragmentManager.findFragmentByTag("AllSemestersFragment");
    FragmentTransaction ft = fragmentManager.beginTransaction();
    if (allSemesterFragment == null){
      allSemesterFragment = (Fragment)ARouter.getInstance().build("/app/AllSemesterFragment").navigation();
      ft.add(cn.solvitia.ai.R.id.fl_content,allSemesterFragment,"AllSemestersFragment");
    }
    // commitAllowingStateLoss lets the transaction go through even after the activity's state has
    // been saved; the transaction is empty when the fragment already existed.
    ft.commitAllowingStateLoss();
  }
  @Override protected String getActivityName() {
        return "全部学段页面";
    }

}
