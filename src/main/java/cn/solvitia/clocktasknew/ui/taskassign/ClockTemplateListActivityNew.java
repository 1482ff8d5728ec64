/*
 * Lists clock templates in a RecyclerView and lets the user pick one. Each onResume asks the
 * presenter for the list; a success refills the shared model list and, on the first success only,
 * builds the adapter, divider and header/footer wrapper, then refreshes. Choosing a row puts its
 * id, content and theme into a map, sends it on the "selectMsgTemplate" bus tag, closes the page
 * and writes a click log. The back icon is throttled and also closes the page. A failed load only
 * shows a toast.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockTemplateModel;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;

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

/**
 * 新系统打卡模板列表界面
 */
public class ClockTemplateListActivityNew extends ClockTaskNewBaseActivity implements ClockTemplateListMvpView {
    /**
     * The same list object is handed to the adapter, so clear and addAll here change what the
     * adapter shows without giving it a new list.
     */
    private List modelList = new ArrayList();
    private ClockTemplateListAdapter adapter;
    /**
     * The RecyclerView is given this wrapper, so refreshes are sent through it rather than to the
     * inner adapter.
     */
    RecyclerAdapterWithHF recyclerAdapterWithHF;

    @BindView(R.id.rv_template_list)
    RecyclerView recyclerView;
    @Inject
    public ClockTemplateListPresenter clockTemplateListPresenter;
    @ActivityContext
    @Inject
    Context context;
    private AlwaysMarqueeTextView tvTitle;
    private IconFontTextView iftvBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_template_list_new_system);
        getClockTaskNewActivityComponent().inject(this);
        ButterKnife.bind(this);
        initViews();
        // Attaching in onCreate means the presenter already has a view when onResume first asks
        // for the list.
        clockTemplateListPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list every time the page comes back to
        // the front.
        clockTemplateListPresenter.getTemplateList(context);
    }

    @Override
    public void onGetListFailed() {
        ToastUtil.displayToastShort(context,"网络异常，请稍后重试");
    }

    @Override
    public void onGetListSuccess(List<ClockTemplateModel> list) {
        // A null or empty result keeps the previous items, so a page that loaded once keeps
        // showing them.
        if (list != null && list.size() > 0) {
            modelList.clear();
            modelList.addAll(list);
        }
        // The adapter, divider and click listener are set up only once; later successes only reach
        // the notify call below.
        if (adapter == null) {
            adapter = new ClockTemplateListAdapter(context, modelList);
            recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            Drawable dividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_list_divider);
            dividerItemDecoration.setDrawable(dividerDrawable);
            recyclerView.addItemDecoration(dividerItemDecoration);
            recyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
            adapter.setOnClockResultListAdapterListener(new ClockTemplateListAdapter.OnClockTemplateListAdapterListener() {
                @Override
                public void onClick(ClockTemplateModel model) {

                    Map<String, Object> map = new HashMap<>();
                    // These three keys are what the "selectMsgTemplate" receiver gets; the values
                    // are taken from the model unchanged.
                    map.put("templateId", model.getTemplateId());
                    map.put("content", model.getContent());
                    map.put("theme", model.getTheme());

                    RxBusWithTag.getInstance().send("selectMsgTemplate", map);
                    // finish() only schedules closing, so the log call below still runs.
                    ClockTemplateListActivityNew.this.finish();

                    // toString on the templateId value throws NullPointerException when the
                    // model's id is null.
                    Logger.getInstance(context).writeClickLog("点击模板item", getActivityName(), getActivityUrl(), map.get("templateId").toString());
                }
            });
            recyclerView.setAdapter(recyclerAdapterWithHF);
        }
        recyclerAdapterWithHF.notifyDataSetChanged();
    }
    private void initViews() {
        tvTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        tvTitle.setText("打卡模板");

        iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
        iftvBack.setVisibility(View.VISIBLE);
        // throttleFirst passes the first click and drops others for one second, e.g. taps at 0 ms
        // and 400 ms close once; bindToLifecycle ends the subscription with the activity.
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)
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
                        ClockTemplateListActivityNew.this.finish();

                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    @Override
    protected String getActivityName() {
        return "打卡模板页面";
    }
}
