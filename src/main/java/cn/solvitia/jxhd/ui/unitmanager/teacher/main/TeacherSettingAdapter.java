/*
 * Binds each row map to a list item showing a subject, its teacher and two icon-font toggles, one
 * for unit management and one for message sending. Clicks are throttled to one per second. Tapping
 * the row posts a choose-teacher event on RxBusWithTag. Tapping a toggle first flips the matching
 * value in the shared list and redraws, then posts an add or delete event with the unit id,
 * teacher id and authority code. A toggle's current state is read back from its displayed glyph
 * text, so setSwitchOn and setSwitchOff are what keep that text and the state in step.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.AuthorityEnum;
import cn.solvitia.jxhd.internal.domain.TeacherSettingCommonValue;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TeacherSettingAdapter extends RecyclerView.Adapter<TeacherSettingAdapter.ViewHolder> {

  /**
   * Used to inflate rows, look up glyph strings and colours, and write logs and exceptions.
   */
  private Context context;
  /**
   * Each map must hold subject name, teacher name, both authority values and both ids under the
   * TeacherSettingCommonValue keys. The constructor replaces this empty default with the caller's
   * list, which may be null.
   */
  private List<Map<String, Object>> teacherSettinglist = new ArrayList<>();
  /**
   * Sent as "unitId" in every add and delete event payload.
   */
  private long unitId;

  /**
   * Keeps a reference to the caller's list, not a copy, so refreshTeacherList edits the same maps
   * the caller holds.
   */
  public TeacherSettingAdapter(List<Map<String, Object>> teacherSettinglist,
      long unitId,
      Context context) {
    this.teacherSettinglist = teacherSettinglist;
    this.unitId = unitId;
    this.context = context;
  }

  @Override
  public int getItemCount() {
    // A null list shows zero rows instead of throwing.
    return teacherSettinglist != null ? teacherSettinglist.size() : 0;
  }

  @Override
  public TeacherSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the item view itself.
    View v = LayoutInflater.from(context)
        .inflate(R.layout.item_teacher_settings_list_jxhd, parent, false);
    TeacherSettingAdapter.ViewHolder vh = new TeacherSettingAdapter.ViewHolder(v);
    return vh;
  }

  @Override
  public void onBindViewHolder(final TeacherSettingAdapter.ViewHolder viewHolder, final int position) {
    Map<String, Object> settingItem = teacherSettinglist.get(position);
    final String subjectName = String.valueOf(settingItem.get(
        TeacherSettingCommonValue.KEY_SUBJECT_NAME)); // 科目名
    final String teacherName = String.valueOf(settingItem.get(
        TeacherSettingCommonValue.KEY_TEACHER_NAME)); // 老师名
    // The value may be stored as a number or a string, since it goes through String.valueOf and
    // then parseInt. A missing key becomes the text "null", which throws NumberFormatException.
    final int manageUnitAuthCode = Integer.parseInt(String.valueOf(settingItem.get(
        TeacherSettingCommonValue.KEY_MANAGE_UNIT_AUTH)));
    final int sendMsgAutyCode = Integer.parseInt(String.valueOf(settingItem.get(
        TeacherSettingCommonValue.KEY_SEND_MSG_AUTH)));
    // Ids are parsed the same way; the presenter stores them as long.
    final long teacherId = Long.parseLong(
        String.valueOf(settingItem.get(TeacherSettingCommonValue.KEY_TEACHER_ID)));
    final long subjectId = Long.parseLong(
        String.valueOf(settingItem.get(TeacherSettingCommonValue.KEY_SUBJECT_ID)));

    viewHolder.tvTeacherSubject.setText(subjectName); //科目
    viewHolder.tvTeacherName.setText(teacherName); //老师

    // Sets each toggle's glyph and colour from the row's stored value before any click.
    setSwitchButtonState(manageUnitAuthCode, viewHolder.iftvUnitManagePermission);
    setSwitchButtonState(sendMsgAutyCode, viewHolder.iftvSendMsgPermission);
    // 设置老师
    RxView.clicks(viewHolder.rlSubjectTeacher)
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Void>() {
          @Override
          public void onCompleted() {
          }

          // Errors from the click stream are saved through Logger instead of reaching the caller.
          @Override
          public void onError(Throwable e) {
            Logger.saveException(context, e);
          }

          // throttleFirst drops further clicks within one second of the last one handled, so a
          // double tap posts only one event.
          @Override
          public void onNext(Void aVoid) {
            // Records the click in the click log before the event is posted.
            Logger.getInstance(context).writeClickLog("\u4fee\u6539\u4efb\u8bfe\u8001\u5e08\u540d\u79f0",
                "\u4efb\u8bfe\u8001\u5e08\u8bbe\u7f6e\u754c\u9762", "TeacherSetting.adapter",
                "\u8df3\u8f6c\u5230\u9009\u62e9\u4efb\u8bfe\u8001\u5e08\u754c\u9762");
            // Sends the subject name plus both ids so the receiver can open teacher selection for
            // this subject.
            notifyPageGoToChooseTeacherPage(subjectName, teacherId, subjectId);
          }
        });

    // 设置班级管理权限
    RxView.clicks(viewHolder.iftvUnitManagePermission)
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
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
            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u73ed\u7ea7\u7ba1\u7406\u6743\u9650\u6309\u94ae",
                "\u4efb\u8bfe\u8001\u5e08\u8bbe\u7f6e\u754c\u9762", "TeacherSetting.adapter",
                "\u65b0\u589e/\u5220\u9664\u73ed\u7ea7\u7ba1\u7406\u6743\u9650");
            // Passes the toggle view itself because notifyActityGetData decides between grant and
            // revoke from its current glyph.
            notifyActityGetData(viewHolder.iftvUnitManagePermission,
                AuthorityEnum.UNIT_MANAGE.getCode(), teacherId);
          }
        });

    // 设置信息发送权限
    RxView.clicks(viewHolder.iftvSendMsgPermission)
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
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
            Logger.getInstance(context).writeClickLog("\u70b9\u51fb\u4fe1\u606f\u53d1\u9001\u6743\u9650\u6309\u94ae",
                "\u4efb\u8bfe\u8001\u5e08\u8bbe\u7f6e\u754c\u9762", "TeacherSetting.adapter",
                "\u65b0\u589e/\u5220\u9664\u4fe1\u606f\u53d1\u9001\u6743\u9650");
            // Same flow as the unit-management toggle, using the message-sending authority code.
            notifyActityGetData(viewHolder.iftvSendMsgPermission,
                AuthorityEnum.STU_INFO_SEND.getCode(), teacherId);
          }
        });
  }

  /**
   * 点击权限填充list
   */
  private void notifyActityGetData(TextView textView, String authCode, long teacherId) {
    // A toggle showing the "on" glyph means this click revokes. For example, with teacher 42
    // showing on, the payload is {unitId, teaId: 42, authCode}, row value 0 is written, and a
    // DELETE event is posted.
    if (context.getString(R.string.iconfont_switch_on).equals(textView.getText())) {
      Map<String, Object> data = new HashMap<>();
      data.put("unitId", unitId);
      data.put("teaId", teacherId);
      data.put("authCode", authCode);
      // The list is changed before the event is sent, so the row redraws at once without waiting
      // for any server reply.
      refreshTeacherList(authCode, teacherId, false);
      RxBusWithTag.getInstance().send(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_DELETE, data);
    } else {
      // The grant payload is nested, as {unitId, teasAuths: [{teaId, authCodes: [code]}]}. It can
      // carry several teachers and codes, though only one of each is built here.
      Map<String, Object> totalMap = new HashMap<>();
      totalMap.put("unitId", unitId);
      List<Map<String, Object>> listMap = new ArrayList<>();
      Map<String, Object> tempMap = new HashMap<>();
      tempMap.put("teaId", teacherId);
      List<String> authCodes = new ArrayList<>();
      authCodes.add(authCode);
      tempMap.put("authCodes", authCodes);
      listMap.add(tempMap);
      totalMap.put("teasAuths", listMap);

      refreshTeacherList(authCode, teacherId, true);
      RxBusWithTag.getInstance().send(TeacherSettingCommonValue.RXBUS_NOTIFY_AUTH_ADD, totalMap);
    }
  }

  /**
   * 根据权限值设置按钮的初始状态
   *
   * @param authCode 权限码
   * @param textView ui上的按钮
   */
  private void setSwitchButtonState(int authCode, TextView textView) {
    // Any non-zero value counts as on, and only zero shows off. This matches the 0 that
    // refreshTeacherList writes on revoke.
    if (authCode != 0) {
      setSwitchOn(textView);
    } else {
      setSwitchOff(textView);
    }
  }

  /**
   * 检查该按钮状态是否开启
   *
   * @return boolean
   */
  private boolean checkSwitchButtonOn(TextView textView) {
    if (context.getString(R.string.iconfont_switch_on).equals(textView.getText())) {
      return true;
    }
    return false;
  }

  /**
   * 设置开启按钮状态和颜色
   */
  private void setSwitchOn(TextView textView) {
    // The glyph text doubles as the toggle's stored state, and notifyActityGetData compares
    // against it.
    textView.setText(context.getString(R.string.iconfont_switch_on));
    textView.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
  }

  /**
   * 设置关闭按钮状态和颜色
   */
  private void setSwitchOff(TextView textView) {
    textView.setText(context.getString(R.string.iconfont_switch_off));
    textView.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));
  }

  /**
   * 通知页面跳转到选择课程老师页面
   */
  private void notifyPageGoToChooseTeacherPage(String subjectName, long teacherId,
      long subjectId) {
    Map<String, Object> data = new HashMap<>();
    // Uses the same keys as the row maps so the receiver can read them the same way.
    data.put(TeacherSettingCommonValue.KEY_SUBJECT_NAME, subjectName);
    data.put(TeacherSettingCommonValue.KEY_TEACHER_ID, teacherId);
    data.put(TeacherSettingCommonValue.KEY_SUBJECT_ID, subjectId);
    RxBusWithTag.getInstance().send(TeacherSettingCommonValue.RXBUS_NOTIFY_CHOOSE_TEACHER, data);
  }

  /**
   * 刷新课程老师列表授权信息
   *
   * @param teacherId 老师id
   * @param isAdd 是否是添加
   */
  private void refreshTeacherList(String authCode, long teacherId, boolean isAdd) {
    // Zero is the "off" value that setSwitchButtonState tests for.
    int authValue = 0;
    // Scans every row and updates each one with this teacher id, so a teacher listed under several
    // subjects flips in all of those rows at once.
    for (int i = 0; i < teacherSettinglist.size(); i++) {
      if (teacherId == Long.parseLong(
          String.valueOf(
              teacherSettinglist.get(i).get(TeacherSettingCommonValue.KEY_TEACHER_ID)
          )
      )) {
        // An authCode matching neither authority leaves the row unchanged.
        if (AuthorityEnum.UNIT_MANAGE.getCode().equals(authCode)) {
          if (isAdd) {
            // Stores the enum's type value, the same value the presenter writes when it parses a
            // granted code.
            teacherSettinglist.get(i)
                .put(TeacherSettingCommonValue.KEY_MANAGE_UNIT_AUTH,
                    AuthorityEnum.UNIT_MANAGE.getType());
          } else {
            teacherSettinglist.get(i)
                .put(TeacherSettingCommonValue.KEY_MANAGE_UNIT_AUTH, authValue);
          }
        } else if (AuthorityEnum.STU_INFO_SEND.getCode().equals(authCode)) {
          if (isAdd) {
            teacherSettinglist.get(i)
                .put(TeacherSettingCommonValue.KEY_SEND_MSG_AUTH,
                    AuthorityEnum.STU_INFO_SEND.getType());
          } else {
            teacherSettinglist.get(i)
                .put(TeacherSettingCommonValue.KEY_SEND_MSG_AUTH, authValue);
          }
        }
      }
    }
    // A full refresh rebinds every row from the updated list, which redraws the glyphs from the
    // new values.
    notifyDataSetChanged();
  }

  /**
   * viewHolder
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    TextView tvTeacherSubject;
    TextView tvTeacherName;
    IconFontTextView iftvExpand;
    RelativeLayout rlSubjectTeacher;
    IconFontTextView iftvSendMsgPermission;
    IconFontTextView iftvUnitManagePermission;

    public ViewHolder(View itemView) {
      super(itemView);
      // Looks up views from item_teacher_settings_list_jxhd. rlSubjectTeacher is the tappable area
      // that opens teacher selection.
      this.tvTeacherSubject = itemView.findViewById(R.id.tv_teacher_subject);
      this.tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
      this.iftvSendMsgPermission = itemView.findViewById(R.id.tv_set_send_msg_permission);
      this.iftvUnitManagePermission = itemView.findViewById(R.id.tv_set_manage_unit_permission);
      this.iftvExpand = itemView.findViewById(R.id.tv_expand);
      this.rlSubjectTeacher = itemView.findViewById(R.id.rl_subject_teacher);
    }
  }
}
