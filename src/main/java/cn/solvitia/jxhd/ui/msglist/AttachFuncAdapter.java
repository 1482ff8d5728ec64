/*
 * Lists attachment functions as icon-and-name cells and reports the operation tag of a tapped cell
 * to an OnRecyclerListListener. Each AttachFuncModel supplies a tag, an icon string resource id
 * and a name. The tag is stored on the cell's layout, read back on click, and also selects an icon
 * colour for tags 20, 21 and 22.
 */
package cn.solvitia.jxhd.ui.msglist;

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
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.AttachFuncModel;

import java.util.ArrayList;
import java.util.List;

public class AttachFuncAdapter extends RecyclerView.Adapter<AttachFuncAdapter.ViewHolder> {

  Context context;
  /**
   * The initial empty list is replaced by the constructor argument, which may be null;
   * getItemCount then reports 0.
   */
  List<AttachFuncModel> attachFuncList = new ArrayList<>();
  OnRecyclerListListener onAttachFuncListener;

  public AttachFuncAdapter(Context context, List<AttachFuncModel> attachFuncList) {
    this.context = context;
    this.attachFuncList = attachFuncList;
  }

  @Override
  public int getItemCount() {
    return attachFuncList != null ? attachFuncList.size() : 0;
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // Binds for a null list or an out-of-range position leave the holder untouched.
    if (attachFuncList == null || position < 0 || position >= attachFuncList.size()) {
      return;
    }

    AttachFuncModel attachFuncModel = attachFuncList.get(position);

    final Integer tag = attachFuncModel.getOperatTag();
    Integer iconId = attachFuncModel.getOperatIconId();
    String name = attachFuncModel.getOperatName();
    // An entry missing any of the three fields is skipped before any view is changed.
    if (tag == null || iconId == null || name == null) {
      return;
    }
    holder.rlOpreat.setTag(tag);
    holder.iftvOperatIcon.setText(context.getResources().getString(iconId));
    holder.tvOperatName.setText(name);
    holder.rlOpreat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onAttachFuncListener != null) {
          // The tag is read back from the clicked view and parsed from its string form; tapping
          // the photo entry, tagged 20, passes 20 to the listener.
          onAttachFuncListener.dealClickAttachFuncWithOperTag(IntUtil.parseInt(v.getTag().toString()));
        }
      }
    });

    // The null check above guards the unboxing here; tags other than 20, 21 and 22 leave the icon
    // colour unchanged.
    switch (tag) {
      case 20:
        // 【1】 照片.
        holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_picture));
        break;
      case 21:
        // 【2】 拍照.
        holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_camera));
        break;
      case 22:
        // 【3】 定时消息.
        holder.iftvOperatIcon.setTextColor(ContextCompat.getColor(context, R.color.xxt_attach_timing));
        break;
      default:

        break;
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View viewItem = LayoutInflater.from(context).inflate(R.layout.item_allfunc_gvmenu_jxhd, parent, false);
    return new ViewHolder(viewItem);
  }

  public void setOnAttachFuncListener(OnRecyclerListListener onAttachFuncListener) {
    this.onAttachFuncListener = onAttachFuncListener;
  }

  public interface OnRecyclerListListener {

    /**
     * Receives the operation tag of the tapped entry.
     */
    void dealClickAttachFuncWithOperTag(int requestTag);
  }


  public static class ViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rlOpreat;
    public IconFontTextView iftvOperatIcon;
    public TextView tvOperatName;

    public ViewHolder(View itemView) {
      super(itemView);
      rlOpreat = (RelativeLayout) itemView.findViewById(R.id.rl_oper);
      iftvOperatIcon = (IconFontTextView) itemView.findViewById(R.id.iftv_oper);
      tvOperatName = (TextView) itemView.findViewById(R.id.tv_oper);
    }
  }
}
