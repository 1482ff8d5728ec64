/*
 * Shows a full-screen dialog where the user picks the working days of the week, Monday to Sunday,
 * and whether holidays are excluded, then hands the choice to a listener. The caller sets the day
 * list, times, holiday flag and listener through the chained setters before showing it.
 * onCreateView binds the views, wires the back and confirm buttons in initViews, sets the holiday
 * switch and draws the rows with setViews. Each day row's click handler toggles its number in the
 * dialog's day list and calls setViews again, which redraws every row and keeps the list sorted.
 * Confirm passes that list and the switch state to the listener and closes the dialog, unless no
 * day is chosen.
 */
package cn.solvitia.school.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SwitchView;
import cn.solvitia.school.R;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Function: 每周工作日选择弹窗
 */
public class WorkWeekDayChooseView extends DialogFragment {

    /**
     * These fields are assigned by WorkWeekDayChooseView_ViewBinding when ButterKnife.bind runs in
     * onCreateView, and are set back to null by its unbind. They are package-private so that class
     * can assign them.
     */
    @BindView(R.id.iftv_choose_monday)
    IconFontTextView iftvChooseMonday;
    @BindView(R.id.iftv_choose_tuesday)
    IconFontTextView iftvChooseTuesday;
    @BindView(R.id.iftv_choose_wednesday)
    IconFontTextView iftvChooseWednesday;
    @BindView(R.id.iftv_choose_thursday)
    IconFontTextView iftvChooseThursday;
    @BindView(R.id.iftv_choose_friday)
    IconFontTextView iftvChooseFriday;
    @BindView(R.id.iftv_choose_saturday)
    IconFontTextView iftvChooseSaturday;
    @BindView(R.id.iftv_choose_sunday)
    IconFontTextView iftvChooseSunday;
    @BindView(R.id.tv_clock_time_monday)
    TextView tvClockTimeMonday;
    @BindView(R.id.tv_clock_time_tuesday)
    TextView tvClockTimeTuesday;
    @BindView(R.id.tv_clock_time_wednesday)
    TextView tvClockTimeWednesday;
    @BindView(R.id.tv_clock_time_thursday)
    TextView tvClockTimeThursday;
    @BindView(R.id.tv_clock_time_friday)
    TextView tvClockTimeFriday;
    @BindView(R.id.tv_clock_time_saturday)
    TextView tvClockTimeSaturday;
    @BindView(R.id.tv_clock_time_sunday)
    TextView tvClockTimeSunday;
    @BindView(R.id.sv_exclude_holidy)
    SwitchView svExcludeHolidy;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Kept from onAttach and used for inflating, colour lookups, toasts and logging. It stays null
     * until the fragment is attached.
     */
    private Context context;
    private View contentView;

    /**
     * Day numbers 1 to 7 mean Monday to Sunday. The dialog keeps its own copy of the caller's list
     * and the day handlers add and remove in it, so the caller's list is left as it was when the
     * dialog is closed without confirming.
     */
    private List<Integer> workWeekDayList;
    /**
     * Start value for the holiday switch, true unless setExcludeHoliday changes it before the view
     * is created. It is read only in onCreateView, so confirm reports the switch's state and not
     * this field.
     */
    private boolean isExcludeHoliday = true;
    /**
     * The on and off times are shown, joined with a dash, in the row of each chosen day. setViews
     * reads them at every redraw, so they should be set before the dialog is shown.
     */
    private String onTime;
    private String offTime;
    /**
     * Optional; when it is null, confirm still closes the dialog but reports nothing.
     */
    private OnWorkWeekDayChangedListener onWorkWeekDayChangedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies the style when it builds the dialog, so it has to be set here,
        // before onCreateDialog runs.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which is why
        // these window calls come before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);// 把软键盘挤上去

        contentView = LayoutInflater.from(context).inflate(R.layout.view_work_week_day_choose, container);
        contentView.setFocusable(true);
        // Binding has to come before initViews and setViews, which use tvConfirm, the switch and
        // the day views. setViews calls contains on the day list first, so setWorkWeekDayList must
        // have been called before the dialog is shown.
        ButterKnife.bind(this, contentView);

