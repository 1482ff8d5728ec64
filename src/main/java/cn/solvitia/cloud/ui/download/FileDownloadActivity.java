/*
 * Shows one cloud file's name, size and icon with a download button, and swaps that button for a
 * progress area and cancel icon through showDownloadButton. onCreate sets the layout, injects the
 * context, binds the views and reads the optional model extra before initViews fills the views and
 * wires the listeners; context and the bound views must both be ready by then, since initViews
 * uses each. Back, download and cancel taps arrive as RxBinding click streams, each throttled,
 * tied to the activity lifecycle and logged. A top-right button opens a drop-down popup whose two
 * rows store selectedIndex, which colours the chosen row the next time the popup opens.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.xxtmoreaction.XxtMoreAction;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.R2;
import cn.solvitia.cloud.internal.domain.CloudResModel;
import cn.solvitia.cloud.ui.base.CloudBaseActivity;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.zhouwei.library.CustomPopWindow;
import com.jakewharton.rxbinding.view.RxView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FileDownloadActivity extends CloudBaseActivity {

    /**
     * Activity-scoped Context from the injector, used for inflating, resources, toasts and
     * logging; it stays null until inject runs in onCreate.
     */
    @ActivityContext
    @Inject
    Context context;
    @BindView(R2.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvBack;
    @BindView(R2.id.iftv_top_right)
    IconFontTextView iftvRight;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_file_name)
    TextView tvFileName;
    @BindView(R2.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    @BindView(R2.id.tv_download)
    TextView tvDownload;
    @BindView(R2.id.npb_progress)
    NumberProgressBar npbProgress;
    @BindView(R2.id.iftv_finish_download)
    IconFontTextView iftvFinishDownload;
    @BindView(R2.id.tv_downloading_tip)
    TextView tvDownloadTip;

    /**
     * Intent extra key under which callers pass a Serializable CloudResModel.
     */
    public static final String BUNDLE_FILE_ITEM_VIEW_MODEL = "bundle_file_item_view_model";
    /**
     * Most recent popup; assigned in the top-right click listener right after handleItemViews
     * returns, so it is set before any popup row can be tapped.
     */
    private CustomPopWindow customPopWindow;
    private CloudResModel model;
    /**
     * Which popup row is highlighted: 0 is the first and 1 the second, so the second row is
     * highlighted on first opening.
     */
    private int selectedIndex = 1;
    /**
     * Value handed to the progress bar each time the progress area is shown.
     */
    private int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        // Injection must come before initViews, which reads context through ContextCompat and
        // LayoutInflater.
        getCooperActivityComponent().inject(this);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // All three checks guard the cast; a stored value that is not a CloudResModel would still
        // throw ClassCastException.
        if (extras != null && extras.containsKey(BUNDLE_FILE_ITEM_VIEW_MODEL) && extras.get(BUNDLE_FILE_ITEM_VIEW_MODEL) != null) {
            model = (CloudResModel) extras.getSerializable(BUNDLE_FILE_ITEM_VIEW_MODEL);
        }

        initViews();
    }

    private void initViews() {

        model = new CloudResModel();
        model.setFileId(111);
        model.setFileName("八年级寒假作业.zip");
        model.setFileSize(3948);
        model.setFilePath("33/iii.zip");

        iftvBack.setVisibility(View.VISIBLE);
        tvTopTitle.setText(model.getFileName());
        iftvRight.setText("点我");
        iftvRight.setVisibility(View.VISIBLE);
        iftvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with no parent, so the popup's size comes from the builder's
                // wrap-content setting; building a new popup per tap lets handleItemViews colour
                // it from the current selectedIndex.
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, null);
                handleItemViews(contentView);
                // showAsDropDown anchors the popup directly under the button with no offset.
                customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                        .setView(contentView)
                        .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(iftvRight, 0, 0);
            }
        });
        // FileUtil maps the file path to a drawable resource id, which is then loaded as the icon
        // background.
        ivIcon.setBackground(ContextCompat.getDrawable(context, FileUtil.getDrawableIdWithUrl(model.getFilePath())));
        tvFileName.setText(model.getFileName());
        tvFileSize.setText(FileUtil.formetFileSize(model.getFileSize()));
        tvTip.setVisibility(View.GONE);
        // The button label repeats the formatted size also shown in tvFileSize.
        tvDownload.setText("下载(" + FileUtil.formetFileSize(model.getFileSize()) + ")");

        // The page opens in the button state, with the progress area hidden.
        showDownloadButton(true);
        setOnClickListeners();
    }

    private void setOnClickListeners() {

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // double tap cannot run finish or the logging twice; bindToLifecycle ends the subscription
        // with the activity.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this click stream, so the button stops responding
                        // afterwards; the exception is saved rather than rethrown.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // finish only schedules closing, so the click log below is still written.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(tvDownload)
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
                        // Whichever entry is picked, only its text is shown as a short toast; the
                        // position is not used.
                        List<String> actions = Arrays.asList("下载", "重命名", "移动", "删除", "投诉", "更多");
                        XxtMoreAction moreAction = new XxtMoreAction(context, actions, new XxtMoreAction.OnSelectedListener() {
                            @Override
                            public void onSelected(int position, String content) {
                                ToastUtil.displayToastShort(context, content);
                            }
                        });
                        // The sheet is shown against the root layout.
                        moreAction.show(rlRoot);
                        Logger.getInstance(context).writeClickLog("点击下载", getActivityName(), getActivityUrl(), "");
                    }
                });

        RxView.clicks(iftvFinishDownload)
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
                        // Returns the page to the button state, hiding the progress bar and cancel
                        // icon.
                        finishDownloadTask();
                        Logger.getInstance(context).writeClickLog("取消下载", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    private void start2DownloadTask() {
        showDownloadButton(false);
    }

    private void finishDownloadTask() {
        showDownloadButton(true);
    }

    /**
     * 显示或隐藏下载相关界面，有下载按钮界面和下载进度界面
     */
    private void showDownloadButton(boolean show) {
        // The two branches are exact opposites: true shows only the download button, false hides
        // it and shows the progress bar, cancel icon and tip.
        if (show) {
            tvDownload.setVisibility(View.VISIBLE);
            npbProgress.setVisibility(View.GONE);
            iftvFinishDownload.setVisibility(View.GONE);
            tvDownloadTip.setVisibility(View.GONE);
        } else {
            tvDownload.setVisibility(View.GONE);
            npbProgress.setVisibility(View.VISIBLE);
            // The bar is refreshed from progress only when switching into this state, not while it
            // stays visible.
            npbProgress.setProgress(progress);
            iftvFinishDownload.setVisibility(View.VISIBLE);
            tvDownloadTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the two popup rows from selectedIndex and makes each row, when tapped, store its
     * index and close the popup held in customPopWindow; the new colours only appear when the
     * popup is next built.
     */
    private void handleItemViews(View contentView) {
        final LinearLayout firstLayout = (LinearLayout) contentView.findViewById(R.id.ll_first);
        final LinearLayout secondLayout = (LinearLayout) contentView.findViewById(R.id.ll_second);
        IconFontTextView iftvFirst = (IconFontTextView) contentView.findViewById(R.id.iftv_first);
        TextView tvFirst = (TextView) contentView.findViewById(R.id.tv_first);
        IconFontTextView iftvSecond = (IconFontTextView) contentView.findViewById(R.id.iftv_second);
        TextView tvSecond = (TextView) contentView.findViewById(R.id.tv_second);
        // Only 0 and 1 are handled; any other value leaves both rows in their layout colours.
        if (selectedIndex == 0) {
            iftvFirst.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            tvFirst.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            iftvSecond.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            tvSecond.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        } else if (selectedIndex == 1) {
            iftvFirst.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            tvFirst.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
            iftvSecond.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            tvSecond.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        }
        firstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                customPopWindow.dissmiss();
            }
        });
        secondLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 1;
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * Name passed to every click log of this page, along with getActivityUrl.
     */
    @Override
    protected String getActivityName() {
        return "云资源单文件下载页面";
    }
}
