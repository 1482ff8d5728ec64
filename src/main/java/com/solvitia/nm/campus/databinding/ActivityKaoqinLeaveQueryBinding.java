/*
 * Binds the activity_kaoqin_leave_query layout, a LinearLayout root with ten required children: an
 * ImageButton, an EditText, an ImageView, two LinearLayouts, a NoScrollListview, a MagicIndicator,
 * a RecyclerView and two TextViews. Callers get it from inflate, which creates the tree and hands
 * the root to bind, or from bind on a root they already have. bind finds the ten children one
 * after another in field order and throws on the first absent one, so a returned binding has every
 * field set. Fields are public final and assigned only in the private constructor.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.NoScrollListview;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityKaoqinLeaveQueryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton edDel;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView ivKaoqinGuanliMeiyouShenpiJilu;

    @NonNull
    public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;

    @NonNull
    public final LinearLayout llKaoqinGuanliXuanzeRiqi;

    @NonNull
    public final NoScrollListview lvKaoqinGuanli;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvItemKaoqinGuanliTypeLastContent;

    @NonNull
    public final TextView tvKaoqinGuanliRiqi;

    /**
     * The ten view arguments come in the same order as the lookups in bind. That order matters
     * because several share a type, such as the two LinearLayouts and the two TextViews, so a swap
     * would still compile but would bind the wrong views.
     */
    private ActivityKaoqinLeaveQueryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton edDel, @NonNull EditText editText,
            @NonNull ImageView ivKaoqinGuanliMeiyouShenpiJilu,
            @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
            @NonNull LinearLayout llKaoqinGuanliXuanzeRiqi, @NonNull NoScrollListview lvKaoqinGuanli,
            @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvItemKaoqinGuanliTypeLastContent,
            @NonNull TextView tvKaoqinGuanliRiqi) {
        this.rootView = rootView;
        this.edDel = edDel;
        this.editText = editText;
        this.ivKaoqinGuanliMeiyouShenpiJilu = ivKaoqinGuanliMeiyouShenpiJilu;
        this.llKaoqinGuanliXiaoyuanQingjiaMingdanTime = llKaoqinGuanliXiaoyuanQingjiaMingdanTime;
        this.llKaoqinGuanliXuanzeRiqi = llKaoqinGuanliXuanzeRiqi;
        this.lvKaoqinGuanli = lvKaoqinGuanli;
        this.magicIndicator = magicIndicator;
        this.recyclerView = recyclerView;
        this.tvItemKaoqinGuanliTypeLastContent = tvItemKaoqinGuanliTypeLastContent;
        this.tvKaoqinGuanliRiqi = tvKaoqinGuanliRiqi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaoqinLeaveQueryBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaoqinLeaveQueryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root, which is what bind expects.
        // The optional attach below requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_kaoqin_leave_query, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaoqinLeaveQueryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.ed_del;
            // Lookups run in the order written, so if both ed_del and edit_text were missing, only
            // ed_del would be reported.
            ImageButton edDel = ViewBindings.findChildViewById(rootView, id);
            if (edDel == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_kaoqin_guanli_meiyou_shenpi_jilu;
            ImageView ivKaoqinGuanliMeiyouShenpiJilu = ViewBindings.findChildViewById(rootView, id);
            if (ivKaoqinGuanliMeiyouShenpiJilu == null) {
                break missingId;
            }

            // These IDs also appear in ActivityKaoqinLeaveDetailBinding, but each search is
            // limited to the views under this rootView, so the two layouts do not clash.
            id = R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan_time;
            LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime = ViewBindings.findChildViewById(rootView, id);
            if (llKaoqinGuanliXiaoyuanQingjiaMingdanTime == null) {
                break missingId;
            }

            id = R.id.ll_kaoqin_guanli_xuanze_riqi;
            LinearLayout llKaoqinGuanliXuanzeRiqi = ViewBindings.findChildViewById(rootView, id);
            if (llKaoqinGuanliXuanzeRiqi == null) {
                break missingId;
            }

            id = R.id.lv_kaoqin_guanli;
            // The expected type comes from the variable, so a view with this ID that is not a
            // NoScrollListview fails with ClassCastException here instead of reaching the null
            // check.
            NoScrollListview lvKaoqinGuanli = ViewBindings.findChildViewById(rootView, id);
            if (lvKaoqinGuanli == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_item_kaoqin_guanli_type_last_content;
            TextView tvItemKaoqinGuanliTypeLastContent = ViewBindings.findChildViewById(rootView, id);
            if (tvItemKaoqinGuanliTypeLastContent == null) {
                break missingId;
            }

            id = R.id.tv_kaoqin_guanli_riqi;
            TextView tvKaoqinGuanliRiqi = ViewBindings.findChildViewById(rootView, id);
            if (tvKaoqinGuanliRiqi == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and any other root type throws ClassCastException
            // even after all ten children were found.
            return new ActivityKaoqinLeaveQueryBinding((LinearLayout) rootView, edDel, editText,
                    ivKaoqinGuanliMeiyouShenpiJilu, llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
                    llKaoqinGuanliXuanzeRiqi, lvKaoqinGuanli, magicIndicator, recyclerView,
                    tvItemKaoqinGuanliTypeLastContent, tvKaoqinGuanliRiqi);
        }
        // Yields a name like com.solvitia.nm.campus:id/recycler_view for the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
