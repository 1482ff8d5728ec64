/*
 * Shows the paged list of posts ("dynamics") for the circle chosen in the parent
 * CircleHomepageFragment, along with their praises, comments, votes and surveys, a bottom comment
 * box and a circle-activity tip bar. Pages come from the local database first and from the server
 * once the database runs short, both through CircleDynamicPresenter. Each presenter callback
 * switches to the main thread, edits the single list dynamicDataSource that CircleDynamicAdapter
 * also holds, and notifies the wrapping RecyclerAdapterWithHF. After every loaded page, praises,
 * comments, surveys and votes are requested for every shown dynamic. A global layout listener
 * measures the soft keyboard and scrolls the list so the post being commented stays above the
 * input box.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BeanCopyUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.EmojiUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.LongUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.base.commons.widget.xxtnewtwobuttondialog.XXTNewTwoButtonDialog;
import cn.solvitia.circle.R;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.domain.CircleActivityStatus;
import cn.solvitia.circle.internal.domain.CommentConfig;
import cn.solvitia.circle.internal.domain.DynamicMediaTypeEnum;
import cn.solvitia.circle.internal.domain.DynamicSourceEnum;
import cn.solvitia.circle.internal.domain.DynamicTypeEnum;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleDynamic;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CirclePhotoInfo;
import cn.solvitia.circle.ui.bean.DynamicComment;
import cn.solvitia.circle.ui.bean.DynamicPraise;
import cn.solvitia.circle.ui.bean.DynamicSourceAttr;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circle.util.EmptyViewUtil;
import cn.solvitia.circle.widget.CommentListView;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives both the presenter's results and the adapter's row actions, so every user action and
 * every network or database result ends as an edit of dynamicDataSource followed by a notify on
 * recyclerAdapterWithHF.
 */
