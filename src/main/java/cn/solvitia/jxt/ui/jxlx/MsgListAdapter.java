/*
 * Renders message-group rows for a list view; each row is a SwipeLayout whose surface hides delete
 * and bulk-edit actions. getView reads the group at a position from the shared data list and picks
 * icon, title, preview, time and unread badge by the group's type code. It also uses isEditing and
 * selectedList to decide whether a checkbox shows and whether right swipe is allowed. Open or
 * closed swipe state is kept by mItemManger, and the SwipeItemMangerInterface methods forward to
 * it. Each bind wires throttled click, long-click, delete and bulk-edit handlers that pass the
 * row's position to listeners set by the owner.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.HtmlUtil;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 功能：消息列表适配器
 */

public class MsgListAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Used to inflate rows, resolve colors and log errors raised in the row handlers.
     */
    private Context context;
    /**
     * The caller's list object is held as given, so changes the owner makes to it show up the next
     * time getView runs.
     */
    private List<MsgGroupModel> data;
    /**
     * Read only in getView: a gg or cc row in edit mode shows as checked when some entry here has
     * the same group id. The adapter itself never adds to or removes from this list.
     */
    private List<MsgGroupModel> selectedList;//已选择的批量消息
    /**
     * Overwritten by each hasOpenItem call with the manager's open layouts; nothing else reads it.
     */
    private List<SwipeLayout> list;//展开的layout
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemDeleteListener onItemDeleteListener;
    private OnItemScrollListener onItemScrollListener;
    /**
     * Starts false. While true, right swipe is off on every row and gg/cc rows show their
     * checkbox.
     */
    private Boolean isEditing = false;//是否处于编辑模式

    public MsgListAdapter(Context context, List<MsgGroupModel> list, List<MsgGroupModel> selectedList) {
        this.context = context;
        this.data = list;
        this.selectedList = selectedList;
    }

    /**
     * 设置是否是编辑状态
     *
     * @param isEditing 是否是编辑状态
     */
    public void setIsEditing(Boolean isEditing) {
        // Only stored; rows change when getView runs again, so the list needs a refresh after this
        // call.
        this.isEditing = isEditing;
    }

    @Override
    public int getCount() {
        // data.size() is returned only when ListUtil.isPositionLegal accepts index 0 for data;
        // otherwise the count stays 0.
        int result = 0;
        if (ListUtil.isPositionLegal(result, data)) {
            result = data.size();
        }
        return result;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated and its child views are cached in a ViewHolder tag, while a
        // recycled row reuses that tag. In both cases mItemManger is given the view and the
        // position it now shows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_msg_list_jxt, null);
            viewHolder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe_item);
            viewHolder.headerIftv = (IconFontTextView) convertView.findViewById(R.id.iftv_icon);
            viewHolder.iconImageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.msgTextView = (TextView) convertView.findViewById(R.id.tv_msg);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.badgeView = (BadgeView) convertView.findViewById(R.id.bv_msg_number);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_msg);
            viewHolder.rlMsgDetail = (RelativeLayout) convertView.findViewById(R.id.rl_detail_msg);
            mItemManger.initialize(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            mItemManger.updateConvertView(convertView, position);
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the root of item_msg_list_jxt to be a SwipeLayout; any other root
        // throws ClassCastException here.
        SwipeLayout swipeLayout = (SwipeLayout) convertView;
        /**
         * 设置条目信息
         */
        if (ListUtil.isPositionLegal(position, data)) {
            final MsgGroupModel currentMsgGroup = data.get(position);
            String msgGroupType = currentMsgGroup.getMsgType();
            // Right swipe is allowed only for gg and cc rows outside edit mode. For example, a tj
            // row is never swipeable, and a gg row loses swipe while isEditing is true.
            if (!(msgGroupType.equals("gg") || msgGroupType.equals("cc")) || isEditing) {
                swipeLayout.setRightSwipeEnabled(false);
            } else {
                swipeLayout.setRightSwipeEnabled(true);
            }
            //是否显示选择框
            if (msgGroupType.equals("gg") || msgGroupType.equals("cc")) {
                if (isEditing) {
                    //批量消息编辑状态
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                    boolean isChecked = false;
                    // Linear scan of selectedList by group id, so with n selected groups each bind
                    // makes up to n comparisons.
                    for (int i = 0; i < selectedList.size(); i++) {
                        MsgGroupModel msg = selectedList.get(i);
                        if (msg.getGroupId() == currentMsgGroup.getGroupId()) {
                            isChecked = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        viewHolder.checkBox.setChecked(true, false);
                    } else {
                        viewHolder.checkBox.setChecked(false, false);
                    }
                } else {
                    viewHolder.checkBox.setVisibility(View.GONE);
                }
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }

            // The image icon is hidden and the icon-font view shown for every row; each type
            // branch below then sets the glyph and color.
            viewHolder.iconImageView.setVisibility(View.GONE);
            viewHolder.headerIftv.setVisibility(View.VISIBLE);
            //设置其它信息
            String aliasName = "";//别名
            String destInfo = "";//目的信息
            String lastMsg = "";//最后一次消息内容
            String lastMsgTime = "";//最后一次消息送达时间(数据库格式)
            if ("cc".equals(msgGroupType) || "gg".equals(msgGroupType)) {
                aliasName = currentMsgGroup.getAliasName();
                destInfo = currentMsgGroup.getDestInfo();
                // An empty alias falls back to destInfo, so a group with no alias and destInfo
                // "a,b" is titled "a,b".
                if ("".equals(aliasName)) {
                    aliasName = destInfo;
                }
                lastMsg = currentMsgGroup.getLastMsgContent();
                lastMsgTime = currentMsgGroup.getLastMsgCreatedate();
                //设置提示icon
                if ("gg".equals(msgGroupType)) {
                    //群发公告
                    viewHolder.headerIftv.setText(R.string.iconfont_gg_xxt);
                    viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_gg));
                } else if ("cc".equals(msgGroupType)) {
                    //抄送
                    if (destInfo.indexOf(",") > -1) {
                        viewHolder.headerIftv.setText(R.string.iconfont_unit);
                        viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_people));
                    } else {
                        viewHolder.headerIftv.setText(R.string.iconfont_single);
                        viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_single_person));
                    }
                }
            } else if ("tj".equals(msgGroupType)) {
                aliasName = currentMsgGroup.getDestInfo();
                lastMsg = currentMsgGroup.getLastMsgContent();
                //设置提示icon
                viewHolder.headerIftv.setText(R.string.iconfont_tj_xxt);
                viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_tj));
            } else if ("qt".equals(msgGroupType)) {
                //其他
                aliasName = currentMsgGroup.getDestInfo();
                //设置提示icon
                viewHolder.headerIftv.setText(R.string.iconfont_qt_xxt);
                viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_qt));
            } else {
                //未知类型使用默认icon
                viewHolder.headerIftv.setText(R.string.iconfont_single);
                viewHolder.headerIftv.setTextColor(ContextCompat.getColor(context, R.color.xxt_single_person));
            }
            // A stored time of "0" is treated as no time. Only gg and cc rows ever set
            // lastMsgTime, so every other type passes the empty initial value on to DateUtil.
            String msgCreateDate = "0".equals(lastMsgTime) ? "" : lastMsgTime;

            // The title comes from the branch above: alias or destInfo for gg/cc, destInfo for tj
            // and qt, and nothing for unknown types. Unknown types, like qt, also keep an empty
            // preview.
            viewHolder.titleTextView.setText(aliasName);
            viewHolder.msgTextView.setText(HtmlUtil.htmlFromWithLineFeed(lastMsg));
            String time = DateUtil.dealCreateDateWithDateStrInShortType(msgCreateDate);
            viewHolder.timeTextView.setText(time);
            // Unread count display: 7 shows "7", 150 shows "99+", and 0 or less hides the badge.
            if (currentMsgGroup.getNewMsgCount() > 0) {
                if (99 < currentMsgGroup.getNewMsgCount()) {
                    viewHolder.badgeView.setText("99+");
                } else {
                    viewHolder.badgeView.setText(String.valueOf(currentMsgGroup.getNewMsgCount()));
                }
                viewHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);
            }

            // Handlers are rewired on every bind so each captures this bind's position, which
            // differs when a view is recycled for another row.
            setOnClickListener(position, viewHolder);
        }

        return convertView;
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the SwipeLayout id the item manager looks for in each row, or 0 for a position
        // outside data.
        int result = 0;
        if (ListUtil.isPositionLegal(position, data)) {
            result = R.id.swipe_item;
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift when rows are inserted or removed;
        // illegal positions map to 0.
        int result = 0;
        if (ListUtil.isPositionLegal(position, data)) {
            result = position;
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position outside data.
        Object result = null;
        if (ListUtil.isPositionLegal(position, data)) {
            result = data.get(position);
        }
        return result;
    }


    /**
     * Holds the rows' swipe open/closed state. getView feeds it every row view with its position,
     * and the interface methods below forward to it.
     */
    protected SwipeItemAdapterMangerImpl mItemManger = new SwipeItemAdapterMangerImpl(this);

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }


    /**
     * Cached child views of one row, stored as the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {

        SwipeLayout swipeLayout;
        RelativeLayout rlMsgDetail;
        IconFontTextView headerIftv;
        ImageView iconImageView;
        TextView titleTextView;
        TextView msgTextView;
        TextView timeTextView;
        BadgeView badgeView;
        CheckBox checkBox;

    }

    private BadgeView setBadgeView(SwipeLayout swipeLayout) {
        View target = swipeLayout.getSurfaceView();
        BadgeView badgeView = new BadgeView(context, target);
        badgeView.setBadgePosition(4);
        badgeView.setBadgeMargin(22, 22);
        int color = Color.parseColor("#FF0000");
        badgeView.setBadgeBackgroundColor(color);
        return badgeView;

    }

    /**
     * Every Rx stream here passes one event and then drops further ones for one second. Events are
     * delivered on the main thread, and stream errors are saved through Logger.
     */
    private void setOnClickListener(final int pos, final ViewHolder viewHolder) {
        //为表面设置点击事件
        RxView.clicks(viewHolder.swipeLayout.getSurfaceView())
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
                        // The badge is hidden at once, before the owner hears of the click. The
                        // unread count in data is not changed here, so a later bind shows the
                        // badge again unless the owner updates the model.
                        viewHolder.badgeView.setVisibility(View.GONE);
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(pos);
                        }
                    }
                });
        viewHolder.swipeLayout.getSurfaceView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While any row is open, a touch on a surface only closes all rows and is
                // consumed, so it does not also act on the row.
                if (hasOpenItem()) {
                    closeAllItems();
                    return true;
                } else {
                    if (onItemScrollListener != null) {
                        onItemScrollListener.onItemScroll(v, event);
                    }
                }
                return false;
            }
        });
        viewHolder.swipeLayout.getSurfaceView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (hasOpenItem()) {
                    closeAllItems();
                    return true;
                } else {
                    // With no row open, the raw touch goes to the scroll listener and is returned
                    // unconsumed, so the surface's click handling still receives it.
                    if (onItemScrollListener != null) {
                        onItemScrollListener.onItemScroll(view, motionEvent);
                    }
                }
                return false;
            }
        });
        //为删除按钮设置监听器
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
                        // Open rows are closed first, so the action buttons are hidden before the
                        // owner removes the item at pos.
                        closeAllItems();
                        if (onItemDeleteListener != null) {
                            onItemDeleteListener.onItemDelete(pos);
                        }
                    }
                });
        //左滑--批量编辑
        RxView.clicks(viewHolder.swipeLayout.findViewById(R.id.tv_bulk_edit))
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
                        if (batchEditListener != null) {
                            // The click log is written only when a listener is set, and only after
                            // the listener returns. It reads data at pos, so an item must still
                            // exist at that index.
                            batchEditListener.batchEdit(pos);

                            String groupId = String.valueOf(data.get(pos).getGroupId());
                            Logger.getInstance(context).writeClickLog("点击左滑批量编辑", "", "", "groupId:" + groupId);
                        }
                    }
                });
        //为表面设置长按事件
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
                        // A long press also closes any open swipe rows before the owner is told.
                        closeAllItems();
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemLongClick(pos);
                        }
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Called from the bulk-edit action; when it is unset, that action only closes open rows.
     */
    private batchEditListener batchEditListener;

    public void setBatchEditListener(MsgListAdapter.batchEditListener batchEditListener) {
        this.batchEditListener = batchEditListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public void setOnItemScrollListener(OnItemScrollListener onItemScrollListener) {
        this.onItemScrollListener = onItemScrollListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }

    public interface batchEditListener {
        void batchEdit(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
    public interface OnItemScrollListener {
        void onItemScroll(View view, MotionEvent motionEvent);
    }

    /**
     * 判断列表中的条目是否为打开状态
     *
     * @return 如果有打开的条目，返回true；如果没有打开的条目，返回false
     */

    public boolean hasOpenItem() {
        // Stores the manager's open layouts in list. A layout counts only when its status prints
        // as "Open", so layouts in any other state give false.
        list = getOpenLayouts();
        for (SwipeLayout swipeLayout : list) {
            if ("Open".equals(swipeLayout.getOpenStatus().toString())) {
                return true;
            }
        }
        return false;
    }

}
