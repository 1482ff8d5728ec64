/*
 * Shows one server-side list of the teacher's notices, chosen by the timer flag each subclass
 * returns, and lets the user select and delete some of them. onCreateView builds the views and the
 * adapter, and onLazyInitView starts the first fetch. loadNoticeList then replaces noticeList on
 * the main thread and updates the empty text and the parent activity's manage tip. noticeList,
 * selectedIds and multiSelect are shared with the inner NoticeAdapter, which reads them on every
 * bind and writes selectedIds from the check boxes. A delete sends the selected ids, then leaves
 * multi-select and fetches the list again.
 */
package cn.solvitia.notice.ui.news.noticelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.notice.R;
import cn.solvitia.notice.internal.data.remote.CService;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A list of the teacher's notices, the published ones (NoticeListFragment) or those waiting for
 * their send time (TimerNoticeListFragment). "Manage" switches to multi-select, where the chosen
 * notices can be deleted. The publish button shows when the parent page reports the permission.
 */
public abstract class NoticeListBaseFragment extends XxtBaseFragment {

    /**
     * Written only by loadNoticeList's onNext, which clears it first, so each fetch replaces the
     * rows rather than appending; the adapter reads it by position.
     */
    private final List<NoticeItem> noticeList = new ArrayList<>();
    /**
     * Ids of the checked notices, kept free of duplicates by the check box listener; emptied on
     * every call to setMultiSelect, so each selection starts empty.
     */
    private final List<Integer> selectedIds = new ArrayList<>();
    /**
     * True while the rows show check boxes and the delete/cancel bar is visible; while true the
     * publish button is hidden.
     */
    private boolean multiSelect;

    private RecyclerView rvNoticeList;
    private TextView tvNoticeEmpty;
    private View llNoticeManage;
    private View tvNoticePublish;
    private NoticeAdapter noticeAdapter;