public class CircleDynamicFragment extends CircleBaseFragment 
	implements CircleDynamicMvpView, CircleDynamicAdapter.OnCircleDynamicAdapterListener{
	 static final String TAG = "CircleDynamicFragment";
	 
	 
	 
	 /**
	  * Added to adapter positions to turn them into layout positions; with 0, both numberings are
	  * the same.
	  */
	 public static final int HEADVIEW_SIZE = 0;
	 /** 相册预览图片请求 */
	 public static final int REQUEST_CODE_FOR_PREVIEW_ACTIVITY = 11;
	 
	 /**
	  * This same list instance is handed to CircleDynamicAdapter in initViews and is never
	  * reassigned. Each update must therefore clear and add in place and then notify, because a
	  * new list would not reach the adapter.
	  */
	 private List<CircleDynamic> dynamicDataSource = new ArrayList<>();
	 
	 /**
	  * A database page shorter than this count means the local cache is exhausted, and
	  * onSuccessGetDynamicListFromDb then continues from the server.
	  */
	 private static final int PAGESIZE = 10;
	 /** 当前圈子 */
	 private CircleInfo circleInfo = new CircleInfo();
	 
	 /** 活动的状态 */
	 private int circleActivityStatus = CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_NOT_START.getStatus();
	 /** 我参与的该圈子里面的动态，0表示未参与 */
	 private long participatedDynamicId = 0;
	 /** 我参与的活动地址 */
	 private String myActivityUrl;
	 /** 圈子带参地址 */
	 private String activityUrl;
	 /** 参与成功后的动态序号 */
	 private int activitySeq;
	 
	 /** 诵读活动介绍 */
	 private String readingActivityDes = "";
	 /** 诵读活动地址 */
	 private String readingActivityUrl;
	
	 @BindView(R.id.iftv_circle_activity_tip)
	 IconFontTextView iftvCircleActivityTip;//圈子活动提示
	 
	 @BindView(R.id.body_layout)
	 RelativeLayout bodyLayout;//整体布局
	 /** 软件盘显示的高度 */
	 private int currentKeyboardH;
	 /**
	  * screenHeight, selectDynamicItemHeight and selectCommentItemOffset are measured values that
	  * getListviewOffset combines with the keyboard height to place the post being commented above
	  * the input box.
	  */
	 private int screenHeight;
	 private int selectDynamicItemHeight;
	 private int selectCommentItemOffset;
	 
	 /**
	  * Non-null only while the comment box is open. showBottomInputView sets it and
	  * hideBottomInputView clears it. The send button does nothing while it is null, and the
	  * layout listener scrolls only while it is set.
	  */
	 private CommentConfig commentConfig;
	
	 //----评论显示的编辑框
	 @BindView(R.id.et_content)
	 EditText etInput;
	 /**
	  * Subtracted in getListviewOffset. No method of this class assigns it, so it contributes its
	  * default of 0.
	  */
	 private int editTextBodyHeight;
	 @BindView(R.id.btn_send_comment)
	 Button btnSendComment;
	 //----
	 @BindView(R.id.recycler_view)
	 RecyclerView recyclerView;//recyclerView
	 
	 @BindView(R.id.ptr_frame_layout)
	 PtrClassicFrameLayout ptrFrameLayout;//加载更多
	 
	 /**
	  * Wraps the CircleDynamicAdapter to add header and footer support, and it is the object the
	  * callbacks notify after changing dynamicDataSource.
	  */
	 private RecyclerAdapterWithHF recyclerAdapterWithHF;
	 
	 private XxtLinearLayoutManager layoutManager;
	 
	 /**
	  * Injected in onCreateView, so it is still null between onCreate and that call. The null
	  * checks in the request helpers guard that window.
	  */
	 @Inject
	 CircleDynamicPresenter circleDynamicPresenter;
	 
	 @ActivityContext
	 @Inject
	 Context context;
	 
	 /** 父fragment的handler */
	 private Handler handler;
	 
	 /** 推送消息的rx订阅 */
	 private Observable<Map<String,Object>> pushUnitRxMsgObservable;
	 /**
	  * Kept so unregisterPushRxMsg can end the push subscription in addition to unregistering the
	  * observable from the bus.
	  */
	 private Subscription pushUnitRxMsgSubscription;
	 
	 /**
	  * The cast needs the parent fragment to be a CircleHomepageFragment; any other parent fails
	  * here with a ClassCastException. The parent's handler receives message 200 after deletions
	  * and praise removals.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	        handler = ((CircleHomepageFragment)getParentFragment()).handler;
	        // The push subscription is made here, in onCreate, released in onDestroyView and made
	        // again in onCreateView.
	        registerPushCircleRxMsg();
	    }
	 
	 /**
	  * Injection and presenter attachment happen before super.onCreateView runs. The null check
	  * re-subscribes to push messages only after onDestroyView has dropped the earlier
	  * registration, so the first creation right after onCreate does not register a second time.
	  */
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        ((CircleActivityComponent) ((XxtBaseActivity) getActivity()).getCircleActivityComponent()).inject(this);
	        circleDynamicPresenter.attachView(this);
	        if(null == pushUnitRxMsgObservable){
	        	registerPushCircleRxMsg();
	        }
	        return super.onCreateView(inflater, container, savedInstanceState);
	    }
	 
	    /**
	     * Leaving the screen closes the comment box and keyboard and clears commentConfig, so a
	     * half-started reply does not survive a pause.
	     */
	    @Override
	    public void onPause() {
	        super.onPause();
	        hideBottomInputView();
	    }
	 
	  /**
	   * The presenter is detached and the push subscription released together, so no new refresh
	   * is started for a view that no longer exists.
	   */
	  @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        circleDynamicPresenter.detachView();
	        //取消pushmsg的msgrx注册
	        unregisterPushRxMsg();
	    }
	    
	    /**
	     * Example: with circleId 42 the map is {"circleId": "42"}. If initData left circleInfo
	     * null, the value is "0".
	     */
	    @Override
	    protected Map<String, String> getAccessLogParam() {
	        Map<String,String> params = ImmutableMap.of("circleId",String.valueOf(null != circleInfo ? circleInfo.getCircleId() : 0));
	        return params;
	    }

	    @Override
	    public int getLayoutResource() {
	        return R.layout.fragment_dynamic;
	    }

	    /**
	     * Order matters. initData must supply circleInfo before initViews builds the adapter with
	     * it, the click streams need the bound views, and the first database page (isLoadMore
	     * false, so lastDynamicId 0) is requested last.
	     */
	    @Override
	    public void initView() {
	    	initData();//初始化数据
	    	initViews();//初始化视图 
	    	registRxClick();
	    	getDynamicFromDb(false);
	    }
	    
	    /**
	     * The same circle (by CircleInfo.equals) only refreshes its fields and appends the next
	     * database page after the last shown dynamic. A different circle empties the list and
	     * shows the empty state at once, then loads its first page.
	     */
	    @Override
	    public void circleChange(CircleInfo newCircleInfo){
	    	if(newCircleInfo.equals(circleInfo)){
	    		BeanCopyUtil.copy(circleInfo,newCircleInfo,false);
				getDynamicFromDb(true);
	    	}else{
	    		BeanCopyUtil.copy(circleInfo,newCircleInfo,false);
				dynamicDataSource.clear();
				recyclerAdapterWithHF.notifyDataSetChanged();
	    		getDynamicFromDb(false);
	    	}
	    }
	    
	    @Override
	    public void dispatchKeyEvent(){
	    	hideKeyboard();
	    	Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(),getFragmentUrl(),"");
	    }
	    
	    /**
	     * Logged-out users get no refresh. For the same circle, only praises, comments, surveys
	     * and votes of the shown posts are refreshed. For a different circle, the first database
	     * page is loaded; lastDynamicId is 0 in that case, so the database callback replaces the
	     * list rather than appending.
	     */
	    @Override
		public void onSupportVisible(){
			super.onSupportVisible();
			//如果未登录则返回
			if(!Login.getLoginFlag(context)){
				return;
			}
			//获取CircleHomepageFragment所设的当前圈子
			CircleInfo newCircleInfo = getCircleInfoFromAc();
			if(newCircleInfo != null){
				if(newCircleInfo.equals(circleInfo)){
					BeanCopyUtil.copy(circleInfo,newCircleInfo,false);
					getDynamicPraiseCommentFromServer();
				}else{
					BeanCopyUtil.copy(circleInfo,newCircleInfo,false);
					getDynamicFromDb(false);
				}
			}	
		}
	    
	    /**
	     * 更新创建的动态
	     */
	    @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(layoutManager!=null&&recyclerView!=null){
				layoutManager.smoothScrollToPosition(recyclerView, null, 0);//平滑移动至第一条数据的上半部分
			}
			getDynamicFromServer();//重新获取动态
		}
	    
	    @Override
	    public void onSuccessGetDynamicListFromServer(List<CircleDynamic> circleDynamics, long lastDynamicId) {
	        // The presenter may call back off the main thread.
	        // Observable.just(...).observeOn(mainThread) moves onNext to the main thread, where
	        // the list and views may be touched; every callback below uses the same pattern.
	        Observable.just(circleDynamics).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
				@Override
				public void onCompleted() {
					
				}
				@Override
				public void onError(Throwable e) {
					
				}
				@Override
				public void onNext(List<CircleDynamic> result) {
					// A null or empty server page changes nothing, not even the load-more footer.
					// A positive lastDynamicId appends the page; 0 replaces the whole list.
					if (null != result) {
						if (result.size() > 0) {
							if (lastDynamicId > 0) {
								dynamicDataSource.addAll(result);
							} else {
								dynamicDataSource.clear();
								dynamicDataSource.addAll(result);
							}
							recyclerAdapterWithHF.notifyDataSetChanged();
							// 获取点赞、评论等信息
							getDynamicPraiseCommentFromServer();
							ptrFrameLayout.loadMoreComplete(true);
						}
					}
				}
	        });
	    }

	    @Override
	    public void onFailedGetDynamicListFromServer(String message) {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}
				@Override
				public void onError(Throwable e) {
					
				}
				@Override
				public void onNext(Integer result) {
					ToastUtil.displayToastShort(context,
	                        "获取动态失败，请检查网络连接后重试");
					ptrFrameLayout.loadMoreComplete(true);
				}
	        });
	    }

	    @Override
	    public void onNullGetDynamicListFromServer() {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}
				@Override
				public void onError(Throwable e) {
					
				}
				@Override
				public void onNext(Integer result) {
					ptrFrameLayout.setLoadMoreEnable(false);
	                ptrFrameLayout.loadMoreComplete(false);
				}
	        });
	    }

	    @Override
	    public void onSuccessGetDynamicListFromDb(List<CircleDynamic> circleDynamics, long lastDynamicId) {
	        Observable.just(circleDynamics).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<CircleDynamic>>() {
				@Override
				public void onCompleted() {
					
				}
				@Override
				public void onError(Throwable e) {
					
				}
				@Override
				public void onNext(List<CircleDynamic> circleDynamics) {
					if (lastDynamicId > 0) {
		                dynamicDataSource.addAll(circleDynamics);
		            } else {
		                dynamicDataSource.clear();
		                dynamicDataSource.addAll(circleDynamics);
		            }
		            recyclerAdapterWithHF.notifyDataSetChanged();
		            if (null != circleDynamics && circleDynamics.size() < PAGESIZE) {
		                if (lastDynamicId > 0) {
		                	// Read after the append, so the server request continues from the
		                	// oldest dynamic now shown rather than from the cursor that this page
		                	// started at.
		                	CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
		                	if(null != lastDynamic && null != circleInfo && circleInfo.getCircleId() > 0){
		                		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), lastDynamic.getDynamicId());
		                	}
		                } else {
		                	if(null != circleInfo && circleInfo.getCircleId() > 0){
		                		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
		                	}
		                }
		            }
		            // Runs whether or not a server fetch was also started, so the cached rows get
		            // fresh praise and comment data at once.
		            getDynamicPraiseCommentFromServer();
		            ptrFrameLayout.loadMoreComplete(true);
				}
	        });
	    }

	    /**
	     * These database-side detail callbacks do nothing. On this screen, praises, comments,
	     * votes and surveys are taken from the server callbacks further down.
	     */
	    @Override
	    public void onCompleteGetDynamicPraiseCommentSourceAttrFromDb(List<CircleDynamic> circleDynamicList, String dynamicIds) {
	    }

	    @Override
	    public void onSuccessGetDynamicPraiseListFromDb(List<DynamicPraise> praiseList) {
	    }

	    @Override
	    public void onSuccessGetDynamicCommentListFromDb(List<DynamicComment> commentList) {
	    }

	    @Override
	    public void onSuccessGetVoteDynamicSourceAttrListFromDb(List<DynamicSourceAttr> voteAttrList) {
	    }

	    @Override
	    public void onSuccessGetSurveyDynamicSourceAttrListFromDb(List<DynamicSourceAttr> surveyAttrList) {
	    }

	    @Override
	    public void onFailedGetDynamicListFromDb() {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}
				@Override
				public void onError(Throwable e) {
					
				}
				@Override
				public void onNext(Integer result) {
					 ptrFrameLayout.loadMoreComplete(true);
				}
	        });
	    }
	    
	    /**
	     * 成功删除一条圈子动态
	     */
	    @Override
	    public void onSuccessDeleteDynamic(CircleDynamic deleteCircleDynamic) {
	         Observable.just(deleteCircleDynamic)
	        		 .observeOn(AndroidSchedulers.mainThread())
	        		 .subscribe(new Subscriber<CircleDynamic>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
				}

				@Override
				public void onNext(CircleDynamic circleDynamic) {
					dynamicDataSource.remove(circleDynamic);
					recyclerAdapterWithHF.notifyDataSetChanged();
					handler.sendEmptyMessage(200);
				}
	        });
	    }
	    
	    /**
	     * 删除一条圈子动态失败
	     */
	    @Override
	    public void onFailedDeleteDynamic() {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					ToastUtil.displayToastShort(context,
		                    "删除动态失败，请检查网络连接后重试");
				}
	        });
	    }

	    @Override
	    public void onSuccessGetDynamicPraiseListFromServer(String ids, List<DynamicPraise> praiseList) {
	        // handlePraiseListOfDynamics runs on the main thread inside onNext. It edits the praise
	        // lists of the same CircleDynamic objects the adapter shows, then the list is swapped
	        // and notified.
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					List<CircleDynamic> circleDynamics = handlePraiseListOfDynamics(ids, praiseList);
					dynamicDataSource.clear();
					dynamicDataSource.addAll(circleDynamics);
					recyclerAdapterWithHF.notifyDataSetChanged();
				}
	        });
	    }

	    @Override
	    public void onFailedGetDynamicPraiseListFromServer() {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					
				}
	        });
	    }

	    /**
	     * Appends the new praise to the shown entry that equals circleDynamic, creating its list
	     * on first use. A null praise or a dynamic no longer shown is ignored.
	     */
	    @Override
	    public void onSuccessPraiseDynamic(final CircleDynamic circleDynamic, DynamicPraise dynamicPraise) {
	         Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(DynamicPraise dynamicPraise) {
					if (null != dynamicPraise && dynamicDataSource.contains(circleDynamic)) {
		                int dynamicIndex = dynamicDataSource.indexOf(circleDynamic);
		                CircleDynamic existDynamic = dynamicDataSource.get(dynamicIndex);
		                if (null == existDynamic.praiseList) {
		                    existDynamic.praiseList = new ArrayList<>();
		                }
		                existDynamic.praiseList.add(dynamicPraise);
		                recyclerAdapterWithHF.notifyDataSetChanged();
		            }
				}
	        });
	    }

	    @Override
	    public void onFailedPraiseDynamic() {
	         Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					ToastUtil.displayToastShort(context,
	                        "点赞失败，请检查网络连接后重试");
				}
	        });
	    }

	    /**
	     * The probe CircleDynamic carries only the dynamicId, so the lookup relies on
	     * CircleDynamic equality matching by that id. The praise is removed by DynamicPraise
	     * equality. The handler message is sent even when no shown dynamic matched.
	     */
	    @Override
	    public void onSuccessUndoPraiseDynamic(DynamicPraise dynamicPraise) {

	         Observable.just(dynamicPraise).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicPraise>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(DynamicPraise dynamicPraise) {
					CircleDynamic dynamic = new CircleDynamic();
		            if(null != dynamicPraise){
		            	dynamic.dynamicId = dynamicPraise.getDynamicId();
		            }
		            if(dynamicDataSource.contains(dynamic)){
		            	int dynamicIndex = dynamicDataSource.indexOf(dynamic);
		            	CircleDynamic existDynamic = dynamicDataSource.get(dynamicIndex);
		            	if(null != existDynamic.praiseList){
		            		existDynamic.praiseList.remove(dynamicPraise);
		            	}
		            	recyclerAdapterWithHF.notifyDataSetChanged();
		            }
		            handler.sendEmptyMessage(200);
				}
	        });
	    }

	    @Override
	    public void onFailedUndoPraiseDynamic() {

	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					
				}
	        });
	    }

	    @Override
	    public void onSuccessGetDynamicCommentListFromServer(String ids, List<DynamicComment> commentList) {
	         // handleCommentListOfDynamics is evaluated on the main thread inside onNext, the same
	         // way as the praise result, and it changes the shown dynamics' comment lists in place.
	         Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					List<CircleDynamic> circleDynamics = handleCommentListOfDynamics(ids, commentList);
					dynamicDataSource.clear();
	                dynamicDataSource.addAll(circleDynamics);
	                recyclerAdapterWithHF.notifyDataSetChanged();
				}
	        });
	    }

	    @Override
	    public void onFailedGetDynamicCommentListFromServer() {
	         Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					
				}
	        });
	    }

	    /**
	     * Adds the comment, whether a top-level comment or a reply, to the end of the matching
	     * dynamic's commentList, so it shows without reloading the comments from the server.
	     */
	    @Override
	    public void onSuccessCommentDynamic(final CircleDynamic circleDynamic, DynamicComment dynamicComment) {
	         Observable.just(dynamicComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(DynamicComment dynamicComment) {
					if (null != dynamicComment && dynamicDataSource.contains(circleDynamic)) {
		                int dynamicIndex = dynamicDataSource.indexOf(circleDynamic);
		                CircleDynamic existDynamic = dynamicDataSource.get(dynamicIndex);
		                if (null == existDynamic.commentList) {
		                    existDynamic.commentList = new ArrayList<>();
		                }
		                existDynamic.commentList.add(dynamicComment);
		                recyclerAdapterWithHF.notifyDataSetChanged();
		            }
				}
	        });
	    }

	    @Override
	    public void onFailedCommentDynamic(long dynamicId, final Throwable e) {

	         // The id is the dynamic id the presenter passed. A positive id picks the reply-failed
	         // text. Otherwise the throwable's non-empty message is shown, and failing that, the
	         // generic comment-failed text. Inside onNext, e refers to the outer throwable,
	         // because the onError parameter hides it only within onError.
	         Observable.just(dynamicId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Long id) {
					if (id > 0) {
		                ToastUtil.displayToastShort(context,
		                        "回复评论失败，请检查网络连接后重试");
		            } else if (null != e.getMessage() && e.getMessage().length() > 0) {
		                ToastUtil.displayToastShort(context,
		                        e.getMessage());
		            } else {
		                ToastUtil.displayToastShort(context,
		                        "评论失败，请检查网络连接后重试");
		            }
				}
	        });
	    }
	    
	    /**
	     * 成功删除一条圈子评论
	     */
	    @Override
	    public void onSuccessDeleteDynamicComment(DynamicComment deleteComment) {
	         Observable.just(deleteComment).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DynamicComment>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(DynamicComment comment) {
					 // Same probe-by-dynamicId lookup as for undone praises. The comment is
					 // removed by DynamicComment equality, and message 200 goes to the parent's
					 // handler whether or not a dynamic matched.
					 CircleDynamic dynamic = new CircleDynamic();
			            if(null != comment){
			            	dynamic.dynamicId = comment.getDynamicId();
			            }
			            if(dynamicDataSource.contains(dynamic)){
			            	int dynamicIndex = dynamicDataSource.indexOf(dynamic);
			            	CircleDynamic existingDynamic = dynamicDataSource.get(dynamicIndex);
			            	if(null != existingDynamic.commentList){
			            		existingDynamic.commentList.remove(comment);
			            	}
			            	recyclerAdapterWithHF.notifyDataSetChanged();
			            }
			            handler.sendEmptyMessage(200);
				}
	        });
	    }
	    
	    /**
	     * 删除一条圈子评论失败
	     */
	    @Override
	    public void onFailedDeleteDynamicComment() {

	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					ToastUtil.displayToastShort(context,
		                    "删除评论失败，请检查网络连接后重试");
				}
	        });
	    }

	    @Override
	    public void onSuccessGetSurveyListFromServer(final List<DynamicSourceAttr> surveyAttrList) {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
		            // The list passed in is not read. Each survey-source dynamic's attributes are
		            // reloaded from CircleDb, keyed by the user's web id, source and sourceId, and
		            // this read happens on the main thread.
		            if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
		                for (int i = 0; i < dynamicDataSource.size(); i++) {
		                    CircleDynamic tempDynamic = dynamicDataSource.get(i);
		                    if (tempDynamic.getSource() == DynamicSourceEnum.SURVEY.getDynamicSource()) {
		                        tempDynamic.dynamicSourceAttr = CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), tempDynamic.getSource(), tempDynamic.getSourceId());
		                    }
		                }
		                recyclerAdapterWithHF.notifyDataSetChanged();
		            }
				}
	        });
	    }

	    @Override
	    public void onFailedGetSurveyListFromServer() {


	         Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					
				}
	        });
	    }

	    @Override
	    public void onSuccessGetVoteListFromServer(final List<DynamicSourceAttr> voteAttrList) {

	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					// Same as the survey case, but for vote-source dynamics: attributes come from
					// CircleDb, not from voteAttrList.
					if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
		                for (int i = 0; i < dynamicDataSource.size(); i++) {
		                    CircleDynamic tempDynamic = dynamicDataSource.get(i);
		                    if (tempDynamic.getSource() == DynamicSourceEnum.VOTE.getDynamicSource()) {
		                        tempDynamic.dynamicSourceAttr = CircleDb.getInstance(context).getDynamicSourceAttrList(CommonUtil.getWebId(context), tempDynamic.getSource(), tempDynamic.getSourceId());
		                    }
		                }
		                recyclerAdapterWithHF.notifyDataSetChanged();
		            }
				}
	        });
	    }

	    @Override
	    public void onFailedGetVoteListFromServer() {
	        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(Integer result) {
					
				}
	        });
	    }
	    
	    /**
		 * 成功获取圈子活动详细信息
		 */
		@Override
		public void onSuccessGetCircleActivityDetail(JsonObject obj) {
			Observable.just(obj).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						
					}

					@Override
					public void onNext(JsonObject obj) {
			            	// A missing or non-numeric activityStatus or endDate makes parseInt or
			            	// parseLong throw. RxJava 1 routes an exception thrown in onNext to
			            	// onError, which is empty, so the status, the URL and the tip stay
			            	// unchanged.
			            	int activityStatus = Integer.parseInt(GsonUtil.getStringFromJson(obj, "activityStatus"));//活动状态
			            	long endDate = Long.parseLong(GsonUtil.getStringFromJson(obj, "endDate"));//活动结束时间
			            	String url = GsonUtil.getStringFromJson(obj, "url");//圈子活动地址
			            	circleActivityStatus = activityStatus;
			            	activityUrl = url;
			            	// Any status other than ongoing hides the tip bar. An ongoing activity
			            	// leaves its visibility to the my-activity callbacks, which show it.
			            	if(circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
			            		//活动进行中时不隐藏提示
			            	}else{
			            		iftvCircleActivityTip.setVisibility(View.GONE);
			            	}
					}
			});
		}
		
		/**
		 * 成功获取我的活动信息
		 */
		@Override
		public void onSuccessGetMyCircleActivityInfo(JsonObject obj) {
			Observable.just(obj).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						
					}

					@Override
					public void onNext(JsonObject obj) {
						// An empty dynamicId means the class has not taken part and is stored as
						// 0. An empty activitySeq becomes 0. The tip is always made visible here,
						// and its text depends on participation and user type.
						final String dynamicId = GsonUtil.getStringFromJson(obj, "dynamicId");
						long mDynamicId = 0;
						if(!StringUtil.isEmpty(dynamicId)){
							mDynamicId = Long.parseLong(dynamicId);
			            }
						
						String url = GsonUtil.getStringFromJson(obj, "url");
						String activitySeqStr = GsonUtil.getStringFromJson(obj, "activitySeq");
						int activitySeq = 0;
						if(!StringUtil.isEmpty(activitySeqStr)){
							activitySeq = Integer.parseInt(GsonUtil.getStringFromJson(obj, "activitySeq"));
			            }
						participatedDynamicId = mDynamicId;
						myActivityUrl = url;
						CircleDynamicFragment.this.activitySeq = activitySeq;
						iftvCircleActivityTip.setVisibility(View.VISIBLE);
						StringBuilder activityInfo = null;
						// Three texts: a teacher who has not taken part is told how to join from
						// the post's drop-down arrow, anyone else who has not taken part gets a
						// plain "see details", and a participating class is told it has joined.
						// Each is framed by two icon-font glyphs from the string resources.
						if(participatedDynamicId == 0){//未参与
							if(null != getUserInfo() && getUserType() == UserTypeEnum.TEACHER.getId()){//老师身份
								activityInfo = new StringBuilder();
								
								activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
								activityInfo.append("多彩班级圈活动进行中，点击动态右侧下拉箭头即可参加，了解详情");
								activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));
								
								
							}else{//非老师身份
								activityInfo = new StringBuilder();
								
								activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
								activityInfo.append("多彩班级圈活动进行中，查看详情");
								activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));
								
							}
						}else{//已参与
							activityInfo = new StringBuilder();
							
							activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
							activityInfo.append("多彩班级圈活动进行中，咱班已参与，了解详情");
							activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));
						}
						iftvCircleActivityTip.setText(activityInfo.toString());
					}
			});
		}

		@Override
		public void onFailedGetCircleActivityDetail(String msg) {
		}

		@Override
		public void onFailedGetMyCircleActivityInfo(String msg) {
		}
	    
		/**
		 * 成功参与活动
		 */
		@Override
		public void onSuccessParticipateCircleActivity(JsonObject obj) {
			 Observable.just(obj).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(JsonObject obj) {
					// Parses the response exactly as onSuccessGetMyCircleActivityInfo does, so the
					// tip text matches the new participation state. Afterwards the success dialog
					// shows the entry's sequence number.
					final String dynamicId = GsonUtil.getStringFromJson(obj, "dynamicId");
					long mDynamicId = 0;
	            	if(!StringUtil.isEmpty(dynamicId)){
						mDynamicId = Long.parseLong(dynamicId);
		            }
					
					String url = GsonUtil.getStringFromJson(obj, "url");
					String activitySeqStr = GsonUtil.getStringFromJson(obj, "activitySeq");
					int activitySeq = 0;
					if(!StringUtil.isEmpty(activitySeqStr)){
						activitySeq = Integer.parseInt(GsonUtil.getStringFromJson(obj, "activitySeq"));
		            }
					participatedDynamicId = mDynamicId;
					myActivityUrl = url;
					CircleDynamicFragment.this.activitySeq = activitySeq;
					iftvCircleActivityTip.setVisibility(View.VISIBLE);
					StringBuilder activityInfo = null;
					if(participatedDynamicId == 0){
						if(null != getUserInfo() && getUserType() == UserTypeEnum.TEACHER.getId()){
							activityInfo = new StringBuilder();
							activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
							activityInfo.append("多彩班级圈活动进行中，点击动态右侧下拉箭头即可参加，了解详情");
							activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));
						}else{
							activityInfo = new StringBuilder();
							activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
							activityInfo.append("多彩班级圈活动进行中，查看详情");
							activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));
						}
					}else{
						activityInfo = new StringBuilder();
						activityInfo.append(getResources().getString(R.string.iconfont_clock_little_horn));
						activityInfo.append("多彩班级圈活动进行中，咱班已参与，了解详情");
						activityInfo.append(getResources().getString(R.string.iconfont_double_arrow_right));

					}
					iftvCircleActivityTip.setText(activityInfo.toString());
					popupParticipateSuccessDialog(activitySeq);
				}
			});
		}

		/**
		 * 参与活动失败
		 */
		@Override
		public void onFailedParticipateCircleActivity(String msg) {

			Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
				@Override
				public void onCompleted() {
					
				}

				@Override
				public void onError(Throwable e) {
					
				}

				@Override
				public void onNext(String msg) {
					// A server message is shown as-is; an empty one is replaced by the generic
					// retry text.
					if(msg.length()==0){
						msg = "参与失败，请检查网络后重试";
			        }
					 ToastUtil.displayToastShort(context,msg);
				}
			});
		}
		
		/**
		 * 班级圈成功发送学生投票活动邀请
		 */
		@Override
		public void onSuccessCircleActivityInvitaStuVote() {
			Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(Integer result) {
					ToastUtil.displayToastShort(context,"邀请发送成功");
				}
			});
		}

		/**
		 * 班级圈发送学生投票活动邀请失败
		 */
		@Override
		public void onFailedCircleActivityInvitaStuVote(String msg) {
			Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {

				}

				@Override
				public void onNext(String msg) {
					// Same rule as the participation failure: the server text if present,
					// otherwise a fixed retry message.
					if(msg.length()==0){
						msg = "邀请失败，请检查网络后重试";
					}
					ToastUtil.displayToastShort(context,msg);
				}
			});
		}

		/**
		 * Passes straight to the presenter with no confirmation dialog, unlike deleting a whole
		 * dynamic.
		 */
		@Override
	    public void onDeleteComment(final long dynamicId, final long commentId, final DynamicComment toDeleteComment) {
	        deleteDynamicComment(dynamicId, commentId, toDeleteComment);
	    }

	    @Override
	    public void onClickHead(long userId) {


	    }
	    
	    /**
	     * Puts the comment's text on the system clipboard and confirms with a short toast.
	     */
	    @Override
	    public void onCopyComment(DynamicComment comment) {
	      
	    	ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);  
	    	cm.setText(comment.getCommentContent());
	        ToastUtil.displayToastShort(context,"已复制");
	    }

	    /**
	     * The hint "reply" plus the commenter's name is set only when the box is empty, so a draft
	     * is kept. The adapter's config carries the comment being answered, which the send button
	     * turns into replyTo.
	     */
	    @Override
	    public void onReplyComment(CommentConfig commentConfigFromAdapter) {
	        handleEtinput(StringUtil.connectStrings(getString(R.string.reply), commentConfigFromAdapter.comment.commenterName));
	        showBottomInputView(commentConfigFromAdapter);
	    }

	    @Override
	    public void onDeleteDynamic(CircleDynamic toDeleteDynamic) {
	    	showDeleteDynamicConfirmDialog(toDeleteDynamic);
	    }

	    @Override
	    public void onComplaintsDynamic(CircleDynamic complaintDynamic) {
	        complaintDynamic(complaintDynamic);
	    }

	    /**
	     * Looks up the dynamic by id through equality on a probe, collects its photo URLs in
	     * display order and opens the shared image viewer at photoIndex. Example: three files and
	     * photoIndex 1 open on the second image.
	     */
	    @Override
	    public void onPreviewPhoto(long dynamicId, int photoIndex) {
	    	CircleDynamic previewDynamic = new CircleDynamic();
	    	previewDynamic.dynamicId = dynamicId;
	    	int dynamicIndex = dynamicDataSource.indexOf(previewDynamic);
	    	CircleDynamic dynamic = dynamicDataSource.get(dynamicIndex);
	    	List<CirclePhotoInfo> photoInfoList = dynamic.dynamicContent.mediaData.files;
	    	Bundle bundle = new Bundle();
	        ArrayList<String> imageUrlList = new ArrayList<>();
	        for(int i = 0; i < photoInfoList.size(); i++) {
	        	imageUrlList.add(photoInfoList.get(i).getUrl());
	        }
	        ARouter.getInstance()
				.build("/basecommons/ImageShowNewActivity")
				.withStringArrayList("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_IMAGE_LIST", imageUrlList)
				.withInt("PARAM_BASECOMMONS_IMAGE_SHOW_NEW_ACTIVITY_SELECTED_INDEX_INT", photoIndex)
				.navigation();
	    }

	    /**
	     * Vote and survey dynamics get a click log entry first. Every dynamic then opens its URL
	     * data in the shared web view page.
	     */
	    @Override
	    public void onClickUrl(CircleDynamic dynamicHasUrl) {
	        
	    	if(null != dynamicHasUrl){
	    		int dynamicType = dynamicHasUrl.getSource();
	    		if(dynamicType == DynamicSourceEnum.VOTE.getDynamicSource()){
	    			Logger.getInstance(context).writeClickLog("点击投票", getFragmentName(),getFragmentUrl(),"dynamicId:"+(null != dynamicHasUrl ? dynamicHasUrl.getDynamicId() : 0));
	    		}else if(dynamicType == DynamicSourceEnum.SURVEY.getDynamicSource()){
	    			Logger.getInstance(context).writeClickLog("点击调查", getFragmentName(),getFragmentUrl(),"dynamicId:"+(null != dynamicHasUrl ? dynamicHasUrl.getDynamicId() : 0));
	    		}
	    	}
	    	
	    	String toSkipUrl = dynamicHasUrl.getDynamicContent().getUrlData().getUrl();
	    	
	    	ARouter.getInstance()
				.build("/webview/WebViewPageActivity")
				.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",toSkipUrl)
				.navigation();
	    }
	    
	    /**
	     * Only dynamics this circle posted itself (source NORMAL) can enter, and only media posts
	     * whose media type is an image. The confirm dialog's wording depends on whether the
	     * dynamic already has a participated id. Album, schedule, vote and survey sources get a
	     * long toast; any other source gets neither toast nor dialog. The click is logged in every
	     * case.
	     */
	    @Override
	    public void onParticipateCircleActivity(CircleDynamic dynamic) {
	    	
	    	String msg = "";
	    	
	    	//动态圈子自己发的
	    	if(dynamic.source == DynamicSourceEnum.NORMAL.getDynamicSource()){
	    		if(dynamic.dynamicType != DynamicTypeEnum.MEDIA.getDynamicType() || dynamic.dynamicContent.mediaData.mediaType != DynamicMediaTypeEnum.IMAGE.getMediaType()){
	    			msg = "活动仅支持含有图片的班级圈动态参赛";
	    		}else{
	    			if(dynamic.getParticipatedDynamicId() == 0){
	    				popupParticipateActivityConfirmDialog(false, dynamic);
	    			}else{
	    				popupParticipateActivityConfirmDialog(true, dynamic);
	    			}
	    		}
	    	}else if(dynamic.source == DynamicSourceEnum.ALBUM.getDynamicSource()){//相册模块发的
	    		msg = "暂不支持相册模块发起的动态参加活动";
	    	}else if(dynamic.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()){//课程表模块发的
	    		msg = "暂不支持课程表模块发起的动态参加活动";
	    	}else if(dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()){//投票模块发的
	    		msg = "暂不支持投票模块发起的动态参加活动";
	    	}else if(dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()){//调查模块发的
	    		msg = "暂不支持调查模块发起的动态参加活动";
	    	}
	    	
	    
	    	if(msg.length()>0){
	    		ToastUtil.displayToastLong(context,msg);
	    	}
	    	
	    	Logger.getInstance(context).writeClickLog("点击参加班级圈活动", getFragmentName(),getFragmentUrl(),"dynamicId:"+(null != dynamic ? dynamic.getDynamicId() : 0));
	    }
	    
	    /**
	     * Read by the adapter through its listener interface, so its rows can reflect the activity
	     * state and this class's participation.
	     */
	    @Override
	    public int getCircleActivityStatus() {
	    	return circleActivityStatus;
	    }
	    
	    @Override
	    public long getCircleParticipatedDynamicId() {
	    	return participatedDynamicId;
	    }
	    
	    @Override
	    protected String getFragmentName() {
	        return "班级圈动态列表页面";
	    }
	    
	    public void hideKeyboard(){
	    	hideBottomInputView();
	    }

	    /**
	     * Replaces the initial empty CircleInfo with the parent's current circle, or null when
	     * there is no parent fragment.
	     */
	    private void initData() {
	        circleInfo = getCircleInfoFromAc();
	    }

	    private void initViews() {
	        // The adapter keeps a reference to dynamicDataSource and circleInfo, so later in-place
	        // edits of either are visible to it.
	        CircleDynamicAdapter adapter = new CircleDynamicAdapter(context, dynamicDataSource, circleInfo);
	        adapter.setOnCircleDynamicAdapterListener(this);

	        layoutManager = new XxtLinearLayoutManager(context);
	        recyclerView.setLayoutManager(layoutManager);

	        DividerItemDecoration itemDecorationForContent = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
	        Drawable contentDividerDrawable = ContextCompat.getDrawable(context, R.drawable.bg_list_divider);
			itemDecorationForContent.setDrawable(contentDividerDrawable);
	        recyclerView.addItemDecoration(itemDecorationForContent);

	        recyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
	        recyclerView.setAdapter(recyclerAdapterWithHF);
	        
	        // Image requests tagged "photoTag" are paused while the list moves and resumed once it
	        // is idle, which keeps scrolling smooth.
	        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
	            @Override
	            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
	                Picasso picasso = Picasso.get();
	                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
	                    picasso.resumeTag("photoTag");
	                } else {
	                    picasso.pauseTag("photoTag");
	                }
	            }
	        });
	        
	        // The empty view is inflated against the RecyclerView's parent so its layout
	        // parameters match that container.
	        adapter.setEmptyView(EmptyViewUtil.getEmptyView(context, (ViewGroup) recyclerView.getParent()));
	    
	        // The database is read first while it holds more rows for this circle than are shown;
	        // after that, paging moves to the server. Example: 25 cached and 20 shown loads the
	        // next database page; 25 shown asks the server for dynamics after the last shown id,
	        // or from 0 when the list is empty.
	        ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
	            @Override
	            public void loadMore() {
	                if (null != circleDynamicPresenter && null != circleInfo) {
	                    if (getDbDynamicTotalNum() > dynamicDataSource.size()) {
	                        getDynamicFromDb(true);
	                    } else {
	                    	if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
	                            CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
	                            if (null != lastDynamic) {
	                            	long dynamicId = lastDynamic.getDynamicId();
	                            	if(null != circleInfo && circleInfo.getCircleId() > 0){
	                            		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), dynamicId);
	                            	}
	                            } else {
	                            	if(null != circleInfo && circleInfo.getCircleId() > 0){
	                            		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
	                            	}
	                            }
	                        } else {
	                        	if(null != circleInfo && circleInfo.getCircleId() > 0){
	                        		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
	                        	}
	                        }
	                    }
	                } else {
	                    ptrFrameLayout.setLoadMoreEnable(false);
	                    ptrFrameLayout.loadMoreComplete(false);
	                }
	            }
	        });
	        // checkCanDoRefresh always returns false, so pull-to-refresh never starts and the
	        // frame serves only for load-more.
	        ptrFrameLayout.setPtrHandler(new PtrHandler() {

	            @Override
	            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
	                return false;
	            }

	            @Override
	            public void onRefreshBegin(PtrFrameLayout frame) {
	            }
	        });
	        ptrFrameLayout.setLoadMoreEnable(true);

	        // Only these four child views report clicks. The position is the inner adapter's
	        // position, which getItem maps straight to dynamicDataSource.
	        adapter.addChildClickViewIds(R.id.iftv_praised_not, R.id.iftv_praised_yes, R.id.iftv_comment, R.id.iftv_join);
	        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
	            @Override
	            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
	                CircleDynamic dynamic = (CircleDynamic) baseQuickAdapter.getItem(position);
	                int id = view.getId();
	                if (id == R.id.iftv_praised_yes) {
	                    //取消点赞
	                	Logger.getInstance(context).writeClickLog("点击取消点赞", getFragmentName(),getFragmentUrl(),"");
	                    undoPraiseDynamic(dynamic);
	                } else if (id == R.id.iftv_praised_not) {
	                    //点赞
	                	Logger.getInstance(context).writeClickLog("点击点赞", getFragmentName(),getFragmentUrl(),"");
	                    praiseDynamic(dynamic);
	                } else if (id == R.id.iftv_comment) {
	                    //评论
	                	Logger.getInstance(context).writeClickLog("点击评论", getFragmentName(),getFragmentUrl(),""+(null != dynamic ? dynamic.getDynamicId() : 0));
	                    handleEtinput(getString(R.string.comment));
	                    // A new top-level comment has no comment to reply to. The stored position
	                    // is used later to measure the row and to scroll it above the keyboard.
	                    CommentConfig commentConfig = new CommentConfig();
	                    commentConfig.commentType = CommentConfig.Type.PUBLIC;
	                    commentConfig.dynamicId = dynamic.dynamicId;
	                    commentConfig.dynamicPosition = position;
	                    showBottomInputView(commentConfig);
	                } else if (id == R.id.iftv_join) {//立即参与
	                	Logger.getInstance(context).writeClickLog("点击立即参与", getFragmentName(),getFragmentUrl(),"" + (null != dynamic ? dynamic.getDynamicId() : 0));
	                	// Opens the dynamic's URL data in the web view, the same target onClickUrl
	                	// uses but without its vote or survey log entries.
	                	String toSkipUrl = dynamic.getDynamicContent().getUrlData().getUrl();
	                	ARouter.getInstance()
		    				.build("/webview/WebViewPageActivity")
		    				.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",toSkipUrl)
		    				.navigation();
	                }
	            }
	        });
	        // Registered last, once the views it reads (bodyLayout, layoutManager, recyclerView)
	        // are ready.
	        setViewTreeObserver();
	    } 
	    
	    private void registRxClick(){
	    	
	    	// throttleFirst keeps only the first tap in any one-second window. bindToLifecycle
	    	// ends each of these streams with the fragment's lifecycle.
	    	RxView.clicks(iftvCircleActivityTip)
				.throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
				.subscribe(new Subscriber<Void>() {
					@Override
					public void onCompleted(){
					}
					@Override
					public void onError(Throwable e){
						Logger.saveException(context, e);
					}
					@Override
					public void onNext(Void aVoid){
						// The tip bar opens the circle activity. circleActivityTapHandle does
						// nothing unless the activity is ongoing.
						circleActivityTapHandle();
					}
				});

	    	RxView.clicks(btnSendComment)
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new Subscriber<Void>() {
					@Override
					public void onCompleted(){
					}
					@Override
					public void onError(Throwable e){
						Logger.saveException(context, e);
					}
					@Override
					public void onNext(Void aVoid){
						 // The text is trimmed before sending. replyTo stays 0 for a top-level
						 // comment and becomes the target comment's id for a reply. If the box was
						 // closed (commentConfig null), the tap is ignored.
						 String commentText = StringUtil.trim(etInput.getText().toString());
						 long replyTo = 0;
				            if(null != commentConfig && null != commentConfig.comment){
				            	replyTo = commentConfig.comment.commentId;
				            }
				            if(null == commentConfig){
				            	return;
				            }
				            commentDynamic(commentConfig.dynamicId, commentText, replyTo);
				            // The box is closed before the text is cleared. hideBottomInputView
				            // also sets commentConfig to null, so a second tap that gets past the
				            // throttle finds nothing to send.
				            hideBottomInputView();
				            etInput.setText("");
				            etInput.clearFocus();
					}
				});
	    	
			// Emoji input is blocked on the box. Each text change first enforces the length limit
			// and then updates the send button from the possibly shortened text.
			EmojiUtil.setProhibitEmoji(etInput);
	    	RxTextView.afterTextChangeEvents(etInput)
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(new Subscriber<TextViewAfterTextChangeEvent>() {
					@Override
					public void onCompleted(){
					}
					@Override
					public void onError(Throwable e){
						Logger.saveException(context, e);
					}
					@Override
					public void onNext(TextViewAfterTextChangeEvent event){
						 dealInputComment();
				            updateSendButtonStatus();
					}
				});
	    }
	    
	    private void circleActivityTapHandle() {

	    	// Nothing happens unless the activity is ongoing. A class that has taken part is sent
	    	// to its own entry's page; otherwise it goes to the circle's activity page.
	    	if(circleActivityStatus == CircleActivityStatus.CIRCLE_ACTIVITY_STATUS_GOINT.getStatus()){
	    		String activityUrl = ((participatedDynamicId > 0) ? myActivityUrl : CircleDynamicFragment.this.activityUrl);//参加过则跳入我的活动详情页，否则跳入圈子活动页
	    		
	    		ARouter.getInstance()
					.build("/webview/WebViewPageActivity")
					.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",activityUrl)
					.navigation();
	    		
	    		Logger.getInstance(context).writeClickLog("点击班级圈活动详情", getFragmentName(),getFragmentUrl(),"circleId:"+circleInfo.getCircleId());
	    	}
	    }
	    
	    private void readingActivityTapHandle() {
	    	if(StringUtil.isEmpty(readingActivityDes) || readingActivityDes.length() <= 0){
	    		return;
	    	}
	    	
	    	if(StringUtil.isEmpty(readingActivityUrl) || readingActivityUrl.length() <= 0){
	    		return;
	    	}
	    	
	    	//打开活动地址
	    	
	    	ARouter.getInstance()
			.build("/webview/WebViewPageActivity")
			.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",readingActivityUrl)
			.navigation();
	    	
	    	Logger.getInstance(context).writeClickLog("点击诗词活动", getFragmentName(),getFragmentUrl(),"unitId:"+circleInfo.getUnitId());
	    }

	 
	    @SuppressWarnings("deprecation")
		private void setViewTreeObserver() {
	    	
	    	 // Global layout fires on every layout pass; all work is skipped unless the computed
	    	 // keyboard height changed. Any exception, such as a null activity after the fragment
	    	 // has detached, is caught and ignored so the layout pass goes on.
	    	 bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						try{
							Rect r = new Rect();
				            View decorView = ((XxtBaseActivity) getActivity()).getWindow().getDecorView();
				            decorView.getWindowVisibleDisplayFrame(r);
				            int statusBarHeight = getStatusBarHeight();
				            int screenH = decorView.getHeight();
				            // r.top is forced to the status bar height so the sum does not depend
				            // on whether the window reports the status bar. Example: decor height
				            // 1920, r.bottom 1100, status bar 63 give a keyboard height of 1920 −
				            // (1100 − 63) = 883.
				            if (r.top != statusBarHeight) {
				                r.top = statusBarHeight;
				            }
				            int keyboardH = screenH - (r.bottom - r.top);
				            
				            Log.d("TAG","screenH＝ "+screenH+" &keyboardH = "+keyboardH+" &r.bottom="+r.bottom+" &top="+r.top+" &statusBarH="+statusBarHeight);
				
				            if (keyboardH == currentKeyboardH) {//有变化时才处理
				            	return;
				            }
				
				            currentKeyboardH = keyboardH;
				            screenHeight = screenH;//应用屏幕的高度
				            
				            // Under 150 pixels, the difference is treated as no keyboard, so the
				            // comment box is closed and commentConfig cleared, which also skips
				            // the scroll below.
				            if (keyboardH < 150) {//说明是隐藏键盘的情况
				            	hideBottomInputView();
				                return;
				            }
				            
				            //偏移listview
				            if(null != layoutManager && null != commentConfig){
				            	// The smooth scroll brings the row near the screen;
				            	// scrollToPositionWithOffset then pins its top at the computed
				            	// offset so it ends just above the input box.
				            	recyclerView.smoothScrollToPosition(commentConfig.dynamicPosition);
				            	layoutManager.scrollToPositionWithOffset(commentConfig.dynamicPosition + HEADVIEW_SIZE, getListviewOffset(commentConfig));
				            }
						}catch(Exception e){
							
						}
					}
	            });
		}

	    // 获取状态栏高度
	    private int getStatusBarHeight() {
	        int result = 0;
	        // Reads the platform's own status_bar_height dimension; if the resource is not found,
	        // the height is 0.
	        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            result = getResources().getDimensionPixelSize(resourceId);
	        }
	        return result;
	    }
	    
	    private int getListviewOffset(CommentConfig commentConfig) {
	        if (null == commentConfig) {
	            return 0;
	        }
	        CircleHomepageFragment homepageFragment = (CircleHomepageFragment) getParentFragment();
	        int titleHeight = iftvCircleActivityTip.getHeight();
	        int commentHeight = 100;
	        // Example with screenHeight 1920, item 600, keyboard 883, editTextBodyHeight 0, the
	        // fixed 100 and a tip bar 48 high: 1920 − 600 − 883 − 0 − 100 − 48 = 289 pixels from
	        // the top. For a reply, selectCommentItemOffset is added, so the row moves further
	        // down and the answered comment stays above the keyboard.
	        int listviewOffset = screenHeight - selectDynamicItemHeight - currentKeyboardH - editTextBodyHeight - commentHeight - titleHeight;
	        if (null != commentConfig && null != commentConfig.comment && commentConfig.comment.commentId > 0) {
	            //回复评论的情况
	            listviewOffset += selectCommentItemOffset;
	        }
	        
	        Log.i("list", "listviewOffset : " + listviewOffset);
	        
	        return listviewOffset;
	    }

	    /**
	     * The config is stored and the row measured before the keyboard opens, so the layout
	     * listener that runs once the keyboard appears already has both.
	     */
	    private void showBottomInputView(CommentConfig config) {
	        this.commentConfig = config;
	        measureDynamicItemHighAndCommentItemOffset(commentConfig);
	        UIUtil.getFocusAndShowKeyBoard(context, etInput);
	    }

	    /**
	     * Clearing commentConfig before the keyboard closes means the next layout pass takes the
	     * hidden-keyboard branch without scrolling.
	     */
	    private void hideBottomInputView(){
	    	this.commentConfig = null;
	    	 UIUtil.hideKeyBoard(context, etInput);
	    }
	    
	    private void measureDynamicItemHighAndCommentItemOffset(CommentConfig commentConfig) {
	        if (null == commentConfig) {
	            return;
	        }
	       
	        
	        // The row's child index is its layout position minus the first visible position.
	        // Example: dynamicPosition 7 with item 5 first on screen gives child 2. An off-screen
	        // row gives no view, and the last measured height is kept.
	        int firstPosition = layoutManager.findFirstVisibleItemPosition();
	        int selectDynamicIndex = commentConfig.dynamicPosition + HEADVIEW_SIZE - firstPosition;
	        View selectDynamic = layoutManager.getChildAt(selectDynamicIndex);
	        if(null != selectDynamic){
	        	selectDynamicItemHeight = selectDynamic.getHeight();
	        }
	        
	        if (commentConfig.commentType == CommentConfig.Type.REPLY) {//回复型评论
	            CommentListView commentLv = (CommentListView) selectDynamic.findViewById(R.id.commentListView);
	            if (null != commentLv) {
	                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
	                if (null != selectCommentItem) {
	                    int distance = 0;
	                    View itemView = selectCommentItem;
	                    // Walks up from the comment row to the dynamic's row, adding at each level
	                    // the space between the child's bottom edge and the parent's bottom.
	                    // Example: bottom 120 in a comment list 300 high adds 180; the list's
	                    // bottom at 500 in a row 640 high adds 140, for an offset of 320.
	                    do {
	                        int bottomMargin = itemView.getBottom();
	                        itemView = (View) itemView.getParent();
	                        if (itemView != null) {
	                            int parentHeight = itemView.getHeight();
	                            distance += (parentHeight - bottomMargin);
	                        }
	                    } while ((itemView != null) && itemView != selectDynamic);
	                    selectCommentItemOffset = distance;
	                }
	            }
	        }
	    }

	    private void dealInputComment() {
	        // The trimmed text is capped at 2000 characters. Example: 2010 characters keep the
	        // first 2000, the cursor moves to the end and a toast is shown. The setText raises
	        // another change event, which then passes the check.
	        int maxLength = 2000;
	        String inputText = StringUtil.trim(etInput.getText().toString());
	        if (inputText.length() > maxLength) {
	            String subText = inputText.substring(0, maxLength);
	            etInput.setText(subText);
	            etInput.setSelection(etInput.getText().length(), etInput.getText().length());
	            ToastUtil.displayToastShort(context, "您输入的内容过长!");//用户输入的内容过长
	        }
	    }

	    private void updateSendButtonStatus() {
	        String inputText = StringUtil.trim(etInput.getText().toString());
	        // Whitespace alone counts as empty. The button is enabled and styled green only when
	        // there is text left after trimming.
	        if (inputText.length() > 0) {
	            btnSendComment.setEnabled(true);
	            btnSendComment.setBackgroundResource(R.drawable.bg_btn_green_solid_big_corner);
	            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.white));
	        } else {
	            btnSendComment.setEnabled(false);
	            btnSendComment.setBackgroundResource(R.drawable.bg_btn_gray_rect_with_trans_solid);
	            btnSendComment.setTextColor(ContextCompat.getColor(context, R.color.comment_edittext));
	        }
	    }

	    private void handleEtinput(String hintInfo) {
	        // The hint is changed only on an empty box, so switching between commenting and
	        // replying never replaces a draft the user is typing.
	        if (StringUtil.isEmpty(etInput.getText().toString())) {
	            etInput.setHint(hintInfo);
	        }
	    }
	    
	    /**
	     * 从服务器重新获取动态
	     */
	    private void getDynamicFromServer() {
	        if (null != circleDynamicPresenter) {
	        	if(null != circleInfo && circleInfo.getCircleId() > 0){
	        		circleDynamicPresenter.getDynamicListFromServer(context, circleInfo.getCircleId(), 0L);
	        	}
	        }
	    }
	    
	    /**
	     * 获取点赞、评论、调查和投票信息
	     */
	    private void getDynamicPraiseCommentFromServer() {
	    	getPraiseFromServer();
	    	getCommentFromServer();
	    	getSurveyFromServer();
	        getVoteFromServer();
	    }
	    
	    private void getPraiseFromServer(){
	    	 if (null != circleDynamicPresenter) {
	             String ids = getDynamicIds();
	             // An empty list of shown dynamics yields an empty id string, and no request is
	             // sent.
	             if (!StringUtil.isEmpty(ids)) {
	                 circleDynamicPresenter.getDynamicPraiseListFromServer(context, circleInfo.getCircleId(), ids);
	             }
	         }
	    }
	    
	    private void getCommentFromServer(){
	    	 if (null != circleDynamicPresenter) {
	             String ids = getDynamicIds();
	             if (!StringUtil.isEmpty(ids)) {
	                 circleDynamicPresenter.getDynamicCommentListFromServer(context, circleInfo.getCircleId(), ids);
	             }
	         }
	    }
	    
	    private void getSurveyFromServer() {
	        if (null != circleDynamicPresenter) {
	            // Sends survey source ids, not dynamic ids, because survey results are keyed by
	            // the surveys the dynamics link to.
	            String surveySourceIds = getSurveySourceIds();
	            if (!StringUtil.isEmpty(surveySourceIds)) {
	                circleDynamicPresenter.getDynamicSurveyFromServer(context, surveySourceIds);
	            }
	        }
	    }

	    private void getVoteFromServer() {
	        if (null != circleDynamicPresenter) {
	            String voteSourceIds = getVoteSourceIds();
	            if (!StringUtil.isEmpty(voteSourceIds)) {
	                circleDynamicPresenter.getDynamicVoteFromServer(context, voteSourceIds);
	            }
	        }
	    }
	    
	    private void getDynamicFromDb(boolean isLoadMore) {
	    	
	        long lastDynamicId = 0;
	        // Load-more continues after the last shown dynamic. Otherwise the cursor stays 0, and
	        // the callback then replaces the list with the first page.
	        if (null != dynamicDataSource && dynamicDataSource.size() > 0  && isLoadMore) {
	        	CircleDynamic lastDynamic = dynamicDataSource.get(dynamicDataSource.size() - 1);
	            if(lastDynamic != null){
	            	lastDynamicId = lastDynamic.getDynamicId();
	            }
	        }  
	        if(null != circleInfo){
	        	circleDynamicPresenter.getDynamicListFromDb(context, circleInfo.getCircleId(), lastDynamicId);
	        }
	    }
	   
	    /**
	     * 删除指定动态
	     * @param toDeleteDynamic 待删除动态
	     */
	    private void deleteDynamic(CircleDynamic toDeleteDynamic) {
	        if (null != circleDynamicPresenter) {
	            circleDynamicPresenter.deleteDynamic(context, toDeleteDynamic);
	        }
	    }
	    
	    /**
	     * 举报班级圈动态
	     */
	    private void complaintDynamic(CircleDynamic dynamicToComplaint){
	    	// Each source maps to its own complaint category for ComplaintUtil. An unrecognised
	    	// source leaves the URL empty, so no page opens, but the click is still logged.
	    	// Exceptions are printed and not rethrown.
	    	if(null != dynamicToComplaint){
	    	 try{
		    	 String url = "";
		    	 long dynamicId = dynamicToComplaint.getDynamicId();
		    	 if(dynamicToComplaint.source == DynamicSourceEnum.NORMAL.getDynamicSource()){
		    		 url = ComplaintUtil.getComplaintUrl("circle-dynamic", String.valueOf(dynamicId));
		    	 }else if(dynamicToComplaint.source == DynamicSourceEnum.ALBUM.getDynamicSource()){
		    		 url = ComplaintUtil.getComplaintUrl("circle-album", String.valueOf(dynamicId));
		    	 }else if(dynamicToComplaint.source == DynamicSourceEnum.SCHEDULE.getDynamicSource()){
		    		 url = ComplaintUtil.getComplaintUrl("circle-schedule", String.valueOf(dynamicId));
		    	 }else if(dynamicToComplaint.source == DynamicSourceEnum.VOTE.getDynamicSource()){
		    		 url = ComplaintUtil.getComplaintUrl("vote", String.valueOf(dynamicId));
		    	 }else if(dynamicToComplaint.source == DynamicSourceEnum.SURVEY.getDynamicSource()){
		    		 url = ComplaintUtil.getComplaintUrl("questionnaire", String.valueOf(dynamicId));
		    	 }
		    	 
		    	 if(!StringUtil.isEmpty(url)){
		    		 ARouter.getInstance()
							.build("/webview/WebViewPageActivity")
							.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",url)
							.navigation();
		    	 }
		    	
		    	 Logger.getInstance(context).writeClickLog("点击举报", getFragmentName(),getFragmentUrl(),"dynamicId:"+dynamicId);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	}
	    }
	    
	    private String getDynamicIds() {
	        String ids = "";
	        StringBuilder sb = null;
	        // Example: dynamics with ids 5, 8 and 13 build "5,8,13," and the trailing comma is cut
	        // to give "5,8,13". Null entries are skipped. An empty list returns "".
	        if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
	            sb = new StringBuilder();
	            for (int i = 0; i < dynamicDataSource.size(); i++) {
	            	CircleDynamic dynamic = dynamicDataSource.get(i);
	                if (null != dynamic) {
	                    sb.append(dynamic.getDynamicId());
	                    sb.append(",");
	                }
	            }
	            ids = sb.substring(0, sb.length() - 1);//去除，
	        }
	        return ids;
	    }

	    private String getSurveySourceIds() {
	        if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
	            StringBuilder sb = new StringBuilder();
	            for (int i = 0; i < dynamicDataSource.size(); i++) {
	            	CircleDynamic dynamic = dynamicDataSource.get(i);
	                // Only survey-source dynamics contribute their sourceId. Example: sourceIds 31
	                // and 40 give "31,40"; with no survey dynamics the result is "".
	                if (dynamic.source == DynamicSourceEnum.SURVEY.getDynamicSource()) {
	                    sb.append(String.valueOf(dynamic.getSourceId()));
	                    sb.append(",");
	                }
	            }
	            if (sb.length() > 0) {
	                return sb.substring(0, sb.length() - 1);//去除，
	            }
	        }
	        return "";
	    }

	    private String getVoteSourceIds() {
	        if (null != dynamicDataSource && dynamicDataSource.size() > 0) {
	            StringBuilder sb = new StringBuilder();
	            for (int i = 0; i < dynamicDataSource.size(); i++) {
	            	CircleDynamic dynamic = dynamicDataSource.get(i);
	                if (dynamic.source == DynamicSourceEnum.VOTE.getDynamicSource()) {
	                    sb.append(String.valueOf(dynamic.getSourceId()));
	                    sb.append(",");
	                }
	            }
	            if (sb.length() > 0) {
	                return sb.substring(0, sb.length() - 1);//去除，
	            }
	        }
	        return "";
	    }
	    
	    /**
	     * 点赞
	     * @param praisedDynamic 被赞动态
	     */
	    private void praiseDynamic(CircleDynamic praisedDynamic) {
	        if (null != circleDynamicPresenter) {
	            circleDynamicPresenter.praiseDynamic(context,praisedDynamic);
	        }
	    }
	    
	    /**
	     * 取消点赞
	     * @param unpraisedDynamic 取消点赞动态
	     */
	    private void undoPraiseDynamic(CircleDynamic unpraisedDynamic) {
	        if (null != circleDynamicPresenter) {
	        	List<DynamicPraise> praiseList = unpraisedDynamic.getPraiseList();
	            // The current user's praise is found through a probe DynamicPraise carrying only
	            // the user's web id, so the lookup depends on DynamicPraise equality matching on
	            // praiserWid.
	            DynamicPraise dynamicPraise = new DynamicPraise();
	            dynamicPraise.praiserWid = CommonUtil.getWebId(context);
	            int indexOfPraise = praiseList.indexOf(dynamicPraise);
	            DynamicPraise toDeletePraise = praiseList.get(indexOfPraise);
	            if (null == toDeletePraise || unpraisedDynamic == null) {
	                return;
	            }
	            circleDynamicPresenter.undoPraiseDynamic(context, unpraisedDynamic.getCircleId(),unpraisedDynamic.getDynamicId(), toDeletePraise);
	        }
	    }
	    
	    /**
	     * 评论或回复评论
	     * @param toCommentedDynamicId 被评论动态id
	     * @param commentContent 回复的内容
	     * @param replyTo  回复的评论id
	     */
	    private void commentDynamic(long toCommentedDynamicId, String commentContent, long replyTo) {
	        if (null != circleDynamicPresenter) {
	            // The comment goes out only for a dynamic still in the list. The probe is swapped
	            // for the shown instance, so the presenter gets the full object, which
	            // onSuccessCommentDynamic later matches again.
	            CircleDynamic toCommentedDynamic = new CircleDynamic();
	            toCommentedDynamic.dynamicId = toCommentedDynamicId;
	            if (!dynamicDataSource.contains(toCommentedDynamic)) return;
	            int dynamicIndex = dynamicDataSource.indexOf(toCommentedDynamic);
	            toCommentedDynamic = dynamicDataSource.get(dynamicIndex);
	            circleDynamicPresenter.commentDynamic(context,toCommentedDynamic, commentContent, replyTo);
	        }
	    }
	    
	    /**
	     * 删除圈子评论
	     * @param dynamicId 动态id
	     * @param commentId 评论id
	     * @param commentToDelete 待删除评论
	     */
	    private void deleteDynamicComment(long dynamicId, long commentId, DynamicComment commentToDelete) {
	        if (null != circleDynamicPresenter) {
	            circleDynamicPresenter.deleteComment(context, dynamicId, commentId, commentToDelete);
	        }
	    }

	    /** 处理圈子点赞 */
	    private List<CircleDynamic> handlePraiseListOfDynamics(String ids, List<DynamicPraise> praiseList) {
	        // The copy holds the same CircleDynamic objects, so edits reach the adapter's items.
	        // An empty or null praiseList skips everything. Example: for ids "5,8" with two
	        // praises for 5 and none for 8, dynamic 5 gets those two and dynamic 8's list is
	        // cleared.
	        List<CircleDynamic> data = new ArrayList<>();
	        data.addAll(dynamicDataSource);
	        if (null != praiseList && praiseList.size() > 0) {
	            List<String> idList = str2List(ids);
	            for (int i = 0; i < idList.size(); i++) {
	                long dynamicId = LongUtil.parseLong(idList.get(i));
	                List<DynamicPraise> praises = new ArrayList<>();
	                for (int j = 0; j < praiseList.size(); j++) {
	                	DynamicPraise dynamicPraise = praiseList.get(j);
	                    if (null != dynamicPraise && dynamicPraise.getDynamicId() == dynamicId) {
	                        praises.add(dynamicPraise);
	                    }
	                }
	                CircleDynamic tempDynamic = new CircleDynamic();
	                tempDynamic.dynamicId = dynamicId;
	                int dynamicIndex = data.indexOf(tempDynamic);
	                if (dynamicIndex > -1 && null != data.get(dynamicIndex)) {
	                    CircleDynamic dynamicToUpdate = data.get(dynamicIndex);
	                    // An existing praise list is refilled in place rather than replaced, so
	                    // any view still holding that list object sees the new contents.
	                    if (null != dynamicToUpdate.praiseList) {
	                        dynamicToUpdate.praiseList.clear();
	                        dynamicToUpdate.praiseList.addAll(praises);
	                    } else {
	                        dynamicToUpdate.praiseList = praises;
	                    }
	                }
	            }
	        }
	        return data;
	    }
	    
	    /**
	     * 处理圈子评论和回复
	     */
	    private List<CircleDynamic> handleCommentListOfDynamics(String ids,
	                                                                    List<DynamicComment> commentList) {
	        // Same grouping as for praises, applied to comments: each shown dynamic named in ids
	        // gets exactly the comments carrying its dynamicId. When the server returns no
	        // comments at all, every list is left as it was.
	        List<CircleDynamic> data = new ArrayList<>();
	        data.addAll(dynamicDataSource);
	        if (null != commentList && commentList.size() > 0) {
	            List<String> idList = str2List(ids);
	            for (int i = 0; i < idList.size(); i++) {
	                long dynamicId = LongUtil.parseLong(idList.get(i));
	                List<DynamicComment> comments = new ArrayList<>();
	                for (int j = 0; j < commentList.size(); j++) {
	                	DynamicComment dynamicComment = commentList.get(j);
	                    if (null != dynamicComment && dynamicComment.getDynamicId() == dynamicId) {
	                        comments.add(dynamicComment);
	                    }
	                }
	                CircleDynamic tempDynamic = new CircleDynamic();
	                tempDynamic.dynamicId = dynamicId;
	                int dynamicIndex = data.indexOf(tempDynamic);
	                if (dynamicIndex > -1 && null != data.get(dynamicIndex)) {
	                    CircleDynamic dynamicToUpdate = data.get(dynamicIndex);
	                    if (null != dynamicToUpdate.commentList) {
	                        dynamicToUpdate.commentList.clear();
	                        dynamicToUpdate.commentList.addAll(comments);
	                    } else {
	                        dynamicToUpdate.commentList = comments;
	                    }
	                }
	            }
	        }
	        return data;
	    }

	    private List<String> str2List(String idsStr) {
	        // Spaces are removed before splitting. Example: " 5, 8" becomes ["5", "8"].
	        // Arrays.asList returns a fixed-size list, which the callers only read.
	        idsStr = idsStr.replace(" ", "");
	        String[] idsArray = idsStr.split(",");
	        List<String> idList = Arrays.asList(idsArray);
	        return idList;
	    }
	    
	    private CircleInfo getCircleInfoFromAc(){
	    	// Null when there is no parent fragment. The cast requires the parent, when present,
	    	// to be a CircleHomepageFragment.
	    	CircleHomepageFragment homepageFragment = (CircleHomepageFragment) getParentFragment();
	    	if(null != homepageFragment){
	    		return homepageFragment.getCurrentCircleInfo();
	    	}
	    	return null;
	    }
	    
	    private long getDbDynamicTotalNum(){
	    	
	        // The count of cached dynamics for this user and circle, which the load-more listener
	        // compares with the number shown to choose between database and server.
	        return CircleDb.getInstance(context).getCircleDynamicTotalNum(CommonUtil.getWebId(context),circleInfo.getCircleId());
	    }
	    
	    /**
	     * Deletion goes to the presenter only after confirmation. Cancelling does nothing.
	     * Releasing the back key dismisses the dialog, and returning false lets the dialog's own
	     * key handling run as well.
	     */
	    private void showDeleteDynamicConfirmDialog(final CircleDynamic circleDynamic){
	        final XXTTwoBtnDialog deleteDynamicTipDialog = new XXTTwoBtnDialog(context);
	        deleteDynamicTipDialog.setTip("删除动态");
	        deleteDynamicTipDialog.setDialogTitle("确认要删除此条动态吗？");
	        deleteDynamicTipDialog.setCanceledOnTouchOutside(false);
	        deleteDynamicTipDialog.show();
	        deleteDynamicTipDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
				@Override
				public void onBtnConfirmClick(){
					deleteDynamic(circleDynamic);
				}
				@Override
				public void onBtnCancelClick(){}
	        });
	        deleteDynamicTipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
	            @Override
	            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
	                if (keyCode == KeyEvent.KEYCODE_BACK
	                        && event.getAction() == KeyEvent.ACTION_UP){
	                	deleteDynamicTipDialog.dismiss();
	                }
	                return false;
	            }
	        });
	    }
	    
	    
	    /**
	     * Subscribes to the bus under the push-message tag. The observable is kept so the same
	     * instance can be unregistered later.
	     */
	    private void registerPushCircleRxMsg(){
		    pushUnitRxMsgObservable = RxBusWithTag.getInstance().register(
					getString(R.string.tag_push_unit_msg));
			processCircleRxMsg(pushUnitRxMsgObservable);
	    }
	    
	    private void processCircleRxMsg(Observable<Map<String,Object>> rxMsg){
			// Any message, whatever its content, triggers a fresh first-page fetch from the server
			// on the main thread.
			pushUnitRxMsgSubscription = rxMsg.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<Object>() {
					@Override
					public void onCompleted(){}
		
					@Override
					public void onError(Throwable e){
						Logger.saveException(context, e);
					}
		
					@Override
					public void onNext(Object data){
						getDynamicFromServer();
					}
				});
	    }
	    
	    private void unregisterPushRxMsg(){
	    	// Both references are set to null, and onCreateView checks that null to know whether
	    	// it must register again.
	    	if(null != pushUnitRxMsgObservable){
	    		RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_unit_msg),
	    				pushUnitRxMsgObservable);
	    		pushUnitRxMsgObservable = null;
	    	}	
	    	if(null != pushUnitRxMsgSubscription){
	    		pushUnitRxMsgSubscription.unsubscribe();
	    		pushUnitRxMsgSubscription = null;
	    	}
	    }
	    
	    private void popupParticipateActivityConfirmDialog(boolean hasParticipated,final CircleDynamic toParticipateDynamic){
	    	
	    	// The "view original dynamic" link opens myActivityUrl and is added to the dialog only
	    	// when the dynamic has already taken part.
	    	TextView myActivityHyperlink = new TextView(context);
	    	myActivityHyperlink.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
	    	myActivityHyperlink.setTextSize(14f);
	    	myActivityHyperlink.setText("查看原动态");
	    	myActivityHyperlink.setGravity(Gravity.LEFT);//向左对齐
	    	myActivityHyperlink.setClickable(true);//设置超链接可以点击

	    	myActivityHyperlink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					ARouter.getInstance()
						.build("/webview/WebViewPageActivity")
						.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",myActivityUrl)
						.navigation();
					
					Logger.getInstance(context).writeClickLog("点击查看原动态", getFragmentName(),getFragmentUrl(),"");
				}
			});
	    	
	    	String myActivityHyperlinkMsg = "确定后将替换原参赛作品，之前投票数据依旧有效";
	    	
	    	String tipStr = myActivityHyperlinkMsg;
	    	// Wording depends on participation: a new entry is told it will show on the activity
	    	// page, and a repeat is warned that it replaces the earlier entry while earlier votes
	    	// still count.
	    	if(!hasParticipated){
	    		tipStr = "确定推荐后该动态将显示到'我的多彩班级圈'活动页面";
	    	}
	    	
	    	
	    	XXTNewTwoButtonDialog dialog = new XXTNewTwoButtonDialog(context)
			.setTitle("推荐该动态到活动页面？")
			.setTip(tipStr)
			.setOnXxtDialogBtnClickListener(new XXTNewTwoButtonDialog.OnXxtNewDialogBtnClickListener() {
				
				// Confirm and cancel each write their own click log entry; confirm also records
				// the dynamic id, or 0 for a null dynamic.
				@Override
				public void onBtnConfirmClick(){
					Logger.getInstance(context).writeClickLog("点击确定推荐动态",getFragmentName(),getFragmentUrl(), "dynamicId:"+(null != toParticipateDynamic ? toParticipateDynamic.getDynamicId() : 0));
				}

				@Override
				public void onBtnCancelClick(){
					Logger.getInstance(context).writeClickLog("点击取消推荐动态", getFragmentName(),getFragmentUrl(),"");
				}
			});
	    	
	    	if(hasParticipated){
	    		dialog.setView(myActivityHyperlink);
	    	}
	        	
	        dialog.build().show();
	    }
	    /**
	     * Shows the entry's sequence number. Any failure while building or showing the dialog is
	     * printed and otherwise ignored.
	     */
	    private void popupParticipateSuccessDialog(int activitySeq){
	    	try{
	    		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		    	LayoutInflater inflater = LayoutInflater.from(getActivity());
		        View layout = inflater.inflate(R.layout.dialog_circle_activity_participate_success, null);
		        TextView tvMyActivity = (TextView)layout.findViewById(R.id.tv_2_activity);//查看我的活动
		        TextView tvInvitaStuVote = (TextView)layout.findViewById(R.id.tv_invita_stu_vote);
		        TextView tvSequece = (TextView)layout.findViewById(R.id.tv_seq);
		    	final Dialog dialog = builder.setView(layout).create();
		    	dialog.show();
		    	
		    	Window window = dialog.getWindow();
		        WindowManager.LayoutParams lp = window.getAttributes();
		        DisplayMetrics dm = getResources().getDisplayMetrics();
		        // The width is 76 percent of the screen width, truncated: on a 1080-pixel-wide
		        // screen the dialog is 820 pixels wide. The height wraps its content.
		        lp.width = (int) (dm.widthPixels * 0.76);
		        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		        window.setAttributes(lp);
		        tvSequece.setText(String.valueOf(activitySeq));
		        tvMyActivity.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view){
						if (null != dialog) {
		                    Logger.getInstance(context).writeClickLog("点击前往活动页面", getFragmentName(),getFragmentUrl(),"");
		                    dialog.dismiss();
		                    
		                    // The dialog is dismissed before navigating, so it is not left open
		                    // behind the web view page.
		                    ARouter.getInstance()
								.build("/webview/WebViewPageActivity")
								.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",myActivityUrl)
								.navigation();
		                    
		                }
					}
				});
		        
		        // This tap writes a click log entry and dismisses the dialog.
		        tvInvitaStuVote.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view){
						if (null != dialog) {
		                    Logger.getInstance(context).writeClickLog("点击邀请学生投票", getFragmentName(),getFragmentUrl(),"");
		                    dialog.dismiss();
		                }
					}
				});
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	
	    
	    }
}
