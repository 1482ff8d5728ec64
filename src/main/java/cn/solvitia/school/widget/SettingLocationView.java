/*
 * Shows a full-screen dialog where the user picks a location for attendance check-in from a list
 * of addresses near the device. When the view is created it binds the views, wires the click
 * handlers and asks for fine location permission. If permission is granted, LocationUtil.locate
 * hands a Location to onLocated. onLocated fills the list, selects the first row and enables the
 * confirm button. Tapping a row replaces the pending AddressInfo, and confirm passes it to the
 * listener and dismisses. Callers configure the dialog through the chained setters before showing
 * it.
 */
package cn.solvitia.school.widget;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LocationUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.domain.AddressInfo;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SettingLocationView extends DialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Saved in onAttach and used for inflating, drawables, toasts and logging, so it is only valid
     * once the fragment is attached.
     */
    private Context context;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.iv_search_location)
    ImageView ivSearchLocation;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_location_back_origin)
    ImageView ivLocationBackOrigin;
    @BindView(R.id.lv_location_list)
    ListView lvLocationList;


    private String selectedAddress;
    private String selectedAddressName;
    private double selectedLatitude;
    private double selectedLongitude;
    /**
     * The address that confirm reports: onLocated sets it to the first row, and onItemClick
     * replaces it with the tapped row.
     */
    private AddressInfo addressInfo;
    private Point centerPoint = null;
    private boolean isFirstLoc = true; // 是否首次定位
    private boolean isTouch = true;//用户是否可手动拖动地图改变位置

    /**
     * Created only in onLocated, so it stays null until a location arrives; the list has no
     * adapter before then, so no row can be tapped earlier.
     */
    private SettingLocationAdapter settingLocationAdapter;
    /**
     * Called on confirm without a null check, so it must be set before the user can confirm after
     * a successful fix.
     */
    private OnSettingLocationListener onSettingLocationListener;
    /**
     * Gates the confirm button; onLocated sets it to true and nothing here sets it back.
     */
    private boolean isLocateSuccess = false;
    private AddressInfo originAddressInfo;


    public interface OnSettingLocationListener {
        void onSettingLocationResult(AddressInfo addressInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this runs before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View layout = LayoutInflater.from(context).inflate(R.layout.view_setting_location, container);
        layout.setFocusable(true);//使能相关控件获取到焦点

        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, layout);
        initView();
        // Runs after the views are wired, because a grant leads to onLocated, which fills the list
        // and restyles the confirm button.
        checkPermissionAndInitSDK();


        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Writes an access-log entry each time the dialog becomes visible, including when it
        // returns from the background.
        Logger.getInstance(getActivity()).writeAccessLog(getFragmentName(), getFragmentUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Returns this so that the setters can be chained before the dialog is shown.
     */
    public SettingLocationView setOriginAddressInfo(AddressInfo originAddressInfo) {
        this.originAddressInfo = originAddressInfo;
        return this;
    }

    public SettingLocationView setOnSettingLocationListener(OnSettingLocationListener onSettingLocationListener) {
        this.onSettingLocationListener = onSettingLocationListener;
        return this;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped row, redraws the list and makes that row the result confirm will
        // report.
        isTouch = false;
        settingLocationAdapter.setSelectItemIndex(position);
        settingLocationAdapter.notifyDataSetChanged();
        addressInfo = (AddressInfo) settingLocationAdapter.getItem(position);
        ivLocationBackOrigin.setImageResource(R.drawable.back_to_origin_gray);
    }


    private void initView() {
        // Confirm looks disabled until onLocated swaps in the green background; a tap before then
        // only shows a toast.
        tvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tv_confirm_disabled));
        lvLocationList.setOnItemClickListener(this);
        setOnClickListener();
    }

    private void setOnClickListener() {
        // throttleFirst passes the first tap and drops any further taps in the next second, so a
        // double tap cannot dismiss or confirm twice.
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        dismiss();
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        RxView.clicks(ivSearchLocation).throttleFirst(1, TimeUnit.SECONDS)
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
                    }
                });
        RxView.clicks(tvConfirm).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Confirm works only after a fix; before then the user is told to wait and
                        // the dialog stays open.
                        if (isLocateSuccess) {
                            onSettingLocationListener.onSettingLocationResult(addressInfo);
                            dismiss();
                        } else {
                            ToastUtil.displayToastShort(context, "当前未定位成功，请稍等");
                        }
                        Logger.getInstance(context).writeClickLog("点击确定", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        RxView.clicks(ivLocationBackOrigin).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击重新定位", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }
    /**
     * 选中列表中已选择的item
     */
    private void setSelectedPosition(){
        // Highlights row 0, matching the addressInfo that onLocated picks as the default.
        settingLocationAdapter.setSelectItemIndex(0);
        if (originAddressInfo != null) {
            String addressName = originAddressInfo.getAddressName();
            if (addressName.contains("(")) {
                addressName = addressName.substring(0, addressName.indexOf("("));
            }
        }
        settingLocationAdapter.notifyDataSetChanged();
    }

    private void checkPermissionAndInitSDK() {
        // Granted leads to locating; refused shows a toast; forbidden shows the settings dialog
        // unless alwaysDenied is set, in which case it only shows a toast.
        new PermissionManager(context, new PermissionManager.OnPermissionListener() {

            @Override
            public void onGranted(String permission, boolean showSystemSettingDialog) {

                initLocation();
            }

            @Override
            public void onRefuse(String permission) {

                PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
            }

            @Override
            public void onForbid(String permission, boolean alwaysDenied) {

                if (!alwaysDenied) {

                    PermissionManager.showSettingPermissionDialog(context, PermissionManager.getForbidTipByPermissionName("定位", "考勤打卡功能"));
                } else {

                    PermissionManager.showToast(context, PermissionManager.getTipByPermissionName("定位", "考勤打卡功能"));
                }
            }
        }).checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, "需要获取您的定位权限，才能使用考勤打卡功能");

    }

    private String getFragmentName() {
        return "设置考勤位置页面";
    }

    private String getFragmentUrl() {
        return "SettingLocation.view";
    }

    /**
     * 定位：设备上次的位置，没有则等 GPS 或网络给一次位置。
     */
    private void initLocation() {
        // The method reference makes onLocated the callback that receives the fix.
        LocationUtil.locate(context, this::onLocated);
    }

    /**
     * 列出定位处附近的地址（首条为已选），确定按钮可用。
     */
    private void onLocated(Location location) {
        // Typed List<Object> for the adapter, but every element is an AddressInfo, which the cast
        // below relies on.
        List<Object> datas = new ArrayList<>();
        for (Address address : LocationUtil.nearby(context, location.getLatitude(), location.getLongitude(), 10)) {
            // Uses the feature name as the title and the first address line as the detail; where
            // the geocoded Address has no coordinates, the device fix fills them in.
            datas.add(new AddressInfo(address.getFeatureName(), address.getAddressLine(0),
                    address.hasLatitude() ? address.getLatitude() : location.getLatitude(),
                    address.hasLongitude() ? address.getLongitude() : location.getLongitude()));
        }
        // If no address comes back, the raw fix becomes the only row, e.g. 39.9042, 116.4074 gives
        // "39.904200,116.407400" as both name and address, so get(0) below always has an element.
        if (datas.isEmpty()) {
            String position = String.format(Locale.CHINA, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
            datas.add(new AddressInfo(position, position, location.getLatitude(), location.getLongitude()));
        }
        // Each fix builds a fresh adapter rather than updating the old one.
        settingLocationAdapter = new SettingLocationAdapter(context, datas);
        lvLocationList.setAdapter(settingLocationAdapter);
        setSelectedPosition();
        // The first row is the default result until the user taps another row.
        addressInfo = (AddressInfo) datas.get(0);
        isLocateSuccess = true;
        tvConfirm.setBackground(ContextCompat.getDrawable(context, R.drawable.touchable_background_green));
    }

}
