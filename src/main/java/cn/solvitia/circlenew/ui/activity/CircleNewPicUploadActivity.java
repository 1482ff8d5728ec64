/*
 * Lets the user pick up to a limit of images and publish them either to an album or to a schedule,
 * chosen by uploadFlag. The chooser and preview screens send back the full selection through
 * onActivityResult, which replaces selectedImgList. The grid adapter shares that same list.
 * Publishing a schedule sends only the first image through the presenter. Publishing to an album
 * first uploads every file with CircleImageUploadBuilder, then passes the returned uploadId to the
 * presenter. Presenter callbacks hop to the main thread, dismiss the HUD, and either finish with
 * RESULT_OK or show a toast. Leaving with a non-empty selection asks for confirmation first.
 */
package cn.solvitia.circlenew.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTGridView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.util.CircleImageUploadBuilder;
import cn.solvitia.circlenew.util.CircleImageUploadListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.common.collect.ImmutableMap;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 圈子图片上传页面
 */
public class CircleNewPicUploadActivity extends CircleNewBaseActivity implements CirclePicUploadMvpView, CircleImageUploadListener {

    public static final String ALBUM_ID = "ALBUM_ID";
    /**
     * 启动标识,打开图片选择 == 1,默认 0
     */
    int openFlag;
    /**
     * 图片上传标识,上传图片至日程 == 1,上传图片至相册 == 0,默认 0
     */
    int uploadFlag;
    /**
     * 相册id,默认为-1
     */
    int albumId = -1;
    /**
     * Id of the circle the pictures go to; it is sent with both upload kinds and in the access-log
     * parameters.
     */
    long circleId;

    /**
     * Built over selectedImgList itself, so after that list is mutated, notifyDataSetChanged is
     * enough to refresh the grid.
     */
    private CirclePicUploadAdpter circlePicUploadAdpter;

    /**
     * 选择的图片集合
     */
    private ArrayList<String> selectedImgList = new ArrayList<>();
    private XXTGridView gvSelectPic;
    /**
     * The two request codes go to navigation and are matched again in onActivityResult, which
     * tells a return from preview apart from a return from the chooser.
     */
    private static final int RESULT_CODE_SHOW_PIC = 0x000000002;
    private static final int RESULT_CODE_CHOOSE_PIC = 0x000000003;
    /**
     * The activity itself, set in onCreate; toasts, the HUD, the dialog and the logger all use it.
     */
    private Context context;

    /**
     * 选择图片最大张数
     */
    private int numLimitOfPic = 9;

    /**
     * Filled by the component inject call in onCreate; it must be set before attachView runs.
     */
    @Inject
    CirclePicUploadPresenter circlePicUploadPresenter;

    @BindView(R.id.ll_sms)
    LinearLayout llSms;

    @BindView(R.id.cb_sms)
    CheckBox cbSms;

