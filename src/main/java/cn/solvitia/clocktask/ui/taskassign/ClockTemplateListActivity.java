/*
 * Shows the list of clock-in templates and passes the one the user taps back over RxBus. The
 * activity injects its presenter, attaches itself as the presenter's view, and asks for the list
 * on every resume. The presenter answers through onGetListSuccess or onGetListFailed. The adapter
 * and the divider are set up only on the first successful load; later loads just refresh the
 * shared data list. Tapping a template or the back icon finishes the activity.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.R2;
import cn.solvitia.clocktask.internal.domain.ClockTemplateModel;
import cn.solvitia.clocktask.ui.base.ClockTaskBaseActivity;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ClockTemplateListActivity extends ClockTaskBaseActivity implements ClockTemplateListMvpView {

    @ActivityContext
    @Inject
    Context context;

    @BindView(R2.id.rv_template_list)
    RecyclerView recyclerView;

    @Inject
    public ClockTemplateListPresenter clockTemplateListPresenter;

    private ClockTemplateListAdapter adapter;
    /**
     * Wraps adapter, and it is the adapter actually set on the RecyclerView, so every refresh is
     * notified through it.
     */
    RecyclerAdapterWithHF recyclerAdapterWithHF;

    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView tvTitle;

    //模板数据
    private List<ClockTemplateModel> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_template_list);

        // Injection fills context and the presenter, which initViews and attachView use below.
        getClockTaskActivityComponent().inject(ClockTemplateListActivity.this);
        ButterKnife.bind(this);

        initViews();

        clockTemplateListPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means that returning to this screen refreshes the
        // templates.
        clockTemplateListPresenter.getTemplateList(context);
    }

    @Override
    public void onGetListFailed() {
        ToastUtil.displayToastShort(context, "网络异常，请稍后重试");
    }

    @Override
    public void onGetListSuccess(List<ClockTemplateModel> modelList) {
        // A null or empty result keeps the templates already shown instead of clearing them.
        if (modelList != null && modelList.size() > 0) {
            this.modelList.clear();
            this.modelList.addAll(modelList);
        }

        // Built only once, and given this.modelList itself. Later calls only refill that same list
        // and notify the wrapper.
        if (adapter == null) {
            adapter = new ClockTemplateListAdapter(context, this.modelList);

            recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));

            //分割线
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
            recyclerView.addItemDecoration(dividerItemDecoration);

            //带HF的RecyclerAdapter
            recyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);

            adapter.setOnClockResultListAdapterListener(new ClockTemplateListAdapter
                    .OnClockTemplateListAdapterListener() {
                @Override
                public void onClick(ClockTemplateModel model) {
                    //发送所选模板
                    Map<String, Object> map = new HashMap<>();
                    // The selection goes out under the selectMsgTemplate tag with the keys
                    // templateId, content and theme, and then the activity finishes.
                    map.put("templateId", model.getTemplateId());
                    map.put("content", model.getContent());
                    map.put("theme", model.getTheme());
                    RxBusWithTag.getInstance().send("selectMsgTemplate", map);
                    finish();

                    //日志统计
                    Logger.getInstance(context).writeClickLog("点击模板item", getActivityName(), getActivityUrl(), map
                            .get("templateId").toString());
                }
            });

            recyclerView.setAdapter(recyclerAdapterWithHF);
        }

        recyclerAdapterWithHF.notifyDataSetChanged();
    }

    @Override
    protected String getActivityName() {
        return "打卡模板页面";
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_top_title);
        tvTitle.setText("打卡模板");

        iftvBack = findViewById(R.id.iftv_top_left);
        iftvBack.setVisibility(View.VISIBLE);

        // throttleFirst accepts only the first click in each one-second window, so a quick double
        // tap finishes the activity once. bindToLifecycle ends the subscription together with the
        // activity.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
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
                        finish();

                        //日志统计(点击返回)
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });

    }
}
