/*
 * Binds a list of message-group models to swipeable rows and turns row gestures into
 * OnRecyclerListListener callbacks. Each bind sets the icon, the name, a formatted preview and
 * date, an unread badge and a background. It then uses the message type and the editing flag to
 * decide whether the row shows a checkbox or allows a right swipe that reveals the set-top and
 * delete actions. Callers own the model list, the selected list and the editing flag. Changing
 * them does not refresh any rows, so a row shows the new state only after it is bound again.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MsgGroupListAdapter extends RecyclerSwipeAdapter<MsgGroupListAdapter.ViewHolder> {

    /**
     * Held by reference and read in every bind and in the delete, set-top and long-click handlers.
     * A null list yields zero items.
     */
    private List<MsgGroupModel> msgGroupModelList;
    private Context context;
    /**
     * This Boolean is unboxed during binding, so it must never be set to null.
     */
    private Boolean isEditing = false;
    /**
     * Groups currently ticked in edit mode, stored as given. Rows are matched to it by msgGroupId,
     * so its entries need not be the same objects as those in the model list.
     */
    private List<MsgGroupModel> selectedList;

    public MsgGroupListAdapter(Context context, List<MsgGroupModel> chats){
        this.context = context;
        this.msgGroupModelList = chats;
    }


    public void setSelectedList(List<MsgGroupModel> selectedList) {
        this.selectedList = selectedList;
    }

    @Override
    public MsgGroupListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_list_jxhd, parent, false);
        return new MsgGroupListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgGroupListAdapter.ViewHolder viewHolder, int position) {

        // A position that ListUtil.isPositionLegal rejects leaves the holder as it was.
        if(ListUtil.isPositionLegal(position, msgGroupModelList)){
            MsgGroupModel msgGroupModel = msgGroupModelList.get(position);

            // Only a type-1 group with exactly one destination gets the personal head icon. A
            // type-1 group with destCount 3, or any type-2 group, gets the group icon.
            if (msgGroupModel.getMsgType() == 1 && msgGroupModel.getDestCount() == 1) {
                viewHolder.iftvIcon.setText(R.string.iconfont_contact_head_portrait_with_circle);
                viewHolder.iftvIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_person_head));
            } else {
                viewHolder.iftvIcon.setText(R.string.iconfont_class_head_portrait_with_circle);
                viewHolder.iftvIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_person_head_of_group));
            }

            //根据消息类型设置多选框
            switch (msgGroupModel.getMsgType()) {
                case 1:
                case 2:
                    //编辑模式
                    if (isEditing) {
                        viewHolder.rlCbMsg.setVisibility(View.VISIBLE);
                        //设置 checkbox 勾选
                        boolean isSelect = false;
                        // Scans the selected list once for each bound row. A null or empty list
                        // leaves every box unchecked.
                        if (selectedList != null && selectedList.size() > 0) {
                            for (MsgGroupModel selectedModel : selectedList) {
                                if (selectedModel.getMsgGroupId() == msgGroupModel.getMsgGroupId()) {
                                    isSelect = true;
                                    break;
                                }
                            }
                        }
                        if (isSelect) {
                            viewHolder.cbMsg.setChecked(true, false);
                        } else {
                            viewHolder.cbMsg.setChecked(false, false);
                        }
                        // Swipe is turned off in edit mode so that a drag cannot open the action
                        // menu while rows are being ticked.
                        viewHolder.swipeLayout.setRightSwipeEnabled(false);
                    } else {
                        viewHolder.rlCbMsg.setVisibility(View.GONE);
                        viewHolder.swipeLayout.setRightSwipeEnabled(true);
                        // The label follows the current flag: topFlag 1 offers cancel-top, and any
                        // other value offers set-top.
                        if (msgGroupModel.getTopFlag() == 1) {
                            viewHolder.tvSetTop.setText("取消置顶");
                        } else {
                            viewHolder.tvSetTop.setText("置顶");
                        }
                    }
                    break;
                default:
                    viewHolder.rlCbMsg.setVisibility(View.GONE);
                    viewHolder.swipeLayout.setRightSwipeEnabled(false);
                    break;
            }

            // Name, preview and date are written only when the group name is non-null.
            if (msgGroupModel.getMsgGroupName() != null) {

                String content = "";
                String createDate = "";
                String name = "";
                if(msgGroupModel.getContent() != null){
                    content = msgGroupModel.getContent();
                }
                // A zero date becomes an empty string before DateUtil.dealCreateDate formats it.
                // Any other value is passed as its decimal string.
                if(msgGroupModel.getMsgDate() != 0){
                    createDate = String.valueOf(msgGroupModel.getMsgDate());
                }
                // An alias that is null or empty falls back to the group name.
                if(msgGroupModel.getAliasName() == null || msgGroupModel.getAliasName().length() < 1){
                    name = msgGroupModel.getMsgGroupName();
                }else {
                    name = msgGroupModel.getAliasName();
                }

                viewHolder.tvMsgGroupName.setText(name);
                viewHolder.tvContent.setText(HtmlUtil.htmlFromWithLineFeed(content));
                createDate = DateUtil.dealCreateDate(createDate);
                viewHolder.tvMsgDate.setText(createDate);
            }

            // Counts above 99 are capped in the badge: 150 shows "99+" and 7 shows "7". Zero or a
            // negative count hides the badge with INVISIBLE, which keeps its layout space.
            if (msgGroupModel.getNewMsgCount() > 0) {
                if (99 < msgGroupModel.getNewMsgCount()) {
                    viewHolder.bvNewMsgCount.setText("99+");
                } else {
                    viewHolder.bvNewMsgCount.setText(String.valueOf(msgGroupModel.getNewMsgCount()));
                }
                viewHolder.bvNewMsgCount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bvNewMsgCount.setVisibility(View.INVISIBLE);
            }

            // 置顶的会话组使用不同背景
            if(1==msgGroupModel.getTopFlag()){
                viewHolder.llItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_top_msg_group_selector));
            }else {
                viewHolder.llItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_msg_selector));
            }

            // Listeners are set again on every bind and capture this position.
            setOnClickListener(position, viewHolder);

        }


    }

    @Override
    public int getItemCount() {
        return msgGroupModelList != null ? msgGroupModelList.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public LinearLayout llItem;
        public IconFontTextView iftvIcon;
        public TextView tvMsgGroupName;
        public TextView tvContent;
        public TextView tvMsgDate;
        public BadgeView bvNewMsgCount;
        public RelativeLayout rlCbMsg;
        public CheckBox cbMsg;
        public TextView tvSetTop;

        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipe_item);
            llItem = itemView.findViewById(R.id.ll_item);
            iftvIcon = itemView.findViewById(R.id.iv_icon);
            tvMsgGroupName = itemView.findViewById(R.id.tv_group_name);
            tvContent = itemView.findViewById(R.id.tv_msg);
            tvMsgDate = itemView.findViewById(R.id.tv_time);
            bvNewMsgCount = itemView.findViewById(R.id.bv_msg_number);
            rlCbMsg = itemView.findViewById(R.id.rl_cb_msg);
            cbMsg = itemView.findViewById(R.id.cb_msg);
            // Looked up inside the swipe layout, as the delete button is in setOnClickListener.
            tvSetTop = swipeLayout.findViewById(R.id.tv_set_top);
        }
    }

    /**
     * 设置多选模式，显示 CheckBox
     * @param isEdit 当前是否是编辑状态
     */
    public void setEditing(Boolean isEdit) {
        // This does not notify the adapter, so the caller must refresh the list before rows show
        // or hide their checkboxes.
        isEditing = isEdit;
    }

    /**
     * Optional receiver of row gestures. Every handler checks it for null before calling it.
     */
    OnRecyclerListListener onRecyclerListListener;

    public void setOnRecyclerListListener(OnRecyclerListListener onRecyclerListListener) {
        this.onRecyclerListListener = onRecyclerListListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the same id for every position, matching the swipe_item view that each
        // ViewHolder finds.
        return R.id.swipe_item;
    }

    /**
     * Positions passed to these callbacks are the adapter positions captured when the row was
     * bound.
     */
    public interface OnRecyclerListListener {
        void onItemClickMsgGroup(int position);
        void onItemDelete(int position);
        void onItemLongClickMsgGroup(int position);
        void onItemScroll(View view, MotionEvent event);
        void batchEdit(int position);
        void onSetTop(int position);
    }
    /**
     * pos is captured at bind time, so the callbacks and the logged group id refer to whatever
     * entry sits at that index when the gesture fires.
     */
    private void setOnClickListener(final int pos, final ViewHolder viewHolder){

        // throttleFirst lets only the first tap in each one-second window through, so two taps 0.4
        // seconds apart produce a single callback.
        RxView.clicks(viewHolder.swipeLayout.getSurfaceView())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this subscription, so later taps on this view are not
                        // delivered until the row is bound again.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The badge is hidden on screen at once. The model's count is not changed
                        // here, so a later bind shows the badge again unless the listener clears
                        // that count.
                        viewHolder.bvNewMsgCount.setVisibility(View.GONE);
                        if(onRecyclerListListener != null)
                            onRecyclerListListener.onItemClickMsgGroup(pos);
                    }
                });

        viewHolder.swipeLayout.getSurfaceView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When any row's menu is open, the touch only closes all menus and is consumed, so
                // it never reaches the surface's click or long-click handling. Otherwise the touch
                // goes to onItemScroll and is not consumed.
                if (hasOpenItem()) {
                    closeAllItems();
                    return true;
                } else {
                    if (onRecyclerListListener != null) {
                        onRecyclerListListener.onItemScroll(view, motionEvent);
                    }
                    return false;
                }
            }
        });

        RxView.clicks(viewHolder.swipeLayout.findViewById(R.id.tv_delete))
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Open menus are closed before the callback runs, so no row stays revealed
                        // after the action.
                        closeAllItems();
                        if(onRecyclerListListener != null) {
                            onRecyclerListListener.onItemDelete(pos);

                            // The click log is written only when a listener is set, using the
                            // group id at pos.
                            String groupId = String.valueOf(msgGroupModelList.get(pos).getMsgGroupId());

                            Logger.getInstance(context).writeClickLog(
                                    "点击（左滑会话组）删除", "", "", "groupId:"+groupId);
                        }
                    }
                });

        RxView.clicks(viewHolder.tvSetTop)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        closeAllItems();
                        if(onRecyclerListListener != null) {
                            onRecyclerListListener.onSetTop(pos);

                            String groupId = String.valueOf(msgGroupModelList.get(pos).getMsgGroupId());

                            Logger.getInstance(context).writeClickLog(
                                    "点击（左滑会话组）置顶/取消置顶", "", "", "groupId:"+groupId);

                        }
                    }
                });

        RxView.longClicks(viewHolder.swipeLayout.getSurfaceView())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        // A long press closes any open menus and reports the position. The log
                        // records this as the start of batch edit.
                        closeAllItems();
                        if(onRecyclerListListener != null){
                            onRecyclerListListener.onItemLongClickMsgGroup(pos);
                            String groupId = String.valueOf(msgGroupModelList.get(pos).getMsgGroupId());

                            Logger.getInstance(context).writeClickLog(
                                    "点击（长按会话组）批量编辑", "", "", "groupId:"+groupId);

                        }
                    }
                });

    }

    public boolean hasOpenItem(){
        List<SwipeLayout> swipeLayouts = getOpenLayouts();
        for (SwipeLayout s : swipeLayouts) {
            // Status is compared by its name, so only a layout in the Open state counts. An empty
            // list of open layouts returns false.
            if ("Open".equals(s.getOpenStatus().toString())) {
                return true;
            }
        }
        return false;
    }
}
