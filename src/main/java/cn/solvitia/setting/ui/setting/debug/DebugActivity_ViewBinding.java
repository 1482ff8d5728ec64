/*
 * Binds DebugActivity's view fields by id and wires click listeners that call its toggle and
 * navigation methods. The constructor looks up each required view and casts it to the field's
 * type. It stores every view that carries a listener so unbind can detach it. unbind clears the
 * activity's fields and every listener, and a second call on the same instance throws. The back
 * icon and the command button get no listener here, because the activity subscribes to them
 * itself.
 */
package cn.solvitia.setting.ui.setting.debug;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.setting.R;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is what marks the bindings as cleared.
   */
  private DebugActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View httpsCheckView;
  private View httpDnsCheckView;
  private View webviewCacheCheckView;
  private View webviewPreCacheCheckView;
  private View webviewLoadCheckView;
  private View webviewLoadLogCheckView;
  private View clearCacheView;
  private View hostsView;
  private View openSettingView;
  private View testWebviewView;
  private View openToolView;

  public DebugActivity_ViewBinding(DebugActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so layout ids and field types must stay in step.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    // A clickable field is looked up once, cast for the field, kept for unbind, and then given a
    // listener; the description names both the field and the method so a lookup error points at
    // both.
    view = Utils.findRequiredView(source, R.id.iftv_https_check, "field 'iftvHttpsCheck' and method 'toggleHttps'");
    target.iftvHttpsCheck = Utils.castView(view, R.id.iftv_https_check, "field 'iftvHttpsCheck'", IconFontTextView.class);
    httpsCheckView = view;
    // The debouncing listener filters rapid repeat taps before they reach the target, so one burst
    // of taps flips the flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHttps();
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_http_dns_check, "field 'iftvHttpDnsCheck' and method 'toggleHttpDns'");
    target.iftvHttpDnsCheck = Utils.castView(view, R.id.iftv_http_dns_check, "field 'iftvHttpDnsCheck'", IconFontTextView.class);
    httpDnsCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHttpDns();
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_webview_cache_check, "field 'iftvWebviewCacheCheck' and method 'toggleWebviewCache'");
    target.iftvWebviewCacheCheck = Utils.castView(view, R.id.iftv_webview_cache_check, "field 'iftvWebviewCacheCheck'", IconFontTextView.class);
    webviewCacheCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWebviewCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_webview_pre_cache_check, "field 'iftvWebviewPreCacheCheck' and method 'toggleWebviewPreCache'");
    target.iftvWebviewPreCacheCheck = Utils.castView(view, R.id.iftv_webview_pre_cache_check, "field 'iftvWebviewPreCacheCheck'", IconFontTextView.class);
    webviewPreCacheCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWebviewPreCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_webview_load_check, "field 'iftvWebviewLoadCheck' and method 'toggleWebviewLoad'");
    target.iftvWebviewLoadCheck = Utils.castView(view, R.id.iftv_webview_load_check, "field 'iftvWebviewLoadCheck'", IconFontTextView.class);
    webviewLoadCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWebviewLoad();
      }
    });
    view = Utils.findRequiredView(source, R.id.iftv_webview_load_log_check, "field 'iftvWebviewLoadLogCheck' and method 'toggleWebviewLoadLog'");
    target.iftvWebviewLoadLogCheck = Utils.castView(view, R.id.iftv_webview_load_log_check, "field 'iftvWebviewLoadLogCheck'", IconFontTextView.class);
    webviewLoadLogCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleWebviewLoadLog();
      }
    });
    // Rows and command widgets are only assigned here; the activity drives their visibility and
    // click handling.
    target.llWebviewCache = Utils.findRequiredViewAsType(source, R.id.ll_webview_cache, "field 'llWebviewCache'", LinearLayout.class);
    target.llWebviewPreCache = Utils.findRequiredViewAsType(source, R.id.ll_webview_pre_cache, "field 'llWebviewPreCache'", LinearLayout.class);
    target.llWebviewLoadLog = Utils.findRequiredViewAsType(source, R.id.ll_webview_load_log, "field 'llWebviewLoadLog'", LinearLayout.class);
    target.etCommand = Utils.findRequiredViewAsType(source, R.id.et_command, "field 'etCommand'", EditText.class);
    target.btnCommand = Utils.findRequiredViewAsType(source, R.id.btn_command, "field 'btnCommand'", Button.class);
    // These rows are bound to a method with no field, so only the view reference is stored, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'gotoClearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hosts, "method 'gotoHosts'");
    hostsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHosts();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_setting, "method 'gotoOpenSetting'");
    openSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoOpenSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_webview, "method 'gotoWebViewTestActivity'");
    testWebviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoWebViewTestActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_tool, "method 'openTool'");
    openToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTool();
      }
    });
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so any later call fails fast even if a step after this
    // throws.
    this.target = null;

    // Nulling the fields drops the activity's references to views from the bound layout.
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.iftvHttpsCheck = null;
    target.iftvHttpDnsCheck = null;
    target.iftvWebviewCacheCheck = null;
    target.iftvWebviewPreCacheCheck = null;
    target.iftvWebviewLoadCheck = null;
    target.iftvWebviewLoadLogCheck = null;
    target.llWebviewCache = null;
    target.llWebviewPreCache = null;
    target.llWebviewLoadLog = null;
    target.etCommand = null;
    target.btnCommand = null;

    // Each stored view loses its listener, which holds the activity, and then its own reference is
    // dropped.
    httpsCheckView.setOnClickListener(null);
    httpsCheckView = null;
    httpDnsCheckView.setOnClickListener(null);
    httpDnsCheckView = null;
    webviewCacheCheckView.setOnClickListener(null);
    webviewCacheCheckView = null;
    webviewPreCacheCheckView.setOnClickListener(null);
    webviewPreCacheCheckView = null;
    webviewLoadCheckView.setOnClickListener(null);
    webviewLoadCheckView = null;
    webviewLoadLogCheckView.setOnClickListener(null);
    webviewLoadLogCheckView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    hostsView.setOnClickListener(null);
    hostsView = null;
    openSettingView.setOnClickListener(null);
    openSettingView = null;
    testWebviewView.setOnClickListener(null);
    testWebviewView = null;
    openToolView.setOnClickListener(null);
    openToolView = null;
  }
}
