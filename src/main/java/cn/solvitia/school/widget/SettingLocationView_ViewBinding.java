/*
 * Fills the five view fields of SettingLocationView by looking up each id in the inflated layout
 * and casting it to the field's type, then clears those fields on unbind. ButterKnife.bind in
 * onCreateView creates it.
 */
package cn.solvitia.school.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;

public class SettingLocationView_ViewBinding implements Unbinder {
    private SettingLocationView target;

    public SettingLocationView_ViewBinding(SettingLocationView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails on a missing id or wrong type, and the description string
        // names the field in that failure.
        target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
        target.ivSearchLocation = Utils.findRequiredViewAsType(source, R.id.iv_search_location, "field 'ivSearchLocation'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivLocationBackOrigin = Utils.findRequiredViewAsType(source, R.id.iv_location_back_origin, "field 'ivLocationBackOrigin'", ImageView.class);
        target.lvLocationList = Utils.findRequiredViewAsType(source, R.id.lv_location_list, "field 'lvLocationList'", ListView.class);
    }

    @Override
    public void unbind() {
        SettingLocationView target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later call is detected as a repeat.
        this.target = null;

        target.iftvTopLeft = null;
        target.ivSearchLocation = null;
        target.tvConfirm = null;
        target.ivLocationBackOrigin = null;
        target.lvLocationList = null;
    }
}
