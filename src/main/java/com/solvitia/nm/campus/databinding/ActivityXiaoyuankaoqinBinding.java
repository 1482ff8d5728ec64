/*
 * Holds typed references to the twenty-four views of the activity_xiaoyuankaoqin layout, whose
 * root is a LinearLayout. Among them are a CalendarLayout, a CalendarView, a NoScrollListview and
 * two XXTTipView instances. Both inflate overloads end in bind, which resolves each id in a fixed
 * order. On the first id that is absent, bind throws a NullPointerException carrying that id's
 * resource name. Only after every lookup succeeds does bind cast the root and call the private
 * constructor, so a finished binding never holds a null view.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.XXTTipView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.NoScrollListview;

public final class ActivityXiaoyuankaoqinBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, matching the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView despite its name, so only ImageView and View methods are available; the
   * layout entry with id btn_back must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnVip;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView dakaNumber;

  @NonNull
  public final TextView dakaText;

  @NonNull
  public final LinearLayout llCalenderContainer;

  /**
   * Declared as plain View, so any widget type with id phonebook_titlebar_temp satisfies the
   * lookup, and callers get only View methods without casting.
   */
  @NonNull
  public final View phonebookTitlebarTemp;

  @NonNull
  public final NoScrollListview recordList;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlCalenderContainer;

  @NonNull
  public final RelativeLayout rlVipContainer;

  @NonNull
  public final TextView stuName;

  @NonNull
  public final ImageView stuNameImage;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView tvKaoqinDakaTongji;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvRightInTopbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYiQingjia;

  @NonNull
  public final XXTTipView xtvNotLogin;

  @NonNull
  public final XXTTipView xtvWebAccount;

  /**
   * Private so that bind is the only way to build one; each of the twenty-four views must appear
   * as a field, a parameter here and a lookup in bind, in matching order in the call.
   */
  private ActivityXiaoyuankaoqinBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnVip, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull TextView dakaNumber, @NonNull TextView dakaText,
      @NonNull LinearLayout llCalenderContainer, @NonNull View phonebookTitlebarTemp,
      @NonNull NoScrollListview recordList, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlCalenderContainer, @NonNull RelativeLayout rlVipContainer,
      @NonNull TextView stuName, @NonNull ImageView stuNameImage, @NonNull TextView textView1,
      @NonNull TextView textView5, @NonNull TextView timeView, @NonNull TextView tvKaoqinDakaTongji,
      @NonNull TextView tvOrder, @NonNull TextView tvRightInTopbar, @NonNull TextView tvTitle,
      @NonNull TextView tvYiQingjia, @NonNull XXTTipView xtvNotLogin,
      @NonNull XXTTipView xtvWebAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVip = btnVip;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dakaNumber = dakaNumber;
    this.dakaText = dakaText;
    this.llCalenderContainer = llCalenderContainer;
    this.phonebookTitlebarTemp = phonebookTitlebarTemp;
    this.recordList = recordList;
    this.rlBack = rlBack;
    this.rlCalenderContainer = rlCalenderContainer;
    this.rlVipContainer = rlVipContainer;
    this.stuName = stuName;
    this.stuNameImage = stuNameImage;
    this.textView1 = textView1;
    this.textView5 = textView5;
    this.timeView = timeView;
    this.tvKaoqinDakaTongji = tvKaoqinDakaTongji;
    this.tvOrder = tvOrder;
    this.tvRightInTopbar = tvRightInTopbar;
    this.tvTitle = tvTitle;
    this.tvYiQingjia = tvYiQingjia;
    this.xtvNotLogin = xtvNotLogin;
    this.xtvWebAccount = xtvWebAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXiaoyuankaoqinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root then gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXiaoyuankaoqinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, and a non-null parent
    // is used only to build that root's layout params.
    View root = inflater.inflate(R.layout.activity_xiaoyuankaoqin, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; true with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is still reported even when the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityXiaoyuankaoqinBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Falling out of this block by break skips the return below, leaving id set to the lookup that
    // failed. For example, if both calendarView and recordList are missing, the break happens at
    // calendarView and recordList is never looked up.
    missingId: {
      id = R.id.btn_back;
      // The unchecked generic lookup is assigned to an ImageView, so a view with this id of
      // another type throws ClassCastException here instead of breaking out.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dakaNumber;
      TextView dakaNumber = ViewBindings.findChildViewById(rootView, id);
      if (dakaNumber == null) {
        break missingId;
      }

      id = R.id.dakaText;
      TextView dakaText = ViewBindings.findChildViewById(rootView, id);
      if (dakaText == null) {
        break missingId;
      }

      id = R.id.ll_calender_container;
      LinearLayout llCalenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderContainer == null) {
        break missingId;
      }

      id = R.id.phonebook_titlebar_temp;
      View phonebookTitlebarTemp = ViewBindings.findChildViewById(rootView, id);
      if (phonebookTitlebarTemp == null) {
        break missingId;
      }

      id = R.id.recordList;
      // recordList is resolved as the app's NoScrollListview, so the XML element for this id must
      // be that class or a subclass.
      NoScrollListview recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_calender_container;
      RelativeLayout rlCalenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCalenderContainer == null) {
        break missingId;
      }

      id = R.id.rl_vip_container;
      RelativeLayout rlVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVipContainer == null) {
        break missingId;
      }

      id = R.id.stuName;
      TextView stuName = ViewBindings.findChildViewById(rootView, id);
      if (stuName == null) {
        break missingId;
      }

      id = R.id.stuNameImage;
      ImageView stuNameImage = ViewBindings.findChildViewById(rootView, id);
      if (stuNameImage == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_daka_tongji;
      TextView tvKaoqinDakaTongji = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinDakaTongji == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_right_in_topbar;
      TextView tvRightInTopbar = ViewBindings.findChildViewById(rootView, id);
      if (tvRightInTopbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yi_qingjia;
      TextView tvYiQingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvYiQingjia == null) {
        break missingId;
      }

      id = R.id.xtv_not_login;
      // Both tip views share the XXTTipView type; each is looked up separately, and either one
      // being absent stops the binding.
      XXTTipView xtvNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (xtvNotLogin == null) {
        break missingId;
      }

      id = R.id.xtv_web_account;
      XXTTipView xtvWebAccount = ViewBindings.findChildViewById(rootView, id);
      if (xtvWebAccount == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityXiaoyuankaoqinBinding((LinearLayout) rootView, btnBack, btnVip,
          calendarLayout, calendarView, dakaNumber, dakaText, llCalenderContainer,
          phonebookTitlebarTemp, recordList, rlBack, rlCalenderContainer, rlVipContainer, stuName,
          stuNameImage, textView1, textView5, timeView, tvKaoqinDakaTongji, tvOrder,
          tvRightInTopbar, tvTitle, tvYiQingjia, xtvNotLogin, xtvWebAccount);
    }
    // getResourceName gives the package:type/entry form, e.g. one ending in :id/xtv_web_account,
    // so the error points at the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, and the exception leaves inflate or
    // bind without returning a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
