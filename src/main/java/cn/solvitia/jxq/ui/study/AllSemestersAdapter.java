/*
 * Feeds a grid of module tiles: each ModuleInfo becomes a fixed-size cell with its name, a logo
 * loaded by Picasso, and a badge shown or hidden by the module's badge flag. The count is padded
 * so the last row is full, and positions past the real list get blank cells that take all touches,
 * so taps on empty spots do nothing.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;

import com.squareup.picasso.Picasso;
import com.solvitia.jxlxandroid.R;

import java.util.ArrayList;

public class AllSemestersAdapter extends BaseAdapter {
  private Context context;
  private ArrayList<ModuleInfo> list;

  public AllSemestersAdapter(Context context, ArrayList<ModuleInfo> list) {
    this.context = context;
    this.list = list;
  }

  // Pads the item count up to a full row of five
  @Override public int getCount() {
    // For 7 modules, ceil(7 / 5.0) = 2, times 5 gives 10 cells, the last 3 being filler; an empty
    // list gives 0.
    return (int) Math.ceil(list.size() / 5.0) * 5;
  }

  /**
   * Positions at or past list.size() have no entry in the list.
   */
  @Override public Object getItem(int position) {
    return list.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Builds a new cell on each call, sized to 62 by 61 dp, and for real modules stores the holder
   * as the view's tag.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    ViewHolder holder = null;
    if (position >= list.size()) {
      // Filler cell: invisible and swallows touches
      view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_semester_module, null);
      int width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 32)) / 5;
      ImageView ivBg = (ImageView) view.findViewById(cn.solvitia.ai.R.id.iv_bg);
      ivBg.setVisibility(View.INVISIBLE);
      view.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dip2px(context, 62), DensityUtil.dip2px(context, 61)));
      // Returning true consumes every touch event, so the filler cell neither reacts nor passes
      // taps on.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
    } else {
      ModuleInfo moduleInfo = list.get(position);
      holder = new ViewHolder();
      view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_semester_module, null);
      holder.tvName = (TextView) view.findViewById(cn.solvitia.ai.R.id.tv_name);
      holder.ivBg = (ImageView) view.findViewById(cn.solvitia.ai.R.id.iv_bg);
      holder.badgeView = new BadgeView(context, holder.ivBg);
      holder.badgeView.setBadgePosition(2);
      holder.ivBg.setVisibility(View.VISIBLE);
      int width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 32)) / 5;
      view.setLayoutParams(new AbsListView.LayoutParams(DensityUtil.dip2px(context, 62), DensityUtil.dip2px(context, 61)));
      view.setTag(holder);
      String name = moduleInfo.getModuleName();
      String imgUrl = moduleInfo.getMiddleLogoUrl();
      // A non-empty URL is first passed through urlStr2HttpUrlStr, then decoded as RGB_565, scaled
      // to fit and centered, with the loading placeholder on error; an empty one shows the
      // placeholder directly.
      if (!StringUtil.isEmpty(imgUrl)) {
        imgUrl = StringUtil.urlStr2HttpUrlStr(imgUrl);
        Picasso.get()
                .load(imgUrl)
                .fit()
                .config(Bitmap.Config.RGB_565)
                .error(cn.solvitia.ai.R.drawable.bg_placeholder_loading)
                .centerInside()
                .into(holder.ivBg);
      } else {
        Picasso.get()
                .load(cn.solvitia.ai.R.drawable.bg_placeholder_loading)
                .fit()
                .centerInside()
                .into(holder.ivBg);
      }
      // A flag of 0 hides the badge; any other value shows it.
      if (moduleInfo.getModuleBadgeFlag() == 0) {
        holder.badgeView.hide();
      } else {
        holder.badgeView.show();
      }
      holder.tvName.setText(name);
    }
    return view;
  }

  static class ViewHolder {
    TextView tvName;
    ImageView ivBg;
    BadgeView badgeView;
  }
}
