/*
 * Shows attendance punch records as a vertical timeline, one row per record, with its time,
 * message, optional temperature and photo. Rows are built with a cached ViewHolder, and connector
 * lines above and below the dot are hidden on the first and last rows. Tapping a photo passes that
 * record's image path to ImageUtil.showBigPhoto for a full-size view.
 */
package com.solvitia.nm.campus.adapter.presence;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.presence.KaoqinDakaActivity;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.presence.KaoqinDakaBean;
import com.solvitia.nm.campus.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园考勤--app端考勤打卡部分
 */

public class XiaoyuanKaoqinAdapter extends MyBaseAdapter<KaoqinDakaBean.KqListBean> {

	private KaoqinDakaActivity context;
	/**
	 * Filled once in the constructor with each record's kqImg, in list order. Later changes to the
	 * list are not reflected here.
	 */
	private ArrayList<String> files = new ArrayList<String>();

	public XiaoyuanKaoqinAdapter(KaoqinDakaActivity context, List<KaoqinDakaBean.KqListBean> list) {
		super(list);
		this.context = context;
		this.list = list;
		if (null != this.list && this.list.size() > 0) {
			for (int i = 0; i < this.list.size(); i++) {
				files.add(this.list.get(i).getKqImg());
			}
		}
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// A new row is inflated and its views cached in the tag; a recycled row reads those views
		// back instead of looking them up again.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_list_kaoqinjilu, null);
			viewHolder.lineTop = view.findViewById(R.id.lineTop);
			viewHolder.lineBottom = view.findViewById(R.id.lineBottom);
			viewHolder.timeView = (TextView) view.findViewById(R.id.timeView);
			viewHolder.textView = (TextView) view.findViewById(R.id.textView);
			viewHolder.tvTiwen = (TextView) view.findViewById(R.id.tv_kaoqin_tiwen);
			viewHolder.head_img = (ImageView) view.findViewById(R.id.head_img);
			view.setTag(viewHolder);
		} else {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		}

		// An empty time, or the literal text "null", leaves timeView untouched, so a recycled row
		// keeps whatever time it last showed.
		if (!TextUtils.isEmpty(list.get(position).getAttTime()) && !list.get(position).getAttTime().equals("null")) {
			viewHolder.timeView.setText(list.get(position).getAttTime());
		}
		viewHolder.textView.setText(list.get(position).getKq_msg());
		// The temperature follows the same empty-or-"null" rule but clears the text, so no earlier
		// reading carries over to this row.
		if (!TextUtils.isEmpty(list.get(position).getDegree()) && !list.get(position).getDegree().equals("null")) {
			viewHolder.tvTiwen.setText("体温为：" + list.get(position).getDegree() + "");
		} else {
			viewHolder.tvTiwen.setText("");
		}
		// Glide loads kqImg into the avatar view and is tied to the activity's lifecycle.
		Glide.with(context)
				.load(list.get(position).getKqImg())
				.into(viewHolder.head_img);

		// INVISIBLE keeps the line's space so dots stay aligned. A single-item list hides both
		// lines, because position 0 is also size()-1.
		if (position == 0) {
			viewHolder.lineTop.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.lineTop.setVisibility(View.VISIBLE);
		}

		if (position == list.size() - 1) {
			viewHolder.lineBottom.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.lineBottom.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on every bind and captures this position, replacing the one
		// from the row's previous use. Any exception while opening the large image is caught and
		// printed.
		viewHolder.head_img.setOnClickListener(v -> {
			try {
				//跳转至大图查看
				String bigImagePath = "";
				if (list == null || list.get(position) == null || (list.get(position)).getKqImg() == null) {
					bigImagePath = list.get(position).getKqImg();
				} else {
					bigImagePath = list.get(position).getKqImg();
				}
				ImageUtil.showBigPhoto(context, bigImagePath, R.id.head_img, R.drawable.kaoqin_upload_picture_default);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		return view;
	}

	private class ViewHolder {
		View lineTop, lineBottom;
		TextView timeView;
		TextView textView;
		TextView tvTiwen;
		ImageView head_img;
	}
}
