/*
 * Shows the current user's own off-docs as a paged list inside a RecyclerView, with
 * pull-to-refresh and load-more through a SmartRefreshLayout. initView wires the adapter, the item
 * and empty-view clicks and the refresh listeners, then starts an automatic refresh. A refresh or
 * onResume resets the page through initData and calls getData; load-more calls getData alone.
 * getData asks GetSchoolOffDocTask for the next page and moves the result onto the main thread.
 * There it rebuilds offDocList, sets whether more pages remain and notifies the adapter. It uses
 * currentPage from the superclass as the shared page cursor, advancing it when a request starts
 * and rolling it back on failure.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.school.R;
import cn.solvitia.school.internal.data.remote.GetSchoolOffDocTask;
import cn.solvitia.school.internal.domain.OffDocModel;
import cn.solvitia.school.util.OffDocDateHandleUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我发的公文Fragment
 *
 */
public class MyOffDocFragment extends OffDocLazyLoadFragment {

	/**
	 * Activity context set through the host activity's component in onCreateView; the adapter,
	 * layout manager, logger, toasts and GetSchoolOffDocTask all use it.
	 */
	@SuppressWarnings("WeakerAccess")
	@ActivityContext
	@Inject
	Context context;

	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.rlv_my_offdoc)
	RecyclerView recyclerView;

	/**
	 * Backing list handed to the adapter in initView. getData rebuilds it with clear and addAll on
	 * this same object rather than assigning a new list, then calls notifyDataSetChanged.
	 */
	private List<MultiItemEntity> offDocList = new ArrayList<>();
	private OffDocMultiItemAdapter offDocMultiItemAdapter;

	/**
	 * The host must be OffDocActivity, since the cast reaches its component; otherwise this throws
	 * ClassCastException. Injection happens before super.onCreateView so context is set before
	 * initView and the handlers use it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((OffDocActivity) getActivity()).getSchoolActivityComponent().inject(MyOffDocFragment.this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Colours the status bar with the stress_clickable colour and switches to dark status-bar
	 * icons while this fragment is shown.
	 */
	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this)
				.statusBarColor(R.color.stress_clickable)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	public int getLayoutResource() {
		return R.layout.fragment_my_offdoc;
	}

	@Override
	public void initView() {

		// The adapter and layout manager are built on the injected context, so initView relies on
		// injection having already run.
		offDocMultiItemAdapter = new OffDocMultiItemAdapter(context, offDocList);
		recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
		recyclerView.setAdapter(offDocMultiItemAdapter);

		offDocMultiItemAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The bounds check drops clicks whose position lies outside offDocList, such as a
				// position that belongs to no current row.
				if (position >= 0 && position < offDocList.size()) {
					OffDocModel offDocModel = (OffDocModel) offDocList.get(position);
					// Only items with a positive id open the detail web page; the id is appended
					// to the detail URL and passed to the WebView route as a string extra.
					if (offDocModel != null && offDocModel.getOffDocId() > 0) {
						String offDocDetailUrlPath = "https://m.school-portal.example/offdoc/offdocdetail.htm?offDocId=" + offDocModel.getOffDocId();
						ARouter.getInstance().build("/webview/WebViewPageActivity")
								.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", offDocDetailUrlPath)
								.navigation();
					}
					//打log
					Logger.getInstance(context).writeClickLog("点击公文", getFragmentName(), getFragmentUrl(), "公文id：" + offDocModel.getOffDocId());
				}
			}
		});

		//添加空视图
		offDocMultiItemAdapter.setEmptyView(R.layout.empty_my_offdoc);
		// The new-document button lives in the empty layout set just above, so it can be looked up
		// only after setEmptyView.
		Button btNewOffDoc = offDocMultiItemAdapter.getEmptyLayout().findViewById(R.id.btn_new_offdoc);
		// throttleFirst keeps the first tap and drops any further taps in the next 500 ms.
		// bindToLifecycle ends the subscription with the fragment's lifecycle.
		RxView.clicks(btNewOffDoc)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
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
						ARouter.getInstance().build("/school/OffDocPublishActivity").navigation();
						//打log
						Logger.getInstance(context).writeClickLog("点击新建公文", getFragmentName(), getFragmentUrl(), "");
					}
				});

		// A refresh first ends any running load-more so the two indicators never run together. It
		// then resets to page 1 and fetches.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				refreshLayout.finishLoadMore();
				initData();
				getData();
			}
		});
		// autoRefresh comes after the refresh listener is set, so that listener performs the first
		// load.
		refreshLayout.autoRefresh();
		// A load-more ends any running refresh and fetches the next page, without resetting
		// currentPage.
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				refreshLayout.finishRefresh();
				getData();
			}
		});
	}

	/**
	 * refreshLayout is null until views are bound, so the check keeps this safe when the hint
	 * arrives earlier. Hiding the page stops both indicators.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		//不可见时结束刷新和加载
		if (!isVisibleToUser && refreshLayout != null) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
	}

	/**
	 * Each time the fragment resumes while visible, it reloads from page 1, so returning from
	 * another screen shows a fresh list.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//判断是否对用户可见
		if (getUserVisibleHint()) {
			initData();
			getData();
		}
	}

	/**
	 * Only resets the cursor to page 1; the list itself is cleared when page 1's result arrives in
	 * getData.
	 */
	private void initData() {
		//设置起始页
		currentPage = 1;
	}

	/**
	 * requestPage keeps the page this call asks for, because currentPage is advanced as the
	 * request is sent and may change again before the reply.
	 */
	private void getData() {
		//获取我发的公文列表
		final int requestPage = currentPage;
		GetSchoolOffDocTask offDocTask = new GetSchoolOffDocTask(context);
		// currentPage++ sends the current page and advances the cursor at once. For example, with
		// currentPage 3, page 3 is requested and currentPage becomes 4.
		offDocTask.getSchoolOffDocListWithURLFromServer(GetSchoolOffDocTask.OffDocType.OFF_DOC_TYPE_MY, currentPage++, new GetSchoolOffDocTask.OnGetSchoolOffDocListener() {
			@Override
			public void onGetSchoolOffDocSuccess(List<OffDocModel> myOffDocList, final int totalPageNum, final int curPage) {
				// Wraps the result in Observable.just so the list work runs on the main thread.
				// onNext runs before onCompleted, so the indicators stop only after the list is
				// updated.
				Observable.just(myOffDocList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<OffDocModel>>() {
					@Override
					public void onCompleted() {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(List<OffDocModel> offDocModels) {
						// A result for page 1 means a refresh, so existing rows are dropped before
						// new ones are added.
						if (curPage == 1) {
							offDocList.clear();
						}
						// Load-more stays enabled while pages remain. For example, curPage 2 of
						// totalPageNum 3 enables it, and 3 of 3 disables it.
						if (curPage < totalPageNum) {
							refreshLayout.setEnableLoadMore(true);
						} else {
							refreshLayout.setEnableLoadMore(false);
						}
						//添加新数据
						offDocList.addAll(offDocModels);
						// The whole accumulated list, not just the new page, goes through
						// OffDocDateHandleUtil.handleOffDocData, and its result replaces
						// offDocList's contents.
						List handleOffDocList = new ArrayList<>();
						handleOffDocList.addAll(OffDocDateHandleUtil.handleOffDocData(offDocList));
						offDocList.clear();
						offDocList.addAll(handleOffDocList);
						offDocMultiItemAdapter.notifyDataSetChanged();
					}
				});
			}

			@Override
			public void onGetSchoolOffDocError(String errorMsg) {
				// Moves the error handling to the main thread so toasts and refreshLayout calls
				// run there.
				Observable.just(errorMsg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
					@Override
					public void onCompleted() {
						refreshLayout.finishLoadMore();
						refreshLayout.finishRefresh();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(String errorMsg) {
						// Roll back only if no other request moved the cursor. For example, a
						// failed page-3 request left currentPage at 4, so it returns to 3 and the
						// next load-more retries page 3. If a refresh has since reset it, nothing
						// changes.
						if (currentPage == requestPage + 1) {
							currentPage = requestPage;
						}
						// Null or empty server messages fall back to a fixed message.
						if (errorMsg != null && errorMsg.length() > 0) {
							ToastUtil.displayToastLong(context, errorMsg);
						} else {
							ToastUtil.displayToastLong(context, "获取公文失败，请稍后重试");
						}
					}
				});
			}
		});
	}

	/**
	 * The name passed to every click log written by this fragment.
	 */
	@Override
	protected String getFragmentName() {
		return "我发的公文页面";
	}
}
