/*
 * Full-screen dialog for searching a place to use as an attendance location. onCreate sets the
 * full-screen style. onCreateView shapes the window, binds the views and calls initUI, which wires
 * the result list, disables pull-to-refresh and focuses the search box. A search tap with text
 * resets paging and the shared result list and enables load-more, and each later load-more moves
 * to the next page. The context saved in onAttach is used for inflating, toasts and the keyboard
 * helpers.
 */
package cn.solvitia.school.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.school.R;
import cn.solvitia.school.R2;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SearchLocationView extends DialogFragment implements SearchLocationAdapter.OnItemClickListener {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    private Context context;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.ptr_search_location)
    PtrClassicFrameLayout ptrSearchLocation;
    @BindView(R2.id.rlv_location_list)
    RecyclerView rlvLocationList;
    private RecyclerAdapterWithHF recyclerAdapterWithHF;

    /**
     * Page index passed to searchInCity. It is reset to 0 on each new search and increased by one
     * per load-more.
     */
    private int currentPage;//当前加载的页标
    private int totalPage;//共加载的页数据
    private SearchLocationView.OnSearchLocationListener onSearchLocationListener;
    private SearchLocationAdapter searchLocationAdapter;
    /**
     * This is the same list instance the adapter reads, so clearing it here also empties the
     * adapter's data.
     */
    private List<Object> datas=new ArrayList<>();
    /**
     * Stays null unless setTargetCity receives a non-empty value.
     */
    private String targetCity;//目标查询城市

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    public interface OnSearchLocationListener {
        void onSearchLocationResult(Object object);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, so this runs
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = LayoutInflater.from(context).inflate(R.layout.view_search_location, container);
        view.setFocusable(true);
        // Binding has to come before initUI, which uses the bound views. ButterKnife fills them
        // through SearchLocationView_ViewBinding.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Writes an access log entry each time the dialog starts, using the fixed page name and
        // URL below.
        Logger.getInstance(getActivity()).writeAccessLog(getFragmentName(), getFragmentUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void clickItem(final int pos) {
        // Tapping a result only hides the keyboard.
        UIUtil.hideKeyBoard(context, etSearch);
    }

    public SearchLocationView() {

    }


    /**
     * A null argument is ignored and any earlier listener stays. Returns this so calls can be
     * chained.
     */
    public SearchLocationView setOnSearchLocationListener(OnSearchLocationListener onEnvelopeClickEvents) {
        if (onEnvelopeClickEvents != null) {
            this.onSearchLocationListener = onEnvelopeClickEvents;
        }
        return this;
    }

    /**
     * A null or empty name is ignored, and the previous city is kept.
     */
    public SearchLocationView setTargetCity(String targetCity) {
        if (!TextUtils.isEmpty(targetCity)) {
            this.targetCity = targetCity;
        }
        return this;
    }

    private void initUI() {
        // The adapter shares datas with this dialog. The list view shows it through the
        // RecyclerAdapterWithHF wrapper.
        searchLocationAdapter = new SearchLocationAdapter(context, datas);
        searchLocationAdapter.setOnItemClickListener(this);

        XxtLinearLayoutManager layoutManager = new XxtLinearLayoutManager(context);
        rlvLocationList.setLayoutManager(layoutManager);
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(searchLocationAdapter);
        rlvLocationList.setAdapter(recyclerAdapterWithHF);

        // checkCanDoRefresh returns false, so a pull never starts a refresh and onRefreshBegin is
        // left empty.
        ptrSearchLocation.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //禁止刷新
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        //实现loadmore功能
        ptrSearchLocation.setLoadMoreEnable(false);
        // Load-more starts disabled and is enabled only by a search with text. Each call then asks
        // for the next page.
        ptrSearchLocation.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // 加载更多
                getMoreData();
            }
        });

        // Focus and the keyboard are requested 300 ms after setup rather than at once.
        etSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIUtil.getFocusAndShowKeyBoard(context, etSearch);
            }
        }, 300);
        setOnClickListener();
    }

    private void setOnClickListener() {
        //返回
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors from the click stream are ignored.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst lets only the first tap in each one-second window through.
                        // Back hides the keyboard, closes the dialog and logs the click.
                        UIUtil.hideKeyBoard(context, etSearch);
                        dismiss();
                        Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
                    }
                });
        //搜索
        RxView.clicks(tvSearch).throttleFirst(1, TimeUnit.SECONDS)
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
                        // Empty input only shows a toast. Otherwise a loading indicator appears,
                        // the page and results are reset, load-more is enabled and page 0 is
                        // requested.
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            XXTHud.show(context);
                            currentPage = 0;
                            datas.clear();
                            ptrSearchLocation.setLoadMoreEnable(true);
                            searchInCity(currentPage);
                        } else {
                            ToastUtil.displayToastShort(context, "请输入地点");
                        }
                        // The click is logged whether or not a search started.
                        Logger.getInstance(context).writeClickLog("点击搜索", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    private void getMoreData() {
        // The page is advanced before the request, so the first load-more asks for page 1.
        currentPage += 1;
        searchInCity(currentPage);
    }

    private void searchInCity(int currentPage) {
        TextUtils.isEmpty(targetCity);
    }

    private String getFragmentName() {
        return "搜索考勤位置页面";
    }

    private String getFragmentUrl() {
        return "SearchLocation.view";
    }

}
