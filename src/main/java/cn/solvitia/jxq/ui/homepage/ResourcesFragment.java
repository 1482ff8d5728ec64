/*
 * Shows a load-more list of information items for one position code, phase and information type.
 * onCreate fills the routed arguments and the presenter. onCreateView wraps the item adapter for a
 * load-more footer, then asks the presenter for cached rows from the database and page 1 from the
 * server. Presenter results come back through the ResourcesMvpView callbacks, which move onto the
 * main thread and then replace or extend informationInfoList, the same list object the item
 * adapter reads. The server callback also switches the footer by totalPage. Item clicks write a
 * click log and route by the item's URL and type.
 */
package cn.solvitia.jxq.ui.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.homemodule.internal.domain.InformationInfo;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.AppPageRouterUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.gyf.immersionbar.ImmersionBar;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Same path the pager adapter builds, so ARouter can create this fragment from it.
 */
@Route(path = "/app/ResourcesFragment")
public class ResourcesFragment extends XxtBaseFragment implements ResourcesMvpView{
    public static final String BUNDLE_NOTICE_TYPE = "BUNDLE_NOTICE_TYPE";

    @Autowired(name = "PARAM_APP_RESOURCES_FRAGMENT_POSITION_CODE_STRING")
    String positionCode;

    @Autowired(name = "PARAM_APP_RESOURCES_FRAGMENT_PHASE_INT")
    int phase;

    @Autowired(name = "PARAM_APP_RESOURCES_FRAGMENT_INFORMATION_TYPE_ID_INT")
    int informationType;

    @Inject
    ResourcesPresenter resourcesPresenter;

