/*
 * Binds member names into a RecyclerView grid whose cells all share one layout with a head icon
 * and a name. Lists of fifteen or more names are cut to the first fifteen plus one trailing "more"
 * cell, so getItemCount and the per-position type both come from getItemNum. Each bound cell
 * stores its position as the view tag, and the shared onClick reads it back to report clicks to
 * the registered OnItemClickListener. Layout listeners added on each bind keep itemMaxHeight as a
 * running maximum of name heights, reset at the first column of each four-column row.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.GroupMemberTypeEnum;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> implements View.OnClickListener {
    private static final int COLUMN_NUM = 4;
    /**
     * A list of this size or larger shows only this many names, followed by one extra "more" cell.
     */
    private static final int MAX_ITEM_NUMBER = 15;
    public static final int STUDENT_TYPE_ITEM = 1;
    public static final int MORE_TYPE_ITEM = 2;
    /**
     * Shared by all holders and rewritten by the layout callbacks registered in initKeyTextView.
     */
    private int itemMaxHeight = 0;
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;
    private List memberNameList;
    /**
     * Read only in onBindViewHolder, so a change affects just the cells bound afterwards.
     */
    private int groupType = 1;

    public GroupMemberAdapter(Context context, List memberNameList) {
        this.context = context;
        this.memberNameList = memberNameList;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(context).inflate(R.layout.item_chat_member_jxhd, parent, false);
        ViewHolder mViewHolder = new ViewHolder(mItemView);
        // The adapter is the click listener for every cell; the position comes from the view tag,
        // not from the holder.
        mItemView.setOnClickListener(this);
        return mViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new one-shot layout listener is registered on every bind, including rebinds of
        // recycled cells.
        initKeyTextView(holder, position, holder.itemView);
        holder.tvMemberNamePart.setSingleLine(false);
        holder.tvMemberNamePart.setMaxLines(2);
        holder.tvMemberNamePart.setTextSize(12);
        holder.tvMemberNamePart.setEllipsize(null);
        holder.tvMemberNamePart.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // Example with twenty names: positions 0 to 14 take this branch and show names 0 to 14,
        // and position 15 takes the "more" branch.
        if (getPressItemType(position) == STUDENT_TYPE_ITEM) {
            if (groupType == GroupMemberTypeEnum.SINGLE_STUDENT.getGroupTypeId()) {
                holder.ivHeadPart.setText(R.string.iconfont_contact_head_portrait_with_circle);
            } else if (groupType == GroupMemberTypeEnum.MANY_STUDENT.getGroupTypeId()) {
                holder.ivHeadPart.setText(R.string.iconfont_class_head_portrait_with_circle);
            } else {
                // Any group type other than the two matched ids gets the same contact icon as a
                // single-student group.
                holder.ivHeadPart.setText(R.string.iconfont_contact_head_portrait_with_circle);
            }

            // When the position is outside the list or the list is null, the text from the cell's
            // earlier binding stays.
            if (position >= 0 && memberNameList != null && memberNameList.size() > position) {
                holder.tvMemberNamePart.setText(memberNameList.get(position).toString());
            }

        } else if (getPressItemType(position) == MORE_TYPE_ITEM) {
            holder.ivHeadPart.setText(R.string.iconfont_more_student_info);
            holder.tvMemberNamePart.setText("点击展示更多信息");
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return getItemNum();
    }

    /**
     * The list must be non-null, since size() is read without a check. Examples: 20 names give 16
     * cells, 15 give 16, 14 give 14, and an empty list gives 0.
     */
    private int getItemNum() {
        if (memberNameList.size() >= MAX_ITEM_NUMBER) {
            return MAX_ITEM_NUMBER + 1;
        } else {
            if (memberNameList.size() > 0) {
                return memberNameList.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * With a full list, the last cell is the "more" entry; all other cells are members.
     */
    private int getPressItemType(int position) {
        // -1 is left only for positions past the "more" cell, which getItemCount never produces; a
        // list that is not cut makes every position a member.
        int itemType = -1;
        if (getItemNum() != MAX_ITEM_NUMBER + 1) {
            itemType = STUDENT_TYPE_ITEM;
        } else {
            if (position > MAX_ITEM_NUMBER - 1) {
                if (position == MAX_ITEM_NUMBER) {
                    itemType = MORE_TYPE_ITEM;
                }
            } else {
                itemType = STUDENT_TYPE_ITEM;
            }
        }
        return itemType;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public IconFontTextView ivHeadPart;
        public TextView tvMemberNamePart;

        public ViewHolder(View item) {
            super(item);
            ivHeadPart = (IconFontTextView) item.findViewById(R.id.iv_head_part);
            tvMemberNamePart = (TextView) item.findViewById(R.id.tv_member_name_part);
        }
    }

    /**
     * Tracks the tallest name text per row once the item has been laid out.
     */
    public void initKeyTextView(final ViewHolder holder, final int position, final View view) {
        final TextView tvMemberNamePart = holder.tvMemberNamePart;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16, so older releases use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < 16) {
                    tvMemberNamePart.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tvMemberNamePart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Example, with callbacks arriving in position order: position 8 starts a row and
                // resets the maximum, then name heights 30, 45, 30, 30 for positions 8 to 11 leave
                // 45.
                if ((position) % COLUMN_NUM == 0) {
                    itemMaxHeight = 0;
                }
                if (tvMemberNamePart.getMeasuredHeight() > itemMaxHeight) {
                    itemMaxHeight = tvMemberNamePart.getMeasuredHeight();
                }

            }
        });
    }

    /**
     * Copies the current params into full-width RecyclerView params whose height is h plus the
     * name text's laid-out height, which is zero before layout.
     */
    public void setHeight(ViewHolder holder, int h, View view) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(view.getLayoutParams());
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        params.height = h + holder.tvMemberNamePart.getHeight();
        view.setLayoutParams(params);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Passing null turns click reporting off, since onClick checks for a listener.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
