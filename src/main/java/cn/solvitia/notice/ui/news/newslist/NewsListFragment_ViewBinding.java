/*
 * Connects a NewsListFragment to its inflated layout. The constructor looks up every required view
 * under the given root and stores it in the fragment's fields. It then puts debounced click
 * listeners on the three from-type rows (all, receive, send) and the three status-type rows (all,
 * complete, not complete), each calling the fragment's matching method. The clicked views are also
 * kept in this object so that unbind() can clear the fragment's fields and detach those listeners.
 * Construct one binding per inflated view and unbind it before the views are dropped; a second
 * unbind fails.
 */
package cn.solvitia.notice.ui.news.newslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtNestedScrollview;
import cn.solvitia.base.commons.widget.dragview.DraggableContainer;
import cn.solvitia.homemodule.widget.xxtgridmenuview.XXTGridMenuView;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;
import cn.solvitia.notice.R;
import cn.solvitia.notice.widget.newstypeview.NewsTypeView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butterknife binding of the news list fragment: its views and the six filter-tab click handlers.
 */
public class NewsListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private NewsListFragment target;

  /**
   * These six views carry click listeners and are held only so that unbind() can remove them. The
   * constructor assigns each of them once, in the order receive, send, from-all, complete, not
   * complete, status-all.
   */
  private View view19c7;
  private View view19c8;
  private View view19c6;
  private View view19fd;
  private View view19fe;
  private View view19fc;

  /**
   * source is the root that is searched. Each lookup throws IllegalStateException naming the field
   * or method when the id is missing or the view has the wrong class. A layout change that drops
   * or retypes any of these ids therefore fails here when the binding is created, rather than
   * later as a null or a bad cast.
   */
  public NewsListFragment_ViewBinding(final NewsListFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a click listener.
    View view;
    target.rlStatusType = Utils.findRequiredViewAsType(source, R.id.rl_status_type, "field 'rlStatusType'", RelativeLayout.class);
    target.tvStatusTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_status_type_all, "field 'tvStatusTypeAll'", TextView.class);
    // Indicator views are looked up without a type, so any View subclass under that id is
    // accepted.
    target.vStatusTypeAllIdicator = Utils.findRequiredView(source, R.id.v_status_type_all_idicator, "field 'vStatusTypeAllIdicator'");
    target.tvStatusTypeComplete = Utils.findRequiredViewAsType(source, R.id.tv_status_type_complete, "field 'tvStatusTypeComplete'", TextView.class);
    target.vStatusTypeCompleteIdicator = Utils.findRequiredView(source, R.id.v_status_type_complete_idicator, "field 'vStatusTypeCompleteIdicator'");
    target.tvStatusTypeNotComplete = Utils.findRequiredViewAsType(source, R.id.tv_status_type_not_complete, "field 'tvStatusTypeNotComplete'", TextView.class);
    target.vStatusTypeNotCompleteIdicator = Utils.findRequiredView(source, R.id.v_status_type_not_complete_idicator, "field 'vStatusTypeNotCompleteIdicator'");
    target.rlFromType = Utils.findRequiredViewAsType(source, R.id.rl_from_type, "field 'rlFromType'", RelativeLayout.class);
    target.tvFromTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_from_type_all, "field 'tvFromTypeAll'", TextView.class);
    target.vFromTypeAllIdicator = Utils.findRequiredView(source, R.id.v_from_type_all_idicator, "field 'vFromTypeAllIdicator'");
    target.tvFromTypeReceive = Utils.findRequiredViewAsType(source, R.id.tv_from_type_receive, "field 'tvFromTypeReceive'", TextView.class);
    target.vFromTypeReceiveIdicator = Utils.findRequiredView(source, R.id.v_from_type_receive_idicator, "field 'vFromTypeReceiveIdicator'");
    target.tvFromTypeSend = Utils.findRequiredViewAsType(source, R.id.tv_from_type_send, "field 'tvFromTypeSend'", TextView.class);
    target.vFromTypeSendIdicator = Utils.findRequiredView(source, R.id.v_from_type_send_idicator, "field 'vFromTypeSendIdicator'");
    // The id is cl_root while the field is rlRoot, and the view under that id must be a
    // ConstraintLayout.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'rlRoot'", ConstraintLayout.class);
    target.llNoNewsTip = Utils.findRequiredViewAsType(source, R.id.ll_no_news_tip, "field 'llNoNewsTip'", LinearLayout.class);
    target.rlNewsTip = Utils.findRequiredViewAsType(source, R.id.rl_news_tip, "field 'rlNewsTip'", RelativeLayout.class);
    target.civHeadSculpture = Utils.findRequiredViewAsType(source, R.id.civ_head_sculpture, "field 'civHeadSculpture'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.iftvScanner = Utils.findRequiredViewAsType(source, R.id.iftv_scanner, "field 'iftvScanner'", IconFontTextView.class);
    target.rlvNewsList = Utils.findRequiredViewAsType(source, R.id.rlv_news_list, "field 'rlvNewsList'", RecyclerView.class);
    // The receive row is the only clickable row that the fragment also keeps as a field. It is
    // found once and cast into rlReceive, and that same instance gets the listener. This is why
    // the description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_from_type_receive, "field 'rlReceive' and method 'typeReceiveClicked'");
    target.rlReceive = Utils.castView(view, R.id.rl_from_type_receive, "field 'rlReceive'", RelativeLayout.class);
    view19c7 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts to
    // the main thread has run. A fast double tap, or taps on two tabs at once, therefore reach the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeReceiveClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bannerTrumpet = Utils.findRequiredViewAsType(source, R.id.banner_trumpet, "field 'bannerTrumpet'", Banner.class);
    target.clNotify = Utils.findRequiredViewAsType(source, R.id.clNotify, "field 'clNotify'", QMUIConstraintLayout.class);
    target.clUserName = Utils.findRequiredViewAsType(source, R.id.cl_user_name, "field 'clUserName'", ConstraintLayout.class);
    target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tvReceiveNum, "field 'tvReceiveNum'", QMUIRoundButton.class);
    target.iftvNews = Utils.findRequiredViewAsType(source, R.id.iftv_news, "field 'iftvNews'", IconFontTextView.class);
    target.aiIv = Utils.findRequiredViewAsType(source, R.id.aiIv, "field 'aiIv'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.clNavBar = Utils.findRequiredViewAsType(source, R.id.cl_nav_bar, "field 'clNavBar'", ConstraintLayout.class);
    target.clPorcelain = Utils.findRequiredViewAsType(source, R.id.cl_porcelain, "field 'clPorcelain'", ConstraintLayout.class);
    target.fabPublishClockTask = Utils.findRequiredViewAsType(source, R.id.fab_publish_clock_task, "field 'fabPublishClockTask'", FloatingActionButton.class);
    target.fabPublishGrade = Utils.findRequiredViewAsType(source, R.id.fab_publish_grade, "field 'fabPublishGrade'", FloatingActionButton.class);
    target.fabPublishHomework = Utils.findRequiredViewAsType(source, R.id.fab_publish_homework, "field 'fabPublishHomework'", FloatingActionButton.class);
    target.fabPublishNotice = Utils.findRequiredViewAsType(source, R.id.fab_publish_notice, "field 'fabPublishNotice'", FloatingActionButton.class);
    target.fabPublishSmartNotice = Utils.findRequiredViewAsType(source, R.id.fab_publish_smart_notice, "field 'fabPublishSmartNotice'", FloatingActionButton.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    // guideline is kept as a plain View, and its class in the layout is not checked.
    target.guideline = Utils.findRequiredView(source, R.id.guideline, "field 'guideline'");
    target.ibAI = Utils.findRequiredViewAsType(source, R.id.ib_ai, "field 'ibAI'", DraggableContainer.class);
    target.iftvNotifyRightArrow = Utils.findRequiredViewAsType(source, R.id.iftv_notify_right_arrow, "field 'iftvNotifyRightArrow'", IconFontTextView.class);
    target.iftvSearch = Utils.findRequiredViewAsType(source, R.id.iftv_search, "field 'iftvSearch'", IconFontTextView.class);
    target.ivEmptyTip = Utils.findRequiredViewAsType(source, R.id.iv_empty_tip, "field 'ivEmptyTip'", ImageView.class);
    target.ivIdentifyChoose = Utils.findRequiredViewAsType(source, R.id.iv_identify_choose, "field 'ivIdentifyChoose'", ImageView.class);
    target.ivLeftPorcelain = Utils.findRequiredViewAsType(source, R.id.iv_left_porcelain, "field 'ivLeftPorcelain'", QMUIRadiusImageView2.class);
    target.ivRightPorcelain = Utils.findRequiredViewAsType(source, R.id.iv_right_porcelain, "field 'ivRightPorcelain'", QMUIRadiusImageView2.class);
    target.newsTypeView = Utils.findRequiredViewAsType(source, R.id.newsTypeView, "field 'newsTypeView'", NewsTypeView.class);
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", XxtNestedScrollview.class);
    target.tvEmptyTip = Utils.findRequiredViewAsType(source, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    target.vPorcelainMiddleDivider = Utils.findRequiredView(source, R.id.v_porcelain_middle_divider, "field 'vPorcelainMiddleDivider'");
    target.vStatusBarPlaceholder = Utils.findRequiredView(source, R.id.v_status_bar_placeholder, "field 'vStatusBarPlaceholder'");
    target.xxtGridMenuView = Utils.findRequiredViewAsType(source, R.id.xxtGridMenuView, "field 'xxtGridMenuView'", XXTGridMenuView.class);
    target.xxtTopGridModuleLayout = Utils.findRequiredViewAsType(source, R.id.xxt_top_grid_module_layout, "field 'xxtTopGridModuleLayout'", XXTGridModuleLayout.class);
    // The remaining five rows are looked up only to get a click handler. The fragment keeps no
    // field for them, so the view19xx fields here are the only references to them that the binding
    // holds.
    view = Utils.findRequiredView(source, R.id.rl_from_type_send, "method 'typeSendClicked'");
    view19c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_from_type_all, "method 'typeAllClicked'");
    view19c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status_type_complete, "method 'typeCompleteClicked'");
    view19fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeCompleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status_type_not_complete, "method 'typeNotCompleteClicked'");
    view19fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeNotCompleteClicked();
      }
    });
    // rl_from_type_all and rl_status_type_all are separate rows: the former calls typeAllClicked,
    // this one calls typeStatusAllClicked.
    view = Utils.findRequiredView(source, R.id.rl_status_type_all, "method 'typeStatusAllClicked'");
    view19fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeStatusAllClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second call throws IllegalStateException before any
    // field is touched.
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so that the fragment stops referring to the old
    // view tree. Fragment code that reads these fields after unbind will see null.
    target.rlStatusType = null;
    target.tvStatusTypeAll = null;
    target.vStatusTypeAllIdicator = null;
    target.tvStatusTypeComplete = null;
    target.vStatusTypeCompleteIdicator = null;
    target.tvStatusTypeNotComplete = null;
    target.vStatusTypeNotCompleteIdicator = null;
    target.rlFromType = null;
    target.tvFromTypeAll = null;
    target.vFromTypeAllIdicator = null;
    target.tvFromTypeReceive = null;
    target.vFromTypeReceiveIdicator = null;
    target.tvFromTypeSend = null;
    target.vFromTypeSendIdicator = null;
    target.rlRoot = null;
    target.llNoNewsTip = null;
    target.rlNewsTip = null;
    target.civHeadSculpture = null;
    target.tvUserName = null;
    target.tvSchoolName = null;
    target.iftvScanner = null;
    target.rlvNewsList = null;
    target.rlReceive = null;
    target.refreshLayout = null;
    target.bannerTrumpet = null;
    target.clNotify = null;
    target.clUserName = null;
    target.tvReceiveNum = null;
    target.iftvNews = null;
    target.aiIv = null;
    target.banner = null;
    target.clNavBar = null;
    target.clPorcelain = null;
    target.fabPublishClockTask = null;
    target.fabPublishGrade = null;
    target.fabPublishHomework = null;
    target.fabPublishNotice = null;
    target.fabPublishSmartNotice = null;
    target.floatingActionMenu = null;
    target.guideline = null;
    target.ibAI = null;
    target.iftvNotifyRightArrow = null;
    target.iftvSearch = null;
    target.ivEmptyTip = null;
    target.ivIdentifyChoose = null;
    target.ivLeftPorcelain = null;
    target.ivRightPorcelain = null;
    target.newsTypeView = null;
    target.nsvMain = null;
    target.tvEmptyTip = null;
    target.vPorcelainMiddleDivider = null;
    target.vStatusBarPlaceholder = null;
    target.xxtGridMenuView = null;
    target.xxtTopGridModuleLayout = null;

    // Listeners are removed because each anonymous listener captures target. Without this, a view
    // that outlives the binding would still call into the fragment. All six fields are non-null
    // here, since a constructor that failed to set any of them would have thrown.
    view19c7.setOnClickListener(null);
    view19c7 = null;
    view19c8.setOnClickListener(null);
    view19c8 = null;
    view19c6.setOnClickListener(null);
    view19c6 = null;
    view19fd.setOnClickListener(null);
    view19fd = null;
    view19fe.setOnClickListener(null);
    view19fe = null;
    view19fc.setOnClickListener(null);
    view19fc = null;
  }
}