    /**
     * Order matters here. The presenter must be injected before it is attached, and the extras
     * must be read before the flags are tested. The picture limit must also be final before
     * initViews, because the adapter captures it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_pic_upload_new_system);
        getCircleNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        circlePicUploadPresenter.attachView(this);
        context = this;
        ARouter.getInstance().inject(this);
        // Schedule mode allows exactly one picture, which matches checkInput sending only element
        // 0; album mode keeps the default of 9.
        if (uploadFlag == 1) numLimitOfPic = 1;
        initViews();
        // Opening the chooser straight away is done after initViews, so the grid and adapter exist
        // when the result comes back.
        if (openFlag == 1) onClickSelectPic();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so presenter callbacks after destruction do not reach this activity.
        circlePicUploadPresenter.detachView();
    }

    @Override
    protected String getActivityName() {
        return "班级圈上传相册/课程表页面";
    }

    @Override
    protected Map<String, String> getAccessLogParam() {
        // circleId is sent as text; for example, when no circle id extra was passed, this logs
        // "0".
        return ImmutableMap.of("circleId", String.valueOf(circleId));
    }

    /**
     * Applies to every key code, not only back. With at least one image selected, the key is
     * consumed and the confirm dialog is shown. Otherwise RESULT_OK is set and the default
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (selectedImgList.size() > 0) {
            returnOperationConfirm();
            return true;
        } else {
            prepareResult(); //准备返回数据
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onImageUploadSuccess(List<Map<String, Object>> resultData, String uploadId) {
        onFinishUploadTask(uploadId);
    }

    @Override
    public void onImageUploadFailed(List<Map<String, Object>> errorData, String uploadId) {

    }

    @Override
    public void uploadPic2AlbumSuccess(final Map<String, Object> map) {
        // Observed on the main thread so that dismissing the HUD and calling finish happen on the
        // UI thread, whatever thread the presenter calls back on.
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> s) {
                        XXTHud.dismiss();
                        prepareResult(); //准备返回数据
                        finish();
                    }
                });
    }

    @Override
    public void uploadPic2AlbumFailed(final Map<String, Object> map) {
        // On failure the activity stays open with its selection intact, so the user can press
        // publish again.
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> s) {
                        XXTHud.dismiss();
                        ToastUtil.displayToastShort(context, "上传失败，请稍后重试");
                    }
                });
    }

    @Override
    public void uploadPic2ScheduleSuccess(final Map<String, Object> map) {
        // Same main-thread hand-off as the album case; a successful schedule upload closes the
        // page with RESULT_OK.
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> s) {
                        XXTHud.dismiss();
                        prepareResult(); //准备返回数据
                        finish();
                    }
                });
    }

    @Override
    public void uploadPic2ScheduleFailed(final Map<String, Object> map) {
        // A failed schedule upload keeps the page and its single selected picture for a retry.
        Observable.just(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> s) {
                        XXTHud.dismiss();
                        ToastUtil.displayToastShort(context, "上传失败，请稍后重试");
                    }
                });
    }

    /**
     * Sets up the title bar, the picture grid and three throttled click streams; each stream is
     * bound to the activity lifecycle so it ends when the activity does.
     */
    private void initViews() {
        ((AlwaysMarqueeTextView) findViewById(R.id.tv_top_title)).setText(R.string.pic_upload);
        final IconFontTextView iftv_top_left = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftv_top_left.setText(getString(R.string.iconfont_back));
        iftv_top_left.setTextSize(18);
        iftv_top_left.setVisibility(View.VISIBLE);
        IconFontTextView iftv_top_right = (IconFontTextView) findViewById(R.id.iftv_top_right);
        iftv_top_right.setVisibility(View.VISIBLE);
        iftv_top_right.setText(getString(R.string.publish));
        iftv_top_right.setTextSize(18);

        gvSelectPic = (XXTGridView) findViewById(R.id.gv_pic_upload);
        // The SMS box starts checked; its state is passed as the notify flag to both upload kinds.
        cbSms.setChecked(true,true);
        circlePicUploadAdpter = new CirclePicUploadAdpter(context, selectedImgList, numLimitOfPic);
        gvSelectPic.setAdapter(circlePicUploadAdpter);
        gvSelectPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside the selection open the preview and any other position opens the
                // chooser. For example, with 3 images, positions 0 to 2 preview and position 3
                // opens the chooser.
                if (position >= 0 && position < selectedImgList.size()) {
                    onClickPreviewPic(position);
                } else {
                    onClickSelectPic();
                }
            }
        });

        //点击发布
        RxView.clicks(iftv_top_right)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        checkInput();
                        Logger.getInstance(context).writeClickLog("点击发布", getActivityName(), getActivityUrl(), "");
                    }
                });

        //点击返回
        RxView.clicks(iftv_top_left)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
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
                        // Same rule as onKeyDown: a non-empty selection needs confirmation, while
                        // an empty one closes the page at once with RESULT_OK.
                        if (selectedImgList.size() > 0) {
                            returnOperationConfirm();
                        } else {
                            prepareResult(); //准备返回数据
                            finish();
                        }
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        //点击切换短信提醒家长
        RxView.clicks(llSms)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Flips the box and logs the new state as "1" when checked and "0" when
                        // not.
                        cbSms.setChecked(!cbSms.isChecked(),true);
                        Logger.getInstance(context).writeClickLog("点击短信提醒学生家长", getActivityName(), getActivityUrl(), String.valueOf(cbSms.isChecked() ? "1" : "0"));
                    }
                });
    }

    /**
     * 点击发布之 校验数据输入
     */
    private void checkInput() {
        // Publishing with no images only shows a toast; nothing is uploaded and the HUD is not
        // shown.
        if (selectedImgList.size() == 0) { //没有选中图片

            ToastUtil.displayToastLong(context, "请添加照片");
        } else {
            if (uploadFlag == 1) { //上传图片至日程
                XXTHud.show(context, null, false);
                // Only the first path is sent, because schedule mode caps the selection at one
                // picture.
                circlePicUploadPresenter.uplodPic2Schedule(context, selectedImgList.get(0), circleId, cbSms.isChecked());
            } else { //上传图片至相册
                // The HUD is not shown yet; it appears in onFinishUploadTask once the files are
                // uploaded, and the presenter call happens there.
                new CircleImageUploadBuilder()
                        .with(context)
                        .setImageList(handleWithSelectedImageList())
                        .setOnImageUploadListener(this).build().start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the selection unchanged. On RESULT_OK the returned list replaces
        // the selection as a whole, and a missing list leaves it empty.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_SHOW_PIC: //从预览返回
                    selectedImgList.clear();
                    ArrayList<String> listImg = data.getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                    if (listImg != null) {
                        selectedImgList.addAll(listImg);
                    }
                    circlePicUploadAdpter.notifyDataSetChanged();
                    break;
                case RESULT_CODE_CHOOSE_PIC: //从本地相册,选择图片
                    selectedImgList.clear();
                    ArrayList<String> listChoose = data.getStringArrayListExtra("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST");
                    if (listChoose != null) {
                        selectedImgList.addAll(listChoose);
                    }
                    circlePicUploadAdpter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 点击选择图片
     */
    private void onClickSelectPic() {
        // The chooser receives the current selection and the limit (1 or 9), and it replies under
        // RESULT_CODE_CHOOSE_PIC.
        ARouter.getInstance().build("/basecommons/ImageChooseActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_CHOOSE_OR_SHOW_ACTIVITY_SELECTED_IMAGE_LIST", selectedImgList)
                .withInt("PARAM_BASECOMMONS_IMAGE_CHOOSE_ACTIVITY_SELECTE_MAX_NUM_INT", numLimitOfPic)
                .navigation(this, RESULT_CODE_CHOOSE_PIC);
        Logger.getInstance(context).writeClickLog("点击添加图片", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 点击选中的图片，打开预览大图
     */
    private void onClickPreviewPic(int selectedIndex) {
        // The preview receives the list and the tapped index; the list it sends back may be
        // shorter if images were removed there.
        ARouter.getInstance().build("/basecommons/ChosenImagePreviewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_CHOSEN_IMAGE_PREVIEW_ACTIVITY_IMAGE_LIST", selectedImgList)
                .withInt("PARAM_BASECOMMONS_BASECHOSEN_IMAGE_PREVIEW_ACTIVITY_SELECTED_INDEX_INT", selectedIndex)
                .navigation(this, RESULT_CODE_SHOW_PIC);
        Logger.getInstance(context).writeClickLog("点击选中的图片打开预览", getActivityName(), getActivityUrl(), "");
    }

    /**
     * 上传完成
     *
     * @param uploadId 上传标识
     */
    private void onFinishUploadTask(String uploadId) {
        // Only album mode continues to the presenter, since schedule mode never starts the image
        // uploader.
        if (uploadFlag == 0) { //上传图片至相册
            XXTHud.show(context, null, false);
            circlePicUploadPresenter.uplodPic2Album(context, uploadId, circleId, albumId, cbSms.isChecked());
        }
    }

    /**
     * 处理选中的图片列表
     */
    private List<Map<String, Object>> handleWithSelectedImageList() {
        // Numbers the files from 1. For example, ["a", "b"] becomes {filePath: a, fileIndex: 1}
        // and {filePath: b, fileIndex: 2}.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < selectedImgList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("filePath", selectedImgList.get(i));
            map.put("fileIndex", i + 1);
            list.add(map);
        }
        return list;
    }


    /**
     * Sets RESULT_OK with an empty bundle, so the caller learns only that the page closed; every
     * exit path calls it before finish.
     */
    private void prepareResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 返回操作确认
     */
    private void returnOperationConfirm() {
        // Confirm sets the result and closes the page; cancel dismisses the dialog and keeps the
        // selection. Tapping outside cannot dismiss it.
        XXTTwoBtnDialog dialog = new XXTTwoBtnDialog(context);
        dialog.setTip("是否确认退出图片上传");
        dialog.setDialogTitle("提示");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                // The page label is derived from the class name; for example,
                // CircleNewPicUploadActivity becomes CircleNewPicUpload.activity.
                Logger.getInstance(context).writeClickLog("放弃上传图片", context.getPackageName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "确定放弃上传图片");
                prepareResult(); //准备返回数据
                finish();
            }

            @Override
            public void onBtnCancelClick() {

            }
        });
    }
}