        initViews(contentView);
        /*排除节假日*/
        svExcludeHolidy.setOpened(isExcludeHoliday);
        setViews();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Writes an access log entry each time the dialog starts, so showing it again or returning
        // to it logs again.
        Logger.getInstance(getActivity()).writeAccessLog(getFragmentName(), getFragmentUrl());
    }

    /**
     * 设置 每周工作日
     *
     * @param workWeekDayList
     * @return
     */
    public WorkWeekDayChooseView setWorkWeekDayList(List<Integer> workWeekDayList) {
        // A null argument throws here because the ArrayList constructor reads its size, and a day
        // listed twice stays listed twice in the copy.
        this.workWeekDayList = new ArrayList<>(workWeekDayList);
        return this;
    }

    /**
     * 设置 是否排除节假日
     *
     * @param excludeHoliday
     * @return
     */
    public WorkWeekDayChooseView setExcludeHoliday(boolean excludeHoliday) {
        isExcludeHoliday = excludeHoliday;
        return this;
    }

    /**
     * 设置上班时间
     *
     * @param onTime
     * @return
     */
    public WorkWeekDayChooseView setOnTime(String onTime) {
        this.onTime = onTime;
        return this;
    }

    /**
     * 设置下班时间
     *
     * @param offTime
     * @return
     */
    public WorkWeekDayChooseView setOffTime(String offTime) {
        this.offTime = offTime;
        return this;
    }

    /**
     * Like the other setters it returns this, so calls can be chained before the dialog is shown.
     */
    public WorkWeekDayChooseView setOnWorkWeekDayChangedListener(OnWorkWeekDayChangedListener onWorkWeekDayChangedListener) {
        this.onWorkWeekDayChangedListener = onWorkWeekDayChangedListener;
        return this;
    }

    private void initViews(View contentView) {
        // The top bar views are looked up by id because they are not among the ButterKnife fields.
        IconFontTextView iftvTopLeft = (IconFontTextView) contentView.findViewById(R.id.iftv_top_left);
        TextView tvTopTitle = (TextView) contentView.findViewById(R.id.tv_top_title);
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("每周工作日");

        /*设置按钮点击事件*/
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    // throttleFirst lets the first tap through and drops any others within the
                    // next second, so a quick double tap reaches here once. Closing here leaves
                    // the listener uncalled and the caller's list as it was.
                    @Override
                    public void onNext(Void aVoid) {
                        dismiss();
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
                    }
                });

        /*设置按钮点击事件*/
        RxView.clicks(tvConfirm).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // An empty selection keeps the dialog open and only shows a toast; the
                        // click is logged in both branches.
                        if (workWeekDayList == null || workWeekDayList.size() == 0) {
                            ToastUtil.displayToastShort(context, "请选择工作日");
                        } else {
                            if (onWorkWeekDayChangedListener != null) {
                                // The listener gets the dialog's own list object, already sorted
                                // ascending by the last setViews (for example [1, 3, 5]), and the
                                // switch's current state rather than the start value in
                                // isExcludeHoliday.
                                onWorkWeekDayChangedListener
                                        .onWorkWeekDayChanged(WorkWeekDayChooseView.this, workWeekDayList, svExcludeHolidy.isOpened());
                            }
                            // The dialog closes only after the listener returns.
                            dismiss();
                        }
                        Logger.getInstance(context).writeClickLog("点击确定", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    /**
     * Redraws all seven rows and the confirm colour from the current list, and is called after
     * every toggle. A day in the list shows the on and off times, and any other day shows "休息".
     * The switch is set once in onCreateView, so a day tap keeps the user's holiday choice.
     */
    private void setViews() {
        /*星期一*/
        if (workWeekDayList.contains(1)) {
            // A chosen day shows the filled icon in the highlight colour and the work time, and an
            // unchosen day shows the empty icon in the minor colour. The same pattern repeats
            // below for days 2 to 7.
            iftvChooseMonday.setText(R.string.iconfont_choosed_fill);
            iftvChooseMonday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeMonday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseMonday.setText(R.string.iconfont_not_choosed);
            iftvChooseMonday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeMonday.setText("休息");
        }

        /*星期二*/
        if (workWeekDayList.contains(2)) {
            iftvChooseTuesday.setText(R.string.iconfont_choosed_fill);
            iftvChooseTuesday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeTuesday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseTuesday.setText(R.string.iconfont_not_choosed);
            iftvChooseTuesday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeTuesday.setText("休息");
        }

        /*星期三*/
        if (workWeekDayList.contains(3)) {
            iftvChooseWednesday.setText(R.string.iconfont_choosed_fill);
            iftvChooseWednesday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeWednesday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseWednesday.setText(R.string.iconfont_not_choosed);
            iftvChooseWednesday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeWednesday.setText("休息");
        }

        /*星期四*/
        if (workWeekDayList.contains(4)) {
            iftvChooseThursday.setText(R.string.iconfont_choosed_fill);
            iftvChooseThursday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeThursday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseThursday.setText(R.string.iconfont_not_choosed);
            iftvChooseThursday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeThursday.setText("休息");
        }

        /*星期五*/
        if (workWeekDayList.contains(5)) {
            iftvChooseFriday.setText(R.string.iconfont_choosed_fill);
            iftvChooseFriday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeFriday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseFriday.setText(R.string.iconfont_not_choosed);
            iftvChooseFriday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeFriday.setText("休息");
        }

        /*星期六*/
        if (workWeekDayList.contains(6)) {
            iftvChooseSaturday.setText(R.string.iconfont_choosed_fill);
            iftvChooseSaturday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeSaturday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseSaturday.setText(R.string.iconfont_not_choosed);
            iftvChooseSaturday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeSaturday.setText("休息");
        }

        /*星期天*/
        if (workWeekDayList.contains(7)) {
            iftvChooseSunday.setText(R.string.iconfont_choosed_fill);
            iftvChooseSunday.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));

            tvClockTimeSunday.setText(StringUtil.connectStrings(onTime, "—", offTime));
        } else {
            iftvChooseSunday.setText(R.string.iconfont_not_choosed);
            iftvChooseSunday.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn));

            tvClockTimeSunday.setText("休息");
        }

        /*底部确定按钮*/
        if (workWeekDayList == null || workWeekDayList.size() == 0) {
            // Grey marks an empty selection, but the button is still clickable, and the confirm
            // handler then shows the toast.
            tvConfirm.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_light_gray));
        } else {
            tvConfirm.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }

        // Sorting after each change keeps the list ascending. Starting from [3], tapping Friday
        // gives [3, 5], then tapping Monday appends 1 to make [3, 5, 1], which this sort turns
        // into [1, 3, 5].
        Collections.sort(workWeekDayList);
    }

    /**********************************
     * UI Listeners
     **********************************************************/

    @OnClick(R.id.cl_monday)
    public void mondayClicked() {
        // The contains check makes each tap a toggle and never adds a day twice. If the caller's
        // list held Monday twice, one tap removes only one copy and Monday still shows as chosen.
        if (workWeekDayList.contains(1)) {
            // Integer.valueOf selects remove(Object). Calling remove(1) would use remove(int) and
            // drop the element at index 1 instead of the value 1.
            workWeekDayList.remove(Integer.valueOf(1));
        } else {
            workWeekDayList.add(1);
        }

        // Redraws every row and the confirm colour, and re-sorts the list after the change.
        setViews();
    }

    /**
     * Same toggle as Monday using day number 2; the handlers below use 3 to 7.
     */
    @OnClick(R.id.cl_tuesday)
    public void tuesdayClicked() {
        if (workWeekDayList.contains(2)) {
            workWeekDayList.remove(Integer.valueOf(2));
        } else {
            workWeekDayList.add(2);
        }

        setViews();
    }

    @OnClick(R.id.cl_wednesday)
    public void wednesdayClicked() {
        if (workWeekDayList.contains(3)) {
            workWeekDayList.remove(Integer.valueOf(3));
        } else {
            workWeekDayList.add(3);
        }

        setViews();
    }

    @OnClick(R.id.cl_thursday)
    public void thursdayClicked() {
        if (workWeekDayList.contains(4)) {
            workWeekDayList.remove(Integer.valueOf(4));
        } else {
            workWeekDayList.add(4);
        }

        setViews();
    }

    @OnClick(R.id.cl_friday)
    public void fridayClicked() {
        if (workWeekDayList.contains(5)) {
            workWeekDayList.remove(Integer.valueOf(5));
        } else {
            workWeekDayList.add(5);
        }

        setViews();
    }

    @OnClick(R.id.cl_saturday)
    public void saturdayClicked() {
        if (workWeekDayList.contains(6)) {
            workWeekDayList.remove(Integer.valueOf(6));
        } else {
            workWeekDayList.add(6);
        }

        setViews();
    }

    @OnClick(R.id.cl_sunday)
    public void sundayClicked() {
        if (workWeekDayList.contains(7)) {
            workWeekDayList.remove(Integer.valueOf(7));
        } else {
            workWeekDayList.add(7);
        }

        // Sunday is 7, the highest number, so after the sort it comes last in the list.
        setViews();
    }

    /**********************************
     * Interface
     **********************************************************/
    public interface OnWorkWeekDayChangedListener {
        /**
         * 选择的每周工作日发生改变时的回调函数
         * @param workWeekDayChooseView 每周工作日选择弹窗
         * @param workWeekDayList 设置的每周工作日集合 1~7 (周一至周日)
         * @param isExcludeHoliday 是否排除节假日
         */
        void onWorkWeekDayChanged(WorkWeekDayChooseView workWeekDayChooseView, List<Integer> workWeekDayList, boolean isExcludeHoliday);
    }

    /**
     * Fixed page name and address sent with every access and click log from this dialog.
     */
    private String getFragmentName() {
        return "每周工作日设置页面";
    }

    private String getFragmentUrl() {
        return "WorkWeekDayChoose.view";
    }
}
