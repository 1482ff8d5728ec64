/*
 * Shows group member names in a RecyclerView list with an optional trailing "load more" cell. The
 * caller supplies the name list, the group type (which picks the avatar icon) and whether more
 * data remains. When more data remains, getItemCount adds one extra slot, and that slot is bound
 * as the "more" cell. Member cells report clicks through onClick, using the position stored in the
 * item's tag. The "more" cell reports its position through an RxView click subscription kept in
 * the ViewHolder.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.GroupMemberTypeEnum;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 全部群成员列表
 */
public class AllGroupMemberAdapter extends RecyclerView.Adapter<AllGroupMemberAdapter.ViewHolder> implements View.OnClickListener {

  /**
   * 监听器作用在RecyclerView的每一个Item上面 Adapter 中增加点击事件处理
   */
  public interface OnItemClickListener {
    /**
     * Receives the adapter position; for the "more" cell this equals the size of the name list.
     */
    void onItemClick(int position);
  }

  // item 类型
  public static final int ITEM_TYPE_STUDENT = 1;
  public static final int ITEM_TYPE_MORE = 2;
  private OnItemClickListener mOnItemClickListener = null;
  /**
   * Raw list; each element is shown through its toString().
   */
  private List memberNameList;
  /**
   * While false, getItemCount counts one extra row for the "more" cell.
   */
  private boolean noMoreData;
  private Context context;
  /**
   * Compared against GroupMemberTypeEnum ids in onBindViewHolder; any value matching neither id
   * falls back to the contact avatar.
   */
  private int groupType;

  public AllGroupMemberAdapter(Context context, List memberNameList) {
    this.context = context;
    this.memberNameList = memberNameList;
  }

  /**
   * @param groupType 群类型
   */
  public void setGroupType(int groupType) {
    this.groupType = groupType;
  }

  /**
   * @param noMoreData 是否已无更多数据
   */
  public void setNoMoreData(boolean noMoreData) {
    this.noMoreData = noMoreData;
  }

  @Override
  public int getItemCount() {
    // A null or empty list gives 0 rows, so no "more" cell appears without data. With 3 names and
    // noMoreData false the count is 4, and position 3 is the "more" cell.
    if (memberNameList != null && memberNameList.size() != 0) {
      if (noMoreData) {
        return memberNameList.size();
      } else {
        return memberNameList.size() + 1;
      }
    } else {
      return 0;
    }
  }

  /**
   * @param position 条目所在位置
   * @return 获取条目类型
   */
  private int getPressItemType(int position) {
    // Position equal to the list size is the slot one past the last name, reachable only when the
    // extra row is counted.
    if (position == memberNameList.size()) {
      // 最后一个item显示“更多”
      return ITEM_TYPE_MORE;
    } else {
      return ITEM_TYPE_STUDENT;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View viewItem = LayoutInflater.from(context).inflate(R.layout.item_students_manager_jxhd, parent, false);
    return new ViewHolder(viewItem);
  }

  @Override
  public void onClick(View v) {
    if (mOnItemClickListener != null) {
      //注意这里使用getTag方法获取position
      mOnItemClickListener.onItemClick((Integer) v.getTag());
    }
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // A recycled holder may still carry the click stream from an earlier "more" binding. It is
    // cancelled before the adapter sets itself as click listener, so the old stream cannot keep
    // firing with a stale position.
    if (holder.clickSubscription != null) {
      holder.clickSubscription.unsubscribe();
      holder.clickSubscription = null;
    }
    holder.itemView.setOnClickListener(this);
    // Text attributes are set again on every bind because item views are recycled between member
    // and "more" cells.
    holder.tvName.setSingleLine(false);
    holder.tvName.setMaxLines(2);
    holder.tvName.setTextSize(12);
    holder.tvName.setEllipsize(null);
    holder.tvName.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    // The upper bound of size + 1 admits the "more" slot as well as every name.
    if (memberNameList != null && position >= 0 && position < memberNameList.size() + 1) {
      // 获取条目类型
      int pressItemType = getPressItemType(position);
      if (pressItemType == ITEM_TYPE_STUDENT) {
        if (groupType == GroupMemberTypeEnum.SINGLE_STUDENT.getGroupTypeId()) {
          holder.iftvHead.setText(R.string.iconfont_contact_head_portrait_with_circle);
        } else if (groupType == GroupMemberTypeEnum.MANY_STUDENT.getGroupTypeId()) {
          holder.iftvHead.setText(R.string.iconfont_class_head_portrait_with_circle);
        } else {
          holder.iftvHead.setText(R.string.iconfont_contact_head_portrait_with_circle);
        }
        holder.tvName.setText(memberNameList.get(position).toString());
      } else if (pressItemType == ITEM_TYPE_MORE) {   // 最后一个item显示 “更多”
        holder.iftvHead.setText(R.string.iconfont_more_student_info);
        holder.tvName.setText("点击加载更多");
        // Bound after the adapter's own listener, so on this cell the click stream handles taps
        // and reports the captured position instead of reading the tag.
        holder.clickSubscription = RxView.clicks(holder.itemView)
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
                if (mOnItemClickListener != null) {
                  mOnItemClickListener.onItemClick(position);
                }
              }
            });
      }
    }
    // 将position保存在itemView的Tag中，以便点击时进行获取
    holder.itemView.setTag(position);
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public IconFontTextView iftvHead;
    /**
     * Kept per holder so a later bind can cancel the "more" click stream.
     */
    public Subscription clickSubscription;

    public ViewHolder(View itemView) {
      super(itemView);
      iftvHead = (IconFontTextView) itemView.findViewById(R.id.iv_oper);
      tvName = (TextView) itemView.findViewById(R.id.tv_oper);
    }
  }

}
