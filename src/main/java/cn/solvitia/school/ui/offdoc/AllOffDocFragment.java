/*
 * Shows every official document of the school in a paged, pull-to-refresh list grouped by date.
 * Refresh, resume while visible and the first automatic refresh all reset currentPage to 1 before
 * calling getData, while load-more calls getData for the next page. Results are handled on the
 * main thread, where the shared offDocList is regrouped, the adapter notified and the first item's
 * send date saved. Tapping an item opens its detail page in a web view, and the empty view's
 * button opens the publish screen.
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
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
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

public class AllOffDocFragment extends OffDocLazyLoadFragment {
	/**
	 * Filled in by the activity's component in onCreateView; every request, log call and toast
	 * here uses it.
	 */
	@ActivityContext
    @Inject Context context;

	@BindView(R.id.rlv_all_offdoc)RecyclerView recyclerView;

	@BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

	private OffDocMultiItemAdapter offDocMultiItemAdapter;

	/**
	 * Backs the adapter directly. After each page it holds the date-grouped output of
	 * OffDocDateHandleUtil rather than the raw models, so items are cast back to OffDocModel when
	 * read.
	 */
	private List<MultiItemEntity> offDocList = new ArrayList<>();

	/**
	 * Injection runs before super.onCreateView, so context is already set when the superclass
	 * builds the view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		((OffDocActivity) getActivity()).getSchoolActivityComponent().inject(this);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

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
		return R.layout.fragment_all_offdoc;
	}

	@Override
	public void initView() {
		offDocMultiItemAdapter = new OffDocMultiItemAdapter(context, offDocList);
		recyclerView.setLayoutManager(new XxtLinearLayoutManager(context));
		recyclerView.setAdapter(offDocMultiItemAdapter);

		offDocMultiItemAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The position is checked against offDocList before the cast. Only items with a
				// positive id open the web detail page, whose address ends with that id.
				if (position >= 0 && position < offDocList.size()) {
					OffDocModel offDocModel = (OffDocModel) offDocList.get(position);
					if (offDocModel != null && offDocModel.getOffDocId() > 0) {
						String url = "https://m.campus.example/offdoc/offdocdetail.htm?offDocId=" + offDocModel.getOffDocId();
						ARouter.getInstance().build("/webview/WebViewPageActivity")
								.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url).navigation();
					}
					Logger.getInstance(context).writeClickLog("点击公文", getFragmentName(), getFragmentUrl(), "公文id：" +
							offDocModel.getOffDocId());
				}
			}
		});

		offDocMultiItemAdapter.setEmptyView(R.layout.empty_all_offdoc);
		Button btnNewOffDoc = offDocMultiItemAdapter.getEmptyLayout().findViewById(R.id.btn_new_offdoc);
		// throttleFirst passes the first tap and drops any others within the next 500 ms;
		// bindToLifecycle ends the subscription with the fragment's lifecycle.
		RxView.clicks(btnNewOffDoc)
				.throttleFirst(500L, TimeUnit.MILLISECONDS)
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

						Logger.getInstance(context).writeClickLog("点击新建公文", getFragmentName(), getFragmentUrl(), "");
					}
				});

		// A pull-to-refresh stops any pending load-more, goes back to page 1 and fetches it, which
		// clears the list on success.
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				AllOffDocFragment.this.refreshLayout.finishLoadMore();
				initData();
				getData();
			}
		});
		// Called after the refresh listener is set, so the automatic first refresh reaches it.
		refreshLayout.autoRefresh();
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Load-more stops any refresh and fetches whatever page currentPage now points at.
				AllOffDocFragment.this.refreshLayout.finishRefresh();
				getData();
			}
		});
	}

	@Override
	protected String getFragmentName() {
		return "所有公文页面";
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the page is swiped away, both spinners are stopped. refreshLayout is null until the
		// views are bound, hence the check.
		if (!isVisibleToUser && refreshLayout != null) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only the visible page reloads on resume, starting again from page 1.
		if (this.getUserVisibleHint()) {
			initData();
			getData();
		}
	}

	private void initData() {
		currentPage = 1;
	}

	private void getData() {
		// The post-increment sends the current page and then advances it: after asking for page 1,
		// currentPage is 2. requestPage keeps the sent value for the rollback on error.
		final int requestPage = currentPage;
		new GetSchoolOffDocTask(context).getSchoolOffDocListWithURLFromServer(
				GetSchoolOffDocTask.OffDocType.OFF_DOC_TYPE_ALL,
				currentPage++,
				new GetSchoolOffDocTask.OnGetSchoolOffDocListener() {
					@Override
					public void onGetSchoolOffDocSuccess(final List<OffDocModel> offDocModels, int pageNum, int curPage) {
						final int totalPageNum = pageNum;
						final int currentPageNum = curPage;
						// The listener may run off the main thread, so the result is re-emitted on
						// it. just emits onNext and then onCompleted, so the spinners stop only
						// after the list is updated.
						Observable.just(offDocModels)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Subscriber<List<OffDocModel>>() {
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
										// The list is cleared for every first page, so an empty
										// first page shows the empty view.
										if (currentPageNum == 1) {
											offDocList.clear();
										}
										// Load-more stays enabled only while pages remain: page 2
										// of 3 enables it, and page 3 of 3 disables it.
										if (currentPageNum < totalPageNum) {
											refreshLayout.setEnableLoadMore(true);
										} else {
											refreshLayout.setEnableLoadMore(false);
										}
										// New models are appended to the already grouped list,
										// then the whole list is regrouped and swapped back in, so
										// offDocList and the adapter keep sharing one list.
										offDocList.addAll(offDocModels);
										//按日期处理列表数据
										List<MultiItemEntity> datas = new ArrayList<>();
										datas.addAll(OffDocDateHandleUtil.handleOffDocData(offDocList));
										offDocList.clear();
										offDocList.addAll(datas);
										offDocMultiItemAdapter.notifyDataSetChanged();

										// The first item's send date is saved under a key ending
										// in the account's web id, so each account keeps its own
										// value.
										if (offDocList.size() > 0) {
											OffDocModel offDocModel = (OffDocModel) offDocList.get(0);
											if (offDocModel != null) {
												ApplicationSharedPreference.getInstance(context)
														.set("KEY_OFF_DOC_BASE_DATE_" +
																		CommonUtil.getWebId(context),
																offDocModel.getSendDate());
											}
										}
									}
								});
					}

					@Override
					public void onGetSchoolOffDocError(final String errorMsg) {
						Observable.just(errorMsg)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Subscriber<String>() {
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
									public void onNext(String errMsg) {
										// The page advance is undone only if no other request has
										// moved currentPage since. Asking for page 3 sets it to 4,
										// and a failure puts it back to 3 so the next load-more
										// retries page 3.
										if (currentPage == requestPage + 1) {
											currentPage = requestPage;
										}
										// A null or empty server message falls back to a generic
										// failure text.
										if (errMsg != null && errMsg.length() > 0) {
											ToastUtil.displayToastLong(context, errMsg);
										} else {
											ToastUtil.displayToastLong(context, "获取公文失败，请稍后重试");
										}
									}
								});
					}
				}
		);
	}

}
