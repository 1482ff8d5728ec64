/*
 * Deprecated ListView adapter for a roster of MingdanBean rows. Each row shows the name, a grade
 * line (the teacher label when userType is 0, otherwise the unit name), the describe text, and a
 * status icon that appears only when endFlag is 2. Views are reused through a holder kept in the
 * row's tag, and setData replaces the contents of the held list in place before redrawing.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.MingdanBean;
import com.solvitia.nm.campus.utils.StringUtils;

import java.util.List;

@Deprecated
public class KaoqinGuanliQingjiaMindanAdapter extends MyBaseAdapter<MingdanBean> {

	private Activity mActivity;

	public KaoqinGuanliQingjiaMindanAdapter(Activity mActivity, List<MingdanBean> list) {
		super(list);
		this.mActivity = mActivity;
		// The field now refers to the caller's own list, so setData clears and refills that same
		// object. Passing setData the list it already holds empties it before addAll, which leaves
		// the adapter with no rows.
		this.list = list;
	}
	
	public void setData(List<MingdanBean> list){
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}
	
	
	
	private class NormalViewHolder{
		private TextView tvName;
		private ImageView ivStatus;
		private TextView tvGrade;
		private TextView tvShenfen;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// For a null entry, convertView is returned as given, which may be null or a recycled row
		// still showing an older item.
		final MingdanBean bean = list.get(position);
		if(bean == null){
			return convertView;
		}
		NormalViewHolder normalViewHolder;
		// A row is inflated only when there is no recycled view; otherwise its holder is read back
		// from the tag.
		if (convertView == null) {
			normalViewHolder = new NormalViewHolder();
			convertView = View.inflate(mActivity, R.layout.item_kaoqin_guanli_type_mormal, null);
			normalViewHolder.tvName = (TextView)convertView.findViewById(R.id.tv_item_kaoqini_guanli_type_normal_name);
			normalViewHolder.ivStatus = (ImageView)convertView.findViewById(R.id.iv_item_kaoqin_guanli_type_normal_status);
			normalViewHolder.tvGrade = (TextView)convertView.findViewById(R.id.tv_item_item_kaoqin_guanli_grade);
			normalViewHolder.tvShenfen = (TextView)convertView.findViewById(R.id.tv_item_item_kaoqin_guanli_shenfen);
			convertView.setTag(normalViewHolder);
		} else {
			normalViewHolder = (NormalViewHolder)convertView.getTag();
		}
		
		normalViewHolder.tvName.setText(bean.getUserName());
		if(bean.getUserType() == 0){
			normalViewHolder.tvGrade.setText(StringUtils.getString(R.string.jiaoshi));
			normalViewHolder.tvShenfen.setText(bean.getDescribe());
		}else{
			normalViewHolder.tvGrade.setText(bean.getUnitName());
			normalViewHolder.tvShenfen.setText(bean.getDescribe());
		}
		
		// Both branches set visibility because a recycled row may still show the previous item's
		// icon.
		if(bean.getEndFlag()==2){
			normalViewHolder.ivStatus.setVisibility(View.VISIBLE);
		}else{
			normalViewHolder.ivStatus.setVisibility(View.GONE);
		}
		return convertView;
	}
}
