/*
 * Shows attachment action entries in a RecyclerView, with an icon glyph and a label per entry.
 * Binding stores each entry's operation tag in the row's view tag. A tap reads that tag back,
 * parses it and passes it to the listener set through setOnAttachFuncListener. The click handler
 * reads the listener field at tap time, so the listener may be registered after rows are bound.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.domain.AttachFuncModel;

import java.util.ArrayList;
import java.util.List;

public class AttachFuncAdapter extends RecyclerView.Adapter<AttachFuncAdapter.ViewHolder> {
    Context context;
    List<AttachFuncModel> attachFuncList = new ArrayList<>();// 所有需要展示的列表数据
    /**
     * Null until setOnAttachFuncListener is called, and taps are ignored while it is null.
     */
    AttachFuncAdapter.OnRecyclerListListener onAttachFuncListener;// 点击列表item的回调

    /* 基本的数据处理 */
    AttachFuncAdapter(Context context, List<AttachFuncModel> attachFuncList) {
        this.context = context;
        this.attachFuncList = attachFuncList;
    }

    // 列表项点击事件监听
    public interface OnRecyclerListListener {
        abstract void dealClickAttachFuncWithOperTag(int operTag);
    }

    @Override
    public int getItemCount() {
        return attachFuncList != null ? attachFuncList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions outside the list leave the holder exactly as it was.
        if (null == attachFuncList || 0 > position || position >= attachFuncList.size()) {
            return;
        }
        // 获取相对应的条目信息
        AttachFuncModel attachFuncModel = attachFuncList.get(position);
        // OperatTag must be non-null, because the switch below unboxes it. operatIconId must name
        // a string resource, because it is passed to getString.
        Integer OperatTag = attachFuncModel.getOperatTag();
        Integer operatIconId = attachFuncModel.getOperatIconId();
        String operName = attachFuncModel.getOperatName();
        // Entries without a name are not bound; a recycled holder is cleared and does not respond to taps.
        if (operName == null) {
            holder.rlOpreat.setTag(null);
            holder.rlOpreat.setOnClickListener(null);
            holder.iftvOperatIcon.setText("");
            holder.tvOperatName.setText("");
            return;
        }
        // This tag is what the click handler parses. For example, tag 21 becomes "21" and then 21
        // again when passed to the listener.
        holder.rlOpreat.setTag(OperatTag);
        holder.iftvOperatIcon.setText(context.getResources().getString(operatIconId));
        holder.tvOperatName.setText(operName);
        //条目点击事件
        holder.rlOpreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAttachFuncListener != null) {
                    onAttachFuncListener.dealClickAttachFuncWithOperTag(IntUtil.parseInt(v.getTag().toString()));
                }
            }
        });
        // 按操作标记设置图标颜色
        switch (OperatTag) {
            case 21:
                holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_camera));
                break;
            case 20:
                holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_picture));
                break;
            case 25:
                holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_sign));
                break;
            case 24:
                holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_timing));
                break;
        }
    }

    @Override
    public AttachFuncAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, and the parent
        // is passed only so that layout params resolve.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_attach_func_jxt, parent, false);
        return new ViewHolder(contentView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlOpreat;
        IconFontTextView iftvOperatIcon;
        TextView tvOperatName;

        public ViewHolder(View itemView) {
            super(itemView);
            rlOpreat = (RelativeLayout) itemView.findViewById(R.id.rl_oper);
            iftvOperatIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_oper);
            tvOperatName = (TextView) itemView.findViewById(R.id.tv_oper);
        }
    }

    /**
     * 添加点击事件
     **/
    void setOnAttachFuncListener(AttachFuncAdapter.OnRecyclerListListener listener) {
        this.onAttachFuncListener = listener;
    }
}