    private Context context;
    private RecyclerView recyclerView;
    private ResourcesFragmentAdapter resourcesFragmentAdapter;
    /**
     * Shared by reference with ResourcesFragmentAdapter, so it is only changed in place with clear
     * and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<InformationInfo> informationInfoList = new ArrayList<InformationInfo>();
    private RecyclerAdapterWithHF recyclerAdapterWithHF;
    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Pages count from 1; totalPage stays 0 until a server response sets it.
     */
    private int currentPage = 1;
    private int totalPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any presenter call, since positionCode, phase and informationType come
        // from the arguments.
        ARouter.getInstance().inject(this);
        AppBaseActivity activity = (AppBaseActivity) getActivity();
        // Assumes the host activity is an AppBaseActivity; this fills resourcesPresenter, which
        // the next line needs.
        activity.getActivityComponent().inject(this);
        resourcesPresenter.attachView(this);
        context = getActivity();
    }

    @Override
    protected String getFragmentName() {
        return "推荐资源视图";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recyclerview,container,false);
        recyclerView = (RecyclerView) root.findViewById(cn.solvitia.ai.R.id.recyclerView);
        XxtLinearLayoutManager linearLayoutManager = new XxtLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        ptrFrameLayout = (PtrClassicFrameLayout) root.findViewById(R.id.pcfl_load_more);
        //初始化自定义的适配器
        resourcesFragmentAdapter = new ResourcesFragmentAdapter(context, informationInfoList);
        resourcesFragmentAdapter.setOnItemClickListener(new ResourcesFragmentAdapter.ItemClickListener() {
            @Override
            public void click(InformationInfo informationInfo) {
                onClickRecRes(informationInfo);
            }
        });
        //包装Adapter，让其支持上拉加载更多的功能
        recyclerAdapterWithHF = new RecyclerAdapterWithHF(resourcesFragmentAdapter);
        recyclerView.setAdapter(recyclerAdapterWithHF);
        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advances only while pages remain. With currentPage 2 and totalPage 3 it requests
                // page 3; with both at 3 it requests page 3 again.
                if(currentPage<totalPage){
                    currentPage++;
                }
                resourcesPresenter.getInformationListFromServer(context,currentPage,positionCode,phase,informationType);
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false turns pull-to-refresh off, so only load-more fetches data.
                return false;
            }
        });
        // Reset because a recreated view reuses this fragment's fields.
        currentPage = 1;
        resourcesPresenter.getInformationListFromDb(context,positionCode,phase,informationType);
        resourcesPresenter.getInformationListFromServer(context,currentPage,positionCode,phase,informationType);
        // Server results arrive later through a main-thread post, so this sees totalPage from an
        // earlier response, or 0 on first creation, which enables load-more.
        if(currentPage>=totalPage&&totalPage!=0){
            ptrFrameLayout.setLoadMoreEnable(false);
        }else{
            ptrFrameLayout.setLoadMoreEnable(true);
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Nested scrolling is on only while content moves toward the top, letting a parent
                // take part in upward scrolls.
                super.onScrolled(recyclerView, dx, dy);

                // 判断滑动的方向，正数为底部，负数为顶部
                if (dy < 0) {
                    // 向顶部滑动时，允许事件与父视图共享
                    recyclerView.setNestedScrollingEnabled(true);
                } else if (dy >= 0) {
                    // 向底部滑动时，不允许事件与父视图共享
                    recyclerView.setNestedScrollingEnabled(false);
                }
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        /**
         * 设置滚动到顶部的动作
          */
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            // 按下时的起始纵坐标，需在多次触摸事件之间保留
            private float y1 = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // y1 lives in the listener so the later ACTION_UP event can compare against it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x1 = event.getX();
                    y1 = event.getY();
                    //获得起始坐标
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x2 = event.getX();
                    float y2 = event.getY();
                    //获得结束坐标

                    float ytouch = y1 - y2;
                    // Thresholds are 30 px; a finger moving down from 100 to 140 turns nested
                    // scrolling on, like an upward scroll in onScrolled.
                    if (ytouch > 30) {
                        //计算落点与起点之间的坐标差，判断滑动方向
                    } else if (y2 - y1 > 30) {
                        recyclerView.setNestedScrollingEnabled(true);
                    }
                }
                // Returning false leaves every touch to the RecyclerView's own handling.
                return false;
            }
        });
        return root;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        resourcesPresenter.detachView();
    }

    @Override
    public void onSuccessGetInformationListFromDb(List<InformationInfo> informationInfoList) {
        // observeOn posts the update to the UI thread, whichever thread the presenter calls from.
        Observable.just(informationInfoList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<InformationInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<InformationInfo> informationInfoList) {
                        // A null or empty cache result leaves the current items untouched, so it
                        // never clears server data.
                        if(informationInfoList!=null&&informationInfoList.size()>0) {
                            ResourcesFragment.this.informationInfoList.clear();
                            ResourcesFragment.this.informationInfoList.addAll(informationInfoList);
                            // The wrapper is notified because it, not the inner adapter, is set on
                            // the RecyclerView.
                            recyclerAdapterWithHF.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onSuccessGetInformationListFromServer(List<InformationInfo> informationInfoList, int totalPage) {
        try {
            Observable.just(informationInfoList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<InformationInfo>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(List<InformationInfo> integer) {
                            // Takes totalPage from the enclosing call's parameter.
                            ResourcesFragment.this.totalPage = totalPage;
                            // With currentPage 1 and totalPage 3 the footer stays enabled; with 3
                            // and 3 it shows no more data.
                            if (ResourcesFragment.this.currentPage < ResourcesFragment.this.totalPage) {
                                if(ptrFrameLayout!=null){
                                    ptrFrameLayout.loadMoreComplete(true);
                                    ptrFrameLayout.setLoadMoreEnable(true);
                                }
                            } else {
                                if(ptrFrameLayout!=null) {
                                    ptrFrameLayout.loadMoreComplete(false);
                                    ptrFrameLayout.setNoMoreData();
                                }
                            }
                            int originSize = ResourcesFragment.this.informationInfoList.size();
                            // Page 1 replaces whatever the database callback filled in; later
                            // pages append.
                            if (ResourcesFragment.this.currentPage == 1) {
                                ResourcesFragment.this.informationInfoList.clear();
                            }
                            ResourcesFragment.this.informationInfoList.addAll(informationInfoList);
                            recyclerAdapterWithHF.notifyDataSetChanged();
                            // After page 2 or later is appended, scrolls to the last pre-append
                            // row; 10 rows plus 10 new ones scrolls to position 9.
                            if ((originSize - 1) <= ResourcesFragment.this.informationInfoList.size() &&
                                    originSize >= 1 && currentPage > 1) {
                                recyclerView.scrollToPosition(originSize - 1);
                            }
                        }
                    })
            ;
        }catch (Exception e){
            // Exceptions thrown while setting up the subscription are logged, not rethrown.
            Logger.saveException(context,e);
        }
    }

    @Override
    public void completeRefresh() {
        // The value 1 is unused; the chain only posts the footer update onto the main thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        try {
                            // ptrFrameLayout is null before onCreateView has run.
                            if (ptrFrameLayout != null) {
                                ptrFrameLayout.loadMoreComplete(true);
                            }
                        }catch (Exception e){

                        }
                    }
                })
        ;
    }

    /**
     * 初始化，进行第一次获取数据
     *
     */
    public void initData() {
        // Resets paging; with totalPage 0 the next loadMore keeps currentPage at 1 and requests
        // page 1.
        currentPage = 1;
        totalPage = 0;
        informationInfoList.clear();
        // Null when the view has not been created yet.
        if (recyclerAdapterWithHF != null) {
            recyclerAdapterWithHF.notifyDataSetChanged();
        }
        // Reloads only the cached rows; no server request is made here.
        resourcesPresenter.getInformationListFromDb(context,positionCode,phase,informationType);
    }

    /**
     * 滚动到顶部
     */
    public void scroll2Top(){
        // Skips the scroll when no rows are laid out.
        if(recyclerView.getChildCount()>0)
        recyclerView.smoothScrollToPosition(0);
    }


    /**
     * 点击事件的代码
     */
    private void onClickRecRes(InformationInfo informationInfo) {
        // This local shadows the field, so routing and logging use the item's own rec type, not
        // the tab's type.
        int informationType = informationInfo.getRecType();
        String title = informationInfo.getTitle();
        String summary = informationInfo.getSummary();
        String url = informationInfo.getPromotionUrl();
        int promotionID = informationInfo.getPromotionId();
        try {
            JSONObject paramJson = new JSONObject();
            // Keys pass through StringUtil.underscore2Camel before going into the log's JSON.
            paramJson.put(StringUtil.underscore2Camel("promotion_id"),promotionID);
            paramJson.put(StringUtil.underscore2Camel("information_type"),informationType);
            Logger.getInstance(context).writeClickLog("点击首页资讯",getFragmentName(),getFragmentUrl(),paramJson);
        } catch (JSONException e) {
            Logger.saveException(context,e);
        }
        // Runs after logging, so a JSON failure is logged and does not stop navigation.
        AppPageRouterUtil.router(context,url,informationType);
    }

    /**
     * 跳转到视频播放界面
     */
    private void gotoVideoPlayPage(String url){
        // Opens the video route with the URL as its only argument.
        ARouter.getInstance()
                .build("/webview/VideoActivity")
                .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING",url)
                .navigation();
    }

    /**
     * 跳转到浏览器页面
     */
    private void gotoWebViewPage(String url){
        // Opens the web-view route with the URL as its path argument.
        ARouter.getInstance()
                .build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",url)
                .navigation();
    }
}
