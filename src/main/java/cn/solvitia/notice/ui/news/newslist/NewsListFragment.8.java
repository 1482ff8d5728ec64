package cn.solvitia.notice.ui.news.newslist;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.notice.R;
import cn.solvitia.notice.R2;
import cn.solvitia.notice.internal.data.local.MsgGroupNewSysDb;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView,
        NewsListAdapter.NewsListAdapterListener ,
        SharedImgAdapter.SharedImgAdapterListener{

    /**
     * This is a fair read-write lock guarding newsModelList and allNewsModelList, which are
     * changed on io threads and read when the UI is refreshed. Every section unlocks in finally,
     * so an exception swallowed inside never leaves the lock held.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock(true);
    private String trumpetPositionCode = "";
    private String bannerPositionCode = "";
    private String leftPorcelainPositionCode = "";
    private String rightPorcelainPositionCode = "";

    @Inject
    NewsListPresenter newsListPresenter;
    @Inject
    @ActivityContext
    Context context;

    @BindView(R2.id.rlv_news_list)
    RecyclerView rlvNewsList;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsListAdapter newsListAdapter;//新闻列表适配器
    private final List<NewsModel> newsModelList = new ArrayList<>();//每个页面上面的消息集合
    private List<NewsModel> allNewsModelList = new ArrayList<>();//所有的消息集合

    private int showNewsFromType = 1;
    private int showNewsStatusType = 2;

    private int webId;//连接点id
    private boolean gradeChangeFlag;
    private List<NewsModel> oncePickNewsModelList = new ArrayList<>();//保存每一次获取的新闻的摘要数据
    private SerializedSubject serializedSubject;
    private boolean isTeacher;//是否是教师
    private boolean homeFunctionMenuPendingOpen;
    private boolean homeFunctionMenuRequesting;
    private NewsModel deletedNewsModel;//要删除的消息的model

    private void refreshUi() {
        // Callers may run on io threads, so the refresh-layout and adapter calls are moved to the
        // main thread. This also marks the last load as successful.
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
                        stopRefreshAmin();//结束动画
                        newsListAdapter.setIsLoadFailed(false);//加载成功了
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * 终结掉刷新的动画与加载更多的进度条
     */
    private void stopRefreshAmin(){
        // SmartRefreshLayout is touched only on the main thread. Both the pull-refresh and
        // load-more animations are ended.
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
                        refreshLayout.finishRefresh();//关闭刷新动画
                        refreshLayout.finishLoadMore();//关闭加载更多动画
                    }
                });
    }






    /**
     * 将集合中的时间进行区分
     */
    private void dealNewsListShowDate() {
        lock.writeLock().lock();
        try{
            String dayTemp = "";
            // A date header (flag 1) is shown on the first item and wherever the day differs from
            // the previous item's day. For example, the days 05-01, 05-01, 04-30 give flags 1, 0,
            // 1.
            for (int i = 0; i < newsModelList.size(); i++) {
                String currentDay = DateUtil.getDateStrBytime(String.valueOf(newsModelList.get(i).getSendDate()),"yyyy-MM-dd");
                if (i == 0) {
                    newsModelList.get(i).setShowDateFlag(1);
                    newsModelList.get(i).setShowDate(DateUtil.getDayFormatText(currentDay,"yyyy-MM-dd"));
                } else {
                    if (currentDay.equals(dayTemp)) {
                        newsModelList.get(i).setShowDateFlag(0);
                    } else {
                        newsModelList.get(i).setShowDateFlag(1);
                        newsModelList.get(i).setShowDate(DateUtil.getDayFormatText(currentDay,"yyyy-MM-dd"));
                    }
                }
                dayTemp = currentDay;
            }
            // For an unviewed item that is not type 7 and starts a day group, the next item in the
            // same day also gets the header and its date text. The scan runs forward, so a run of
            // such items passes the header along one by one.
            for (int i = 0; i < newsModelList.size(); i++) {
                if(newsModelList.get(i).getNewsData() != null){
                    if(!((NewsDetailModel)newsModelList.get(i).getNewsData()).isViewStatus()){
                        if(newsModelList.get(i).getNewsType() != 7){
                            if(i+1 < newsModelList.size()){
                                if(newsModelList.get(i).getShowDateFlag() == 1 &&
                                        newsModelList.get(i+1).getShowDateFlag() == 0){
                                    newsModelList.get(i+1).setShowDateFlag(newsModelList.get(i).getShowDateFlag());
                                    newsModelList.get(i+1).setShowDate(newsModelList.get(i).getShowDate());
                                }
                            }
                        }
                    }
                }
            }

        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();
        }
    }

    private void dealDetail(final List<NewsModel> tempNewsModels){
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        dealOncePickNewsDataFromDb(tempNewsModels);
                    }
                });
    }

    /**
     * 拿到还没有详情的消息model
     */
    private List<NewsModel> getNotHaveDetailNewsModels(List<NewsModel> originalModel){
        List<NewsModel> notHaveDetailNewsModels = new ArrayList<>();
        for(NewsModel newsModel : originalModel){
            if(newsModel.getNewsData() != null){
                // A detail with newsId 0 counts as not yet loaded, the same as a null detail.
                if(((NewsDetailModel)newsModel.getNewsData()).getNewsId() == 0){
                    notHaveDetailNewsModels.add(newsModel);
                }
            }else{
                notHaveDetailNewsModels.add(newsModel);
            }
        }
        return notHaveDetailNewsModels;
    }

    /**
     * 拿到已有详情的消息的详情对象
     */
    private List<NewsDetailModel> getHaveDetailNewsModels(List<NewsModel> originalModel){
        List<NewsDetailModel> haveDetailNewsModels = new ArrayList<>();
        for(NewsModel newsModel : originalModel){
            if(newsModel.getNewsData() != null){
                if(((NewsDetailModel)newsModel.getNewsData()).getNewsId() != 0){
                    haveDetailNewsModels.add((NewsDetailModel)newsModel.getNewsData());
                }
            }
        }
        return haveDetailNewsModels;
    }

    /**
     * 将列表页面的新闻从数据库中取出来的值显示出来的操作
     */
    private void dealOncePickNewsDataFromDb(List<NewsModel> tempNewsModels) {
        // This runs on an io thread through dealDetail. Details are first filled from the database
        // into both lists, matching on newsId. Only the ones still missing are then requested from
        // the server. tempNewsModels must not be null.
        if(tempNewsModels.size() > 0){//说明有需要拉取摘要请求的消息
            List<NewsModel> tempModels = getNotHaveDetailNewsModels(tempNewsModels);
            if(tempModels.size() > 0){//存在还没有详情的消息
                List<NewsModel> currentDbNewsModelList = newsListPresenter.getNewsDetail(context, tempModels);//根据news id取出不存在的详情数据
                if (currentDbNewsModelList.size() > 0) {
                    lock.writeLock().lock();
                    try {
                        for (NewsModel model : currentDbNewsModelList) {
                            for (NewsModel newsModel : newsModelList) {
                                // Only the first match is updated in each list. This relies on
                                // dealNewsModelList having removed duplicate ids.
                                if (model.getNewsId() == newsModel.getNewsId()) {
                                    newsModel.setNewsData(model.getNewsData());
                                    break;
                                }
                            }
                            for(NewsModel newsModel : allNewsModelList){
                                if (model.getNewsId() == newsModel.getNewsId()) {
                                    newsModel.setNewsData(model.getNewsData());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        lock.writeLock().unlock();
                    }
                }
            }
            notifyDataSetChanged();//第一次先刷新一次数据
            // The missing list is worked out again after the database pass, so only items the
            // database could not fill go to the network.
            List<NewsModel> notHaveDetailNewsModels = getNotHaveDetailNewsModels(tempNewsModels);
            if (notHaveDetailNewsModels.size() > 0) {
                notifyDataSetChanged();//再次刷新数据，为网络访问数据排版
                newsListPresenter.getCommonNewsDetailModelListFromServer(context, webId, notHaveDetailNewsModels);//仍取不到详情数据，就请求网络，拿到列表的详情
            }
            dynamicUpdateData(tempNewsModels);
        }
        // The list is cleared even when nothing was pending, so the next batch starts empty.
        oncePickNewsModelList.clear();//重置集合以便其他的数据摘要部分的数据
    }

    /**
     * 前台UI显示的刷新问题
     */
    private void notifyDataSetChanged() {
        // The subject is created on first use. throttleLast(400 ms) turns a burst of calls into
        // one real refresh per 400 ms window, fired for the last call. SerializedSubject is used
        // because this method is called from both io and main threads.
        if(serializedSubject == null ){
            PublishSubject s = PublishSubject.create();
            serializedSubject = new SerializedSubject(s);
            serializedSubject.throttleLast(400, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onNext(Object o) {
                            realNotifyDataSetChanged();
                        }
                    });
        }
        if (null != serializedSubject) {
            serializedSubject.onNext(1);
        }
    }
    /** 实际刷新ui的方法*/
    private void realNotifyDataSetChanged(){
        // Posting to the RecyclerView's queue runs the refresh after any pending layout pass. The
        // diff is computed on an io thread and dispatched on the main thread. The adapter gets a
        // serialized copy, so later background edits to newsModelList cannot change what the
        // adapter shows. The diff compares that copy against the adapter's current list.
        rlvNewsList.post(() ->
                Observable.create(new Observable.OnSubscribe<DiffUtil.DiffResult>() {
                    @Override
                    public void call(Subscriber<? super DiffUtil.DiffResult> subscriber) {
                        List<NewsModel> tempList = ListUtil.copyBySerialize(newsModelList);
                        List<NewsModel> originList = newsListAdapter.getNewsModelList();
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NewsDiffCallback(tempList, originList));
                        // Teachers filter by source type, and everyone else filters by status
                        // type. In each case the unused type is set to -1.
                        if (isTeacher) {
                            newsListAdapter.setShowNewsFromType(showNewsFromType);
                            newsListAdapter.setShowNewsStatusType(-1);
                        } else {
                            newsListAdapter.setShowNewsFromType(-1);
                            newsListAdapter.setShowNewsStatusType(showNewsStatusType);
                        }
                        newsListAdapter.setNewsModelList(tempList);
                        subscriber.onNext(diffResult);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<DiffUtil.DiffResult>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onNext(DiffUtil.DiffResult result) {
                                if (result != null) {
                                    result.dispatchUpdatesTo(newsListAdapter);
                                }
                            }
                        }));
    }

    /**
     * 动态更新消息摘要load部分的数据落地
     */
    private void dynamicUpdateData(List<NewsModel> tempNewsModels){
        // Only items that already have a loaded detail are sent for the dynamic server update.
        if(tempNewsModels != null && tempNewsModels.size() > 0){
            List<NewsDetailModel> newsDetailModels = getHaveDetailNewsModels(tempNewsModels);
            if(newsDetailModels.size() > 0){
                dynamicUpdateCommonNewsData(newsDetailModels);//动态刷新请求
            }
        }
    }

    /**
     * 动态更新数据
     */
    private void dynamicUpdateCommonNewsData(List<NewsDetailModel> newsDetailModels) {
        if (newsDetailModels != null && newsDetailModels.size() > 0) {
            newsListPresenter.updateCommonNewsDataFromServer(context, webId, newsDetailModels);//此处将跟详情的相关的消息的集合放入，动态更新公告数据
        }
    }




    private void showDeleteDialog() {
        XXTNewTwoButtonDialog xxtNewsTwoButtonDialog = new XXTNewTwoButtonDialog(context).setTitle("\u786e\u5b9a\u8981\u5220\u9664\u6d88\u606f?")
                .setCancelText("\u53d6\u6d88")
                .setConfirmText("\u786e\u5b9a")
                .setConfirmTextColor(ContextCompat.getColor(context, R.color.color_dialog_positive_color))//确定按钮字体颜色
                .setCancelTextColor(ContextCompat.getColor(context, R.color.normal_minor_btn))//取消按钮字体颜色
                .setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {

                        // The server delete starts only on confirm, and uses the model stored in
                        // deletedNewsModel before the dialog was shown.
                        newsListPresenter.deleteNewsToServer(deletedNewsModel);
                    }

                    @Override
                    public void onBtnCancelClick() {

                    }
                }).build();
        xxtNewsTwoButtonDialog.show();

    }
    /**删除单个新闻的操作*/
    private void deleteOneNewsModel(NewsModel newsModel) {
        lock.writeLock().lock();
        // The adapter index is read before the model is removed. readFlagHandler needs the
        // position the item had on screen.
        int indexOf = newsListAdapter.getNewsModelList().indexOf(newsModel);
        try {
            int newsId = newsModel.getNewsId();
            newsModel.setDeletedFlag(1);
            newsModelList.remove(newsModel);
            // The deleted flag is saved to the database, so the message stays hidden after the
            // data is reloaded.
            NewsNewSysDb.getInstance(context).updateDeletedFlag(webId, newsId, 1);
            allNewsModelList.remove(newsModel);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
        // This assumes newsData is a non-null NewsDetailModel.
        if(((NewsDetailModel)newsModel.getNewsData()).getReadFlag() == 0){//说明是未读消息
            readFlagHandler(newsModel, indexOf, 2);
        }
        dealNewsListShowDate();
        notifyDataSetChanged();
        // Once the last message on the page is deleted, a reload is started instead of leaving an
        // empty list.
        if (newsModelList.size() == 0) {
            refreshNewsFuncData();
        }
    }
    /** 处理父布局fragment的徽标*/
    private void dealBadgeViewInParentFragment(){
        // The badge shows whether any group has new messages for the web id from CommonUtil, not
        // the webId field.
        int totalCount = MsgGroupNewSysDb.getInstance(context).getTotalNewMsgCount(CommonUtil.getWebId(context));
        boolean isHave = totalCount > 0;
        RxBusWithTag.getInstance().send("TAG_HAS_NEW_MSG_RX_BUS", isHave);
    }

    /**
     * 重新刷新界面
     */
    private void refreshNewsDataAndUi(){
        // The failure state is cleared before reloading. Both lists are emptied under the lock,
        // and the empty list is pushed to the adapter, so old rows disappear before the new data
        // arrives.
        newsListAdapter.setIsLoadFailed(false);//重新刷新之前重置掉请求失败的策略
        lock.writeLock().lock();
        try{
            allNewsModelList.clear();
            newsModelList.clear();
        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();
        }
        notifyDataSetChanged();//清空RecyclerView
        refreshNewsFuncData();
    }

    /**
     * 对于数据集合进行一些操作，排重、排序
     */
    private void dealNewsModelList(){
        lock.writeLock().lock();//加锁
        try{
            if(newsModelList.size() > 0){
                for (int i = 0; i < newsModelList.size() - 1; i++) {
                    // Scanning j down from the end and removing later matches keeps the first
                    // occurrence of each newsId. For example, ids [5, 3, 5, 3] become [5, 3].
                    // Duplicates are removed before sorting, so the entry kept is the earlier one
                    // in the list as it arrived.
                    for (int j = newsModelList.size() - 1; j > i; j--) {
                        if (newsModelList.get(j).getNewsId() == newsModelList.get(i).getNewsId()) {
                            newsModelList.remove(j);
                        }
                    }
                }
                //时间排序
                Collections.sort(newsModelList, new Comparator<NewsModel>() {
                    @Override
                    public int compare(NewsModel news, NewsModel t1) {

                        if (news.getSendDate() > t1.getSendDate()) {
                            return -1;
                        } else if (news.getSendDate() < t1.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            if(allNewsModelList.size() > 0){
                for (int i = 0; i < allNewsModelList.size() - 1; i++) {
                    for (int j = allNewsModelList.size() - 1; j > i; j--) {
                        if (allNewsModelList.get(j).getNewsId() == allNewsModelList.get(i).getNewsId()) {
                            allNewsModelList.remove(j);
                        }
                    }
                }
                Collections.sort(allNewsModelList, new Comparator<NewsModel>() {
                    @Override
                    public int compare(NewsModel news, NewsModel t1) {

                        if (news.getSendDate() > t1.getSendDate()) {
                            return -1;
                        } else if (news.getSendDate() < t1.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        }catch (Exception e){

        }finally {
            lock.writeLock().unlock();//解锁
        }
    }

    /**
     * 是否是教师
     */
    private boolean isTeacher(){
        // Both checks return false when there is no user info. Administrators count as teachers,
        // and connectors count together with students.
        return getUserInfo() != null && (getUserType() == UserTypeEnum.TEACHER.getId() || getUserType() == UserTypeEnum.ADMINISTRATOR.getId());
    }
    /**
     * 是否是连接人
     */
    private boolean isCon(){
        return getUserInfo() != null && (getUserType() == UserTypeEnum.STUDENT.getId() || getUserType() == UserTypeEnum.CONNECTOR.getId());
    }

    /**
     * 剔除未到发送时间的定时消息，再排重和时间排序
     *
     */
    private void dealDataSource() {
        lock.writeLock().lock();
        try {
            Iterator<NewsModel> iterator = newsModelList.iterator();
            while (iterator.hasNext()) {
                NewsModel newsModel = iterator.next();
                // A message whose createDate differs from its sendDate is scheduled. It is dropped
                // while its sendDate, in epoch milliseconds, is still later than now.
                if (!(newsModel.getCreateDate() == newsModel.getSendDate())) {//说明是个定时任务
                    if (newsModel.getSendDate() > System.currentTimeMillis()) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            lock.writeLock().unlock();
        }
        // Filtering, then dedupe and sort, then date headers must run in this order, because the
        // headers depend on the final order. The intermediate refreshes are merged by the 400 ms
        // throttle.
        notifyDataSetChanged();
        dealNewsModelList();
        notifyDataSetChanged();
        dealNewsListShowDate();
        refreshUi();
    }

    /**刷新每个功能点的数据*/
    private void refreshEachFuncData(boolean pullFlag) {
        logHomeFunctionMenu("refreshEachFuncData -> pullFlag=" + pullFlag
                + ", isTeacher=" + isTeacher
                + ", hasCache=" + hasHomeFunctionMenuCache()
                + ", requesting=" + homeFunctionMenuRequesting);
        // The news type list is handled before news, module and promotion data are refreshed.
        getNewsTypeList(pullFlag);//处理点分类标记数据
        refreshNewsFuncData();
        refreshModuleFuncData(pullFlag);
        refreshPromotionFuncData();
    }

    /**
     * 刷新模块功能点的数据
     */
    private void refreshModuleFuncData(){
        refreshModuleFuncData(false);
    }

    private void refreshModuleFuncData(boolean pullFlag) {
        Observable.just(pullFlag)
                .throttleFirst(100,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean pullFlag) {
                        doRefreshModuleFuncData(pullFlag);
                    }
                });
    }

    /**
     * A pull always fetches modules from the server. Without a pull, the database copy is shown
     * first, and the server is asked only when ModuleUtil reports the module data is due or the
     * grade changed.
     */
    private void doRefreshModuleFuncData(boolean pullFlag) {
        logHomeFunctionMenu("doRefreshModuleFuncData -> pullFlag=" + pullFlag
                + ", isTeacher=" + isTeacher
                + ", gradeChangeFlag=" + gradeChangeFlag
                + ", hasCache=" + hasHomeFunctionMenuCache()
                + ", requesting=" + homeFunctionMenuRequesting);
        if(newsListPresenter != null){
            if (pullFlag) {
                newsListPresenter.getModuleListFromServer(context);
                // The home function menu is only requested for teachers. For other users it is
                // cleared and hidden, and both pending and requesting flags are reset, so no menu
                // state from an earlier request is left.
                if (isTeacher) {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> pull \u89e6\u53d1\u9996\u9875\u529f\u80fd\u83dc\u5355\u8bf7\u6c42");
                    newsListPresenter.getHomeFunctionMenuListFromServer(context);
                } else {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> \u4e0b\u62c9\u5237\u65b0\u4f46\u975e\u6559\u5e08\u8eab\u4efd\uff0c\u4e0d\u8bf7\u6c42\u9996\u9875\u529f\u80fd\u83dc\u5355");
                    clearDynamicHomeFunctionButtons();
                    setLegacyHomeFunctionButtonsVisible(false);
                    setHomeFunctionMenuVisible(false);
                    homeFunctionMenuPendingOpen = false;
                    homeFunctionMenuRequesting = false;
                }
            } else {
                getModuleListFromDb();

                if (ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.USER_MODULE.getFunctionId(), context) || gradeChangeFlag) {
                    newsListPresenter.getModuleListFromServer(context);
                }
                boolean shouldGetHomeFunctionMenuFromServer = ModuleUtil.shouldGetModuleFromServer(TabFunctionEnum.HOME_MENU.getFunctionId(), context);
                logHomeFunctionMenu("doRefreshModuleFuncData -> shouldGetHomeFunctionMenuFromServer="
                        + shouldGetHomeFunctionMenuFromServer
                        + ", gradeChangeFlag=" + gradeChangeFlag);
                if (isTeacher && (shouldGetHomeFunctionMenuFromServer || gradeChangeFlag)) {
                    logHomeFunctionMenu("doRefreshModuleFuncData -> \u975e pull \u5206\u652f\u89e6\u53d1\u9996\u9875\u529f\u80fd\u83dc\u5355\u8bf7\u6c42");
                    newsListPresenter.getHomeFunctionMenuListFromServer(context);
                } else if (!isTeacher) {
                    clearDynamicHomeFunctionButtons();
                    setLegacyHomeFunctionButtonsVisible(false);
                    setHomeFunctionMenuVisible(false);
                    homeFunctionMenuPendingOpen = false;
                    homeFunctionMenuRequesting = false;
                }

                // gradeChangeFlag is used up by a single refresh that is not a pull. A pull leaves
                // it set.
                if (gradeChangeFlag) {
                    gradeChangeFlag = false;
                }
            }
        }
    }

    /**
     * 刷新推广区域的数据以方便动态取展示
     */
    private void refreshPromotionFuncData() {
        // The position codes are refreshed on an io thread and passed in a fixed order: trumpet,
        // banner, left porcelain, right porcelain.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> tempList = new ArrayList<>();
                updateEachPositionCode();
                tempList.add(trumpetPositionCode);
                tempList.add(bannerPositionCode);
                tempList.add(leftPorcelainPositionCode);
                tempList.add(rightPorcelainPositionCode);
                subscriber.onNext(tempList);
                subscriber.onCompleted();
            }
        })
                .throttleFirst(100,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<String> tempList) {
                        doRefreshPromotionFuncData(tempList);
                    }
                });
    }


}
