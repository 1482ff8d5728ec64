/*
 * Screen that lets a user open a circle for the unit shown, after accepting the service agreement
 * and choosing whether comments are allowed. onCreateView injects dependencies and attaches the
 * presenter, initView wires throttled click streams, and each visibility reloads circleInfo from
 * the parent CircleHomepageFragment and shows its unit name. Each checkbox is a pair of icons, and
 * the visible icon is the state read when the open button is pressed. Presenter results arrive off
 * the main thread and are moved onto it before the FragmentInteraction listener is notified or a
 * toast is shown.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.R2;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circlenew.ui.base.CircleNewBaseFragment;
import cn.solvitia.circlenew.ui.bean.CircleInfo;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class OpenCircleNewFragment extends CircleNewBaseFragment implements
    OpenCircleFragmentMvpView {

  /**
   * Each checkbox is drawn as an unchecked and a checked icon; the visible one of each pair holds
   * the checkbox state, with no separate boolean.
   */
  @BindView(R2.id.iftv_circle_agreement_cb_uncheck)
  IconFontTextView iftvCircleAgreementCbUncheck;
  @BindView(R2.id.iftv_circle_agreement_cb_checked)
  IconFontTextView iftvCircleAgreementCbChecked;
  @BindView(R2.id.iftv_allow_connector_comments_cb_uncheck)
  IconFontTextView iftvAllowConnectorCommentsCbUncheck;
  @BindView(R2.id.iftv_allow_connector_comments_cb_checked)
  IconFontTextView iftvAllowConnectorCommentsCbChecked;
  @BindView(R2.id.btn_open_circle)
  Button btnOpenCircle;
  @BindView(R2.id.tv_circle_agreement)
  TextView tvCircleAgreement;
  @BindView(R2.id.tv_what_is_cricle)
  TextView tvWhatIsCricle;
  @BindView(R2.id.tv_unit_name)
  TextView tvUnitName;

  /**
   * Activity context from the component, used for logging, toasts, colours and the presenter's
   * local database write.
   */
  @ActivityContext
  @Inject
  Context context;
  @Inject
  OpenCircleFragmentPresenter openCircleFragmentPresenter;

  /**
   * Receiver of a successful open, set in onAttach and cleared in onDetach; it is null when
   * neither the parent fragment nor the host implements FragmentInteraction, and a success is then
   * dropped.
   */
  private FragmentInteraction listener;
  /**
   * Circle being opened; it is filled from the parent homepage on each visibility or by
   * circleChange, and it is given the chosen flags before being sent.
   */
  private CircleInfo circleInfo;

  /**
   * Reloads circleInfo and the unit name whenever the page becomes visible, so a circle switch in
   * the parent is picked up.
   */
  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    initData();
    refreshViews();
  }

  /**
   * Injects and attaches the presenter before delegating to the base class, so both are ready for
   * later callbacks; the host activity must be an XxtBaseActivity whose component is a
   * CircleNewActivityComponent.
   */
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    XxtBaseActivity baseActivity = (XxtBaseActivity) getActivity();
    CircleNewActivityComponent circleNewActivityComponent = ((CircleNewActivityComponent) baseActivity.getCircleNewActivityComponent());
    circleNewActivityComponent.inject(this);
    openCircleFragmentPresenter.attachView(this);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Detaching here also cancels any open-circle request still running, so no result reaches a
   * destroyed view.
   */
  public void onDestroyView() {
    super.onDestroyView();
    openCircleFragmentPresenter.detachView();
  }

  /**
   * The host told of an opened circle: the circle homepage holding this page, or else the activity.
   */
  @Override
  public void onAttach(Context host) {
    super.onAttach(host);
    if (getParentFragment() instanceof FragmentInteraction) {
      listener = (FragmentInteraction) getParentFragment();
    } else if (host instanceof FragmentInteraction) {
      listener = (FragmentInteraction) host;
    }
  }

  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public int getLayoutResource() {
    return R.layout.fragment_open_circle_new_system;
  }

  public void initView() {
    rxClickEvent();
  }

  @Override
  public void dispatchKeyEvent() {
  }

  @Override
  protected String getFragmentName() {
    return "开通班级圈界面";
  }

  /**
   * Lets the parent push a different circle; the unit name updates at once, though the next
   * onSupportVisible reloads from the parent again.
   */
  public void circleChange(CircleInfo circleInfo) {
    this.circleInfo = circleInfo;
    refreshViews();
  }

  /**
   * Called on the presenter's io thread; Observable.just with observeOn(mainThread) hops to the UI
   * thread before the listener is called.
   */
  @Override
  public void onSuccessOpenCircle(final CircleInfo circleInfo) {
    Observable.just(circleInfo).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<CircleInfo>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(CircleInfo circleInfo) {
            if (listener != null) {
              listener.onSuccessOpenCircle(circleInfo);
            }
          }
        });
  }

  @Override
  public void onFailedOpenCircle() {
    // The same thread hop as on success; the emitted 1 only triggers onNext, which shows the
    // failure toast.
    Observable.just(1).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Integer>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(Integer integer) {
            ToastUtil.displayToastShort(context, "开通班级圈失败，请检查网络连接后重试");
          }
        });
  }

  /**
   * Implemented by whatever hosts this page to learn of a newly opened circle, which it receives
   * carrying its new circleId.
   */
  public interface FragmentInteraction {

    void onSuccessOpenCircle(CircleInfo circleInfo);
  }

  /**
   * Without a parent fragment, circleInfo keeps its previous value, such as one set by
   * circleChange.
   */
  private void initData() {
    CircleHomepageFragment homepageFragment = (CircleHomepageFragment) getParentFragment();
    if (homepageFragment != null) {
      circleInfo = homepageFragment.getCurrentCircleInfo();
    }
  }

  /**
   * Leaves the current text in place when circleInfo or its unit name is null.
   */
  private void refreshViews() {
    if (circleInfo != null && circleInfo.getUnitName() != null) {
      tvUnitName.setText(circleInfo.getUnitName());
    }
  }

  /**
   * Every click stream passes a tap, then drops further taps for 500 ms, delivers on the main
   * thread and is bound to the fragment lifecycle; errors are only logged.
   */
  private void rxClickEvent() {
    RxView.clicks(iftvCircleAgreementCbUncheck).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击服务协议选择框", getFragmentName(), getFragmentUrl(), "");
            // Tapping the unchecked icon shows the checked one, and the next handler does the
            // reverse.
            agreementCbStatusChange(true);
          }
        });
    RxView.clicks(iftvCircleAgreementCbChecked).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击服务协议选择框", getFragmentName(), getFragmentUrl(), "");
            agreementCbStatusChange(false);
          }
        });
    RxView.clicks(tvCircleAgreement).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击服务协议", getFragmentName(), getFragmentUrl(), "");
            // The page address is the scheme resource joined to the agreement path resource, and
            // it is opened in the web view activity through its ARouter route.
            String url = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.circle_service_agreement));
            ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
          }
        });
    RxView.clicks(iftvAllowConnectorCommentsCbUncheck).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击评论选择框", getFragmentName(), getFragmentUrl(), "");
            commentPermissionCbStatusChange(true);
          }
        });
    RxView.clicks(iftvAllowConnectorCommentsCbChecked).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击评论选择框", getFragmentName(), getFragmentUrl(), "");
            commentPermissionCbStatusChange(false);
          }
        });
    RxView.clicks(btnOpenCircle).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击开通班级圈", getFragmentName(), getFragmentUrl(), "\"unitId\":" + circleInfo.getUnitId());
            if (openCircleFragmentPresenter != null) {
              // Flags come from the screen at press time: for example, comments checked gives
              // commentFlag 1 and unchecked gives 0, while publishing is always set to
              // ALL_TEACHER's permission.
              int commentFlag = getCommentPermissionFlag();
              circleInfo.setCommentFlag(commentFlag);
              circleInfo.setPublishFlag(CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission());
              openCircleFragmentPresenter.openCircle(context, circleInfo);
            }
          }
        });
    RxView.clicks(tvWhatIsCricle).throttleFirst(500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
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
            Logger.getInstance(context).writeClickLog("点击班级圈介绍", getFragmentName(), getFragmentUrl(), "");
            // Built the same way as the agreement link, but with the introduction path resource.
            String url = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.circle_Introduction_path));
            ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
          }
        });
  }

  /**
   * Hiding both icons first leaves exactly one visible afterwards; setOpenBtnStatus then reads
   * that visibility, so the order matters.
   */
  private void agreementCbStatusChange(boolean isShowTrueCb) {
    iftvCircleAgreementCbChecked.setVisibility(View.GONE);
    iftvCircleAgreementCbUncheck.setVisibility(View.GONE);
    if (isShowTrueCb) {
      iftvCircleAgreementCbChecked.setVisibility(View.VISIBLE);
    } else {
      iftvCircleAgreementCbUncheck.setVisibility(View.VISIBLE);
    }
    setOpenBtnStatus();
  }

  /**
   * Unlike the agreement pair, this does not touch the open button; its state is only read later
   * by getCommentPermissionFlag.
   */
  private void commentPermissionCbStatusChange(boolean isShowTrueCb) {
    iftvAllowConnectorCommentsCbChecked.setVisibility(View.GONE);
    iftvAllowConnectorCommentsCbUncheck.setVisibility(View.GONE);
    if (isShowTrueCb) {
      iftvAllowConnectorCommentsCbChecked.setVisibility(View.VISIBLE);
    } else {
      iftvAllowConnectorCommentsCbUncheck.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Returns 0 only when the unchecked comment icon is visible; any other state, including both
   * icons hidden, counts as allowed (1).
   */
  private int getCommentPermissionFlag() {
    return (iftvAllowConnectorCommentsCbUncheck.getVisibility() == View.VISIBLE) ? 0 : 1;
  }

  /**
   * Enables the button with green styling when the checked agreement icon is visible, disables it
   * in grey when the unchecked one is, and leaves it as it is if neither is visible.
   */
  private void setOpenBtnStatus() {
    if (iftvCircleAgreementCbChecked.getVisibility() == View.VISIBLE) {
      btnOpenCircle.setEnabled(true);
      btnOpenCircle.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
      btnOpenCircle.setTextColor(ContextCompat.getColor(context, R.color.white));
    } else if (iftvCircleAgreementCbUncheck.getVisibility() == View.VISIBLE) {
      btnOpenCircle.setEnabled(false);
      btnOpenCircle.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
      btnOpenCircle.setTextColor(ContextCompat
          .getColor(context, R.color.comment_edittext));
    }
  }
}
