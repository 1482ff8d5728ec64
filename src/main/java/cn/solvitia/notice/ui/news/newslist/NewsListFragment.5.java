package cn.solvitia.notice.ui.news.newslist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import butterknife.BindView;
import cn.solvitia.base.commons.domain.FileTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.JsonToMapUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.urlutil.UrlUtils;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.notice.internal.domain.NewsDetailModel;
import cn.solvitia.notice.internal.domain.NewsFileModel;
import cn.solvitia.notice.internal.domain.NewsModel;
import cn.solvitia.notice.ui.news.newslist.sharedimgrecyclerview.SharedImgAdapter;
import cn.solvitia.notice.widget.newstypeview.NewsTypeView;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class NewsListFragment extends XxtBaseFragment implements NewsListMvpView, NewsListAdapter.NewsListAdapterListener,SharedImgAdapter.SharedImgAdapterListener{
    @ActivityContext
    @Inject
    Context context;
    private int showNewsType = 0;//平台消息展示的分类
    private int showNewsFromType= 1;//平台消息展示的列表
    private int showNewsStatusType= 2;//平台消息展示的状态
    private int hostId = 0;
    private boolean isTeacher = false;//老师和家长标记
    /**
     * 从外部页面指定加载的下标
     */
    private int pageTargetLoad = 0;
    private int webId;
    @Inject
    NewsListPresenter newsListPresenter;
    private NewsListAdapter newsListAdapter;
    @BindView(7486)
    NewsTypeView newsTypeView;
    @Override
    public void clickNewsItemRootView(NewsModel newsModel, String unimpUrl, int position) {
        //处理跳转
        //1. 如果unimpUrl 为空，检查 newsModel 内部url
        //2. 如果匹配到unimp，直接跳转至unimp
        //3. 如果匹配到普通webview，直接跳转至普通webview
        if (TextUtils.isEmpty(unimpUrl)) {
            String url = newsModel.getEntranceUrl();
            if (!TextUtils.isEmpty(url)) {
                if(1==newsModel.getEntranceType()){
                    String params=((NewsDetailModel)newsModel.getNewsData()).getEntranceParams();
                    if(StringUtil.isEmpty(params) || !(params.length()>0)){
                        gotoWebViewPage(url);
                    } else {
                        Map<String, Object> paramsMap = JsonToMapUtil.toMap(params);
                        url = UrlUtils.urlCombine(url, UrlUtils.getUrlParamsByMap(paramsMap));
                        gotoWebViewPage(url);
                    }
                }else if(4==newsModel.getEntranceType() || XXTUnimpUtil.isUnimpUrl(url)){
                    String params=((NewsDetailModel)newsModel.getNewsData()).getEntranceParams();
                    XXTUnimpManager.openUnimp(this.context, url, params);
                    Logger.getInstance(this.context).writeClickLog("消息流启动unimp小程序", this.getFragmentName(), "newslist.fragment", url +" newsmodel:" + newsModel.toString());
                }else{
                    try{
                        Class cls = Class.forName(url);
                        Intent intent = new Intent();
                        intent.setClass(this.context, cls);
                        intent.putExtra("PARAM_MODULE_ROUTER_PARAMS",((NewsDetailModel)newsModel.getNewsData()).getEntranceParams());
                        this.context.startActivity(intent);
                    }catch (ClassNotFoundException e){
                        ToastUtil.displayToastLong(this.context,"请升级客户端后使用");
                    }
                }
            }
        } else {
            //指明跳转到unimp小程序
            if (XXTUnimpUtil.isUnimpUrl(unimpUrl)) {
                String params=((NewsDetailModel)newsModel.getNewsData()).getEntranceParams();
                XXTUnimpManager.openUnimp(this.context, unimpUrl, params);
                Logger.getInstance(this.context).writeClickLog("消息流启动unimp小程序", this.getFragmentName(), "newslist.fragment", unimpUrl +" newsmodel:" + newsModel.toString());
            } else {
                gotoWebViewPage(unimpUrl);
            }
        }
        //处理已读、未读
        NewsDetailModel newsDetailModel = (NewsDetailModel) newsModel.getNewsData();
        if (newsDetailModel.getFiles() != null && newsDetailModel.getFiles().size() > 0) {
            //链接类附件目前与普通消息同样处理
            ((NewsFileModel) newsDetailModel.getFiles().get(0)).getFileType();
            FileTypeEnum.FILE_TYPE_LINK.getCode();
        }
        if (newsDetailModel.getReadFlag() == 0) {
            readFlagHandler(newsModel, position, 1);
            newsListAdapter.notifyItemChanged(position);
        }
        //记录日志
        Logger.getInstance(context).writeClickLog("点击通用消息:" + newsModel.getTypeName(), getFragmentName(), getFragmentUrl(),newsModel.toString());
    }


    @Override
    public void clickNewsItemRootView(int newsId, long newsCreateDate) {
        //重新加载数据
        List<NewsModel> newsModelList = new ArrayList<>();
        NewsModel newsModel = new NewsModel();
        newsModel.setNewsId(newsId);
        newsModel.setCreateDate(newsCreateDate);
        newsModelList.add(newsModel);
        newsListPresenter.getCommonNewsDetailModelListFromServer(context,webId, newsModelList);
        //记录日志
        Logger.getInstance(context).writeClickLog("点击重新加载通用消息", getFragmentName(), getFragmentUrl(), "");
    }

    @Override
    public void clickNewsLookDetailBtn(NewsModel newsModel) {
        NewsDetailModel oldData = (NewsDetailModel) newsModel.getNewsData();
        if(oldData.getOrderStatus()==0){
            //正在开通，业务开通成功后处理数据，此时页面进行toast显示
            Toast t = new Toast(context);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.setDuration(Toast.LENGTH_LONG);
            t.setText("正在开通，业务开通成功后可查看");
            t.show();
        }else if(oldData.getOrderStatus()>=2){
            //直接跳转查看
            if(oldData.getOrderType()==1){
                //跳转到缴费
                String url = "https://m.app.example/v2/order/order-product-pay";
                gotoWebViewPage(url);
            }else if(oldData.getOrderType()==2){
                //跳转到电话质询
                String url = "https://m.app.example/v2/order/order-product-phone";
                gotoWebViewPage(url);
            }
        }
        //记录日志
        Map<String,Object> map = new HashMap<>();
        map.put("newsId",newsModel.getNewsId());
        map.put("newsType",newsModel.getNewsType());
        map.put("newsTitle",oldData.getTitle());
        map.put("orderStatus",oldData.getOrderStatus());
        map.put("orderType",oldData.getOrderType());
        Logger.getInstance(context).writeClickLog("点击查看"+newsModel.getTypeName(), getFragmentName(), getFragmentUrl(),map.toString());
    }


    // 查看共享图片大图
    @Override
    public void clickSharedImg(ArrayList<String> urls, int index) {
        ARouter.getInstance().build("/basecommons/ImageShowNewActivity")
                .withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", urls)
                .withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", index)
                .navigation();

    }

    /**
     * 初始化数据
     */
    private void initData(){
        getUserInfo();
        isTeacher = isTeacher();
        hostId = HostIdUtil.getUserHostId(context);
        webId = CommonUtil.getWebId(context);
        updateEachPositionCode();
        showNewsType=0;
        pageTargetLoad=1;
        if (isTeacher) {
            showNewsFromType=1;
            showNewsStatusType=0;
        }else{
            showNewsFromType=0;
            showNewsStatusType=2;
        }
        newsTypeView.setSelectedNewsModel(null);
    }
}
