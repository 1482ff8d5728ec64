/*
 * Shows ClockPersonModel entries in a RecyclerView, one row per entry with an avatar and a name,
 * and forwards row taps to an optional listener. The constructor keeps the caller's list by
 * reference, so the rows change only after the owner calls a notify method. onBindViewHolder fills
 * a row from the entry at its position. When an entry's supplement flag is 1, setImageSpan appends
 * an icon after the name.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonModel;

import com.qmuiteam.qmui.span.QMUIMarginImageSpan;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/** 打卡人员名单适配器 */
public class ClockPersonListAdapter
    extends RecyclerView.Adapter<ClockPersonListAdapter.ViewHolder> {

  /**
   * Shared with the caller and may be null; in that case getItemCount reports 0 and binding does
   * nothing.
   */
  private List<ClockPersonModel> clockPersonModelList;
  private Context context;

  /**
   * Optional; while it is null, row taps are ignored.
   */
  private ClockPersonListAdapterListener clockPersonListAdapterListener;

  public ClockPersonListAdapter(Context context, List<ClockPersonModel> clockPersonModelList) {
    this.context = context;
    this.clockPersonModelList = clockPersonModelList;
  }

  public void setClockPersonListAdapterListener(
      ClockPersonListAdapterListener clockPersonListAdapterListener) {
    this.clockPersonListAdapterListener = clockPersonListAdapterListener;
  }

  @NonNull
  @Override
  public ClockPersonListAdapter.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup viewGroup, int viewType) {

    View view =
        LayoutInflater.from(context)
            .inflate(R.layout.item_clock_person_list_new_system, viewGroup, false);

    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
    try {

      // Returns early for a null list or a position outside it, for example a stale position after
      // the list shrank. The recycled row then keeps whatever it showed before.
      if (clockPersonModelList == null || (position < 0 || position >= clockPersonModelList.size())) {
        return;
      }

      ClockPersonModel clockPersonModel = clockPersonModelList.get(position);

      // A null entry also leaves the row unchanged.
      if (clockPersonModel == null) {
        return;
      }

      //        头像
      if (!TextUtils.isEmpty(clockPersonModel.getHeadSculptureUrl())) {
        // Picasso shows the loading placeholder while fetching and the default student avatar if
        // the load fails. An empty URL skips loading and sets that default avatar directly.
        Picasso.get()
            .load(clockPersonModel.getHeadSculptureUrl())
            .placeholder(R.drawable.bg_placeholder_loading)
            .error(R.drawable.ic_header_default_stu)
            .centerCrop()
            .into(viewHolder.civHeadSculpture);
      } else {
        viewHolder.civHeadSculpture.setImageResource(R.drawable.ic_header_default_stu);
      }

      //        名称（补卡时名字后加图标）
      if (1 == clockPersonModel.getSupplementResultFlag()) {
        Drawable mIcon = ContextCompat.getDrawable(context, R.drawable.icon_patch);
        setImageSpan(context, viewHolder.tvName, clockPersonModel.getUserName(), mIcon);
      } else {
        viewHolder.tvName.setText(clockPersonModel.getUserName());
      }

      //            根布局点击
      viewHolder.clRoot.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // The listener is read at click time, so a listener set after binding still receives
              // taps.
              if (clockPersonListAdapterListener != null) {
                clockPersonListAdapterListener.clickItem(clockPersonModel);
              }
            }
          });

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getItemCount() {
    return clockPersonModelList != null ? clockPersonModelList.size() : 0;
  }

  /**
   * Looks up the root layout, avatar and name views once when the row is created, so binding
   * reuses them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout clRoot;
    public CircleImageView civHeadSculpture;
    public TextView tvName;

    public ViewHolder(View view) {
      super(view);
      clRoot = (ConstraintLayout) view.findViewById(R.id.cl_root);
      civHeadSculpture = (CircleImageView) view.findViewById(R.id.civ_head_sculpture);
      tvName = (TextView) view.findViewById(R.id.tv_name);
    }
  }

  /** 在文字后面添加一个图标 */
  private void setImageSpan(Context context, TextView textview, String name, Drawable drawable) {
    if (null == textview || null == drawable) return;
    // The trailing space is the single character the image span covers, which puts the icon after
    // the name. For the name "Ann", the text is "Ann " and the span runs from index 3 to 4.
    String text = name + " ";
    SpannableString spanStr = new SpannableString(text);
    // A drawable's bounds default to empty, so they are set to its minimum size to give the span a
    // visible size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

    QMUIMarginImageSpan span =
        new QMUIMarginImageSpan(drawable, -100, DensityUtil.dip2px(context, 8), 0);
    spanStr.setSpan(span, name.length(), name.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    textview.setText(spanStr);
  }

  public interface ClockPersonListAdapterListener {

    /** 点击条目 */
    void clickItem(ClockPersonModel clockPersonModel);
  }
}
