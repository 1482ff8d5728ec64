/*
 * Shows group members in a RecyclerView, one row per GroupMemberModel. Each row puts the member's
 * head icon code into an icon-font view and the member's name into a text view. The member list is
 * kept by reference, so the caller's changes appear once the adapter is notified.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.domain.GroupMemberModel;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailAdapter extends RecyclerView.Adapter<GroupDetailAdapter.GroupMemberHolder> {

    private Context context;
    private List<GroupMemberModel> memberList = new ArrayList<>();// 群成员的所有数据


    /* 基本的数据处理 */
    public GroupDetailAdapter(Context context, List memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    @Override
    public int getItemCount() {
        return memberList != null ? memberList.size() : 0;
    }

    @Override
    public GroupDetailAdapter.GroupMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_group_member_jxt, parent, false);
        return new GroupDetailAdapter.GroupMemberHolder(contentView);
    }

    @Override
    public void onBindViewHolder(GroupDetailAdapter.GroupMemberHolder holder, int position) {
        // Positions outside the list leave the holder's old text in place.
        if (null == memberList || 0 > position || position >= memberList.size()) {
            return;
        }
        GroupMemberModel member = memberList.get(position);
        // The code is set as text, and the icon-font view draws it as a glyph.
        holder.iftvHead.setText(member.getMemberHeadIconCode());
        holder.tvName.setText(member.getMemberName());
    }

    public static class GroupMemberHolder extends RecyclerView.ViewHolder {
        public IconFontTextView iftvHead;
        public TextView tvName;

        public GroupMemberHolder(View itemView) {
            super(itemView);
            iftvHead = (IconFontTextView) itemView.findViewById(R.id.iftv_member_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_member_name);
        }
    }
}