    /**
     * 0 published notices, 1 notices waiting for their send time.
     */
    protected abstract int getTimerFlag();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        rvNoticeList = view.findViewById(R.id.rv_notice_list);
        tvNoticeEmpty = view.findViewById(R.id.tv_notice_empty);
        llNoticeManage = view.findViewById(R.id.ll_notice_manage);
        tvNoticePublish = view.findViewById(R.id.tv_notice_publish);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeAdapter = new NoticeAdapter();
        rvNoticeList.setAdapter(noticeAdapter);
        // Delete acts on whatever is in selectedIds at the moment of the tap.
        view.findViewById(R.id.tv_notice_delete).setOnClickListener(v -> deleteSelected());
        // Cancel leaves multi-select, which also drops the current selection.
        view.findViewById(R.id.tv_notice_cancel).setOnClickListener(v -> setMultiSelect(false));
        tvNoticePublish.setOnClickListener(v -> {
            ARouter.getInstance().build("/notice/NewsSendActivity").navigation();
            Logger.getInstance(getContext()).writeClickLog("点击发布通知", getFragmentName(), getFragmentUrl(), "");
        });
        // refreshPublishNoticeVisible returns early while tvNoticePublish is null, so the button
        // gets its first state only here, once the view exists.
        refreshPublishNoticeVisible();
        return view;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first fetch runs here; loadNoticeList itself returns without a request while the
        // adapter is not yet made.
        loadNoticeList();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sent again each time this list becomes visible, so the parent's tip follows the list the
        // user is looking at.
        refreshManageTip();
    }

    /** The parent page's "manage" shows while this list is the one shown and has notices. */
    private void refreshManageTip() {
        // The visibility check keeps a hidden sibling list from setting the tip; e.g. with the
        // published list shown empty and the timer list holding two notices, the tip is hidden.
        if (isSupportVisible() && getActivity() instanceof NoticeListParentActivity) {
            ((NoticeListParentActivity) getActivity()).showManageTip(!noticeList.isEmpty());
        }
    }

    /**
     * Switches to multi-select and scrolls to the given position.
     */
    public void showMultiSelect(int position) {
        setMultiSelect(true);
        // Multi-select turns on even for a bad position; only the scroll is skipped, e.g. with 3
        // notices position 3 or -1 does not scroll.
        if (rvNoticeList != null && position >= 0 && position < noticeList.size()) {
            rvNoticeList.scrollToPosition(position);
        }
    }

    public void refreshPublishNoticeVisible() {
        if (tvNoticePublish == null) {
            return;
        }
        // Both conditions are needed: the parent must report permission and the list must not be
        // in multi-select; canShowPublishNotice true with multiSelect true still gives GONE.
        boolean canPublish = getActivity() instanceof NoticeListParentActivity
                && ((NoticeListParentActivity) getActivity()).canShowPublishNotice();
        tvNoticePublish.setVisibility(canPublish && !multiSelect ? View.VISIBLE : View.GONE);
    }

    private void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        // Cleared on entry as well as exit, so a delete never sends ids chosen in an earlier
        // session.
        selectedIds.clear();
        // A null bar means the view does not exist yet; then only the flag changes and the
        // adapter, also null then, is left alone.
        if (llNoticeManage != null) {
            llNoticeManage.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
            noticeAdapter.notifyDataSetChanged();
            refreshPublishNoticeVisible();
        }
    }

    void loadNoticeList() {
        // A list whose view is not made yet (a page a login change rebuilt) loads in onLazyInitView.
        if (noticeAdapter == null) {
            return;
        }
        // getTimerFlag (0 or 1) chooses which list the server returns; the request runs on an io
        // thread and results arrive on the main thread, where the views may be touched.
        CService.Creator.newService(getContext()).getPublishedNoticeList(getTimerFlag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonArray>bindToLifecycle())
                .subscribe(new Subscriber<JsonArray>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(getContext(), e);
                        // On failure the rows already shown stay; the empty text appears only when
                        // nothing was loaded before.
                        tvNoticeEmpty.setVisibility(noticeList.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onNext(JsonArray jsonArray) {
                        Gson gson = new Gson();
                        noticeList.clear();
                        // Elements that are not JSON objects, such as nulls, are skipped, so one
                        // bad entry does not stop the rest from showing.
                        for (JsonElement element : jsonArray) {
                            if (element.isJsonObject()) {
                                noticeList.add(gson.fromJson(element, NoticeItem.class));
                            }
                        }
                        noticeAdapter.notifyDataSetChanged();
                        tvNoticeEmpty.setVisibility(noticeList.isEmpty() ? View.VISIBLE : View.GONE);
                        // The manage tip depends on whether the new list is empty, so it is
                        // refreshed after every successful fetch.
                        refreshManageTip();
                    }
                });
    }

    private void deleteSelected() {
        // With nothing checked, a toast is shown and no request is made.
        if (selectedIds.isEmpty()) {
            ToastUtil.displayToastShort(getContext(), getString(R.string.notice_select_tip));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A copy is sent, so clearing selectedIds after success does not change the request's
        // parameters.
        params.put("noticeIds", new ArrayList<>(selectedIds));
        CService.Creator.newService(getContext()).deleteNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.displayToastShort(getContext(), RemoteServiceUtil.getExceptionMessage(e));
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Order on success: leave multi-select (clears the selection, hides the
                        // bar, may show publish), then fetch the list without the deleted notices.
                        setMultiSelect(false);
                        loadNoticeList();
                    }
                });
        // Runs right after subscribing; the response is delivered later on the main thread, so
        // this logs the ids that were sent.
        Logger.getInstance(getContext()).writeClickLog("点击删除通知", getFragmentName(), getFragmentUrl(), selectedIds.toString());
    }

    /**
     * Filled by Gson from each JSON object by field name; fields missing from the JSON stay 0 or
     * null.
     */
    static class NoticeItem {
        int noticeId;
        String title;
        String content;
        long sendDate;
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NoticeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_list, parent, false));
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            final NoticeItem item = noticeList.get(position);
            holder.tvTitle.setText(item.title);
            holder.tvContent.setText(item.content);
            // A sendDate of 0 or less (also when missing) shows as blank; otherwise DateUtil
            // formats the number, passed as a string, as yyyy-MM-dd HH:mm.
            holder.tvDate.setText(item.sendDate > 0 ? DateUtil.getDateStrBytime(String.valueOf(item.sendDate), "yyyy-MM-dd HH:mm") : "");
            holder.cbSelect.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
            // The old listener is removed before setChecked, so restoring a recycled row's state
            // cannot fire the previous item's listener and change selectedIds.
            holder.cbSelect.setOnCheckedChangeListener(null);
            holder.cbSelect.setChecked(selectedIds.contains(item.noticeId));
            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // The contains check keeps each id in the list once even if the box is checked
                    // again.
                    if (!selectedIds.contains(item.noticeId)) selectedIds.add(item.noticeId);
                } else {
                    // Integer.valueOf makes this remove by value; remove(int) would remove by
                    // index, e.g. id 5 in [5] would be taken as index 5.
                    selectedIds.remove(Integer.valueOf(item.noticeId));
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (multiSelect) {
                    // A row tap flips the box, and the flip goes through the listener above;
                    // outside multi-select a tap does nothing.
                    holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return noticeList.size();
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTitle;
            final TextView tvContent;
            final TextView tvDate;
            final CheckBox cbSelect;

            NoticeViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_notice_item_title);
                tvContent = itemView.findViewById(R.id.tv_notice_item_content);
                tvDate = itemView.findViewById(R.id.tv_notice_item_date);
                cbSelect = itemView.findViewById(R.id.cb_notice_item_select);
            }
        }
    }
}
