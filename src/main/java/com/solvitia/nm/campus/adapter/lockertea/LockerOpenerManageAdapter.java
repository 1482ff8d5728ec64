/*
 * Shows the openers of a locker as logo items, where a final entry with no teacher name is drawn
 * as an add button instead of a person. Rows for people show the name and a delete icon and load a
 * default logo through Glide; the add row hides both and loads the add icon. Clicks on the delete
 * icon and the logo are registered on every row, including the add row, so the host receives both
 * kinds of click from the adapter.
 */
package com.solvitia.nm.campus.adapter.lockertea;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.lockertea.OpenUser;
import com.solvitia.nm.campus.utils.ImageUtil;

import java.util.List;

public class LockerOpenerManageAdapter extends BaseQuickAdapter<OpenUser, BaseViewHolder> {

    /**
     * Same list given to the superclass, kept so convert can compare a row's position with the
     * last index.
     */
    private List<OpenUser> data;

    public LockerOpenerManageAdapter(List<OpenUser> data) {
        super(R.layout.item_locker_opener, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenUser item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        TextView tvopener = helper.getView(R.id.tv_opener);
        // The name is set before the branch, and the add row then hides this text view.
        tvopener.setText(item.getTeacherName());
        // The last, unnamed entry acts as the "add opener" button
        if (helper.getAdapterPosition() == data.size() - 1 && TextUtils.isEmpty(item.getTeacherName())) {
            ivDelete.setVisibility(View.GONE);
            tvopener.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.locker_tea_add_icon).into(ivLogo);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            tvopener.setVisibility(View.VISIBLE);
            RequestOptions options = ImageUtil.getGlideOptionsWithCache(R.drawable.notice_daiban_shixiang_default_logo);
            // The options come from ImageUtil, built with the default logo drawable, and are
            // applied as defaults for this load.
            Glide.with(mContext).applyDefaultRequestOptions(options).load(options).into(ivLogo);
        }
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_logo);
    }
}
